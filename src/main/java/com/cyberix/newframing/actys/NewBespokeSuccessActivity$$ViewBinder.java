/*
 * Binds the seven text views of the booking-success screen into a NewBespokeSuccessActivity by
 * resource id and returns an unbinder that nulls them again. Each lookup throws when its id is
 * missing, so all seven fields are set once bind returns. unbind may be called once, and a second
 * call throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class NewBespokeSuccessActivity$$ViewBinder<T extends NewBespokeSuccessActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvOrgName = finder.castView(finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.tvLoan = finder.castView(finder.findRequiredView(source, R.id.tvLoan, "field 'tvLoan'"), R.id.tvLoan, "field 'tvLoan'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewBespokeSuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeated call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.tvAddress = null;
      target.tvOrgName = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvLoan = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
    }
  }
}
