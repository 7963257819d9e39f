/*
 * Binds each view field of the user-profile activity to its layout view and returns an Unbinder
 * that clears those fields again. bind looks up every resource id in source through the Finder,
 * casts the view to the field's declared type and stores it on the target. The InnerUnbinder
 * created at the start keeps the target until unbind nulls the same fields. bind must run once the
 * layout is in place, and unbind may be called only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.newframing.component.LeftNiceSpinner;

/**
 * Butter Knife ViewBinder for FarmUserInfoActivity; the generic bound lets the same binder serve
 * subclasses of the activity.
 */
public class FarmUserInfoActivity$$ViewBinder<T extends FarmUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup; if a required view is missing, findRequiredView
    // throws, no unbinder is returned and fields already assigned stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch reference reused for every lookup; only the cast result is kept on the target.
    View view;
    // The quoted text names the field so a failed lookup or cast reports which binding broke.
    view = finder.findRequiredView(source, R.id.tvHeadView, "field 'tvHeadView'");
    target.tvHeadView = (TextView) finder.castView(view, R.id.tvHeadView, "field 'tvHeadView'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = (RoundedImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = (TextView) finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.ivPhone, "field 'ivPhone'");
    target.ivPhone = (ImageView) finder.castView(view, R.id.ivPhone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.btnAddFriend, "field 'btnAddFriend'");
    target.btnAddFriend = (Button) finder.castView(view, R.id.btnAddFriend, "field 'btnAddFriend'");
    view = finder.findRequiredView(source, R.id.btnSendMsg, "field 'btnSendMsg'");
    target.btnSendMsg = (Button) finder.castView(view, R.id.btnSendMsg, "field 'btnSendMsg'");
    view = finder.findRequiredView(source, R.id.linButton, "field 'linButton'");
    target.linButton = (LinearLayout) finder.castView(view, R.id.linButton, "field 'linButton'");
    view = finder.findRequiredView(source, R.id.ivType, "field 'ivType'");
    target.ivType = (RoundedImageView) finder.castView(view, R.id.ivType, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'");
    target.rlUserInfo = (RelativeLayout) finder.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'");
    view = finder.findRequiredView(source, R.id.linOuInfo, "field 'linOuInfo'");
    target.linOuInfo = (LinearLayout) finder.castView(view, R.id.linOuInfo, "field 'linOuInfo'");
    view = finder.findRequiredView(source, R.id.tvOuName, "field 'tvOuName'");
    target.tvOuName = (TextView) finder.castView(view, R.id.tvOuName, "field 'tvOuName'");
    view = finder.findRequiredView(source, R.id.linChangeInfo, "field 'linChangeInfo'");
    target.linChangeInfo = (LinearLayout) finder.castView(view, R.id.linChangeInfo, "field 'linChangeInfo'");
    view = finder.findRequiredView(source, R.id.linOrg, "field 'linOrg'");
    target.linOrg = (LinearLayout) finder.castView(view, R.id.linOrg, "field 'linOrg'");
    view = finder.findRequiredView(source, R.id.spOrg, "field 'spOrg'");
    target.spOrg = (LeftNiceSpinner) finder.castView(view, R.id.spOrg, "field 'spOrg'");
    view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow'");
    target.tvFollow = (TextView) finder.castView(view, R.id.tvFollow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.linFS, "field 'linFS'");
    target.linFS = (LinearLayout) finder.castView(view, R.id.linFS, "field 'linFS'");
    view = finder.findRequiredView(source, R.id.linHT, "field 'linHT'");
    target.linHT = (LinearLayout) finder.castView(view, R.id.linHT, "field 'linHT'");
    view = finder.findRequiredView(source, R.id.linGZ, "field 'linGZ'");
    target.linGZ = (LinearLayout) finder.castView(view, R.id.linGZ, "field 'linGZ'");
    view = finder.findRequiredView(source, R.id.tvFSNum, "field 'tvFSNum'");
    target.tvFSNum = (TextView) finder.castView(view, R.id.tvFSNum, "field 'tvFSNum'");
    view = finder.findRequiredView(source, R.id.tvHTNum, "field 'tvHTNum'");
    target.tvHTNum = (TextView) finder.castView(view, R.id.tvHTNum, "field 'tvHTNum'");
    view = finder.findRequiredView(source, R.id.tvGZNum, "field 'tvGZNum'");
    target.tvGZNum = (TextView) finder.castView(view, R.id.tvGZNum, "field 'tvGZNum'");
    // The returned unbinder is the only way to clear these fields, so the caller must keep it.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind runs; the type bound matches the outer binder's.
   */
  protected static class InnerUnbinder<T extends FarmUserInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails fast here instead of
      // nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the activity reachable.
      target = null;
    }

    /**
     * Clears the same 25 fields that bind assigns; a field added to bind must also be added here
     * or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.tvHeadView = null;
      target.ivHead = null;
      target.tvName = null;
      target.tvOrgName = null;
      target.tvType = null;
      target.tvPhone = null;
      target.ivPhone = null;
      target.ivBack = null;
      target.btnAddFriend = null;
      target.btnSendMsg = null;
      target.linButton = null;
      target.ivType = null;
      target.rlUserInfo = null;
      target.linOuInfo = null;
      target.tvOuName = null;
      target.linChangeInfo = null;
      target.linOrg = null;
      target.spOrg = null;
      target.tvFollow = null;
      target.linFS = null;
      target.linHT = null;
      target.linGZ = null;
      target.tvFSNum = null;
      target.tvHTNum = null;
      target.tvGZNum = null;
    }
  }
}
