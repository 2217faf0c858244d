/*
 * Connects a FragmentPackages instance to the views of its layout, and later undoes that link.
 * bind looks up each required view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. For the details text and the add button it also keeps the view in
 * the unbinder and attaches a click listener that calls goDetail or addToCart. The returned
 * unbinder holds the target until unbind, which nulls every field, removes both listeners and
 * forgets the target, so a second unbind throws.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;

public class FragmentPackages$$ViewBinder<T extends FragmentPackages> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, whose description string names the field so a missing id
   * can be reported against it; castView checks the found view against the field's type. The two
   * clickable views must be stored in the unbinder before it is returned, because unbind calls
   * setOnClickListener on them without a null check.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.nsv = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.nsv, "field 'nsv'"), R.id.nsv, "field 'nsv'");
    target.tvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvSubCategory = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvSubCategory, "field 'tvSubCategory'"), R.id.tvSubCategory, "field 'tvSubCategory'");
    target.tvStatus = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.spnColor = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spnColor, "field 'spnColor'"), R.id.spnColor, "field 'spnColor'");
    target.spnSize = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spnSize, "field 'spnSize'"), R.id.spnSize, "field 'spnSize'");
    target.spnCountry = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spnCountry, "field 'spnCountry'"), R.id.spnCountry, "field 'spnCountry'");
    target.spnEngine = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spnEngine, "field 'spnEngine'"), R.id.spnEngine, "field 'spnEngine'");
    target.spnAlternator = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spnAlternator, "field 'spnAlternator'"), R.id.spnAlternator, "field 'spnAlternator'");
    target.spnCapacity = (Spinner) finder.castView(finder.findRequiredView(source, R.id.spnCapacity, "field 'spnCapacity'"), R.id.spnCapacity, "field 'spnCapacity'");
    // The details view is fetched once and used three ways: as the field, as the unbinder's copy
    // and as the click source, which is why its description names both the field and goDetail.
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'goDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    unbinder.tvDetailView = view;
    // The listener captures target, so the fragment stays reachable from this view until unbind
    // removes the listener; the debouncing base class filters rapid repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goDetail();
      }
    });
    target.vpg = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.vpg, "field 'vpg'"), R.id.vpg, "field 'vpg'");
    target.fpIndicator = (FlycoPageIndicaor) finder.castView(finder.findRequiredView(source, R.id.fpIndicator, "field 'fpIndicator'"), R.id.fpIndicator, "field 'fpIndicator'");
    target.edtPrice = (EditText) finder.castView(finder.findRequiredView(source, R.id.edtPrice, "field 'edtPrice'"), R.id.edtPrice, "field 'edtPrice'");
    target.edtQty = (EditText) finder.castView(finder.findRequiredView(source, R.id.edtQty, "field 'edtQty'"), R.id.edtQty, "field 'edtQty'");
    target.edtTotal = (EditText) finder.castView(finder.findRequiredView(source, R.id.edtTotal, "field 'edtTotal'"), R.id.edtTotal, "field 'edtTotal'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'addToCart'");
    target.btnAdd = (Button) finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    unbinder.btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addToCart();
      }
    });
    // The field is named progressBar but the layout id is progress; both the lookup and the error
    // text use that pairing.
    target.progressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
    target.linearMessage = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.linearMessage, "field 'linearMessage'"), R.id.linearMessage, "field 'linearMessage'");
    target.imgMessage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imgMessage, "field 'imgMessage'"), R.id.imgMessage, "field 'imgMessage'");
    target.tvMessage = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
    target.btnMessage = (Button) finder.castView(finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage'"), R.id.btnMessage, "field 'btnMessage'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return its own InnerUnbinder subtype that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what unbind needs beyond the target's fields: the two views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends FragmentPackages> implements Unbinder {
    private T target;

    View tvDetailView;

    View btnAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so unbinding twice fails loudly
      // instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from unbind() so subclasses can extend the clearing; it relies on bind having run
     * to completion, since tvDetailView and btnAddView are dereferenced directly.
     */
    protected void unbind(T target) {
      target.nsv = null;
      target.tvName = null;
      target.tvSubCategory = null;
      target.tvStatus = null;
      target.spnColor = null;
      target.spnSize = null;
      target.spnCountry = null;
      target.spnEngine = null;
      target.spnAlternator = null;
      target.spnCapacity = null;
      // The listener is removed before the reference is dropped, so the view no longer holds the
      // closure over the target.
      tvDetailView.setOnClickListener(null);
      tvDetailView = null;
      target.tvDetail = null;
      target.vpg = null;
      target.fpIndicator = null;
      target.edtPrice = null;
      target.edtQty = null;
      target.edtTotal = null;
      btnAddView.setOnClickListener(null);
      btnAddView = null;
      target.btnAdd = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      target.btnMessage = null;
    }
  }
}
