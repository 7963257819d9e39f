/*
 * Binds the activity's view fields from a layout source and later releases them. bind looks up
 * each required view by resource id, casts it to the field's declared type and assigns it straight
 * onto the target, then returns an InnerUnbinder that holds the same target. Calling unbind on
 * that object nulls the same fields once; a second call throws. The two lists of fields must stay
 * in step, since a field bound but not cleared stays referenced.
 */
package com.cyberix.newframing.actys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class StatisticsFWDetailActivity$$ViewBinder<T extends StatisticsFWDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup through a protected hook, so a subclass can override
    // createUnbinder and return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, with the quoted text naming the
    // field in the message. castView then converts to the field's type and fails on a mismatch, so
    // bind stops at the first bad view and later fields stay unset.
    target.tvOrgName = finder.castView(finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvFwcs = finder.castView(finder.findRequiredView(source, R.id.tvFwcs, "field 'tvFwcs'"), R.id.tvFwcs, "field 'tvFwcs'");
    target.tvMycs = finder.castView(finder.findRequiredView(source, R.id.tvMycs, "field 'tvMycs'"), R.id.tvMycs, "field 'tvMycs'");
    target.tvBmycs = finder.castView(finder.findRequiredView(source, R.id.tvBmycs, "field 'tvBmycs'"), R.id.tvBmycs, "field 'tvBmycs'");
    target.tvOrgAddress = finder.castView(finder.findRequiredView(source, R.id.tvOrgAddress, "field 'tvOrgAddress'"), R.id.tvOrgAddress, "field 'tvOrgAddress'");
    target.tvSjarea = finder.castView(finder.findRequiredView(source, R.id.tvSjarea, "field 'tvSjarea'"), R.id.tvSjarea, "field 'tvSjarea'");
    target.tvQjarea = finder.castView(finder.findRequiredView(source, R.id.tvQjarea, "field 'tvQjarea'"), R.id.tvQjarea, "field 'tvQjarea'");
    target.tvXjarea = finder.castView(finder.findRequiredView(source, R.id.tvXjarea, "field 'tvXjarea'"), R.id.tvXjarea, "field 'tvXjarea'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.tvFwzcs = finder.castView(finder.findRequiredView(source, R.id.tvFwzcs, "field 'tvFwzcs'"), R.id.tvFwzcs, "field 'tvFwzcs'");
    target.tvIntroduction = finder.castView(finder.findRequiredView(source, R.id.tvIntroduction, "field 'tvIntroduction'"), R.id.tvIntroduction, "field 'tvIntroduction'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.ivHeadImageView = finder.castView(finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'"), R.id.ivHeadImageView, "field 'ivHeadImageView'");
    target.rlUserInfo = finder.castView(finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'"), R.id.rlUserInfo, "field 'rlUserInfo'");
    target.tvCountUser = finder.castView(finder.findRequiredView(source, R.id.tvCountUser, "field 'tvCountUser'"), R.id.tvCountUser, "field 'tvCountUser'");
    // This layout is shown and hidden together with rlUserInfo, acting as the separator for the
    // owner panel.
    target.line = finder.castView(finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
    target.ivImg = finder.castView(finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'"), R.id.ivImg, "field 'ivImg'");
    target.linShop = finder.castView(finder.findRequiredView(source, R.id.linShop, "field 'linShop'"), R.id.linShop, "field 'linShop'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The target reference is its only state; null means the bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends StatisticsFWDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise hit a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing makes later calls fail at the guard and stops the
      // unbinder from keeping the activity reachable.
      target = null;
    }

    /**
     * Clears every field assigned in bind, in the same order. A field added to bind must be added
     * here too, or it keeps its view after unbind.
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
      target.tvIntroduction = null;
      target.tvUserName = null;
      target.ivHeadImageView = null;
      target.rlUserInfo = null;
      target.tvCountUser = null;
      target.line = null;
      target.ivImg = null;
      target.linShop = null;
    }
  }
}
