/*
 * Looks up every view field of an AddContractActivity by resource id, casts it to that field's
 * declared type and stores it on the activity. bind fills the fields in one pass and returns an
 * unbinder holding the same activity, whose unbind nulls those fields again. bind needs the
 * activity's layout to be in place, because each lookup is required and fails when the id is
 * absent. unbind may run once only.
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

/**
 * Binder for AddContractActivity and its subclasses. The type bound lets the same field
 * assignments compile against any subclass.
 */
public class AddContractActivity$$ViewBinder<T extends AddContractActivity> implements ViewBinder<T> {
  /**
   * source is the object searched for views. The finder decides how to search it. The returned
   * Unbinder must be kept to clear these fields later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target. Only the references on the
    // target change after this.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps. findRequiredView fails at once, with the quoted field text in
    // its message, if the id is not present. castView then converts the View to the field's type,
    // so a layout element of the wrong class is also reported by field name rather than as a bare
    // cast error.
    view = finder.findRequiredView(source, R.id.linProvince, "field 'linProvince'");
    target.linProvince = finder.castView(view, R.id.linProvince, "field 'linProvince'");
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.linArea, "field 'linArea'");
    target.linArea = finder.castView(view, R.id.linArea, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.linCity, "field 'linCity'");
    target.linCity = finder.castView(view, R.id.linCity, "field 'linCity'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.linTown, "field 'linTown'");
    target.linTown = finder.castView(view, R.id.linTown, "field 'linTown'");
    view = finder.findRequiredView(source, R.id.tvTown, "field 'tvTown'");
    target.tvTown = finder.castView(view, R.id.tvTown, "field 'tvTown'");
    view = finder.findRequiredView(source, R.id.linVillage, "field 'linVillage'");
    target.linVillage = finder.castView(view, R.id.linVillage, "field 'linVillage'");
    view = finder.findRequiredView(source, R.id.tvVillage, "field 'tvVillage'");
    target.tvVillage = finder.castView(view, R.id.tvVillage, "field 'tvVillage'");
    // The grid is cast to the custom MyGridView type, so the layout must use that class for this
    // id.
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    // Both spinners are the custom LeftNiceSpinner type. The activity later calls attachDataSource
    // on them.
    view = finder.findRequiredView(source, R.id.spType, "field 'spType'");
    target.spType = finder.castView(view, R.id.spType, "field 'spType'");
    view = finder.findRequiredView(source, R.id.spKind, "field 'spKind'");
    target.spKind = finder.castView(view, R.id.spKind, "field 'spKind'");
    view = finder.findRequiredView(source, R.id.linKind, "field 'linKind'");
    target.linKind = finder.castView(view, R.id.linKind, "field 'linKind'");
    view = finder.findRequiredView(source, R.id.etContractor, "field 'etContractor'");
    target.etContractor = finder.castView(view, R.id.etContractor, "field 'etContractor'");
    view = finder.findRequiredView(source, R.id.etOperator, "field 'etOperator'");
    target.etOperator = finder.castView(view, R.id.etOperator, "field 'etOperator'");
    view = finder.findRequiredView(source, R.id.etContractPrice, "field 'etContractPrice'");
    target.etContractPrice = finder.castView(view, R.id.etContractPrice, "field 'etContractPrice'");
    view = finder.findRequiredView(source, R.id.etContractArea, "field 'etContractArea'");
    target.etContractArea = finder.castView(view, R.id.etContractArea, "field 'etContractArea'");
    view = finder.findRequiredView(source, R.id.etRealArea, "field 'etRealArea'");
    target.etRealArea = finder.castView(view, R.id.etRealArea, "field 'etRealArea'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
    // The submit button is the last lookup. Nothing is returned until all the fields above are
    // set.
    view = finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'");
    target.btnPub = finder.castView(view, R.id.btnPub, "field 'btnPub'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind runs. After that its reference is dropped, so the
   * unbinder no longer keeps the activity reachable.
   */
  protected static class InnerUnbinder<T extends AddContractActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard and the reference clearing cannot be skipped. Subclasses
     * override unbind(T) instead.
     */
    @Override public final void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are cleared before the reference is dropped, because unbind(T) needs the
      // target.
      unbind(target);

      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the views can be released with the activity.
     */
    protected void unbind(T target) {
      target.linProvince = null;
      target.tvProvince = null;
      target.linArea = null;
      target.tvArea = null;
      target.linCity = null;
      target.tvCity = null;
      target.linTown = null;
      target.tvTown = null;
      target.linVillage = null;
      target.tvVillage = null;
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
