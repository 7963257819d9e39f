/*
 * Binds the integral record screen's swipe layout, list view and no-data image from a source view
 * into the activity's fields, and returns an unbinder that later nulls those same fields. bind()
 * looks up each view by id through the Finder and casts it to the field's type. unbind() works
 * only once: it clears the fields and then drops its reference to the target.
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

public class ListIntegarlRecordActivity$$ViewBinder<T extends ListIntegarlRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The swipe layout id comes from com.epoint.resource.R, while the other ids come from
    // com.cyberix.framing.R.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    // castView converts the found View to the field's declared type, here SwipeRefreshLayout,
    // using the id and description for its error message.
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListIntegarlRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds the target already cleared and throws, so each unbinder releases its
      // bindings exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The fields are cleared in the same set that bind() filled; a subclass overriding this can
     * clear more, while the final unbind() keeps the once-only guard.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
