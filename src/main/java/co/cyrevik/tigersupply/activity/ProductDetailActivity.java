/*
 * Hosts ProductDetailFragment under HostActivity's toolbar; a "Name" extra in the intent replaces
 * the default R.string.title_product_detail title.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.ProductDetailFragment;

public class ProductDetailActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new ProductDetailFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_product_detail;
    }
}
