/*
 * Binds every view field of a CartPackFragment to the view with its layout id, then returns an
 * unbinder that clears those fields again. Each view is found in the source through the Finder and
 * cast to the field's type; if a view is missing or has the wrong type, the Finder throws an error
 * that quotes the field description. The btnMessage view is kept in the unbinder so its click
 * listener can be removed later, and its clicks go to ActionClick. unbind works once: a second
 * call throws.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.v4.widget.NestedScrollView;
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

public class CartPackFragment$$ViewBinder<T extends CartPackFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the button view can be stored in it before it is returned.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    target.nsv = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nsv, "field 'nsv'"), R.id.nsv, "field 'nsv'");
    target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvSubCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubCategory, "field 'tvSubCategory'"), R.id.tvSubCategory, "field 'tvSubCategory'");
    target.tvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'");
    target.tvCurrency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'"), R.id.tvCurrency, "field 'tvCurrency'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progressBar'"), R.id.progress, "field 'progressBar'");
    target.linearMessage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearMessage, "field 'linearMessage'"), R.id.linearMessage, "field 'linearMessage'");
    target.imgMessage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgMessage, "field 'imgMessage'"), R.id.imgMessage, "field 'imgMessage'");
    target.tvMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
    // The button is looked up once and used for both the field and the click listener, so the
    // description names both of them.
    View view = (View) finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage' and method 'ActionClick'");
    target.btnMessage = (Button) finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    viewBinding.view = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so one burst
    // of taps calls ActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    return viewBinding;
  }

  /**
   * Protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CartPackFragment> implements Unbinder {
    private T target;

    /**
     * The button view, kept only so unbind can detach its click listener.
     */
    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes any later unbind call fail the check above.
      target = null;
    }

    /**
     * Clears every bound field so the fragment holds no views after its view hierarchy is gone.
     */
    protected void unbind(T target) {
      target.nsv = null;
      target.img = null;
      target.tvName = null;
      target.tvSubCategory = null;
      target.tvDescription = null;
      target.tvCurrency = null;
      target.tvPrice = null;
      target.rv = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      // The listener is removed before the reference is dropped, because the call needs the view.
      view.setOnClickListener(null);
      view = null;
      target.btnMessage = null;
    }
  }
}
