/*
 * Connects a SubCategoryFragment to its inflated layout: bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target, and wires btnMessage to
 * ActionClick. The returned InnerUnbinder keeps the target and the button view, so that unbind can
 * later null every one of these fields and drop the click listener. It may run only once per bind.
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

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SubCategoryFragment$$ViewBinder<T extends SubCategoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the layout must hold every id; the quoted text names the field
    // so a failed lookup or cast can say which binding broke.
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
    target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
    view = finder.findRequiredView(source, R.id.rvSubSubCategory, "field 'rvSubSubCategory'");
    target.rvSubSubCategory = finder.castView(view, R.id.rvSubSubCategory, "field 'rvSubSubCategory'");
    view = finder.findRequiredView(source, R.id.rvSubSubCategoryProducts, "field 'rvSubSubCategoryProducts'");
    target.rvSubSubCategoryProducts = finder.castView(view, R.id.rvSubSubCategoryProducts, "field 'rvSubSubCategoryProducts'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.rvSubCategoryProducts, "field 'rvSubCategoryProducts'");
    target.rvSubCategoryProducts = finder.castView(view, R.id.rvSubCategoryProducts, "field 'rvSubCategoryProducts'");
    // The field is progressBar while the id is progress, so the description names the field rather
    // than the id.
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
    // Kept in the unbinder so that unbind can take the listener off this same view.
    unbinder.btnMessageView = view;
    // The debouncing listener forwards a click to ActionClick and drops clicks that follow too
    // quickly after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ActionClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubCategoryFragment> implements Unbinder {
    private T target;

    View btnMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, since the fields were already cleared; target
      // is nulled only after unbind(target) has finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.srl = null;
      target.nsv = null;
      target.rvSubSubCategory = null;
      target.rvSubSubCategoryProducts = null;
      target.tv = null;
      target.rvSubCategoryProducts = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      // The listener is removed from the stored view before the reference and the field are
      // dropped, so a later click cannot reach a fragment whose views are null.
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;
    }
  }
}
