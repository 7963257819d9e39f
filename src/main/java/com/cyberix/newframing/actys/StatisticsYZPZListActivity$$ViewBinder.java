/*
 * Binds the views of the activity's layout into its fields and clears them again. bind looks up
 * each required view in source by id, casts it to the field's type and assigns it straight into
 * the activity's package-private fields. It then returns an InnerUnbinder that keeps the activity
 * until unbind nulls those same fields. bind must run before the activity touches any of these
 * fields, and unbind can run only once per bind.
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

import com.cyberix.framing.R;
import com.cyberix.newframing.component.NiceSpinner;

public class StatisticsYZPZListActivity$$ViewBinder<T extends StatisticsYZPZListActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned after every lookup has succeeded; the quoted
    // field name in each lookup is the label used in the error for a missing or mistyped view.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.linTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'"), R.id.linTitle, "field 'linTitle'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.linScale = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linScale, "field 'linScale'"), R.id.linScale, "field 'linScale'");
    target.tvScale = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'"), R.id.tvScale, "field 'tvScale'");
    target.ivScale = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivScale, "field 'ivScale'"), R.id.ivScale, "field 'ivScale'");
    target.spType = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spType, "field 'spType'"), R.id.spType, "field 'spType'");
    target.linMore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linMore, "field 'linMore'"), R.id.linMore, "field 'linMore'");
    target.ivMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'"), R.id.ivMore, "field 'ivMore'");
    // This id comes from a separate resource R class, not the app's own R, matching the @BindView
    // on mSwipeLayout.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'"), R.id.tvTotal, "field 'tvTotal'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass, which can then
   * clear extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind; after that it drops the reference.
   */
  protected static class InnerUnbinder<T extends StatisticsYZPZListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails fast instead of nulling
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the fields are nulled makes unbind one-shot and releases the
      // activity.
      target = null;
    }

    /**
     * Nulls the same thirteen fields that bind assigns; a view added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.linTitle = null;
      target.tvTitle = null;
      target.ivTitle = null;
      target.linScale = null;
      target.tvScale = null;
      target.ivScale = null;
      target.spType = null;
      target.linMore = null;
      target.ivMore = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.tvTotal = null;
      target.ivNodata = null;
    }
  }
}
