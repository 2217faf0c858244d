/*
 * Hosts FragmentRecent under HostActivity's toolbar with title R.string.title_recent, but unlike
 * the other hosts it leaves the whole options menu to the fragment.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.FragmentRecent;

public class RecentActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentRecent();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_recent;
    }

    // FragmentRecent inflates R.menu.recent and handles all of its items, Up included.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false skips HostActivity's Up, cart and search handling and lets the fragment
        // manager pass the item on to FragmentRecent.
        return false;
    }
}
