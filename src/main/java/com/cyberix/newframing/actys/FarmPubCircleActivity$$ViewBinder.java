/*
 * Looks up each view that the publish-post screen needs by its resource ID, casts it to the
 * field's widget type and stores it in the activity's fields. bind returns an unbinder that holds
 * the activity. Calling that unbinder's unbind once sets the same fields back to null and drops
 * its reference, and a second call throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

// Generated code from Butter Knife. Do not modify!
public class FarmPubCircleActivity$$ViewBinder<T extends FarmPubCircleActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so each of these IDs must exist in the source view
   * tree; the quoted field name only labels the error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.noScrollgridview = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.tvLoc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLoc, "field 'tvLoc'"), R.id.tvLoc, "field 'tvLoc'");
    target.btnPub = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'"), R.id.btnPub, "field 'btnPub'");
    target.rlSelectHT = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlSelectHT, "field 'rlSelectHT'"), R.id.rlSelectHT, "field 'rlSelectHT'");
    target.tvHT = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHT, "field 'tvHT'"), R.id.tvHT, "field 'tvHT'");
    target.rlVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'"), R.id.rlVideo, "field 'rlVideo'");
    target.addVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.addVideo, "field 'addVideo'"), R.id.addVideo, "field 'addVideo'");
    target.addPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.addPhoto, "field 'addPhoto'"), R.id.addPhoto, "field 'addPhoto'");
    target.ivVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'"), R.id.ivVideo, "field 'ivVideo'");
    target.linAdd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linAdd, "field 'linAdd'"), R.id.linAdd, "field 'linAdd'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder subclass with extra
   * clearing steps.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FarmPubCircleActivity> implements Unbinder {
    /**
     * Doubles as the "still bound" flag: unbind() sets it to null after clearing.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise reach unbind(T) with a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eleven fields assigned in bind; a view added to bind needs its matching
     * line here.
     */
    protected void unbind(T target) {
      target.etContent = null;
      target.noScrollgridview = null;
      target.tvLoc = null;
      target.btnPub = null;
      target.rlSelectHT = null;
      target.tvHT = null;
      target.rlVideo = null;
      target.addVideo = null;
      target.addPhoto = null;
      target.ivVideo = null;
      target.linAdd = null;
    }
  }
}
