/*
 * Binds FarmListBeatDownActivity's list, swipe-refresh container and empty-state image by id, then
 * returns an unbinder that clears them again. Every lookup is required, and each cast follows its
 * lookup.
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

public class FarmListBeatDownActivity$$ViewBinder<T extends FarmListBeatDownActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The list and empty-state image use com.cyberix.framing.R ids, while the swipe layout id
    // comes from com.epoint.resource.R. The inflated layout has to contain ids from both classes,
    // or the required lookup fails.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmListBeatDownActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the first call, so a second unbind throws instead of nulling the
     * fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected so a subclass can extend the clearing. It nulls the three view references
     * so the activity stops holding them.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
    }
  }
}
