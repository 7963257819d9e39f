/*
 * Binds the views of PersonAuthActivity for the ButterKnife library: bind looks up seven required
 * views by resource id, casts each to its widget type and stores it in the matching
 * package-visible field of the target. It returns an InnerUnbinder that later sets those same
 * seven fields back to null. Bind and unbind are a pair, and unbind may run only once per bind.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PersonAuthActivity$$ViewBinder<T extends PersonAuthActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup and keeps a reference to the target, so the fields
    // this call fills can be cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from the layout, findRequiredView fails and uses the quoted description
    // in its error. castView then checks that the view has the declared type, so a layout that
    // uses a different widget class fails here rather than at first use.
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.etName, "field 'etName'");
    view = (View) finder.findRequiredView(source, R.id.etSfz, "field 'etSfz'");
    target.etSfz = (EditText) finder.castView(view, R.id.etSfz, "field 'etSfz'");
    view = (View) finder.findRequiredView(source, R.id.ivPositive, "field 'ivPositive'");
    target.ivPositive = (ImageView) finder.castView(view, R.id.ivPositive, "field 'ivPositive'");
    view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.rlPositiveSfz, "field 'rlPositiveSfz'");
    target.rlPositiveSfz = (RelativeLayout) finder.castView(view, R.id.rlPositiveSfz, "field 'rlPositiveSfz'");
    view = (View) finder.findRequiredView(source, R.id.rlBackSfz, "field 'rlBackSfz'");
    target.rlBackSfz = (RelativeLayout) finder.castView(view, R.id.rlBackSfz, "field 'rlBackSfz'");
    view = (View) finder.findRequiredView(source, R.id.btnPub, "field 'btnPub'");
    target.btnPub = (Button) finder.castView(view, R.id.btnPub, "field 'btnPub'");
    return unbinder;
  }

  /**
   * This is the hook where a subclass can supply its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends PersonAuthActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, because the first call nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity stops referencing its views once
     * unbound.
     */
    protected void unbind(T target) {
      target.etName = null;
      target.etSfz = null;
      target.ivPositive = null;
      target.ivBack = null;
      target.rlPositiveSfz = null;
      target.rlBackSfz = null;
      target.btnPub = null;
    }
  }
}
