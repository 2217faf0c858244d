/*
 * Shows the signed-in user's favourite products in a list, with a spinner while loading and a
 * message panel with one action button for the error, empty and signed-out states. A
 * FavouritePresenter created in onCreate does the loading and deleting and reports back through
 * the FavouriteMVPView methods here. onResume asks it for the list only when the data manager
 * reports a logged-in user. Long-pressing a row opens a contextual action mode in which taps
 * toggle selection, and its delete actions pass products to the presenter, whose removeItems
 * callback updates the adapter and ends the mode. error_type records which message is showing, so
 * the button knows what to do.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.adapter.FavouriteAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.FavouritePresenter;
import co.cyrevik.tigersupply.view.FavouriteMVPView;
import co.cyrevik.tigersupply.viewholder.FavouriteViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavouriteFragment extends BaseFragment implements FavouriteMVPView, FavouriteViewHolder.ClickListener {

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
     * Set only by showProgressDialog; onDestroyView dismisses it if one was ever made.
     */
    ProgressDialog dialog;
    /**
     * Non-null exactly while the contextual selection mode is open; onItemClicked uses it to
     * choose between toggling selection and opening details.
     */
    private ActionMode actionMode;
    FavouriteAdapter favouriteAdapter;
    Unbinder unbinder;
    /**
     * Which message panel is showing: 0 load failure, 1 empty list, 2 signed out; read by
     * ActionClick.
     */
    int error_type = 0;
    /**
     * Starts as an empty immutable list, so the adapter built in onCreateView has a non-null
     * dataset before the first load.
     */
    List<Product> favouriteList = Collections.emptyList();
    private FavouritePresenter presenter;

    private ActionModeCallback actionModeCallback = new ActionModeCallback();
    public static final int REQUEST_LOGIN = 1234;


    public FavouriteFragment() {
        // Required empty public constructor
    }

    public static FavouriteFragment newInstance() {
        FavouriteFragment fragment = new FavouriteFragment();
        return fragment;
    }

    /**
     * Returns the hosting activity, so this is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives view recreation. onCreateView
        // attaches it to each view and onDestroyView detaches it.
        presenter = new FavouritePresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        rv.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        favouriteAdapter = new FavouriteAdapter(this);
        // showContent writes results into the adapter only, not into favouriteList, so each
        // recreated view starts from favouriteList until the presenter delivers again.
        favouriteAdapter.setDataset(favouriteList);
        rv.setAdapter(favouriteAdapter);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen reloads the list; a signed-out
        // user sees the panel with the log-in button instead.
        if (App.get().getDataManager().userLoggedIn()) {
            presenter.GetFavouriteProductList();
        } else {
            showMessage(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        if (dialog != null) dialog.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the sign-in screen that ActionClick starts triggers this
        // reload.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            presenter.GetFavouriteProductList();
        }
    }

    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // Type 0 retries the load; type 2 opens sign-in and waits for its result under
        // REQUEST_LOGIN.
        if (error_type == 0) {
            presenter.GetFavouriteProductList();
        } else if (error_type == 1) {

        } else if (error_type == 2) {
            Intent goLogin = new Intent(getActivity(), SignInActivity.class);
            startActivityForResult(goLogin, REQUEST_LOGIN);
        }
    }

    @Override
    public void showProgressDialog() {
        // Each call builds a new dialog and overwrites the field, so hideProgressDialog dismisses
        // only the latest one.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Deleting...");
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void showContent(List<Product> products) {
        // A null or empty result leaves the adapter and the visible panel as they were.
        if (products != null && products.size() > 0) {
            favouriteAdapter.setDataset(products);
            progressBar.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeItems(boolean deleteAll) {
        if (deleteAll) {
            favouriteAdapter.removeAll();
        } else {
            favouriteAdapter.removeSelected();
        }
        // Once removal leaves the adapter empty, the panel switches to "No Favourite" with the Go
        // Shopping button.
        if (favouriteAdapter.getDataset().size() < 1) {
            showMessage(1);
        }
        // Ending the mode triggers onDestroyActionMode, which clears the selection and resets
        // actionMode. If the user closed the mode first, the selection is gone, so the list is
        // loaded again instead.
        if (actionMode != null) actionMode.finish();
        else presenter.GetFavouriteProductList();
    }

    @Override
    public void showProgress() {
        // The spinner replaces the list only when no rows are loaded, so a reload over existing
        // rows keeps them visible.
        if (favouriteAdapter.getDataset().size() < 1) {
            progressBar.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int type) {
        // Stored before the texts change so the button's next tap matches the panel; an unknown
        // type still hides the list and shows the panel with its previous texts.
        error_type = type;
        if (type == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (type == 1) {
            tvMessage.setText("No Favourite");
            btnMessage.setText("Go Shopping");
        } else if (type == 2) {
            tvMessage.setText("User not Log in.");
            btnMessage.setText("Log in");
        }
        rv.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClicked(int position) {
        // While the action mode is open a tap selects instead of navigating; otherwise the id of
        // the product at that adapter row opens the detail screen.
        if (actionMode != null) {
            toggleSelection(position);
        } else {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("ID", favouriteAdapter.getDataset().get(position).getId());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Only the first long press opens the mode; later ones toggle like a tap. The cast
        // requires the host activity to be an AppCompatActivity.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        }

        toggleSelection(position);

        return true;
    }

    /**
     * The selected count drives the mode: selecting rows 0 and 3 titles it "2 selected", and
     * deselecting both brings the count to 0 and finishes it. Callers must ensure actionMode is
     * non-null: onItemLongClicked sets it first and onItemClicked checks it.
     */
    private void toggleSelection(int position) {
        favouriteAdapter.toggleSelection(position);
        int count = favouriteAdapter.getSelectedItemCount();

        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count) + " selected");
            actionMode.invalidate();
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {

        @SuppressWarnings("unused")
        private final String TAG = ActionModeCallback.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed on this pass.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // Selected positions are turned into products before the request; the rows
                    // themselves leave the adapter only when the presenter calls removeItems.
                    List<Product> temp = new ArrayList<>();
                    for (int i : favouriteAdapter.getSelectedItems()) {
                        temp.add(favouriteAdapter.getDataset().get(i));
                    }
                    presenter.deleteFromFavourite(false, temp);
                    return true;
                case R.id.action_delete_all:
                    // Passes the adapter's own dataset list rather than a copy.
                    presenter.deleteFromFavourite(true, favouriteAdapter.getDataset());
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, whether from an action, the back button or the count
            // reaching zero, so the selection and actionMode are reset together.
            favouriteAdapter.clearSelection();
            actionMode = null;
        }
    }
}
