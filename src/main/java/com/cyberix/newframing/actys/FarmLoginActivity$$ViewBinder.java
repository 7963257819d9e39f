/*
 * Binds the eight login-screen views by id and returns an unbinder that nulls them again. Each
 * lookup is required, so bind fails at the first id the layout lacks. Each cast assigns the found
 * view to the matching field type on FarmLoginActivity.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;
import com.makeramen.RoundedImageView;

public class FarmLoginActivity$$ViewBinder<T extends FarmLoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The two edit-text ids resolve through the imported com.epoint.resource.R. The other six use
    // com.cyberix.framing.R. The layout must carry ids from both classes.
    view = finder.findRequiredView(source, R.id.etLoginId, "field 'etLoginId'");
    // castView converts the view to the declared field type, EditText here. A view of another type
    // under this id fails the cast.
    target.etLoginId = finder.castView(view, R.id.etLoginId, "field 'etLoginId'");
    view = finder.findRequiredView(source, R.id.etPsw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.etPsw, "field 'etPsw'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, com.cyberix.framing.R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvForgetPsw, "field 'tvForgetPsw'");
    target.tvForgetPsw = finder.castView(view, com.cyberix.framing.R.id.tvForgetPsw, "field 'tvForgetPsw'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvRegister, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, com.cyberix.framing.R.id.tvRegister, "field 'tvRegister'");
    // The field is a RoundedImageView, so the layout's view with this id has to be of that class
    // for the cast to succeed.
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivHeadImageView, "field 'ivHeadImageView'");
    target.ivHeadImageView = finder.castView(view, com.cyberix.framing.R.id.ivHeadImageView, "field 'ivHeadImageView'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvMLogin, "field 'tvMLogin'");
    target.tvMLogin = finder.castView(view, com.cyberix.framing.R.id.tvMLogin, "field 'tvMLogin'");
    view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvProtect, "field 'tvProtect'");
    target.tvProtect = finder.castView(view, com.cyberix.framing.R.id.tvProtect, "field 'tvProtect'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmLoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so a second unbind throws instead of repeating.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all eight fields set in bind, so none of those views stays referenced from the
     * activity.
     */
    protected void unbind(T target) {
      target.etLoginId = null;
      target.etPsw = null;
      target.btnLogin = null;
      target.tvForgetPsw = null;
      target.tvRegister = null;
      target.ivHeadImageView = null;
      target.tvMLogin = null;
      target.tvProtect = null;
    }
  }
}
