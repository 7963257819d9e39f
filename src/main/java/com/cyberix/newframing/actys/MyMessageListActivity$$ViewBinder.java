/*
 * Binds the three view fields of a MyMessageListActivity to views looked up by resource id in the
 * given source, and returns an unbinder that later clears them. Each lookup is a required one, and
 * its result is cast to the field's type. createUnbinder is the hook a subclass can override to
 * supply its own InnerUnbinder. The unbinder works once: after its first unbind the stored target
 * is null, so a second call throws.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class MyMessageListActivity$$ViewBinder<T extends MyMessageListActivity> implements ViewBinder<T> {
  
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    
    // This id comes from a separate resource R class, unlike the other two ids.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends MyMessageListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) { this.target = target; }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a repeated call fails here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Override point; it must null every field that bind assigns.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
    }
  }
}
