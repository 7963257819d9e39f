/*
 * Connects TipsActivity's tipImg field to the view with id tip_img, and returns an unbinder that
 * clears the field again.
 */
package com.cyberix.newframing.action;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class TipsActivity$$ViewBinder<T extends TipsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no tip_img view; castView casts it to the field's
    // type.
    view = finder.findRequiredView(source, R.id.tip_img, "field 'tipImg'");
    target.tipImg = finder.castView(view, R.id.tip_img, "field 'tipImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TipsActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.tipImg = null;
    }
  }
}
