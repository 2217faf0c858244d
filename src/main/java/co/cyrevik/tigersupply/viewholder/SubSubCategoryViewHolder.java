/*
 * Shows a sub-sub category's name in a card and opens SubSubCategoryActivity for it when the card
 * is tapped. The click listener is set once in the constructor but reads mActivity and
 * subSubCategory, which bind replaces each time the holder is reused, so a tap opens the entry
 * last bound.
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
import co.cyrevik.tigersupply.activity.SubSubCategoryActivity;
import co.cyrevik.tigersupply.data.model.SubSubCategory;

public class SubSubCategoryViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.cv)
    CardView cv;
    AppCompatActivity mActivity;
    SubSubCategory subSubCategory;
    public SubSubCategoryViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);

        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it  = new Intent(mActivity, SubSubCategoryActivity.class);
                // SubSubCategoryActivity receives the id under "ID" and the name under "Name".
                // bind must have run before a tap, or these fields are unset.
                it.putExtra("ID" ,subSubCategory.getId());
                it.putExtra("Name" ,subSubCategory.getName());
                mActivity.startActivity(it);
            }
        });

    }


    public void bind(AppCompatActivity activity, SubSubCategory subSubCategory)
    {
        this.mActivity = activity;
        this.subSubCategory = subSubCategory;

        tv.setText(this.subSubCategory.getName());

    }
}
