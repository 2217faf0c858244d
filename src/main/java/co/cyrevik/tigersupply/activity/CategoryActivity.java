/*
 * Hosts CategoryFragment in a HostActivity screen; its default title, R.string.title_category, is
 * also the default of both deeper category screens.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.CategoryFragment;

public class CategoryActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new CategoryFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_category;
    }
}
