/*
 * Connects the preview and OK buttons of PubDescribeShowAllPhotoActivity to its PreviewOnClick and
 * okButtonOnClick methods through ButterKnife. It returns an InnerUnbinder that keeps both views
 * and removes their click listeners when unbound.
 */
package com.cyberix.photo.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PubDescribeShowAllPhotoActivity$$ViewBinder<T extends PubDescribeShowAllPhotoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout. The text names the binding
    // in that error.
    view = finder.findRequiredView(source, R.id.showallphoto_preview, "method 'PreviewOnClick'");
    unbinder.preview = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so PreviewOnClick does not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.PreviewOnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.showallphoto_ok_button, "method 'okButtonOnClick'");
    unbinder.okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okButtonOnClick();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate overridable step so a binder for a subclass can supply its own unbinder
   * type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PubDescribeShowAllPhotoActivity> implements Unbinder {
    private T target;

    View preview;

    View okButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call to unbind throws, because target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only detaches the click listeners. The view references stay in the fields.
     */
    protected void unbind(T target) {
      preview.setOnClickListener(null);
      okButton.setOnClickListener(null);
    }
  }
}
