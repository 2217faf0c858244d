/*
 * Shows one cart entry of a product in a RecyclerView row. bind loads the product's thumbnail
 * through Glide and fills in the name, description, currency unit and locale-grouped minimum
 * price. The constructor binds views with ButterKnife before it attaches click and long-click
 * handlers to the card. Taps are forwarded to the ClickListener with the row's layout position.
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
import co.cyrevik.tigersupply.data.model.CartProduct;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;

public class CartProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The whole-row card. It is the only view with tap handlers.
     */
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
     * The entry last passed to bind. bind reads the product from it after assigning it.
     */
    private CartProduct cartProduct;
    /**
     * May be null. Taps are then ignored, and long clicks report that they were not handled.
     */
    private ClickListener listener;

    public CartProductViewHolder(View view, ClickListener listener) {
        super(view);
        // This must come before the listener setup below, because it fills containerFav.
        ButterKnife.bind(this, view);
        this.listener = listener;
        containerFav.setOnClickListener(this);
        containerFav.setOnLongClickListener(this);
    }

    public void bind(CartProduct p) {
        this.cartProduct = p;
        // The request is started from img's own context. The placeholder shows until the thumbnail
        // arrives, fitCenter scales the image to fit inside the view, and dontAnimate swaps the
        // image in with no fade.
        Glide.with(img.getContext())
                .load(cartProduct.getProduct().getThumbImage())
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.img_placeholder)
                .into(img);
        tvName.setText(cartProduct.getProduct().getName());
        tvDescription.setText(cartProduct.getProduct().getDescription());
        // The currency unit has its own view, so the price text below holds only the grouped
        // number.
        tvCurrency.setText(cartProduct.getProduct().getCurrencyUnit());
        // getMinPrice() must be non-null and a plain int once trimmed, or this throws. "25000"
        // shows as "25,000" in a comma locale. When it is empty, tvPrice is cleared.
        if (!TextUtils.isEmpty(cartProduct.getProduct().getMinPrice().trim()))
            tvPrice.setText(NumberFormat.getInstance().format(Integer.parseInt(cartProduct.getProduct().getMinPrice().trim())));
        else
            tvPrice.setText("");
    }



    /**
     * Exposes this row's overlay view to callers.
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
     * Receives taps by row position from whoever owns the list.
     */
    public interface ClickListener {
        void onItemClicked(int position);

        boolean onItemLongClicked(int position);
    }
}
