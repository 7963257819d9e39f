/*
 * Fills the registration screen's view fields from the layout and clears them again on unbind.
 * bind looks up each required id in source, casts the view to the field's type and assigns it to
 * the matching field of the target. The row containers and their text views are bound in pairs,
 * province through farm name, followed by the submit button. The unbinder keeps the target only
 * until unbind, which nulls every field bound here and then drops its own reference.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class JtncRegisterActivity$$ViewBinder<T extends JtncRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back after every lookup
    // below has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used to name the field in the failure message when the id is
    // not found in source.
    view = finder.findRequiredView(source, R.id.linProvince, "field 'linProvince'");
    // castView converts the found view to the field's declared type, here LinearLayout, and
    // reports the same field name if that conversion fails.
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
    view = finder.findRequiredView(source, R.id.linFarmName, "field 'linFarmName'");
    target.linFarmName = finder.castView(view, R.id.linFarmName, "field 'linFarmName'");
    view = finder.findRequiredView(source, R.id.tvFarmName, "field 'tvFarmName'");
    target.tvFarmName = finder.castView(view, R.id.tvFarmName, "field 'tvFarmName'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity between bind and unbind; the final unbind() clears the fields through the
   * overridable unbind(T).
   */
  protected static class InnerUnbinder<T extends JtncRegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a repeat call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same thirteen fields that bind assigned, so the unbinder no longer keeps any of
     * the layout's views reachable.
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
