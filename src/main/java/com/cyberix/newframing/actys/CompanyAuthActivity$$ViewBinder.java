/*
 * Connects each of the nine view fields of a CompanyAuthActivity to the view with the matching
 * resource id, and returns an Unbinder that later clears those same fields. bind looks every view
 * up through the Finder as required and casts it to the field's type, so a layout lacking one of
 * these ids, or holding a view of another type, fails during binding instead of leaving a field
 * null. The Unbinder keeps its target only until its first unbind call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class CompanyAuthActivity$$ViewBinder<T extends CompanyAuthActivity> implements ViewBinder<T> {
  /**
   * One local view variable is reused for each lookup-then-cast pair; the description string given
   * to both Finder calls names the field for the Finder's error reporting.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.<EditText>castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etLicense, "field 'etLicense'");
    target.etLicense = finder.<EditText>castView(view, R.id.etLicense, "field 'etLicense'");
    view = finder.findRequiredView(source, R.id.ivPositive, "field 'ivPositive'");
    target.ivPositive = finder.<ImageView>castView(view, R.id.ivPositive, "field 'ivPositive'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivLicense, "field 'ivLicense'");
    target.ivLicense = finder.<ImageView>castView(view, R.id.ivLicense, "field 'ivLicense'");
    view = finder.findRequiredView(source, R.id.rlPositiveSfz, "field 'rlPositiveSfz'");
    target.rlPositiveSfz = finder.<RelativeLayout>castView(view, R.id.rlPositiveSfz, "field 'rlPositiveSfz'");
    view = finder.findRequiredView(source, R.id.rlBackSfz, "field 'rlBackSfz'");
    target.rlBackSfz = finder.<RelativeLayout>castView(view, R.id.rlBackSfz, "field 'rlBackSfz'");
    view = finder.findRequiredView(source, R.id.rlLicense, "field 'rlLicense'");
    target.rlLicense = finder.<RelativeLayout>castView(view, R.id.rlLicense, "field 'rlLicense'");
    view = finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'");
    target.btnPub = finder.<Button>castView(view, R.id.btnPub, "field 'btnPub'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder; bind always obtains the
   * unbinder through this method.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CompanyAuthActivity> implements Unbinder {
    /**
     * Nulled after the first unbind, and that null is what marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields bind assigned, so the activity no longer holds references to
     * its views.
     */
    protected void unbind(T target) {
      target.etName = null;
      target.etLicense = null;
      target.ivPositive = null;
      target.ivBack = null;
      target.ivLicense = null;
      target.rlPositiveSfz = null;
      target.rlBackSfz = null;
      target.rlLicense = null;
      target.btnPub = null;
    }
  }
}
