/*
 * Copies views from the activity's layout into the fields of a PubOrgInfoActivity, and later
 * clears them. bind looks up each of the fourteen ids through the Finder, casts each view to its
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target; calling unbind on it nulls the same fourteen fields. bind must run before the activity
 * reads any of these fields, and each returned unbinder can be used only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.LeftNiceSpinner;

public class PubOrgInfoActivity$$ViewBinder<T extends PubOrgInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. Every lookup passes the field name along with the
    // id, so a missing view or a view of the wrong type can be reported by field.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etScale = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etScale, "field 'etScale'"), R.id.etScale, "field 'etScale'");
    target.rlHt = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlHt, "field 'rlHt'"), R.id.rlHt, "field 'rlHt'");
    target.tvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.etAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'");
    target.etRecordCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etRecordCode, "field 'etRecordCode'"), R.id.etRecordCode, "field 'etRecordCode'");
    target.etProduct = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etProduct, "field 'etProduct'"), R.id.etProduct, "field 'etProduct'");
    target.rlYyzz = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlYyzz, "field 'rlYyzz'"), R.id.rlYyzz, "field 'rlYyzz'");
    target.ivYyzz = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivYyzz, "field 'ivYyzz'"), R.id.ivYyzz, "field 'ivYyzz'");
    target.rlUnit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUnit, "field 'rlUnit'"), R.id.rlUnit, "field 'rlUnit'");
    target.tvUnitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'"), R.id.tvUnitName, "field 'tvUnitName'");
    target.spLx = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spLx, "field 'spLx'"), R.id.spLx, "field 'spLx'");
    target.btnPub = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'"), R.id.btnPub, "field 'btnPub'");
    target.etCbqx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCbqx, "field 'etCbqx'"), R.id.etCbqx, "field 'etCbqx'");
    target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind is called; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends PubOrgInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are nulled, which marks this unbinder as
      // spent.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set; a subclass can override it to clear more fields.
     */
    protected void unbind(T target) {
      target.etScale = null;
      target.rlHt = null;
      target.tvState = null;
      target.etAddress = null;
      target.etRecordCode = null;
      target.etProduct = null;
      target.rlYyzz = null;
      target.ivYyzz = null;
      target.rlUnit = null;
      target.tvUnitName = null;
      target.spLx = null;
      target.btnPub = null;
      target.etCbqx = null;
      target.tvStartTime = null;
    }
  }
}
