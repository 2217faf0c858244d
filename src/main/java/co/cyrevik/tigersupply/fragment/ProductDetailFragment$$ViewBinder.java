/*
 * Binds the product detail fragment's views from an inflated layout into its fields, routes clicks
 * on four of them to the fragment's handlers, and later undoes that binding. bind looks up each
 * view by resource id, casts it to the field's type and stores it on the target. For clickable
 * views it also keeps the view in an InnerUnbinder so the listener can be removed later. The
 * returned Unbinder is meant to be called once; that call clears every field and listener bind
 * set, and a second call is rejected.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * T may be the fragment or a subclass, and every assignment and handler call goes through T, so
 * these lines must keep matching the fragment's package-visible field and method names.
 */
public class ProductDetailFragment$$ViewBinder<T extends ProductDetailFragment> implements ViewBinder<T> {
  /**
   * findRequiredView reports a missing id as an error naming the quoted field instead of returning
   * null, and castView then checks that the view has the field's type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.srl = finder.castView(finder.findRequiredView(source, R.id.srl, "field 'srl'"), R.id.srl, "field 'srl'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvSubCategory = finder.castView(finder.findRequiredView(source, R.id.tvSubCategory, "field 'tvSubCategory'"), R.id.tvSubCategory, "field 'tvSubCategory'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    View view;
    // The description names both the field and the click method because this one view backs both.
    view = finder.findRequiredView(source, R.id.imgFav, "field 'imgFav' and method 'doFav'");
    target.imgFav = finder.castView(view, R.id.imgFav, "field 'imgFav'");
    // The view is kept on the unbinder rather than read back from the fragment, so unbind can
    // still reach it to remove the listener.
    unbinder.imgFavView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not call doFav twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFav();
      }
    });
    target.vpg = finder.castView(finder.findRequiredView(source, R.id.vpg, "field 'vpg'"), R.id.vpg, "field 'vpg'");
    target.fpIndicator = finder.castView(finder.findRequiredView(source, R.id.fpIndicator, "field 'fpIndicator'"), R.id.fpIndicator, "field 'fpIndicator'");
    target.tvCurrency = finder.castView(finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'"), R.id.tvCurrency, "field 'tvCurrency'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    target.tvSummary = finder.castView(finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'"), R.id.tvSummary, "field 'tvSummary'");
    target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'");
    // Same pattern as imgFav: one lookup serves both the tvDetail field and the gotoDetail click
    // handler.
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'gotoDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    unbinder.tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail();
      }
    });
    // The whole card is the click target for addtoCart, not a button inside it.
    view = finder.findRequiredView(source, R.id.cvAdd, "field 'cvAdd' and method 'addtoCart'");
    target.cvAdd = finder.castView(view, R.id.cvAdd, "field 'cvAdd'");
    unbinder.cvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addtoCart();
      }
    });
    // The field name and the id differ here: progressBar is found under R.id.progress.
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
    target.linearMessage = finder.castView(finder.findRequiredView(source, R.id.linearMessage, "field 'linearMessage'"), R.id.linearMessage, "field 'linearMessage'");
    target.imgMessage = finder.castView(finder.findRequiredView(source, R.id.imgMessage, "field 'imgMessage'"), R.id.imgMessage, "field 'imgMessage'");
    target.tvMessage = finder.castView(finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
    // btnMessage gets the same debounced click wiring, calling ActionClick.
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
   * Protected so a subclass binder can return an unbinder that also clears its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind. A null target marks
   * that unbind has already run.
   */
  protected static class InnerUnbinder<T extends ProductDetailFragment> implements Unbinder {
    private T target;

    View imgFavView;

    View tvDetailView;

    View cvAddView;

    View btnMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws
      // IllegalStateException instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected even if this unbinder object is
      // kept.
      target = null;
    }

    /**
     * Clears in the same order as bind. Each listener is removed before its view reference is
     * dropped, because the stored view field is the only handle on it here.
     */
    protected void unbind(T target) {
      target.srl = null;
      target.tvName = null;
      target.tvSubCategory = null;
      target.tvStatus = null;
      imgFavView.setOnClickListener(null);
      imgFavView = null;
      target.imgFav = null;
      target.vpg = null;
      target.fpIndicator = null;
      target.tvCurrency = null;
      target.tvPrice = null;
      target.tvSummary = null;
      target.tvDescription = null;
      tvDetailView.setOnClickListener(null);
      tvDetailView = null;
      target.tvDetail = null;
      cvAddView.setOnClickListener(null);
      cvAddView = null;
      target.cvAdd = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;
    }
  }
}
