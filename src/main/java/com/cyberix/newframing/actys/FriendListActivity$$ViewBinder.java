/*
 * Binds FriendListActivity's swipe-menu list, chat entry row and unread badge by id, all from
 * com.cyberix.framing.R, and returns an unbinder that nulls those fields. Each lookup is required
 * and cast to the field's declared type, so listView must be a SwipeMenuListView in the layout.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.swipemenulistview.SwipeMenuListView;

public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.linChat, "field 'linChat'");
    target.linChat = finder.castView(view, R.id.linChat, "field 'linChat'");
    view = finder.findRequiredView(source, R.id.tvUnread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tvUnread, "field 'tvUnread'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FriendListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once; the target is nulled afterwards, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear extra fields as well.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.linChat = null;
      target.tvUnread = null;
    }
  }
}
