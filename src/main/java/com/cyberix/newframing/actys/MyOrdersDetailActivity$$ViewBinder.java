/*
 * Attaches the order detail screen's views to the activity's fields and detaches them later. bind
 * looks up each view by its resource id in the source, casts it to the field's type, stores it on
 * the target and returns the unbinder from createUnbinder. That unbinder's unbind clears the same
 * fields. Every field assigned in bind must also be cleared in InnerUnbinder.unbind, so the two
 * lists have to change together whenever the layout does.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyListView;

public class MyOrdersDetailActivity$$ViewBinder<T extends MyOrdersDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is missing from the source,
   * and castView fails the same way when the view has another type. A layout change therefore
   * breaks here at bind time rather than later with a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvState = finder.castView(finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.tvOrderNo = finder.castView(finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'"), R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvPayMode = finder.castView(finder.findRequiredView(source, R.id.tvPayMode, "field 'tvPayMode'"), R.id.tvPayMode, "field 'tvPayMode'");
    target.tvShipingMode = finder.castView(finder.findRequiredView(source, R.id.tvShipingMode, "field 'tvShipingMode'"), R.id.tvShipingMode, "field 'tvShipingMode'");
    target.tvOrderTotal = finder.castView(finder.findRequiredView(source, R.id.tvOrderTotal, "field 'tvOrderTotal'"), R.id.tvOrderTotal, "field 'tvOrderTotal'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId'"), R.id.tvOrderId, "field 'tvOrderId'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvComments = finder.castView(finder.findRequiredView(source, R.id.tvComments, "field 'tvComments'"), R.id.tvComments, "field 'tvComments'");
    // myList must be a MyListView and linOrg a LinearLayout in the layout, since the casts target
    // those exact field types.
    target.myList = finder.castView(finder.findRequiredView(source, R.id.myList, "field 'myList'"), R.id.myList, "field 'myList'");
    target.tvOrgName = finder.castView(finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvPay = finder.castView(finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'"), R.id.tvPay, "field 'tvPay'");
    target.linOrg = finder.castView(finder.findRequiredView(source, R.id.linOrg, "field 'linOrg'"), R.id.linOrg, "field 'linOrg'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass of this binder can return its own InnerUnbinder
   * subclass that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOrdersDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This can be used once only. The first call clears the fields and drops the target, and any
     * later call throws IllegalStateException instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets every field bind assigned back to null, so the activity keeps no view references after
     * unbinding. An overriding subclass can add its own fields here.
     */
    protected void unbind(T target) {
      target.tvState = null;
      target.tvOrderNo = null;
      target.tvPayMode = null;
      target.tvShipingMode = null;
      target.tvOrderTotal = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvTime = null;
      target.tvOrderId = null;
      target.tvAddress = null;
      target.tvComments = null;
      target.myList = null;
      target.tvOrgName = null;
      target.tvPay = null;
      target.linOrg = null;
    }
  }
}
