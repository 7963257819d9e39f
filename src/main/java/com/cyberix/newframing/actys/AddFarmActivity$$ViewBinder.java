/*
 * Binds the three views that AddFarmActivity reads straight from code, by looking each one up by
 * id in the given source, casting it and storing it in the activity's package-visible field. The
 * returned unbinder clears the same three fields, and it can be used only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.LeftNiceSpinner;

public class AddFarmActivity$$ViewBinder<T extends AddFarmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so it can later clear
    // exactly the fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails if the layout lacks this id, and the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.etFarmName, "field 'etFarmName'");
    target.etFarmName = finder.castView(view, R.id.etFarmName, "field 'etFarmName'");
    view = finder.findRequiredView(source, R.id.spKindName, "field 'spKindName'");
    target.spKindName = finder.castView(view, R.id.spKindName, "field 'spKindName'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * This hook is protected and returns the nested unbinder type, so a subclass can supply its own
   * unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddFarmActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the target is set to null after the first call, a second call to unbind throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etFarmName = null;
      target.spKindName = null;
      target.tvSubmit = null;
    }
  }
}
