/*
 * Shows a sub category's name in a card and opens SubCategoryActivity for it when the card is
 * tapped. The click listener is set once in the constructor but reads mActivity and subCategory,
 * which bind replaces each time the holder is reused, so a tap opens the category last bound.
 */
package co.cyrevik.tigersupply.viewholder;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.SubCategoryActivity;
import co.cyrevik.tigersupply.data.model.SubCategory;

public class SubCategoryViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.cv)
    CardView cv;

    AppCompatActivity mActivity;

    SubCategory subCategory;

    public SubCategoryViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);


        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it  = new Intent(mActivity, SubCategoryActivity.class);
                // SubCategoryActivity receives the id under "ID" and the name under "Name". bind
                // must have run before a tap, or these fields are unset.
                it.putExtra("ID" ,subCategory.getId());
                it.putExtra("Name" ,subCategory.getName());
                mActivity.startActivity(it);
            }
        });

    }


    public void bind(AppCompatActivity activity, SubCategory subCategory)
    {
        this.mActivity = activity;
        this.subCategory = subCategory;

        tv.setText(this.subCategory.getName());

    }
}
