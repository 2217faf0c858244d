/*
 * Hosts FragmentSetting under HostActivity's toolbar, titled R.string.title_setting unless the
 * launching intent supplies a "Name" extra.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentSetting;

public class SettingActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentSetting();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_setting;
    }
}
