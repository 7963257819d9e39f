/*
 * Binds the views of NewServicePubActivity's layout into that activity's fields and later clears
 * them. bind looks up each view by id in source, casts it to the field's type and assigns it, then
 * returns an InnerUnbinder that holds the target. Calling unbind on that object nulls every field
 * that bind set. Because every lookup goes through findRequiredView, a layout without one of these
 * ids makes bind fail instead of leaving a field null, so NewServicePubActivity.InitUI can use all
 * of them at once.
 */
package com.cyberix.newframing.actys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class NewServicePubActivity$$ViewBinder<T extends NewServicePubActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds only the target reference.
    // createUnbinder is protected, so a subclass can override it to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line passes the same id twice, for the lookup and the cast, plus a text naming the
    // assigned field; that text goes into the error raised when the view is missing or has the
    // wrong type.
    target.etTitle = finder.castView(finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvZF = finder.castView(finder.findRequiredView(source, R.id.tvZF, "field 'tvZF'"), R.id.tvZF, "field 'tvZF'");
    target.tvSH = finder.castView(finder.findRequiredView(source, R.id.tvSH, "field 'tvSH'"), R.id.tvSH, "field 'tvSH'");
    target.tvZJ = finder.castView(finder.findRequiredView(source, R.id.tvZJ, "field 'tvZJ'"), R.id.tvZJ, "field 'tvZJ'");
    target.btnSubmit = finder.castView(finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'"), R.id.btnSubmit, "field 'btnSubmit'");
    target.noScrollgridview = finder.castView(finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
    target.linOther = finder.castView(finder.findRequiredView(source, R.id.linOther, "field 'linOther'"), R.id.linOther, "field 'linOther'");
    target.etPrice = finder.castView(finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'"), R.id.etPrice, "field 'etPrice'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
    target.rlVideo = finder.castView(finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'"), R.id.rlVideo, "field 'rlVideo'");
    target.addVideo = finder.castView(finder.findRequiredView(source, R.id.addVideo, "field 'addVideo'"), R.id.addVideo, "field 'addVideo'");
    target.addPhoto = finder.castView(finder.findRequiredView(source, R.id.addPhoto, "field 'addPhoto'"), R.id.addPhoto, "field 'addPhoto'");
    target.ivVideo = finder.castView(finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'"), R.id.ivVideo, "field 'ivVideo'");
    target.linAdd = finder.castView(finder.findRequiredView(source, R.id.linAdd, "field 'linAdd'"), R.id.linAdd, "field 'linAdd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target until unbind runs once. The target field also serves as the "already
   * unbound" marker.
   */
  protected static class InnerUnbinder<T extends NewServicePubActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws IllegalStateException rather than doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same sixteen fields that bind assigned, so the activity keeps no view references
     * after unbinding. A subclass can override this to clear more fields.
     */
    protected void unbind(T target) {
      target.etTitle = null;
      target.etContent = null;
      target.tvAddress = null;
      target.tvZF = null;
      target.tvSH = null;
      target.tvZJ = null;
      target.btnSubmit = null;
      target.noScrollgridview = null;
      target.linOther = null;
      target.etPrice = null;
      target.tvEndTime = null;
      target.rlVideo = null;
      target.addVideo = null;
      target.addPhoto = null;
      target.ivVideo = null;
      target.linAdd = null;
    }
  }
}
