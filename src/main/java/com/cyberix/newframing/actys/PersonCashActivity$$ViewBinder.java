/*
 * Looks up each of the eight views PersonCashActivity uses in the given source by resource id,
 * casts it to the declared widget type and stores it in the matching activity field. It then
 * returns an unbinder that later sets the same eight fields back to null. The fields stay null
 * until bind runs, and the returned unbinder can release them only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PersonCashActivity$$ViewBinder<T extends com.cyberix.newframing.actys.PersonCashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so an override of
    // createUnbinder can supply its own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once when the id is absent from the source, and castView fails
    // when the view is not the cast type. A layout change therefore shows up here, not as a null
    // field later.
    view = finder.findRequiredView(source, R.id.linAddCard, "field 'linAddCard'");
    target.linAddCard = (LinearLayout) finder.castView(view, R.id.linAddCard, "field 'linAddCard'");
    view = finder.findRequiredView(source, R.id.linCardInfo, "field 'linCardInfo'");
    target.linCardInfo = (LinearLayout) finder.castView(view, R.id.linCardInfo, "field 'linCardInfo'");
    view = finder.findRequiredView(source, R.id.ivBank, "field 'ivBank'");
    target.ivBank = (ImageView) finder.castView(view, R.id.ivBank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = (TextView) finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.etMoney, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind; a null target marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.PersonCashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call is rejected instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigned; a field added to bind but not here stays
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.linAddCard = null;
      target.linCardInfo = null;
      target.ivBank = null;
      target.tvBankName = null;
      target.tvInfo = null;
      target.tvMoney = null;
      target.etMoney = null;
      target.tvSubmit = null;
    }
  }
}
