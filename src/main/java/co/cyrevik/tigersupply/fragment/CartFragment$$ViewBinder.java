/*
 * Binds CartFragment's annotated views and click handlers to an inflated layout and returns an
 * Unbinder that undoes the binding. bind looks up each id in source, casts the view to the field's
 * type and stores it on the target. It then attaches debounced click listeners that call
 * ActionClick and checkOutCart. The unbinder keeps the two clickable views so it can detach their
 * listeners, and it can be used only once.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable views can be stored on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // a missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.linearCart, "field 'llCart'");
    target.llCart = finder.castView(view, R.id.linearCart, "field 'llCart'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.linearMessage, "field 'linearMessage'");
    target.linearMessage = finder.castView(view, R.id.linearMessage, "field 'linearMessage'");
    view = finder.findRequiredView(source, R.id.imgMessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgMessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'ActionClick'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    unbinder.btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    // The checkout card has no field on the fragment, only a click handler, so the view is kept
    // only on the unbinder.
    view = finder.findRequiredView(source, R.id.cvCheckout, "method 'checkOutCart'");
    unbinder.checkoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOutCart();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CartFragment> implements Unbinder {
    private T target;

    View btnMessageView;

    View checkoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds target null and throws instead of clearing the bindings again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.llCart = null;
      target.rv = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      // Each listener is removed before its view reference is dropped, so the view no longer holds
      // a callback into the fragment.
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;

      checkoutView.setOnClickListener(null);
      checkoutView = null;
    }
  }
}
