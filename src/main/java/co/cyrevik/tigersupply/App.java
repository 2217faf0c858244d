/*
 * Sets up process-wide services once when the application starts: the Facebook SDK with app-event
 * logging, a shared RxBus, a DataManager, the default Calligraphy font and a crash screen. It
 * stores itself and the bus in static fields, so other code can reach them through get() and
 * getAppBus(). Both return null until onCreate has run.
 */
package co.cyrevik.tigersupply;

import android.app.Application;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import co.cyrevik.tigersupply.data.DataManager;
import co.cyrevik.tigersupply.helper.RxBus;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    private static RxBus AppBus;
    private static App app;

    private DataManager mDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // app is assigned before the DataManager is built, so App.get() already returns this
        // instance while the DataManager constructor runs.
        app = this;
        AppBus = new RxBus();
        mDataManager = new DataManager(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/zawgyi-one_v4.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        CustomActivityOnCrash.install(this);

    }


    public static RxBus getAppBus() {
        return AppBus;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public static App get() {
        return app;
    }
}
