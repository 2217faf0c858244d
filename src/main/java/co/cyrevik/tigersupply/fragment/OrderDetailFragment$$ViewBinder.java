/*
 * Attaches the six views of an OrderDetailFragment to its fields and sends clicks on the message
 * button to its ActionClick method. bind finds each required view by id and casts it. It also
 * keeps the button in the unbinder, so unbind can remove the listener before it nulls the fields.
 * Unbinding a second time throws.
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

public class OrderDetailFragment$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.OrderDetailFragment> implements ViewBinder<T> {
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
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'ActionClick'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    // The unbinder keeps this view, because unbind must reach the button to detach its listener
    // even after the field is cleared.
    unbinder.btnMessageView = view;
    // The debouncing listener drops a second click that arrives before the first one has finished
    // dispatching, so one rapid double tap does not start two reloads.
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

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.OrderDetailFragment> implements Unbinder {
    private T target;

    View btnMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so calling unbind again throws rather than
      // clearing fields twice.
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
      // Removing the listener breaks the link from the button back to the fragment. After this, a
      // click can no longer call ActionClick on a fragment whose fields are null.
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;
    }
  }
}
