/*
 * Binds three views from the activity's layout into its package-visible fields, and returns an
 * unbinder that clears them again. bind looks up each id as a required view, casts it to the
 * field's type and assigns it. The returned InnerUnbinder keeps the target so that unbind can null
 * those same fields exactly once. The swipe layout id comes from a different resource class than
 * the list and image ids.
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

public class MyTodoListActivity$$ViewBinder<T extends MyTodoListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted field description if the id is missing from the
    // layout, so a layout change shows up at bind time rather than as a later null field.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'"), com.cyberix.framing.R.id.listview, "field 'listView'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyTodoListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of silently
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; it nulls exactly the three fields that
     * bind assigned.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivNodata = null;
    }
  }
}
