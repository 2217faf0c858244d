/*
 * Drives the settings screen and the main screen's user tab under Robolectric, signed in and
 * signed out, and checks which screen or browser intent each entry starts. Entries in
 * SIGNED_IN_ONLY lead to their own screens while a user is stored and to sign-in after log-out.
 * Log-out goes through a confirmation dialog and must clear the stored user. The helpers started,
 * tap and userTab come from SignInTest, and follow and texts come from ScreenTest, so each test
 * builds an activity, taps a view and reads the intent the shadow recorded.
 */
package co.cyrevik.tigersupply;

import static co.cyrevik.tigersupply.SignInTest.started;
import static co.cyrevik.tigersupply.SignInTest.tap;
import static co.cyrevik.tigersupply.SignInTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import co.cyrevik.tigersupply.activity.AboutActivity;
import co.cyrevik.tigersupply.activity.AddressActivity;
import co.cyrevik.tigersupply.activity.OrderHistoryActivity;
import co.cyrevik.tigersupply.activity.ProfileActivity;
import co.cyrevik.tigersupply.activity.RecentActivity;
import co.cyrevik.tigersupply.activity.SettingActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends ScreenTest {
    /**
     * These are the four entries whose target depends on sign-in state, listed in the same order
     * as the screens array of the signed-in test, because the two arrays are matched by index.
     */
    static final int[] SIGNED_IN_ONLY = {R.id.tvProfile, R.id.tvAddress, R.id.tvOrder, R.id.tvRecent};

    /**
     * Reduces an intent to its target class name so the assertions can compare it with
     * Class.getName().
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The drawer's Setting entry on a freshly launched app. */
    static Activity openSettings() throws Exception {
        // Each call launches a fresh main screen, and the drawer opens without animation so the
        // menu entry can be tapped at once.
        Activity main = Start.launch();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        tap(main.findViewById(R.id.tvSetting_fragment_menu));
        // follow asserts that the started class is SettingActivity before building it, so a wrong
        // target fails here rather than later.
        return follow(main, SettingActivity.class);
    }

    @Test
    public void userTabOpensItsScreensWhenSignedIn() throws Exception {
        signIn();
        Activity main = userTab();
        Class<?>[] screens = {ProfileActivity.class, AddressActivity.class, OrderHistoryActivity.class, RecentActivity.class};
        // Each entry is checked against the screen at the same index, so tvProfile must open
        // ProfileActivity and tvOrder must open OrderHistoryActivity.
        for (int i = 0; i < SIGNED_IN_ONLY.length; i++) assertEquals(screens[i].getName(), screen(started(main, SIGNED_IN_ONLY[i])));
        // Terms leaves the app, so it is checked as an ACTION_VIEW intent with a web address
        // rather than as a screen class.
        Intent terms = started(main, R.id.tvTerms);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://www.google.com.mm/", terms.getDataString());
    }

    @Test
    public void logOutClearsTheUserAndSignedInOnlyActionsLeadToSignIn() throws Exception {
        signIn();
        Activity main = userTab();
        Activity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvAccount).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvApp).getVisibility());
        // Signed in, the settings screen's tvRecent entry is expected to start
        // OrderHistoryActivity, whereas signed out it starts RecentActivity.
        assertEquals(OrderHistoryActivity.class.getName(), screen(started(settings, R.id.tvRecent)));

        tap(settings.findViewById(R.id.tvLogout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Are you sure to log out?"));
        // The positive button is what logs out: the settings screen must finish and the data
        // manager must report no stored user.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        assertFalse(App.get().getDataManager().userLoggedIn());

        // After log-out, each entry must lead to sign-in both through started and through the
        // shadow's queue of starts for a result.
        for (int entry : SIGNED_IN_ONLY) {
            assertEquals(SignInActivity.class.getName(), screen(started(main, entry)));
            assertEquals(SignInActivity.class.getName(), screen(shadowOf(main).getNextStartedActivityForResult().intent));
        }
        // The cart action is fed in as a RoboMenuItem, so the activity's menu handler runs without
        // a toolbar tap, and signed out it must open sign-in.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_cart));
        assertEquals(SignInActivity.class.getName(), screen(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void settingsRowsWhenSignedOut() throws Exception {
        // With no signIn first, the log-out row is expected to be hidden.
        Activity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.tvLogout).getVisibility());
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(RecentActivity.class.getName(), screen(started(settings, R.id.tvRecent)));
        Intent terms = started(settings, R.id.tvTerms);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://www.storefront.example/", terms.getDataString());
        assertEquals(AboutActivity.class.getName(), screen(started(settings, R.id.tvAbout)));
        // Clearing the cache reports only through a toast, so the latest toast text is the check.
        tap(settings.findViewById(R.id.tvClearCache));
        assertEquals("All cache are cleared!", ShadowToast.getTextOfLatestToast());
    }
}
