/*
 * Binds the four view fields that VerPhoneActivity reads to views found by resource ID: the phone
 * box, the submit button, the ID-card box and its wrapper row. It then returns an unbinder that
 * clears those fields again. The returned unbinder works only once.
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

public class VerPhoneActivity$$ViewBinder<T extends VerPhoneActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the field's type. The quoted field name only
   * labels the failure when a view is absent or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
    target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    target.editcard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editcard, "field 'editcard'"), R.id.editcard, "field 'editcard'");
    target.card_wrapper = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.card_wrapper, "field 'card_wrapper'"), R.id.card_wrapper, "field 'card_wrapper'");
    return unbinder;
  }

  /**
   * Kept as a separate hook so a subclass binder can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VerPhoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first call, so a second unbind throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields set in bind, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.etPhone = null;
      target.tvSubmit = null;
      target.editcard = null;
      target.card_wrapper = null;
    }
  }
}
