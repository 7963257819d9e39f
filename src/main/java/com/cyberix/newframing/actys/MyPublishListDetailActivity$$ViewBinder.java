/*
 * Binds the fourteen views of MyPublishListDetailActivity to its fields and clears them again.
 * bind looks up each id in source through the Finder, casts the view to the field's declared type
 * and assigns it, then returns an InnerUnbinder holding the target. Calling unbind on that object
 * nulls the same fields. The activity may use these fields only after bind has run, and unbind
 * works once per bind.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;

public class MyPublishListDetailActivity$$ViewBinder<T extends MyPublishListDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built through the overridable createUnbinder so a subclass can supply its
    // own. It is returned only after every lookup below has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every view here is required. findRequiredView fails with the quoted field description if the
    // id is absent from source, and castView fails the same way if the view has another type. A
    // layout without one of these ids therefore stops bind at that lookup, with the earlier fields
    // already assigned.
    view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
    target.ivTitle = (ImageView) finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'");
    // The layout must supply a RoundedImageView for this id; a plain ImageView fails the cast.
    target.ivHeadImageView = (RoundedImageView) finder.castView(view, R.id.ivHeadImageView, "field 'ivHeadImageView'");
    view = finder.findRequiredView(source, R.id.ivPlayVideo, "field 'ivPlayVideo'");
    target.ivPlayVideo = (ImageView) finder.castView(view, R.id.ivPlayVideo, "field 'ivPlayVideo'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = (TextView) finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvOrgNameFB, "field 'tvOrgNameFB'");
    target.tvOrgNameFB = (TextView) finder.castView(view, R.id.tvOrgNameFB, "field 'tvOrgNameFB'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.btnAccess, "field 'btnAccess'");
    target.btnAccess = (Button) finder.castView(view, R.id.btnAccess, "field 'btnAccess'");
    view = finder.findRequiredView(source, R.id.rlAccess, "field 'rlAccess'");
    target.rlAccess = (RelativeLayout) finder.castView(view, R.id.rlAccess, "field 'rlAccess'");
    view = finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'");
    target.rlUserInfo = (RelativeLayout) finder.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'");
    return unbinder;
  }

  /**
   * Factory hook for the unbinder; a subclass that binds extra fields overrides this to clear them
   * too.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind runs, so the activity stays referenced from this object until
   * then.
   */
  protected static class InnerUnbinder<T extends MyPublishListDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigned. A field assigned in bind but left out here
     * keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.ivTitle = null;
      target.ivHeadImageView = null;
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
      target.rlAccess = null;
      target.rlUserInfo = null;
    }
  }
}
