/*
 * Builds the home screen: a banner pager with a page indicator, a horizontal product list and a
 * two-column category grid inside a pull-to-refresh layout, all filled by a HomePresenter through
 * the HomeMVPView callbacks. onCreateView binds the views, sets up adapters and layout managers,
 * asks the presenter for banners, products and categories, and shows the refresh spinner. Each
 * show callback stops the spinner and hands its list to the matching adapter or pager. A pull from
 * the top repeats the three loads. The presenter is detached in both onDestroyView and onDestroy,
 * and the views are unbound in onDestroyView.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.adapter.BannerPagerAdapter;
import co.cyrevik.tigersupply.adapter.HomeCategoryAdapter;
import co.cyrevik.tigersupply.adapter.HomeProductAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Banner;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.HorizontalSpacesItemDecoration;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.helper.ViewHeightHelper;
import co.cyrevik.tigersupply.presenter.HomePresenter;
import co.cyrevik.tigersupply.view.HomeMVPView;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements HomeMVPView {
    @BindView(R.id.fpIndicator_fragment_home)
    FlycoPageIndicaor fpIndicator;
    /**
     * Holds the bindings made in onCreateView; unbind nulls the five bound fields.
     */
    Unbinder unbinder;
    @BindView(R.id.vpg_fragment_home)
    AutoScrollViewPager vpgImg;
    @BindView(R.id.rvProduct_fragment_home)
    RecyclerView rvProduct;
    @BindView(R.id.rvCategory_fragment_home)
    RecyclerView rvCategory;
    /**
     * Both adapters are created anew with each view and receive their data through setDataset.
     */
    HomeProductAdapter productAdapter;
    HomeCategoryAdapter categoryAdapter;
    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    private HomePresenter presenter;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, which spans each view recreation; it is
        // attached to each view in onCreateView and detached in onDestroyView.
        presenter = new HomePresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top triggers the three reloads; other directions do nothing
                // in this listener.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    presenter.loadBanner();
                    presenter.loadProducts();
                    presenter.loadCategory();
                }
            }
        });
        // Sets the pager's height through ViewHeightHelper's 16:9 rule before any banner arrives.
        ViewHeightHelper.setImage16_9(vpgImg, 8, getActivity());
        productAdapter = new HomeProductAdapter((AppCompatActivity) getActivity());
        categoryAdapter = new HomeCategoryAdapter((AppCompatActivity) getActivity());
        // Once auto scroll starts, pages advance every 10 seconds (10000 ms), though the adapter
        // is set only later, in showBanner.
        vpgImg.setInterval(10000);
        vpgImg.startAutoScroll();
        // Decorations are added on each onCreateView, but the RecyclerView is a new instance each
        // time, so they do not pile up.
        rvProduct.addItemDecoration(new HorizontalSpacesItemDecoration(16, false));
        rvProduct.setAdapter(productAdapter);
        // Turning off nested scrolling keeps this list from taking part in nested scrolling with
        // its parent.
        rvProduct.setNestedScrollingEnabled(false);
        // Declares that data changes will not change the list's own size, so RecyclerView can skip
        // resizing itself on each update.
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvCategory.addItemDecoration(new SpacesItemDecoration(2, 16, true));
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setHasFixedSize(true);
        // The span count of 2 is the same value passed to SpacesItemDecoration above.
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        // Three independent loads: each show callback stops the spinner, so it stops on the first
        // reply rather than the last, for example when banners arrive before products.
        presenter.loadBanner();
        presenter.loadProducts();
        presenter.loadCategory();

        // Posting defers the spinner until the main thread has finished its current work, after
        // the new view has been returned.
        srl.post(new Runnable() {
            @Override
            public void run() {
                // srl is null when the view has gone before this runs.
                if (srl != null) srl.setRefreshing(true);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate; the detach in onDestroyView has already run by the
        // time this does.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // The bound views are null from here on; the presenter was detached above, so no callback
        // reaches them.
        unbinder.unbind();
    }

    @Override
    public void showContent() {
        // Every presenter reply ends the refresh spinner.
        srl.setRefreshing(false);
    }

    @Override
    public void showMessage(String str) {
        // The message text is not displayed here; the spinner is only stopped.
        srl.setRefreshing(false);
    }

    @Override
    public void showBanner(ArrayList<Banner> arrayList) {
        srl.setRefreshing(false);
        // A new BannerPagerAdapter replaces the old one on each load, built with the child
        // fragment manager because the pager lives inside this fragment.
        vpgImg.setAdapter(new BannerPagerAdapter(getActivity(), getChildFragmentManager(), arrayList));
        // The indicator is linked again after each adapter change so that it reads the pager's new
        // adapter.
        fpIndicator.setViewPager(vpgImg);
    }

    @Override
    public void showProduct(ArrayList<Product> arrayList) {
        srl.setRefreshing(false);
        // Replaces the shown products with the new list.
        productAdapter.setDataset(arrayList);
    }

    @Override
    public void showCategory(ArrayList<Category> arrayList) {
        srl.setRefreshing(false);
        // Replaces the shown categories with the new list.
        categoryAdapter.setDataset(arrayList);
    }

    @Override
    public void showProgress() {
        // Called by the presenter when loading starts; any later show callback or showMessage
        // turns the spinner off again.
        srl.setRefreshing(true);
    }

}
