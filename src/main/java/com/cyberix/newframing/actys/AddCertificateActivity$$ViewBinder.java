/*
 * Looks up AddCertificateActivity's image, two text inputs and submit button by id and assigns
 * them to its package-private fields. The returned unbinder sets the same four fields back to
 * null.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Binds the four views. Ids come from com.cyberix.framing.R, not the com.epoint.resource.R the
 * activity imports. Each findRequiredView fails if the layout lacks its id.
 */
public class AddCertificateActivity$$ViewBinder<T extends AddCertificateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups; if a lookup throws, it is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivCert, "field 'ivCert'");
    target.ivCert = finder.castView(view, R.id.ivCert, "field 'ivCert'");
    // Each pair looks the view up by id, then casts it to the target field's type; the description
    // string only appears in error messages.
    view = finder.findRequiredView(source, R.id.etCertName, "field 'etCertName'");
    target.etCertName = finder.castView(view, R.id.etCertName, "field 'etCertName'");
    view = finder.findRequiredView(source, R.id.etCertNo, "field 'etCertNo'");
    target.etCertNo = finder.castView(view, R.id.etCertNo, "field 'etCertNo'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddCertificateActivity> implements Unbinder {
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
     * Protected hook a subclass can extend to clear more fields.
     */
    protected void unbind(T target) {
      target.ivCert = null;
      target.etCertName = null;
      target.etCertNo = null;
      target.tvSubmit = null;
    }
  }
}
