/*
 * Connects a FragmentSignUp to its inflated layout. bind looks up the five required
 * TextInputLayout views by id, casts them and stores them in the fragment's fields, then wires the
 * sign-up button so a click calls the fragment's SignUp method. The button reference lives in the
 * returned InnerUnbinder rather than in the fragment, so unbind can later detach its listener.
 * unbind may run only once, and afterwards the fragment's fields are null again.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FragmentSignUp$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.FragmentSignUp> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the button view found below can be stored on it for later
    // cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tilUsername = finder.castView((View) finder.findRequiredView(source, R.id.tilUsername, "field 'tilUsername'"), R.id.tilUsername, "field 'tilUsername'");
    target.tilEmail = finder.castView((View) finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'"), R.id.tilEmail, "field 'tilEmail'");
    target.tilPassword = finder.castView((View) finder.findRequiredView(source, R.id.tilPassword, "field 'tilPassword'"), R.id.tilPassword, "field 'tilPassword'");
    target.tilConfirmPassword = finder.castView((View) finder.findRequiredView(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'"), R.id.tilConfirmPassword, "field 'tilConfirmPassword'");
    target.tilPhone = finder.castView((View) finder.findRequiredView(source, R.id.tilPhone, "field 'tilPhone'"), R.id.tilPhone, "field 'tilPhone'");
    // A required lookup fails when the id is absent from source, and this text names the method
    // that needed the view.
    unbinder.btnSignUp = (android.view.View) finder.findRequiredView(source, R.id.btnSignUp, "method 'SignUp'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps calls SignUp
    // once.
    unbinder.btnSignUp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.SignUp();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.FragmentSignUp> implements Unbinder {
    private T target;

    View btnSignUp;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is cleared right after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tilUsername = null;
      target.tilEmail = null;
      target.tilPassword = null;
      target.tilConfirmPassword = null;
      target.tilPhone = null;
      // Removing the listener drops the anonymous class's reference to target, so the button no
      // longer keeps the fragment reachable.
      btnSignUp.setOnClickListener(null);
      btnSignUp = null;
    }
  }
}
