/*
 * Screen fragment that asks for an email address, hands a valid one to ResetPasswordPresenter, and
 * then reflects the presenter's progress through the ResetPasswordMVPView callbacks. The presenter
 * is created and attached in onCreate and detached in onDestroy. The views and the ProgressDialog
 * exist only between onCreateView and onDestroyView, so the callbacks that touch dialog assume a
 * view has been created. A successful reset shows a notice whose button closes the host activity.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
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
import co.cyrevik.tigersupply.helper.Validator;
import co.cyrevik.tigersupply.presenter.ResetPasswordPresenter;
import co.cyrevik.tigersupply.view.ResetPasswordMVPView;

public class FragmentResetPassword extends BaseFragment implements ResetPasswordMVPView {
    private ResetPasswordPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.btnReset)
    Button btnReset;

    ProgressDialog dialog;

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public static FragmentResetPassword newInstance() {
        FragmentResetPassword fragment = new FragmentResetPassword();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        dialog = new ProgressDialog(getActivity());
        return view;
    }

    /**
     * Runs on btnReset clicks through the generated binder. An invalid address sets an inline
     * error and stops. A valid one first clears any earlier error and is then sent, so a stale
     * message does not stay under a corrected entry.
     */
    @OnClick(R.id.btnReset)
    void ResetPassword() {
        boolean errors = false;
        if (!Validator.isEmailValid(tilEmail.getEditText().getText().toString())) {
            tilEmail.setError("Invalid email address.");
            errors = true;
        } else {
            tilEmail.setError(null);
        }

        if (errors) {
            return;
        }

        presenter.resetPassword(tilEmail.getEditText().getText().toString());
    }


    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The dialog is dismissed before unbinding so that a progress dialog still on screen does not
     * outlive the fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        dialog.setMessage("Resetting password...");
        dialog.show();
    }

    @Override
    public void showContent() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void showMessage(String error) {
        if (dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses the progress dialog, then shows a notice. Tapping its button finishes the host
     * activity rather than just closing the notice.
     */
    @Override
    public void finish() {
        if (dialog.isShowing())
            dialog.dismiss();
        new AlertDialog.Builder(getActivity())
                .setMessage("Password reset link has been sent to your email. Please reset the password using this link and sign in again.")
                .setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                }).create().show();
    }
}
