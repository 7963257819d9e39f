/*
 * Butter Knife binder for BuyInfoActivity. bind looks up each required view in source, casts it to
 * the field's type and assigns it to the target. It returns an unbinder that later nulls the same
 * six fields. findRequiredView fails with the quoted field description when an id is missing from
 * the inflated layout, so the ids here must stay in step with the @BindView fields and the layout.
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

public class BuyInfoActivity$$ViewBinder<T extends BuyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and keeps a reference to the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This id comes from com.epoint.resource.R, while the others come from com.cyberix.framing.R.
    // Each id must match the one used in the layout.
    target.mSwipeLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listView = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.buyListview, "field 'listView'"), com.cyberix.framing.R.id.buyListview, "field 'listView'");
    target.ivBack = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.ivBack, "field 'ivBack'"), com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    target.linSearchbar = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'"), com.cyberix.framing.R.id.linSearchbar, "field 'linSearchbar'");
    target.ivRight = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.ivRight, "field 'ivRight'"), com.cyberix.framing.R.id.ivRight, "field 'ivRight'");
    target.ivNodata = finder.castView((View) finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BuyInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, so each set of bindings can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used.
      this.target = null;
    }

    /**
     * Must reset exactly the fields that bind assigned, so that no view reference outlives the
     * unbind.
     */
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
