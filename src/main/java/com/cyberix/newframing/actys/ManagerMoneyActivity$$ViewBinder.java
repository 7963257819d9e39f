/*
 * Wires the view fields of ManagerMoneyActivity to the views in its layout, and later releases
 * them. bind looks up each id, casts the view to the field's declared type and assigns it. It then
 * returns the unbinder made by createUnbinder. That unbinder holds the target until unbind sets
 * every bound field back to null, and a second unbind call fails.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerMoneyActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ManagerMoneyActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView looks the id up in the source and fails if it
    // is absent, then castView converts the view to the field type. The quoted field name is used
    // in any error message.
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tvRecharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.tvCash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tvCash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.rlMyCard, "field 'rlMyCard'");
    target.rlMyCard = finder.castView(view, R.id.rlMyCard, "field 'rlMyCard'");
    view = finder.findRequiredView(source, R.id.rlMyAddress, "field 'rlMyAddress'");
    target.rlMyAddress = finder.castView(view, R.id.rlMyAddress, "field 'rlMyAddress'");
    view = finder.findRequiredView(source, R.id.tvJy, "field 'tvJy'");
    target.tvJy = finder.castView(view, R.id.tvJy, "field 'tvJy'");
    view = finder.findRequiredView(source, R.id.tvCz, "field 'tvCz'");
    target.tvCz = finder.castView(view, R.id.tvCz, "field 'tvCz'");
    view = finder.findRequiredView(source, R.id.tvTx, "field 'tvTx'");
    target.tvTx = finder.castView(view, R.id.tvTx, "field 'tvTx'");
    // This id comes from a separate resource R class rather than the app's own, matching the id in
    // the activity's BindView annotation for mSwipeLayout.
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected ManagerMoneyActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ManagerMoneyActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerMoneyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Every field assigned in bind is nulled here, so a new bound field has to be added to both
      // methods.
      target.tvMoney = null;
      target.tvName = null;
      target.tvRecharge = null;
      target.tvCash = null;
      target.rlMyCard = null;
      target.rlMyAddress = null;
      target.tvJy = null;
      target.tvCz = null;
      target.tvTx = null;
      target.mSwipeLayout = null;
      target.listview = null;
    }
  }
}
