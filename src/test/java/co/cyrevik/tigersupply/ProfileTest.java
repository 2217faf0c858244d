/*
 * Exercises the profile and address screens reached from the user tab. It covers validation
 * messages for bad input and saving profile fields with a birthday picked in a DatePickerDialog.
 * It covers a password change with a wrong and then a right current password, and one that
 * completes after its view is rebuilt. It also covers adding, updating and removing both
 * addresses. SignInTest's tap, type, error and userTab helpers are reused. Results are checked on
 * screen and in the user DataManager stores.
 */
package co.cyrevik.tigersupply;

import static co.cyrevik.tigersupply.SignInTest.error;
import static co.cyrevik.tigersupply.SignInTest.tap;
import static co.cyrevik.tigersupply.SignInTest.type;
import static co.cyrevik.tigersupply.SignInTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import co.cyrevik.tigersupply.activity.AddressActivity;
import co.cyrevik.tigersupply.activity.ProfileActivity;
import co.cyrevik.tigersupply.data.model.Address;
import co.cyrevik.tigersupply.data.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends ScreenTest {

    /**
     * Opens the user tab, taps the given entry and follows to the expected activity;
     * package-private so other tests can reuse it.
     */
    static Activity open(int entry, Class<? extends Activity> screen) throws Exception {
        Activity main = userTab();
        tap(main.findViewById(entry));
        return follow(main, screen);
    }

    static String text(Activity activity, int til) {
        return ((TextInputLayout) activity.findViewById(til)).getEditText().getText().toString();
    }

    static void waitForToast(String text) throws Exception {
        // Only the latest toast counts, so a matching toast followed by another would not satisfy
        // the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileShowsTheStoredUserAndSavesItsChanges() throws Exception {
        User user = signIn();
        Activity activity = open(R.id.tvProfile, ProfileActivity.class);
        EditText birthday = activity.findViewById(R.id.edtBirthday);
        // The signed-in account is expected to hold these values: name "Aung Aung", this phone,
        // male and no birthday.
        assertEquals("Aung Aung", text(activity, R.id.tilFirst));
        assertEquals(user.getEmail(), text(activity, R.id.tilEmail));
        assertEquals("09123456789", text(activity, R.id.tilPhone));
        assertTrue(((RadioButton) activity.findViewById(R.id.rbtnMale)).isChecked());
        assertEquals("", birthday.getText().toString());

        // A name of one space, an empty phone and the still empty birthday must give three errors
        // and no progress dialog.
        type(activity, R.id.tilFirst, " ");
        type(activity, R.id.tilPhone, "");
        tap(activity.findViewById(R.id.btnSaveProfile));
        settle();
        assertEquals("Invalid user name!", error(activity, R.id.tilFirst));
        assertEquals("Invalid phone number.", error(activity, R.id.tilPhone));
        assertEquals("Invalid date of birth.", birthday.getError());
        assertNull(ShadowDialog.getLatestDialog());

        type(activity, R.id.tilFirst, "Su Su");
        type(activity, R.id.tilPhone, "09111222333");
        activity.findViewById(R.id.rbtnFemale).performClick();
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point make a tap on the birthday field, which answers with a
        // DatePickerDialog.
        birthday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        birthday.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field reads "1990-05-15".
        picker.updateDate(1990, 4, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-05-15", birthday.getText().toString());
        tap(activity.findViewById(R.id.btnSaveProfile));
        waitForToast("Profile saved.");

        User stored = App.get().getDataManager().getUser();
        assertEquals("Su Su", stored.getName());
        // Female is stored as gender "2".
        assertEquals("2", stored.getGender());
        assertEquals("1990-05-15", stored.getDob());
        assertEquals("09111222333", stored.getPhone());
        // Reopening the screen shows the values read back from the stored user.
        Activity again = open(R.id.tvProfile, ProfileActivity.class);
        assertEquals("Su Su", text(again, R.id.tilFirst));
        assertTrue(((RadioButton) again.findViewById(R.id.rbtnFemale)).isChecked());
        assertEquals("1990-05-15", ((EditText) again.findViewById(R.id.edtBirthday)).getText().toString());
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheCurrentPassword() throws Exception {
        User user = signIn();
        Activity activity = open(R.id.tvProfile, ProfileActivity.class);
        // "short" fails the password rule for both current and new, and "other" differs from the
        // new password.
        type(activity, R.id.tilCurrent, "short");
        type(activity, R.id.tilPassword, "short");
        type(activity, R.id.tilRetype, "other");
        tap(activity.findViewById(R.id.btnSavePassword));
        settle();
        assertEquals("Invalid password!", error(activity, R.id.tilCurrent));
        assertEquals("Invalid password!", error(activity, R.id.tilPassword));
        assertEquals("Password do not match!", error(activity, R.id.tilRetype));
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong current password passes the local checks, but the server refuses it and "Invalid
        // Password." is shown.
        type(activity, R.id.tilCurrent, "password9");
        type(activity, R.id.tilPassword, "newpassword");
        type(activity, R.id.tilRetype, "newpassword");
        tap(activity.findViewById(R.id.btnSavePassword));
        waitForToast("Invalid Password.");

        // Only the current field changes; new and retype still hold "newpassword".
        type(activity, R.id.tilCurrent, "password1");
        tap(activity.findViewById(R.id.btnSavePassword));
        waitForToast("Password changed.");
        // The concatenation is empty only if all three fields were cleared after success.
        assertEquals("", text(activity, R.id.tilCurrent) + text(activity, R.id.tilPassword) + text(activity, R.id.tilRetype));
        // Signing in with the new password returns the same user id, proving the backend changed
        // it.
        User signedIn = App.get().getDataManager().SignIn(user.getEmail(), "newpassword").toBlocking().single();
        assertEquals(user.getId(), signedIn.getId());
    }

    @Test
    public void aPasswordChangeAnsweredAfterItsViewWentClosesItsDialog() throws Exception {
        signIn();
        Activity profile = open(R.id.tvProfile, ProfileActivity.class);
        type(profile, R.id.tilCurrent, "password1");
        type(profile, R.id.tilPassword, "newpassword");
        type(profile, R.id.tilRetype, "newpassword");
        profile.findViewById(R.id.btnSavePassword).performClick();
        // The progress dialog is taken right after the click, before the answer arrives.
        Dialog saving = ShadowDialog.getLatestDialog();
        // The profile screen's view is rebuilt while the request is pending. The answer must still
        // close the original dialog and toast, and the rebuilt view must show the stored name.
        recreateView(screen(profile));
        waitFor(() -> !saving.isShowing());
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast());
        assertEquals("Aung Aung", text(profile, R.id.tilFirst));
    }

    @Test
    public void addressesAreAddedUpdatedAndRemoved() throws Exception {
        signIn();
        Activity activity = open(R.id.tvAddress, AddressActivity.class);
        // Removing the empty second slot only toasts.
        tap(activity.findViewById(R.id.btnRemove2_fragment_address));
        assertEquals("No address to remove!", ShadowToast.getTextOfLatestToast());
        // Saving an empty first address must show three errors and no dialog.
        tap(activity.findViewById(R.id.btnSave1_fragment_address));
        settle();
        assertEquals("Invalid address!", error(activity, R.id.tilAddress1_fragment_address));
        assertEquals("Invalid region.", error(activity, R.id.tilRegion1_fragment_address));
        assertEquals("Invalid city.", error(activity, R.id.tilCity1_fragment_address));
        assertNull(ShadowDialog.getLatestDialog());

        type(activity, R.id.tilAddress1_fragment_address, "No. 5, Pyay Road");
        type(activity, R.id.tilRegion1_fragment_address, "Yangon");
        type(activity, R.id.tilCity1_fragment_address, "Kamayut");
        // With no address stored yet, saving slot 1 adds one.
        tap(activity.findViewById(R.id.btnSave1_fragment_address));
        waitForToast("Address added.");
        Address first = App.get().getDataManager().getUser().getFirstAddress();
        assertEquals("No. 5, Pyay Road", first.getAddress());

        // A second save on the same slot updates it: same id, new city and a different toast.
        type(activity, R.id.tilCity1_fragment_address, "Sanchaung");
        tap(activity.findViewById(R.id.btnSave1_fragment_address));
        waitForToast("Address saved.");
        assertEquals(first.getId(), App.get().getDataManager().getUser().getFirstAddress().getId());
        assertEquals("Sanchaung", App.get().getDataManager().getUser().getFirstAddress().getCity());

        type(activity, R.id.tilAddress2_fragment_address, "No. 9, Strand Road");
        type(activity, R.id.tilRegion2_fragment_address, "Mandalay");
        type(activity, R.id.tilCity2_fragment_address, "Chanayethazan");
        tap(activity.findViewById(R.id.btnSave2_fragment_address));
        waitForToast("Address added.");
        assertEquals("Chanayethazan", App.get().getDataManager().getUser().getSecondAddress().getCity());

        tap(activity.findViewById(R.id.btnRemove1_fragment_address));
        // Removal asks first, naming slot 1 in the dialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Remove ADDRESS - 1?"));
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("Address removed.");
        // After removal the first address has a null id, slot 1's fields are cleared and slot 2
        // keeps its values.
        assertNull(App.get().getDataManager().getUser().getFirstAddress().getId());
        assertEquals("", text(activity, R.id.tilAddress1_fragment_address) + text(activity, R.id.tilCity1_fragment_address));
        assertEquals("No. 9, Strand Road", text(activity, R.id.tilAddress2_fragment_address));
        assertEquals("Chanayethazan", text(activity, R.id.tilCity2_fragment_address));
    }
}
