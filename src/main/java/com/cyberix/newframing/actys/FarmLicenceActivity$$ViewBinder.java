/*
 * Generated binder that fills FarmLicenceActivity's six view fields (number text, photo, info
 * block, no-data image and two labels) and returns an Unbinder that clears them. The field
 * tvLincense is bound to the id R.id.tvLicense.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmLicenceActivity$$ViewBinder<T extends FarmLicenceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is absent. castView then casts
    // the view to the field's declared type.
    target.tvLincense = finder.castView(finder.findRequiredView(source, R.id.tvLicense, "field 'tvLincense'"), R.id.tvLicense, "field 'tvLincense'");
    target.ivLicense = finder.castView(finder.findRequiredView(source, R.id.ivLicense, "field 'ivLicense'"), R.id.ivLicense, "field 'ivLicense'");
    target.linInfo = finder.castView(finder.findRequiredView(source, R.id.linInfo, "field 'linInfo'"), R.id.linInfo, "field 'linInfo'");
    target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    target.tvRecord = finder.castView(finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'"), R.id.tvRecord, "field 'tvRecord'");
    target.tvPhoto = finder.castView(finder.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto'"), R.id.tvPhoto, "field 'tvPhoto'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FarmLicenceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that nulls every field bind assigned. Any view added to bind needs a
     * matching line here.
     */
    protected void unbind(T target) {
      target.tvLincense = null;
      target.ivLicense = null;
      target.linInfo = null;
      target.ivNodata = null;
      target.tvRecord = null;
      target.tvPhoto = null;
    }
  }
}
