/*
 * Binds the register screen's views into FwlmRegisterActivity and later clears them, following
 * ButterKnife's ViewBinder and Unbinder contracts. bind looks up thirteen views by resource id in
 * source, casts each one, and stores it in the matching package-private field of the target, then
 * returns the InnerUnbinder made by createUnbinder. That unbinder keeps the target until unbind is
 * first called, which nulls the same thirteen fields; any later call throws instead.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FwlmRegisterActivity$$ViewBinder<T extends FwlmRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only if all thirteen lookups
    // succeed, so a missing or mistyped view leaves the caller with no unbinder at all.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each binding passes the id and a field description twice: findRequiredView uses them to
    // report a view absent from the layout, and castView to report a view of the wrong type.
    target.linProvince = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linProvince, "field 'linProvince'"), R.id.linProvince, "field 'linProvince'");
    target.tvProvince = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'"), R.id.tvProvince, "field 'tvProvince'");
    target.linArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linArea, "field 'linArea'"), R.id.linArea, "field 'linArea'");
    target.tvArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'"), R.id.tvArea, "field 'tvArea'");
    target.linCity = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linCity, "field 'linCity'"), R.id.linCity, "field 'linCity'");
    target.tvCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'"), R.id.tvCity, "field 'tvCity'");
    target.linTown = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linTown, "field 'linTown'"), R.id.linTown, "field 'linTown'");
    target.tvTown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTown, "field 'tvTown'"), R.id.tvTown, "field 'tvTown'");
    target.linVillage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linVillage, "field 'linVillage'"), R.id.linVillage, "field 'linVillage'");
    target.tvVillage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVillage, "field 'tvVillage'"), R.id.tvVillage, "field 'tvVillage'");
    target.linFarmName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linFarmName, "field 'linFarmName'"), R.id.linFarmName, "field 'linFarmName'");
    target.tvFarmName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFarmName, "field 'tvFarmName'"), R.id.tvFarmName, "field 'tvFarmName'");
    target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to supply an InnerUnbinder subclass whose
   * unbind(T) clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FwlmRegisterActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind is an error, not a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Must null the same fields that bind assigns, so the activity holds no view references
     * afterwards; a field added to bind needs a matching line here.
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
      target.linFarmName = null;
      target.tvFarmName = null;
      target.tvSubmit = null;
    }
  }
}
