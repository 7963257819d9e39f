/*
 * Fills the seven view fields of a ForgetPswActivity through a ButterKnife Finder and returns an
 * InnerUnbinder that clears them again. The unbinder keeps the target only until its first unbind
 * call; calling unbind twice throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Binds the seven views of forgetpsw_activity. etPsw comes from com.epoint.resource.R and the rest
 * from com.cyberix.framing.R. Each view is required, so binding fails if any id is missing from
 * the layout.
 */
public class ForgetPswActivity$$ViewBinder<T extends ForgetPswActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass binder can return a different InnerUnbinder. The
    // unbinder captures the target before any view is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, and the "field '...'" text names the field in the error raised when
    // an id is missing or the view has the wrong type.
    target.etMobile=(EditText)finder.castView(finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'"), R.id.etMobile, "field 'etMobile'");
    target.etYzm=(EditText)finder.castView(finder.findRequiredView(source, R.id.etYzm, "field 'etYzm'"), R.id.etYzm, "field 'etYzm'");
    target.btnReceiveYzm=(Button)finder.castView(finder.findRequiredView(source, R.id.btnReceiveYzm, "field 'btnReceiveYzm'"), R.id.btnReceiveYzm, "field 'btnReceiveYzm'");
    target.btnNext=(Button)finder.castView(finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
    // This id is taken from com.epoint.resource.R, while the other six use the imported
    // com.cyberix.framing.R.
    target.etPsw=(EditText)finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.etPsw, "field 'etPsw'"), com.epoint.resource.R.id.etPsw, "field 'etPsw'");
    target.etPsw2=(EditText)finder.castView(finder.findRequiredView(source, R.id.etPsw2, "field 'etPsw2'"), R.id.etPsw2, "field 'etPsw2'");
    target.user_name=(EditText)finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPswActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so repeated unbind calls fail loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the seven fields assigned in bind, so a field added there needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.etMobile = null;
      target.etYzm = null;
      target.btnReceiveYzm = null;
      target.btnNext = null;
      target.etPsw = null;
      target.etPsw2 = null;
      target.user_name = null;
    }
  }
}
