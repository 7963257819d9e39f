/*
 * Binds the order screen's views into a MyOrdersActivity. bind looks up each view by resource id
 * in the source, casts it to the field's type, stores it on the target, and returns an unbinder
 * holding that target. Calling unbind nulls the same nine fields and drops the reference, so a
 * second call throws.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required. The quoted description names the field in the error raised when the
    // id is absent from the source.
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tvWaitPay, "field 'tvWaitPay'");
    target.tvWaitPay = finder.castView(view, R.id.tvWaitPay, "field 'tvWaitPay'");
    view = finder.findRequiredView(source, R.id.tvWaitFH, "field 'tvWaitFH'");
    target.tvWaitFH = finder.castView(view, R.id.tvWaitFH, "field 'tvWaitFH'");
    view = finder.findRequiredView(source, R.id.tvWaitSH, "field 'tvWaitSH'");
    target.tvWaitSH = finder.castView(view, R.id.tvWaitSH, "field 'tvWaitSH'");
    view = finder.findRequiredView(source, R.id.tvWaitPJ, "field 'tvWaitPJ'");
    target.tvWaitPJ = finder.castView(view, R.id.tvWaitPJ, "field 'tvWaitPJ'");
    view = finder.findRequiredView(source, R.id.exListView, "field 'exListView'");
    target.exListView = finder.castView(view, R.id.exListView, "field 'exListView'");
    // The swipe layout's id comes from the resource library's R class, not the app's, so the
    // inflated layout must use that library's id.
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrdersActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so throwing here stops a double unbind from
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list every field bind assigns, so a field added to bind needs a matching null here.
     */
    protected void unbind(T target) {
      target.tvAll = null;
      target.tvWaitPay = null;
      target.tvWaitFH = null;
      target.tvWaitSH = null;
      target.tvWaitPJ = null;
      target.exListView = null;
      target.mSwipeLayout = null;
      target.cursor = null;
      target.ivNodata = null;
    }
  }
}
