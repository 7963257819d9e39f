/*
 * Finds the five widgets of MyAddressDetail by resource id in the given source and assigns them to
 * the activity's fields. It returns an unbinder that sets the same fields to null. Binding must
 * come before any use of those fields, and the unbinder works only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class MyAddressDetail$$ViewBinder<T extends MyAddressDetail> implements ViewBinder<T> {
  /**
   * Each view is required: a missing id ends binding with an error that quotes the description
   * string. Each found view is cast to the declared type of its field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvIsMain, "field 'tvIsMain'");
    target.tvIsMain = finder.castView(view, R.id.tvIsMain, "field 'tvIsMain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyAddressDetail> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable, so a subclass unbinder returned from createUnbinder can extend this clearing.
     */
    protected void unbind(T target) {
      target.tvUserName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.tvDelete = null;
      target.tvIsMain = null;
    }
  }
}
