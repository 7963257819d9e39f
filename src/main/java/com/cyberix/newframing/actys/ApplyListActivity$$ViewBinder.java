/*
 * Connects ApplyListActivity's swipe layout, list and empty-state image fields to views found in a
 * source, and returns an unbinder that later sets those same fields back to null. Binding and
 * unbinding pair one to one: the unbinder keeps the activity until unbind runs, then lets go of
 * it.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

/**
 * Binds the activity's three views by id. findRequiredView throws when the layout lacks any of
 * them. The swipe layout id comes from com.epoint.resource.R, and the other two come from
 * com.cyberix.framing.R.
 */
public class ApplyListActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ApplyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so unbind can reset exactly
    // the fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ApplyListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected, so a subclass can override it to clear further fields, while the final
     * unbind() still does the null check and release.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
