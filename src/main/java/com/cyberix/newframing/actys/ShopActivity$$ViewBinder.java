/*
 * Binds the five views ShopActivity uses: the back icon, the goods grid, the total count text, the
 * pull-to-refresh layout and the no-data image. bind resolves each one as a required view and
 * casts it to the declared field type. It returns an InnerUnbinder that sets all five fields to
 * null on its single permitted unbind call.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ShopActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivBack = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.gvRecommend = (GridView) finder.castView((View)finder.findRequiredView(source, R.id.gvRecommend, "field 'gvRecommend'"), R.id.gvRecommend, "field 'gvRecommend'");
    target.tvAllNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tvAllNum, "field 'tvAllNum'"), R.id.tvAllNum, "field 'tvAllNum'");
    // The refresh layout's id comes from com.epoint.resource.R rather than this module's R, and is
    // stored under the differing field name mSwipeLayout.
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View)finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.ivNodata = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ShopActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws IllegalStateException, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Protected and non-final, so a subclass can override it to clear more fields; unbind() is
     * final and always delegates here.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.gvRecommend = null;
      target.tvAllNum = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
    }
  }
}
