/*
 * Attaches six views of a FarmZJServiceDetailActivity to its package-visible fields by resource
 * id: the name, fields and info texts, the round head image, the consult button and the user row.
 * It returns an Unbinder that clears them again. Each lookup uses findRequiredView before casting,
 * and InnerUnbinder holds the activity only until unbind nulls the fields.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;

public class FarmZJServiceDetailActivity$$ViewBinder<T extends FarmZJServiceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvFields = finder.castView(finder.findRequiredView(source, R.id.tvFields, "field 'tvFields'"), R.id.tvFields, "field 'tvFields'");
    target.ivHeadImageView = finder.castView(finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'"), R.id.ivHeadImageView, "field 'ivHeadImageView'");
    target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'"), R.id.tvInfo, "field 'tvInfo'");
    // The field name ziXunDetail differs from its id btZiXunDetail; the description string names
    // the field, not the id.
    target.ziXunDetail = finder.castView(finder.findRequiredView(source, R.id.btZiXunDetail, "field 'ziXunDetail'"), R.id.btZiXunDetail, "field 'ziXunDetail'");
    target.linUser = finder.castView(finder.findRequiredView(source, R.id.linUser, "field 'linUser'"), R.id.linUser, "field 'linUser'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FarmZJServiceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target was set to null on the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same six fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvFields = null;
      target.ivHeadImageView = null;
      target.tvInfo = null;
      target.ziXunDetail = null;
      target.linUser = null;
    }
  }
}
