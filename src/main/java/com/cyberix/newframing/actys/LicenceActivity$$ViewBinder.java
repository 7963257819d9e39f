/*
 * Binds the three clickable rows of the licence screen from the layout and releases them on
 * unbind. bind finds each required id in source, casts the view to RelativeLayout and stores it in
 * the matching field of the target. The unbinder keeps the target until unbind is called, then
 * nulls the same three fields and drops its own reference.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class LicenceActivity$$ViewBinder<T extends LicenceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail with a message naming the field given in the description
    // string.
    view = finder.findRequiredView(source, R.id.rlYyzz, "field 'rlYyzz'");
    target.rlYyzz = finder.castView(view, R.id.rlYyzz, "field 'rlYyzz'");
    view = finder.findRequiredView(source, R.id.rlNgbzc, "field 'rlNgbzc'");
    target.rlNgbzc = finder.castView(view, R.id.rlNgbzc, "field 'rlNgbzc'");
    view = finder.findRequiredView(source, R.id.rlCbht, "field 'rlCbht'");
    target.rlCbht = finder.castView(view, R.id.rlCbht, "field 'rlCbht'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LicenceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.rlYyzz = null;
      target.rlNgbzc = null;
      target.rlCbht = null;
    }
  }
}
