/*
 * Shows home-screen categories as a plain RecyclerView list, binding each Category together with
 * the activity given at construction. The list starts empty, and setDataset swaps in a new one and
 * redraws all rows. Positions map one-to-one to list indices.
 */
package co.cyrevik.tigersupply.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.viewholder.HomeCategoryViewHolder;

import java.util.Collections;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryViewHolder> {

    List<Category> dataset = Collections.emptyList();
    AppCompatActivity mActivity;

    public HomeCategoryAdapter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public List<Category> getDataset() {
        return dataset;
    }

    public void setDataset(List<Category> _dataset) {
        this.dataset = _dataset;
        notifyDataSetChanged();
    }

    public Category getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public HomeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false);
        return new HomeCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeCategoryViewHolder holder, int position) {
        // The holder receives the activity passed to the constructor, not the parent's context
        // that was used for inflation.
        holder.bind(mActivity, getItem(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

}
