/*
 * Binds the five views of the sell-type browse screen onto the activity's package-visible fields
 * and hands back an unbinder that clears them again. The bind method looks up each view by
 * resource id in the given source and casts it to the field's type. The returned unbinder keeps
 * the activity until its single allowed unbind call.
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

public class ListSellMoreActivity$$ViewBinder<T extends ListSellMoreActivity> implements ViewBinder<T> {

  /**
   * Each view is fetched with findRequiredView, which throws when the id is absent from the
   * source, and then castView checks the widget type; the quoted field name appears in either
   * error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ListSellMoreActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mygridview, "field 'mygridview'");
    target.mygridview = (GridView) finder.castView(view, R.id.mygridview, "field 'mygridview'");
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    target.myList = (ListView) finder.castView(view, R.id.myList, "field 'myList'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.linSearchbar, "field 'linSearchbar'");
    target.linSearchbar = (LinearLayout) finder.castView(view, R.id.linSearchbar, "field 'linSearchbar'");
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    return unbinder;
  }

  /**
   * Kept as a separate protected factory so a subclass binder can return its own unbinder subclass
   * that clears extra fields.
   */
  protected ListSellMoreActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ListSellMoreActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListSellMoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final and one-shot: the first call clears the fields and drops the target, so any second
     * call finds it null and throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same five fields that bind assigned, so the activity stops holding references to
     * the views.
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
