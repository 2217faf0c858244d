/*
 * Connects a SearchFragment to its inflated layout for ButterKnife. bind looks up each required
 * view in source by id, casts it to the type of the matching field and stores it there, then wires
 * the clear and search icons to the fragment's clear and search methods. The returned
 * InnerUnbinder keeps those two icon views so that unbind can later remove their listeners and
 * null every bound field.
 */
package co.cyrevik.tigersupply.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SearchFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description that ButterKnife puts in its error if the id is missing or
    // the view has the wrong type. A layout without one of these ids therefore fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.edt, "field 'edt'");
    target.edt = finder.castView(view, R.id.edt, "field 'edt'");
    view = finder.findRequiredView(source, R.id.rvCategory, "field 'rvCategory'");
    target.rvCategory = finder.castView(view, R.id.rvCategory, "field 'rvCategory'");
    view = finder.findRequiredView(source, R.id.rvProduct, "field 'rvProduct'");
    target.rvProduct = finder.castView(view, R.id.rvProduct, "field 'rvProduct'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.linearMessage, "field 'linearMessage'");
    target.linearMessage = finder.castView(view, R.id.linearMessage, "field 'linearMessage'");
    view = finder.findRequiredView(source, R.id.imgMessage, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.imgMessage, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.btnMessage, "field 'btnMessage'");
    target.btnMessage = finder.castView(view, R.id.btnMessage, "field 'btnMessage'");
    view = finder.findRequiredView(source, R.id.imgClear, "method 'clear'");
    // The icon is kept on the unbinder because no field of the fragment holds it, and unbind needs
    // it to remove the listener.
    unbinder.clearView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast repeat
    // tap does not run clear again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.search();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of SearchFragment can return its own InnerUnbinder
   * that clears more fields.
   */
  protected SearchFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SearchFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchFragment> implements Unbinder {
    private T target;

    View clearView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.edt = null;
      target.rvCategory = null;
      target.rvProduct = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      target.btnMessage = null;

      // clearView and searchView are only set at the end of bind, so unbind relies on bind having
      // finished.
      clearView.setOnClickListener(null);
      clearView = null;
      searchView.setOnClickListener(null);
      searchView = null;
    }
  }
}
