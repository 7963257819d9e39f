/*
 * Binds eight view fields of the activity to views found by id in a source, and returns an
 * unbinder that later sets those same fields back to null. bind looks up each view as required, so
 * a missing id or a view of the wrong type makes Butter Knife throw instead of leaving a field
 * null. The returned unbinder holds the target until unbind runs once, and a second call throws.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.NiceSpinner;

public class StatisticsGovListActivity$$ViewBinder<T extends StatisticsGovListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a field description so that Butter Knife's error names the field whose
    // view was missing or had the wrong type.
    target.linTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'"), R.id.linTitle, "field 'linTitle'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.ivTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    // The refresh layout's id comes from a different R class than the other views, so the inflated
    // layout must contain a view with that resource id.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    target.spKind = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spKind, "field 'spKind'"), R.id.spKind, "field 'spKind'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StatisticsGovListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first unbind, this check rejects any repeated
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the activity holds no view references once it is
     * unbound.
     */
    protected void unbind(T target) {
      target.linTitle = null;
      target.tvTitle = null;
      target.tvTotal = null;
      target.ivTitle = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.ivNodata = null;
      target.spKind = null;
    }
  }
}
