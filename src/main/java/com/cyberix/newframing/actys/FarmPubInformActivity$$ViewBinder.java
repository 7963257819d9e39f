/*
 * Binds the four views of the notice-publishing screen onto FarmPubInformActivity's fields and
 * returns an unbinder that nulls them again. bind looks each id up in the source as a required
 * view, casts it to the field's type, and assigns it. The unbinder, created first, holds the
 * target until its single unbind call clears those same fields.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmPubInformActivity$$ViewBinder<T extends FarmPubInformActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups, but it is returned only if all four required
        // views are found and cast.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.rlSelect = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlSelect, "field 'rlSelect'"), R.id.rlSelect, "field 'rlSelect'");
        target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.noScrollgridview = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'"), R.id.noScrollgridview, "field 'noScrollgridview'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the bound activity only until unbind runs, so that one call can clear the fields and
     * then release the activity.
     */
    protected static class InnerUnbinder<T extends FarmPubInformActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            final T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * The fields nulled here must match the fields assigned in bind, or a view would stay
         * referenced after unbinding.
         */
        protected void unbind(T target) {
            target.rlSelect = null;
            target.etTitle = null;
            target.etContent = null;
            target.noScrollgridview = null;
        }
    }
}
