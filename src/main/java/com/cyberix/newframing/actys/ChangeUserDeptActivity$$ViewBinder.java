/*
 * Binds the seven view fields of ChangeUserDeptActivity to views found in a source by resource id,
 * and returns an unbinder that clears them again. bind looks up each id as a required view, then
 * castView converts it to the field's declared type. The string passed with each id names the
 * field for error messages. The returned unbinder keeps the target only until its first unbind
 * call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChangeUserDeptActivity$$ViewBinder<T extends ChangeUserDeptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can supply its own
    // InnerUnbinder before any field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the source,
    // so every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.linDept, "field 'linDept'");
    target.linDept = finder.castView(view, R.id.linDept, "field 'linDept'");
    view = finder.findRequiredView(source, R.id.tvDeptName, "field 'tvDeptName'");
    target.tvDeptName = finder.castView(view, R.id.tvDeptName, "field 'tvDeptName'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.ckOrgDuty, "field 'ckOrgDuty'");
    target.ckOrgDuty = finder.castView(view, R.id.ckOrgDuty, "field 'ckOrgDuty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeUserDeptActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps the unbinder from holding on to the activity after its views
      // are released.
      target = null;
    }

    /**
     * Overridable hook that nulls every field that bind assigned, in the same set of seven.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvPhone = null;
      target.linDept = null;
      target.tvDeptName = null;
      target.tvDelete = null;
      target.tvSave = null;
      target.ckOrgDuty = null;
    }
  }
}
