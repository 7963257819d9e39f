/*
 * Assigns the seven view fields of FarmSettingActivity from the given source by resource ID, and
 * returns an unbinder that clears them again. Each lookup goes through Finder.findRequiredView, so
 * a missing ID fails the bind with a message naming the field. The rlProtectView field is bound
 * from the rlProtect ID. The unbinder may be used only once: a second unbind throws
 * IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmSettingActivity$$ViewBinder<T extends FarmSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rlClear = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlClear, "field 'rlClear'"), R.id.rlClear, "field 'rlClear'");
    target.rlAbout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAbout, "field 'rlAbout'"), R.id.rlAbout, "field 'rlAbout'");
    target.rlFeedBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlFeedBack, "field 'rlFeedBack'"), R.id.rlFeedBack, "field 'rlFeedBack'");
    target.btnQuit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnQuit, "field 'btnQuit'"), R.id.btnQuit, "field 'btnQuit'");
    target.rlUpdate = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate'"), R.id.rlUpdate, "field 'rlUpdate'");
    target.tvSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSize, "field 'tvSize'"), R.id.tvSize, "field 'tvSize'");
    target.rlProtectView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlProtect, "field 'rlProtectView'"), R.id.rlProtect, "field 'rlProtectView'");
    return unbinder;
  }

  /**
   * The unbinder is created before any field is assigned and holds only the target. It is returned
   * even though it is not used during binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FarmSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after clearing the fields, so a second call is detected and rejected.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlClear = null;
      target.rlAbout = null;
      target.rlFeedBack = null;
      target.btnQuit = null;
      target.rlUpdate = null;
      target.tvSize = null;
      target.rlProtectView = null;
    }
  }
}
