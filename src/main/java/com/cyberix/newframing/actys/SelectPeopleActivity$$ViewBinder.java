/*
 * Connects the listView field of SelectPeopleActivity to the view with id listview through Butter
 * Knife, and clears the field again on unbind. bind looks the view up in the given source and
 * casts it. It then returns an unbinder that holds the activity until its single unbind call.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.swipemenulistview.SwipeMenuListView;

public class SelectPeopleActivity$$ViewBinder<T extends com.cyberix.newframing.actys.SelectPeopleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing view instead of leaving the field null, and the field
    // text names listView in that error.
    target.listView = (SwipeMenuListView) finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.SelectPeopleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
    }
  }
}
