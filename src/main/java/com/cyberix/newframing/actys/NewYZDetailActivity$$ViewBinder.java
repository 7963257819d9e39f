/*
 * Binds the eleven views of the detail activity: bind looks up each id in the source through the
 * Finder, casts the view and stores it on the matching field of the target. It then returns an
 * InnerUnbinder holding that target. Calling unbind on it nulls the same eleven fields and drops
 * the target, so a second unbind throws instead of clearing twice.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyGridView;

public class NewYZDetailActivity$$ViewBinder<T extends NewYZDetailActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // findRequiredView is Butter Knife's required lookup, so an id missing from the layout stops
    // binding with an exception rather than leaving a field null.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvFarmName, "field 'tvFarmName'");
    target.tvFarmName = finder.castView(view, R.id.tvFarmName, "field 'tvFarmName'");
    view = finder.findRequiredView(source, R.id.tvRz, "field 'tvRz'");
    target.tvRz = finder.castView(view, R.id.tvRz, "field 'tvRz'");
    view = finder.findRequiredView(source, R.id.tvFzr, "field 'tvFzr'");
    target.tvFzr = finder.castView(view, R.id.tvFzr, "field 'tvFzr'");
    view = finder.findRequiredView(source, R.id.tvYyzt, "field 'tvYyzt'");
    target.tvYyzt = finder.castView(view, R.id.tvYyzt, "field 'tvYyzt'");
    view = finder.findRequiredView(source, R.id.tvAreaName, "field 'tvAreaName'");
    target.tvAreaName = finder.castView(view, R.id.tvAreaName, "field 'tvAreaName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.yzGrid, "field 'yzGrid'");
    target.yzGrid = finder.castView(view, R.id.yzGrid, "field 'yzGrid'");
    view = finder.findRequiredView(source, R.id.wrGrid, "field 'wrGrid'");
    target.wrGrid = finder.castView(view, R.id.wrGrid, "field 'wrGrid'");
    view = finder.findRequiredView(source, R.id.bxGrid, "field 'bxGrid'");
    target.bxGrid = finder.castView(view, R.id.bxGrid, "field 'bxGrid'");
    view = finder.findRequiredView(source, R.id.glGrid, "field 'glGrid'");
    target.glGrid = finder.castView(view, R.id.glGrid, "field 'glGrid'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own InnerUnbinder subtype that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple convenience class which lets implementations only supply the {@link #unbind(T)} method.
   */
  protected static class InnerUnbinder<T extends NewYZDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what marks the bindings as already cleared.
     */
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
     * Resets every field that bind assigned, in the same order. A field added to bind needs a
     * matching line here, or the activity keeps that view reference after unbinding.
     */
    protected void unbind(T target) {
      target.tvFarmName = null;
      target.tvRz = null;
      target.tvFzr = null;
      target.tvYyzt = null;
      target.tvAreaName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.yzGrid = null;
      target.wrGrid = null;
      target.bxGrid = null;
      target.glGrid = null;
    }
  }
}
