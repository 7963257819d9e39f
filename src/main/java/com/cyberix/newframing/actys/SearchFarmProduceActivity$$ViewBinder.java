/*
 * Binds the seven view fields of SearchFarmProduceActivity from a layout and returns an unbinder
 * that clears them again. bind looks up each id through the Finder, casts the found view to the
 * field's type and assigns it, then hands back the InnerUnbinder from createUnbinder, whose unbind
 * nulls the same seven fields.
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

public class SearchFarmProduceActivity$$ViewBinder<T extends SearchFarmProduceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup; if a required id is missing, findRequiredView throws
    // and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The ids come from two R classes: etKeyWord, btSearch and swipeRefreshLayout from
    // com.epoint.resource.R, the other four from com.cyberix.framing.R; the quoted field name only
    // labels the error message.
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchFarmProduceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A binding can be released once; a second call finds target already null and throws rather
      // than touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling every field drops the activity's references to the views; being protected, it can be
     * overridden to clear more.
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
