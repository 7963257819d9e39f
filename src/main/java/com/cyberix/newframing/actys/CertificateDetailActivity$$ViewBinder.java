/*
 * Looks up the five certificate-detail views by id in the given source and stores them in the
 * activity's package-private fields, then returns an unbinder that nulls those same fields. Every
 * lookup uses findRequiredView, so each id must exist in the source. castView checks the view
 * against the field type. The unbinder holds the target until the first unbind, and a second call
 * throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class CertificateDetailActivity$$ViewBinder<T extends CertificateDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned only after all five fields are set.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvCertUser, "field 'tvCertUser'");
    target.tvCertUser = (TextView) finder.castView(view, R.id.tvCertUser, "field 'tvCertUser'");
    view = finder.findRequiredView(source, R.id.tvCertName, "field 'tvCertName'");
    target.tvCertName = (TextView) finder.castView(view, R.id.tvCertName, "field 'tvCertName'");
    view = finder.findRequiredView(source, R.id.tvCertNo, "field 'tvCertNo'");
    target.tvCertNo = (TextView) finder.castView(view, R.id.tvCertNo, "field 'tvCertNo'");
    view = finder.findRequiredView(source, R.id.tvDelCert, "field 'tvDelCert'");
    target.tvDelCert = (TextView) finder.castView(view, R.id.tvDelCert, "field 'tvDelCert'");
    view = finder.findRequiredView(source, R.id.ivCert, "field 'ivCert'");
    target.ivCert = (ImageView) finder.castView(view, R.id.ivCert, "field 'ivCert'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CertificateDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used.
      target = null;
    }

    /**
     * Overridable and not final, but it should clear exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tvCertUser = null;
      target.tvCertName = null;
      target.tvCertNo = null;
      target.tvDelCert = null;
      target.ivCert = null;
    }
  }
}
