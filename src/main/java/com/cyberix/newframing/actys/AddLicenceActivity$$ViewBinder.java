/*
 * Binds the five views that AddLicenceActivity's annotated fields refer to by looking each id up
 * in the source and casting it to the field's type. It returns an unbinder that later sets the
 * same five fields back to null. bind has to run before the activity uses those fields, and the
 * unbinder can be used only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class AddLicenceActivity$$ViewBinder<T extends AddLicenceActivity> implements ViewBinder<T> {
  /**
   * findRequiredView and castView raise an error that carries the given description if an id is
   * missing from source or the view has the wrong type, so binding stops at the first field that
   * fails.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etLicense, "field 'etLicense'");
    target.etLicense = finder.castView(view, R.id.etLicense, "field 'etLicense'");
    view = finder.findRequiredView(source, R.id.ivLicense, "field 'ivLicense'");
    target.ivLicense = finder.castView(view, R.id.ivLicense, "field 'ivLicense'");
    view = finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'");
    target.btnPub = finder.castView(view, R.id.btnPub, "field 'btnPub'");
    view = finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto'");
    target.tvPhoto = finder.castView(view, R.id.tvPhoto, "field 'tvPhoto'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder whose
   * unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddLicenceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the fields are cleared makes a second call throw instead of
     * repeating the work.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etLicense = null;
      target.ivLicense = null;
      target.btnPub = null;
      target.tvRecord = null;
      target.tvPhoto = null;
    }
  }
}
