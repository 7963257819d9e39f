/*
 * Generated binder that looks up the seven views FarmJFActivity uses (points text, record list,
 * more link, help link and three action rows) and returns an Unbinder that clears them. The list
 * field is named listView, but its id is R.id.listview.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmJFActivity$$ViewBinder<T extends FarmJFActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails with the quoted field description if the id is missing from the layout.
    // castView then casts the result to the field's type.
    target.tvJF = finder.castView(finder.findRequiredView(source, R.id.tvJF, "field 'tvJF'"), R.id.tvJF, "field 'tvJF'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    target.linJFMore = finder.castView(finder.findRequiredView(source, R.id.linJFMore, "field 'linJFMore'"), R.id.linJFMore, "field 'linJFMore'");
    target.tvJFHelp = finder.castView(finder.findRequiredView(source, R.id.tvJFHelp, "field 'tvJFHelp'"), R.id.tvJFHelp, "field 'tvJFHelp'");
    target.linJfsc = finder.castView(finder.findRequiredView(source, R.id.linJfsc, "field 'linJfsc'"), R.id.linJfsc, "field 'linJfsc'");
    target.linDhjl = finder.castView(finder.findRequiredView(source, R.id.linDhjl, "field 'linDhjl'"), R.id.linDhjl, "field 'linDhjl'");
    target.linJftx = finder.castView(finder.findRequiredView(source, R.id.linJftx, "field 'linJftx'"), R.id.linJftx, "field 'linJftx'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FarmJFActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a repeated unbind throw rather than silently
      // run again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that resets every field set in bind. It must be kept in step with bind when
     * views are added.
     */
    protected void unbind(T target) {
      target.tvJF = null;
      target.listView = null;
      target.linJFMore = null;
      target.tvJFHelp = null;
      target.linJfsc = null;
      target.linDhjl = null;
      target.linJftx = null;
    }
  }
}
