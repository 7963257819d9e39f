/*
 * Binds the register screen's layout views to the activity's package-private fields and clears
 * them again on unbind. bind looks up each of the thirteen views by resource id in source, casts
 * it to its field type and assigns it on target, then returns an InnerUnbinder that holds the same
 * target. Calling that unbinder's unbind nulls every one of those fields.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class SnzzRegisterActivity$$ViewBinder<T extends SnzzRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and only the target reference is stored in it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the field in the error the finder reports if the view is
    // absent or has the wrong type, so a layout change that drops or retypes one of these ids
    // fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.linProvince, "field 'linProvince'");
    target.linProvince = (LinearLayout) finder.castView(view, R.id.linProvince, "field 'linProvince'");
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'");
    target.tvProvince = (TextView) finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.linArea, "field 'linArea'");
    target.linArea = (LinearLayout) finder.castView(view, R.id.linArea, "field 'linArea'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = (TextView) finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.linCity, "field 'linCity'");
    target.linCity = (LinearLayout) finder.castView(view, R.id.linCity, "field 'linCity'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.linTown, "field 'linTown'");
    target.linTown = (LinearLayout) finder.castView(view, R.id.linTown, "field 'linTown'");
    view = finder.findRequiredView(source, R.id.tvTown, "field 'tvTown'");
    target.tvTown = (TextView) finder.castView(view, R.id.tvTown, "field 'tvTown'");
    view = finder.findRequiredView(source, R.id.linOrg, "field 'linOrg'");
    target.linOrg = (LinearLayout) finder.castView(view, R.id.linOrg, "field 'linOrg'");
    view = finder.findRequiredView(source, R.id.tvOrg, "field 'tvOrg'");
    target.tvOrg = (TextView) finder.castView(view, R.id.tvOrg, "field 'tvOrg'");
    view = finder.findRequiredView(source, R.id.linOu, "field 'linOu'");
    target.linOu = (LinearLayout) finder.castView(view, R.id.linOu, "field 'linOu'");
    view = finder.findRequiredView(source, R.id.tvOu, "field 'tvOu'");
    target.tvOu = (TextView) finder.castView(view, R.id.tvOu, "field 'tvOu'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind; the null target doubles as the "already unbound"
   * marker.
   */
  protected static class InnerUnbinder<T extends SnzzRegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means the unbinder no longer keeps the activity
      // reachable.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field added to one list and not the other
     * stays set after unbind.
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
      target.linOrg = null;
      target.tvOrg = null;
      target.linOu = null;
      target.tvOu = null;
      target.tvSubmit = null;
    }
  }
}
