/*
 * Looks up six views in the source by resource id and stores each, cast to its widget type, in the
 * field of the same name on an EconomyForFarmActivity. bind returns an InnerUnbinder that later
 * nulls those same fields. The swipe layout id comes from the com.epoint.resource R class, the
 * rest from the app's own R. Calls must go bind first, then unbind at most once, because a second
 * unbind throws.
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

public class EconomyForFarmActivity$$ViewBinder<T extends EconomyForFarmActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup and returned after all six fields are set. A view
   * that is missing or of the wrong type fails the bind, and the quoted text names the field in
   * the error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    view = finder.findRequiredView(source, R.id.tvDlbt, "field 'tvDlbt'");
    target.tvDlbt = (TextView) finder.castView(view, R.id.tvDlbt, "field 'tvDlbt'");
    view = finder.findRequiredView(source, R.id.tvYlbt, "field 'tvYlbt'");
    target.tvYlbt = (TextView) finder.castView(view, R.id.tvYlbt, "field 'tvYlbt'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = (ImageView) finder.castView(view, R.id.cursor, "field 'cursor'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EconomyForFarmActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: after the first call it is null, so a second
      // call throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind set, so the activity drops its view references; this
     * list has to stay in step with bind.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
      target.tvDlbt = null;
      target.tvYlbt = null;
      target.cursor = null;
    }
  }
}
