/*
 * Supplies the view fields FeedBackListActivity reads in InitUI and initEvent, so bind has to
 * finish before those run, since they dereference listView and mSwipeLayout directly. Each lookup
 * is required, so a layout missing any of the three ids fails at bind time rather than later.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Binds the list, the refresh layout and the no-data image. The refresh layout id comes from
 * com.epoint.resource, not com.cyberix.framing, so the layout must use that id.
 */
public class FeedBackListActivity$$ViewBinder<T extends FeedBackListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedBackListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A cleared target marks the bindings as released; calling unbind again throws rather than
      // nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
    }
  }
}
