/*
 * Binds ten view fields of a HospitalDetailActivity to views found by resource id, and clears them
 * again on unbind. bind looks up each view with findRequiredView, casts it to the field's type
 * with castView, and returns an InnerUnbinder that holds the target. That unbinder works only
 * once: it nulls every field bound here and then drops its target, so a second call throws. Any
 * field added to bind needs a matching line in unbind(T).
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;

public class HospitalDetailActivity$$ViewBinder<T extends HospitalDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView makes every id here mandatory, so if the layout lacks one, binding fails at
   * that lookup instead of leaving the field null. The quoted text names the field in that error.
   * The unbinder is created first and returned only after all ten fields are set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvHospitalName, "field 'tvHospitalName'");
    target.tvHospitalName = finder.castView(view, R.id.tvHospitalName, "field 'tvHospitalName'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // The layout id (ivHeadImageView) and the field (ivHeadImage) have different names, so
    // renaming either one means editing both of these lines.
    view = finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImage'");
    target.ivHeadImage = finder.castView(view, R.id.ivHeadImageView, "field 'ivHeadImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HospitalDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so any later call throws here instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields that bind set. The final unbind() keeps the single-use guard
     * around it.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvHospitalName = null;
      target.tvState = null;
      target.ratingBar = null;
      target.tvTime = null;
      target.tvAddress = null;
      target.tvPhone = null;
      target.ivHeadImage = null;
      target.tvName = null;
      target.tvContact = null;
    }
  }
}
