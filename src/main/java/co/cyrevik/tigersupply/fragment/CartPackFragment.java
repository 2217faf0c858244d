/*
 * Shows the packs of one cart product and lets the user delete some or all of them. onCreateView
 * reads the product id from the activity intent's "ID" extra (0 if it is missing), sets up the
 * list and asks the presenter to load. The presenter answers through showProgress, showContent and
 * showMessage, which switch between three areas: the scrolling content, the progress bar and the
 * message panel. A long press starts an action mode for multi-selection, and its delete actions
 * write through the App data manager. The presenter lives from onCreate to onDestroy; the view
 * bindings live from onCreateView to onDestroyView.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.adapter.CartPackAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.CartPackPresenter;
import co.cyrevik.tigersupply.view.CartPackMVPView;
import co.cyrevik.tigersupply.viewholder.CartPackViewHolder;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CartPackFragment extends BaseFragment implements CartPackMVPView, CartPackViewHolder.ClickListener {

    /**
     * Takes no arguments; the product id comes from the activity intent, not from fragment
     * arguments.
     */
    public static CartPackFragment newInstance() {
        return new CartPackFragment();
    }
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.linearMessage)
    LinearLayout linearMessage;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    /**
     * Null until onCreateView binds the views; onDestroyView checks it.
     */
    @Nullable
    Unbinder unbinder;
    /**
     * Written by showMessage(int) and read by ActionClick: 0 means loading failed, 1 means the
     * cart is empty. It starts at 0, so a button click before any message reloads.
     */
    int error_type = 0;
    /**
     * Set by showContent; when the last pack is deleted, the delete action removes the product
     * with this id from the cart.
     */
    Product product = null;
    /**
     * Packs last delivered by showContent; the delete action finds pack ids here by the adapter's
     * selected positions, so the order must match the adapter dataset.
     */
    List<CartPack> cartPackList = new ArrayList<>();
    CartPackAdapter cartPackAdapter;
    /**
     * A new dialog is made on each showProgressDialog call; hideProgressDialog dismisses the
     * latest one.
     */
    ProgressDialog dialog;
    /**
     * Non-null only while the selection action mode runs; onDestroyActionMode resets it.
     */
    private ActionMode actionMode;
    private CartPackPresenter presenter;
    private ActionModeCallback actionModeCallback = new ActionModeCallback();

    /**
     * Returns the hosting activity as the context.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, not onCreateView, so the presenter survives view recreation until
        // onDestroy detaches it.
        presenter = new CartPackPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_pack, container, false);
        unbinder = ButterKnife.bind(this, view);

        Intent intent = getActivity().getIntent();
        int id = intent.getIntExtra("ID", 0);

        rv.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        cartPackAdapter = new CartPackAdapter(this);
        rv.setAdapter(cartPackAdapter);
        // Turned off so the list scrolls with the enclosing NestedScrollView instead of by itself.
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mLayoutManager);

        // Loading starts only after the adapter is set, because showProgress reads the adapter's
        // dataset.
        presenter.getCartPack(id);

        return view;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers the case where the views were never bound.
        if (unbinder != null)
            unbinder.unbind();

    }

    /**
     * Uses the error_type stored by showMessage(int): 1 (empty cart) closes the activity; 0
     * (load failed) loads the packs again.
     */
    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // Any error_type other than 0 or 1 makes the button do nothing.
        if (error_type != 0) {
            if (error_type == 1) {
                getActivity().finish();
            }
        } else {
            presenter.getCartPack(getActivity().getIntent().getIntExtra("ID", 0));
        }
    }

    @Override
    public void showContent(Product product, List<CartPack> cartPacks) {
        this.product = product;
        this.cartPackList = cartPacks;

        // An empty pack list shows the empty-cart message (type 1) instead of content.
        if (cartPacks.size() > 0) {
            Glide.with(img.getContext())
                    .load(product.getThumbImage())
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.drawable.img_placeholder)
                    .into(img);

            tvName.setText(product.getName());
            // Falls back to the category name when the product has no sub-category.
            if (product.getSub_category() == null) {
                tvSubCategory.setText(product.getCategory().getName());
            } else {
                tvSubCategory.setText(product.getSub_category().getName());
            }
            tvDescription.setText(product.getDescription());
            tvCurrency.setText(product.getCurrencyUnit());
            // The price is set only when the trimmed minimum price is not blank; it is parsed as
            // an int and grouped for the default locale, so "12500" becomes "12,500" in US
            // English.
            if (!TextUtils.isEmpty(product.getMinPrice().trim())) {
                tvPrice.setText(NumberFormat.getInstance().format(Integer.parseInt(product.getMinPrice().trim())));
            }
            cartPackAdapter.setDataset(cartPacks);
            nsv.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            showMessage(1);
        }
    }

    @Override
    public void showProgressDialog() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Deleting...");
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void showProgress() {
        // The spinner appears only when no rows are shown yet, so a reload keeps an existing list
        // on screen.
        if (cartPackAdapter.getDataset().size() < 1) {
            progressBar.setVisibility(View.VISIBLE);
            nsv.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int error_type) {
        this.error_type = error_type;

        if (error_type == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (error_type == 1) {
            // The empty-cart case also clears the adapter, so a later showProgress shows the
            // spinner again.
            cartPackAdapter.removeAll();
            tvMessage.setText("No product in cart.");
            btnMessage.setText("Go Shopping");
        }
        // For any type the panel is shown, even if it was not 0 or 1; such a type keeps the
        // previous texts.
        nsv.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClicked(int position) {
        // Taps select rows only while the action mode runs; otherwise they do nothing.
        if (actionMode != null) {
            toggleSelection(position);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // The first long press starts the action mode; later ones only toggle rows within it.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity)getActivity()).startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
        return true;
    }

    private void toggleSelection(int position) {
        cartPackAdapter.toggleSelection(position);
        int count = cartPackAdapter.getSelectedItemCount();

        // When the count reaches zero, finishing the mode triggers onDestroyActionMode, which
        // clears the selection and nulls actionMode; otherwise the title shows the count, for
        // example "3 selected".
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count) + " selected");
            actionMode.invalidate();
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the action mode that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // delete all the selected rows
                    for (int i = cartPackAdapter.getSelectedItems().size() - 1; i >= 0; i--) {
                        App.get().getDataManager().deleteCartPack(cartPackList.get(cartPackAdapter.getSelectedItems().get(i)).getId());
                        LogUtils.e(cartPackAdapter.getSelectedItems().get(i));
                    }
                    cartPackAdapter.removeSelected();
                    mode.finish();
                    // When no rows remain, the product itself is removed from the cart, the empty
                    // message is shown and the activity closes.
                    if (cartPackAdapter.getDataset().size() < 1) {
                        App.get().getDataManager().deleteCartProduct(product.getId());
                        showMessage(1);
                        getActivity().finish();
                    }
                    return true;
                case R.id.action_delete_all:
                    // This clears the whole stored cart, not only the packs of this product.
                    App.get().getDataManager().deleteAllCart();
                    cartPackAdapter.removeAll();
                    showMessage(1);
                    mode.finish();
                    getActivity().finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, including the back button, so the selection never
            // outlives the mode.
            cartPackAdapter.clearSelection();
            actionMode = null;
        }
    }
}
