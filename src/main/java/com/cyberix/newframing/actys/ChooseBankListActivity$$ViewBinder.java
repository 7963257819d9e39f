/*
 * Binds ChooseBankListActivity's lvBank ListView field to its layout and clears it again. bind
 * finds the view with id lvBank in source, casts it to ListView and stores it on the target. It
 * then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the
 * field and drops its reference. A second unbind call throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseBankListActivity$$ViewBinder<T extends ChooseBankListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // findRequiredView throws, using the field description in its message, if source has no lvBank
    // view, so the layout must contain that id.
    target.lvBank = finder.castView((ListView) finder.findRequiredView(source, R.id.lvBank, "field 'lvBank'"), R.id.lvBank, "field 'lvBank'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseBankListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvBank = null;
    }
  }
}
