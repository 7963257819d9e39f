/*
 * Wires the views of the to-do detail screen into the fields of a MyTodoListDetailActivity and
 * later clears them. bind looks up each of the eighteen views by resource id in the given source
 * through the Finder, casts it to the field's declared type and stores it. It then hands back an
 * InnerUnbinder holding the same target. Calling unbind on that object once sets every one of
 * those fields back to null, and a second call throws.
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

import com.cyberix.framing.R;

/**
 * Parameterised on a subtype of the activity so the same binder can assign the package-visible
 * view fields of any subclass.
 */
public class MyTodoListDetailActivity$$ViewBinder<T extends MyTodoListDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with this field description when the id is absent from the layout,
    // so a layout lacking one of these ids stops binding partway, with earlier fields set and
    // later ones still null.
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
    target.linOperation = finder.castView(finder.findRequiredView(source, R.id.linOperation, "field 'linOperation'"), R.id.linOperation, "field 'linOperation'");
    target.linFollow = finder.castView(finder.findRequiredView(source, R.id.linFollow, "field 'linFollow'"), R.id.linFollow, "field 'linFollow'");
    target.ivFollow = finder.castView(finder.findRequiredView(source, R.id.ivFollow, "field 'ivFollow'"), R.id.ivFollow, "field 'ivFollow'");
    target.tvFollow = finder.castView(finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow'"), R.id.tvFollow, "field 'tvFollow'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyTodoListDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, and that null is what marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated call fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook that clears the same eighteen fields bind assigned; a subclass adding bindings should
     * override this and call super so none are left set.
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
      target.linOperation = null;
      target.linFollow = null;
      target.ivFollow = null;
      target.tvFollow = null;
    }
  }
}
