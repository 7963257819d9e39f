/*
 * Looks up each of TreatExpertActivity's seven annotated views in the given source by id, casts it
 * to the field's declared type and stores it on the target. It then returns an unbinder that
 * clears those same fields. The quoted field names are used only in the error messages raised when
 * a view is missing or has the wrong type.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.NiceSpinner;

public class TreatExpertActivity$$ViewBinder<T extends TreatExpertActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable hook and is built before any lookup, so a subclass
    // can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws instead of returning null when the id is not in the
    // layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
    target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.spType, "field 'spType'");
    target.spType = finder.castView(view, R.id.spType, "field 'spType'");
    view = finder.findRequiredView(source, R.id.spArea, "field 'spArea'");
    target.spArea = finder.castView(view, R.id.spArea, "field 'spArea'");
    view = finder.findRequiredView(source, R.id.spLevel, "field 'spLevel'");
    target.spLevel = finder.castView(view, R.id.spLevel, "field 'spLevel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TreatExpertActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each bind allows exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets; a field added to bind must also be cleared here,
     * or it keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.mSwipeLayout = null;
      target.ivNodata = null;
      target.ivBack = null;
      target.spType = null;
      target.spArea = null;
      target.spLevel = null;
    }
  }
}
