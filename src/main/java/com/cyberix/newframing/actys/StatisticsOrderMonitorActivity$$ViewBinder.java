/*
 * Butter Knife binder for the order monitor screen: bind looks up each required view in the
 * layout, casts it to the field's type and stores it on the activity, then returns an unbinder
 * holding that activity. Calling unbind clears the same ten fields; it must follow bind and works
 * only once, because a second call finds the target already gone and throws.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * T is bound to the activity type so its package-private view fields can be assigned directly from
 * this package.
 */
public class StatisticsOrderMonitorActivity$$ViewBinder<T extends StatisticsOrderMonitorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the layout lacks the id, and the quoted field text is what that
    // error names; castView then converts the view to the field's type.
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    target.spProduceType = finder.castView(finder.findRequiredView(source, R.id.spProduceType, "field 'spProduceType'"), R.id.spProduceType, "field 'spProduceType'");
    target.etProduceName = finder.castView(finder.findRequiredView(source, R.id.etProduceName, "field 'etProduceName'"), R.id.etProduceName, "field 'etProduceName'");
    target.etSellOrg = finder.castView(finder.findRequiredView(source, R.id.etSellOrg, "field 'etSellOrg'"), R.id.etSellOrg, "field 'etSellOrg'");
    target.etBuyOrg = finder.castView(finder.findRequiredView(source, R.id.etBuyOrg, "field 'etBuyOrg'"), R.id.etBuyOrg, "field 'etBuyOrg'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    target.tvCountMessage = finder.castView(finder.findRequiredView(source, R.id.tvCountMessage, "field 'tvCountMessage'"), R.id.tvCountMessage, "field 'tvCountMessage'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    // This id comes from a separate resource module's R class, not the app's own, so that shared
    // layout piece must be in the activity's view tree.
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    return unbinder;
  }

  /**
   * Protected hook supplying the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StatisticsOrderMonitorActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be released.
      target = null;
    }

    protected void unbind(T target) {
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.spProduceType = null;
      target.etProduceName = null;
      target.etSellOrg = null;
      target.etBuyOrg = null;
      target.tvSubmit = null;
      target.tvCountMessage = null;
      target.listview = null;
      target.mSwipeLayout = null;
    }
  }
}
