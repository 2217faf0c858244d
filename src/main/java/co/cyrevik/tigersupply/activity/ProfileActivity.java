/*
 * Hosts FragmentProfile in a HostActivity screen, titled R.string.title_profile unless the
 * launching intent supplies a "Name" extra.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentProfile;

public class ProfileActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentProfile();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_profile;
    }
}
