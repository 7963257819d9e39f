/*
 * Binds StatisticActivity's six clickable LinearLayouts into its package-private fields and clears
 * them on unbind. bind looks up each required view by id in source, casts it and assigns it, then
 * returns an InnerUnbinder holding the target. Calling unbind on that object nulls the same six
 * fields once and throws if called again. The activity attaches click listeners to these fields
 * and compares clicked views against them, so the fields must be assigned before that happens.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class StatisticActivity$$ViewBinder<T extends StatisticActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.linJtnc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linJtnc, "field 'linJtnc'"), R.id.linJtnc, "field 'linJtnc'");
    target.linZfzz = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linZfzz, "field 'linZfzz'"), R.id.linZfzz, "field 'linZfzz'");
    target.linShhzj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linShhzj, "field 'linShhzj'"), R.id.linShhzj, "field 'linShhzj'");
    target.linOrg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linOrg, "field 'linOrg'"), R.id.linOrg, "field 'linOrg'");
    target.linFarm1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linFarm1, "field 'linFarm1'"), R.id.linFarm1, "field 'linFarm1'");
    target.linService = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linService, "field 'linService'"), R.id.linService, "field 'linService'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StatisticActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call is reported instead of being
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind: each field that bind assigns must be cleared here, so the activity keeps no
     * view references.
     */
    protected void unbind(T target) {
      target.linJtnc = null;
      target.linZfzz = null;
      target.linShhzj = null;
      target.linOrg = null;
      target.linFarm1 = null;
      target.linService = null;
    }
  }
}
