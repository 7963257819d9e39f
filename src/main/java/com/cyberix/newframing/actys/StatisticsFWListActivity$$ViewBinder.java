/*
 * Binds the ten view fields of StatisticsFWListActivity. For each field it asks the Finder for the
 * view with the field's id in the source, casts the view to the field's type and assigns it. It
 * then returns an unbinder that later sets the same fields back to null. bind has to run before
 * the activity touches any of these fields, and the returned Unbinder works only once.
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

@SuppressWarnings("unchecked")
public class StatisticsFWListActivity$$ViewBinder<T extends StatisticsFWListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only keeps a reference to the target, so creating it before the lookups costs
    // nothing and it is ready to return once every field is set.
    StatisticsFWListActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field, so a missing required view can be reported against
    // that field.
    target.linTitle = finder.castView((View) finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'"), R.id.linTitle, "field 'linTitle'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivTitle = finder.castView((View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.linFilter = finder.castView((View) finder.findRequiredView(source, R.id.linFilter, "field 'linFilter'"), R.id.linFilter, "field 'linFilter'");
    target.ivFilter = finder.castView((View) finder.findRequiredView(source, R.id.ivFilter, "field 'ivFilter'"), R.id.ivFilter, "field 'ivFilter'");
    // This id comes from another resource package than the other views, so the layout behind
    // source must contain a view with that id.
    target.mSwipeLayout = finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.tvTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.ivNodata = finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    target.spFwlx = finder.castView((View) finder.findRequiredView(source, R.id.spFwlx, "field 'spFwlx'"), R.id.spFwlx, "field 'spFwlx'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs. Clearing it afterwards makes a second unbind throw instead
   * of touching the fields again.
   */
  protected static class InnerUnbinder<T extends StatisticsFWListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Called only from unbind() while target is still set, so it may assume a non-null argument.
     */
    protected void unbind(T target) {
      target.linTitle = null;
      target.tvTitle = null;
      target.ivTitle = null;
      target.linFilter = null;
      target.ivFilter = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.tvTotal = null;
      target.ivNodata = null;
      target.spFwlx = null;
    }
  }
}
