/*
 * Binds five view fields of a PageFarmProduceActivity from its layout and returns an object that
 * clears them later. bind finds each required view by id, casts it to the field's type, and
 * assigns it. The field names do not all match the ids: mSwipeLayout comes from swipeRefreshLayout
 * and listView from listview. The InnerUnbinder keeps the activity until its single allowed unbind
 * call.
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

public class PageFarmProduceActivity$$ViewBinder<T extends PageFarmProduceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so it can null exactly the fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    // The unqualified R here is com.epoint.resource.R, so swipeRefreshLayout resolves there. The
    // other ids are qualified with com.cyberix.framing.R.
    view1 = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view1, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    // This id and the three below are qualified with the framing R, while the first lookup uses
    // the resource R imported above.
    view1 = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view1, com.cyberix.framing.R.id.listview, "field 'listView'");
    view1 = finder.findRequiredView(source, com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view1, com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    view1 = finder.findRequiredView(source, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    target.linSearchbar = finder.castView(view1, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    view1 = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view1, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity reference only until unbind, after which the field is null.
   */
  protected static class InnerUnbinder<T extends PageFarmProduceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields bind set.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivBack = null;
      target.linSearchbar = null;
      target.ivNodata = null;
    }
  }
}
