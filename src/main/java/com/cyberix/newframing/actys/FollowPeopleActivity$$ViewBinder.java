/*
 * Fills the three view fields of a FollowPeopleActivity from a layout through a ButterKnife Finder
 * and hands back an InnerUnbinder that sets the same fields back to null. The unbinder holds the
 * target until its first unbind call, and any later call throws.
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
 * Binds the three views of farm_refresh_listview. swipeRefreshLayout comes from
 * com.epoint.resource.R and the other two ids from com.cyberix.framing.R. Each view is required,
 * so the layout must contain all three ids.
 */
public class FollowPeopleActivity$$ViewBinder<T extends FollowPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass of this binder can supply its own InnerUnbinder
    // subtype. The unbinder captures the target before any lookup runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent. The "field '...'" text names the target field
    // in that error.
    target.mSwipeLayout=(SwipeRefreshLayout)finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field \'mSwipeLayout\'"), R.id.swipeRefreshLayout, "field \'mSwipeLayout\'");
    target.listView=(ListView)finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field \'listView\'"), com.cyberix.framing.R.id.listview, "field \'listView\'");
    target.ivNodata=(ImageView)finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field \'ivNodata\'"), com.cyberix.framing.R.id.ivNodata, "field \'ivNodata\'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FollowPeopleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. Null means unbind already ran, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind, so any field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivNodata = null;
    }
  }
}
