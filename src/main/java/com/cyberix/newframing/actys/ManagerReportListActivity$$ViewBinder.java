/*
 * Looks up eight views of ManagerReportListActivity by resource id and stores each in the matching
 * activity field, then returns an Unbinder that clears those same fields. Every lookup is
 * required, so bind fails when the layout lacks one of the ids. The swipe layout's id comes from a
 * separate resource R class, unlike the others. InnerUnbinder holds the activity until unbind is
 * called once, and the fields it nulls must stay in step with the fields assigned here.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerReportListActivity$$ViewBinder<T extends ManagerReportListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view under source and casts it to the field's declared type; the quoted
    // text names the field in any error that the lookup or cast raises.
    view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.tvReport, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tvReport, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.tvLoan, "field 'tvLoan'");
    target.tvLoan = finder.castView(view, R.id.tvLoan, "field 'tvLoan'");
    view = finder.findRequiredView(source, R.id.tvInsurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tvInsurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ManagerReportListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is already null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means a kept unbinder no longer holds on to the activity.
      target = null;
    }

    /**
     * Must null every field that bind assigns, or those views stay referenced after unbinding.
     */
    protected void unbind(T target) {
      target.tvApply = null;
      target.tvReport = null;
      target.tvLoan = null;
      target.tvInsurance = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.cursor = null;
      target.ivNodata = null;
    }
  }
}
