/*
 * Binds the listview and ivNodata fields of ServiceSheetActivity to the views with the same ids,
 * and sets both to null on unbind. bind resolves each view as required from the source and returns
 * an InnerUnbinder holding the activity. That unbinder works once and throws on any later call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ServiceSheetActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ServiceSheetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Views are looked up in field order, so a missing listview throws before ivNodata is tried.
    target.listview = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivNodata = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ServiceSheetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released; it is what makes a repeat call throw.
      this.target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
