/*
 * Binds the contact form's four text inputs, progress bar and scroll view to a FragmentContactUs,
 * and wires the submit view's click to SubmitContactUs. The returned unbinder keeps the submit
 * view so it can remove that listener, null the six fields and refuse a second unbind.
 */
package co.cyrevik.tigersupply.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class FragmentContactUs$$ViewBinder<T extends co.cyrevik.tigersupply.fragment.FragmentContactUs> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Same lookup-then-cast pattern as the other binders. The quoted description is what appears
    // in the error when the id is missing or the view has the wrong type.
    target.tilName = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilName, "field 'tilName'"), co.cyrevik.tigersupply.R.id.tilName, "field 'tilName'");
    target.tilEmail = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilEmail, "field 'tilEmail'"), co.cyrevik.tigersupply.R.id.tilEmail, "field 'tilEmail'");
    target.tilComment = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilComment, "field 'tilComment'"), co.cyrevik.tigersupply.R.id.tilComment, "field 'tilComment'");
    target.tilPhone = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.tilPhone, "field 'tilPhone'"), co.cyrevik.tigersupply.R.id.tilPhone, "field 'tilPhone'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.progress, "field 'progressBar'"), co.cyrevik.tigersupply.R.id.progress, "field 'progressBar'");
    target.nestedScrollView = finder.castView((View) finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.scrollView, "field 'nestedScrollView'"), co.cyrevik.tigersupply.R.id.scrollView, "field 'nestedScrollView'");
    View view;
    // The submit view has no field on the fragment. It is bound only for its click, and the
    // unbinder holds the only reference to it.
    view = finder.findRequiredView(source, co.cyrevik.tigersupply.R.id.cvSubmit, "method 'SubmitContactUs'");
    unbinder.viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SubmitContactUs();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends co.cyrevik.tigersupply.fragment.FragmentContactUs> implements Unbinder {
    private T target;

    View viewSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the submit listener. After this, the fragment holds no
     * views and the submit view no longer calls it.
     */
    protected void unbind(T target) {
      target.tilName = null;
      target.tilEmail = null;
      target.tilComment = null;
      target.tilPhone = null;
      target.progressBar = null;
      target.nestedScrollView = null;
      viewSubmit.setOnClickListener(null);
      viewSubmit = null;
    }
  }
}
