/*
 * Sign-in screen fragment with two routes: an email and password form checked locally before
 * SignInPresenter is called, and a Facebook login whose token is handed to the same presenter. The
 * presenter lives from onCreate to onDestroy. The views, the ProgressDialog, the Facebook callback
 * manager and the token tracker are created in onCreateView and released in onDestroyView. The
 * Facebook result reaches the callback only because onActivityResult forwards it to the callback
 * manager. On success, finish marks the host activity RESULT_OK and closes it.
 */
package co.cyrevik.tigersupply.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.ResetPasswordActivity;
import co.cyrevik.tigersupply.activity.SignUpActivity;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.helper.Validator;
import co.cyrevik.tigersupply.presenter.SignInPresenter;
import co.cyrevik.tigersupply.view.SignInMVPView;

import com.apkfuns.logutils.LogUtils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

public class FragmentSignIn extends BaseFragment implements SignInMVPView {
    private SignInPresenter presenter;

    Unbinder unbinder;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.btnForget)
    Button btnForget;
    @BindView(R.id.img_show)
    ImageView imgShow;

    ProgressDialog dialog;

    @BindView(R.id.lbtn)
    LoginButton lbtnFacebook;

    private CallbackManager mCallbackManager;
    private AccessTokenTracker mAccessTokenTracker;

    /**
     * Both fields are checked before returning, so the user sees every error at once, and a valid
     * field has any earlier error cleared. The presenter is called only when neither check failed.
     */
    @OnClick(R.id.btnSignIn)
    void SignIn() {
        boolean errors = false;
        if (!Validator.isEmailValid(tilEmail.getEditText().getText().toString())) {
            tilEmail.setError("Invalid email address.");
            errors = true;
        } else {
            tilEmail.setError(null);
        }

        if (!Validator.isPasswordValid(tilPassword.getEditText().getText().toString())) {
            tilPassword.setError("Invalid password.");
            errors = true;
        } else {
            tilPassword.setError(null);
        }

        if (errors) {
            return;
        }

        presenter.SignIn(tilEmail.getEditText().getText().toString(), tilPassword.getEditText().getText().toString());
    }

    @OnClick(R.id.tvSignUp)
    void SignUp() {
        // Nobody has signed in, so the host activity ends without RESULT_OK before the sign-up
        // screen is started.
        getActivity().finish();
        startActivity(new Intent(getActivity(), SignUpActivity.class));
    }

    /**
     * Unlike SignUp, this leaves the host activity open, so returning from the reset screen lands
     * back here.
     */
    @OnClick(R.id.btnForget)
    void forgetPassword() {
        startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
    }

    /**
     * Forwards the tap to the Facebook LoginButton, so its own login flow runs and the callback
     * registered in onCreateView handles the result.
     */
    @OnClick(R.id.cvFacebook)
    void LoginWithFacebook() {
        lbtnFacebook.performClick();
    }

    public static FragmentSignIn newInstance() {
        FragmentSignIn fragment = new FragmentSignIn();
        return fragment;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SignInPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin, container, false);
        unbinder = ButterKnife.bind(this, view);
        dialog = new ProgressDialog(getActivity());

        // A new callback manager is made each time the view is created. onActivityResult forwards
        // to the latest one, so it must exist before any login can complete.
        mCallbackManager = CallbackManager.Factory.create();
        lbtnFacebook.setReadPermissions(
                "email",
                "public_profile",
                "user_friends");

        // Registering the fragment makes the login result come back through this fragment's
        // onActivityResult, where it is passed to mCallbackManager.
        lbtnFacebook.setFragment(this);

        // Callback registration
        lbtnFacebook.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LogUtils.e("facebook:onSuccess:" + loginResult);
                presenter.LoginWithFacebook(AccessToken.getCurrentAccessToken().getToken());
                LogUtils.e("Token", loginResult.getAccessToken().toString());
            }

            // Cancel and error only log, so the user gets no message for them; only success
            // reaches the presenter.
            @Override
            public void onCancel() {
                LogUtils.d("facebook:onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                LogUtils.d("facebook:onError", exception);
            }
        });

        // Constructing the tracker starts it. Its change handler is empty, and onDestroyView stops
        // it.
        mAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
            }
        };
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
        // The progress dialog is dismissed so that one still showing does not outlive the view,
        // and the tracker is stopped so that it stops listening for token changes.
        dialog.dismiss();
        mAccessTokenTracker.stopTracking();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        dialog.setMessage("Signing in...");
        dialog.show();
    }

    /**
     * Left empty, so the progress dialog stays up until showMessage or finish dismisses it.
     */
    @Override
    public void showContent() {

    }

    @Override
    public void showMessage(String error) {
        if (dialog.isShowing())
            dialog.dismiss();
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if (dialog.isShowing())
            dialog.dismiss();
        // Setting RESULT_OK before finishing lets a caller that started the host for a result tell
        // a completed sign-in from the SignUp exit.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
