/*
 * Hosts SubSubCategoryFragment under HostActivity's toolbar; without a "Name" extra it falls back
 * to R.string.title_category like both other category levels.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.SubSubCategoryFragment;

public class SubSubCategoryActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new SubSubCategoryFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_category;
    }
}
