/*
 * Looks up six views in the activity's layout by id, casts each to the matching activity field and
 * stores it there, then returns an unbinder that sets those same six fields back to null. Each
 * lookup uses findRequiredView, so a view missing from the layout stops binding at that point
 * instead of leaving the field null. The four spinners are not bound here; the activity looks them
 * up itself.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

public class FarmZFServiceActivity$$ViewBinder<T extends FarmZFServiceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that createUnbinder, which is protected, can be
    // overridden to return a subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This id comes from com.epoint.resource.R, while the other ids come from
    // com.cyberix.framing.R.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.linZF, "field 'linZF'");
    target.linZF = finder.castView(view, com.cyberix.framing.R.id.linZF, "field 'linZF'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.linNOZF, "field 'linNOZF'");
    target.linNOZF = finder.castView(view, com.cyberix.framing.R.id.linNOZF, "field 'linNOZF'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvPub, "field 'tvPub'");
    target.tvPub = finder.castView(view, com.cyberix.framing.R.id.tvPub, "field 'tvPub'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FarmZFServiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once: it clears the fields, then drops the target reference, so a
     * second call finds null and throws instead of clearing again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, so the two lists must change together when a
     * bound view is added or removed.
     */
    protected void unbind(T target) {
      target.mSwipeLayout = null;
      target.listView = null;
      target.linZF = null;
      target.linNOZF = null;
      target.tvPub = null;
      target.ivNodata = null;
    }
  }
}
