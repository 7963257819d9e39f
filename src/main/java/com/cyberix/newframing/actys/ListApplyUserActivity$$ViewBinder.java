/*
 * Binds the activity's list view and no-data image to their layout views when bind is called, and
 * returns an unbinder that later sets both fields back to null. findRequiredView throws if an id
 * is not found, and castView casts each view to the field's type.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ListApplyUserActivity$$ViewBinder<T extends ListApplyUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListApplyUserActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields; it runs before target is set to null.
     */
    protected void unbind(T target) {
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
