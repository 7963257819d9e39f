/*
 * Binds the swipe container, list and empty-state image of InsuranceListActivity into its fields
 * and returns an unbinder that nulls them. unbind clears the three fields once and throws
 * IllegalStateException on any later call.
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

/**
 * The swipe layout id comes from com.epoint.resource.R, while the list and empty-state ids come
 * from com.cyberix.framing.R. The layout must provide all three ids, or findRequiredView fails.
 */
public class InsuranceListActivity$$ViewBinder<T extends InsuranceListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The next two ids are written fully qualified because the imported R in this file is
    // com.epoint.resource.R.
    target.mSwipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listview'"), com.cyberix.framing.R.id.listview, "field 'listview'");
    target.ivNodata = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InsuranceListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the target is nulled only after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
