/*
 * Connects the thirteen widgets of the pet form to the activity's fields: the photo, four
 * clickable rows, their text views, the submit and delete buttons and two inputs. bind finds each
 * view by id in source, casts it to the field's declared type and assigns it to target. It then
 * hands back an InnerUnbinder that holds the target until unbind nulls the same thirteen fields.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class AddPetActivity$$ViewBinder<T extends AddPetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first; createUnbinder is protected, so a subclass can return an unbinder whose
    // unbind(T) also clears extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so the layout must contain all thirteen ids. That includes
    // tvDelete, even though the activity may hide it.
    view = finder.findRequiredView(source, R.id.ivPet, "field 'ivPet'");
    target.ivPet = finder.castView(view, R.id.ivPet, "field 'ivPet'");
    view = finder.findRequiredView(source, R.id.rlKind, "field 'rlKind'");
    target.rlKind = finder.castView(view, R.id.rlKind, "field 'rlKind'");
    view = finder.findRequiredView(source, R.id.rlSex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rlSex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.rlTime, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rlTime, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.rlJy, "field 'rlJy'");
    target.rlJy = finder.castView(view, R.id.rlJy, "field 'rlJy'");
    view = finder.findRequiredView(source, R.id.tvKind, "field 'tvKind'");
    target.tvKind = finder.castView(view, R.id.tvKind, "field 'tvKind'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tvJy, "field 'tvJy'");
    target.tvJy = finder.castView(view, R.id.tvJy, "field 'tvJy'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etWeight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.etWeight, "field 'etWeight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddPetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding: target is nulled after the first call, so a second one
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null every field that bind sets. A field added to bind but not here would keep
     * referencing its view after unbind.
     */
    protected void unbind(T target) {
      target.ivPet = null;
      target.rlKind = null;
      target.rlSex = null;
      target.rlTime = null;
      target.rlJy = null;
      target.tvKind = null;
      target.tvSex = null;
      target.tvJy = null;
      target.tvTime = null;
      target.tvSubmit = null;
      target.tvDelete = null;
      target.etName = null;
      target.etWeight = null;
    }
  }
}
