/*
 * Binds FindPswActivity's two buttons and four text fields to their layout ids and returns an
 * Unbinder that nulls them again. The password field's id comes from com.epoint.resource while the
 * other five come from com.cyberix.framing, so the layout has to declare it under that resource
 * package. Every lookup is required, so bind fails if any id is absent.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FindPswActivity$$ViewBinder<T extends FindPswActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.btnReceiveYzm, "field 'btnReceiveYzm'");
    target.btnReceiveYzm = finder.castView(view, R.id.btnReceiveYzm, "field 'btnReceiveYzm'");
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.etPsw, "field 'etPsw'");
    target.etPsw = finder.castView(view, com.epoint.resource.R.id.etPsw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.etPsw2, "field 'etPsw2'");
    target.etPsw2 = finder.castView(view, R.id.etPsw2, "field 'etPsw2'");
    view = finder.findRequiredView(source, R.id.etYzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.etYzm, "field 'etYzm'");
    return unbinder;
  }

  /**
   * Protected factory that lets a subclass binder return its own unbinder for additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindPswActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference doubles as the bound flag, so unbind works once and a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the six view fields so the activity no longer holds references to the widgets.
     */
    protected void unbind(T target) {
      target.btnRegister = null;
      target.btnReceiveYzm = null;
      target.etMobile = null;
      target.etPsw = null;
      target.etPsw2 = null;
      target.etYzm = null;
    }
  }
}
