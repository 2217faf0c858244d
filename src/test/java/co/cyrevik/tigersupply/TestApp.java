package co.cyrevik.tigersupply;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the tests run it: Robolectric picks "Test" + the manifest's application class. The
 * machine has no Google Play services, so binding to its advertising-id service must fail, as on
 * a device without them; Robolectric would otherwise bind with no binder, and the Facebook SDK,
 * which App starts, would wait for it for ever on a shared AsyncTask thread at every start, until
 * the app's own AsyncTasks find no thread left.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
