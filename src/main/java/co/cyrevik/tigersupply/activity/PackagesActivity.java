/*
 * Hosts FragmentPackages in a HostActivity screen, with R.string.title_packages as the title
 * unless the intent carries a "Name" extra.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentPackages;

public class PackagesActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentPackages();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_packages;
    }
}
