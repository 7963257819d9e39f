/*
 * Binds the six views VoiceRecordActivity declares, two title labels, the volume image, the cancel
 * and confirm buttons and the prompt label, and returns an Unbinder that nulls them again. Each
 * lookup is followed by a cast to the field's declared type, so a view of the wrong class also
 * fails at bind time. createUnbinder builds the unbinder first, and it keeps the target only until
 * its single unbind call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * Looks up the six views by id. ivVoice is resolved through com.epoint.resource.R, while all the
 * others use com.cyberix.framing.R, so the layout has to carry that id. Every view is required,
 * so a missing id fails here, when bind is called.
 */
public class VoiceRecordActivity$$ViewBinder<T extends com.cyberix.newframing.actys.VoiceRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tvTitle1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tvTitle2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tvTitle2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, com.epoint.resource.R.id.ivVoice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, com.epoint.resource.R.id.ivVoice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.ibCancle, "field 'ibCancle'");
    target.ibCancle = finder.castView(view, R.id.ibCancle, "field 'ibCancle'");
    view = finder.findRequiredView(source, R.id.ibConfirm, "field 'ibConfirm'");
    target.ibConfirm = finder.castView(view, R.id.ibConfirm, "field 'ibConfirm'");
    view = finder.findRequiredView(source, R.id.tvVoice, "field 'tvVoice'");
    target.tvVoice = finder.castView(view, R.id.tvVoice, "field 'tvVoice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.VoiceRecordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the activity
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, ivVoice included, so the activity no longer refers to the
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle1 = null;
      target.tvTitle2 = null;
      target.ivVoice = null;
      target.ibCancle = null;
      target.ibConfirm = null;
      target.tvVoice = null;
    }
  }
}
