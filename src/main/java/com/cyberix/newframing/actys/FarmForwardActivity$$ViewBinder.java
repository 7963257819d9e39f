/*
 * Binds FarmForwardActivity's three platform checkboxes and its forward container by resource id,
 * and sets those fields to null on unbind. bind looks up each view as required and casts it into
 * the activity field. The returned InnerUnbinder keeps the activity only until its single unbind
 * call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmForwardActivity$$ViewBinder<T extends FarmForwardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must exist in the inflated layout; findRequiredView reports the quoted field name
    // when one is missing.
    view = finder.findRequiredView(source, R.id.ckSH, "field 'ckSH'");
    target.ckSH = finder.castView(view, R.id.ckSH, "field 'ckSH'");
    view = finder.findRequiredView(source, R.id.ckGX, "field 'ckGX'");
    target.ckGX = finder.castView(view, R.id.ckGX, "field 'ckGX'");
    view = finder.findRequiredView(source, R.id.ckZJ, "field 'ckZJ'");
    target.ckZJ = finder.castView(view, R.id.ckZJ, "field 'ckZJ'");
    view = finder.findRequiredView(source, R.id.linForward, "field 'linForward'");
    target.linForward = finder.castView(view, R.id.linForward, "field 'linForward'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridable factory, so a subclass can supply an unbinder that clears more fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FarmForwardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ckSH = null;
      target.ckGX = null;
      target.ckZJ = null;
      target.linForward = null;
    }
  }
}
