/*
 * Binds each view field of the consultation-detail activity to its layout view by resource id, and
 * returns an unbinder that clears those fields again. bind looks up every view in source through
 * the Finder, casts it to the field's type and stores it on the target. The returned InnerUnbinder
 * holds the target, and on unbind it nulls the same fields exactly once. The views must already be
 * in source's hierarchy when bind runs, and unbind may be called only once per bind.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * The type bound lets one binder serve the activity or any subclass of it. The target's view
 * fields must not be private, because they are assigned directly from here.
 */
public class TreatRecordDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.TreatRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is assigned. createUnbinder is protected, so a
    // subclass binder can return its own InnerUnbinder subclass with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted field description when the id is absent from source.
    // castView throws when the found view cannot be cast to the field's declared type. Either way,
    // a layout that lacks a view or changes its type fails here at bind time rather than later
    // with a null field. Each line below follows the same pattern.
    target.ivXzHead = finder.castView((View) finder.findRequiredView(source, R.id.ivXzHead, "field 'ivXzHead'"), R.id.ivXzHead, "field 'ivXzHead'");
    target.tvXzName = finder.castView((View) finder.findRequiredView(source, R.id.tvXzName, "field 'tvXzName'"), R.id.tvXzName, "field 'tvXzName'");
    target.ivDocHead = finder.castView((View) finder.findRequiredView(source, R.id.ivDocHead, "field 'ivDocHead'"), R.id.ivDocHead, "field 'ivDocHead'");
    target.tvDocName = finder.castView((View) finder.findRequiredView(source, R.id.tvDocName, "field 'tvDocName'"), R.id.tvDocName, "field 'tvDocName'");
    target.tvTime1 = finder.castView((View) finder.findRequiredView(source, R.id.tvTime1, "field 'tvTime1'"), R.id.tvTime1, "field 'tvTime1'");
    target.tvTime2 = finder.castView((View) finder.findRequiredView(source, R.id.tvTime2, "field 'tvTime2'"), R.id.tvTime2, "field 'tvTime2'");
    target.tvTime3 = finder.castView((View) finder.findRequiredView(source, R.id.tvTime3, "field 'tvTime3'"), R.id.tvTime3, "field 'tvTime3'");
    target.tvTime4 = finder.castView((View) finder.findRequiredView(source, R.id.tvTime4, "field 'tvTime4'"), R.id.tvTime4, "field 'tvTime4'");
    target.ivImage1 = finder.castView((View) finder.findRequiredView(source, R.id.ivImage1, "field 'ivImage1'"), R.id.ivImage1, "field 'ivImage1'");
    target.ivImage2 = finder.castView((View) finder.findRequiredView(source, R.id.ivImage2, "field 'ivImage2'"), R.id.ivImage2, "field 'ivImage2'");
    target.ivImage3 = finder.castView((View) finder.findRequiredView(source, R.id.ivImage3, "field 'ivImage3'"), R.id.ivImage3, "field 'ivImage3'");
    target.ivState1 = finder.castView((View) finder.findRequiredView(source, R.id.ivState1, "field 'ivState1'"), R.id.ivState1, "field 'ivState1'");
    target.ivState2 = finder.castView((View) finder.findRequiredView(source, R.id.ivState2, "field 'ivState2'"), R.id.ivState2, "field 'ivState2'");
    target.ivState3 = finder.castView((View) finder.findRequiredView(source, R.id.ivState3, "field 'ivState3'"), R.id.ivState3, "field 'ivState3'");
    target.ivState4 = finder.castView((View) finder.findRequiredView(source, R.id.ivState4, "field 'ivState4'"), R.id.ivState4, "field 'ivState4'");
    target.tvIllDescribes = finder.castView((View) finder.findRequiredView(source, R.id.tvIllDescribes, "field 'tvIllDescribes'"), R.id.tvIllDescribes, "field 'tvIllDescribes'");
    target.ivPet = finder.castView((View) finder.findRequiredView(source, R.id.ivPet, "field 'ivPet'"), R.id.ivPet, "field 'ivPet'");
    target.tvTypeName = finder.castView((View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'"), R.id.tvTypeName, "field 'tvTypeName'");
    target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.tvAge = finder.castView((View) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'"), R.id.tvAge, "field 'tvAge'");
    target.tvWeight = finder.castView((View) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'"), R.id.tvWeight, "field 'tvWeight'");
    target.tvConfirmDescribes = finder.castView((View) finder.findRequiredView(source, R.id.tvConfirmDescribes, "field 'tvConfirmDescribes'"), R.id.tvConfirmDescribes, "field 'tvConfirmDescribes'");
    target.tvEvaluationDescribes = finder.castView((View) finder.findRequiredView(source, R.id.tvEvaluationDescribes, "field 'tvEvaluationDescribes'"), R.id.tvEvaluationDescribes, "field 'tvEvaluationDescribes'");
    target.linImage = finder.castView((View) finder.findRequiredView(source, R.id.linImage, "field 'linImage'"), R.id.linImage, "field 'linImage'");
    target.linFunction = finder.castView((View) finder.findRequiredView(source, R.id.linFunction, "field 'linFunction'"), R.id.linFunction, "field 'linFunction'");
    target.tvFunction1 = finder.castView((View) finder.findRequiredView(source, R.id.tvFunction1, "field 'tvFunction1'"), R.id.tvFunction1, "field 'tvFunction1'");
    target.tvFunction2 = finder.castView((View) finder.findRequiredView(source, R.id.tvFunction2, "field 'tvFunction2'"), R.id.tvFunction2, "field 'tvFunction2'");
    target.tvFunction3 = finder.castView((View) finder.findRequiredView(source, R.id.tvFunction3, "field 'tvFunction3'"), R.id.tvFunction3, "field 'tvFunction3'");
    target.tvFunction4 = finder.castView((View) finder.findRequiredView(source, R.id.tvFunction4, "field 'tvFunction4'"), R.id.tvFunction4, "field 'tvFunction4'");
    // The caller keeps this unbinder and calls unbind when the views should be released.
    return unbinder;
  }

  /**
   * This is an overridable hook so a subclass can supply a different Unbinder that still receives
   * the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * It is static, so it keeps no reference to the enclosing binder, only to the target.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.TreatRecordDetailActivity> implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails loudly instead of silently nulling fields on a target it no
      // longer tracks.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared first and the target reference is dropped afterwards, so the guard
      // above trips only once clearing is done.
      unbind(target);
      this.target = null;
    }

    /**
     * This must null exactly the fields that bind assigns. A field added to bind needs a matching
     * line here, or it keeps its view after unbind.
     */
    protected void unbind(T target) {
      target.ivXzHead = null;
      target.tvXzName = null;
      target.ivDocHead = null;
      target.tvDocName = null;
      target.tvTime1 = null;
      target.tvTime2 = null;
      target.tvTime3 = null;
      target.tvTime4 = null;
      target.ivImage1 = null;
      target.ivImage2 = null;
      target.ivImage3 = null;
      target.ivState1 = null;
      target.ivState2 = null;
      target.ivState3 = null;
      target.ivState4 = null;
      target.tvIllDescribes = null;
      target.ivPet = null;
      target.tvTypeName = null;
      target.tvSex = null;
      target.tvAge = null;
      target.tvWeight = null;
      target.tvConfirmDescribes = null;
      target.tvEvaluationDescribes = null;
      target.linImage = null;
      target.linFunction = null;
      target.tvFunction1 = null;
      target.tvFunction2 = null;
      target.tvFunction3 = null;
      target.tvFunction4 = null;
    }
  }
}
