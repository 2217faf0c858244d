/*
 * Shows one favourite product in a RecyclerView row. bind loads the thumbnail through Glide and
 * sets the name, summary, currency unit and locale-grouped minimum price. The constructor runs
 * ButterKnife binding before it attaches tap handlers to the card. Taps go to the ClickListener as
 * layout positions.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.Product;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;

public class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.container) CardView containerFav;
    @BindView(R.id.img) ImageView img;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvSubCategory)
    TextView tvBrand;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.tvQty) TextView tvQty;

    @BindView(R.id.selected_overlay)
    View selectedOverlay;
    /**
     * The product last passed to bind, which bind then reads from.
     */
    private Product product;
    /**
     * May be null. Taps are then ignored, and long clicks return false.
     */
    private ClickListener listener;

    public FavouriteViewHolder(View view, ClickListener listener) {
        super(view);
        // This fills containerFav, so it must run before the listeners are set on it.
        ButterKnife.bind(this, view);
        this.listener = listener;
        containerFav.setOnClickListener(this);
        containerFav.setOnLongClickListener(this);
    }

    public void bind(Product p) {
        this.product = p;
        // The placeholder shows while loading, fitCenter keeps the whole image inside the view,
        // and dontAnimate avoids a fade when a recycled row gets a new image.
        Glide.with(img.getContext())
                .load(product.getThumbImage())
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.img_placeholder)
                .into(img);
        tvName.setText(product.getName());
        // The description view shows the product's summary text.
        tvDescription.setText(product.getSummary());
        tvCurrency.setText(product.getCurrencyUnit());
        // getMinPrice() must be non-null and a plain int once trimmed, or parseInt throws. When it
        // is empty, tvPrice is cleared.
        if (!TextUtils.isEmpty(product.getMinPrice().trim()))
            tvPrice.setText(NumberFormat.getInstance().format(Integer.parseInt(product.getMinPrice().trim())));
        else
            tvPrice.setText("");
    }



    /**
     * Gives callers this row's overlay view.
     */
    public View getSelectedOverlay() {
        return selectedOverlay;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClicked(getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            return listener.onItemLongClicked(getLayoutPosition());
        }
        return false;
    }

    /**
     * Implemented by the list's owner to be told which row was tapped.
     */
    public interface ClickListener {
        void onItemClicked(int position);

        boolean onItemLongClicked(int position);
    }
}
