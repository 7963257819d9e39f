/*
 * Binds the four option text views of the organization-choice screen onto FarmRegisterActivity's
 * fields and returns an unbinder that nulls them. Each id is looked up as a required view and cast
 * to TextView. unbind works once, and a second call throws IllegalStateException.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FarmRegisterActivity$$ViewBinder<T extends FarmRegisterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned unbinder is the only handle for clearing these four fields later.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvSnzz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSnzz, "field 'tvSnzz'"), R.id.tvSnzz, "field 'tvSnzz'");
        target.tvJtnc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJtnc, "field 'tvJtnc'"), R.id.tvJtnc, "field 'tvJtnc'");
        target.tvFwlm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFwlm, "field 'tvFwlm'"), R.id.tvFwlm, "field 'tvFwlm'");
        target.tvGryh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGryh, "field 'tvGryh'"), R.id.tvGryh, "field 'tvGryh'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FarmRegisterActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            final T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * These must be the same four fields assigned in bind.
         */
        protected void unbind(T target) {
            target.tvSnzz = null;
            target.tvJtnc = null;
            target.tvFwlm = null;
            target.tvGryh = null;
        }
    }
}
