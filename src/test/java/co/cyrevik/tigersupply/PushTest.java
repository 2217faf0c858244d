/*
 * Sends Firebase messaging and instance-id intents to the services the manifest resolves for them,
 * built and started with Robolectric's service controller. It then checks the posted notification
 * and the logged token. declaredService asserts that exactly one service in the app's package
 * handles each action and that it is the expected class.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import co.cyrevik.tigersupply.activity.MainActivity;
import co.cyrevik.tigersupply.firebase.MyFirebaseInstanceIdService;
import co.cyrevik.tigersupply.firebase.MyFirebaseMessagingService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Firebase messages and token refreshes, delivered to the services the manifest declares for them. */
public class PushTest extends ScreenTest {

    @Test
    public void messagePostsANotificationThatOpensTheHomeScreen() throws Exception {
        // Message ids as the service hands them out: not decimal integers.
        deliver("New stock", "Generators are back.", "0:1489578245%31bd1c96");

        NotificationManager manager = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification with the message's title and body.
        assertEquals(1, posted.size());
        assertEquals("New stock", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Generators are back.", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent saves an intent for MainActivity that carries the
        // message id as a string extra.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("0:1489578245%31bd1c96", opens.getStringExtra("id"));

        // A second message before the first is tapped: its notification opens with its own extras.
        deliver("Price drop", "Pumps for less.", "0:1489578300%31bd1c96");
        // Still one notification after the second message, so it replaces the first; its intent
        // must carry the new title and id, not the first message's extras.
        posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals("Price drop", opens.getStringExtra("title"));
        assertEquals("0:1489578300%31bd1c96", opens.getStringExtra("id"));
    }

    @Test
    public void tokenRefreshReadsTheToken() throws Exception {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // create() then startCommand(0, 1) runs the service with flags 0 and start id 1.
        Robolectric.buildService(declaredService(refresh, MyFirebaseInstanceIdService.class), refresh).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The service is expected to log the current token under the tag "MyFirebaseIIDService".
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream().anyMatch(l -> l.msg.equals("Refreshed token: " + token)));
    }

    private static void deliver(String title, String body, String messageId) {
        // Keys come from FirebaseMessagingService's constants; the message id is passed as given.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra(FirebaseMessagingService.EXTRA_TITLE, title)
                .putExtra(FirebaseMessagingService.EXTRA_BODY, body)
                .putExtra(FirebaseMessagingService.EXTRA_MESSAGE_ID, messageId);
        Robolectric.buildService(declaredService(message, MyFirebaseMessagingService.class), message).create().startCommand(0, 1);
    }

    /** The service the manifest routes the Firebase action to, as Firebase finds it. */
    private static <T extends Service> Class<T> declaredService(Intent intent, Class<T> expected) {
        // Setting the package limits resolution to this app's own services.
        intent.setPackage(App.get().getPackageName());
        List<ResolveInfo> found = App.get().getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, found.size());
        assertEquals(expected.getName(), found.get(0).serviceInfo.name);
        return expected;
    }
}
