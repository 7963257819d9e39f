/*
 * Binds the views of StatisticsZFDetailActivity from the given source onto its package-visible
 * fields and returns an Unbinder that later clears them. bind looks up each view by its R.id,
 * casts it to the field's declared type and stores it on the target. The returned InnerUnbinder
 * keeps the same target, and its unbind nulls every field that bind set, so both lists must change
 * together when a field is added or removed.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;

// Generated code from Butter Knife. Do not modify!
public class StatisticsZFDetailActivity$$ViewBinder<T extends StatisticsZFDetailActivity> implements ViewBinder<T> {
  /**
   * Assigns all nineteen view fields in one pass; the activity reads fields such as linCountUser
   * straight after its layout is set, so this must have run by then.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only keeps the target here, so creating it before the fields are assigned is
    // harmless.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line uses the same two-step pattern: findRequiredView fails with an exception naming
    // the field if the id is absent from the source, and castView fails, again naming the field,
    // if the view is not of the field's declared type.
    target.tvOrgName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvFwcs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFwcs, "field 'tvFwcs'"), R.id.tvFwcs, "field 'tvFwcs'");
    target.tvMycs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMycs, "field 'tvMycs'"), R.id.tvMycs, "field 'tvMycs'");
    target.tvBmycs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBmycs, "field 'tvBmycs'"), R.id.tvBmycs, "field 'tvBmycs'");
    target.tvOrgAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrgAddress, "field 'tvOrgAddress'"), R.id.tvOrgAddress, "field 'tvOrgAddress'");
    target.tvSjarea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSjarea, "field 'tvSjarea'"), R.id.tvSjarea, "field 'tvSjarea'");
    target.tvQjarea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQjarea, "field 'tvQjarea'"), R.id.tvQjarea, "field 'tvQjarea'");
    target.tvXjarea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvXjarea, "field 'tvXjarea'"), R.id.tvXjarea, "field 'tvXjarea'");
    target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.tvFwzcs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFwzcs, "field 'tvFwzcs'"), R.id.tvFwzcs, "field 'tvFwzcs'");
    target.tvDxycs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDxycs, "field 'tvDxycs'"), R.id.tvDxycs, "field 'tvDxycs'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.ivHeadImageView = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'"), R.id.ivHeadImageView, "field 'ivHeadImageView'");
    target.rlUserInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'"), R.id.rlUserInfo, "field 'rlUserInfo'");
    target.tvCountUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCountUser, "field 'tvCountUser'"), R.id.tvCountUser, "field 'tvCountUser'");
    target.line = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
    target.linBeat = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linBeat, "field 'linBeat'"), R.id.linBeat, "field 'linBeat'");
    target.ivImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'"), R.id.ivImg, "field 'ivImg'");
    target.linCountUser = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linCountUser, "field 'linCountUser'"), R.id.linCountUser, "field 'linCountUser'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind is called, then drops it so the binding can be cleared
   * once.
   */
  protected static class InnerUnbinder<T extends StatisticsZFDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the release of the target cannot be skipped by a subclass.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected even if the Unbinder object is kept.
      target = null;
    }

    /**
     * Mirrors bind field for field, so views are no longer referenced from the activity after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvOrgName = null;
      target.tvFwcs = null;
      target.tvMycs = null;
      target.tvBmycs = null;
      target.tvOrgAddress = null;
      target.tvSjarea = null;
      target.tvQjarea = null;
      target.tvXjarea = null;
      target.tvPhone = null;
      target.tvFwzcs = null;
      target.tvDxycs = null;
      target.tvUserName = null;
      target.ivHeadImageView = null;
      target.rlUserInfo = null;
      target.tvCountUser = null;
      target.line = null;
      target.linBeat = null;
      target.ivImg = null;
      target.linCountUser = null;
    }
  }
}
