/*
 * Binds the views of FarmListCircleDetailActivity's layout into its fields, and later clears them,
 * using ButterKnife's Finder and Unbinder contracts. bind looks up each of the 22 ids in source,
 * casts each view to the field's declared type and assigns it. It then returns an InnerUnbinder
 * that holds the target. Calling unbind on that object once sets the same 22 fields back to null,
 * and a second call throws. A field added to or removed from the activity has to change in both
 * bind and InnerUnbinder.unbind so the two lists stay in step.
 */
package com.cyberix.newframing.actys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmListCircleDetailActivity$$ViewBinder<T extends com.cyberix.newframing.actys.FarmListCircleDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every view has been
    // found; a failed lookup throws out of bind before the return.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is what
    // its failure message reports; castView then converts the view to the field's type, here a
    // RoundedImageView.
    view = finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'");
    target.ivHeadImageView = finder.castView(view, R.id.ivHeadImageView, "field 'ivHeadImageView'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvClicklike, "field 'tvClicklike'");
    target.tvClicklike = finder.castView(view, R.id.tvClicklike, "field 'tvClicklike'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.linImage, "field 'linImage'");
    target.linImage = finder.castView(view, R.id.linImage, "field 'linImage'");
    view = finder.findRequiredView(source, R.id.ivImage1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.ivImage1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.ivImage2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.ivImage2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.ivImage3, "field 'ivImage3'");
    target.ivImage3 = finder.castView(view, R.id.ivImage3, "field 'ivImage3'");
    view = finder.findRequiredView(source, R.id.linCollect, "field 'linCollect'");
    target.linCollect = finder.castView(view, R.id.linCollect, "field 'linCollect'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tvCollect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tvCollect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.linSupport, "field 'linSupport'");
    target.linSupport = finder.castView(view, R.id.linSupport, "field 'linSupport'");
    view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
    target.ivSupport = finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
    view = finder.findRequiredView(source, R.id.tvSupport, "field 'tvSupport'");
    target.tvSupport = finder.castView(view, R.id.tvSupport, "field 'tvSupport'");
    view = finder.findRequiredView(source, R.id.linDiscuss, "field 'linDiscuss'");
    target.linDiscuss = finder.castView(view, R.id.linDiscuss, "field 'linDiscuss'");
    view = finder.findRequiredView(source, R.id.tvDiscuss, "field 'tvDiscuss'");
    target.tvDiscuss = finder.castView(view, R.id.tvDiscuss, "field 'tvDiscuss'");
    // myList and mygridview receive their adapters in the activity's InitUI, so both have to be
    // bound before that runs.
    view = finder.findRequiredView(source, R.id.myList, "field 'myList'");
    target.myList = finder.castView(view, R.id.myList, "field 'myList'");
    view = finder.findRequiredView(source, R.id.rlSupport, "field 'rlSupport'");
    target.rlSupport = finder.castView(view, R.id.rlSupport, "field 'rlSupport'");
    view = finder.findRequiredView(source, R.id.mygridview, "field 'mygridview'");
    target.mygridview = finder.castView(view, R.id.mygridview, "field 'mygridview'");
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rlVideo, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.ivVideo, "field 'ivVideo'");
    // The returned unbinder is the caller's only handle for clearing these fields again.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity until unbind is called, then drops it so the
   * activity's views are no longer reachable through this object.
   */
  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.FarmListCircleDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is null only after a previous unbind, so a
      // second call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so the overridable unbind(T) still receives a
      // live target.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order; an override should call super so
     * these fields are cleared too.
     */
    protected void unbind(T target) {
      target.ivHeadImageView = null;
      target.tvUserName = null;
      target.tvTime = null;
      target.tvClicklike = null;
      target.tvMessage = null;
      target.linImage = null;
      target.ivImage1 = null;
      target.ivImage2 = null;
      target.ivImage3 = null;
      target.linCollect = null;
      target.ivCollect = null;
      target.tvCollect = null;
      target.linSupport = null;
      target.ivSupport = null;
      target.tvSupport = null;
      target.linDiscuss = null;
      target.tvDiscuss = null;
      target.myList = null;
      target.rlSupport = null;
      target.mygridview = null;
      target.rlVideo = null;
      target.ivVideo = null;
    }
  }
}
