/*
 * Binds the three LinearLayout entries of EconomyMainActivity by id into its fields and returns an
 * InnerUnbinder that nulls them again. unbind throws IllegalStateException if it is called a
 * second time.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class EconomyMainActivity$$ViewBinder<T extends EconomyMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linXmbp, "field 'linXmbp'");
    target.linXmbp = (LinearLayout) finder.castView(view, R.id.linXmbp, "field 'linXmbp'");
    view = finder.findRequiredView(source, R.id.linXksq, "field 'linXksq'");
    target.linXksq = (LinearLayout) finder.castView(view, R.id.linXksq, "field 'linXksq'");
    view = finder.findRequiredView(source, R.id.linSnbt, "field 'linSnbt'");
    target.linSnbt = (LinearLayout) finder.castView(view, R.id.linSnbt, "field 'linSnbt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EconomyMainActivity> implements Unbinder {
    /**
     * Cleared after the first unbind, which is how the repeat-call check at the top of unbind
     * works.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.linXmbp = null;
      target.linXksq = null;
      target.linSnbt = null;
    }
  }
}
