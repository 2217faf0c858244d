/*
 * Binds Product objects to horizontal home-page cards showing a thumbnail, name and minimum price.
 * setDataset swaps in the caller's list and redraws every card. Each ViewHolder keeps the Product
 * it last bound, so its click listener, attached once at creation, posts whichever Product the
 * card currently shows on the App bus.
 */
package co.cyrevik.tigersupply.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.data.model.Product;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Horizontal product cards on the home page. A tap posts the Product on the app bus, and
 * SideMenuPresenter opens its detail page.
 */
public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before the first setDataset; setDataset keeps the caller's
     * list itself rather than a copy.
     */
    ArrayList<Product> dataset = new ArrayList<>();
    AppCompatActivity mActivity;

    public HomeProductAdapter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public ArrayList<Product> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<Product> _dataset) {
        // A null argument becomes a fresh empty list, so getItemCount and getItem never meet null.
        this.dataset = _dataset != null ? _dataset : new ArrayList<Product>();
        notifyDataSetChanged();
    }

    public Product getItem(int position) {
        // Like ArrayList.get, throws IndexOutOfBoundsException for a position outside 0 to size
        // minus one.
        return dataset.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;
        TextView tvName;
        TextView tvPrice;
        /**
         * Overwritten on every bind because RecyclerView reuses holders for different rows;
         * onClick reads it at tap time.
         */
        Product product;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            itemView.setOnClickListener(this);
        }

        void bind(Product p) {
            product = p;
            // Shows img_placeholder while the thumbnail loads and skips Glide's fade; loading into
            // the same ImageView replaces a recycled card's earlier request.
            Glide.with(img.getContext())
                    .load(product.getThumbImage())
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.drawable.img_placeholder)
                    .into(img);
            tvName.setText(product.getName());
            // A null minimum price counts as empty, and surrounding spaces are trimmed first, so "
            // 1500 " still parses below.
            String price = product.getMinPrice() != null ? product.getMinPrice().trim() : "";
            if (TextUtils.isEmpty(price)) {
                // Clearing the text matters because a recycled card may still show the previous
                // row's price.
                tvPrice.setText("");
            } else {
                try {
                    // Whole numbers get the device locale's grouping, e.g. "1500" becomes "1,500"
                    // in an English locale; text like "12.50" or a value beyond the long range
                    // throws and is shown as it came.
                    price = NumberFormat.getInstance().format(Long.parseLong(price));
                } catch (NumberFormatException ignored) {
                }
                // The currency unit, when present, goes before the price with one space: unit "U"
                // and price "1500" show "U 1,500"; with no unit only the number shows.
                tvPrice.setText(product.getCurrencyUnit() != null ? product.getCurrencyUnit() + " " + price : price);
            }
        }

        @Override
        public void onClick(View v) {
            // A holder tapped before its first bind has no product, so nothing is posted.
            if (product != null) {
                App.getAppBus().post(product);
            }
        }
    }
}
