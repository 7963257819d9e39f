/*
 * Connects FarmProduceConfirmOrderActivity's view fields to the views of its layout, and later
 * clears them again. bind looks up each of the seventeen ids in source through the Finder, casts
 * the view to the field's declared type and stores it on the target. It then returns an unbinder
 * that holds the target. Calling unbind on that unbinder sets the same fields back to null and
 * drops the target, so it can be used only once. The activity reads these fields from onCreate on,
 * so binding has to happen first.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Generic over T so a subclass of the activity can be bound by the same code; the fields are
 * assigned directly from here, so they cannot be private.
 */
public class FarmProduceConfirmOrderActivity$$ViewBinder<T extends FarmProduceConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but is only returned once every lookup below has succeeded; a
    // failed lookup leaves the method before it is handed out.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field, when the id is absent from source, and castView
    // throws when the view has another type, so a layout change that drops or retypes one of these
    // ids breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rlAdd, "field 'rlAdd'");
    target.rlAdd = finder.castView(view, R.id.rlAdd, "field 'rlAdd'");
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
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
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvProduceName, "field 'tvProduceName'");
    target.tvProduceName = finder.castView(view, R.id.tvProduceName, "field 'tvProduceName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    return unbinder;
  }

  /**
   * A subclass binder can override this factory to return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity reachable for as long as this unbinder is held, until unbind is
   * called.
   */
  protected static class InnerUnbinder<T extends FarmProduceConfirmOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing arms the check above and stops the unbinder from
      // keeping the activity alive.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field added to bind but not here would
     * keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.rlAdd = null;
      target.rlAddress = null;
      target.tvUserName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.tvMoney = null;
      target.tvSubmit = null;
      target.rlShipingMode = null;
      target.rlPayMode = null;
      target.tvShipMode = null;
      target.tvPayMode = null;
      target.etComment = null;
      target.tvOrgName = null;
      target.ivImg = null;
      target.tvProduceName = null;
      target.tvPrice = null;
      target.tvCount = null;
    }
  }
}
