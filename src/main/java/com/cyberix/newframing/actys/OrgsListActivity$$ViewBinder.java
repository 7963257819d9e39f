/*
 * Binds the nine view fields of an OrgsListActivity from its layout and hands back an object that
 * clears them again. bind looks up each id with findRequiredView, casts the view to the field's
 * declared type with castView, and assigns the field. The text passed with each id names the field
 * and is used in the error message if the lookup or cast fails. The returned InnerUnbinder holds
 * the activity until unbind runs, and unbind can run only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class OrgsListActivity$$ViewBinder<T extends OrgsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target, so it can
    // later null exactly the fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view1;
    view1 = finder.findRequiredView(source, R.id.listOrg, "field 'listOrg'");
    target.listOrg = finder.castView(view1, R.id.listOrg, "field 'listOrg'");
    view1 = finder.findRequiredView(source, R.id.listUser, "field 'listUser'");
    target.listUser = finder.castView(view1, R.id.listUser, "field 'listUser'");
    view1 = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view1, R.id.etSearch, "field 'etSearch'");
    view1 = finder.findRequiredView(source, R.id.tvDeptName, "field 'tvDeptName'");
    target.tvDeptName = finder.castView(view1, R.id.tvDeptName, "field 'tvDeptName'");
    // This id is taken from com.epoint.resource.R, unlike the other ids, which come from
    // com.cyberix.framing.R.
    view1 = finder.findRequiredView(source, com.epoint.resource.R.id.btSearch, "field 'btSearch'");
    target.btSearch = finder.castView(view1, com.epoint.resource.R.id.btSearch, "field 'btSearch'");
    view1 = finder.findRequiredView(source, R.id.tvQuit, "field 'tvQuit'");
    target.tvQuit = finder.castView(view1, R.id.tvQuit, "field 'tvQuit'");
    view1 = finder.findRequiredView(source, R.id.linAdd, "field 'linAdd'");
    target.linAdd = finder.castView(view1, R.id.linAdd, "field 'linAdd'");
    view1 = finder.findRequiredView(source, R.id.tvAddUser, "field 'tvAddUser'");
    target.tvAddUser = finder.castView(view1, R.id.tvAddUser, "field 'tvAddUser'");
    view1 = finder.findRequiredView(source, R.id.tvAddDept, "field 'tvAddDept'");
    target.tvAddDept = finder.castView(view1, R.id.tvAddDept, "field 'tvAddDept'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity between bind and unbind. The field is set to null afterwards, so the
   * unbinder no longer references the activity once bindings are cleared.
   */
  protected static class InnerUnbinder<T extends OrgsListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, which makes the check above fail on any later call.
      target = null;
    }

    /**
     * Nulls the same nine fields that bind assigned, so the activity holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.listOrg = null;
      target.listUser = null;
      target.etSearch = null;
      target.tvDeptName = null;
      target.btSearch = null;
      target.tvQuit = null;
      target.linAdd = null;
      target.tvAddUser = null;
      target.tvAddDept = null;
    }
  }
}
