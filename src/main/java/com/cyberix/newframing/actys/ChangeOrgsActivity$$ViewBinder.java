/*
 * Binds the Java view fields of a ChangeOrgsActivity to the views of its inflated layout and
 * clears them again later. The bind method runs before the activity touches any of these fields:
 * it looks up each view by resource id, casts it to the field's declared type, stores it on the
 * target, and returns an unbinder. That unbinder holds the same target and, when unbound, sets
 * every field that bind filled back to null. Unbinding works only once per bind, so callers must
 * pair each bind with at most one unbind.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Generic over T so a subclass of the activity can reuse the same binding code; the bound fields
 * are package-private on the activity, which is why this class sits in the same package.
 */
public class ChangeOrgsActivity$$ViewBinder<T extends ChangeOrgsActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up as required, so Butter Knife throws with the quoted field description
   * if the id is missing from the layout, and castView fails with that description if the view's
   * class does not match the field. The layout must therefore contain all thirty-three ids, even
   * though the activity only shows one of its sections at a time. The source argument is what the
   * finder searches; target only receives the results.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it refers to the same target whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single local view is reused for every lookup; each pair of lines finds one view and then
    // assigns the cast result to its matching field.
    view = finder.findRequiredView(source, R.id.linGov, "field 'linGov'");
    target.linGov = finder.castView(view, R.id.linGov, "field 'linGov'");
    view = finder.findRequiredView(source, R.id.linService, "field 'linService'");
    target.linService = finder.castView(view, R.id.linService, "field 'linService'");
    view = finder.findRequiredView(source, R.id.linFarm, "field 'linFarm'");
    target.linFarm = finder.castView(view, R.id.linFarm, "field 'linFarm'");
    view = finder.findRequiredView(source, R.id.etOrgName, "field 'etOrgName'");
    target.etOrgName = finder.castView(view, R.id.etOrgName, "field 'etOrgName'");
    view = finder.findRequiredView(source, R.id.etServiceName, "field 'etServiceName'");
    target.etServiceName = finder.castView(view, R.id.etServiceName, "field 'etServiceName'");
    view = finder.findRequiredView(source, R.id.linSProvince, "field 'linSProvince'");
    target.linSProvince = finder.castView(view, R.id.linSProvince, "field 'linSProvince'");
    view = finder.findRequiredView(source, R.id.tvSProvince, "field 'tvSProvince'");
    target.tvSProvince = finder.castView(view, R.id.tvSProvince, "field 'tvSProvince'");
    view = finder.findRequiredView(source, R.id.linSArea, "field 'linSArea'");
    target.linSArea = finder.castView(view, R.id.linSArea, "field 'linSArea'");
    view = finder.findRequiredView(source, R.id.tvSArea, "field 'tvSArea'");
    target.tvSArea = finder.castView(view, R.id.tvSArea, "field 'tvSArea'");
    view = finder.findRequiredView(source, R.id.linSCity, "field 'linSCity'");
    target.linSCity = finder.castView(view, R.id.linSCity, "field 'linSCity'");
    view = finder.findRequiredView(source, R.id.tvSCity, "field 'tvSCity'");
    target.tvSCity = finder.castView(view, R.id.tvSCity, "field 'tvSCity'");
    view = finder.findRequiredView(source, R.id.linSTown, "field 'linSTown'");
    target.linSTown = finder.castView(view, R.id.linSTown, "field 'linSTown'");
    view = finder.findRequiredView(source, R.id.tvSTown, "field 'tvSTown'");
    target.tvSTown = finder.castView(view, R.id.tvSTown, "field 'tvSTown'");
    view = finder.findRequiredView(source, R.id.etSRecordNo, "field 'etSRecordNo'");
    target.etSRecordNo = finder.castView(view, R.id.etSRecordNo, "field 'etSRecordNo'");
    view = finder.findRequiredView(source, R.id.etSIntroduction, "field 'etSIntroduction'");
    target.etSIntroduction = finder.castView(view, R.id.etSIntroduction, "field 'etSIntroduction'");
    view = finder.findRequiredView(source, R.id.etFarmName, "field 'etFarmName'");
    target.etFarmName = finder.castView(view, R.id.etFarmName, "field 'etFarmName'");
    view = finder.findRequiredView(source, R.id.linFProvince, "field 'linFProvince'");
    target.linFProvince = finder.castView(view, R.id.linFProvince, "field 'linFProvince'");
    view = finder.findRequiredView(source, R.id.tvFProvince, "field 'tvFProvince'");
    target.tvFProvince = finder.castView(view, R.id.tvFProvince, "field 'tvFProvince'");
    view = finder.findRequiredView(source, R.id.linFArea, "field 'linFArea'");
    target.linFArea = finder.castView(view, R.id.linFArea, "field 'linFArea'");
    view = finder.findRequiredView(source, R.id.tvFArea, "field 'tvFArea'");
    target.tvFArea = finder.castView(view, R.id.tvFArea, "field 'tvFArea'");
    view = finder.findRequiredView(source, R.id.linFCity, "field 'linFCity'");
    target.linFCity = finder.castView(view, R.id.linFCity, "field 'linFCity'");
    view = finder.findRequiredView(source, R.id.tvFCity, "field 'tvFCity'");
    target.tvFCity = finder.castView(view, R.id.tvFCity, "field 'tvFCity'");
    view = finder.findRequiredView(source, R.id.linFTown, "field 'linFTown'");
    target.linFTown = finder.castView(view, R.id.linFTown, "field 'linFTown'");
    view = finder.findRequiredView(source, R.id.tvFTown, "field 'tvFTown'");
    target.tvFTown = finder.castView(view, R.id.tvFTown, "field 'tvFTown'");
    view = finder.findRequiredView(source, R.id.tvFEstablishTime, "field 'tvFEstablishTime'");
    target.tvFEstablishTime = finder.castView(view, R.id.tvFEstablishTime, "field 'tvFEstablishTime'");
    view = finder.findRequiredView(source, R.id.etSdcyj, "field 'etSdcyj'");
    target.etSdcyj = finder.castView(view, R.id.etSdcyj, "field 'etSdcyj'");
    view = finder.findRequiredView(source, R.id.etDmsgj, "field 'etDmsgj'");
    target.etDmsgj = finder.castView(view, R.id.etDmsgj, "field 'etDmsgj'");
    view = finder.findRequiredView(source, R.id.etXmczj, "field 'etXmczj'");
    target.etXmczj = finder.castView(view, R.id.etXmczj, "field 'etXmczj'");
    view = finder.findRequiredView(source, R.id.etHgj, "field 'etHgj'");
    target.etHgj = finder.castView(view, R.id.etHgj, "field 'etHgj'");
    view = finder.findRequiredView(source, R.id.etSc, "field 'etSc'");
    target.etSc = finder.castView(view, R.id.etSc, "field 'etSc'");
    view = finder.findRequiredView(source, R.id.etQtjx, "field 'etQtjx'");
    target.etQtjx = finder.castView(view, R.id.etQtjx, "field 'etQtjx'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // linCk is the container into which the activity later adds its checkboxes at run time, so it
    // must be bound before any network callback adds children to it.
    view = finder.findRequiredView(source, R.id.linCk, "field 'linCk'");
    target.linCk = finder.castView(view, R.id.linCk, "field 'linCk'");
    // The caller keeps this unbinder and calls unbind when the views are no longer valid.
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static nested class so it holds no reference to the binder itself, only to the target passed
   * in.
   */
  protected static class InnerUnbinder<T extends ChangeOrgsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is what marks this unbinder as used.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; subclasses extend the protected unbind(T)
     * instead.
     */
    @Override public final void unbind() {
      // A second call fails fast instead of silently nulling fields on a target that may already
      // be bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both records that unbinding has happened and stops this object from
      // keeping the activity alive.
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, in the same order, so after this the activity
     * must not touch any of them until it is bound again.
     */
    protected void unbind(T target) {
      target.linGov = null;
      target.linService = null;
      target.linFarm = null;
      target.etOrgName = null;
      target.etServiceName = null;
      target.linSProvince = null;
      target.tvSProvince = null;
      target.linSArea = null;
      target.tvSArea = null;
      target.linSCity = null;
      target.tvSCity = null;
      target.linSTown = null;
      target.tvSTown = null;
      target.etSRecordNo = null;
      target.etSIntroduction = null;
      target.etFarmName = null;
      target.linFProvince = null;
      target.tvFProvince = null;
      target.linFArea = null;
      target.tvFArea = null;
      target.linFCity = null;
      target.tvFCity = null;
      target.linFTown = null;
      target.tvFTown = null;
      target.tvFEstablishTime = null;
      target.etSdcyj = null;
      target.etDmsgj = null;
      target.etXmczj = null;
      target.etHgj = null;
      target.etSc = null;
      target.etQtjx = null;
      target.tvSave = null;
      target.linCk = null;
    }
  }
}
