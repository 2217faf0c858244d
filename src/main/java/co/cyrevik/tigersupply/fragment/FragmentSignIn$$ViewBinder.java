/*
 * Wires the sign-in fragment to its layout. bind stores six views as fields and installs debounced
 * listeners that call four click handlers on the target. btnSignIn and btnForget are both fields
 * and click sources. tvSignUp and cvFacebook are click sources only. imgShow and the Facebook
 * login button are fields with no listener here. The returned InnerUnbinder removes the four
 * listeners and nulls the fields, and may be used only once.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

import com.facebook.login.widget.LoginButton;

public class FragmentSignIn$$ViewBinder<T extends FragmentSignIn> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tilEmail = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'"), R.id.tilEmail, "field 'tilEmail'");
    target.tilPassword = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.tilPassword, "field 'tilPassword'"), R.id.tilPassword, "field 'tilPassword'");
    target.imgShow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_show, "field 'imgShow'"), R.id.img_show, "field 'imgShow'");
    // Looked up once, for both the btnSignIn field and the SignIn listener.
    View view = (View) finder.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'SignIn'");
    target.btnSignIn = (Button) finder.castView(view, R.id.btnSignIn, "field 'btnSignIn'");
    unbinder.signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignIn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnForget, "field 'btnForget' and method 'forgetPassword'");
    target.btnForget = (Button) finder.castView(view, R.id.btnForget, "field 'btnForget'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    // The field name differs from the layout id: the lbtn view fills lbtnFacebook, and the error
    // messages name the field.
    target.lbtnFacebook = (LoginButton) finder.castView((View) finder.findRequiredView(source, R.id.lbtn, "field 'lbtnFacebook'"), R.id.lbtn, "field 'lbtnFacebook'");
    view = (View) finder.findRequiredView(source, R.id.tvSignUp, "method 'SignUp'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignUp();
      }
    });
    // Clicks on cvFacebook call LoginWithFacebook, which forwards to the Facebook button, so the
    // visible tap target and the SDK button are different views.
    view = (View) finder.findRequiredView(source, R.id.cvFacebook, "method 'LoginWithFacebook'");
    unbinder.loginWithFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginWithFacebook();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentSignIn> implements Unbinder {
    private T target;

    View signInView;

    View forgetPasswordView;

    View signUpView;

    View loginWithFacebookView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws IllegalStateException instead of
      // clearing listeners on views it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tilEmail = null;
      target.tilPassword = null;
      target.imgShow = null;
      // Each listener is removed before its view reference is dropped, since the anonymous
      // listener holds the target fragment.
      signInView.setOnClickListener(null);
      signInView = null;
      target.btnSignIn = null;
      forgetPasswordView.setOnClickListener(null);
      forgetPasswordView = null;
      target.btnForget = null;
      target.lbtnFacebook = null;
      signUpView.setOnClickListener(null);
      signUpView = null;
      loginWithFacebookView.setOnClickListener(null);
      loginWithFacebookView = null;
    }
  }
}
