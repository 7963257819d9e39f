/*
 * Binds the two clickable rows of ManagerMoneySettingActivity by id, finding and then casting each
 * view, and returns an unbinder. The unbinder nulls both fields once and throws if unbind is
 * called again.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerMoneySettingActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerMoneySettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ManagerMoneySettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rlAuto, "field 'rlAuto'");
    target.rlAuto = finder.castView(view, R.id.rlAuto, "field 'rlAuto'");
    view = finder.findRequiredView(source, R.id.rlManagerPsw, "field 'rlManagerPsw'");
    target.rlManagerPsw = finder.castView(view, R.id.rlManagerPsw, "field 'rlManagerPsw'");
    return unbinder;
  }

  protected ManagerMoneySettingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ManagerMoneySettingActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerMoneySettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a repeated unbind fails instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.rlAuto = null;
      target.rlManagerPsw = null;
    }
  }
}
