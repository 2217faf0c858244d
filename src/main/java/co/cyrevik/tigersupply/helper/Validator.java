package co.cyrevik.tigersupply.helper;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks for the text typed into the sign-in, sign-up, profile and contact forms.
 */
public class Validator {

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * At least 8 characters, as the sign-up form tells the user.
     */
    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= 8;
    }

    /**
     * Any text that is not blank. The contact form uses this for its comment too.
     */
    public static boolean isUsernameValid(String username) {
        return username != null && username.trim().length() > 0;
    }

    public static boolean isPhoneValid(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone.trim()).matches();
    }
}
