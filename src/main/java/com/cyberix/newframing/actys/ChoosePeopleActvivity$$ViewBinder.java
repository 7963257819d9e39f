/*
 * Binds five views of the choose-people screen into the activity's package-private fields. Each
 * view is looked up by id with `findRequiredView` and cast to its field type with `castView`. The
 * returned `InnerUnbinder` later sets the same five fields back to null. Subclasses can replace
 * `createUnbinder` or the protected `unbind(T)` to change the cleanup, while the public `unbind()`
 * keeps the one-time guard.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyListView;

public class ChoosePeopleActvivity$$ViewBinder<T extends ChoosePeopleActvivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field in any error the `Finder` raises when this id is
    // missing or is not castable to the field's type.
    target.ckAll = finder.castView(finder.findRequiredView(source, R.id.ckAll, "field 'ckAll'"), R.id.ckAll, "field 'ckAll'");
    target.myList = finder.castView(finder.findRequiredView(source, R.id.myList, "field 'myList'"), R.id.myList, "field 'myList'");
    target.tvEdit = finder.castView(finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'"), R.id.tvEdit, "field 'tvEdit'");
    target.tvPub = finder.castView(finder.findRequiredView(source, R.id.tvPub, "field 'tvPub'"), R.id.tvPub, "field 'tvPub'");
    target.rlCkAll = finder.castView(finder.findRequiredView(source, R.id.rlCkAll, "field 'rlCkAll'"), R.id.rlCkAll, "field 'rlCkAll'");
    // The unbinder is created before the lookups but only returned after all five fields are set,
    // so a failed lookup leaves no unbinder with the caller.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChoosePeopleActvivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // `target` is nulled after the first unbind, so a second call throws instead of clearing an
      // activity it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ckAll = null;
      target.myList = null;
      target.tvEdit = null;
      target.tvPub = null;
      target.rlCkAll = null;
    }
  }
}
