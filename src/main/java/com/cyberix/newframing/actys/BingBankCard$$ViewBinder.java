/*
 * Binds BingBankCard's three EditText inputs and two TextViews to layout views by id, and returns
 * an Unbinder that nulls them. Each step is a required lookup and then a cast to the field's type,
 * written straight into the activity's package-private fields. The Unbinder holds the activity
 * until one unbind call; calling it again throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class BingBankCard$$ViewBinder<T extends com.cyberix.newframing.actys.BingBankCard> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a failed lookup or cast can be reported against
    // that field, and the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.etBankUser, "field 'etBankUser'");
    target.etBankUser = finder.castView(view, R.id.etBankUser, "field 'etBankUser'");
    view = finder.findRequiredView(source, R.id.etBankNo, "field 'etBankNo'");
    target.etBankNo = finder.castView(view, R.id.etBankNo, "field 'etBankNo'");
    view = finder.findRequiredView(source, R.id.etOpenbank, "field 'etOpenbank'");
    target.etOpenbank = finder.castView(view, R.id.etOpenbank, "field 'etOpenbank'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder with a different unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.BingBankCard> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because target is nulled after clearing, a second unbind is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.etBankUser = null;
      target.etBankNo = null;
      target.etOpenbank = null;
      target.tvConfirm = null;
      target.tvBankName = null;
    }
  }
}
