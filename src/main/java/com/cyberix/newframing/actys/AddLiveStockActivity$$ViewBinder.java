/*
 * Binds the ten views that AddLiveStockActivity's annotated fields refer to. Each id is looked up
 * in the source and cast to the field's type, in the same order as the fields are cleared later.
 * bind returns an unbinder that sets the same ten fields back to null, and that unbinder can be
 * used only once. The activity may use the fields only between these two calls.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class AddLiveStockActivity$$ViewBinder<T extends AddLiveStockActivity> implements ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field in the error raised when an id
   * is missing from source or the view is not of the field's type. Binding stops at the first such
   * field, so later fields stay unset.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.etLiveNum, "field 'etLiveNum'");
    target.etLiveNum = finder.castView(view, R.id.etLiveNum, "field 'etLiveNum'");
    view = finder.findRequiredView(source, R.id.etOutNum, "field 'etOutNum'");
    target.etOutNum = finder.castView(view, R.id.etOutNum, "field 'etOutNum'");
    view = finder.findRequiredView(source, R.id.etLiveNoteNum, "field 'etLiveNoteNum'");
    target.etLiveNoteNum = finder.castView(view, R.id.etLiveNoteNum, "field 'etLiveNoteNum'");
    view = finder.findRequiredView(source, R.id.etOutNoteNum, "field 'etOutNoteNum'");
    target.etOutNoteNum = finder.castView(view, R.id.etOutNoteNum, "field 'etOutNoteNum'");
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'");
    target.btnPub = finder.castView(view, R.id.btnPub, "field 'btnPub'");
    view = finder.findRequiredView(source, R.id.linOther, "field 'linOther'");
    target.linOther = finder.castView(view, R.id.linOther, "field 'linOther'");
    view = finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an InnerUnbinder subclass that
   * overrides unbind(T) to clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddLiveStockActivity> implements Unbinder {
    /**
     * This holds the activity until unbind runs and is null afterwards, which is the state
     * unbind() checks.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Because target is set to null after the fields are cleared, a second call throws
     * IllegalStateException instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field assigned in bind is set to null here, so after unbinding none of them points at
     * a view.
     */
    protected void unbind(T target) {
      target.tvYear = null;
      target.tvMonth = null;
      target.etLiveNum = null;
      target.etOutNum = null;
      target.etLiveNoteNum = null;
      target.etOutNoteNum = null;
      target.tvTypeName = null;
      target.btnPub = null;
      target.linOther = null;
      target.tvOther = null;
    }
  }
}
