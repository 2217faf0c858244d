/*
 * Carries a target class, an optional Bundle and an int array of flags. The three shorter
 * constructors all delegate to the four-argument one, filling in null or default values.
 */
package co.cyrevik.tigersupply.rest.event;

import android.os.Bundle;

public class EventActivity {
    public Class cls;
    public Bundle bundle;
    public int[] flag;

    public EventActivity(Class cls) {
        this(null, cls, new int[]{0});
    }

    public EventActivity(Class cls, Bundle bundle) {
        // The single 0 becomes the varargs array {0}, the same default the class-only constructor
        // uses.
        this(bundle, cls, 0);
    }

    public EventActivity(Class cls, int... flag) {
        this(null, cls, flag);
    }

    public EventActivity(Bundle bundle, Class cls, int... flag) {
        this.bundle = bundle;
        this.cls = cls;
        this.flag = flag;
    }
}
