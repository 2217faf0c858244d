/*
 * Binds the recently viewed screen's list, progress bar and message views into a FragmentRecent
 * and routes the message button to ActionClick. bind finds and casts each required view, then
 * stores the button on an InnerUnbinder so unbind can remove its listener. Each bind is undone by
 * one unbind call, which clears every field and the listener; a second call throws.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FragmentRecent$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.FragmentRecent> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The view with id progress fills progressBar; a missing id makes findRequiredView fail with
    // the quoted field name.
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
    unbinder.actionClickView = view;
    // The debounced listener calls ActionClick on the target captured by bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.FragmentRecent> implements Unbinder {
    private T target;

    View actionClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows this unbinder was already used, so a second unbind throws.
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
      // Removing the listener releases the button's reference to the fragment before the stored
      // view is dropped.
      actionClickView.setOnClickListener(null);
      actionClickView = null;
      target.btnMessage = null;
    }
  }
}
