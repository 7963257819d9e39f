/*
 * Butter Knife binding for the statistics list activity. bind finds each required view in the
 * given source, casts it to the field's type and stores it directly in the activity's
 * package-private fields. It then returns an unbinder that holds the activity. Calling unbind on
 * that unbinder nulls the same twelve fields and drops its reference, so the bindings can be
 * cleared only once.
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

public class StatisticsNCListActivity$$ViewBinder<T extends StatisticsNCListActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. findRequiredView reports a missing id with the
   * quoted field description, so a layout lacking any of these ids stops binding at that view.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.linTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'"), R.id.linTitle, "field 'linTitle'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.linScale = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linScale, "field 'linScale'"), R.id.linScale, "field 'linScale'");
    target.tvScale = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'"), R.id.tvScale, "field 'tvScale'");
    target.ivScale = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivScale, "field 'ivScale'"), R.id.ivScale, "field 'ivScale'");
    target.spKind = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spKind, "field 'spKind'"), R.id.spKind, "field 'spKind'");
    target.spType = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spType, "field 'spType'"), R.id.spType, "field 'spType'");
    // This id comes from a separate resource R class rather than the app's own, so the inflated
    // layout must contain a view with that library id.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StatisticsNCListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: a second unbind call finds it null and throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order; a field added to bind must be added
     * here too.
     */
    protected void unbind(T target) {
      target.linTitle = null;
      target.tvTitle = null;
      target.ivTitle = null;
      target.linScale = null;
      target.tvScale = null;
      target.ivScale = null;
      target.spKind = null;
      target.spType = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.tvTotal = null;
      target.ivNodata = null;
    }
  }
}
