/*
 * Binds the three views of the organisation supply-and-demand list into the activity's fields
 * through ButterKnife. It returns an unbinder that nulls those fields again; unbinding a second
 * time throws.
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

public class SupplyOrBuyInfoActivity$$ViewBinder<T extends SupplyOrBuyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This id comes from com.epoint.resource.R. The other two come from com.cyberix.framing.R.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    // This binder looks up the generic listview id, so the layout the activity inflates must
    // contain a ListView under that id.
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplyOrBuyInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, leaving the activity with null view references.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivNodata = null;
    }
  }
}
