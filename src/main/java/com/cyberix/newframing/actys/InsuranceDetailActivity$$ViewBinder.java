/*
 * Binds the nineteen views of InsuranceDetailActivity by id into the activity's package-private
 * fields and returns an unbinder that clears them again. bind looks up each id in source through
 * the Finder and casts the view to the field's declared type, stopping with an error at the first
 * id that is absent. The returned InnerUnbinder holds the activity only until unbind is called
 * once; a second call throws instead of clearing twice.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class InsuranceDetailActivity$$ViewBinder<T extends InsuranceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; if a required view is missing, the exception
    // propagates and fields assigned before it stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the id twice: once to findRequiredView, which reports the quoted field name
    // if the view is absent, and once to castView, which reports it if the view is not the
    // TextView or LinearLayout the field requires.
    target.tvBespoke = finder.castView((View) finder.findRequiredView(source, R.id.tvBespoke, "field 'tvBespoke'"), R.id.tvBespoke, "field 'tvBespoke'");
    target.linInsurance = finder.castView((View) finder.findRequiredView(source, R.id.linInsurance, "field 'linInsurance'"), R.id.linInsurance, "field 'linInsurance'");
    target.linLoan = finder.castView((View) finder.findRequiredView(source, R.id.linLoan, "field 'linLoan'"), R.id.linLoan, "field 'linLoan'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvOrgName = finder.castView((View) finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvUpMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvUpMoney, "field 'tvUpMoney'"), R.id.tvUpMoney, "field 'tvUpMoney'");
    target.tvCycles = finder.castView((View) finder.findRequiredView(source, R.id.tvCycles, "field 'tvCycles'"), R.id.tvCycles, "field 'tvCycles'");
    target.tvRate = finder.castView((View) finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'"), R.id.tvRate, "field 'tvRate'");
    target.tvUpLoan = finder.castView((View) finder.findRequiredView(source, R.id.tvUpLoan, "field 'tvUpLoan'"), R.id.tvUpLoan, "field 'tvUpLoan'");
    target.tvTitle1 = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1'"), R.id.tvTitle1, "field 'tvTitle1'");
    target.tvOrgName1 = finder.castView((View) finder.findRequiredView(source, R.id.tvOrgName1, "field 'tvOrgName1'"), R.id.tvOrgName1, "field 'tvOrgName1'");
    target.tvType1 = finder.castView((View) finder.findRequiredView(source, R.id.tvType1, "field 'tvType1'"), R.id.tvType1, "field 'tvType1'");
    target.tvMaxMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvMaxMoney, "field 'tvMaxMoney'"), R.id.tvMaxMoney, "field 'tvMaxMoney'");
    target.tvCycles1 = finder.castView((View) finder.findRequiredView(source, R.id.tvCycles1, "field 'tvCycles1'"), R.id.tvCycles1, "field 'tvCycles1'");
    target.tvRate1 = finder.castView((View) finder.findRequiredView(source, R.id.tvRate1, "field 'tvRate1'"), R.id.tvRate1, "field 'tvRate1'");
    target.tvMinPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvMinPrice, "field 'tvMinPrice'"), R.id.tvMinPrice, "field 'tvMinPrice'");
    target.tvText6 = finder.castView((View) finder.findRequiredView(source, R.id.tvText6, "field 'tvText6'"), R.id.tvText6, "field 'tvText6'");
    target.linProduce = finder.castView((View) finder.findRequiredView(source, R.id.linProduce, "field 'linProduce'"), R.id.linProduce, "field 'linProduce'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity only until unbind, after which the reference is dropped.
   */
  protected static class InnerUnbinder<T extends InsuranceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reading the field into a local and nulling it after clearing makes unbind one-shot: a
      // second call sees null and throws IllegalStateException.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Sets every field that bind assigned back to null, so the activity no longer refers to its
     * views.
     */
    protected void unbind(T target) {
      target.tvBespoke = null;
      target.linInsurance = null;
      target.linLoan = null;
      target.tvTitle = null;
      target.tvOrgName = null;
      target.tvType = null;
      target.tvUpMoney = null;
      target.tvCycles = null;
      target.tvRate = null;
      target.tvUpLoan = null;
      target.tvTitle1 = null;
      target.tvOrgName1 = null;
      target.tvType1 = null;
      target.tvMaxMoney = null;
      target.tvCycles1 = null;
      target.tvRate1 = null;
      target.tvMinPrice = null;
      target.tvText6 = null;
      target.linProduce = null;
    }
  }
}
