/*
 * Generated view binding for CreditListActivity: bind looks up the list, swipe-refresh layout and
 * empty-state image in the source by id, casts each and assigns it to the activity's fields. It
 * returns an unbinder that later nulls the same three fields, so bind must run before unbind.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class CreditListActivity$$ViewBinder<T extends CreditListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a layout missing one of these ids fails at bind time rather than
    // leaving a null field.
    target.exListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.exListView, "field 'exListView'"), R.id.exListView, "field 'exListView'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CreditListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first unbind makes a second call throw instead of silently
      // repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.exListView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
    }
  }
}
