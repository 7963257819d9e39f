/*
 * Binds the eleven views of PersonRegisterActivity: five clickable region rows, five labels for
 * the chosen names, and the submit button. Each id is found in the source, cast and assigned to
 * its field. The returned unbinder nulls the same fields. The fields stay null until bind runs, so
 * it must come before any use of them.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PersonRegisterActivity$$ViewBinder<T extends com.cyberix.newframing.actys.PersonRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target; an override of createUnbinder can supply
    // different clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails immediately, naming the field, when the layout lacks the id or holds a
    // different widget type.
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
    view = finder.findRequiredView(source, R.id.linVillage, "field 'linVillage'");
    target.linVillage = (LinearLayout) finder.castView(view, R.id.linVillage, "field 'linVillage'");
    view = finder.findRequiredView(source, R.id.tvVillage, "field 'tvVillage'");
    target.tvVillage = (TextView) finder.castView(view, R.id.tvVillage, "field 'tvVillage'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * target is its only state; unbind nulls it, so a later second release is caught.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.PersonRegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is rejected rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Lists the same eleven fields that bind assigns, so both lists must change together when the
     * layout changes.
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
      target.tvSubmit = null;
    }
  }
}
