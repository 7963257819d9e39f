/*
 * Attaches MyBespokeListActivity's eight view fields (the four tab labels, the swipe layout, the
 * list, the cursor and the no-data image) to their views, and detaches them again. bind finds each
 * view by id with findRequiredView and casts it into its field, so none can be left null after a
 * successful bind. The returned unbinder holds the activity until unbind nulls the same eight
 * fields and drops it.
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

public class MyBespokeListActivity$$ViewBinder<T extends MyBespokeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvNodeal, "field 'tvNodeal'");
    target.tvNodeal = finder.castView(view, R.id.tvNodeal, "field 'tvNodeal'");
    view = finder.findRequiredView(source, R.id.tvDeal, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, R.id.tvDeal, "field 'tvDeal'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    // The swipe layout's id comes from com.epoint.resource.R, not the app's own R, unlike the
    // other seven ids.
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyBespokeListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so calling unbind a second time throws
      // instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvNodeal = null;
      target.tvDeal = null;
      target.tvFinish = null;
      target.tvBack = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.cursor = null;
      target.ivNodata = null;
    }
  }
}
