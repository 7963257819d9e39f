/*
 * Fills seven view fields of a SearchCircleActivity by finding each id in the given source and
 * casting it to the field's type, then returns an InnerUnbinder that holds the same activity.
 * Calling unbind later sets those seven fields back to null, so bind must run before unbind. The
 * ids come from two packages and match the @BindView annotations on the activity. A required
 * lookup raises an error when the id is absent from the layout.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

public class SearchCircleActivity$$ViewBinder<T extends com.cyberix.newframing.actys.SearchCircleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned, so the same object is returned even
    // though the lookups below may fail.
    com.cyberix.newframing.actys.SearchCircleActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etKeyWord = finder.castView(finder.findRequiredView(source, R.id.etKeyWord, "field 'etKeyWord'"), R.id.etKeyWord, "field 'etKeyWord'");
    target.btSearch = finder.castView(finder.findRequiredView(source, R.id.btSearch, "field 'btSearch'"), R.id.btSearch, "field 'btSearch'");
    target.tvRecordNum = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.tvRecordNum, "field 'tvRecordNum'"), com.cyberix.framing.R.id.tvRecordNum, "field 'tvRecordNum'");
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    target.listView = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'"), com.cyberix.framing.R.id.listview, "field 'listView'");
    target.ivBack = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.ivBack, "field 'ivBack'"), com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    target.ivNodata = finder.castView(finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity only until unbind is called. Because the class and its unbind(T) are
   * protected, a subclass binder can clear more fields.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.SearchCircleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws. Nulling target after clearing also
      // stops the unbinder from holding the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etKeyWord = null;
      target.btSearch = null;
      target.tvRecordNum = null;
      target.mSwipeLayout = null;
      target.listView = null;
      target.ivBack = null;
      target.ivNodata = null;
    }
  }
}
