/*
 * Lists a category's products under a header row, and adds a loading row at the bottom while more
 * items are fetched. A scroll listener watches the last visible position; near the end it calls
 * the load-more listener, marks loading and stops listening. The caller supplies new data through
 * setResponseCategory and calls setLoaded, which clears the loading state and resumes listening.
 */
package co.cyrevik.tigersupply.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.ResponseCategory;
import co.cyrevik.tigersupply.helper.OnLoadMoreListener;
import co.cyrevik.tigersupply.viewholder.HeaderProductSubCategoryViewHolder;
import co.cyrevik.tigersupply.viewholder.LoadingViewHolder;
import co.cyrevik.tigersupply.viewholder.ProductViewHolder;

public class CategoryLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_LOADING = 2;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * One row of slack: loading starts once the last visible position plus this value reaches the
     * item count.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    ResponseCategory responseCategory = new ResponseCategory();
    RecyclerView mRecyclerView;
    AppCompatActivity mActivity;
    LinearLayoutManager linearLayoutManager;

    public CategoryLoadMoreAdapter(AppCompatActivity activity, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mActivity = activity;
        // The RecyclerView must already have a LinearLayoutManager when this adapter is built, or
        // this cast throws.
        linearLayoutManager = (LinearLayoutManager) mRecyclerView
                .getLayoutManager();
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public ResponseCategory getResponseCategory() {
        return responseCategory;
    }

    public void setResponseCategory(ResponseCategory _responseCategory) {
        this.responseCategory = _responseCategory;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, positions 1 to n are products, and n+1 is the loading row.
        // With 10 products the loading row sits at 11, a position that exists only while
        // getItemCount counts it.
        if (position == 0) return VIEW_TYPE_HEADER;
        else if (position == responseCategory.getCategoryProducts().size()+1) return VIEW_TYPE_LOADING;
        else return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            viewHolder = new HeaderProductSubCategoryViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.header_category, viewGroup, false));
        } else if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = new ProductViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_product, viewGroup, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            viewHolder = new LoadingViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_loading, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderProductSubCategoryViewHolder) {
            ((HeaderProductSubCategoryViewHolder) viewHolder).bind(mActivity,responseCategory.getProductSubCategories());
        } else if (viewHolder instanceof ProductViewHolder) {
            ((ProductViewHolder) viewHolder).bind(mActivity,responseCategory.getCategoryProducts().get(position - 1));
        } else if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header and the products, plus one loading row while loading: 10 products give
        // 11 rows, or 12 while loading. A null product list gives 0, so not even the header is
        // shown.
        if(!isLoading) return responseCategory.getCategoryProducts()!=null ?responseCategory.getCategoryProducts().size() + 1 : 0;
        else return responseCategory.getCategoryProducts()!=null ? responseCategory.getCategoryProducts().size() + 2 : 0;
    }

    public void setLoaded() {
        isLoading = false;
        notifyDataSetChanged();
        // The scroll listener removed when loading began is attached again, so the next scroll to
        // the end can trigger another load.
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisibleItem = linearLayoutManager
                    .findLastVisibleItemPosition();
            if (!isLoading
                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                    // Detached so that scrolling during the fetch cannot fire onLoadMore again;
                    // setLoaded reattaches it.
                    mRecyclerView.removeOnScrollListener(onScrollListener);
                }
                // This is set even when no listener is registered, which stops further checks
                // until setLoaded. The loading row it adds is announced like setLoaded's change.
                isLoading = true;
                notifyDataSetChanged();
            }
        }
    };

}
