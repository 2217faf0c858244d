/*
 * Hosts SearchFragment in a HostActivity screen titled R.string.title_search; HostActivity's
 * search action is what starts this screen.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.SearchFragment;

public class SearchActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new SearchFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_search;
    }
}
