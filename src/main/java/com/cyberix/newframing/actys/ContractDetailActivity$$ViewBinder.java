/*
 * Attaches the contract detail screen's nineteen views to the fields of a ContractDetailActivity
 * and later clears them again. bind looks up each view by its resource id in the given source
 * through ButterKnife's Finder, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder that was made before the lookups. Calling unbind on that object sets every one of
 * those fields back to null, and the unbinder keeps the target only until then, so the release
 * happens once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ContractDetailActivity$$ViewBinder<T extends ContractDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from source, and
   * castView fails with it if the view has another type. A layout that lacks any of these ids
   * therefore stops binding at that field, and the fields assigned before it stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only at the end, so a caller receives it only
    // when all nineteen lookups succeed.
    Unbinder unbinder = createUnbinder(target);
    target.tvContractNo = finder.castView(finder.findRequiredView(source, R.id.tvContractNo, "field 'tvContractNo'"), R.id.tvContractNo, "field 'tvContractNo'");
    target.tvArea = finder.castView(finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'"), R.id.tvArea, "field 'tvArea'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvKind = finder.castView(finder.findRequiredView(source, R.id.tvKind, "field 'tvKind'"), R.id.tvKind, "field 'tvKind'");
    target.linKind = finder.castView(finder.findRequiredView(source, R.id.linKind, "field 'linKind'"), R.id.linKind, "field 'linKind'");
    target.tvContractor = finder.castView(finder.findRequiredView(source, R.id.tvContractor, "field 'tvContractor'"), R.id.tvContractor, "field 'tvContractor'");
    target.tvOperator = finder.castView(finder.findRequiredView(source, R.id.tvOperator, "field 'tvOperator'"), R.id.tvOperator, "field 'tvOperator'");
    target.tvContractPrice = finder.castView(finder.findRequiredView(source, R.id.tvContractPrice, "field 'tvContractPrice'"), R.id.tvContractPrice, "field 'tvContractPrice'");
    target.tvContractArea = finder.castView(finder.findRequiredView(source, R.id.tvContractArea, "field 'tvContractArea'"), R.id.tvContractArea, "field 'tvContractArea'");
    target.tvRealArea = finder.castView(finder.findRequiredView(source, R.id.tvRealArea, "field 'tvRealArea'"), R.id.tvRealArea, "field 'tvRealArea'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    target.tvRemark = finder.castView(finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'"), R.id.tvRemark, "field 'tvRemark'");
    target.btnEdit = finder.castView(finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'"), R.id.btnEdit, "field 'btnEdit'");
    target.btnDel = finder.castView(finder.findRequiredView(source, R.id.btnDel, "field 'btnDel'"), R.id.btnDel, "field 'btnDel'");
    target.tvPicNum = finder.castView(finder.findRequiredView(source, R.id.tvPicNum, "field 'tvPicNum'"), R.id.tvPicNum, "field 'tvPicNum'");
    target.gvImage = finder.castView(finder.findRequiredView(source, R.id.gvImage, "field 'gvImage'"), R.id.gvImage, "field 'gvImage'");
    target.linButton = finder.castView(finder.findRequiredView(source, R.id.linButton, "field 'linButton'"), R.id.linButton, "field 'linButton'");
    return unbinder;
  }

  /**
   * Factory for the unbinder; being protected, a subclass of this binder can return its own
   * InnerUnbinder subclass instead.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind runs; the field also serves as the marker for whether the
   * bindings are still active.
   */
  protected static class InnerUnbinder<T extends ContractDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check always runs: a second call finds target null and throws.
     * Clearing target afterwards also drops this object's reference to the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind sets, in the same order, so the activity keeps no view references
     * after unbinding. Any field added to bind has to be cleared here too.
     */
    protected void unbind(T target) {
      target.tvContractNo = null;
      target.tvArea = null;
      target.tvAddress = null;
      target.tvType = null;
      target.tvKind = null;
      target.linKind = null;
      target.tvContractor = null;
      target.tvOperator = null;
      target.tvContractPrice = null;
      target.tvContractArea = null;
      target.tvRealArea = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.tvRemark = null;
      target.btnEdit = null;
      target.btnDel = null;
      target.tvPicNum = null;
      target.gvImage = null;
      target.linButton = null;
    }
  }
}
