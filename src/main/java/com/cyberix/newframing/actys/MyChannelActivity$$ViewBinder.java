/*
 * Binds the swipe-refresh layout, the list and the no-data image into MyChannelActivity's fields,
 * and returns an Unbinder that clears them exactly once.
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
 * mSwipeLayout and listView are found by ids from com.epoint.resource.R and ivNodata by an id from
 * com.cyberix.framing.R. The layout must contain all three or binding fails.
 */
public class MyChannelActivity$$ViewBinder<T extends MyChannelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and returned only after all three fields are assigned. A failed
    // lookup leaves no unbinder with the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the required view, then casts it to the field's type. The quoted field name
    // labels any error the Finder reports.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Overriding this hook lets a subclass binder supply an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyChannelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling the target after the first call makes any later call throw IllegalStateException
     * instead of clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This has to null exactly the three fields that bind assigns.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivNodata = null;
    }
  }
}
