/*
 * Binds the eight view fields of BespokeActivity to layout views found by resource id, and returns
 * an Unbinder that later nulls the same fields. For each field, bind does a required lookup and
 * then casts the result to the field's declared type, writing it straight into the activity's
 * package-private field. The Unbinder holds the activity until it is unbound once; a second unbind
 * throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class BespokeActivity$$ViewBinder<T extends com.cyberix.newframing.actys.BespokeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target while the fields
    // are being filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a missing view or a wrong type can be reported
    // against that field. If a lookup throws, the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOuName, "field 'tvOuName'");
    target.tvOuName = finder.castView(view, R.id.tvOuName, "field 'tvOuName'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tvBespoke, "field 'tvBespoke'");
    target.tvBespoke = finder.castView(view, R.id.tvBespoke, "field 'tvBespoke'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder, for example one that
   * overrides unbind(T) to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.BespokeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Setting target to null after the first call is what lets this check reject a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvAddress = null;
      target.tvOuName = null;
      target.tvOrgName = null;
      target.tvName = null;
      target.tvPhone = null;
      target.etContent = null;
      target.tvBespoke = null;
    }
  }
}
