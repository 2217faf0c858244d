/*
 * Shows one cart entry of a pack in a RecyclerView row. bind copies the pack's optional attributes
 * into label rows and shows the quantity. When a price is set, it also shows the unit price and
 * the line total, grouped by the default locale's NumberFormat. The constructor binds the views
 * through ButterKnife before it registers click and long-click handlers on the card, because
 * containerFav is null until binding. Both kinds of tap go to the ClickListener with the holder's
 * layout position. getSelectedOverlay exposes the overlay view to callers.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.CartPack;

import java.text.NumberFormat;

public class CartPackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * The card covering the whole row. It is the only view given click handlers, so a tap anywhere
     * on it reaches onClick or onLongClick.
     */
    @BindView(R.id.container) CardView containerFav;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.tvColor) TextView tvColor;
    @BindView(R.id.tvCapacity) TextView tvCapacity;
    @BindView(R.id.tvSize) TextView tvSize;
    @BindView(R.id.tvCountry) TextView tvCountry;
    @BindView(R.id.tvEngine) TextView tvEngine;
    @BindView(R.id.tvAlternator) TextView tvAlternator;
    @BindView(R.id.tvQty) TextView tvQty;
    @BindView(R.id.tvTotal) TextView tvTotal;
    @BindView(R.id.llColor) LinearLayout llColor;
    @BindView(R.id.llSize) LinearLayout llSize;
    @BindView(R.id.llCountry) LinearLayout llCountry;
    @BindView(R.id.llEngine) LinearLayout llEngine;
    @BindView(R.id.llAlternator) LinearLayout llAlternator;
    @BindView(R.id.llCapacity) LinearLayout llCapacity;
    @BindView(R.id.llPrice) LinearLayout llPrice;
    @BindView(R.id.llQty) LinearLayout llQty;
    @BindView(R.id.llTotal) LinearLayout llTotal;

    @BindView(R.id.selected_overlay)
    View selectedOverlay;
    /**
     * Set on every bind. The rest of bind reads the pack through this field, so it must be
     * assigned first.
     */
    private CartPack cartPack;
    /**
     * May be null. The tap handlers then do nothing, and a long click reports that it was not
     * handled.
     */
    private ClickListener listener;

    public CartPackViewHolder(View view, ClickListener listener) {
        super(view);
        // This must run before the setOn...Listener calls below, because it is what fills
        // containerFav.
        ButterKnife.bind(this, view);
        this.listener = listener;
        containerFav.setOnClickListener(this);
        containerFav.setOnLongClickListener(this);
    }

    /**
     * An attribute row is visible only when its text is non-empty, and hidden otherwise, so a
     * recycled row shows no attribute of the pack it held before. TextUtils.isEmpty treats null
     * as empty.
     */
    public void bind(CartPack p) {
        this.cartPack = p;

        if (!TextUtils.isEmpty(cartPack.getPack().getColor())) {
            llColor.setVisibility(View.VISIBLE);
            tvColor.setText(cartPack.getPack().getColor());
        } else {
            llColor.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cartPack.getPack().getSizeWeight())) {
            llSize.setVisibility(View.VISIBLE);
            tvSize.setText(cartPack.getPack().getSizeWeight());
        } else {
            llSize.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cartPack.getPack().getCountryOfOrigin())) {
            llCountry.setVisibility(View.VISIBLE);
            tvCountry.setText(cartPack.getPack().getCountryOfOrigin());
        } else {
            llCountry.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cartPack.getPack().getEngineModel())) {
            llEngine.setVisibility(View.VISIBLE);
            tvEngine.setText(cartPack.getPack().getEngineModel());
        } else {
            llEngine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cartPack.getPack().getAlternatorModel())) {
            llAlternator.setVisibility(View.VISIBLE);
            tvAlternator.setText(cartPack.getPack().getAlternatorModel());
        } else {
            llAlternator.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cartPack.getPack().getCapacity())) {
            llCapacity.setVisibility(View.VISIBLE);
            tvCapacity.setText(cartPack.getPack().getCapacity());
        } else {
            llCapacity.setVisibility(View.GONE);
        }

        // getPrice() must be non-null and, once trimmed, parse as an int, or trim or parseInt
        // throws. For example, price " 1500 " with currency unit "Rs" shows "Rs 1,500" in a
        // comma-grouping locale.
        if (!TextUtils.isEmpty(cartPack.getPack().getPrice().trim())) {
            tvPrice.setText(cartPack.getCurrency_unit() + " " + NumberFormat.getInstance()
                    .format(Integer.parseInt(cartPack.getPack().getPrice().trim())));
        }
        // The quantity is shown as a plain decimal with no locale grouping, unlike the price and
        // the total.
        tvQty.setText(String.valueOf(cartPack.getQty()));
        // The total is unit price times getQty() in long arithmetic. Price "1500" with qty 3 gives
        // the unit then "4,500".
        if (!TextUtils.isEmpty(cartPack.getPack().getPrice().trim())) {
            // Widening to long before multiplying matters for large values. Price 2000000 with qty
            // 2000 gives 4000000000, which is above the int maximum of 2147483647 and would wrap
            // in int arithmetic.
            tvTotal.setText(cartPack.getCurrency_unit() + " " + NumberFormat.getInstance()
                    .format((long) Integer.parseInt(cartPack.getPack().getPrice().trim()) * cartPack.getQty()));
        }
    }



    /**
     * Lets callers change the overlay view of this row directly.
     */
    public View getSelectedOverlay() {
        return selectedOverlay;
    }

    /**
     * getLayoutPosition is the row's position as last laid out. It can differ from the adapter
     * position while adapter changes are waiting to be laid out.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClicked(getLayoutPosition());
        }
    }

    /**
     * Returns the listener's answer, so the listener decides whether the long click consumes the
     * event. With no listener, false lets the event carry on.
     */
    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            return listener.onItemLongClicked(getLayoutPosition());
        }
        return false;
    }

    /**
     * Implemented by the list's owner to receive taps by row position. onItemLongClicked returns
     * true when it has handled the long click.
     */
    public interface ClickListener {
        void onItemClicked(int position);

        boolean onItemLongClicked(int position);
    }
}
