/*
 * Connects ApplySuccessActivity's three text fields to views found in a source and returns an
 * unbinder that sets them back to null. Each view is required, so a layout missing one of the ids
 * fails binding, and unbind may run only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ApplySuccessActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ApplySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so it holds the target whose fields are set below and can clear the same
    // ones.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvbankNo, "field 'tvbankNo'");
    target.tvbankNo = finder.castView(view, R.id.tvbankNo, "field 'tvbankNo'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ApplySuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After one unbind the target is null, so a second call throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvbankNo = null;
      target.tvMoney = null;
      target.tvBack = null;
    }
  }
}
