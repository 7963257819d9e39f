/*
 * Attaches the list screen's ListView and its no-data ImageView to a ContractListActivity through
 * ButterKnife's Finder. Binding fails with the quoted description when an id is missing or the
 * view has the wrong type. bind returns an unbinder that nulls both fields and works once: it
 * forgets the activity after clearing, and a second unbind throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ContractListActivity$$ViewBinder<T extends ContractListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.listview = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivNodata = finder.castView(finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'"), R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContractListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field that bind sets, so the activity keeps no view after unbinding.
     */
    protected void unbind(T target) {
      target.listview = null;
      target.ivNodata = null;
    }
  }
}
