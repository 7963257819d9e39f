/*
 * Butter Knife view binding for the circle list screen. bind looks up each of twenty required
 * views in the source by resource id, checks it against the field's type and stores it in the
 * activity's package-private field. It then returns an InnerUnbinder that holds the activity.
 * Calling unbind on that object nulls the same twenty fields and drops the activity reference, so
 * the order is bind, then a single unbind; a second unbind throws.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.component.comm.MyListView;

public class NewCircleListActivity$$ViewBinder<T extends NewCircleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that a subclass overriding createUnbinder can
    // supply its own type. If a lookup below throws, this object is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is missing from the
    // source, and castView checks the view's type. A layout that drops or retypes one of these
    // views therefore fails here instead of leaving a null field.
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvHt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHt, "field 'tvHt'"), R.id.tvHt, "field 'tvHt'");
    target.ivArrowDown = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivArrowDown, "field 'ivArrowDown'"), R.id.ivArrowDown, "field 'ivArrowDown'");
    target.tvShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShare, "field 'tvShare'"), R.id.tvShare, "field 'tvShare'");
    target.ivSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'"), R.id.ivSearch, "field 'ivSearch'");
    target.ivPub = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPub, "field 'ivPub'"), R.id.ivPub, "field 'ivPub'");
    target.lineHt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lineHt, "field 'lineHt'"), R.id.lineHt, "field 'lineHt'");
    target.lineShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lineShare, "field 'lineShare'"), R.id.lineShare, "field 'lineShare'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    // This id comes from a separate resource class, not this module's R, so the layout must use
    // that id for the lookup to succeed.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    target.ivNoList = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNoList, "field 'ivNoList'"), R.id.ivNoList, "field 'ivNoList'");
    target.linFoucs = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.linFoucs, "field 'linFoucs'"), R.id.linFoucs, "field 'linFoucs'");
    target.linRefesh = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linRefesh, "field 'linRefesh'"), R.id.linRefesh, "field 'linRefesh'");
    target.gvKind = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gvKind, "field 'gvKind'"), R.id.gvKind, "field 'gvKind'");
    target.lvCharts = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lvCharts, "field 'lvCharts'"), R.id.lvCharts, "field 'lvCharts'");
    target.lvFoucs = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lvFoucs, "field 'lvFoucs'"), R.id.lvFoucs, "field 'lvFoucs'");
    target.tvMoreShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMoreShare, "field 'tvMoreShare'"), R.id.tvMoreShare, "field 'tvMoreShare'");
    target.tvMorePub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMorePub, "field 'tvMorePub'"), R.id.tvMorePub, "field 'tvMorePub'");
    target.tvMoreFoucs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMoreFoucs, "field 'tvMoreFoucs'"), R.id.tvMoreFoucs, "field 'tvMoreFoucs'");
    // The caller must keep this object and call unbind once the views are no longer used.
    return unbinder;
  }

  /**
   * Overridable hook; by default it ties a plain InnerUnbinder to the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewCircleListActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, and that null marks the bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first call nulls target, so any later call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Subclasses can extend the protected overload to clear more fields, while the final public
      // method keeps the guard and the reset around it.
      unbind(target);

      // Dropping the reference lets the activity be collected even if this unbinder stays
      // reachable.
      this.target = null;
    }

    /**
     * Mirrors the list in bind one for one, so a field added there needs a matching line here.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.tvHt = null;
      target.ivArrowDown = null;
      target.tvShare = null;
      target.ivSearch = null;
      target.ivPub = null;
      target.lineHt = null;
      target.lineShare = null;
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
      target.ivNoList = null;
      target.linFoucs = null;
      target.linRefesh = null;
      target.gvKind = null;
      target.lvCharts = null;
      target.lvFoucs = null;
      target.tvMoreShare = null;
      target.tvMorePub = null;
      target.tvMoreFoucs = null;
    }
  }
}
