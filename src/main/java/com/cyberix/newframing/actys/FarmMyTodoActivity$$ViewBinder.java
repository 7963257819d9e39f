package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * This class assigns the three views that FarmMyTodoActivity uses in onCreate. Those fields must
 * be set before onCreate attaches the click listeners.
 */
public class FarmMyTodoActivity$$ViewBinder<T extends FarmMyTodoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.rlMyTodo, "field 'rlMyTodo'");
    target.rlMyTodo = finder.castView(view, R.id.rlMyTodo, "field 'rlMyTodo'");
    view = finder.findRequiredView(source, R.id.rlMyDeal, "field 'rlMyDeal'");
    target.rlMyDeal = finder.castView(view, R.id.rlMyDeal, "field 'rlMyDeal'");
    view = finder.findRequiredView(source, R.id.tvMyTodo, "field 'tvMyTodo'");
    target.tvMyTodo = finder.castView(view, R.id.tvMyTodo, "field 'tvMyTodo'");
    return unbinder;
  }

  /**
   * createUnbinder is protected so that a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FarmMyTodoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because target is set to null after the first
     * unbind.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this runs, the activity's view fields are null, so any later use of them would fail.
     */
    protected void unbind(T target) {
      target.rlMyTodo = null;
      target.rlMyDeal = null;
      target.tvMyTodo = null;
    }
  }
}
