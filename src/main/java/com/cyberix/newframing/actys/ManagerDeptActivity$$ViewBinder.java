package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerDeptActivity$$ViewBinder<T extends com.cyberix.newframing.actys.ManagerDeptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.linUser, "field 'linUser'");
    target.linUser = finder.castView(view, R.id.linUser, "field 'linUser'");
    view = finder.findRequiredView(source, R.id.linDept, "field 'linDept'");
    target.linDept = finder.castView(view, R.id.linDept, "field 'linDept'");
    view = finder.findRequiredView(source, R.id.linOrg, "field 'linOrg'");
    target.linOrg = finder.castView(view, R.id.linOrg, "field 'linOrg'");
    view = finder.findRequiredView(source, R.id.linLook, "field 'linLook'");
    target.linLook = finder.castView(view, R.id.linLook, "field 'linLook'");
    view = finder.findRequiredView(source, R.id.linImg, "field 'linImg'");
    target.linImg = finder.castView(view, R.id.linImg, "field 'linImg'");
    view = finder.findRequiredView(source, R.id.linLine, "field 'linLine'");
    target.linLine = finder.castView(view, R.id.linLine, "field 'linLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cyberix.newframing.actys.ManagerDeptActivity> implements Unbinder {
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
      target.linUser = null;
      target.linDept = null;
      target.linOrg = null;
      target.linLook = null;
      target.linImg = null;
      target.linLine = null;
    }
  }
}
