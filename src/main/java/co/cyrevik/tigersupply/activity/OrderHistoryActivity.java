/*
 * Hosts OrderHistoryFragment under HostActivity's toolbar; the title falls back to
 * R.string.title_order_history when the intent has no "Name" extra.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.OrderHistoryFragment;

public class OrderHistoryActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new OrderHistoryFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_order_history;
    }
}
