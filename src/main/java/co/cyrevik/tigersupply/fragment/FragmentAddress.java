/*
 * Shows and edits a user's two addresses, each a set of address, region and city inputs with its
 * own save and remove button. A presenter created in onCreate loads the user when each view is
 * built and answers through showAddress, which stores the user and fills the slots that have an
 * id. Save validates one slot and then adds or updates through the presenter, depending on whether
 * that slot has an id. Remove asks for confirmation before calling the presenter. Until a user has
 * arrived, save and remove only show a login toast.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.presenter.AddressPresenter;
import co.cyrevik.tigersupply.view.AddressMVPView;

public class FragmentAddress extends BaseFragment implements AddressMVPView {

    /**
     * These fields are set by ButterKnife in onCreateView and nulled by unbind in onDestroyView.
     * They are null in between, which is what the tilAddress1 == null guards test.
     */
    @BindView(R.id.tilAddress1_fragment_address) TextInputLayout tilAddress1;
    @BindView(R.id.tilRegion1_fragment_address) TextInputLayout tilRegion1;
    @BindView(R.id.tilCity1_fragment_address) TextInputLayout tilCity1;
    @BindView(R.id.btnSave1_fragment_address) Button btnSave1;
    @BindView(R.id.tilAddress2_fragment_address) TextInputLayout tilAddress2;
    @BindView(R.id.tilRegion2_fragment_address) TextInputLayout tilRegion2;
    @BindView(R.id.tilCity2_fragment_address) TextInputLayout tilCity2;
    @BindView(R.id.btnSave2_fragment_address) Button btnSave2;

    /**
     * Holds the result of the latest bind. onDestroyView uses it to clear the fields.
     */
    Unbinder unbinder;
    /**
     * A new dialog is made in each onCreateView, so this always refers to the dialog for the
     * current view.
     */
    ProgressDialog dialog;

    private AddressPresenter presenter;

    /**
     * Slot numbers passed to presenter.addAddress and removeAddress. They also appear in the
     * delete dialog title.
     */
    final int FIRST_ADDRESS = 1, SECOND_ADDRESS = 2;

    /**
     * The last user delivered to showAddress while views were bound. Its slot ids decide between
     * add, update and remove.
     */
    User user = null;


    public static FragmentAddress newInstance() {
        return new FragmentAddress();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which getActivity gives as null when the fragment is not
        // attached.
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter lives from onCreate to onDestroy, so it outlives view recreation; the view
        // fields it drives are rebound in each onCreateView. An answer that comes while there is
        // no view still stores the user, and leaves the fields alone.
        presenter = new AddressPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_address, container, false);

        // Binding has to come before anything below touches the view fields.
        unbinder = ButterKnife.bind(this, rootView);

        dialog = new ProgressDialog(getActivity());

        // The fetch is started after binding so that its answer, delivered to showAddress, finds
        // the fields in place.
        presenter.getAddress();

        return rootView;
    }

    /**
     * A slot counts as stored only when its id is non-null. An empty slot gets a toast and no
     * dialog.
     */
    @OnClick(R.id.btnRemove1_fragment_address) void RemoveAddress1(){
        if(user != null){
            if(user.getFirstAddress().getId() != null)
                showDeleteDialog(FIRST_ADDRESS);
            else
                Toast.makeText(getActivity(), "No address to remove!", Toast.LENGTH_SHORT).show();
        }
        else Toast.makeText(getActivity(), "Please login!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSave1_fragment_address) void SaveAddress1(){
        // All three fields are checked before returning, so every error shows at once, and fields
        // that are now valid lose their old error. Example: address "12 Main", empty region, empty
        // city gives two errors and no presenter call.
        boolean error = false;

        if (TextUtils.isEmpty(tilAddress1.getEditText().getText().toString())) {
            tilAddress1.setError("Invalid address!");
            error = true;
        } else {
            tilAddress1.setError(null);
        }
        if (TextUtils.isEmpty(tilRegion1.getEditText().getText().toString())) {
            tilRegion1.setError("Invalid region.");
            error = true;
        } else {
            tilRegion1.setError(null);
        }

        if (TextUtils.isEmpty(tilCity1.getEditText().getText().toString())) {
            tilCity1.setError("Invalid city.");
            error = true;
        } else {
            tilCity1.setError(null);
        }

        if(error) return;

        // An existing address is updated, otherwise a new one is added
        if(user != null){
            // The id is passed as a string, so id 42 becomes "42". A null id instead adds the text
            // to slot FIRST_ADDRESS.
            if(user.getFirstAddress().getId() != null)
                presenter.updateAddress(String.valueOf(user.getFirstAddress().getId()),
                        tilAddress1.getEditText().getText().toString(),
                        tilRegion1.getEditText().getText().toString(),
                        tilCity1.getEditText().getText().toString());
            else
                presenter.addAddress(FIRST_ADDRESS,
                        tilAddress1.getEditText().getText().toString(),
                        tilRegion1.getEditText().getText().toString(),
                        tilCity1.getEditText().getText().toString());
        }
        else Toast.makeText(getActivity(), "Please login!!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnRemove2_fragment_address) void RemoveAddress2(){
        if(user != null){
            if(user.getSecondAddress().getId() != null)
                showDeleteDialog(SECOND_ADDRESS);
            else
                Toast.makeText(getActivity(), "No address to remove!", Toast.LENGTH_SHORT).show();
        }
        else Toast.makeText(getActivity(), "Please login!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same rules as SaveAddress1, applied to the second slot.
     */
    @OnClick(R.id.btnSave2_fragment_address) void SaveAddress2(){
        boolean error = false;

        if (TextUtils.isEmpty(tilAddress2.getEditText().getText().toString())) {
            tilAddress2.setError("Invalid address!");
            error = true;
        } else {
            tilAddress2.setError(null);
        }

        if (TextUtils.isEmpty(tilRegion2.getEditText().getText().toString())) {
            tilRegion2.setError("Invalid region.");
            error = true;
        } else {
            tilRegion2.setError(null);
        }

        if (TextUtils.isEmpty(tilCity2.getEditText().getText().toString())) {
            tilCity2.setError("Invalid city.");
            error = true;
        } else {
            tilCity2.setError(null);
        }

        if(error) return;

        if(user != null){
            // Same choice for the second slot, with SECOND_ADDRESS used when adding.
            if(user.getSecondAddress().getId() != null)
                presenter.updateAddress(String.valueOf(user.getSecondAddress().getId()),
                        tilAddress2.getEditText().getText().toString(),
                        tilRegion2.getEditText().getText().toString(),
                        tilCity2.getEditText().getText().toString());
            else
                presenter.addAddress(SECOND_ADDRESS,
                        tilAddress2.getEditText().getText().toString(),
                        tilRegion2.getEditText().getText().toString(),
                        tilCity2.getEditText().getText().toString());
        }
        else Toast.makeText(getActivity(), "Please login!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * type is FIRST_ADDRESS or SECOND_ADDRESS, so the title reads, for example, "Remove ADDRESS -
     * 2?". The presenter is only called on Remove. Cancel has no listener and just closes the
     * dialog.
     */
    public void showDeleteDialog(final Integer type){
        new AlertDialog.Builder(getActivity())
                .setTitle("Remove ADDRESS - " + type + "?")
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        presenter.removeAddress(type);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddress(User user) {
        // When the answer arrives with no bound view, this returns before anything else, so
        // this.user keeps its earlier value.
        if (tilAddress1 == null) return;

        // Clearing first means a slot with a null id shows empty instead of text from an earlier
        // user or from typing.
        removeAddress();

        this.user = user;

        // Only slots with an id are filled. The other slot stays blank from the clear above.
        if(user.getFirstAddress().getId() != null){
            tilAddress1.getEditText().setText(user.getFirstAddress().getAddress());
            tilRegion1.getEditText().setText(user.getFirstAddress().getRegion());
            tilCity1.getEditText().setText(user.getFirstAddress().getCity());
        }
        if(user.getSecondAddress().getId() != null){
            tilAddress2.getEditText().setText(user.getSecondAddress().getAddress());
            tilRegion2.getEditText().setText(user.getSecondAddress().getRegion());
            tilCity2.getEditText().setText(user.getSecondAddress().getCity());
        }
    }

    @Override
    public void removeAddress() {
        // The same guard as showAddress. After unbind, all six fields are null together.
        if (tilAddress1 == null) return;
        tilAddress1.getEditText().setText("");
        tilRegion1.getEditText().setText("");
        tilCity1.getEditText().setText("");
        tilAddress2.getEditText().setText("");
        tilRegion2.getEditText().setText("");
        tilCity2.getEditText().setText("");
    }

    @Override
    public void showProgressDialog(String message) {
        // Reuses the one dialog built in onCreateView and replaces its message each time.
        dialog.setMessage(message);
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so that it stops calling back into this
        // fragment first.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed so it does not stay on screen past its view. unbind then nulls
        // the fields, so later presenter callbacks stop at the null guards.
        dialog.dismiss();
        unbinder.unbind();
    }
}
