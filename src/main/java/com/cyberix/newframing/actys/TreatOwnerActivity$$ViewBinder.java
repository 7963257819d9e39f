/*
 * Connects each annotated view field of TreatOwnerActivity to its view and later clears those
 * fields. bind looks up every id in source through the Finder, casts the view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target; calling
 * unbind on it nulls the same ten fields, and a second call fails.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class TreatOwnerActivity$$ViewBinder<T extends TreatOwnerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is obtained through the overridable createUnbinder, so a subclass can return
    // its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the quoted
    // description names the field in that failure; castView then checks that the view fits the
    // declared field type.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etSfz, "field 'etSfz'");
    target.etSfz = (EditText) finder.castView(view, R.id.etSfz, "field 'etSfz'");
    view = finder.findRequiredView(source, R.id.linXz, "field 'linXz'");
    target.linXz = (LinearLayout) finder.castView(view, R.id.linXz, "field 'linXz'");
    view = finder.findRequiredView(source, R.id.linDoc, "field 'linDoc'");
    target.linDoc = (LinearLayout) finder.castView(view, R.id.linDoc, "field 'linDoc'");
    view = finder.findRequiredView(source, R.id.linStartTime, "field 'linStartTime'");
    target.linStartTime = (LinearLayout) finder.castView(view, R.id.linStartTime, "field 'linStartTime'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.linKs, "field 'linKs'");
    target.linKs = (LinearLayout) finder.castView(view, R.id.linKs, "field 'linKs'");
    view = finder.findRequiredView(source, R.id.tvKs, "field 'tvKs'");
    target.tvKs = (TextView) finder.castView(view, R.id.tvKs, "field 'tvKs'");
    view = finder.findRequiredView(source, R.id.etExperience, "field 'etExperience'");
    target.etExperience = (EditText) finder.castView(view, R.id.etExperience, "field 'etExperience'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TreatOwnerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after clearing, so a second
      // unbind throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; any field assigned in bind but left out
     * here keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.etName = null;
      target.etPhone = null;
      target.etSfz = null;
      target.linXz = null;
      target.linDoc = null;
      target.linStartTime = null;
      target.tvStartTime = null;
      target.linKs = null;
      target.tvKs = null;
      target.etExperience = null;
    }
  }
}
