/*
 * Wires the settings fragment to its layout. bind stores five views as fields and installs
 * debounced click listeners that call six handlers on the target. The tvLogout and ctvPush views
 * are both fields and click sources. tvRecent, tvTerms, tvClearCache and tvAbout are click sources
 * only and are kept just on the unbinder. The returned InnerUnbinder later removes each listener
 * and nulls each field, and may be used only once.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FragmentSetting$$ViewBinder<T extends FragmentSetting> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvAccount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'"), R.id.tvAccount, "field 'tvAccount'");
    // One local view is reused for every click-source lookup. Each listener is attached before the
    // variable is reassigned, and the unbinder keeps its own reference to each view.
    View view = (View) finder.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'Logout'");
    target.tvLogout = (TextView) finder.castView(view, R.id.tvLogout, "field 'tvLogout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Logout();
      }
    });
    target.tvApp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvApp, "field 'tvApp'"), R.id.tvApp, "field 'tvApp'");
    view = (View) finder.findRequiredView(source, R.id.ctvPush, "field 'ctvPush' and method 'savePush'");
    target.ctvPush = (CheckedTextView) finder.castView(view, R.id.ctvPush, "field 'ctvPush'");
    unbinder.savePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePush();
      }
    });
    target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'");
    // No field is set here. The lookup exists only to attach the gotoRecent listener, so the error
    // message for a missing view names just the method.
    view = (View) finder.findRequiredView(source, R.id.tvRecent, "method 'gotoRecent'");
    unbinder.gotoRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRecent();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTerms, "method 'gotoTerms'");
    unbinder.gotoTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTerms();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvClearCache, "method 'clearCache'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvAbout, "method 'gotoAbout'");
    unbinder.gotoAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAbout();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the click-source views because four of them have no field on the target, so this is the
   * only place their listeners can be cleared from.
   */
  protected static class InnerUnbinder<T extends FragmentSetting> implements Unbinder {
    private T target;

    View logoutView;

    View savePushView;

    View gotoRecentView;

    View gotoTermsView;

    View clearCacheView;

    View gotoAboutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is set to null before its view reference is dropped, so a released view no
     * longer reaches the fragment through the anonymous listener that captured it.
     */
    protected void unbind(T target) {
      target.tvAccount = null;
      logoutView.setOnClickListener(null);
      logoutView = null;
      target.tvLogout = null;
      target.tvApp = null;
      savePushView.setOnClickListener(null);
      savePushView = null;
      target.ctvPush = null;
      target.tvVersion = null;
      gotoRecentView.setOnClickListener(null);
      gotoRecentView = null;
      gotoTermsView.setOnClickListener(null);
      gotoTermsView = null;
      clearCacheView.setOnClickListener(null);
      clearCacheView = null;
      gotoAboutView.setOnClickListener(null);
      gotoAboutView = null;
    }
  }
}
