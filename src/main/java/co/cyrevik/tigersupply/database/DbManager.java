package co.cyrevik.tigersupply.database;

import android.content.Context;

/**
 * Hands every DAO the same DbHelper, so the whole app shares one database connection. The helper
 * is built on the application context and rebuilt only if a different application context asks
 * (a new Application instance, as in tests).
 */
public class DbManager {

    private static DbHelper helper;
    private static Context helperContext;

    public DbHelper getHelper(Context context) {
        synchronized (DbManager.class) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (helper == null || helperContext != appContext) {
                helper = new DbHelper(appContext);
                helperContext = appContext;
            }
            return helper;
        }
    }
}
