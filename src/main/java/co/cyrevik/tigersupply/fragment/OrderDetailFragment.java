/*
 * Shows the products of one order. The order id comes from the hosting activity's intent extra
 * "ID" and goes to the presenter. The presenter calls back showProgress, showContent or
 * showMessage, and each of these switches the screen to one of three states: list, spinner or
 * message panel. error_type records which message is shown, so the panel's button either retries
 * the load or closes the activity.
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
import co.cyrevik.tigersupply.adapter.ProductAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.OrderDetailPresenter;
import co.cyrevik.tigersupply.view.OrderDetailMVPView;

import com.apkfuns.logutils.LogUtils;

public class OrderDetailFragment extends BaseFragment implements OrderDetailMVPView {

    @BindView(R.id.rv)         RecyclerView rv;
    @BindView(R.id.progress)   ProgressBar progressBar;
    @BindView(R.id.linearMessage) LinearLayout linearMessage;
    @BindView(R.id.imgMessage)    ImageView imgMessage;
    @BindView(R.id.tvMessage)     TextView tvMessage;
    @BindView(R.id.btnMessage)    Button btnMessage;
    Unbinder unbinder;
    /**
     * A value of 0 means a load failure, and the button retries. A value of 1 means there is
     * nothing to show, and the button finishes the activity. For any other value the button does
     * nothing.
     */
    int error_type = 0;
    ProductAdapter productAdapter;
    /**
     * Holds the last value passed to showContent, null included.
     */
    Order order = null;
    private OrderDetailPresenter presenter;

    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance. onDestroyView detaches it, so
        // onCreateView attaches it again for each new view.
        presenter = new OrderDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        rv.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        // The cast requires the host activity to be an AppCompatActivity; any other host causes a
        // ClassCastException here.
        productAdapter = new ProductAdapter((AppCompatActivity) getActivity());
        rv.setAdapter(productAdapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);


        // The id is read from the activity's intent, not from fragment arguments. If the extra is
        // absent, null is passed to the presenter.
        String id = getActivity().getIntent().getStringExtra("ID");
        LogUtils.e(id);

        presenter.LoadOrderDetail(id);
        return view;
    }

    @Override
    public void onDestroy() {
        // onDestroyView has normally detached the presenter already; this call detaches it again
        // as the fragment itself goes away.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching comes before unbind, so a presenter callback arriving late does not reach view
        // fields that are now null.
        presenter.detachView();
        unbinder.unbind();
    }

    @OnClick(R.id.btnMessage)
    void ActionClick() {
        if (error_type == 0) {
            String id = getActivity().getIntent().getStringExtra("ID");
            LogUtils.e(id);
            presenter.LoadOrderDetail(String.valueOf(id));
        } else if (error_type == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void showMessage(int mode) {
        // The mode is stored first, so the button's action always matches the text just set. Any
        // mode other than 0 or 1 keeps the earlier texts but still shows the panel.
        error_type = mode;
        if (mode == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (mode == 1) {
            tvMessage.setText("No order has been made!");
            btnMessage.setText("Go Shopping");
        }

        // All three views are set on every call, so only the message panel stays visible whatever
        // the previous state was.
        rv.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        linearMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContent(Order dataset) {

        order = dataset;
        // A null order and an order with zero products both end in mode 1, so the button closes
        // the activity. getProducts() must not return null.
        if (dataset != null) {
            if (dataset.getProducts().size() > 0) {
                productAdapter.setDataset(dataset.getProducts());
                progressBar.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                linearMessage.setVisibility(View.GONE);
            } else {
                showMessage(1);
            }
        } else {
            showMessage(1);
        }
    }
}
