/*
 * Robolectric tests of the signed-out account screens: sign-in by email or by Facebook, sign-up,
 * and password reset, each reached the way the app reaches it. userTab launches the app and
 * selects the User tab. started taps a view and picks up the Intent that tap fires. openSignIn
 * builds SignInActivity from the Intent the Profile entry fires. The screen then gets the same
 * extras it gets in the app. Tests that need an existing account call signIn() and then
 * userLogout(), so the account exists but nobody is signed in. The checks read TextInputLayout
 * errors, the latest toast or dialog, the activity's result, and the DataManager's stored user.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import co.cyrevik.tigersupply.activity.ResetPasswordActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.activity.SignUpActivity;
import co.cyrevik.tigersupply.data.model.User;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends ScreenTest {

    /** Launches the app and opens its User tab. */
    static Activity userTab() throws Exception {
        Activity main = Start.launch();
        TabLayout tabs = main.findViewById(R.id.tl_Fragment_Pager);
        tabs.getTabAt(2).select();
        settle();
        return main;
    }

    /** Taps the view and returns the intent it starts. */
    static Intent started(Activity activity, int view) {
        tap(activity.findViewById(view));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The sign-in screen as the User tab's Profile entry opens it when nobody is signed in. */
    static Activity openSignIn() throws Exception {
        Intent intent = started(userTab(), R.id.tvProfile);
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views exist
        // before the test types into them.
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    /** A tap on a shown view, then what it posts: ButterKnife ignores further taps until then. */
    static void tap(View view) {
        // The && stops at a hidden view, so it is never clicked. performClick also returns false
        // when the view has no click listener, so either case fails the test here.
        assertTrue(view.isShown() && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextInputLayout that wraps an EditText. Otherwise the cast throws
     * ClassCastException, or getEditText() gives null and setText throws.
     */
    static void type(Activity activity, int til, String text) {
        ((TextInputLayout) activity.findViewById(til)).getEditText().setText(text);
    }

    /**
     * Gives null when the layout shows no error; the tests rely on that to check that a field was
     * cleared.
     */
    static CharSequence error(Activity activity, int til) {
        return ((TextInputLayout) activity.findViewById(til)).getError();
    }

    @Test
    public void signInValidatesThenStoresTheUserAndCloses() throws Exception {
        // The account made by signIn() stays, but its session ends, so the Profile entry opens
        // sign-in, which openSignIn asserts.
        User user = signIn();
        App.get().getDataManager().userLogout();
        Activity activity = openSignIn();

        // Both fields are wrong in one tap, so both errors must show together. No dialog or toast
        // may appear.
        type(activity, R.id.tilEmail, "not-an-email");
        type(activity, R.id.tilPassword, "short");
        tap(activity.findViewById(R.id.btnSignIn));
        settle();
        assertEquals("Invalid email address.", error(activity, R.id.tilEmail));
        assertEquals("Invalid password.", error(activity, R.id.tilPassword));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        type(activity, R.id.tilEmail, user.getEmail());
        // The expected success depends on signIn() having created the account with this password.
        // The wrong-password test below sends password2 instead.
        type(activity, R.id.tilPassword, "password1");
        tap(activity.findViewById(R.id.btnSignIn));
        // Finishing happens only after the sign-in call returns, so the test polls rather than
        // checking right after the tap.
        waitFor(() -> activity.isFinishing());
        assertNull(error(activity, R.id.tilEmail));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Matching auth tokens shows that the stored user is the same account signIn() created.
        assertEquals(user.getAuthToken(), App.get().getDataManager().getUser().getAuthToken());
    }

    @Test
    public void wrongPasswordShowsTheBackendMessage() throws Exception {
        User user = signIn();
        App.get().getDataManager().userLogout();
        Activity activity = openSignIn();
        type(activity, R.id.tilEmail, user.getEmail());
        type(activity, R.id.tilPassword, "password2");
        tap(activity.findViewById(R.id.btnSignIn));
        // The error arrives as a toast after the request fails. The screen stays open, and no user
        // is stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(App.get().getDataManager().userLoggedIn());
    }

    @Test
    public void facebookLoginSendsTheTokenToTheBackend() throws Exception {
        Activity activity = openSignIn();
        tap(activity.findViewById(R.id.cvFacebook));
        // Facebook's login screen is started for a result, so the Intent is taken from the
        // for-result queue.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());

        // Facebook's part: the result LoginFragment hands back for the SDK's own request.
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-" + UUID.randomUUID(), activity.getString(R.string.facebook_app_id), "42",
                Arrays.asList("email", "public_profile"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // createTokenResult is looked up by its exact parameter types, so request.getClass() must
        // be the SDK's request class. setAccessible is needed because the method is not public.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Bundle result = new Bundle();
        result.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        // Robolectric pairs this result with the pending startActivityForResult for the login
        // Intent and delivers it to onActivityResult as RESULT_OK.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtras(result));

        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = App.get().getDataManager().getUser();
        assertEquals("Facebook user", user.getName());
        // Only the name and a non-null token are checked, because the auth token is issued by the
        // backend and not known in advance.
        assertNotNull(user.getAuthToken());
    }

    @Test
    public void signUpValidatesEachFieldThenCreatesTheUser() throws Exception {
        Activity signIn = openSignIn();
        Intent intent = started(signIn, R.id.tvSignUp);
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        // Nobody has signed in: whoever opened sign-in is not told it succeeded.
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).getResultCode());
        Activity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // Username and phone stay empty. "seven77" has 7 characters, one short of the 8 the
        // message requires, and "seven78" differs from it. All five fields therefore fail in one
        // tap.
        type(activity, R.id.tilEmail, "bad");
        type(activity, R.id.tilPassword, "seven77");
        type(activity, R.id.tilConfirmPassword, "seven78");
        tap(activity.findViewById(R.id.btnSignUp));
        settle();
        assertEquals("Invalid username.", error(activity, R.id.tilUsername));
        assertEquals("Invalid email.", error(activity, R.id.tilEmail));
        assertEquals("Invalid password.(Password must be at least 8 character)", error(activity, R.id.tilPassword));
        assertEquals("Password do not match.", error(activity, R.id.tilConfirmPassword));
        assertEquals("Invalid phone.", error(activity, R.id.tilPhone));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A random address keeps the email from clashing with an account made by another test or
        // an earlier run.
        String email = UUID.randomUUID() + "@example.com";
        type(activity, R.id.tilUsername, "Mya Mya");
        type(activity, R.id.tilEmail, email);
        type(activity, R.id.tilPassword, "password1");
        type(activity, R.id.tilConfirmPassword, "password1");
        type(activity, R.id.tilPhone, "09987654321");
        tap(activity.findViewById(R.id.btnSignUp));
        waitFor(() -> activity.isFinishing());
        assertNull(error(activity, R.id.tilUsername));
        User stored = App.get().getDataManager().getUser();
        assertEquals("Mya Mya", stored.getName());
        assertEquals("09987654321", stored.getPhone());
        // This calls the DataManager directly and blocks on the first emitted value. The same id
        // shows the backend created the account with this password, not just the local store.
        User signedIn = App.get().getDataManager().SignIn(email, "password1").toBlocking().single();
        assertEquals(stored.getId(), signedIn.getId());
    }

    @Test
    public void resetPasswordSendsTheLinkOrShowsTheBackendMessage() throws Exception {
        User user = signIn();
        App.get().getDataManager().userLogout();
        // The Forget button on the sign-in screen opens the reset screen; its Intent is built into
        // a fresh activity below.
        Intent intent = started(openSignIn(), R.id.btnForget);
        assertEquals(ResetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(activity, R.id.tilEmail, "bad");
        tap(activity.findViewById(R.id.btnReset));
        settle();
        assertEquals("Invalid email address.", error(activity, R.id.tilEmail));
        assertNull(ShadowDialog.getLatestDialog());

        // A well-formed but unknown address passes local validation. The backend's refusal then
        // comes back as a toast.
        type(activity, R.id.tilEmail, "nobody@example.com");
        tap(activity.findViewById(R.id.btnReset));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account uses the email nobody@example.com.", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.tilEmail, user.getEmail());
        tap(activity.findViewById(R.id.btnReset));
        // The success dialog appears only after the request returns. Earlier steps showed no
        // dialog, so the latest one is this one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the start of the message is compared, since the rest may include the address.
        assertTrue(((TextView) sent.findViewById(android.R.id.message)).getText().toString().startsWith("Password reset link has been sent"));
        // Tapping the positive button must finish the reset screen.
        tap(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
