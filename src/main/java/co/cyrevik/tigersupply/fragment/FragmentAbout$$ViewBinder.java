/*
 * Binds the about screen's header image to a field and hooks five tappable rows to the fragment's
 * navigation methods, returning an unbinder that reverses it. Only the image and the mission row
 * are stored as fields on the fragment. The shop, order, buy and contact rows are looked up just
 * to attach click listeners and are remembered only in the unbinder. Each lookup is required, so a
 * layout missing one of these ids fails at bind time rather than on a later tap.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FragmentAbout$$ViewBinder<T extends FragmentAbout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.img = finder.castView(finder.<View>findRequiredView(source, R.id.img_fragment_about, "field 'img'"), R.id.img_fragment_about, "field 'img'");
    View view;
    // The mission row is both a field and a click target, so one lookup feeds both.
    view = finder.findRequiredView(source, R.id.linear_mission, "field 'linear_mission' and method 'GotoMission'");
    target.linear_mission = finder.castView(view, R.id.linear_mission, "field 'linear_mission'");
    unbinder.linearMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoMission();
      }
    });
    // This row and the three after it have no field on the fragment; the unbinder's reference is
    // the only way to clear their listeners later.
    view = finder.findRequiredView(source, R.id.linear_shop, "method 'GotoShop'");
    unbinder.linearShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoShop();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_order, "method 'GotoOrder'");
    unbinder.linearOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_buy, "method 'GotoBuy'");
    unbinder.linearBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_contact, "method 'GotoContact'");
    unbinder.linearContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GotoContact();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentAbout> implements Unbinder {
    private T target;

    View linearMissionView;

    View linearShopView;

    View linearOrderView;

    View linearBuyView;

    View linearContactView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed and its view reference dropped, so the detached views stop
      // holding the fragment through the anonymous listeners.
      target.img = null;
      linearMissionView.setOnClickListener(null);
      linearMissionView = null;
      target.linear_mission = null;
      linearShopView.setOnClickListener(null);
      linearShopView = null;
      linearOrderView.setOnClickListener(null);
      linearOrderView = null;
      linearBuyView.setOnClickListener(null);
      linearBuyView = null;
      linearContactView.setOnClickListener(null);
      linearContactView = null;
    }
  }
}
