/*
 * Fills the view fields of a PerfectionRegisterActivity from a view source and returns an Unbinder
 * that clears them again. bind looks up each id through the Finder, casts the view to the field's
 * type and assigns it. The InnerUnbinder holds the target until unbind is called once, then nulls
 * the same seven fields.
 */
package com.cyberix.newframing.actys;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PerfectionRegisterActivity$$ViewBinder<T extends PerfectionRegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etYzm = finder.castView(finder.findRequiredView(source, R.id.etYzm, "field 'etYzm'"), R.id.etYzm, "field 'etYzm'");
    target.btnReceiveYzm = finder.castView(finder.findRequiredView(source, R.id.btnReceiveYzm, "field 'btnReceiveYzm'"), R.id.btnReceiveYzm, "field 'btnReceiveYzm'");
    // Unlike the other six, this id comes from the com.epoint.resource R class, so the bound
    // layout has to contain a view with that id.
    target.etPsw = finder.castView(finder.findRequiredView(source, com.epoint.resource.R.id.etPsw, "field 'etPsw'"), com.epoint.resource.R.id.etPsw, "field 'etPsw'");
    target.etPsw2 = finder.castView(finder.findRequiredView(source, R.id.etPsw2, "field 'etPsw2'"), R.id.etPsw2, "field 'etPsw2'");
    target.tvSubmit = finder.castView(finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'"), R.id.tvSubmit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PerfectionRegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPhone = null;
      target.etName = null;
      target.etYzm = null;
      target.btnReceiveYzm = null;
      target.etPsw = null;
      target.etPsw2 = null;
      target.tvSubmit = null;
    }
  }
}
