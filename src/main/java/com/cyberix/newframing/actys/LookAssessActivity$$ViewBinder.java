/*
 * Binds the single review list of the review screen onto its field and returns an unbinder that
 * clears it again. The lookup fails if the listview id is missing or is not a ListView.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class LookAssessActivity$$ViewBinder<T extends LookAssessActivity> implements ViewBinder<T> {

  /**
   * Looks up the view by id, casts it to ListView and stores it on the activity.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LookAssessActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    return unbinder;
  }

  protected LookAssessActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new LookAssessActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LookAssessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot: the first call clears the field and drops the target, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listview = null;
    }
  }
}
