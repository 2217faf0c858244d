package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import co.cyrevik.tigersupply.data.model.SubSubCategory;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.SubSubCategoryPresenter;
import co.cyrevik.tigersupply.view.SubSubCategoryMVPView;

import com.apkfuns.logutils.LogUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Fragment listing a sub-subcategory's products as one paged list. Cached content is shown first,
 * then network pages are requested.
 */
public class SubSubCategoryFragment extends BaseFragment implements SubSubCategoryMVPView {

    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;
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

    private SubSubCategoryPresenter presenter;

    ProductAdapter adapter;
    /**
     * 0 means the last load failed, and 1 means no products. ActionClick retries on 0, goes back on 1.
     */
    int error_type = 0;
    /**
     * Next page for a bottom pull. refreshContent sets it to 2 after page 1 loads, and addContent
     * advances it only when a page brought products.
     */
    int page = 1;

    /**
     * Stays null until the first non-null cached or network response. While null, errors and
     * progress take over the whole screen. A network page 1 with nothing to show sets it back to
     * null.
     */
    SubSubCategory subSubCategory = null;

    public static SubSubCategoryFragment newInstance() {
        return new SubSubCategoryFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SubSubCategoryPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subsubcategory, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        // Falls back to 0 when the launching intent has no "ID" extra.
        final int subSubCategory_ID = getActivity().getIntent().getIntExtra("ID", 0);
        String title= getActivity().getIntent().getStringExtra("Name");
        tv.setText(title);

        LogUtils.e(subSubCategory_ID);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull appends the next page. A top pull reloads page 1, which replaces
                // the list.
                if(direction == SwipyRefreshLayoutDirection.BOTTOM){
                    LogUtils.e(String.valueOf(page)+"Load More");
                    presenter.LoadSubSubCategory(page,String.valueOf(subSubCategory_ID));
                }else if(direction == SwipyRefreshLayoutDirection.TOP){
                    presenter.LoadSubSubCategory(1,String.valueOf(subSubCategory_ID));
                }
            }
        });


        rv.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new ProductAdapter((AppCompatActivity) getActivity());
        rv.setAdapter(adapter);
        // Nested scrolling is disabled so the list does not take scroll gestures from its
        // scrolling parent.
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);

        // Cached content is requested before the network page. databaseContent leaves page
        // unchanged, and drops a copy that lands after page 1. A new view after the first starts
        // from page 1 too, since its list starts empty.
        presenter.LoadDatabase(subSubCategory_ID);
        presenter.LoadSubSubCategory(1,String.valueOf(subSubCategory_ID));
        // Posted so the spinner is switched on after the view has been attached and laid out.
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
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // Every bound view field is null after this; the presenter was detached above.
        unbinder.unbind();
    }

    @OnClick(R.id.btnMessage)
    void ActionClick(){
        // The load-failure state retries; the no-products state goes back. The ID is re-read
        // from the intent, with 0 if it is absent.
        if(error_type == 0){
            final int subSubCategory_ID = getActivity().getIntent().getIntExtra("ID", 0);
            LogUtils.e(subSubCategory_ID);
            presenter.LoadSubSubCategory(page,String.valueOf(subSubCategory_ID));
        } else if(error_type == 1){
            getActivity().finish();
        }
    }
    @Override
    public void showMessage(int error_type) {
        srl.setRefreshing(false);
        // Once any content is shown, an error only stops the spinner and keeps the list.
        if(subSubCategory == null){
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
    public void addContent(SubSubCategory subSubCategory) {
        // The response is only appended, never stored. An empty page leaves page unchanged, so it
        // is asked for again.
        if(subSubCategory.getProducts().size() > 0) {
            page++;
            adapter.add(subSubCategory.getProducts());
        }
        showContent();
    }

    @Override
    public void refreshContent(SubSubCategory subSubCategory) {
        // A null response keeps whatever is already displayed.
        if(subSubCategory != null) {
            this.subSubCategory = subSubCategory;
            adapter.setDataset(this.subSubCategory.getProducts());
            page = 2;
        }
        showContent();
    }

    @Override
    public void databaseContent(SubSubCategory subSubCategory) {
        // page is past 1 once the network's page 1 has been shown; a later cached copy is dropped.
        if(page > 1) return;
        if(subSubCategory != null) {
            this.subSubCategory = subSubCategory;
            adapter.setDataset(this.subSubCategory.getProducts());
        }
        showContent();
    }

    @Override
    public void showContent() {
        srl.setRefreshing(false);
        // The list shows only when the stored response has at least one product. A stored copy
        // with none leaves the progress view; the network's page 1 with none (page is past 1
        // then) drops the response for the no-products message.
        if (subSubCategory != null && subSubCategory.getProducts().size() > 0) {
            progressBar.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        } else if (subSubCategory != null && page > 1) {
            subSubCategory = null;
            showMessage(1);
        }
    }
    @Override
    public void showProgress() {
        // The full-screen progress shows only before the first content.
        if (subSubCategory == null) {
            srl.setRefreshing(false);
            progressBar.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

}
