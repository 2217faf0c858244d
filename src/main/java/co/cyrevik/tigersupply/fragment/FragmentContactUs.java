/*
 * Collects a name, email, phone and comment, checks each with Validator, and sends them through
 * ContactUsPresenter. While a request runs, showProgress swaps the form for a progress bar.
 * showDialog swaps it back and shows the presenter's message with an OK button that closes the
 * hosting activity. The presenter is attached whenever a view exists and detached when it is torn
 * down, in step with ButterKnife binding and unbinding the views.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.helper.Validator;
import co.cyrevik.tigersupply.presenter.ContactUsPresenter;
import co.cyrevik.tigersupply.view.ContactUsMVPView;

public class FragmentContactUs extends BaseFragment implements ContactUsMVPView {

    @BindView(R.id.tilName) TextInputLayout tilName;
    @BindView(R.id.tilEmail) TextInputLayout tilEmail;
    @BindView(R.id.tilComment) TextInputLayout tilComment;
    @BindView(R.id.tilPhone) TextInputLayout tilPhone;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.scrollView) NestedScrollView nestedScrollView;

    @Nullable Unbinder unbinder;

    private ContactUsPresenter presenter;


    public static FragmentContactUs newInstance() {
        return new FragmentContactUs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is made once per fragment instance and outlives each view.
        presenter = new ContactUsPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, null);
        unbinder = ButterKnife.bind(this, view);
        // onDestroyView detaches the presenter, so it is attached again here for every new view.
        // On the first view this repeats the attach from onCreate.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind nulls the views it would otherwise drive.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showDialog(String message) {

        // Reverses showProgress so the form is back on screen under the result dialog.
        nestedScrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        new AlertDialog.Builder(getActivity())
                .setTitle(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK finishes the hosting activity, so the whole screen closes, not just
                        // the dialog.
                        getActivity().finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showProgress() {
        // The form is hidden while the request runs, so it cannot be edited or submitted again
        // until showDialog restores it.
        nestedScrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {

    }

    @OnClick(R.id.cvSubmit)
    void SubmitContactUs(){
        // Every field is checked before returning, so all errors appear together. The comment is
        // checked with the same isUsernameValid rule as the name.
        boolean error = false;

        if (!Validator.isUsernameValid(tilName.getEditText().getText().toString())) {
            tilName.setError("Invalid username.");
            error = true;
        } else {
            tilName.setError(null);
        }
        if (!Validator.isEmailValid(tilEmail.getEditText().getText().toString())) {
            tilEmail.setError("Invalid email.");
            error = true;
        } else {
            tilEmail.setError(null);
        }

        if (!Validator.isPhoneValid(tilPhone.getEditText().getText().toString())) {
            tilPhone.setError("Invalid phone.");
            error = true;
        } else {
            tilPhone.setError(null);
        }

        if (!Validator.isUsernameValid(tilComment.getEditText().getText().toString())) {
            tilComment.setError("Invalid comment or suggestion.");
            error = true;
        } else {
            tilComment.setError(null);
        }

        if(error) return;

        // Arguments go in the order name, phone, email, comment, which differs from the order the
        // fields are checked. The presenter's parameter order must match this.
        presenter.SubmitContactUs(tilName.getEditText().getText().toString(),
                tilPhone.getEditText().getText().toString(),
                tilEmail.getEditText().getText().toString(),
                tilComment.getEditText().getText().toString());
    }
}
