/*
 * Looks up six views in a layout source through a Finder, casts each to its field's type and
 * stores it on a FarmInformActivity. It then returns an unbinder that sets those same fields back
 * to null. Every lookup uses findRequiredView, so a missing id fails during bind instead of
 * leaving a null field for the activity to trip over later. The returned InnerUnbinder holds the
 * target until unbind is called once.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

public class FarmInformActivity$$ViewBinder<T extends FarmInformActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The swipe layout id comes from com.epoint.resource.R while the other five ids come from
    // com.cyberix.framing.R. The quoted field text is what appears in the error if the view is
    // absent.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvReceive, "field 'tvReceive'");
    target.tvReceive = finder.castView(view, com.cyberix.framing.R.id.tvReceive, "field 'tvReceive'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, com.cyberix.framing.R.id.tvPublish, "field 'tvPublish'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, com.cyberix.framing.R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply an InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmInformActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: target is nulled after clearing, so a second call throws instead of passing
     * silently.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields assigned in bind, so a field added there needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.tvReceive = null;
      target.tvPublish = null;
      target.cursor = null;
      target.ivNodata = null;
    }
  }
}
