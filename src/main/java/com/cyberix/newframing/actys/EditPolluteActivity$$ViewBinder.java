/*
 * Binds the view fields of an EditPolluteActivity by resource id and later clears them. bind finds
 * each required view in the source, casts it to the field's type and assigns it to the target. It
 * then returns an InnerUnbinder that holds that target. The first call to unbind nulls every field
 * bind set and drops the target.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.newframing.component.LeftNiceSpinner;

public class EditPolluteActivity$$ViewBinder<T extends EditPolluteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the same object whose fields the
    // lines below fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description passed with each id is used in the error raised when the id is missing
    // or the view has another type.
    target.tvTypeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'"), R.id.tvTypeName, "field 'tvTypeName'");
    target.spClean = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spClean, "field 'spClean'"), R.id.spClean, "field 'spClean'");
    target.spSewage = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spSewage, "field 'spSewage'"), R.id.spSewage, "field 'spSewage'");
    target.spSewageU = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spSewageU, "field 'spSewageU'"), R.id.spSewageU, "field 'spSewageU'");
    target.spFecesU = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spFecesU, "field 'spFecesU'"), R.id.spFecesU, "field 'spFecesU'");
    target.spBiogasU = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spBiogasU, "field 'spBiogasU'"), R.id.spBiogasU, "field 'spBiogasU'");
    target.spMonitor = (LeftNiceSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spMonitor, "field 'spMonitor'"), R.id.spMonitor, "field 'spMonitor'");
    target.ivCard = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivCard, "field 'ivCard'"), R.id.ivCard, "field 'ivCard'");
    target.tvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditPolluteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same nine fields that bind assigned; a field added to bind but not here would
     * keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.tvTypeName = null;
      target.spClean = null;
      target.spSewage = null;
      target.spSewageU = null;
      target.spFecesU = null;
      target.spBiogasU = null;
      target.spMonitor = null;
      target.ivCard = null;
      target.tvSubmit = null;
    }
  }
}
