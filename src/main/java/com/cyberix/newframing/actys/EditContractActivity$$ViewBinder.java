/*
 * Binds fourteen required views from the edit-contract layout onto the activity's fields, and
 * later clears them. bind looks up each id through the Finder, casts the result and assigns it
 * straight to the target. In ButterKnife, a missing or wrongly typed view makes the lookup throw.
 * createUnbinder supplies the Unbinder that bind returns. That Unbinder keeps the target until its
 * first unbind call, which nulls every field that bind set.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.newframing.component.LeftNiceSpinner;

public class EditContractActivity$$ViewBinder<T extends EditContractActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first and returned after all assignments, so a caller only receives it
    // once every field is filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field name is passed as a description, used in the error raised when the id is absent or
    // the view has another type. The target's fields must not be private, because they are
    // assigned directly here.
    view = finder.castView(finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = (MyGridView)view;
    view = finder.castView(finder.findRequiredView(source, R.id.spType, "field 'spType'"), R.id.spType, "field 'spType'");
    target.spType = (LeftNiceSpinner)view;
    view = finder.castView(finder.findRequiredView(source, R.id.spKind, "field 'spKind'"), R.id.spKind, "field 'spKind'");
    target.spKind = (LeftNiceSpinner)view;
    view = finder.castView(finder.findRequiredView(source, R.id.linKind, "field 'linKind'"), R.id.linKind, "field 'linKind'");
    target.linKind = (LinearLayout)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etContractor, "field 'etContractor'"), R.id.etContractor, "field 'etContractor'");
    target.etContractor = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etOperator, "field 'etOperator'"), R.id.etOperator, "field 'etOperator'");
    target.etOperator = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etContractPrice, "field 'etContractPrice'"), R.id.etContractPrice, "field 'etContractPrice'");
    target.etContractPrice = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etContractArea, "field 'etContractArea'"), R.id.etContractArea, "field 'etContractArea'");
    target.etContractArea = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etRealArea, "field 'etRealArea'"), R.id.etRealArea, "field 'etRealArea'");
    target.etRealArea = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView)view;
    view = finder.castView(finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'"), R.id.etRemark, "field 'etRemark'");
    target.etRemark = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'");
    target.etAddress = (EditText)view;
    view = finder.castView(finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'"), R.id.btnPub, "field 'btnPub'");
    target.btnPub = (Button)view;
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind runs, so a retained Unbinder does not keep the
   * activity's views alive afterwards.
   */
  protected static class InnerUnbinder<T extends EditContractActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind assigned, in the same order; a subclass can
     * override this to clear more.
     */
    protected void unbind(T target) {
      target.noScrollgridview = null;
      target.spType = null;
      target.spKind = null;
      target.linKind = null;
      target.etContractor = null;
      target.etOperator = null;
      target.etContractPrice = null;
      target.etContractArea = null;
      target.etRealArea = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.etRemark = null;
      target.etAddress = null;
      target.btnPub = null;
    }
  }
}
