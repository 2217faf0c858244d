/*
 * Shows favourite products in a RecyclerView whose rows can be selected through SelectableAdapter.
 * A selected position shows its row's overlay, and row clicks reach the listener handed to the
 * constructor. setDataset swaps in a new list and redraws all rows. removeSelected and removeAll
 * delete from that list in place, notifying each removed position.
 */
package co.cyrevik.tigersupply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.SelectableAdapter;
import co.cyrevik.tigersupply.viewholder.FavouriteViewHolder;

import com.apkfuns.logutils.LogUtils;

import java.util.Collections;
import java.util.List;

public class FavouriteAdapter extends SelectableAdapter<FavouriteViewHolder> {

    List<Product> dataset = Collections.emptyList();
    private FavouriteViewHolder.ClickListener clickListener;

    public FavouriteAdapter(FavouriteViewHolder.ClickListener clickListener){
        this.clickListener=clickListener;
    }

    public List<Product> getDataset() {
        return dataset;
    }

    public void setDataset(List<Product> _dataset) {
        this.dataset = _dataset;
        notifyDataSetChanged();
    }

    public Product getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite, parent, false);
        return new FavouriteViewHolder(view,clickListener);
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        holder.bind(getItem(position));
        holder.getSelectedOverlay().setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public void removeSelected() {
        LogUtils.e(dataset.size());
        // Iterates the selected positions backwards. If they are in ascending order, deleting
        // later rows first keeps earlier positions valid; for example, the selection 0, 2 removes
        // row 2 and then row 0.
        for (int i= getSelectedItems().size() -1; i >= 0; i--) {
            dataset.remove(dataset.get(getSelectedItems().get(i)));
            notifyItemRemoved(getSelectedItems().get(i));
            LogUtils.e(getSelectedItems().get(i));
        }
        LogUtils.e(dataset.size());
    }
    public void removeAll() {
        // Clears the list from the last index down, so two rows are removed as positions 1 and
        // then 0.
        for (int i = dataset.size() - 1; i >= 0; i--) {
            dataset.remove(dataset.get(i));
            notifyItemRemoved(i);
        }
    }

}
