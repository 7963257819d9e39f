/*
 * Binds the nine view fields of ManagerGoodsChangeActivity to views looked up by resource id, and
 * returns an unbinder that later sets those same fields back to null. bind finds each required
 * view in source through the Finder and casts it to the field's type. createUnbinder supplies the
 * InnerUnbinder, which holds the target until unbind is called once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerGoodsChangeActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerGoodsChangeActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the layout given as source must contain all nine ids; the string
   * argument names the field in any error the Finder reports.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvPicNum, "field 'tvPicNum'");
    target.tvPicNum = (TextView) finder.castView(view, R.id.tvPicNum, "field 'tvPicNum'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = (GridView) finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.rlUnit, "field 'rlUnit'");
    target.rlUnit = (RelativeLayout) finder.castView(view, R.id.rlUnit, "field 'rlUnit'");
    view = finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'");
    target.tvUnitName = (TextView) finder.castView(view, R.id.tvUnitName, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.etCanSell, "field 'etCanSell'");
    target.etCanSell = (EditText) finder.castView(view, R.id.etCanSell, "field 'etCanSell'");
    view = finder.findRequiredView(source, R.id.etStartSell, "field 'etStartSell'");
    target.etStartSell = (EditText) finder.castView(view, R.id.etStartSell, "field 'etStartSell'");
    view = finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'");
    target.etPrice = (EditText) finder.castView(view, R.id.etPrice, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tvPub, "field 'tvPub'");
    target.tvPub = (TextView) finder.castView(view, R.id.tvPub, "field 'tvPub'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own InnerUnbinder that also clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerGoodsChangeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: the first call clears the fields and drops the target, and a second
      // call fails here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity stops holding the view references.
     */
    protected void unbind(T target) {
      target.tvPicNum = null;
      target.noScrollgridview = null;
      target.etTitle = null;
      target.rlUnit = null;
      target.tvUnitName = null;
      target.etCanSell = null;
      target.etStartSell = null;
      target.etPrice = null;
      target.tvPub = null;
    }
  }
}
