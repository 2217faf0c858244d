/*
 * Shows cart products in a selectable RecyclerView list. A row's overlay is visible when
 * SelectableAdapter reports its position as selected, and the view holders get the click listener
 * passed to the constructor. setDataset replaces the whole list and redraws. removeSelected and
 * removeAll edit that same list and notify one removal per row, so the list given to setDataset
 * must be modifiable.
 */
package co.cyrevik.tigersupply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.CartProduct;
import co.cyrevik.tigersupply.helper.SelectableAdapter;
import co.cyrevik.tigersupply.viewholder.CartProductViewHolder;

import com.apkfuns.logutils.LogUtils;

import java.util.Collections;
import java.util.List;

public class CartProductAdapter extends SelectableAdapter<CartProductViewHolder> {

    List<CartProduct> dataset = Collections.emptyList();
    private CartProductViewHolder.ClickListener clickListener;

    public CartProductAdapter(CartProductViewHolder.ClickListener clickListener){
        this.clickListener=clickListener;
    }

    public List<CartProduct> getDataset() {
        return dataset;
    }

    public void setDataset(List<CartProduct> _dataset) {
        this.dataset = _dataset;
        notifyDataSetChanged();
    }

    public CartProduct getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public CartProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false);
        return new CartProductViewHolder(view,clickListener);
    }

    @Override
    public void onBindViewHolder(CartProductViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.getSelectedOverlay().setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public void removeSelected() {
        LogUtils.e(dataset.size());
        // Processes selected positions from the last entry to the first. If they are sorted
        // ascending, each removal leaves the positions still to come unchanged; for example,
        // selecting 1 and 4 removes 4 and then 1.
        for (int i= getSelectedItems().size() -1; i >= 0; i--) {
            dataset.remove(dataset.get(getSelectedItems().get(i)));
            notifyItemRemoved(getSelectedItems().get(i));
            LogUtils.e(getSelectedItems().get(i));
        }
        LogUtils.e(dataset.size());
    }
    public void removeAll() {
        // Removing from the back keeps every remaining index in range. For example, four rows are
        // removed as 3, 2, 1, 0, with one notification each.
        for (int i = dataset.size() - 1; i >= 0; i--) {
            dataset.remove(dataset.get(i));
            notifyItemRemoved(i);
        }
    }

}
