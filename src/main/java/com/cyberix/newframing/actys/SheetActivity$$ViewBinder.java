/*
 * Wires the three entry rows of SheetActivity, linUser, linOrg and linService, to the views with
 * the same ids and clears them on unbind. bind fetches each row as a required view from the
 * source, casts it to LinearLayout and returns an unbinder. That unbinder sets the three fields to
 * null and may run only once per bind.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class SheetActivity$$ViewBinder<T extends com.cyberix.newframing.actys.SheetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A view with this id that is not a LinearLayout makes castView fail, with the field name in
    // its message.
    target.linUser = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.linUser, "field 'linUser'"), R.id.linUser, "field 'linUser'");
    target.linOrg = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.linOrg, "field 'linOrg'"), R.id.linOrg, "field 'linOrg'");
    target.linService = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.linService, "field 'linService'"), R.id.linService, "field 'linService'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.SheetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind leaves target null, so calling unbind again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.linUser = null;
      target.linOrg = null;
      target.linService = null;
    }
  }
}
