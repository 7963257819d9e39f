package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyListView;

public class ManagerOrderDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the target so unbind can clear these fields
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvPayMode, "field 'tvPayMode'");
    target.tvPayMode = finder.castView(view, R.id.tvPayMode, "field 'tvPayMode'");
    view = finder.findRequiredView(source, R.id.tvShipingMode, "field 'tvShipingMode'");
    target.tvShipingMode = finder.castView(view, R.id.tvShipingMode, "field 'tvShipingMode'");
    view = finder.findRequiredView(source, R.id.tvOrderTotal, "field 'tvOrderTotal'");
    target.tvOrderTotal = finder.castView(view, R.id.tvOrderTotal, "field 'tvOrderTotal'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvOrderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tvOrderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvComments, "field 'tvComments'");
    target.tvComments = finder.castView(view, R.id.tvComments, "field 'tvComments'");
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    target.myList = finder.castView(view, R.id.myList, "field 'myList'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvRefuse, "field 'tvRefuse'");
    target.tvRefuse = finder.castView(view, R.id.tvRefuse, "field 'tvRefuse'");
    view = finder.findRequiredView(source, R.id.tvAccept, "field 'tvAccept'");
    target.tvAccept = finder.castView(view, R.id.tvAccept, "field 'tvAccept'");
    view = finder.findRequiredView(source, R.id.linBuyUser, "field 'linBuyUser'");
    target.linBuyUser = finder.castView(view, R.id.linBuyUser, "field 'linBuyUser'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops the activity reference after clearing its fields.
      target = null;
    }

    /**
     * Nulls every field set in bind; when a binding is added or removed there, update this list
     * too.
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
      target.tvRefuse = null;
      target.tvAccept = null;
      target.linBuyUser = null;
    }
  }
}
