/*
 * Fills the seven view fields of the authentication activity from its layout ids and clears them
 * again on request. bind looks each id up with findRequiredView, which fails with the quoted field
 * name when the view is absent, then casts it to the field's type. The unbinder it returns keeps
 * the activity until unbind() nulls every field and drops that reference, after which another
 * unbind() throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class AuthCenterActivity$$ViewBinder<T extends com.cyberix.newframing.actys.AuthCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rlPersonAuth, "field 'rlPersonAuth'");
    target.rlPersonAuth = finder.castView(view, R.id.rlPersonAuth, "field 'rlPersonAuth'");
    view = finder.findRequiredView(source, R.id.rlCompanyAuth, "field 'rlCompanyAuth'");
    target.rlCompanyAuth = finder.castView(view, R.id.rlCompanyAuth, "field 'rlCompanyAuth'");
    view = finder.findRequiredView(source, R.id.rlFarmAuth, "field 'rlFarmAuth'");
    target.rlFarmAuth = finder.castView(view, R.id.rlFarmAuth, "field 'rlFarmAuth'");
    view = finder.findRequiredView(source, R.id.tvPersonAuth, "field 'tvPersonAuth'");
    target.tvPersonAuth = finder.castView(view, R.id.tvPersonAuth, "field 'tvPersonAuth'");
    view = finder.findRequiredView(source, R.id.tvCompanyAuth, "field 'tvCompanyAuth'");
    target.tvCompanyAuth = finder.castView(view, R.id.tvCompanyAuth, "field 'tvCompanyAuth'");
    view = finder.findRequiredView(source, R.id.tvFarmAuth, "field 'tvFarmAuth'");
    target.tvFarmAuth = finder.castView(view, R.id.tvFarmAuth, "field 'tvFarmAuth'");
    view = finder.findRequiredView(source, R.id.tvCert, "field 'tvCert'");
    target.tvCert = finder.castView(view, R.id.tvCert, "field 'tvCert'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.AuthCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is set to null below after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Sets every bound field back to null so the activity holds no references to its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.rlPersonAuth = null;
      target.rlCompanyAuth = null;
      target.rlFarmAuth = null;
      target.tvPersonAuth = null;
      target.tvCompanyAuth = null;
      target.tvFarmAuth = null;
      target.tvCert = null;
    }

  }
}
