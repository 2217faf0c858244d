/*
 * Lists the user's past orders. onCreateView sets up the list and asks the presenter to load. The
 * presenter reports back through showProgress, showContent or showMessage, and each switches
 * between the list, the spinner and the message panel. orderList caches the last non-empty result,
 * so a reload over existing data keeps the list on screen instead of showing the spinner.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.adapter.OrderHistoryAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.helper.DividerItemDecoration;
import co.cyrevik.tigersupply.presenter.OrderHistoryPresenter;
import co.cyrevik.tigersupply.view.OrderHistoryMVPView;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryFragment extends BaseFragment implements OrderHistoryMVPView {

    @BindView(R.id.rv)         RecyclerView rv;
    @BindView(R.id.progress)   ProgressBar progressBar;
    @BindView(R.id.linearMessage) LinearLayout linearMessage;
    @BindView(R.id.imgMessage)    ImageView imgMessage;
    @BindView(R.id.tvMessage)     TextView tvMessage;
    @BindView(R.id.btnMessage)    Button btnMessage;
    Unbinder unbinder;
    /**
     * A value of 0 makes the button reload the history. A value of 1 makes it close the activity.
     * Any other value leaves the button inert.
     */
    int error_type = 0;
    OrderHistoryAdapter orderHistoryAdapter;
    /**
     * Holds a copy of the last non-empty result. Its size decides whether showProgress takes over
     * the screen.
     */
    List<Order> orderList = new ArrayList<>();
    private OrderHistoryPresenter presenter;

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives as long as the fragment. Each new view attaches it again, because
        // onDestroyView detaches it.
        presenter = new OrderHistoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        rv.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The host activity must be an AppCompatActivity, or this cast throws.
        orderHistoryAdapter = new OrderHistoryAdapter((AppCompatActivity) getActivity());
        rv.setAdapter(orderHistoryAdapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);


        presenter.LoadOrderHistory();
        return view;
    }

    @Override
    public void onDestroy() {
        // This repeats the detach that onDestroyView already did, covering the end of the fragment
        // itself.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind, so no callback can touch the view fields after
        // they are nulled.
        presenter.detachView();
        unbinder.unbind();
    }

    @OnClick(R.id.btnMessage)
    void ActionClick() {
        if (error_type == 0) {
            presenter.LoadOrderHistory();
        } else if (error_type == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void showMessage(int mode) {
        // The mode is saved before the texts change, so the button action and its label always
        // agree.
        error_type = mode;
        if (mode == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (mode == 1) {
            // Only the empty case clears the cache. After a load failure (mode 0), the old orders
            // stay cached, so a retry does not show the spinner.
            orderList.clear();
            tvMessage.setText("No order has been made!");
            btnMessage.setText("Go Shopping");
        }

        rv.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // For example, after 3 orders have loaded, size is 3 and the current list stays visible
        // during a reload. After showMessage(1), size is 0 and the spinner replaces everything.
        if (orderList.size() < 1) {
            progressBar.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent(List<Order> dataset) {
        if (dataset != null) {
            if (dataset.size() > 0) {
                // The list is copied, so later changes to the presenter's list do not change the
                // cached size.
                orderList = new ArrayList<>(dataset);
                orderHistoryAdapter.setDataset(dataset);
                progressBar.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                linearMessage.setVisibility(View.GONE);
            } else {
                // An empty list and a null list both show the "no order" panel, whose button
                // finishes the activity.
                showMessage(1);
            }
        } else {
            showMessage(1);
        }
    }
}
