/*
 * Binds the seven views of TreatRecordActivity's layout to its fields by id and returns an
 * unbinder that sets them to null again. Most views are cast to their field types, but the two tab
 * underline views are assigned as plain View. The swipe layout's id comes from the shared resource
 * package's R class rather than the app's own R. The unbinder clears the target after the first
 * unbind, so a second call throws.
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

import com.cyberix.framing.R;

public class TreatRecordActivity$$ViewBinder<T extends TreatRecordActivity> implements ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, and the quoted text names the field in any error the
   * Finder reports for a missing id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvGoing, "field 'tvGoing'");
    target.tvGoing = finder.castView(view, R.id.tvGoing, "field 'tvGoing'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.lineGoing, "field 'lineGoing'");
    // The field is declared as View, so no cast is needed.
    target.lineGoing = view;
    view = finder.findRequiredView(source, R.id.lineFinish, "field 'lineFinish'");
    target.lineFinish = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // Both the lookup and the cast use the resource package's id, which must be present in the
    // inflated layout.
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TreatRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind set.
     */
    protected void unbind(T target) {
      target.tvGoing = null;
      target.tvFinish = null;
      target.lineGoing = null;
      target.lineFinish = null;
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
    }
  }
}
