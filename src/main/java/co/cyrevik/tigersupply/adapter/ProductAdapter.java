package co.cyrevik.tigersupply.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.viewholder.ProductViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain product list. setDataset replaces the rows and add appends a further page.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * The adapter's own copy, so add never changes a list the caller still holds.
     */
    List<Product> dataset = new ArrayList<>();
    AppCompatActivity mActivity;

    public ProductAdapter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public List<Product> getDataset() {
        return dataset;
    }

    public void setDataset(List<Product> _dataset) {
        this.dataset = _dataset != null ? new ArrayList<>(_dataset) : new ArrayList<Product>();
        notifyDataSetChanged();
    }

    public void add(List<Product> _dataset) {
        if (_dataset == null || _dataset.isEmpty()) return;
        dataset.addAll(_dataset);
        // A full change, not a range insert: the callers' lists have fixed size and wrap_content
        // height, and only a full change makes them measure again and grow.
        notifyDataSetChanged();
    }

    public Product getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(mActivity, getItem(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

}
