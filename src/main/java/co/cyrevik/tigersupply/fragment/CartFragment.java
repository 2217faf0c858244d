/*
 * Shows the cart as a RecyclerView list and switches between the list, a spinner and a message
 * panel as a CartPresenter reports results. Each onResume asks the presenter for the cart, and the
 * answers come back through showContent, showProgress and showMessage. Tapping an item opens its
 * packs; a long press starts a contextual action mode whose delete actions remove rows through the
 * data manager and then update the adapter. Checkout goes through a confirm dialog to the
 * presenter; the progress dialog from showProgressDialog closes in hideProgressDialog or when the
 * view is destroyed.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import co.cyrevik.tigersupply.activity.CartPackActivity;
import co.cyrevik.tigersupply.adapter.CartProductAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.CartProduct;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.CartPresenter;
import co.cyrevik.tigersupply.view.CartMVPView;
import co.cyrevik.tigersupply.viewholder.CartProductViewHolder;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements CartMVPView, CartProductViewHolder.ClickListener{

    @BindView(R.id.rv)
    RecyclerView rv;

    CartProductAdapter cartProductAdapter;
    @BindView(R.id.linearCart)
    LinearLayout llCart;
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
    @Nullable
    Unbinder unbinder;
    /**
     * Records which message state is showing, 0 for a load failure and 1 for an empty cart;
     * ActionClick reads it to choose what the button does.
     */
    int error_type=0;
    ProgressDialog dialog;


    /**
     * Holds the last list passed to showContent. onItemClicked and the delete action index it with
     * adapter positions, so it must hold the same rows in the same order as the adapter.
     */
    List<CartProduct> cartProductList = new ArrayList<>();

    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        return fragment;
    }

    private CartPresenter presenter;
    private ActionModeCallback actionModeCallback = new ActionModeCallback();
    /**
     * Non-null only while the contextual selection mode is active; onDestroyActionMode resets it
     * to null.
     */
    private ActionMode actionMode;

    /**
     * Returns the host activity as the context, which is null once the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives from onCreate to onDestroy, longer than the view. Its callbacks
        // touch bound views, so they must arrive between onCreateView and onDestroyView, or
        // find the views gone (showMessage(int) then does nothing).
        presenter = new CartPresenter();
        presenter.attachView(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        unbinder = ButterKnife.bind(this, view);

        rv.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        cartProductAdapter = new CartProductAdapter(this);
        rv.setAdapter(cartProductAdapter);
        rv.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that changes to its items do not alter its own size,
        // so it need not lay out the list box again on each change.
        rv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(manager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the cart is refreshed each time the fragment returns to the
        // foreground, for example after another screen closes.
        presenter.getCartProduct();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a checkout dialog that is still showing when the view goes away.
        if (dialog != null) dialog.dismiss();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // The empty-cart state (type 1, "Go Shopping") finishes the host activity; the
        // load-failure state (type 0, "Try Again") loads the cart again.
        if (error_type == 1) {
            getActivity().finish();
        } else if (error_type == 0) {
            presenter.getCartProduct();
        }
    }

    @OnClick(R.id.cvCheckout)
    void checkOutCart() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure to checkout?")
                .setPositiveButton("Checkout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.ProductCheckOut();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create().show();
    }

    @Override
    public void showContent(List<CartProduct> cartProductList) {
        this.cartProductList = cartProductList;
        // An empty list switches to the "No product in cart." state instead of showing an empty
        // list.
        if(cartProductList.size() > 0) {
            cartProductAdapter.setDataset(cartProductList);
            llCart.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            showMessage(1);
        }
    }

    @Override
    public void showProgressDialog() {
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Checking out...");
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Expects showProgressDialog to have run first, because dialog is only assigned there.
        dialog.dismiss();
    }

    @Override
    public void showProgress() {
        // The spinner replaces the content only when nothing is listed yet, so a reload over a
        // filled list keeps the list visible.
        if (cartProductAdapter.getDataset().size() < 1) {
            progressBar.setVisibility(View.VISIBLE);
            llCart.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int error_type) {
        // A checkout answered after the view went finds no views; its caller still empties the
        // cart.
        if (tvMessage == null) return;
        this.error_type = error_type;
        if (error_type == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (error_type == 1) {
            // The empty-cart state also clears the adapter, so a later showProgress finds size 0
            // and shows the spinner.
            cartProductAdapter.removeAll();
            tvMessage.setText("No product in cart.");
            btnMessage.setText("Go Shopping");
        }
        // Every type ends with the message panel shown, including a type other than 0 or 1, which
        // keeps the previous texts.
        llCart.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClicked(int position) {
        // While selection mode is on, a tap toggles the row; otherwise it opens CartPackActivity
        // with the row's product id as the "ID" extra.
        if (actionMode != null) {
            toggleSelection(position);
        } else {
            Intent intent = new Intent(getActivity(), CartPackActivity.class);
            intent.putExtra("ID",cartProductList.get(position).getProduct().getId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // The first long press starts the action mode, and every long press also toggles its row,
        // so a long press on a selected row unselects it.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position);
        return true;
    }

    private void toggleSelection(int position) {
        cartProductAdapter.toggleSelection(position);
        int count = cartProductAdapter.getSelectedItemCount();

        // Deselecting the last row finishes the mode, which runs onDestroyActionMode and sets
        // actionMode back to null; for example, a count of 1 drops to 0 on toggle and the mode
        // ends.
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
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed; the title set in
            // toggleSelection is the only update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // delete the selected cart products
                    for (int i = cartProductAdapter.getSelectedItems().size() - 1; i >= 0; i--) {
                        App.get().getDataManager().deleteCartProduct(cartProductList.get(cartProductAdapter.getSelectedItems().get(i)).getId());
                        LogUtils.e(cartProductAdapter.getSelectedItems().get(i));
                    }
                    cartProductAdapter.removeSelected();
                    // If nothing is left, the empty-cart panel replaces the list.
                    if (cartProductAdapter.getDataset().size() < 1) {
                        showMessage(1);
                    }
                    mode.finish();
                    return true;

                case R.id.action_delete_all:
                    // delete all Cart Product
                    App.get().getDataManager().deleteAllCart();
                    cartProductAdapter.removeAll();
                    showMessage(1);
                    mode.finish();
                    return true;

                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, whether by an action, by the close button or by the
            // selection dropping to zero, so highlights are cleared whenever the mode ends.
            cartProductAdapter.clearSelection();
            actionMode = null;
        }
    }
}
