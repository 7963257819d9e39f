/*
 * Attaches the seven view fields of a MyDealListActivity to views found in a source object, and
 * detaches them later. bind looks up each id through the Finder, casts the found view to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds that
 * target. Calling unbind on that object sets the same seven fields back to null.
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

public class MyDealListActivity$$ViewBinder<T extends MyDealListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView does not hand back null for an absent id, and the quoted field name is the
    // label used in any error it reports. The swipe layout id comes from a different R class than
    // the other six ids.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.cursor1, "field 'cursor1'");
    target.cursor1 = finder.castView(view, com.cyberix.framing.R.id.cursor1, "field 'cursor1'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.linDeal, "field 'linDeal'");
    target.linDeal = finder.castView(view, com.cyberix.framing.R.id.linDeal, "field 'linDeal'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.cursor2, "field 'cursor2'");
    target.cursor2 = finder.castView(view, com.cyberix.framing.R.id.cursor2, "field 'cursor2'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.linZFDeal, "field 'linZFDeal'");
    target.linZFDeal = finder.castView(view, com.cyberix.framing.R.id.linZFDeal, "field 'linZFDeal'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass that extends
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyDealListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second unbind call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.cursor1 = null;
      target.linDeal = null;
      target.cursor2 = null;
      target.linZFDeal = null;
      target.ivNodata = null;
    }
  }
}
