/*
 * Hosts OrderDetailFragment under HostActivity's toolbar; OrderHistoryAdapter starts it with the
 * order id as the String extra "ID", and the default title is R.string.title_order_detail.
 */
package co.cyrevik.tigersupply.activity;

import android.support.v4.app.Fragment;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.OrderDetailFragment;

public class OrderDetailActivity extends HostActivity {

    @Override
    protected Fragment createFragment() {
        return new OrderDetailFragment();
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_order_detail;
    }
}
