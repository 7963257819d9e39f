/*
 * Binds the nine TextViews of EconomyForFarmDetailActivity. bind looks each one up by id in the
 * source, casts it and writes it into the activity field of the same name, then returns an
 * InnerUnbinder holding the activity. unbind nulls the same nine fields and then drops its own
 * reference, so it works only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class EconomyForFarmDetailActivity$$ViewBinder<T extends EconomyForFarmDetailActivity> implements ViewBinder<T> {
  /**
   * Every id comes from the app's R class. A lookup or cast that fails stops the bind, and the
   * quoted text names the field in the error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = (TextView) finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPayMode, "field 'tvPayMode'");
    target.tvPayMode = (TextView) finder.castView(view, R.id.tvPayMode, "field 'tvPayMode'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = (TextView) finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = (TextView) finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Hook for a subclass binder to return an InnerUnbinder subtype that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EconomyForFarmDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of silently clearing an activity that is already
      // unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list exactly the fields bind assigns, so that no view reference outlives unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvMoney = null;
      target.tvOrgName = null;
      target.tvTime = null;
      target.tvPayMode = null;
      target.tvYear = null;
      target.tvMonth = null;
      target.tvDesc = null;
      target.tvSubmit = null;
    }
  }
}
