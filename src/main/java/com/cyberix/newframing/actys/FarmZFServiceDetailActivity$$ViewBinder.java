/*
 * Binds the seventeen view fields of the service-detail activity to views in a layout, and later
 * clears them. bind looks up each required view by its resource id in the source through the
 * Finder, casts it to the field's declared type and stores it on the target. It then returns an
 * unbinder holding that same target. The first unbind call on that unbinder nulls every field
 * again; a second call throws, because the held target has already been dropped.
 */
package com.cyberix.newframing.actys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmZFServiceDetailActivity$$ViewBinder<T extends FarmZFServiceDetailActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any field is assigned. Each lookup uses findRequiredView, so a
   * missing id fails during binding instead of leaving a null field behind. The quoted text is the
   * field description passed along with each lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivTitle = finder.castView(finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.ivPlayVideo = finder.castView(finder.findRequiredView(source, R.id.ivPlayVideo, "field 'ivPlayVideo'"), R.id.ivPlayVideo, "field 'ivPlayVideo'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvOrgName = finder.castView(finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgNameFB = finder.castView(finder.findRequiredView(source, R.id.tvOrgNameFB, "field 'tvOrgNameFB'"), R.id.tvOrgNameFB, "field 'tvOrgNameFB'");
    target.tvCreateTime = finder.castView(finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'"), R.id.tvCreateTime, "field 'tvCreateTime'");
    target.btnAccess = finder.castView(finder.findRequiredView(source, R.id.btnAccess, "field 'btnAccess'"), R.id.btnAccess, "field 'btnAccess'");
    target.btnContent = finder.castView(finder.findRequiredView(source, R.id.btnContent, "field 'btnContent'"), R.id.btnContent, "field 'btnContent'");
    target.rlAccess = finder.castView(finder.findRequiredView(source, R.id.rlAccess, "field 'rlAccess'"), R.id.rlAccess, "field 'rlAccess'");
    target.rlUserInfo = finder.castView(finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'"), R.id.rlUserInfo, "field 'rlUserInfo'");
    target.linZFOperation = finder.castView(finder.findRequiredView(source, R.id.linZFOperation, "field 'linZFOperation'"), R.id.linZFOperation, "field 'linZFOperation'");
    target.linOperation = finder.castView(finder.findRequiredView(source, R.id.linOperation, "field 'linOperation'"), R.id.linOperation, "field 'linOperation'");
    target.ivHeadImageView = finder.castView(finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'"), R.id.ivHeadImageView, "field 'ivHeadImageView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can clear
   * any extra fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity until unbind runs; clearing that reference is what
   * marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends FarmZFServiceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The order matters: check, clear the fields, then drop the target. Dropping the target last
     * makes any repeat call hit the null check and throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the seventeen fields that bind assigned, so the activity no longer holds
     * references to the bound views.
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
