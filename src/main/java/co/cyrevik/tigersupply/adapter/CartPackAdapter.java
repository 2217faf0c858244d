/*
 * Shows cart packs in a RecyclerView with selection support from SelectableAdapter. Each row's
 * overlay is visible when its position is selected, and clicks go to the listener given at
 * construction. The list starts empty and is replaced wholesale by setDataset, which redraws every
 * row. removeSelected and removeAll delete rows from that list and announce each removal.
 */
package co.cyrevik.tigersupply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.helper.SelectableAdapter;
import co.cyrevik.tigersupply.viewholder.CartPackViewHolder;

import com.apkfuns.logutils.LogUtils;

import java.util.Collections;
import java.util.List;

public class CartPackAdapter extends SelectableAdapter<CartPackViewHolder>{

    List<CartPack> dataset = Collections.emptyList();
    private CartPackViewHolder.ClickListener clickListener;

    public CartPackAdapter(CartPackViewHolder.ClickListener clickListener){
        this.clickListener=clickListener;
    }

    public List<CartPack> getDataset() {
        return dataset;
    }

    public void setDataset(List<CartPack> _dataset) {
        this.dataset = _dataset;
        notifyDataSetChanged();
    }

    public CartPack getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public CartPackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_pack, parent, false);
        return new CartPackViewHolder(view,clickListener);
    }

    @Override
    public void onBindViewHolder(CartPackViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.getSelectedOverlay().setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public void removeSelected() {
        LogUtils.e(dataset.size());
        // Walks the selected positions from the last entry back. When they are in ascending order,
        // removing higher positions first keeps the lower ones pointing at the same rows. The
        // selection itself is left unchanged.
        for (int i= getSelectedItems().size() -1; i >= 0; i--) {
            dataset.remove(dataset.get(getSelectedItems().get(i)));
            notifyItemRemoved(getSelectedItems().get(i));
            LogUtils.e(getSelectedItems().get(i));
        }
        LogUtils.e(dataset.size());
    }
    public void removeAll() {
        // Goes from the end so each index is still valid when reached: with three rows it removes
        // positions 2, 1 and 0 in that order.
        for (int i = dataset.size() - 1; i >= 0; i--) {
            dataset.remove(dataset.get(i));
            notifyItemRemoved(i);
        }
    }
}
