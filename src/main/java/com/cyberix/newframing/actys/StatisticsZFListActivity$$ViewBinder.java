/*
 * Connects StatisticsZFListActivity's six view fields to views found by resource ID, and later
 * clears them. bind looks up each required view in source, casts it to the field's type and
 * returns an unbinder that holds the activity. That unbinder's unbind nulls the same six fields
 * and may be called only once.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class StatisticsZFListActivity$$ViewBinder<T extends StatisticsZFListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so a subclass can supply its own unbinder through this protected
    // factory.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rlTitle = finder.castView(finder.<View>findRequiredView(source, R.id.rlTitle, "field 'rlTitle'"), R.id.rlTitle, "field 'rlTitle'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivTitle = finder.castView(finder.<View>findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    // The swipe layout ID comes from a separate resource package's R class, not the app's own.
    target.mSwipeLayout = finder.castView(finder.<View>findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = finder.castView(finder.<View>findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivNodata = finder.castView(finder.<View>findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StatisticsZFListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops each view reference so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.rlTitle = null;
      target.tvTitle = null;
      target.ivTitle = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
