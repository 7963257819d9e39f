/*
 * Binds the five views that UserInfoActivity uses to its fields, and later clears them. bind looks
 * up each view by id through the Finder, casts it to the field's type and assigns it. It then
 * returns an InnerUnbinder that holds the activity. Calling unbind on that object nulls the same
 * five fields, and it can be called only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    UserInfoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not found in source, and the quoted text names the field
    // in that failure. Each lookup is followed by a cast to the declared field type.
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = (RelativeLayout) finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.rlChangePsw, "field 'rlChangePsw'");
    target.rlChangePsw = (RelativeLayout) finder.castView(view, R.id.rlChangePsw, "field 'rlChangePsw'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'");
    target.btnPub = (Button) finder.castView(view, R.id.btnPub, "field 'btnPub'");
    return unbinder;
  }

  /**
   * The unbinder is created before any lookup, but it is returned only after all five fields are
   * assigned.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works only once: target is set to null after the first call, so a second call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlHead = null;
      target.ivHead = null;
      target.rlChangePsw = null;
      target.etName = null;
      target.btnPub = null;
    }
  }
}
