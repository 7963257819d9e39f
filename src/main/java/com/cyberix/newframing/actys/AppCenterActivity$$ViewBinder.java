/*
 * Binds the activity's WebView field to the view with id wv when bind is called, and returns an
 * unbinder that clears that field again. The unbinder holds the target only until its first
 * unbind; a second unbind throws IllegalStateException instead of repeating the work.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class AppCenterActivity$$ViewBinder<T extends com.cyberix.newframing.actys.AppCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv, "field 'mWebView'"), R.id.wv, "field 'mWebView'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.AppCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, this check fires on any repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;

    }
  }
}
