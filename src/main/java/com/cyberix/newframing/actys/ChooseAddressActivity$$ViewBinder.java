/*
 * Binds lvAddress of ChooseAddressActivity to its view by resource id and returns an unbinder that
 * nulls it again. The lookup is required and cast to ListView, with the field name used in error
 * messages. The unbinder is single-use.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Obtained through the overridable createUnbinder before the field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lvAddress, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lvAddress, "field 'lvAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseAddressActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after the first unbind, so a repeated call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the only bound field.
     */
    protected void unbind(T target) {
      target.lvAddress = null;
    }
  }
}
