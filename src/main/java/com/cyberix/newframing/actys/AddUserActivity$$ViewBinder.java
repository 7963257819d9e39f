/*
 * Binds AddUserActivity's name and mobile inputs, department row, department label and save button
 * to their layout views, and releases them again. bind fills all five fields through required
 * lookups and returns an InnerUnbinder. That unbinder's unbind nulls the same five fields once and
 * throws IllegalStateException if called again.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

@SuppressWarnings("unchecked")
public class AddUserActivity$$ViewBinder<T extends AddUserActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.etUserName = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etUserName, "field 'etUserName'"), R.id.etUserName, "field 'etUserName'");
        // The field is etMoile while the view id is etMobile. The field name here must match the
        // activity's field, and the id must match the layout, for the lookup and the assignment to
        // line up.
        target.etMoile = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.etMobile, "field 'etMoile'"), R.id.etMobile, "field 'etMoile'");
        target.linDept = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.linDept, "field 'linDept'"), R.id.linDept, "field 'linDept'");
        target.tvDeptName = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tvDeptName, "field 'tvDeptName'"), R.id.tvDeptName, "field 'tvDeptName'");
        target.tvSave = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddUserActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // The target is nulled only after the fields, so an exception partway through still
            // lets unbind be called again.
            this.target = null;
        }

        /**
         * Override point for subclasses; call super so that these five fields are still cleared.
         */
        protected void unbind(T target) {
            target.etUserName = null;
            target.etMoile = null;
            target.linDept = null;
            target.tvDeptName = null;
            target.tvSave = null;
        }
    }
}
