/*
 * Assigns the seven view fields of a SearchBuyActivity by resource id, casting each view to the
 * field's declared type. It returns an unbinder that sets the same fields back to null. Every
 * lookup is required, so a missing id or a view of the wrong type stops the bind. The unbinder
 * holds its target only until the first unbind call, and later calls throw.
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

/**
 * The imported R is com.epoint.resource.R, so etKeyWord, btSearch and swipeRefreshLayout resolve
 * there. The other ids are qualified with com.cyberix.framing.R.
 */
public class SearchBuyActivity$$ViewBinder<T extends SearchBuyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    T castedTarget = target;
    Object childSource = source;
    // createUnbinder is protected, so a binder subclass can return its own InnerUnbinder subtype,
    // which can override unbind(T) to clear extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(castedTarget);
    castedTarget.etKeyWord = finder.castView(
        finder.findRequiredView(childSource, R.id.etKeyWord, "field 'etKeyWord'"), R.id.etKeyWord, "field 'etKeyWord'");
    // The activity switches this button's label between two texts as the keyword box fills or
    // empties.
    castedTarget.btSearch = finder.castView(
        finder.findRequiredView(childSource, R.id.btSearch, "field 'btSearch'"), R.id.btSearch, "field 'btSearch'");
    castedTarget.tvRecordNum = finder.castView(
        finder.findRequiredView(childSource, com.cyberix.framing.R.id.tvRecordNum, "field 'tvRecordNum'"), com.cyberix.framing.R.id.tvRecordNum, "field 'tvRecordNum'");
    castedTarget.mSwipeLayout = finder.castView(
        finder.findRequiredView(childSource, R.id.swipeRefreshLayout, "field 'mSwipeLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
    castedTarget.listView = finder.castView(
        finder.findRequiredView(childSource, com.cyberix.framing.R.id.listview, "field 'listView'"), com.cyberix.framing.R.id.listview, "field 'listView'");
    castedTarget.ivBack = finder.castView(
        finder.findRequiredView(childSource, com.cyberix.framing.R.id.ivBack, "field 'ivBack'"), com.cyberix.framing.R.id.ivBack, "field 'ivBack'");
    castedTarget.ivNodata = finder.castView(
        finder.findRequiredView(childSource, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchBuyActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the fields are reset is what makes a second unbind throw instead of
      // running twice.
      target = null;
    }

    /**
     * Resets exactly the seven fields that bind assigned.
     */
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
