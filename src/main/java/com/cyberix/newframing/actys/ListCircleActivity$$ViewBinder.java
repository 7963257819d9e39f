/*
 * Connects the twelve view fields of the circle list activity to views found by id when bind runs.
 * The unbinder it returns sets the same twelve fields back to null. Every lookup is required, so a
 * missing id makes bind throw before any later field is set.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;

public class ListCircleActivity$$ViewBinder<T extends ListCircleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.linSearchbar, "field 'linSearchbar'");
    target.linSearchbar = finder.castView(view, R.id.linSearchbar, "field 'linSearchbar'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    // The field is named listView while the id is listview; the description string carries the
    // field name, so a lookup failure reports which field it was.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // This id comes from a separate resource package's R class, not the app's own R used for the
    // other ids.
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.ivTopicImg, "field 'ivTopicImg'");
    target.ivTopicImg = finder.castView(view, R.id.ivTopicImg, "field 'ivTopicImg'");
    view = finder.findRequiredView(source, R.id.tvTopicName, "field 'tvTopicName'");
    target.tvTopicName = finder.castView(view, R.id.tvTopicName, "field 'tvTopicName'");
    view = finder.findRequiredView(source, R.id.tvCountMessage, "field 'tvCountMessage'");
    target.tvCountMessage = finder.castView(view, R.id.tvCountMessage, "field 'tvCountMessage'");
    view = finder.findRequiredView(source, R.id.rlNbar, "field 'rlNbar'");
    target.rlNbar = finder.castView(view, R.id.rlNbar, "field 'rlNbar'");
    view = finder.findRequiredView(source, R.id.linHT, "field 'linHT'");
    target.linHT = finder.castView(view, R.id.linHT, "field 'linHT'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    // This point is reached only when all twelve required lookups succeeded.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListCircleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; the reference is dropped after the first, so the activity
      // is no longer held.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.linSearchbar = null;
      target.ivRight = null;
      target.ivNodata = null;
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivTopicImg = null;
      target.tvTopicName = null;
      target.tvCountMessage = null;
      target.rlNbar = null;
      target.linHT = null;
      target.line = null;
    }
  }
}
