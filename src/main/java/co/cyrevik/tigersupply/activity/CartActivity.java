/*
 * Shows CartFragment in a HostActivity screen titled R.string.title_cart; HostActivity's cart
 * action opens it only for a signed-in user.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.CartFragment;

public class CartActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new CartFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_cart;
    }
}
