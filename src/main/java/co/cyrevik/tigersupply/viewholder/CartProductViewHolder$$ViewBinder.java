/*
 * Fills the nine annotated view fields of a CartProductViewHolder through ButterKnife's Finder,
 * then returns an Unbinder that nulls the same nine fields. Each required lookup throws if its id
 * is missing from the source, naming the field in the message. The unbinder can be used only once,
 * because it drops its target after clearing.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class CartProductViewHolder$$ViewBinder<T extends CartProductViewHolder> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups and tied to the same target, so it clears exactly what this
    // method sets.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'containerFav'");
    target.containerFav = finder.castView(view, R.id.container, "field 'containerFav'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // The field tvBrand is filled from the view with id tvSubCategory. The quoted description
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.tvSubCategory, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tvSubCategory, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tvCurrency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvQty, "field 'tvQty'");
    target.tvQty = finder.castView(view, R.id.tvQty, "field 'tvQty'");
    // selectedOverlay is a plain View, so it is stored without a type check.
    view = finder.findRequiredView(source, R.id.selected_overlay, "field 'selectedOverlay'");
    target.selectedOverlay = view;
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass holder can supply an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartProductViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, releasing the old views.
     */
    protected void unbind(T target) {
      target.containerFav = null;
      target.img = null;
      target.tvName = null;
      target.tvBrand = null;
      target.tvDescription = null;
      target.tvCurrency = null;
      target.tvPrice = null;
      target.tvQty = null;
      target.selectedOverlay = null;
    }
  }
}
