/*
 * Shows sub-sub-categories in a RecyclerView, inflating item_sub_sub_category per row;
 * SubSubCategoryViewHolder gets the adapter's activity and the item on every bind and handles the
 * display and taps. setDataset swaps the list and redraws all rows.
 */
package co.cyrevik.tigersupply.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.SubSubCategory;
import co.cyrevik.tigersupply.viewholder.SubSubCategoryViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Plain list of sub-sub-categories; a tap opens that entry (see SubSubCategoryViewHolder).
 */
public class SubSubCategoryAdapter extends RecyclerView.Adapter<SubSubCategoryViewHolder> {

    /**
     * Starts as an immutable empty list, so nothing is shown and no row can be added until
     * setDataset runs.
     */
    List<SubSubCategory> dataset = Collections.emptyList();
    AppCompatActivity mActivity;

    public SubSubCategoryAdapter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public List<SubSubCategory> getDataset() {
        return dataset;
    }

    public void setDataset(List<SubSubCategory> _dataset) {
        // Stores the caller's list by reference; a null argument falls back to the empty list,
        // keeping getItemCount safe from null.
        this.dataset = _dataset != null ? _dataset : Collections.<SubSubCategory>emptyList();
        notifyDataSetChanged();
    }

    public SubSubCategory getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public SubSubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_sub_category, parent, false);
        return new SubSubCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubSubCategoryViewHolder holder, int position) {
        // Each bind hands over the activity as well as the item, which the holder needs to open
        // that entry.
        holder.bind(mActivity, getItem(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

}
