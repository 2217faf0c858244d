/*
 * Wires the profile screen's layout views into a FragmentProfile and routes its two save buttons
 * to the fragment's SaveProfile and SavePassword methods. bind looks up each required view in the
 * source and casts it into the matching field. It also keeps the two button views on an
 * InnerUnbinder so their click listeners can be removed later. The returned unbinder is the only
 * handle for undoing this work: one unbind call nulls every bound field and both listeners, and a
 * second call throws. Fields are only usable after bind, and each bind is undone by one unbind.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import co.cyrevik.tigersupply.R;

public class FragmentProfile$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.FragmentProfile> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the button views can be stored on it as they are bound;
    // createUnbinder chooses which unbinder type is used.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; here the view with id tilFirst fills the field tilName.
    view = finder.findRequiredView(source, R.id.tilFirst, "field 'tilName'");
    target.tilName = finder.castView(view, R.id.tilFirst, "field 'tilName'");
    view = finder.findRequiredView(source, R.id.edtBirthday, "field 'edtBirthday'");
    target.edtBirthday = finder.castView(view, R.id.edtBirthday, "field 'edtBirthday'");
    view = finder.findRequiredView(source, R.id.tilEmail, "field 'tilEmail'");
    target.tilEmail = finder.castView(view, R.id.tilEmail, "field 'tilEmail'");
    view = finder.findRequiredView(source, R.id.rbtnMale, "field 'rbtnMale'");
    target.rbtnMale = finder.castView(view, R.id.rbtnMale, "field 'rbtnMale'");
    view = finder.findRequiredView(source, R.id.rbtnFemale, "field 'rbtnFemale'");
    target.rbtnFemale = finder.castView(view, R.id.rbtnFemale, "field 'rbtnFemale'");
    view = finder.findRequiredView(source, R.id.tilPhone, "field 'tilPhone'");
    target.tilPhone = finder.castView(view, R.id.tilPhone, "field 'tilPhone'");
    view = finder.findRequiredView(source, R.id.btnSaveProfile, "field 'btnSaveProfile' and method 'SaveProfile'");
    target.btnSaveProfile = finder.castView(view, R.id.btnSaveProfile, "field 'btnSaveProfile'");
    unbinder.saveProfileView = view;
    // The debounced listener calls SaveProfile on the target captured by bind, so that target must
    // still hold its views when the button is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.tilCurrent, "field 'tilCurrent'");
    target.tilCurrent = finder.castView(view, R.id.tilCurrent, "field 'tilCurrent'");
    view = finder.findRequiredView(source, R.id.tilPassword, "field 'tilPassword'");
    target.tilPassword = finder.castView(view, R.id.tilPassword, "field 'tilPassword'");
    view = finder.findRequiredView(source, R.id.tilRetype, "field 'tilRetype'");
    target.tilRetype = finder.castView(view, R.id.tilRetype, "field 'tilRetype'");
    view = finder.findRequiredView(source, R.id.btnSavePassword, "field 'btnSavePassword' and method 'SavePassword'");
    target.btnSavePassword = finder.castView(view, R.id.btnSavePassword, "field 'btnSavePassword'");
    unbinder.savePasswordView = view;
    // Same pattern as the profile button: the stored view lets unbind detach this listener, which
    // calls SavePassword on the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SavePassword();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.FragmentProfile> implements Unbinder {
    private T target;

    View saveProfileView;

    View savePasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so unbinding twice throws instead
      // of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tilName = null;
      target.edtBirthday = null;
      target.tilEmail = null;
      target.rbtnMale = null;
      target.rbtnFemale = null;
      target.tilPhone = null;
      // Clearing the listener drops the anonymous listener's reference to the fragment before the
      // stored view reference is released.
      saveProfileView.setOnClickListener(null);
      saveProfileView = null;
      target.btnSaveProfile = null;
      target.tilCurrent = null;
      target.tilPassword = null;
      target.tilRetype = null;
      savePasswordView.setOnClickListener(null);
      savePasswordView = null;
      target.btnSavePassword = null;
    }
  }
}
