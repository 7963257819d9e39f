/*
 * Binds the card image, the title text and the save text of an IDCardActivity by resource id;
 * findRequiredView makes each one mandatory in the layout. The returned InnerUnbinder nulls all
 * three fields on its first unbind call. It then drops its target, so any later call throws
 * IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class IDCardActivity$$ViewBinder<T extends IDCardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivCard, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.ivCard, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IDCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows the fields were already cleared, so a repeated call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind set, so a new binding needs a line here too.
     */
    protected void unbind(T target) {
      target.ivCard = null;
      target.tvTitle = null;
      target.tvSave = null;
    }
  }
}
