/*
 * Hosts FragmentContactUs under HostActivity's toolbar, titled R.string.title_contact_us unless a
 * "Name" extra in the intent replaces it.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentContactUs;

public class ContactUsActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentContactUs();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_contact_us;
    }
}
