/*
 * Binds the cv and tv fields of a SubSubCategoryViewHolder to the views with those layout ids, and
 * returns an Unbinder that nulls both fields again. A missing view, or one of the wrong type,
 * makes bind throw with the field named in the message.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class SubSubCategoryViewHolder$$ViewBinder<T extends co.cyrevik.tigersupply.viewholder.SubSubCategoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cv, "field 'cv'");
    target.cv = finder.castView(view, R.id.cv, "field 'cv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.viewholder.SubSubCategoryViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once. The target is cleared afterwards, so a second call throws instead of
      // touching the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cv = null;
      target.tv = null;
    }
  }
}
