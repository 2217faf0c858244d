package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import co.cyrevik.tigersupply.adapter.SubSubCategoryAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.ResponseSubCategory;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.SubCategoryPresenter;
import co.cyrevik.tigersupply.view.SubCategoryMVPView;

import com.apkfuns.logutils.LogUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Fragment listing a subcategory's sub-subcategories, their products and its own paged products.
 * Cached content is shown first, then network pages are requested.
 */
public class SubCategoryFragment extends BaseFragment implements SubCategoryMVPView {

    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rvSubSubCategory)
    RecyclerView rvSubSubCategory;
    @BindView(R.id.rvSubSubCategoryProducts)
    RecyclerView rvSubSubCategoryProducts;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rvSubCategoryProducts)
    RecyclerView rvSubCategoryProducts;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.linearMessage)
    LinearLayout linearMessage;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    /**
     * Set in onCreateView and released in onDestroyView. Bound view fields are only non-null
     * between those two calls.
     */
    Unbinder unbinder;

    private SubCategoryPresenter presenter;

    SubSubCategoryAdapter subSubCategoryAdapter;
    ProductAdapter subSubCategoryProductAdapter, subCategoryProductAdapter;
    /**
     * 0 means the last load failed, and 1 means no products. ActionClick retries on 0 and goes
     * back on 1.
     */
    int error_type = 0;
    /**
     * Next page for a bottom pull. refreshContent sets it to 2 because page 1 was just loaded.
     * addContent advances it only when a page brought products.
     */
    int page = 1;

    /**
     * Stays null until the first non-null cached or network response. While null, errors and
     * progress take over the whole screen. A network page 1 with nothing to show sets it back to
     * null.
     */
    ResponseSubCategory responseSubCategory = null;

    public static SubCategoryFragment newInstance() {
        return new SubCategoryFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance and outlives each view; it is
        // attached to each view in onCreateView and detached in onDestroyView.
        presenter = new SubCategoryPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subcategory, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        // Falls back to 0 when the launching intent has no "ID" extra.
        final int subCategory_ID = getActivity().getIntent().getIntExtra("ID", 0);
        String title= getActivity().getIntent().getStringExtra("Name");
        tv.setText(title);

        LogUtils.e(subCategory_ID);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull requests the next page, to be appended. A top pull requests page 1
                // again, which replaces all three lists.
                if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    LogUtils.e(String.valueOf(page)+"Load More");
                    presenter.LoadSubCategory(page,String.valueOf(subCategory_ID));
                }else if(direction == SwipyRefreshLayoutDirection.TOP){
                    presenter.LoadSubCategory(1,String.valueOf(subCategory_ID));
                }
            }
        });

        // The first argument is kept equal to the grid's span count of 2. The linear lists below
        // use 1.
        rvSubSubCategory.addItemDecoration(new SpacesItemDecoration(2, 16, true));
        subSubCategoryAdapter = new SubSubCategoryAdapter((AppCompatActivity) getActivity());
        rvSubSubCategory.setAdapter(subSubCategoryAdapter);
        // Nested scrolling is disabled so the list does not take scroll gestures from its
        // scrolling parent.
        rvSubSubCategory.setNestedScrollingEnabled(false);
        rvSubSubCategory.setHasFixedSize(true);
        rvSubSubCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        rvSubSubCategoryProducts.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubSubCategoryProducts.setLayoutManager(linearLayoutManager);
        subSubCategoryProductAdapter = new ProductAdapter((AppCompatActivity) getActivity());
        rvSubSubCategoryProducts.setAdapter(subSubCategoryProductAdapter);
        rvSubSubCategoryProducts.setNestedScrollingEnabled(false);
        rvSubSubCategoryProducts.setHasFixedSize(true);

        rvSubCategoryProducts.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubCategoryProducts.setLayoutManager(linearLayoutManager1);
        subCategoryProductAdapter = new ProductAdapter((AppCompatActivity) getActivity());
        rvSubCategoryProducts.setAdapter(subCategoryProductAdapter);
        rvSubCategoryProducts.setNestedScrollingEnabled(false);
        rvSubCategoryProducts.setHasFixedSize(true);


        // Cached content is requested before page 1 from the network. databaseContent leaves page
        // unchanged, so paging follows network responses only, and drops a copy that lands after
        // page 1. A new view after the first starts from page 1 too, since its lists start empty.
        presenter.LoadDatabase(subCategory_ID);
        presenter.LoadSubCategory(1,String.valueOf(subCategory_ID));
        // Posted so the spinner is switched on after the view has been attached and laid out, not
        // during inflation.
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
        // Already detached with the view in onDestroyView; detaching again is harmless.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Every bound view field is null after this; the presenter was detached above, so no
        // view callback arrives before onDestroy.
        unbinder.unbind();
    }

    @OnClick(R.id.btnMessage)
    void ActionClick(){
        // The load-failure state retries, always from page 1; the no-products state goes back.
        // The ID is re-read from the intent, with 0 if it is absent.
        if(error_type == 0){
            final int subCategory_ID = getActivity().getIntent().getIntExtra("ID", 0);
            LogUtils.e(subCategory_ID);
            presenter.LoadSubCategory(1,String.valueOf(subCategory_ID));
        } else if(error_type == 1){
            getActivity().finish();
        }
    }
    @Override
    public void showMessage(int error_type) {
        srl.setRefreshing(false);
        // Once any content is shown, an error only stops the spinner and keeps the lists. An
        // error_type other than 0 or 1 still shows the panel with its previous texts.
        if(responseSubCategory == null){
            this.error_type = error_type;
            if(error_type == 0){
                tvMessage.setText("Unable to load. Please try again.");
                btnMessage.setText("Try Again");

            }else if(error_type == 1){
                tvMessage.setText("No Product!");
                btnMessage.setText("Go Back");
            }
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }
    }

    @Override
    public void addContent(ResponseSubCategory responseSubCategory) {
        // The response is only appended, never stored, so showContent still judges by the earlier
        // response. An empty page leaves page as it was, so the same page is asked for again.
        if(responseSubCategory.getSubCategoryProducts().size() > 0) {
            page++;
            subCategoryProductAdapter.add(responseSubCategory.getSubCategoryProducts());
        }
        showContent();
    }

    @Override
    public void refreshContent(ResponseSubCategory responseSubCategory) {
        // A null response keeps whatever is already displayed.
        if(responseSubCategory != null) {
            this.responseSubCategory = responseSubCategory;
            subSubCategoryAdapter.setDataset(this.responseSubCategory.getProductSubSubCategories());
            subSubCategoryProductAdapter.setDataset(this.responseSubCategory.getSubSubCategoryProducts());
            subCategoryProductAdapter.setDataset(this.responseSubCategory.getSubCategoryProducts());
            page = 2;
        }
        showContent();
    }

    @Override
    public void databaseContent(ResponseSubCategory responseSubCategory) {
        // page is past 1 once the network's page 1 has been shown; a later cached copy is dropped.
        if(page > 1) return;
        if(responseSubCategory != null) {
            this.responseSubCategory = responseSubCategory;
            subSubCategoryAdapter.setDataset(this.responseSubCategory.getProductSubSubCategories());
            subSubCategoryProductAdapter.setDataset(this.responseSubCategory.getSubSubCategoryProducts());
            subCategoryProductAdapter.setDataset(this.responseSubCategory.getSubCategoryProducts());
        }
        showContent();
    }


    @Override
    public void showContent() {
        srl.setRefreshing(false);
        // The lists show when the stored response has a subcategory product or a
        // sub-subcategory. A stored copy with neither leaves the progress view; the network's page
        // 1 with neither (page is past 1 then) drops the response for the no-products message.
        if (responseSubCategory != null && (responseSubCategory.getSubCategoryProducts().size() > 0 || responseSubCategory.getProductSubSubCategories().size() > 0)) {
            progressBar.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        } else if (responseSubCategory != null && page > 1) {
            responseSubCategory = null;
            showMessage(1);
        }
    }
    @Override
    public void showProgress() {
        // The full-screen progress shows only before the first content. After that, loading is
        // shown by the pull spinner alone.
        if (responseSubCategory == null) {
            srl.setRefreshing(false);
            progressBar.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

}
