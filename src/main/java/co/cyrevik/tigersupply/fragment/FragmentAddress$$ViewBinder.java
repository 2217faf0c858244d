/*
 * Binds the address screen's views and click handlers to a FragmentAddress, and hands back an
 * unbinder that undoes it. bind looks up three text input layouts and a save button for each of
 * two address slots, plus two remove buttons, and stores them in the fragment's fields. Each
 * button gets a click listener that calls the matching fragment method. The unbinder keeps the
 * four clickable views so that unbind can detach their listeners and null the fragment's fields.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FragmentAddress$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.FragmentAddress> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as it is
    // wired. It is also the value bind returns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error that carries the quoted description if the id is not
    // found in source. castView then narrows the view to the field's type, and also fails with
    // that description if the type does not match.
    target.tilAddress1 = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilAddress1_fragment_address, "field 'tilAddress1'"), co.cyrevik.tigersupply.R.id.tilAddress1_fragment_address, "field 'tilAddress1'");
    target.tilRegion1 = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilRegion1_fragment_address, "field 'tilRegion1'"), co.cyrevik.tigersupply.R.id.tilRegion1_fragment_address, "field 'tilRegion1'");
    target.tilCity1 = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilCity1_fragment_address, "field 'tilCity1'"), co.cyrevik.tigersupply.R.id.tilCity1_fragment_address, "field 'tilCity1'");
    View view;
    // One lookup serves both the btnSave1 field and the click target, so the description names
    // both the field and the method.
    view = finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.btnSave1_fragment_address, "field 'btnSave1' and method 'SaveAddress1'");
    target.btnSave1 = finder.castView(view, co.cyrevik.tigersupply.R.id.btnSave1_fragment_address, "field 'btnSave1'");
    // The unbinder keeps its own reference because unbind must still reach the view to remove its
    // listener after it has nulled target.btnSave1.
    unbinder.viewSave1 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run SaveAddress1
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveAddress1();
      }
    });
    target.tilAddress2 = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilAddress2_fragment_address, "field 'tilAddress2'"), co.cyrevik.tigersupply.R.id.tilAddress2_fragment_address, "field 'tilAddress2'");
    target.tilRegion2 = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilRegion2_fragment_address, "field 'tilRegion2'"), co.cyrevik.tigersupply.R.id.tilRegion2_fragment_address, "field 'tilRegion2'");
    target.tilCity2 = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilCity2_fragment_address, "field 'tilCity2'"), co.cyrevik.tigersupply.R.id.tilCity2_fragment_address, "field 'tilCity2'");
    view = finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.btnSave2_fragment_address, "field 'btnSave2' and method 'SaveAddress2'");
    target.btnSave2 = finder.castView(view, co.cyrevik.tigersupply.R.id.btnSave2_fragment_address, "field 'btnSave2'");
    unbinder.viewSave2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveAddress2();
      }
    });
    // The remove buttons have no field on the fragment. The unbinder's reference is the only
    // handle that unbind has for clearing their listeners.
    view = finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.btnRemove1_fragment_address, "method 'RemoveAddress1'");
    unbinder.viewRemove1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RemoveAddress1();
      }
    });
    view = finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.btnRemove2_fragment_address, "method 'RemoveAddress2'");
    unbinder.viewRemove2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RemoveAddress2();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment and the four views that carry click listeners. The target field
   * doubles as the record of whether unbind has already run.
   */
  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.FragmentAddress> implements Unbinder {
    private T target;

    View viewSave1;

    View viewSave2;

    View viewRemove1;

    View viewRemove2;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled below after the first unbind, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its reference is dropped, since the view cannot be reached
     * afterwards. Once this runs, the views no longer call into the fragment, and the fragment's
     * view fields are null.
     */
    protected void unbind(T target) {
      target.tilAddress1 = null;
      target.tilRegion1 = null;
      target.tilCity1 = null;
      viewSave1.setOnClickListener(null);
      viewSave1 = null;
      target.btnSave1 = null;
      target.tilAddress2 = null;
      target.tilRegion2 = null;
      target.tilCity2 = null;
      viewSave2.setOnClickListener(null);
      viewSave2 = null;
      target.btnSave2 = null;
      viewRemove1.setOnClickListener(null);
      viewRemove1 = null;
      viewRemove2.setOnClickListener(null);
      viewRemove2 = null;
    }
  }
}
