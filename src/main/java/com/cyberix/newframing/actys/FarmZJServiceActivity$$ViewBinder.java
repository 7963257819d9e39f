/*
 * Attaches three views of a FarmZJServiceActivity to its package-visible fields by resource id and
 * returns an Unbinder that clears them again. bind looks each view up with findRequiredView and
 * then casts it to the field's type. InnerUnbinder keeps the activity until unbind nulls those
 * fields and drops its own reference.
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

public class FarmZJServiceActivity$$ViewBinder<T extends FarmZJServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'"), com.cyberix.framing.R.id.listview, "field 'listView'");
    target.ivNodata = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmZJServiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so unbinding twice throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that the final unbind() guards, so it runs only once per binding.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivNodata = null;
    }
  }
}
