/*
 * Finds the six views the sell list screen uses (swipe layout, list, back icon, search bar,
 * right-hand icon and no-data image) and stores each, cast to its field type, on the activity.
 * Every lookup is required, so a layout lacking any of these ids fails during bind rather than
 * later with a null field. The returned unbinder nulls the same six fields once and throws if
 * unbind is called again. The swipe layout's id comes from a different resource class than the
 * rest, as the existing note in bind() records.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

public class ListSellListActivity$$ViewBinder<T extends ListSellListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The swipe layout id resolves through com.epoint.resource.R, and all other ids resolve
    // through com.cyberix.framing.R.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    target.linSearchbar = finder.castView(view, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, com.cyberix.framing.R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The unbinder holds the target only until unbind() runs, then drops the reference.
   */
  protected static class InnerUnbinder<T extends ListSellListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must clear the same six fields that bind() set.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivBack = null;
      target.linSearchbar = null;
      target.ivRight = null;
      target.ivNodata = null;
    }
  }
}
