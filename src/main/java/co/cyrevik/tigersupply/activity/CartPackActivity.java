/*
 * Hosts CartPackFragment under HostActivity's toolbar, falling back to R.string.title_cart_pack as
 * title when the intent has no "Name" extra.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.CartPackFragment;

public class CartPackActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new CartPackFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_cart_pack;
    }
}
