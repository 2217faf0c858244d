/*
 * Attaches a HomePagerFragment's tab strip and page container to its fields, and returns an
 * unbinder that clears them again. bind looks up each view by id through the Finder, which fails
 * if a view is missing, and then casts it to the field's type. The returned unbinder works only
 * once, so each bind needs exactly one unbind.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class HomePagerFragment$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.HomePagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it can hold the target that the fields are
    // written into.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tl_Fragment_Pager, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl_Fragment_Pager, "field 'tl'");
    view = finder.findRequiredView(source, R.id.vpg_Fragment_Pager, "field 'vpg'");
    target.vpg = finder.castView(view, R.id.vpg_Fragment_Pager, "field 'vpg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.HomePagerFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so a second unbind for the same bind
      // throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this hook, but the final unbind() still makes sure it runs at most
     * once.
     */
    protected void unbind(T target) {
      target.tl = null;
      target.vpg = null;
    }
  }
}
