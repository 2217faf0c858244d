/*
 * Binds the five views of a HomeFragment layout into the fragment's fields: the refresh layout,
 * the auto-scrolling banner pager, its page indicator, and the product and category lists. bind
 * looks up each required id and casts the view to the type of its field. unbind sets the same five
 * fields back to null and may run only once. No click listeners are set, so the unbinder holds no
 * views of its own.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import co.cyrevik.tigersupply.R;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HomeFragment$$ViewBinder<T extends  co.cyrevik.tigersupply.fragment.HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the field's type, and a view of another type makes
    // binding fail with this description.
    target.srl = finder.castView((View) finder.findRequiredView(source, R.id.srl, "field 'srl'"), R.id.srl, "field 'srl'");
    // Here the field name and the layout id differ; the description strings use the field name.
    target.vpgImg = finder.castView((View) finder.findRequiredView(source, R.id.vpg_fragment_home, "field 'vpgImg'"), R.id.vpg_fragment_home, "field 'vpgImg'");
    target.fpIndicator = finder.castView((View) finder.findRequiredView(source, R.id.fpIndicator_fragment_home, "field 'fpIndicator'"), R.id.fpIndicator_fragment_home, "field 'fpIndicator'");
    target.rvProduct = finder.castView((View) finder.findRequiredView(source, R.id.rvProduct_fragment_home, "field 'rvProduct'"), R.id.rvProduct_fragment_home, "field 'rvProduct'");
    target.rvCategory = finder.castView((View) finder.findRequiredView(source, R.id.rvCategory_fragment_home, "field 'rvCategory'"), R.id.rvCategory_fragment_home, "field 'rvCategory'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends  co.cyrevik.tigersupply.fragment.HomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // From here on the fragment must not touch these fields; HomeFragment's posted refresh task
      // checks srl for null because of this.
      target.srl = null;
      target.vpgImg = null;
      target.fpIndicator = null;
      target.rvProduct = null;
      target.rvCategory = null;
    }
  }
}
