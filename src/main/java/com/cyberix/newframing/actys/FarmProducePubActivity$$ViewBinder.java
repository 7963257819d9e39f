/*
 * Binds the publish-produce activity's twelve view fields and returns an unbinder that clears
 * them. Each view is looked up by resource id in the given source, cast, and stored in the
 * matching field of the target. bind must run before the activity touches those fields. The
 * returned unbinder can be used once, after which it drops its reference to the activity.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmProducePubActivity$$ViewBinder<T extends FarmProducePubActivity> implements ViewBinder<T> {
  /**
   * Each lookup is passed a field description, so a missing or wrongly typed view can be reported
   * by field name instead of only by id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; it is what bind returns once all twelve fields
    // are filled.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.rlType, "field 'rlType'");
    target.rlType = finder.castView(view, R.id.rlType, "field 'rlType'");
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.rlUnit, "field 'rlUnit'");
    target.rlUnit = finder.castView(view, R.id.rlUnit, "field 'rlUnit'");
    view = finder.findRequiredView(source, R.id.tvUnitName, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, R.id.tvUnitName, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.etCanSell, "field 'etCanSell'");
    target.etCanSell = finder.castView(view, R.id.etCanSell, "field 'etCanSell'");
    view = finder.findRequiredView(source, R.id.etStartSell, "field 'etStartSell'");
    target.etStartSell = finder.castView(view, R.id.etStartSell, "field 'etStartSell'");
    view = finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.etPrice, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.rlDescribe, "field 'rlDescribe'");
    target.rlDescribe = finder.castView(view, R.id.rlDescribe, "field 'rlDescribe'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvPub, "field 'tvPub'");
    target.tvPub = finder.castView(view, R.id.tvPub, "field 'tvPub'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmProducePubActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call, target is null, so a second call throws instead of clearing fields
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls exactly the fields that bind assigned; a subclass can override it to clear more
     * fields and call through.
     */
    protected void unbind(final T target) {
      target.noScrollgridview = null;
      target.rlType = null;
      target.tvTypeName = null;
      target.etTitle = null;
      target.rlUnit = null;
      target.tvUnitName = null;
      target.etCanSell = null;
      target.etStartSell = null;
      target.etPrice = null;
      target.rlDescribe = null;
      target.tvDescribe = null;
      target.tvPub = null;
    }
  }
}
