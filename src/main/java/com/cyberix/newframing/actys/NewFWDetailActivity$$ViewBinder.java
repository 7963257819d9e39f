/*
 * Binds NewFWDetailActivity's view fields to layout views by id and clears them again. bind looks
 * up each required view in source through the Finder, casts it to the field's type and assigns it,
 * then returns an unbinder that holds the target. Calling unbind on that unbinder sets the same
 * thirteen fields to null and drops its reference to the target. A second call throws
 * IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyGridView;

/**
 * Generic over subclasses, so the same binder works for any activity that extends
 * NewFWDetailActivity.
 */
public class NewFWDetailActivity$$ViewBinder<T extends NewFWDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing instead of returning null, and the quoted
    // string names the field in the error.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvOrgAddress, "field 'tvOrgAddress'");
    target.tvOrgAddress = finder.castView(view, R.id.tvOrgAddress, "field 'tvOrgAddress'");
    view = finder.findRequiredView(source, R.id.tvMainPerson, "field 'tvMainPerson'");
    target.tvMainPerson = finder.castView(view, R.id.tvMainPerson, "field 'tvMainPerson'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvSjarea, "field 'tvSjarea'");
    target.tvSjarea = finder.castView(view, R.id.tvSjarea, "field 'tvSjarea'");
    view = finder.findRequiredView(source, R.id.tvQjarea, "field 'tvQjarea'");
    target.tvQjarea = finder.castView(view, R.id.tvQjarea, "field 'tvQjarea'");
    view = finder.findRequiredView(source, R.id.tvXjarea, "field 'tvXjarea'");
    target.tvXjarea = finder.castView(view, R.id.tvXjarea, "field 'tvXjarea'");
    view = finder.findRequiredView(source, R.id.tvKindName, "field 'tvKindName'");
    target.tvKindName = finder.castView(view, R.id.tvKindName, "field 'tvKindName'");
    view = finder.findRequiredView(source, R.id.tvMainProducts, "field 'tvMainProducts'");
    target.tvMainProducts = finder.castView(view, R.id.tvMainProducts, "field 'tvMainProducts'");
    view = finder.findRequiredView(source, R.id.tvIntroduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tvIntroduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.tvPicNum, "field 'tvPicNum'");
    target.tvPicNum = finder.castView(view, R.id.tvPicNum, "field 'tvPicNum'");
    view = finder.findRequiredView(source, R.id.linPic, "field 'linPic'");
    target.linPic = finder.castView(view, R.id.linPic, "field 'linPic'");
    return unbinder;
  }

  /**
   * Subclass binders can override this hook to return an unbinder that also clears their own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewFWDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings are already cleared, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the same field order as bind, so the activity stops holding its views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.gridView = null;
      target.tvOrgName = null;
      target.tvOrgAddress = null;
      target.tvMainPerson = null;
      target.tvPhone = null;
      target.tvSjarea = null;
      target.tvQjarea = null;
      target.tvXjarea = null;
      target.tvKindName = null;
      target.tvMainProducts = null;
      target.tvIntroduction = null;
      target.tvPicNum = null;
      target.linPic = null;
    }
  }
}
