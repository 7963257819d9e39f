/*
 * Binds four views from the MyCardActivity layout into the activity's package-visible fields, and
 * returns an Unbinder that sets the same four fields back to null.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target even though it is returned
    // only after all four fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is looked up and then cast to its field's type. The quoted field name is the
    // description passed to the Finder for its error messages.
    view = finder.findRequiredView(source, R.id.linCard, "field 'linCard'");
    target.linCard = (LinearLayout) finder.castView(view, R.id.linCard, "field 'linCard'");
    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = (TextView) finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.ivBank, "field 'ivBank'");
    target.ivBank = (ImageView) finder.castView(view, R.id.ivBank, "field 'ivBank'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this hook to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This can run only once. The target is cleared after the fields are nulled, so a second call
     * finds null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null the same four fields that bind assigns.
     */
    protected void unbind(T target) {
      target.linCard = null;
      target.tvBankName = null;
      target.tvInfo = null;
      target.ivBank = null;
    }
  }
}
