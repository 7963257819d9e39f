/*
 * Binds the views of StaBeatListActivity's layout into its package-private fields and clears them
 * again later. bind looks up each required view by id in source, casts it to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target, and unbind on that object
 * nulls the same eight fields. The activity uses these fields in its setup code and listeners, so
 * they are valid only between bind and unbind.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class StaBeatListActivity$$ViewBinder<T extends StaBeatListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'"), R.id.tvAll, "field 'tvAll'");
    target.tvMy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMy, "field 'tvMy'"), R.id.tvMy, "field 'tvMy'");
    target.tvJmy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJmy, "field 'tvJmy'"), R.id.tvJmy, "field 'tvJmy'");
    target.tvBmy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBmy, "field 'tvBmy'"), R.id.tvBmy, "field 'tvBmy'");
    // The swipe layout's id comes from a different R class than the other views, so the layout
    // must contain that resource package's swipeRefreshLayout id.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivNodata = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    target.cursor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cursor, "field 'cursor'"), R.id.cursor, "field 'cursor'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StaBeatListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned; if a field is added to or removed from bind,
     * the same change is needed here.
     */
    protected void unbind(T target) {
      target.tvAll = null;
      target.tvMy = null;
      target.tvJmy = null;
      target.tvBmy = null;
      target.mSwipeLayout = null;
      target.listview = null;
      target.ivNodata = null;
      target.cursor = null;
    }
  }
}
