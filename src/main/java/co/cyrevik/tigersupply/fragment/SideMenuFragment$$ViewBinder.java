/*
 * Binds a SideMenuFragment to its inflated layout for ButterKnife. bind finds each required view
 * by id and casts it into the matching fragment field. For the header, the setting text and the
 * message button it also installs a click listener that calls GotoAbout, GotoSetting or
 * ActionClick. These three views are also kept on the returned InnerUnbinder, so unbind can clear
 * their listeners as it nulls each field. Unbind may run once per bind.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class SideMenuFragment$$ViewBinder<T extends SideMenuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SideMenuFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method because this one view serves both; the
    // text appears in ButterKnife's error if the id is missing.
    view = finder.findRequiredView(source, R.id.nav_header_container, "field 'nav_header_container' and method 'GotoAbout'");
    target.nav_header_container = finder.castView(view, R.id.nav_header_container, "field 'nav_header_container'");
    // Kept on the unbinder apart from the fragment field, so its listener can still be removed
    // when unbind nulls that field.
    unbinder.navHeaderContainerView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast repeat
    // tap does not call GotoAbout again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.GotoAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.lvExp, "field 'expListView'");
    target.expListView = finder.castView(view, R.id.lvExp, "field 'expListView'");
    view = finder.findRequiredView(source, R.id.tvSetting_fragment_menu, "field 'tvSetting' and method 'GotoSetting'");
    target.tvSetting = finder.castView(view, R.id.tvSetting_fragment_menu, "field 'tvSetting'");
    unbinder.tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.GotoSetting();
      }
    });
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
    unbinder.btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ActionClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a SideMenuFragment subclass can supply an unbinder that also
   * clears that subclass's fields.
   */
  protected SideMenuFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SideMenuFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SideMenuFragment> implements Unbinder {
    private T target;

    View navHeaderContainerView;

    View tvSettingView;

    View btnMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed before its view reference is dropped, in the same order in which
      // the views were bound.
      navHeaderContainerView.setOnClickListener(null);
      navHeaderContainerView = null;
      target.nav_header_container = null;
      target.expListView = null;
      tvSettingView.setOnClickListener(null);
      tvSettingView = null;
      target.tvSetting = null;
      target.progressBar = null;
      target.linearMessage = null;
      target.imgMessage = null;
      target.tvMessage = null;
      btnMessageView.setOnClickListener(null);
      btnMessageView = null;
      target.btnMessage = null;
    }
  }
}
