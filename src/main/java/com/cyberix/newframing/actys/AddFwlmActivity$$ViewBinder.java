/*
 * Binds the five views AddFwlmActivity uses: three text inputs, the submit view and the
 * service-type spinner. Each is looked up by id in the given source, cast and stored in the
 * activity's package-visible field. The returned unbinder sets those five fields back to null and
 * refuses a second call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.LeftNiceSpinner;

public class AddFwlmActivity$$ViewBinder<T extends AddFwlmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder holds the target from the start, so the fields assigned below are the ones it
    // clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in this order, so if several ids are missing, the failure names the first
    // missing field in this order.
    view = finder.findRequiredView(source, R.id.etOrgName, "field 'etOrgName'");
    target.etOrgName = finder.castView(view, R.id.etOrgName, "field 'etOrgName'");
    view = finder.findRequiredView(source, R.id.etRecordNo, "field 'etRecordNo'");
    target.etRecordNo = finder.castView(view, R.id.etRecordNo, "field 'etRecordNo'");
    view = finder.findRequiredView(source, R.id.etProducts, "field 'etProducts'");
    target.etProducts = finder.castView(view, R.id.etProducts, "field 'etProducts'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.spFwlx, "field 'spFwlx'");
    target.spFwlx = finder.castView(view, R.id.spFwlx, "field 'spFwlx'");
    return unbinder;
  }

  /**
   * This protected factory lets a subclass return its own InnerUnbinder subtype, for example one
   * whose unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddFwlmActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first successful call the target is null, so a repeat call throws rather than
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind assigned. Any field added to bind must also be
     * cleared here.
     */
    protected void unbind(T target) {
      target.etOrgName = null;
      target.etRecordNo = null;
      target.etProducts = null;
      target.tvSubmit = null;
      target.spFwlx = null;
    }
  }
}
