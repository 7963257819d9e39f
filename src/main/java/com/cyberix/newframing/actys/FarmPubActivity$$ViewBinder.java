/*
 * Binds six LinearLayout fields of a FarmPubActivity to views looked up by id, and returns an
 * Unbinder that later clears them. bind fills the fields, and InnerUnbinder is the object that
 * clears the same six fields again.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmPubActivity$$ViewBinder<T extends FarmPubActivity> implements ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView and then cast with castView, passing the id and
   * a field description so a failure can name the field. The unbinder is created before any lookup
   * and is returned only after all six fields are set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.linPubService = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linPubService, "field 'linPubService'"), R.id.linPubService, "field 'linPubService'");
    target.linNc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linNc, "field 'linNc'"), R.id.linNc, "field 'linNc'");
    target.linGy = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linGy, "field 'linGy'"), R.id.linGy, "field 'linGy'");
    target.linCg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linCg, "field 'linCg'"), R.id.linCg, "field 'linCg'");
    target.linSq = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linSq, "field 'linSq'"), R.id.linSq, "field 'linSq'");
    target.linZj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linZj, "field 'linZj'"), R.id.linZj, "field 'linZj'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FarmPubActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call on the same unbinder throws, because the reference is nulled after
      // the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind sets, so none of them keeps its view after
     * unbinding.
     */
    protected void unbind(T target) {
      target.linPubService = null;
      target.linNc = null;
      target.linGy = null;
      target.linCg = null;
      target.linSq = null;
      target.linZj = null;
    }
  }
}
