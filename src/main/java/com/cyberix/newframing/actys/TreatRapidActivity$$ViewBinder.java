/*
 * Binds the eight views of TreatRapidActivity's layout to its fields by id and hands back an
 * unbinder that sets them to null again. bind looks each view up in source through the Finder,
 * casts it to the field's type and assigns it to the target. The returned InnerUnbinder keeps the
 * target until unbind is called once; a second call throws because the target is cleared after the
 * first.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class TreatRapidActivity$$ViewBinder<T extends TreatRapidActivity> implements ViewBinder<T> {
  /**
   * Each field takes two Finder calls: findRequiredView locates the view by id, then castView
   * converts it to the field's type; the quoted text names the field in any error the Finder
   * reports.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.tvXmwk, "field 'tvXmwk'");
    target.tvXmwk = finder.castView(view, R.id.tvXmwk, "field 'tvXmwk'");
    view = finder.findRequiredView(source, R.id.tvXmnk, "field 'tvXmnk'");
    target.tvXmnk = finder.castView(view, R.id.tvXmnk, "field 'tvXmnk'");
    view = finder.findRequiredView(source, R.id.tvXmck, "field 'tvXmck'");
    target.tvXmck = finder.castView(view, R.id.tvXmck, "field 'tvXmck'");
    view = finder.findRequiredView(source, R.id.tvKindName, "field 'tvKindName'");
    target.tvKindName = finder.castView(view, R.id.tvKindName, "field 'tvKindName'");
    view = finder.findRequiredView(source, R.id.addPhoto, "field 'addPhoto'");
    target.addPhoto = finder.castView(view, R.id.addPhoto, "field 'addPhoto'");
    view = finder.findRequiredView(source, R.id.rlSelectKind, "field 'rlSelectKind'");
    target.rlSelectKind = finder.castView(view, R.id.rlSelectKind, "field 'rlSelectKind'");
    view = finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so that unbind can release its views later.
   */
  protected static class InnerUnbinder<T extends TreatRapidActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a repeated unbind fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same eight fields that bind assigned, dropping the activity's references to its
     * views.
     */
    protected void unbind(T target) {
      target.noScrollgridview = null;
      target.tvXmwk = null;
      target.tvXmnk = null;
      target.tvXmck = null;
      target.tvKindName = null;
      target.addPhoto = null;
      target.rlSelectKind = null;
      target.etDescribe = null;
    }
  }
}
