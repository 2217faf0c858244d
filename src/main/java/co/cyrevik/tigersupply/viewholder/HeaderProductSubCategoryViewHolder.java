/*
 * Header row that shows a category's sub-categories as a two-column grid, filled by bind through
 * one SubCategoryAdapter kept per holder.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.adapter.SubCategoryAdapter;
import co.cyrevik.tigersupply.data.model.SubCategory;

import java.util.List;

/**
 * Header row of a category list: the category's sub-categories in a two-column grid.
 */
public class HeaderProductSubCategoryViewHolder extends RecyclerView.ViewHolder {

    RecyclerView rv;
    SubCategoryAdapter adapter;

    public HeaderProductSubCategoryViewHolder(View itemView) {
        super(itemView);
        rv = (RecyclerView) itemView.findViewById(R.id.rv);
        // With nested scrolling off, the inner grid moves with the outer list instead of scrolling
        // on its own.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
    }

    public void bind(AppCompatActivity activity, List<SubCategory> subCategories) {
        // Created on the first bind and reused on later binds, so only the dataset changes; the
        // activity from that first bind stays in use.
        if (adapter == null) {
            adapter = new SubCategoryAdapter(activity);
            rv.setAdapter(adapter);
        }
        adapter.setDataset(subCategories);
    }
}
