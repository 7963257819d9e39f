/*
 * Binds and unbinds ContactListActivity's listView field. bind finds the view with id
 * contactlistview, casts it, and returns an InnerUnbinder whose unbind sets listView back to null
 * and throws if called twice.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ContactListActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ContactListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names the field rather than the id, so a lookup error points to listView.
    view = finder.findRequiredView(source, R.id.contactlistview, "field 'listView'");
    target.listView = finder.castView(view, R.id.contactlistview, "field 'listView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ContactListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
    }
  }
}
