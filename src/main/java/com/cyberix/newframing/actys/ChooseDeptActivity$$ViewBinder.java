/*
 * Binds ChooseDeptActivity's listView field to the view with id listview and clears it again. bind
 * looks up that id in source, casts it to ListView and stores it on the target. It then returns an
 * InnerUnbinder that holds the target. Calling unbind nulls the field and drops the target, and
 * calling unbind again throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseDeptActivity$$ViewBinder<T extends ChooseDeptActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // The field is named listView but is bound to R.id.listview; a missing view makes
    // findRequiredView throw.
    target.listView = finder.castView((ListView) finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseDeptActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
    }
  }
}
