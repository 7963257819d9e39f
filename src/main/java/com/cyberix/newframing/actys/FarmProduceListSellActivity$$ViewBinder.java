/*
 * Looks up five views of a FarmProduceListSellActivity by id in the given source, casts each to
 * its field type and stores it on the target. It then returns an unbinder holding that target.
 * Calling unbind on that unbinder clears the same five fields and drops its target reference, so a
 * second call throws instead of touching the activity again.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmProduceListSellActivity$$ViewBinder<T extends FarmProduceListSellActivity> implements ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout missing any of these ids fails binding
   * here rather than leaving a null field. The quoted field name is what Butter Knife reports in
   * that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mygridview, "field 'mygridview'");
    target.mygridview = finder.castView(view, R.id.mygridview, "field 'mygridview'");
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    target.myList = finder.castView(view, R.id.myList, "field 'myList'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.linSearchbar, "field 'linSearchbar'");
    target.linSearchbar = finder.castView(view, R.id.linSearchbar, "field 'linSearchbar'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.ivRight, "field 'ivRight'");
    return unbinder;
  }

  /**
   * Called once per bind, before any lookup. A subclass can override it to return an InnerUnbinder
   * subclass whose unbind(T) clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FarmProduceListSellActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled only after the fields are
      // cleared, so a repeated unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity no longer references those views.
     */
    protected void unbind(T target) {
      target.mygridview = null;
      target.myList = null;
      target.ivBack = null;
      target.linSearchbar = null;
      target.ivRight = null;
    }
  }
}
