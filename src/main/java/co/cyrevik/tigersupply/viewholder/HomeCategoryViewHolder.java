/*
 * Home screen category card: bind stores the category and the activity, and a tap on the card view
 * uses both to open CategoryActivity.
 */
package co.cyrevik.tigersupply.viewholder;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.CategoryActivity;
import co.cyrevik.tigersupply.data.model.Category;

/**
 * One home category card. A tap opens CategoryActivity with the extras "ID" and "Name", as the
 * side menu does.
 */
public class HomeCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView tv;
    AppCompatActivity mActivity;
    Category category;

    public HomeCategoryViewHolder(View itemView) {
        super(itemView);
        tv = (TextView) itemView.findViewById(R.id.tv);
        // The listener sits on the cv card, not on itemView, so only taps on the card open the
        // category.
        itemView.findViewById(R.id.cv).setOnClickListener(this);
    }

    public void bind(AppCompatActivity activity, Category category) {
        this.mActivity = activity;
        this.category = category;
        tv.setText(category.getName());
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that comes before the first bind.
        if (category == null) return;
        Intent it = new Intent(mActivity, CategoryActivity.class);
        // getId returns Integer, so this call picks the Serializable overload of putExtra.
        it.putExtra("ID", category.getId());
        it.putExtra("Name", category.getName());
        mActivity.startActivity(it);
    }
}
