/*
 * Looks up the supply-list screen's six views in the given source through ButterKnife's Finder and
 * stores each one in the activity's package-private fields. It then returns an unbinder that later
 * nulls the same six fields. bind must run before the activity touches those fields, and the
 * InnerUnbinder holds the activity only until unbind runs once.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

public class SupplyInfoActivity$$ViewBinder<T extends SupplyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // swipeRefreshLayout is resolved from com.epoint.resource.R, while every other id here comes
    // from com.cyberix.framing.R.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.supplyListview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.supplyListview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    target.linSearchbar = finder.castView(view, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, com.cyberix.framing.R.id.ivRight, "field 'ivRight'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears that subclass's own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplyInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivBack = null;
      target.linSearchbar = null;
      target.ivRight = null;
      target.ivNodata = null;
    }
  }
}
