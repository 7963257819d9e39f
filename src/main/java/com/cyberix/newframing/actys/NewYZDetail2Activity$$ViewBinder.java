/*
 * Connects each TextView field of the farm detail activity to its view in an inflated layout, and
 * later clears those references. bind looks up every id as a required view, casts it to the
 * field's type and assigns it. It then returns an InnerUnbinder that holds the same target, and
 * calling unbind on that object nulls all nineteen fields and drops the target. The fields must
 * therefore not be used before bind has run or after unbind.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * The type parameter ties the binder to the activity or a subclass, so the package-private
 * TextView fields can be assigned directly from this package.
 */
public class NewYZDetail2Activity$$ViewBinder<T extends NewYZDetail2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but if a required view is missing the lookup
    // throws and nothing is returned, leaving the earlier fields already assigned.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each pair follows one pattern: findRequiredView fails when the id is absent from source, and
    // castView fails when the view found is not the field's declared type, so a layout change that
    // renames or retypes a view shows up here rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.tvFarmName, "field 'tvFarmName'");
    target.tvFarmName = finder.castView(view, R.id.tvFarmName, "field 'tvFarmName'");
    view = finder.findRequiredView(source, R.id.tvRz, "field 'tvRz'");
    target.tvRz = finder.castView(view, R.id.tvRz, "field 'tvRz'");
    view = finder.findRequiredView(source, R.id.tvFzr, "field 'tvFzr'");
    target.tvFzr = finder.castView(view, R.id.tvFzr, "field 'tvFzr'");
    view = finder.findRequiredView(source, R.id.tvCslx, "field 'tvCslx'");
    target.tvCslx = finder.castView(view, R.id.tvCslx, "field 'tvCslx'");
    view = finder.findRequiredView(source, R.id.tvYyzt, "field 'tvYyzt'");
    target.tvYyzt = finder.castView(view, R.id.tvYyzt, "field 'tvYyzt'");
    view = finder.findRequiredView(source, R.id.tvAreaName, "field 'tvAreaName'");
    target.tvAreaName = finder.castView(view, R.id.tvAreaName, "field 'tvAreaName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.tvStockCode, "field 'tvStockCode'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvInsurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tvInsurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, R.id.tvLiveStock, "field 'tvLiveStock'");
    target.tvLiveStock = finder.castView(view, R.id.tvLiveStock, "field 'tvLiveStock'");
    view = finder.findRequiredView(source, R.id.tvOutStock, "field 'tvOutStock'");
    target.tvOutStock = finder.castView(view, R.id.tvOutStock, "field 'tvOutStock'");
    view = finder.findRequiredView(source, R.id.tvClean, "field 'tvClean'");
    target.tvClean = finder.castView(view, R.id.tvClean, "field 'tvClean'");
    view = finder.findRequiredView(source, R.id.tvSewage, "field 'tvSewage'");
    target.tvSewage = finder.castView(view, R.id.tvSewage, "field 'tvSewage'");
    view = finder.findRequiredView(source, R.id.tvFeces, "field 'tvFeces'");
    target.tvFeces = finder.castView(view, R.id.tvFeces, "field 'tvFeces'");
    view = finder.findRequiredView(source, R.id.tvBiogas, "field 'tvBiogas'");
    target.tvBiogas = finder.castView(view, R.id.tvBiogas, "field 'tvBiogas'");
    view = finder.findRequiredView(source, R.id.tvSewageU, "field 'tvSewageU'");
    target.tvSewageU = finder.castView(view, R.id.tvSewageU, "field 'tvSewageU'");
    // The returned unbinder is the only handle for clearing these fields, so keep it if the
    // bindings must be released.
    return viewBinding;
  }

  /**
   * A separate factory method lets a subclass binder supply an InnerUnbinder subclass that also
   * clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewYZDetail2Activity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder releases its fields at most
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * An overridable hook: a subclass would null its own fields and call this to clear these
     * nineteen, which are the same fields bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.tvFarmName = null;
      target.tvRz = null;
      target.tvFzr = null;
      target.tvCslx = null;
      target.tvYyzt = null;
      target.tvAreaName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.tvStockCode = null;
      target.tvLicense = null;
      target.tvType = null;
      target.tvInsurance = null;
      target.tvLiveStock = null;
      target.tvOutStock = null;
      target.tvClean = null;
      target.tvSewage = null;
      target.tvFeces = null;
      target.tvBiogas = null;
      target.tvSewageU = null;
    }
  }
}
