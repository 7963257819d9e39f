/*
 * Fills VideoPlayActivity's back label and video view from the inflated layout and returns an
 * Unbinder that clears them again. bind looks up each view by id as a required view, so a layout
 * without one of the ids fails at bind time, then casts it to the field's type. createUnbinder is
 * the hook for supplying a different unbinder. The unbinder works once, and a second unbind call
 * throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class VideoPlayActivity$$ViewBinder<T extends com.cyberix.newframing.actys.VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.player, "field 'playerView'");
    target.playerView = finder.castView(view, R.id.player, "field 'playerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.VideoPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two bound fields are nulled; the activity's other state is left as it is.
     */
    protected void unbind(T target) {
      target.tvBack = null;
      target.playerView = null;
    }
  }
}
