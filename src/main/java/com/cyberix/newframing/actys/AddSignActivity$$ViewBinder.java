/*
 * Binds AddSignActivity's signature canvas, clear and save buttons, and back icon to their layout
 * views, and releases them again on unbind. Some field names differ from their ids: pathView comes
 * from R.id.view, mClear from R.id.clear and mSave from R.id.save. The returned InnerUnbinder
 * nulls all four fields once and throws on a repeated call.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;
import com.cyberix.framing.component.comm.LinePathView;

@SuppressWarnings("unchecked")
public class AddSignActivity$$ViewBinder<T extends AddSignActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Every lookup is required, so the layout must contain all four ids with matching view
        // types.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.pathView = (LinePathView) finder.castView((View) finder.findRequiredView(
                source, R.id.view, "field 'pathView'"), R.id.view, "field 'pathView'");
        target.mClear = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.clear, "field 'mClear'"), R.id.clear, "field 'mClear'");
        target.mSave = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.save, "field 'mSave'"), R.id.save, "field 'mSave'");
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AddSignActivity> implements Unbinder {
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
            // Cleared last, so a later unbind sees null and reports that the bindings are already
            // released.
            this.target = null;
        }

        /**
         * A subclass can override this to clear extra fields, calling super so that these four are
         * still released.
         */
        protected void unbind(T target) {
            target.pathView = null;
            target.mClear = null;
            target.mSave = null;
            target.ivBack = null;
        }
    }
}
