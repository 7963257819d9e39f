/*
 * Fills BaikeWebActivity's web view, video frame and content container fields from the layout and
 * nulls them on unbind. Each lookup fails when its id is missing; the returned unbinder clears the
 * three fields once and throws if called again.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class BaikeWebActivity$$ViewBinder<T extends com.cyberix.newframing.actys.BaikeWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_webview, "field 'videowebview'");
    target.videowebview = finder.castView(view, R.id.video_webview, "field 'videowebview'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.video_view, "field 'videoview'");
    // The container id is stored in webParentView; the quoted name is what appears in the failure
    // message.
    view = finder.findRequiredView(source, R.id.container, "field 'webParentView'");
    target.webParentView = finder.castView(view, R.id.container, "field 'webParentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.BaikeWebActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first call, so a repeated unbind ends here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the three view fields so the activity keeps no views after unbinding.
     */
    protected void unbind(T target) {
      target.videowebview = null;
      target.videoview = null;
      target.webParentView = null;
    }

  }
}
