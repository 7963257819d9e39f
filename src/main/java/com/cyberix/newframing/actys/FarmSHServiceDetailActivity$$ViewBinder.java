/*
 * Binds the detail screen's view fields to views found in the inflated layout and clears them
 * again later. bind looks up seventeen views by resource id, casts each one to its field type and
 * assigns it to the target, then returns an unbinder that holds the same target. Calling unbind on
 * that unbinder nulls all seventeen fields and drops its reference to the target, so a second call
 * fails.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * T may be the screen or any subclass of it; the fields are package-private, so they can be
 * written directly onto the target only because this binder is in the same package.
 */
public class FarmSHServiceDetailActivity$$ViewBinder<T extends FarmSHServiceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; if a lookup below throws, it is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // One local is reused for every lookup, and each view is fetched first and then cast to the
    // declared field type in a separate step.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. castView fails in the same way if the view is not of the field's type, so
    // changing any of these ids or widget classes in the layout breaks the whole bind.
    view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.ivPlayVideo, "field 'ivPlayVideo'");
    target.ivPlayVideo = finder.castView(view, R.id.ivPlayVideo, "field 'ivPlayVideo'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvOrgNameFB, "field 'tvOrgNameFB'");
    target.tvOrgNameFB = finder.castView(view, R.id.tvOrgNameFB, "field 'tvOrgNameFB'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.btnAccess, "field 'btnAccess'");
    target.btnAccess = finder.castView(view, R.id.btnAccess, "field 'btnAccess'");
    view = finder.findRequiredView(source, R.id.btnContent, "field 'btnContent'");
    target.btnContent = finder.castView(view, R.id.btnContent, "field 'btnContent'");
    view = finder.findRequiredView(source, R.id.rlAccess, "field 'rlAccess'");
    target.rlAccess = finder.castView(view, R.id.rlAccess, "field 'rlAccess'");
    view = finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'");
    target.rlUserInfo = finder.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'");
    view = finder.findRequiredView(source, R.id.linZFOperation, "field 'linZFOperation'");
    target.linZFOperation = finder.castView(view, R.id.linZFOperation, "field 'linZFOperation'");
    view = finder.findRequiredView(source, R.id.linOperation, "field 'linOperation'");
    target.linOperation = finder.castView(view, R.id.linOperation, "field 'linOperation'");
    view = finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'");
    target.ivHeadImageView = finder.castView(view, R.id.ivHeadImageView, "field 'ivHeadImageView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder, for example one that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends FarmSHServiceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the first call nulls target, so a second call throws
      // instead of touching a released screen.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept separate from the final unbind so that the null check and the reset always run. The
     * fields listed here must match those assigned in bind, or a stale view reference would
     * survive.
     */
    protected void unbind(T target) {
      target.ivTitle = null;
      target.ivPlayVideo = null;
      target.tvTitle = null;
      target.tvType = null;
      target.tvContent = null;
      target.tvUserName = null;
      target.tvAddress = null;
      target.tvOrgName = null;
      target.tvOrgNameFB = null;
      target.tvCreateTime = null;
      target.btnAccess = null;
      target.btnContent = null;
      target.rlAccess = null;
      target.rlUserInfo = null;
      target.linZFOperation = null;
      target.linOperation = null;
      target.ivHeadImageView = null;
    }
  }
}
