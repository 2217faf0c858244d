/*
 * Wires the reset-password fragment to its inflated layout. bind looks up the email input layout
 * and the reset button in source, stores them on the target, and routes debounced button clicks to
 * the target's reset method. The returned InnerUnbinder keeps the button view so it can later
 * detach the listener and null each bound field. unbind may run only after bind, and only once.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

/**
 * Binds tilEmail and btnReset and sends btnReset clicks to ResetPassword. A missing id makes
 * findRequiredView fail at bind time, not at first use.
 */
public class FragmentResetPassword$$ViewBinder<T extends FragmentResetPassword> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tilEmail = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'"), R.id.tilEmail, "field 'tilEmail'");
    // The same view serves as both the btnReset field and the click source, so it is looked up
    // once and kept on the unbinder.
    View view = (View) finder.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'ResetPassword'");
    target.btnReset = (Button) finder.castView(view, R.id.btnReset, "field 'btnReset'");
    unbinder.btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ResetPassword();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentResetPassword> implements Unbinder {
    private T target;

    View btnResetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws rather than clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tilEmail = null;
      btnResetView.setOnClickListener(null);
      btnResetView = null;
      target.btnReset = null;
    }
  }
}
