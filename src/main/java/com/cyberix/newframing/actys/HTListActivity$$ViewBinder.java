/*
 * Binds the topic list activity's swipe layout, list and empty-state image, and nulls them on
 * unbind. The swipe layout's id comes from the R class imported here, while the list and image ids
 * are taken from the framing package's R, so all three ids must exist in the inflated layout.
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

public class HTListActivity$$ViewBinder<T extends HTListActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id fails the bind rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HTListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise clear a target already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivNodata = null;
    }
  }
}
