/*
 * Wires the favourites screen's views to fields on the fragment and sends taps on its message
 * button to ActionClick, then returns an unbinder that undoes all of this. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it. The button is
 * looked up once and kept both on the target and in the unbinder, so its listener can be removed
 * later. The unbinder must be used once after bind; a second unbind throws.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FavouriteFragment$$ViewBinder<T extends FavouriteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rv = finder.castView(finder.<View>findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.progressBar = finder.castView(finder.<View>findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
    target.linearMessage = finder.castView(finder.<View>findRequiredView(source, R.id.linearMessage, "field 'linearMessage'"), R.id.linearMessage, "field 'linearMessage'");
    target.imgMessage = finder.castView(finder.<View>findRequiredView(source, R.id.imgMessage, "field 'imgMessage'"), R.id.imgMessage, "field 'imgMessage'");
    target.tvMessage = finder.castView(finder.<View>findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
    View view;
    // One lookup of this view serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'ActionClick'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    unbinder.btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    return unbinder;
  }

  /**
   * Kept as its own method so a subclass of this binder can supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FavouriteFragment> implements Unbinder {
    private T target;

    View btnMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the released flag: null means unbind already ran, so a repeated call
      // fails instead of clearing fields twice.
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
      // Removing the listener drops the anonymous listener's reference to the target, so the
      // detached button no longer reaches the fragment.
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;
    }
  }
}
