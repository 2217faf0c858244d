/*
 * Shows a sign-up form, checks its five inputs locally and hands valid data to a SignUpPresenter,
 * then reacts to the presenter through the SignUpMVPView callbacks. The presenter is created and
 * attached in onCreate and detached in onDestroy. The bound views and the progress dialog are
 * rebuilt in each onCreateView and released in onDestroyView. A click on the sign-up button runs
 * SignUp. showProgress opens the dialog, and showMessage or finish dismiss it, with finish also
 * closing the host activity with RESULT_OK.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.helper.Validator;
import co.cyrevik.tigersupply.presenter.SignUpPresenter;
import co.cyrevik.tigersupply.view.SignUpMVPView;

public class FragmentSignUp extends BaseFragment implements SignUpMVPView {
    @BindView(R.id.tilUsername)
    TextInputLayout tilUsername;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.tilConfirmPassword)
    TextInputLayout tilConfirmPassword;
    /**
     * Recreated with each view in onCreateView and dismissed in onDestroyView.
     */
    ProgressDialog dialog;
    @BindView(R.id.tilPhone)
    TextInputLayout tilPhone;
    /**
     * Returned by ButterKnife.bind; unbinding it nulls the five layout fields and detaches the
     * button listener.
     */
    Unbinder unbinder;
    private SignUpPresenter presenter;

    public static FragmentSignUp newInstance() {
        FragmentSignUp fragment = new FragmentSignUp();
        return fragment;
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SignUpPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        // Binding must come before any method reads the til fields, because SignUp dereferences
        // all five.
        unbinder = ButterKnife.bind(this, view);
        dialog = new ProgressDialog(getActivity());
        return view;
    }

    @OnClick(R.id.btnSignUp)
    void SignUp() {
        // Every field is checked even after an earlier failure, so each invalid input shows its
        // own error at once; setError(null) clears a message left from a previous attempt.
        boolean isError = false;
        if (!Validator.isUsernameValid(tilUsername.getEditText().getText().toString())) {
            tilUsername.setError("Invalid username.");
            isError = true;
        } else {
            tilUsername.setError(null);
        }
        if (!Validator.isEmailValid(tilEmail.getEditText().getText().toString())) {
            tilEmail.setError("Invalid email.");
            isError = true;
        } else {
            tilEmail.setError(null);
        }

        if (!Validator.isPasswordValid(tilPassword.getEditText().getText().toString())) {
            tilPassword.setError("Invalid password.(Password must be at least 8 character)");
            isError = true;
        } else {
            tilPassword.setError(null);
        }
        // Exact string equality is used, so a password of "abc" and a confirmation of "abc " count
        // as different.
        if (!tilConfirmPassword.getEditText().getText().toString().equals(tilPassword.getEditText().getText().toString())) {
            tilConfirmPassword.setError("Password do not match.");
            isError = true;
        } else {
            tilConfirmPassword.setError(null);
        }
        // The phone is only checked for being empty; any non-empty text passes.
        if (TextUtils.isEmpty(tilPhone.getEditText().getText().toString())) {
            tilPhone.setError("Invalid phone.");
            isError = true;
        } else {
            tilPhone.setError(null);
        }
        // The presenter is called only when all five checks passed.
        if (!isError) {
            // Arguments go in the order email, password, confirmation, username and phone,
            // followed by two single-space strings.
            presenter.SignUp(
                    tilEmail.getEditText().getText().toString(),
                    tilPassword.getEditText().getText().toString(),
                    tilConfirmPassword.getEditText().getText().toString(),
                    tilUsername.getEditText().getText().toString(),
                    tilPhone.getEditText().getText().toString(),
                    " ",
                    " ");
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with attachView in onCreate, so the presenter outlives each view recreation.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a showing dialog from outliving the view it was opened over,
        // before the bindings are cleared.
        dialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        dialog.setMessage("Signing up...");
        dialog.show();
    }

    @Override
    public void showMessage(String str) {
        // Dismisses any open progress dialog first, then shows the text as a short Toast.
        if (dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if (dialog.isShowing())
            dialog.dismiss();
        // The result is set before finish, so a caller that used startActivityForResult receives
        // RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
