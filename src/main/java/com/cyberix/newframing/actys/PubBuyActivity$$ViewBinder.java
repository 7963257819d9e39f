/*
 * Connects the ten view fields of PubBuyActivity to the views in the layout and clears them again
 * on teardown. bind looks up each id through the Finder with findRequiredView, casts the view with
 * castView, and assigns it to the matching field on the target. It returns an InnerUnbinder that
 * holds the target. Calling that unbinder sets the same ten fields back to null and then drops its
 * reference to the target.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PubBuyActivity$$ViewBinder<T extends PubBuyActivity> implements ViewBinder<T> {
  /**
   * The lookups run in a fixed order, and each one goes through findRequiredView, so every one of
   * the ten ids must exist in source. The unbinder is created before any field is assigned, and it
   * is handed back so the caller can release the views later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.noScrollgridview = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.rlType = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlType, "field 'rlType'"), R.id.rlType, "field 'rlType'");
    target.tvTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'"), R.id.tvTypeName, "field 'tvTypeName'");
    target.rlUnit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUnit, "field 'rlUnit'"), R.id.rlUnit, "field 'rlUnit'");
    target.tvUnitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'"), R.id.tvUnitName, "field 'tvUnitName'");
    target.etCanSell = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etCanSell, "field 'etCanSell'"), R.id.etCanSell, "field 'etCanSell'");
    target.tvLoc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLoc, "field 'tvLoc'"), R.id.tvLoc, "field 'tvLoc'");
    target.btnPub = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'"), R.id.btnPub, "field 'btnPub'");
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass can return its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PubBuyActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, so a second unbind call can be detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot rule always holds. It clears the fields through the overridable
     * unbind(T) and then nulls the target, so any later call throws IllegalStateException rather
     * than touching a released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etTitle = null;
      target.etContent = null;
      target.noScrollgridview = null;
      target.rlType = null;
      target.tvTypeName = null;
      target.rlUnit = null;
      target.tvUnitName = null;
      target.etCanSell = null;
      target.tvLoc = null;
      target.btnPub = null;
    }
  }
}
