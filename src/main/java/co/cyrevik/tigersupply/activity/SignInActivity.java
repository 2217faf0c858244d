/*
 * Hosts FragmentSignIn titled R.string.title_sign_in; HostActivity's cart action opens this screen
 * instead of the cart when no user is signed in.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentSignIn;

public class SignInActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentSignIn();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_sign_in;
    }
}
