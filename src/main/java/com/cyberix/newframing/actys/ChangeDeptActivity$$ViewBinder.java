/*
 * Finds the department-name editor and the delete and save texts by id in the source and assigns
 * them to the activity's fields. It returns an unbinder that nulls them again. Each id is required
 * and type-checked by castView. Unbinding twice throws because the stored target has been cleared.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChangeDeptActivity$$ViewBinder<T extends ChangeDeptActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first and handed back after all three fields are set.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etDeptName, "field 'etDeptName'");
    target.etDeptName = (EditText) finder.castView(view, R.id.etDeptName, "field 'etDeptName'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeDeptActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.etDeptName = null;
      target.tvDelete = null;
      target.tvSave = null;
    }
  }
}
