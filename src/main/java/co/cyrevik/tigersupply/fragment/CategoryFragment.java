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
import co.cyrevik.tigersupply.adapter.SubCategoryAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.ResponseCategory;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.CategoryPresenter;
import co.cyrevik.tigersupply.view.CategoryMVPView;

import com.apkfuns.logutils.LogUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Shows one category, given by the "ID" and "Name" intent extras: a grid of its subcategories, the
 * subcategory products, and the category's own products. The category products list is paged.
 */
public class CategoryFragment extends BaseFragment implements CategoryMVPView{
    Unbinder unbinder;
    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rvSubCategory)
    RecyclerView rvSubCategory;
    SubCategoryAdapter subCategoryAdapter;
    ProductAdapter subCategoryProductAdapter,categoryProductAdapter;
    @BindView(R.id.rvSubCategoryProducts)
    RecyclerView rvSubCategoryProducts;
    private CategoryPresenter presenter;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rvCategoryProducts)
    RecyclerView rvCategoryProducts;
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
     * Last code passed to showMessage. 0 means loading failed and makes the message button retry;
     * 1 means there are no products and makes it go back.
     */
    int error_type=0;
    /**
     * Next page to request when the user pulls up from the bottom. refreshContent sets it to 2
     * after page 1 arrives.
     */
    int page=1;
    public static CategoryFragment newInstance(){
        return  new CategoryFragment();
    }
    /**
     * Stays null until cached or network data arrives. While it is null, showMessage and
     * showProgress replace the whole screen. After that, content stays visible. A network page 1
     * with nothing to show sets it back to null.
     */
    ResponseCategory responseCategory = null;
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here and outlives view recreation; onCreateView attaches it to
        // each view and onDestroyView detaches it.
        presenter = new CategoryPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder= ButterKnife.bind(this,v);
        presenter.attachView(this);
        // Falls back to 0 if the extra is missing, and that 0 is still sent to the presenter.
        final int ID=getActivity().getIntent().getIntExtra("ID",0);
        String Name = getActivity().getIntent().getStringExtra("Name");
        tv.setText(Name);
        LogUtils.e(ID);


        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull asks for the current next page. A top pull reloads from page 1.
                if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    LogUtils.e(page+"Load More");
                    presenter.LoadCategory(page,String.valueOf(ID));

                } else if(direction == SwipyRefreshLayoutDirection.TOP){
                    presenter.LoadCategory(1,String.valueOf(ID));
                }
            }
        });

        rvSubCategory.addItemDecoration(new SpacesItemDecoration(2,16,true));
        subCategoryAdapter = new SubCategoryAdapter((AppCompatActivity) getActivity());
        rvSubCategory.setAdapter(subCategoryAdapter);
        // Scrolling is handled by the enclosing NestedScrollView, so the inner lists must not
        // scroll on their own.
        rvSubCategory.setNestedScrollingEnabled(false);
        rvSubCategory.setHasFixedSize(true);
        rvSubCategory.setLayoutManager(new GridLayoutManager(getActivity(),2));

        rvSubCategoryProducts.addItemDecoration(new SpacesItemDecoration(1,16,true));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSubCategoryProducts.setLayoutManager(linearLayoutManager);
        subCategoryProductAdapter = new ProductAdapter((AppCompatActivity) getActivity());
        rvSubCategoryProducts.setAdapter(subCategoryProductAdapter);
        rvSubCategoryProducts.setNestedScrollingEnabled(false);
        rvSubCategoryProducts.setHasFixedSize(true);

        rvCategoryProducts.addItemDecoration(new SpacesItemDecoration(1,16,true));
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvCategoryProducts.setLayoutManager(linearLayoutManager1);
        categoryProductAdapter = new ProductAdapter((AppCompatActivity) getActivity());
        rvCategoryProducts.setAdapter(categoryProductAdapter);
        rvCategoryProducts.setNestedScrollingEnabled(false);
        rvCategoryProducts.setHasFixedSize(true);

        // Cached content is requested before the network's page 1, so something can show while
        // the network loads. databaseContent drops it once the network's page 1 has been shown. A
        // new view after the first starts from page 1 too, since its lists start empty.
        presenter.LoadDatabase(ID);
        presenter.LoadCategory(1,String.valueOf(ID));


        // Posted so the indicator is switched on after the layout has attached and measured the
        // view.
        srl.post(new Runnable() {
            @Override
            public void run() {
                // srl is null when the view has gone before this runs.
                if (srl != null) srl.setRefreshing(true);
            }
        });
        return v;
    }
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Clears every bound view field. Unbinding a second time throws.
        unbinder.unbind();
    }
    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // The load-failure state retries from page 1; the no-products state goes back.
        if(error_type==0){
            int ID=getActivity().getIntent().getIntExtra("ID",0);
            LogUtils.e(ID);
            presenter.LoadCategory(1,String.valueOf(ID));
        } else if(error_type==1){
            getActivity().finish();
        }
    }

    @Override
    public void showMessage(int error) {
        srl.setRefreshing(false);
        // Once content exists, an error only stops the refresh indicator and leaves the lists in
        // place.
        if(responseCategory==null) {
            error_type=error;
            // 0: loading failed, 1: no products
            if (error == 0) {
                tvMessage.setText("Unable to load. Please try again.");
                btnMessage.setText("Try Again");
            } else if (error == 1) {
                tvMessage.setText("No Product!");
                btnMessage.setText("Go Back");
            }
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void addContent(ResponseCategory response) {
        // The page advances only when products came back. After page 2 the next pull asks for page
        // 3. An empty page keeps the same number for the next pull.
        if (response.getCategoryProducts().size() > 0) {
            page++;
            categoryProductAdapter.add(response.getCategoryProducts());
        }
        showContent();
    }

    @Override
    public void refreshContent(ResponseCategory response) {
        if(response!=null){
            responseCategory=response;
            subCategoryAdapter.setDataset(responseCategory.getProductSubCategories());
            subCategoryProductAdapter.setDataset(responseCategory.getSubCategoryProducts());
            categoryProductAdapter.setDataset(responseCategory.getCategoryProducts());
            // The refresh loaded page 1, so the next bottom pull fetches page 2.
            page=2;
        }
        showContent();
    }

    @Override
    public void databaseContent(ResponseCategory response) {
        // page is past 1 once the network's page 1 has been shown; a later cached copy is dropped.
        if(page>1) return;
        if(response!=null){
            // Cached data replaces the lists but leaves the page counter as it is.
            responseCategory=response;
            subCategoryAdapter.setDataset(responseCategory.getProductSubCategories());
            subCategoryProductAdapter.setDataset(responseCategory.getSubCategoryProducts());
            categoryProductAdapter.setDataset(responseCategory.getCategoryProducts());
        }
        showContent();
    }

    @Override
    public void showContent() {
        srl.setRefreshing(false);
        // Content is revealed when the category has products or sub-categories. A stored copy
        // with neither leaves the progress view; the network's page 1 with neither (page is past
        // 1 then) drops the response, so showMessage shows the no-products message.
        if(responseCategory != null && (responseCategory.getCategoryProducts().size() > 0 || responseCategory.getProductSubCategories().size() > 0)){
            progressBar.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        } else if(responseCategory != null && page > 1){
            responseCategory = null;
            showMessage(1);
        }
    }

    @Override
    public void showProgress() {
        // The full-screen progress view appears only before any data has arrived. A later reload
        // uses the pull indicator instead.
        if(responseCategory==null){
            srl.setRefreshing(false);
            progressBar.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }
}
