/*
 * Fills the view fields of a RapidListActivity by resource id and returns an unbinder that sets
 * them back to null. The ids for listview and ivNodata come from com.cyberix.framing.R, and the id
 * for swipeRefreshLayout comes from com.epoint.resource.R. The unbinder works only once, because
 * it forgets its target after the first call.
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

public class RapidListActivity$$ViewBinder<T extends RapidListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    T castedTarget = target;
    Object childSource = source;
    // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(castedTarget);
    // The description string names the field in the error raised when the view is missing or is
    // not a ListView.
    castedTarget.listView = finder.castView(
        finder.findRequiredView(childSource, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    castedTarget.mSwipeLayout = finder.castView(
        finder.findRequiredView(childSource, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    castedTarget.ivNodata = finder.castView(
        finder.findRequiredView(childSource, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RapidListActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, because the first call cleared it.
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
