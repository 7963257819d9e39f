/*
 * Binds the list and the no-data image of the livestock screen onto its fields and returns an
 * unbinder that clears them. Each lookup fails when the id is missing or the view has the wrong
 * type, so both views must be in the layout that is set.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class LiveStockListActivity$$ViewBinder<T extends LiveStockListActivity> implements ViewBinder<T> {

  /**
   * The ListView and ImageView are fetched by id and cast in turn, with the field name quoted for
   * error messages.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LiveStockListActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = (ImageView) finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected LiveStockListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new LiveStockListActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveStockListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot: after the first call the target is dropped, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both fields that bind set.
     */
    protected void unbind(T target) {
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
