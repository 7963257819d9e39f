/*
 * Binds ivBack, etKeyWord, btSearch and lv of SearchMapActivity from a layout and returns an
 * InnerUnbinder whose unbind nulls the same four fields. Each lookup casts the found view to its
 * field's type, and the quoted field name only labels the error raised when an id is missing.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Butter Knife binder for the four view fields. ivBack comes from com.cyberix.framing.R and the
 * rest from com.epoint.resource.R, and the layout must contain every id.
 */
public class SearchMapActivity$$ViewBinder<T extends SearchMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.etKeyWord = finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.etKeyWord, "field 'etKeyWord'"), com.epoint.resource.R.id.etKeyWord, "field 'etKeyWord'");
    target.btSearch = finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.btSearch, "field 'btSearch'"), com.epoint.resource.R.id.btSearch, "field 'btSearch'");
    target.lv = finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.lv, "field 'lv'"), com.epoint.resource.R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchMapActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A binding can be released once; the second call throws because target was cleared by the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields releases the activity's hold on its views; being protected, this can be
     * overridden to clear more.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.etKeyWord = null;
      target.btSearch = null;
      target.lv = null;
    }
  }
}
