/*
 * Copies sixteen views from the layout into the activity's fields, looking each one up by its
 * resource id and casting it to the field's type. It returns an InnerUnbinder that holds the
 * activity and later sets the same fields back to null. bind must run before any of these fields
 * are read. Calling unbind a second time throws.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.NiceSpinner;

public class NewIndustryMapActivity$$ViewBinder<T extends NewIndustryMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and keeps the activity that unbind will later
    // clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error. castView then checks that the view has the field's type.
    target.tvFarm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFarm, "field 'tvFarm'"), R.id.tvFarm, "field 'tvFarm'");
    target.tvGov = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGov, "field 'tvGov'"), R.id.tvGov, "field 'tvGov'");
    target.tvService = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvService, "field 'tvService'"), R.id.tvService, "field 'tvService'");
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.ivSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'"), R.id.ivSearch, "field 'ivSearch'");
    target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
    target.linTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'"), R.id.linTitle, "field 'linTitle'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'"), R.id.ivTitle, "field 'ivTitle'");
    target.linScale = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linScale, "field 'linScale'"), R.id.linScale, "field 'linScale'");
    target.tvScale = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'"), R.id.tvScale, "field 'tvScale'");
    target.ivScale = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivScale, "field 'ivScale'"), R.id.ivScale, "field 'ivScale'");
    target.spType = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spType, "field 'spType'"), R.id.spType, "field 'spType'");
    target.spTapCompany = (NiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spTapCompany, "field 'spTapCompany'"), R.id.spTapCompany, "field 'spTapCompany'");
    // Only the fields set above are covered. mMapView is not bound here, so the activity looks it
    // up itself.
    return unbinder;
  }

  /**
   * This is a hook that lets a subclass supply an unbinder which clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs, so the object works only once.
   */
  protected static class InnerUnbinder<T extends NewIndustryMapActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. A second call therefore throws instead of passing
      // on silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps this object from holding the activity and turns any later
      // call into the error above.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvFarm = null;
      target.tvGov = null;
      target.tvService = null;
      target.listview = null;
      target.ivBack = null;
      target.tvCount = null;
      target.ivSearch = null;
      target.ivClose = null;
      target.linTitle = null;
      target.tvTitle = null;
      target.ivTitle = null;
      target.linScale = null;
      target.tvScale = null;
      target.ivScale = null;
      target.spType = null;
      target.spTapCompany = null;
    }
  }
}
