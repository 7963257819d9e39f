/*
 * Binds six views to the activity's fields by id and returns an unbinder that nulls those same
 * fields. Each view is required, and each cast checks the view's type against its field. The
 * unbinder holds the target only until its first unbind; calling unbind again throws
 * IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ApplyDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ApplyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent from the layout.
    // A missing view therefore surfaces at bind time instead of as a later null field.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvOrgName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.linGuide = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linGuide, "field 'linGuide'"), R.id.linGuide, "field 'linGuide'");
    target.linProcess = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linProcess, "field 'linProcess'"), R.id.linProcess, "field 'linProcess'");
    target.linAccording = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linAccording, "field 'linAccording'"), R.id.linAccording, "field 'linAccording'");
    target.tvBespoke = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBespoke, "field 'tvBespoke'"), R.id.tvBespoke, "field 'tvBespoke'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ApplyDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvOrgName = null;
      target.linGuide = null;
      target.linProcess = null;
      target.linAccording = null;
      target.tvBespoke = null;

    }
  }
}
