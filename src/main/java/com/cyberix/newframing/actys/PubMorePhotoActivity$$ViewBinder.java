/*
 * Binds the activity's grid and save-button fields by finding each view by resource id in the
 * given source and casting it, failing if a required view is missing. bind returns an unbinder
 * that holds the target. Calling unbind nulls the same two fields and drops the target.
 * createUnbinder is the hook a subclass can override to supply its own unbinder.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PubMorePhotoActivity$$ViewBinder<T extends PubMorePhotoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.noScrollgridview = ((GridView) finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'"));
    target.tvSave = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PubMorePhotoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.noScrollgridview = null;
      target.tvSave = null;
    }
  }
}
