/*
 * Shows sub-categories in a RecyclerView, inflating item_sub_category for each row and leaving
 * display and tap handling to SubCategoryViewHolder, which receives the adapter's activity along
 * with the item on every bind. setDataset replaces the list and redraws every row.
 */
package co.cyrevik.tigersupply.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.viewholder.SubCategoryViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Plain list of sub-categories; a tap opens that entry (see SubCategoryViewHolder).
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryViewHolder> {

    /**
     * Immutable and empty until setDataset, so the list reports no rows before data arrives.
     */
    List<SubCategory> dataset = Collections.emptyList();
    AppCompatActivity mActivity;

    public SubCategoryAdapter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public List<SubCategory> getDataset() {
        return dataset;
    }

    public void setDataset(List<SubCategory> _dataset) {
        // The caller's list is kept, not copied; null becomes the empty list so getItemCount never
        // sees null.
        this.dataset = _dataset != null ? _dataset : Collections.<SubCategory>emptyList();
        notifyDataSetChanged();
    }

    public SubCategory getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        // The activity is passed on each bind so the holder can start the next screen when tapped.
        holder.bind(mActivity, getItem(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

}
