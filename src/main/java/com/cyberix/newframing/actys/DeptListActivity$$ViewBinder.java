/*
 * Connects DeptListActivity's ten view fields to the views of an inflated layout through Butter
 * Knife and returns an Unbinder that clears them again. bind looks up each id in source with
 * findRequiredView, casts the view to the field's type and stores it on the target. The
 * InnerUnbinder it returns keeps the target until unbind sets the same ten fields back to null.
 * bind must run before any of those fields are read, and unbind can run only once per binding.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class DeptListActivity$$ViewBinder<T extends DeptListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own InnerUnbinder
    // subclass that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.listUser = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listUser, "field 'listUser'"), R.id.listUser, "field 'listUser'");
    target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
    target.tvOrgName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'"), R.id.tvOrgName, "field 'tvOrgName'");
    target.tvDeptName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDeptName, "field 'tvDeptName'"), R.id.tvDeptName, "field 'tvDeptName'");
    target.ivGt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivGt, "field 'ivGt'"), R.id.ivGt, "field 'ivGt'");
    // This id comes from the com.epoint.resource R class rather than the app's own R, matching the
    // @BindView on btSearch; if the layout lacks that id, findRequiredView throws.
    target.btSearch = (Button) finder.castView((View) finder.findRequiredView(source, com.epoint.resource.R.id.btSearch, "field 'btSearch'"), com.epoint.resource.R.id.btSearch, "field 'btSearch'");
    target.tvQuit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvQuit, "field 'tvQuit'"), R.id.tvQuit, "field 'tvQuit'");
    target.linAdd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linAdd, "field 'linAdd'"), R.id.linAdd, "field 'linAdd'");
    target.tvAddUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddUser, "field 'tvAddUser'"), R.id.tvAddUser, "field 'tvAddUser'");
    target.tvEditDept = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEditDept, "field 'tvEditDept'"), R.id.tvEditDept, "field 'tvEditDept'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DeptListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be collected and marks this
      // unbinder as used.
      this.target = null;
    }

    protected void unbind(T target) {
      target.listUser = null;
      target.etSearch = null;
      target.tvOrgName = null;
      target.tvDeptName = null;
      target.ivGt = null;
      target.btSearch = null;
      target.tvQuit = null;
      target.linAdd = null;
      target.tvAddUser = null;
      target.tvEditDept = null;
    }
  }
}
