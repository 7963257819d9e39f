package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerCollectActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerCollectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linZX, "field 'linZX'");
    target.linZX = finder.castView(view, R.id.linZX, "field 'linZX'");
    view = finder.findRequiredView(source, R.id.linHT, "field 'linHT'");
    target.linHT = finder.castView(view, R.id.linHT, "field 'linHT'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerCollectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linZX = null;
      target.linHT = null;
    }
  }
}
