/*
 * Wires the nine view fields of a MobileCashierActivity to views in its layout and returns an
 * Unbinder that clears them again. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. createUnbinder is the hook a subclass can override to
 * supply its own InnerUnbinder. The unbinder keeps the target only until unbind runs once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class MobileCashierActivity$$ViewBinder<T extends MobileCashierActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a description of the field, so a missing or wrongly typed view fails with
    // a message naming that field. Any such failure ends the whole bind before an unbinder is
    // returned.
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    target.linQianbao = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linQianbao, "field 'linQianbao'"), R.id.linQianbao, "field 'linQianbao'");
    target.ivQianbao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivQianbao, "field 'ivQianbao'"), R.id.ivQianbao, "field 'ivQianbao'");
    target.linZhifubao = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linZhifubao, "field 'linZhifubao'"), R.id.linZhifubao, "field 'linZhifubao'");
    target.ivZhifubao = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivZhifubao, "field 'ivZhifubao'"), R.id.ivZhifubao, "field 'ivZhifubao'");
    target.linWeixin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linWeixin, "field 'linWeixin'"), R.id.linWeixin, "field 'linWeixin'");
    target.ivWeixin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivWeixin, "field 'ivWeixin'"), R.id.ivWeixin, "field 'ivWeixin'");
    target.tvPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'"), R.id.tvPay, "field 'tvPay'");
    target.tvProductMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvProductMoney, "field 'tvProductMoney'"), R.id.tvProductMoney, "field 'tvProductMoney'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MobileCashierActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind set, so the activity no longer holds the views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvPrice = null;
      target.linQianbao = null;
      target.ivQianbao = null;
      target.linZhifubao = null;
      target.ivZhifubao = null;
      target.linWeixin = null;
      target.ivWeixin = null;
      target.tvPay = null;
      target.tvProductMoney = null;
    }
  }
}
