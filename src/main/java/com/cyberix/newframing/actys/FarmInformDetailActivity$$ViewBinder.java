/*
 * Finds the five views of the notice detail layout through a Finder, casts each to its field's
 * type and stores it on a FarmInformDetailActivity. It then returns an unbinder that nulls those
 * fields. Each lookup is required, so a missing id or a view of the wrong type fails during bind
 * rather than leaving a null field. All ids here come from com.cyberix.framing.R.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyListView;

public class FarmInformDetailActivity$$ViewBinder<T extends FarmInformDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCountRead, "field 'tvCountRead'");
    target.tvCountRead = finder.castView(view, R.id.tvCountRead, "field 'tvCountRead'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    target.myList = finder.castView(view, R.id.myList, "field 'myList'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return an InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmInformDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: target is nulled after clearing, so calling unbind twice throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields bind assigned, so a new binding needs a matching line here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvTime = null;
      target.tvCountRead = null;
      target.webview = null;
      target.myList = null;
    }
  }
}
