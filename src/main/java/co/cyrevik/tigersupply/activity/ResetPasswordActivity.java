/*
 * Hosts FragmentResetPassword under HostActivity's toolbar, with R.string.title_reset_password as
 * the title when no "Name" extra is given.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentResetPassword;

public class ResetPasswordActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentResetPassword();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_reset_password;
    }
}
