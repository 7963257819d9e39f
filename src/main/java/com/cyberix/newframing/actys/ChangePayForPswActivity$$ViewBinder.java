/*
 * Finds the forgot-password and change-password rows by id in the source and stores them in the
 * activity's fields. The returned unbinder nulls both fields. Both ids are required and cast to
 * RelativeLayout. The unbinder keeps the target until the first unbind, and a repeated unbind
 * throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChangePayForPswActivity$$ViewBinder<T extends ChangePayForPswActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups and returned only once both rows are assigned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rlForgetPsw, "field 'rlForgetPsw'");
    target.rlForgetPsw = (RelativeLayout) finder.castView(view, R.id.rlForgetPsw, "field 'rlForgetPsw'");
    view = finder.findRequiredView(source, R.id.rlChangePsw, "field 'rlChangePsw'");
    target.rlChangePsw = (RelativeLayout) finder.castView(view, R.id.rlChangePsw, "field 'rlChangePsw'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePayForPswActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two rows that bind set.
     */
    protected void unbind(T target) {
      target.rlForgetPsw = null;
      target.rlChangePsw = null;
    }
  }
}
