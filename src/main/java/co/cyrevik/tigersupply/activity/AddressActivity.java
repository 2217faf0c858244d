/*
 * Hosts FragmentAddress as the only fragment of a HostActivity screen, with R.string.title_address
 * as the title when no "Name" extra is given.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentAddress;

public class AddressActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentAddress();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_address;
    }
}
