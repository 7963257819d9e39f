/*
 * Finds the old-password field, the two new-password fields and the edit button by id in the
 * source and assigns them to the activity's fields. It returns an unbinder that nulls all four.
 * Every id is required and cast to EditText or Button. The unbinder holds the target only until
 * its first unbind, and a second call throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChangePswActivity$$ViewBinder<T extends ChangePswActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder wraps the target before any lookup and is returned after all four fields are
    // set.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etOldPsw, "field 'etOldPsw'");
    target.etOldPsw = (EditText) finder.castView(view, R.id.etOldPsw, "field 'etOldPsw'");
    view = finder.findRequiredView(source, R.id.etNewPsw, "field 'etNewPsw'");
    target.etNewPsw = (EditText) finder.castView(view, R.id.etNewPsw, "field 'etNewPsw'");
    view = finder.findRequiredView(source, R.id.etNewPsw2, "field 'etNewPsw2'");
    target.etNewPsw2 = (EditText) finder.castView(view, R.id.etNewPsw2, "field 'etNewPsw2'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit'");
    target.btnEdit = (Button) finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePswActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A cleared target means the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same four fields bind assigned.
     */
    protected void unbind(T target) {
      target.etOldPsw = null;
      target.etNewPsw = null;
      target.etNewPsw2 = null;
      target.btnEdit = null;
    }
  }
}
