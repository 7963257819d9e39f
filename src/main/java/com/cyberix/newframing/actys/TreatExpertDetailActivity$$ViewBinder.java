/*
 * Looks up each of TreatExpertDetailActivity's eleven annotated views in the given source by id,
 * casts it to the field's declared type, such as the rounded head image, the wrapping label layout
 * or the custom list view, and assigns it to the target. It returns an unbinder that later sets
 * all eleven fields back to null. The quoted field names are used only in error messages.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.MyListView;
import com.cyberix.framing.component.comm.WarpLinearLayout;

public class TreatExpertDetailActivity$$ViewBinder<T extends TreatExpertDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first through an overridable hook, so a subclass can return its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws rather than returning null when the id is not in the layout, so one
    // missing view stops the whole bind.
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tvWzNum, "field 'tvWzNum'");
    target.tvWzNum = finder.castView(view, R.id.tvWzNum, "field 'tvWzNum'");
    view = finder.findRequiredView(source, R.id.tvHpNum, "field 'tvHpNum'");
    target.tvHpNum = finder.castView(view, R.id.tvHpNum, "field 'tvHpNum'");
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tvIntro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tvDescribes, "field 'tvDescribes'");
    target.tvDescribes = finder.castView(view, R.id.tvDescribes, "field 'tvDescribes'");
    view = finder.findRequiredView(source, R.id.warpLinearLayout, "field 'warpLinearLayout'");
    target.warpLinearLayout = finder.castView(view, R.id.warpLinearLayout, "field 'warpLinearLayout'");
    // The field is named listview in lower case, and the error text has to use that exact name to
    // point at the right field.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tvWzpj, "field 'tvWzpj'");
    target.tvWzpj = finder.castView(view, R.id.tvWzpj, "field 'tvWzpj'");
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TreatExpertDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind proceeds; it clears target, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same set of fields that bind assigns; a field added to one place and not the
     * other keeps its view after unbinding.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.tvName = null;
      target.tvOrgName = null;
      target.tvWzNum = null;
      target.tvHpNum = null;
      target.tvIntro = null;
      target.tvDescribes = null;
      target.warpLinearLayout = null;
      target.listview = null;
      target.tvWzpj = null;
      target.tvContact = null;
    }
  }
}
