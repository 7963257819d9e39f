/*
 * Assigns the detail views into the activity's fields during bind and returns an unbinder that
 * nulls them on unbind. The unbinder holds its target only until unbind runs; a second call finds
 * the target null and throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Binds the five survey-detail views. All ids come from com.cyberix.framing.R, and each view is
 * required.
 */
public class TJPageExamineDetailActivity$$ViewBinder<T extends TJPageExamineDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type raises an exception naming the quoted field, so
    // layout mismatches surface at bind time.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCountUser, "field 'tvCountUser'");
    target.tvCountUser = finder.castView(view, R.id.tvCountUser, "field 'tvCountUser'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.linArea, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.linArea, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.linReport, "field 'linReport'");
    target.linReport = finder.castView(view, R.id.linReport, "field 'linReport'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TJPageExamineDetailActivity> implements Unbinder {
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
     * Clears the same fields bind set, in the same order.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvCountUser = null;
      target.tvTime = null;
      target.linArea = null;
      target.linReport = null;
    }
  }
}
