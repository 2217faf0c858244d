/*
 * Hosts SubCategoryFragment under HostActivity's toolbar; without a "Name" extra it shares
 * R.string.title_category with the other category screens.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.SubCategoryFragment;

public class SubCategoryActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new SubCategoryFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_category;
    }
}
