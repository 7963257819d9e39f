/*
 * Binds the seven layout views of the goods screen into ManagerGoodsActivity's fields and later
 * clears them. bind looks up each view by id through the Finder, which fails with the quoted field
 * name if a view is missing, and then casts the view to the field's type. It returns an
 * InnerUnbinder that holds the activity, and that unbinder's unbind nulls the same seven fields.
 * The swipe layout id comes from the shared resource package's R class, while every other id comes
 * from the app's own R.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerGoodsActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerGoodsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.tvIsShop, "field 'tvIsShop'");
    target.tvIsShop = finder.castView(view, R.id.tvIsShop, "field 'tvIsShop'");
    view = finder.findRequiredView(source, R.id.tvWaitShop, "field 'tvWaitShop'");
    target.tvWaitShop = finder.castView(view, R.id.tvWaitShop, "field 'tvWaitShop'");
    view = finder.findRequiredView(source, R.id.tvCheckShop, "field 'tvCheckShop'");
    target.tvCheckShop = finder.castView(view, R.id.tvCheckShop, "field 'tvCheckShop'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerGoodsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must list the same fields that bind sets, so removing a binding means removing it here
     * too.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.mSwipeLayout = null;
      target.tvIsShop = null;
      target.tvWaitShop = null;
      target.tvCheckShop = null;
      target.cursor = null;
      target.ivNodata = null;
    }
  }
}
