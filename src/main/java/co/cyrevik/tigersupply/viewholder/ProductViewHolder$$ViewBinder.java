/*
 * Binds each view field of a ProductViewHolder to the view with its layout id, and returns an
 * Unbinder that later clears those same fields. bind looks up every view through the Finder and
 * casts it to the field's type. unbind nulls the same nine fields and may run only once per bind.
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

public class ProductViewHolder$$ViewBinder<T extends co.cyrevik.tigersupply.viewholder.ProductViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target. It is returned only after
    // all nine fields are set, since a lookup that fails ends bind with an exception.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the target field, so an error about a missing or wrongly typed
    // view reports which field failed. Here the container view fills the containerFav field.
    view = finder.findRequiredView(source, R.id.container, "field 'containerFav'");
    target.containerFav = finder.castView(view, R.id.container, "field 'containerFav'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSubCategory, "field 'tvSubCategory'");
    target.tvSubCategory = finder.castView(view, R.id.tvSubCategory, "field 'tvSubCategory'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tvCurrency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.imgCart, "field 'imgCart'");
    view = finder.findRequiredView(source, R.id.imgFav, "field 'imgFav'");
    target.imgFav = finder.castView(view, R.id.imgFav, "field 'imgFav'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.viewholder.ProductViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a second unbind throws rather than nulling
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.containerFav = null;
      target.img = null;
      target.tvName = null;
      target.tvSubCategory = null;
      target.tvDescription = null;
      target.tvCurrency = null;
      target.tvPrice = null;
      target.imgCart = null;
      target.imgFav = null;
    }
  }
}
