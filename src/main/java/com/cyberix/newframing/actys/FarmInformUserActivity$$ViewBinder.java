/*
 * Generated binder that fills FarmInformUserActivity's tvRead, tvUnread and gv fields from the
 * given source and returns an Unbinder that nulls them again. The grid's id comes from a separate
 * resource class rather than the app's own R.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmInformUserActivity$$ViewBinder<T extends FarmInformUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // converts the found View to the field's declared type.
    target.tvRead = finder.castView(finder.findRequiredView(source, R.id.tvRead, "field 'tvRead'"), R.id.tvRead, "field 'tvRead'");
    target.tvUnread = finder.castView(finder.findRequiredView(source, R.id.tvUnread, "field 'tvUnread'"), R.id.tvUnread, "field 'tvUnread'");
    target.gv = finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.gv, "field 'gv'"), com.epoint.resource.R.id.gv, "field 'gv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FarmInformUserActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call throw instead of nulling fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this hook to clear extra fields. The final unbind() still guards
     * against repeat calls.
     */
    protected void unbind(T target) {
      target.tvRead = null;
      target.tvUnread = null;
      target.gv = null;
    }
  }
}
