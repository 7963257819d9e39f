/*
 * Binds the two list views of the product-type picker, `lvgroup` and `lvchild`, into the
 * activity's fields. The returned `InnerUnbinder` sets both fields back to null. A second call to
 * `unbind()` throws because the stored target is cleared after the first call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ChooseProduceTypeActivity$$ViewBinder<T extends ChooseProduceTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each view is looked up by id and cast to its field's type; the quoted text names the field
    // in the `Finder`'s error.
    target.lvgroup = finder.castView(finder.findRequiredView(source, R.id.lvgroup, "field 'lvgroup'"), R.id.lvgroup, "field 'lvgroup'");
    target.lvchild = finder.castView(finder.findRequiredView(source, R.id.lvchild, "field 'lvchild'"), R.id.lvchild, "field 'lvchild'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseProduceTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throwing here marks a repeated unbind as a caller error rather than silently doing nothing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvgroup = null;
      target.lvchild = null;
    }
  }
}
