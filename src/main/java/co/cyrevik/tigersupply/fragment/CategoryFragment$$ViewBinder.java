/*
 * Binds the fragment's layout views into its fields by resource id and wires the message button's
 * clicks to the fragment's ActionClick method. bind fills every field, then returns an unbinder
 * that keeps the target and the button view. Calling unbind once nulls those fields and removes
 * the click listener. A second call throws.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.rvSubCategory, "field 'rvSubCategory'");
    target.rvSubCategory = finder.castView(view, R.id.rvSubCategory, "field 'rvSubCategory'");
    view = finder.findRequiredView(source, R.id.rvSubCategoryProducts, "field 'rvSubCategoryProducts'");
    target.rvSubCategoryProducts = finder.castView(view, R.id.rvSubCategoryProducts, "field 'rvSubCategoryProducts'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.rvCategoryProducts, "field 'rvCategoryProducts'");
    target.rvCategoryProducts = finder.castView(view, R.id.rvCategoryProducts, "field 'rvCategoryProducts'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.linearMessage, "field 'linearMessage'");
    target.linearMessage = finder.castView(view, R.id.linearMessage, "field 'linearMessage'");
    view = finder.findRequiredView(source, R.id.imgMessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgMessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    // The description names both the field and the click method, because this one view receives
    // the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'ActionClick'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    // The unbinder keeps its own reference to the button, so it can clear the listener whatever
    // the fragment's btnMessage field holds by then.
    unbinder.view = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own unbinder that overrides unbind(T)
   * to clear more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CategoryFragment> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails here instead of
      // dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.srl = null;
      target.nsv = null;
      target.rvSubCategory = null;
      target.rvSubCategoryProducts = null;
      target.tv = null;
      target.rvCategoryProducts = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      // The listener is removed through the stored view before that reference is dropped on the
      // next line.
      view.setOnClickListener(null);
      view = null;
      target.btnMessage = null;
    }
  }
}
