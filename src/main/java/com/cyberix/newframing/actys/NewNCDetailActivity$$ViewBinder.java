/*
 * Connects the farm detail activity's view fields to views found by resource ID, and returns an
 * object that later clears them again. bind() looks up each view through the Finder, casts it to
 * the field's declared type and stores it on the target. It then returns an InnerUnbinder that
 * holds the same target, and whose unbind() sets every one of those fields back to null exactly
 * once. The assignments in bind() and the nulling in unbind(T) cover the same field list and have
 * to be kept in step: a field added to only one list is either never filled or never released.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.ocr.ui.R;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.component.comm.TopbarScrollView;

/**
 * The type parameter is bounded by the activity, so each target field is written directly; this
 * only works because the activity declares those fields without private access and sits in the
 * same package.
 */
public class NewNCDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.NewNCDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, from the protected factory method, so a subclass can
    // supply its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the source has no view with this ID, and castView throws if the
    // view is not of the field's type; either way binding stops partway, with the fields above
    // already assigned and the ones below still null. The quoted field name is only used in the
    // error message.
    target.myScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'myScrollView'"), R.id.scrollView, "field 'myScrollView'");
    // This lookup and all that follow take their IDs from com.cyberix.framing.R, the same R class
    // the activity's annotations import.
    target.parentLayout = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.parent_layout, "field 'parentLayout'"), com.cyberix.framing.R.id.parent_layout, "field 'parentLayout'");
    target.tapbar1 = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tapbar1, "field 'tapbar1'"), com.cyberix.framing.R.id.tapbar1, "field 'tapbar1'");
    target.tapbar2 = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tapbar2, "field 'tapbar2'"), com.cyberix.framing.R.id.tapbar2, "field 'tapbar2'");
    target.zzgk_layout = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.zzgk_layout, "field 'zzgk_layout'"), com.cyberix.framing.R.id.zzgk_layout, "field 'zzgk_layout'");
    target.zzxq_layout = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.zzxq_layout, "field 'zzxq_layout'"), com.cyberix.framing.R.id.zzxq_layout, "field 'zzxq_layout'");
    target.zzdt_layout = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.zzdt_layout, "field 'zzdt_layout'"), com.cyberix.framing.R.id.zzdt_layout, "field 'zzdt_layout'");
    // Cast to MyGridView, the field's declared type, because the activity uses it as its six-entry
    // menu grid.
    target.gridView = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.gridView, "field 'gridView'"), com.cyberix.framing.R.id.gridView, "field 'gridView'");
    target.tvOrgName = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvOrgName, "field 'tvOrgName'"), com.cyberix.framing.R.id.tvOrgName, "field 'tvOrgName'");
    target.tvScale = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvScale, "field 'tvScale'"), com.cyberix.framing.R.id.tvScale, "field 'tvScale'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvAddress, "field 'tvAddress'"), com.cyberix.framing.R.id.tvAddress, "field 'tvAddress'");
    target.tvMainPerson = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvMainPerson, "field 'tvMainPerson'"), com.cyberix.framing.R.id.tvMainPerson, "field 'tvMainPerson'");
    target.tvSj = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvSj, "field 'tvSj'"), com.cyberix.framing.R.id.tvSj, "field 'tvSj'");
    target.tvQx = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvQx, "field 'tvQx'"), com.cyberix.framing.R.id.tvQx, "field 'tvQx'");
    target.tvXz = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvXz, "field 'tvXz'"), com.cyberix.framing.R.id.tvXz, "field 'tvXz'");
    target.tvCz = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvCz, "field 'tvCz'"), com.cyberix.framing.R.id.tvCz, "field 'tvCz'");
    target.tvKindName = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvKindName, "field 'tvKindName'"), com.cyberix.framing.R.id.tvKindName, "field 'tvKindName'");
    target.tvClassify = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvClassify, "field 'tvClassify'"), com.cyberix.framing.R.id.tvClassify, "field 'tvClassify'");
    target.tvPicNum = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvPicNum, "field 'tvPicNum'"), com.cyberix.framing.R.id.tvPicNum, "field 'tvPicNum'");
    // A plain GridView, unlike the menu grid above; the activity tells the two apart in
    // onItemClick by checking the clicked view's parent.
    target.gvImage = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.gvImage, "field 'gvImage'"), com.cyberix.framing.R.id.gvImage, "field 'gvImage'");
    target.tvStage = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvStage, "field 'tvStage'"), com.cyberix.framing.R.id.tvStage, "field 'tvStage'");
    target.tvKind = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvKind, "field 'tvKind'"), com.cyberix.framing.R.id.tvKind, "field 'tvKind'");
    target.tvZzScale = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvZzScale, "field 'tvZzScale'"), com.cyberix.framing.R.id.tvZzScale, "field 'tvZzScale'");
    target.tvFwMoney = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvFwMoney, "field 'tvFwMoney'"), com.cyberix.framing.R.id.tvFwMoney, "field 'tvFwMoney'");
    target.tvNzMoney = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvNzMoney, "field 'tvNzMoney'"), com.cyberix.framing.R.id.tvNzMoney, "field 'tvNzMoney'");
    target.tvAllMoney = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvAllMoney, "field 'tvAllMoney'"), com.cyberix.framing.R.id.tvAllMoney, "field 'tvAllMoney'");
    target.tvYield = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvYield, "field 'tvYield'"), com.cyberix.framing.R.id.tvYield, "field 'tvYield'");
    target.tvSell = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvSell, "field 'tvSell'"), com.cyberix.framing.R.id.tvSell, "field 'tvSell'");
    target.tvIncome = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvIncome, "field 'tvIncome'"), com.cyberix.framing.R.id.tvIncome, "field 'tvIncome'");
    target.tvProfit = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvProfit, "field 'tvProfit'"), com.cyberix.framing.R.id.tvProfit, "field 'tvProfit'");
    // linMore and tvNoInfo are later given click listeners by the activity, so they must be bound
    // before its initUI runs.
    target.linMore = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.linMore, "field 'linMore'"), com.cyberix.framing.R.id.linMore, "field 'linMore'");
    target.tvNoInfo = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvNoInfo, "field 'tvNoInfo'"), com.cyberix.framing.R.id.tvNoInfo, "field 'tvNoInfo'");
    // The caller keeps this object and calls unbind() on it to release the view references held by
    // the activity.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return an InnerUnbinder subclass without rewriting
   * bind().
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind() runs; after that it keeps no reference to the
   * activity.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.NewNCDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); null afterwards, which is how a
     * repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses can change only which fields are cleared, not the once-only check or
     * the dropping of the target.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so this unbinder no longer keeps
      // the activity reachable.
      target = null;
    }

    /**
     * Sets each field assigned in bind() back to null, in the same order, so the activity stops
     * referencing its views.
     */
    protected void unbind(T target) {
      target.myScrollView = null;
      target.parentLayout = null;
      target.tapbar1 = null;
      target.tapbar2 = null;
      target.zzgk_layout = null;
      target.zzxq_layout = null;
      target.zzdt_layout = null;
      target.gridView = null;
      target.tvOrgName = null;
      target.tvScale = null;
      target.tvAddress = null;
      target.tvMainPerson = null;
      target.tvSj = null;
      target.tvQx = null;
      target.tvXz = null;
      target.tvCz = null;
      target.tvKindName = null;
      target.tvClassify = null;
      target.tvPicNum = null;
      target.gvImage = null;
      target.tvStage = null;
      target.tvKind = null;
      target.tvZzScale = null;
      target.tvFwMoney = null;
      target.tvNzMoney = null;
      target.tvAllMoney = null;
      target.tvYield = null;
      target.tvSell = null;
      target.tvIncome = null;
      target.tvProfit = null;
      target.linMore = null;
      target.tvNoInfo = null;
    }
  }
}
