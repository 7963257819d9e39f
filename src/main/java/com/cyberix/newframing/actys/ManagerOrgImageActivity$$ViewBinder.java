/*
 * Binds the photo grid and the save button of ManagerOrgImageActivity onto its fields and returns
 * an unbinder that clears them again. bind looks up each view by id and then casts it to the type
 * of its field.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerOrgImageActivity$$ViewBinder<T extends ManagerOrgImageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ManagerOrgImageActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is not found in source, so the layout must contain
        // both views. The description string names the field in that error.
        view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
        target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        return unbinder;
    }

    protected ManagerOrgImageActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ManagerOrgImageActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ManagerOrgImageActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null after the first unbind, so a second call fails here
            // instead of clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This is protected so that a subclass unbinder can override it and clear more fields on
         * the same target.
         */
        protected void unbind(T target) {
            target.noScrollgridview = null;
            target.tvSave = null;

        }
    }
}
