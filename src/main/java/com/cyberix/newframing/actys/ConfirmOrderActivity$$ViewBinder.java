/*
 * Connects ConfirmOrderActivity's thirteen view fields to views in its layout, and disconnects
 * them later. bind finds each view by resource id inside source, casts it to the type the field
 * declares and stores it on the target. It then returns an InnerUnbinder holding that target.
 * Calling unbind on that object sets every one of those fields back to null. Because each lookup
 * is required, bind can only succeed once all thirteen ids exist in source.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ConfirmOrderActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return an unbinder that also clears
    // extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, with the field description in the
    // message. A layout missing any of these ids stops binding there, and the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.rlAdd, "field 'rlAdd'");
    // castView converts to whatever type the target field declares: RelativeLayout here, and
    // TextView, ExpandableListView or EditText below. A view of another class fails here rather
    // than at first use.
    target.rlAdd = finder.castView(view, R.id.rlAdd, "field 'rlAdd'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lvShop, "field 'lvShop'");
    target.lvShop = finder.castView(view, R.id.lvShop, "field 'lvShop'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.rlShipingMode, "field 'rlShipingMode'");
    target.rlShipingMode = finder.castView(view, R.id.rlShipingMode, "field 'rlShipingMode'");
    view = finder.findRequiredView(source, R.id.rlPayMode, "field 'rlPayMode'");
    target.rlPayMode = finder.castView(view, R.id.rlPayMode, "field 'rlPayMode'");
    view = finder.findRequiredView(source, R.id.tvShipMode, "field 'tvShipMode'");
    target.tvShipMode = finder.castView(view, R.id.tvShipMode, "field 'tvShipMode'");
    view = finder.findRequiredView(source, R.id.tvPayMode, "field 'tvPayMode'");
    target.tvPayMode = finder.castView(view, R.id.tvPayMode, "field 'tvPayMode'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the one target that was bound. It works only once, because target is cleared to null
   * after the first unbind.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ConfirmOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind sets. A field added to bind but not here keeps
     * its view referenced after unbinding.
     */
    protected void unbind(T target) {
      target.rlAdd = null;
      target.rlAddress = null;
      target.tvUserName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.lvShop = null;
      target.tvMoney = null;
      target.tvSubmit = null;
      target.rlShipingMode = null;
      target.rlPayMode = null;
      target.tvShipMode = null;
      target.tvPayMode = null;
      target.etComment = null;
    }
  }
}
