/*
 * Opens FragmentAbout inside HostActivity's toolbar screen, titled R.string.title_about unless the
 * launching intent carries a "Name" extra.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentAbout;

public class AboutActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentAbout();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_about;
    }
}
