/*
 * Lists past orders in a RecyclerView, one row per Order with its number, creation date and
 * product count. The adapter hands its activity to each holder at bind time, and the holder uses
 * it when tapped to start OrderDetailActivity with the order id. setDataset replaces the list
 * wholesale and redraws every row.
 */
package co.cyrevik.tigersupply.adapter;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.OrderDetailActivity;
import co.cyrevik.tigersupply.data.model.Order;

import java.util.Collections;
import java.util.List;

/**
 * One row per past order: its number, date and product count. A tap opens the order detail,
 * which reads the id as a String extra "ID".
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {

    /**
     * The empty list from Collections is immutable, so rows appear only after setDataset; the list
     * passed there is kept as is, not copied.
     */
    List<Order> dataset = Collections.emptyList();
    AppCompatActivity mActivity;

    public OrderHistoryAdapter(AppCompatActivity activity) {
        mActivity = activity;
    }

    public List<Order> getDataset() {
        return dataset;
    }

    public void setDataset(List<Order> _dataset) {
        // Null becomes the shared empty list, so getItemCount never sees null.
        this.dataset = _dataset != null ? _dataset : Collections.<Order>emptyList();
        notifyDataSetChanged();
    }

    public Order getItem(int position) {
        return dataset.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mActivity, getItem(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvOrder;
        TextView tvDate;
        TextView tvCount;
        /**
         * Null until the first bind; it is set together with order, so the order check in onClick
         * covers both.
         */
        AppCompatActivity mActivity;
        Order order;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrder = (TextView) itemView.findViewById(R.id.tvOrder);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvCount = (TextView) itemView.findViewById(R.id.tvCount);
            itemView.setOnClickListener(this);
        }

        void bind(AppCompatActivity activity, Order o) {
            mActivity = activity;
            order = o;
            // Order id 42 shows as "Order #42".
            tvOrder.setText("Order #" + order.getId());
            // A null creation date gives an empty date line rather than keeping a recycled row's
            // old date.
            tvDate.setText(order.getCreatedAt() != null ? order.getCreatedAt() : "");
            int count = order.getProducts() != null ? order.getProducts().size() : 0;
            // Singular only for exactly one: 0 gives "0 products", 1 gives "1 product", 3 gives "3
            // products"; a null product list counts as 0.
            tvCount.setText(count + (count == 1 ? " product" : " products"));
        }

        @Override
        public void onClick(View v) {
            // A holder tapped before any bind has neither order nor activity, so the tap is
            // ignored.
            if (order == null) return;
            Intent it = new Intent(mActivity, OrderDetailActivity.class);
            // The id travels as text, e.g. 42 as "42", because the detail screen reads "ID" as a
            // String extra.
            it.putExtra("ID", String.valueOf(order.getId()));
            mActivity.startActivity(it);
        }
    }
}
