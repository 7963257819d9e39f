/*
 * Connects the eighteen annotated view fields of PubWeatherActivity to the views with matching
 * resource ids, and later clears them. bind looks up each id through the Finder, casts the view to
 * the field's type and stores it on the target. It then returns an InnerUnbinder that holds that
 * target. Calling unbind on it nulls the same eighteen fields and drops the target. So bind must
 * run before any field is read, and unbind may be called only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PubWeatherActivity$$ViewBinder<T extends PubWeatherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back if every lookup
    // succeeds. If a required view is missing, the exception leaves the target partly filled and
    // no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a view that must exist under source and casts it to the field's declared
    // type. The quoted field name goes into the error raised when the id is absent or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvLoc, "field 'tvLoc'");
    target.tvLoc = finder.castView(view, R.id.tvLoc, "field 'tvLoc'");
    view = finder.findRequiredView(source, R.id.tvFarmAddress, "field 'tvFarmAddress'");
    target.tvFarmAddress = finder.castView(view, R.id.tvFarmAddress, "field 'tvFarmAddress'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvZzy, "field 'tvZzy'");
    target.tvZzy = finder.castView(view, R.id.tvZzy, "field 'tvZzy'");
    view = finder.findRequiredView(source, R.id.tvYzy, "field 'tvYzy'");
    target.tvYzy = finder.castView(view, R.id.tvYzy, "field 'tvYzy'");
    view = finder.findRequiredView(source, R.id.tvSbny, "field 'tvSbny'");
    target.tvSbny = finder.castView(view, R.id.tvSbny, "field 'tvSbny'");
    view = finder.findRequiredView(source, R.id.tvLight, "field 'tvLight'");
    target.tvLight = finder.castView(view, R.id.tvLight, "field 'tvLight'");
    view = finder.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tvMiddle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.tvSevere, "field 'tvSevere'");
    target.tvSevere = finder.castView(view, R.id.tvSevere, "field 'tvSevere'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rlVideo, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rlVideo, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.addVideo, "field 'addVideo'");
    target.addVideo = finder.castView(view, R.id.addVideo, "field 'addVideo'");
    view = finder.findRequiredView(source, R.id.addPhoto, "field 'addPhoto'");
    target.addPhoto = finder.castView(view, R.id.addPhoto, "field 'addPhoto'");
    view = finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.ivVideo, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.linAdd, "field 'linAdd'");
    target.linAdd = finder.castView(view, R.id.linAdd, "field 'linAdd'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    return unbinder;
  }

  /**
   * Overridable hook so that a subclass binder can return its own InnerUnbinder subtype, which can
   * clear extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound activity until unbind. A null target doubles as the flag that the bindings are
   * already cleared.
   */
  protected static class InnerUnbinder<T extends PubWeatherActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds the views. An override
     * in a subclass has to call this version to keep the list complete.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      target.tvLoc = null;
      target.tvFarmAddress = null;
      target.tvUserName = null;
      target.tvZzy = null;
      target.tvYzy = null;
      target.tvSbny = null;
      target.tvLight = null;
      target.tvMiddle = null;
      target.tvSevere = null;
      target.etContent = null;
      target.rlVideo = null;
      target.addVideo = null;
      target.addPhoto = null;
      target.ivVideo = null;
      target.linAdd = null;
      target.noScrollgridview = null;
      target.btnSubmit = null;
    }
  }
}
