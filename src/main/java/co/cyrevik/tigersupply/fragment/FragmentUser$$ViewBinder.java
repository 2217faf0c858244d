/*
 * Wires the five menu rows of a FragmentUser layout to its navigation methods. bind finds each
 * required view by id and sets a click listener on it that calls gotoProfile, gotoAddress,
 * gotoOrder, gotoRecent or gotoTerms on the fragment. No view is stored on the fragment itself.
 * Instead, the InnerUnbinder keeps all five views, so that unbind can remove their listeners.
 * unbind works once per bind and throws if it is called again.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FragmentUser$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.FragmentUser> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups because each found view is stored on it rather than on the
    // fragment.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails if the id is missing from source, and the text names the method that
    // needed the view.
    unbinder.tvProfile = (android.view.View) finder.findRequiredView(source, R.id.tvProfile, "method 'gotoProfile'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps opens one screen
    // rather than several.
    unbinder.tvProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoProfile();
      }
    });
    unbinder.tvAddress = (android.view.View) finder.findRequiredView(source, R.id.tvAddress, "method 'gotoAddress'");
    unbinder.tvAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoAddress();
      }
    });
    unbinder.tvOrder = (android.view.View) finder.findRequiredView(source, R.id.tvOrder, "method 'gotoOrder'");
    unbinder.tvOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoOrder();
      }
    });
    unbinder.tvRecent = (android.view.View) finder.findRequiredView(source, R.id.tvRecent, "method 'gotoRecent'");
    unbinder.tvRecent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoRecent();
      }
    });
    unbinder.tvTerms = (android.view.View) finder.findRequiredView(source, R.id.tvTerms, "method 'gotoTerms'");
    unbinder.tvTerms.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoTerms();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the five clickable views and the fragment between bind and unbind, because the fragment
   * keeps no fields for these rows.
   */
  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.FragmentUser> implements Unbinder {
    private T target;

    View tvProfile;

    View tvAddress;

    View tvOrder;

    View tvRecent;

    View tvTerms;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is set in the constructor and cleared after the first
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing each listener releases that listener's reference to target before the view
      // reference itself is dropped.
      tvProfile.setOnClickListener(null);
      tvProfile = null;
      tvAddress.setOnClickListener(null);
      tvAddress = null;
      tvOrder.setOnClickListener(null);
      tvOrder = null;
      tvRecent.setOnClickListener(null);
      tvRecent = null;
      tvTerms.setOnClickListener(null);
      tvTerms = null;
    }
  }
}
