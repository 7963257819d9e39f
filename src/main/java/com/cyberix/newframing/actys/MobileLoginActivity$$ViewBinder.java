/*
 * Looks up the five widgets of MobileLoginActivity in a given source by resource id and stores
 * each in the matching field of the activity. It then returns an unbinder that later clears those
 * same fields. bind must run before the activity touches any of the fields, and unbind may run
 * only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class MobileLoginActivity$$ViewBinder<T extends MobileLoginActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an error that names the field
   * from the description string. Each found view is cast to the declared type of its field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.etYzm, "field 'etYzm'");
    target.etYzm = finder.castView(view, R.id.etYzm, "field 'etYzm'");
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.btnReceiveYzm, "field 'btnReceiveYzm'");
    target.btnReceiveYzm = finder.castView(view, R.id.btnReceiveYzm, "field 'btnReceiveYzm'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MobileLoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etMobile = null;
      target.etYzm = null;
      target.etUserName = null;
      target.btnReceiveYzm = null;
      target.btnSubmit = null;
    }
  }
}
