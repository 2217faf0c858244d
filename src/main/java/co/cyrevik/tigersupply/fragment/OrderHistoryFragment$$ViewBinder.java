/*
 * Attaches the six views of an OrderHistoryFragment to its fields and routes message-button clicks
 * to its ActionClick method. Each view is looked up by id, and bind fails if one is missing, then
 * cast to its field type. The returned unbinder keeps the button so it can detach the click
 * listener before it nulls every field. It may be used only once.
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

public class OrderHistoryFragment$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.OrderHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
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
    // The error text names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'ActionClick'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    // The unbinder keeps the button view so unbind can still reach it to remove the listener after
    // the field is nulled.
    unbinder.btnMessageView = view;
    // Repeat taps that arrive before the first click is fully dispatched are dropped, so one
    // double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.OrderHistoryFragment> implements Unbinder {
    private T target;

    View btnMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the first unbind has cleared target, any further call fails fast with an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rv = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      // Clearing the listener stops the button from holding the fragment, and stops clicks from
      // reaching a fragment whose views are gone.
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;
    }
  }
}
