/*
 * Butter Knife binder that finds the two password fields, the submit button and the title row in
 * the given source and stores them in PswForPayActivity's fields. It returns an unbinder that sets
 * all four fields back to null. onCreate reads linTitle and btnSubmit right after setLayout, so
 * binding has to be complete by then.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PswForPayActivity$$ViewBinder<T extends PswForPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails when its id is missing from the layout, so the
    // pswforpay_activity layout must define all four ids.
    view = finder.findRequiredView(source, R.id.etNewPsw, "field 'etNewPsw'");
    target.etNewPsw = finder.castView(view, R.id.etNewPsw, "field 'etNewPsw'");
    view = finder.findRequiredView(source, R.id.etNewPsw2, "field 'etNewPsw2'");
    target.etNewPsw2 = finder.castView(view, R.id.etNewPsw2, "field 'etNewPsw2'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'");
    target.linTitle = finder.castView(view, R.id.linTitle, "field 'linTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PswForPayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target becomes null after the first unbind, so a repeated call throws rather than
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etNewPsw = null;
      target.etNewPsw2 = null;
      target.btnSubmit = null;
      target.linTitle = null;
    }
  }
}
