/*
 * Connects BespokeDetailActivity's eight TextView fields to their layout views by id, and returns
 * an Unbinder that clears them again. Each field gets a required lookup, then a cast to TextView,
 * and is assigned directly into the activity's package-private field. The returned InnerUnbinder
 * keeps the target reference until its one allowed unbind call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class BespokeDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.BespokeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first, so it refers to the activity before any field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // tvContact is bound here even though the activity hides it, so the layout must still contain
    // this id.
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tvDeal, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, R.id.tvDeal, "field 'tvDeal'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply an InnerUnbinder that clears more than these eight
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.BespokeDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The unbind after this nulls target, which makes a second call fail here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Fields are cleared in the same order they were bound. An override should call super so that
     * none of the eight keeps a reference to a view.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvAddress = null;
      target.tvOrgName = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvContent = null;
      target.tvContact = null;
      target.tvDeal = null;
    }
  }
}
