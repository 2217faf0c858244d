/*
 * Lists the recently viewed products in reversed order and offers cart, search and clear-all
 * actions from the options menu. A RecentPresenter created in onCreate is asked for the list each
 * time the view is built. It answers through showProgress, showContent and showMessage, which
 * switch among the progress bar, the list and a message panel. error_type, set by showMessage,
 * decides what the message button does: retry after a load failure, or close the screen when
 * nothing has been viewed.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.CartActivity;
import co.cyrevik.tigersupply.activity.SearchActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.adapter.ProductAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.RecentPresenter;
import co.cyrevik.tigersupply.view.RecentMVPView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentRecent extends BaseFragment implements RecentMVPView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    ProductAdapter adapter;
    @BindView(R.id.linearMessage)
    LinearLayout linearMessage;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    Unbinder unbinder;

    private RecentPresenter presenter;
    int error_type = 0;
    /**
     * Last list received; showProgress reads its size to decide whether to hide the content.
     */
    List<Product> productArrayList = new ArrayList<>();

    public FragmentRecent() {
    }


    public static FragmentRecent newInstance() {
        FragmentRecent fragment = new FragmentRecent();
        return fragment;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecentPresenter();
        presenter.attachView(this);
        // Without this call the fragment's onCreateOptionsMenu is not invoked and the menu items
        // do not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        unbinder = ButterKnife.bind(this, view);

        rv.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new ProductAdapter((AppCompatActivity) getActivity());
        rv.setAdapter(adapter);
        // Nested scrolling is turned off for the list, and fixed size tells RecyclerView that
        // adapter changes do not resize the view.
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);

        // Requested on every view creation, so a rebuilt view reloads the list.
        presenter.GetRecentProductList();
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // Code 0 is a load failure and retries; code 1 is an empty history and finishes the host
        // activity; other codes do nothing.
        if (error_type == 0) {
            LogUtils.e(getActivity().getIntent().getIntExtra("ID", 0));
            presenter.GetRecentProductList();
        } else if (error_type == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void showMessage(int type) {
        error_type = type;
        if (type == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (type == 1) {
            // The stored list is emptied so the next showProgress shows the spinner again.
            productArrayList.clear();
            tvMessage.setText("No recently viewed product.");
            btnMessage.setText("Go Shopping");
        }

        // For any code the message panel is shown and the list and spinner are hidden; only codes
        // 0 and 1 change the texts.
        rv.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showContent(List<Product> products) {
        // The list is kept even when empty, and an empty list leaves every view's visibility as it
        // was.
        productArrayList = products;
        if (products.size() > 0) {
            // Reversal happens in place on the caller's list, so the stored and displayed lists
            // are the same object; for example [A, B, C] becomes [C, B, A].
            Collections.reverse(products);
            adapter.setDataset(products);
            progressBar.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // The spinner replaces the content only when nothing has been loaded, so a reload keeps
        // the current list on screen.
        if (productArrayList.size() < 1){
            progressBar.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_cart:
                // The cart opens only for a logged-in user; otherwise the sign-in screen opens.
                if (App.get().getDataManager().userLoggedIn()) {
                    startActivity(new Intent(getActivity(), CartActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                }
                break;
            case R.id.action_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.action_delete_all:
                presenter.DeleteAllRecentProductList();
                break;
        }

        // Every item, handled here or not, is also passed to super, and super's result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.recent, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
