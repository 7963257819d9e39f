/*
 * Wires NewZFDetailActivity's ten view fields to their views: each id is looked up in the source
 * and cast to the field's type, then an unbinder is returned that nulls the same fields. bind must
 * finish before the activity reads any of these fields. unbind works once only; a second call
 * throws, because the first call clears the held target.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyGridView;

public class NewZFDetailActivity$$ViewBinder<T extends NewZFDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own; it
    // keeps a reference to the target until unbind runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id below must exist in the inflated layout. castView then checks the view
    // against the field type; for example, gridView must be a MyGridView.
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
    view = finder.findRequiredView(source, R.id.tvFwzcs, "field 'tvFwzcs'");
    target.tvFwzcs = finder.castView(view, R.id.tvFwzcs, "field 'tvFwzcs'");
    view = finder.findRequiredView(source, R.id.tvDxycs, "field 'tvDxycs'");
    target.tvDxycs = finder.castView(view, R.id.tvDxycs, "field 'tvDxycs'");
    return unbinder;
  }

  /**
   * Hook for a different unbinder; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewZFDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after the fields, which makes this unbinder single-use: a later call
     * finds null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so a field added to bind needs a matching line
     * here.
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
      target.tvFwzcs = null;
      target.tvDxycs = null;
    }
  }
}
