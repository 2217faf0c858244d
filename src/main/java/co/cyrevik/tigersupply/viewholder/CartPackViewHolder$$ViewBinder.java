/*
 * Looks up each annotated view of a CartPackViewHolder through ButterKnife's Finder, casts it to
 * the field's type and stores it on the holder, then returns an Unbinder that nulls those same
 * fields. bind creates the InnerUnbinder first and fills the twenty fields one lookup at a time.
 * unbind works once, because it forgets its target afterward. The two field lists must stay in
 * step: a field added to one but not the other is either never filled or keeps its view after
 * unbinding.
 */
package co.cyrevik.tigersupply.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class CartPackViewHolder$$ViewBinder<T extends CartPackViewHolder> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made against the same target before any lookup, so the handle returned at
    // the end clears exactly the fields set below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the source has no view with this id. The string names the
    // field, so the failure points at it. The container id fills containerFav, so field names and
    // layout ids need not match.
    view = finder.findRequiredView(source, R.id.container, "field 'containerFav'");
    // castView checks the found view against the field's declared type, CardView here, and reports
    // a mismatch with the same field description.
    target.containerFav = finder.castView(view, R.id.container, "field 'containerFav'");
    view = finder.findRequiredView(source, R.id.llColor, "field 'llColor'");
    target.llColor = finder.castView(view, R.id.llColor, "field 'llColor'");
    view = finder.findRequiredView(source, R.id.tvColor, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tvColor, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.llSize, "field 'llSize'");
    target.llSize = finder.castView(view, R.id.llSize, "field 'llSize'");
    view = finder.findRequiredView(source, R.id.tvSize, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tvSize, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.llCountry, "field 'llCountry'");
    target.llCountry = finder.castView(view, R.id.llCountry, "field 'llCountry'");
    view = finder.findRequiredView(source, R.id.tvCountry, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tvCountry, "field 'tvCountry'");
    view = finder.findRequiredView(source, R.id.llEngine, "field 'llEngine'");
    target.llEngine = finder.castView(view, R.id.llEngine, "field 'llEngine'");
    view = finder.findRequiredView(source, R.id.tvEngine, "field 'tvEngine'");
    target.tvEngine = finder.castView(view, R.id.tvEngine, "field 'tvEngine'");
    view = finder.findRequiredView(source, R.id.llAlternator, "field 'llAlternator'");
    target.llAlternator = finder.castView(view, R.id.llAlternator, "field 'llAlternator'");
    view = finder.findRequiredView(source, R.id.tvAlternator, "field 'tvAlternator'");
    target.tvAlternator = finder.castView(view, R.id.tvAlternator, "field 'tvAlternator'");
    view = finder.findRequiredView(source, R.id.llCapacity, "field 'llCapacity'");
    target.llCapacity = finder.castView(view, R.id.llCapacity, "field 'llCapacity'");
    view = finder.findRequiredView(source, R.id.tvCapacity, "field 'tvCapacity'");
    target.tvCapacity = finder.castView(view, R.id.tvCapacity, "field 'tvCapacity'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.llQty, "field 'llQty'");
    target.llQty = finder.castView(view, R.id.llQty, "field 'llQty'");
    view = finder.findRequiredView(source, R.id.tvQty, "field 'tvQty'");
    target.tvQty = finder.castView(view, R.id.tvQty, "field 'tvQty'");
    view = finder.findRequiredView(source, R.id.llTotal, "field 'llTotal'");
    target.llTotal = finder.castView(view, R.id.llTotal, "field 'llTotal'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.selected_overlay, "field 'selectedOverlay'");
    // selectedOverlay is declared as a plain View, so the found view is stored without a cast.
    target.selectedOverlay = view;
    return unbinder;
  }

  /**
   * This is protected, so a binder for a subclass of the holder can return its own InnerUnbinder
   * that also clears that subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound holder only until unbind, so the views can be released from it.
   */
  protected static class InnerUnbinder<T extends CartPackViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as spent and stops it from keeping the holder
      // reachable.
      target = null;
    }

    /**
     * Nulls the same twenty fields that bind filled, so the holder no longer refers to the old
     * view tree.
     */
    protected void unbind(T target) {
      target.containerFav = null;
      target.llColor = null;
      target.tvColor = null;
      target.llSize = null;
      target.tvSize = null;
      target.llCountry = null;
      target.tvCountry = null;
      target.llEngine = null;
      target.tvEngine = null;
      target.llAlternator = null;
      target.tvAlternator = null;
      target.llCapacity = null;
      target.tvCapacity = null;
      target.llPrice = null;
      target.tvPrice = null;
      target.llQty = null;
      target.tvQty = null;
      target.llTotal = null;
      target.tvTotal = null;
      target.selectedOverlay = null;
    }
  }
}
