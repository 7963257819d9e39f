/*
 * Fills the view fields of a MyDealListDetailActivity from a view source and returns an Unbinder
 * that later nulls those same fields. bind looks up each view by its R.id through the Finder,
 * casts it to the field's declared type and assigns it. createUnbinder supplies the object that
 * clears the fields, so a subclass can override it to clear more. Each Unbinder works once: a
 * second unbind call on it throws.
 */
package com.cyberix.newframing.actys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Bound to the activity type so the assignments can reach its package-private view fields
 * directly; T may also be a subclass of the activity.
 */
public class MyDealListDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.MyDealListDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every field is set, so
    // if a lookup throws, the caller gets no unbinder at all.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the source, using the field description
    // given here in its message, and castView fails if the view is not of the field's type. Fields
    // are assigned in this order, so a failure part-way leaves the earlier fields already set on
    // the target.
    target.ivTitle = finder.castView(finder.findRequiredView(
        source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.ivPlayVideo = finder.castView(finder.findRequiredView(
        source, R.id.ivPlayVideo, "field 'ivPlayVideo'"), R.id.ivPlayVideo, "field 'ivPlayVideo'");
    target.tvTitle = finder.castView(finder.findRequiredView(
        source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvType = finder.castView(finder.findRequiredView(
        source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvContent = finder.castView(finder.findRequiredView(
        source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvUserName = finder.castView(finder.findRequiredView(
        source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvAddress = finder.castView(finder.findRequiredView(
        source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvOrgName = finder.castView(finder.findRequiredView(
        source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgNameFB = finder.castView(finder.findRequiredView(
        source, R.id.tvOrgNameFB, "field 'tvOrgNameFB'"), R.id.tvOrgNameFB, "field 'tvOrgNameFB'");
    target.tvCreateTime = finder.castView(finder.findRequiredView(
        source, R.id.tvCreateTime, "field 'tvCreateTime'"), R.id.tvCreateTime, "field 'tvCreateTime'");
    target.btnAccess = finder.castView(finder.findRequiredView(
        source, R.id.btnAccess, "field 'btnAccess'"), R.id.btnAccess, "field 'btnAccess'");
    target.btnContent = finder.castView(finder.findRequiredView(
        source, R.id.btnContent, "field 'btnContent'"), R.id.btnContent, "field 'btnContent'");
    target.rlAccess = finder.castView(finder.findRequiredView(
        source, R.id.rlAccess, "field 'rlAccess'"), R.id.rlAccess, "field 'rlAccess'");
    target.rlUserInfo = finder.castView(finder.findRequiredView(
        source, R.id.rlUserInfo, "field 'rlUserInfo'"), R.id.rlUserInfo, "field 'rlUserInfo'");
    target.linFeedBack = finder.castView(finder.findRequiredView(
        source, R.id.linFeedBack, "field 'linFeedBack'"), R.id.linFeedBack, "field 'linFeedBack'");
    target.linForward = finder.castView(finder.findRequiredView(
        source, R.id.linForward, "field 'linForward'"), R.id.linForward, "field 'linForward'");
    target.linLineForward = finder.castView(finder.findRequiredView(
        source, R.id.linLineForward, "field 'linLineForward'"), R.id.linLineForward, "field 'linLineForward'");
    target.linFollow = finder.castView(finder.findRequiredView(
        source, R.id.linFollow, "field 'linFollow'"), R.id.linFollow, "field 'linFollow'");
    target.ivFollow = finder.castView(finder.findRequiredView(
        source, R.id.ivFollow, "field 'ivFollow'"), R.id.ivFollow, "field 'ivFollow'");
    target.tvFollow = finder.castView(finder.findRequiredView(
        source, R.id.tvFollow, "field 'tvFollow'"), R.id.tvFollow, "field 'tvFollow'");
    target.linZFOperation = finder.castView(finder.findRequiredView(
        source, R.id.linZFOperation, "field 'linZFOperation'"), R.id.linZFOperation, "field 'linZFOperation'");
    // The cast follows the field's declared type, here RoundedImageView rather than plain
    // ImageView, so the layout must hold that view class under this id.
    target.ivHeadImageView = finder.castView(finder.findRequiredView(
        source, R.id.ivHeadImageView, "field 'ivHeadImageView'"), R.id.ivHeadImageView, "field 'ivHeadImageView'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass return a wider InnerUnbinder; the default one clears only the fields
   * this class assigns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind runs, then drops its own reference as well as the target's
   * view references.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.MyDealListDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: the first call nulls it, so a repeat call
      // fails loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the twenty-two fields that bind assigned and leaves every other activity
     * field, such as supplyId or the media player, untouched.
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
      target.linFeedBack = null;
      target.linForward = null;
      target.linLineForward = null;
      target.linFollow = null;
      target.ivFollow = null;
      target.tvFollow = null;
      target.linZFOperation = null;
      target.ivHeadImageView = null;
    }
  }
}
