/*
 * Binds the detail screen's sixteen view fields to views found by id in a source, and returns an
 * unbinder that later nulls those same fields. bind looks up each id as a required view, casts it
 * to the field's widget type and assigns it straight into the activity's fields. createUnbinder
 * supplies the unbinder, so a subclass of this binder can substitute its own. The unbinder holds
 * the target until unbind is first called, then drops it, so a second call throws instead of
 * clearing again.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PageFarmProduceDetailActivity$$ViewBinder<T extends PageFarmProduceDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only captures the target, so creating it before the assignments changes nothing
    // about which fields it later clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup carries a field description so a missing or wrongly typed view can be reported
    // by field name rather than by bare id.
    target.ivProduce = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivProduce, "field 'ivProduce'"), R.id.ivProduce, "field 'ivProduce'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    target.tvAreaName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAreaName, "field 'tvAreaName'"), R.id.tvAreaName, "field 'tvAreaName'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    // The layout id here is the lowercase webview, unlike the field name webView, so renaming
    // either side must keep this pairing.
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
    target.tvCanSellNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCanSellNumber, "field 'tvCanSellNumber'"), R.id.tvCanSellNumber, "field 'tvCanSellNumber'");
    target.tvStartSellNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStartSellNumber, "field 'tvStartSellNumber'"), R.id.tvStartSellNumber, "field 'tvStartSellNumber'");
    target.btnOrder = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnOrder, "field 'btnOrder'"), R.id.btnOrder, "field 'btnOrder'");
    target.btnChat = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnChat, "field 'btnChat'"), R.id.btnChat, "field 'btnChat'");
    target.rlUserInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'"), R.id.rlUserInfo, "field 'rlUserInfo'");
    target.linAccess = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linAccess, "field 'linAccess'"), R.id.linAccess, "field 'linAccess'");
    target.linAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linAll, "field 'linAll'"), R.id.linAll, "field 'linAll'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'"), R.id.tvLevel, "field 'tvLevel'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    return unbinder;
  }

  /**
   * Overriding this lets a subclass return a derived unbinder that also clears any fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PageFarmProduceDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; null afterwards marks the bindings
     * as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before the reference is dropped, so the overridable unbind still receives a
      // live target.
      unbind(target);
      // Dropping the reference makes the null check above reject any repeat call with an
      // IllegalStateException.
      target = null;
    }

    /**
     * Nulls exactly the sixteen fields assigned in bind, so the activity stops holding its views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.ivProduce = null;
      target.tvTitle = null;
      target.tvPrice = null;
      target.tvAreaName = null;
      target.tvUserName = null;
      target.webView = null;
      target.tvCanSellNumber = null;
      target.tvStartSellNumber = null;
      target.btnOrder = null;
      target.btnChat = null;
      target.rlUserInfo = null;
      target.linAccess = null;
      target.linAll = null;
      target.tvName = null;
      target.tvLevel = null;
      target.tvContent = null;
    }
  }
}
