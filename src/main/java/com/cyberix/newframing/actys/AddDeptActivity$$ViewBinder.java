/*
 * Binds AddDeptActivity's name input and save button by id and returns an unbinder that sets both
 * fields back to null.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class AddDeptActivity$$ViewBinder<T extends AddDeptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id; castView casts the view to the declared
    // field type.
    view = finder.findRequiredView(source, R.id.etDeptName, "field 'etDeptName'");
    target.etDeptName = finder.castView(view, R.id.etDeptName, "field 'etDeptName'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddDeptActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Clears only the fields that bind assigned; a subclass can override to clear more.
     */
    protected void unbind(T target) {
      target.etDeptName = null;
      target.tvSave = null;
    }
  }
}
