/*
 * Looks up the close button, the locate button and the map view in the activity's layout by id and
 * assigns them to the target's fields. The Finder fails the bind if any of these required views is
 * missing or has the wrong type. bind returns an unbinder that holds the target. Calling unbind
 * once nulls the three fields and drops the target; a second call throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.cyberix.framing.R;

public class WeatherMapActivity$$ViewBinder<T extends WeatherMapActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.ivLoc, "field 'ivLoc'");
    target.ivLoc = finder.castView(view, R.id.ivLoc, "field 'ivLoc'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WeatherMapActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference is what makes a repeated unbind fail at the null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.ivClose = null;
      target.ivLoc = null;
      target.mMapView = null;
    }
  }
}
