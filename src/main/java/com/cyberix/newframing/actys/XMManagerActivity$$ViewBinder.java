/*
 * Connects the six LinearLayout rows of XMManagerActivity to views in a view tree and later
 * disconnects them. bind looks up each view by resource ID in source, casts it and stores it on
 * the target, then returns an InnerUnbinder that holds the same target. Calling unbind on it sets
 * those six fields back to null. Binding must finish before the activity touches the fields, and
 * unbind may run only once per bind.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class XMManagerActivity$$ViewBinder<T extends XMManagerActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup but is returned only after all six views are
        // found. If a lookup throws, the exception propagates and any fields already assigned stay
        // set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description only names the field in the error that is raised when the view is
        // missing or is not a LinearLayout.
        view = finder.findRequiredView(source, R.id.linXmfb, "field 'linXmfb'");
        target.linXmfb = finder.castView(view, R.id.linXmfb, "field 'linXmfb'");
        view = finder.findRequiredView(source, R.id.linYzsj, "field 'linYzsj'");
        target.linYzsj = finder.castView(view, R.id.linYzsj, "field 'linYzsj'");
        view = finder.findRequiredView(source, R.id.linXqsw, "field 'linXqsw'");
        target.linXqsw = finder.castView(view, R.id.linXqsw, "field 'linXqsw'");
        view = finder.findRequiredView(source, R.id.linYzzt, "field 'linYzzt'");
        target.linYzzt = finder.castView(view, R.id.linYzzt, "field 'linYzzt'");
        view = finder.findRequiredView(source, R.id.linYzpz, "field 'linYzpz'");
        target.linYzpz = finder.castView(view, R.id.linYzpz, "field 'linYzpz'");
        view = finder.findRequiredView(source, R.id.linXqwrzl, "field 'linXqwrzl'");
        target.linXqwrzl = finder.castView(view, R.id.linXqwrzl, "field 'linXqwrzl'");
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass can return an InnerUnbinder subclass whose
     * unbind(T) also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends XMManagerActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled right after clearing, so a second unbind throws here instead of
            // running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.linXmfb = null;
            target.linYzsj = null;
            target.linXqsw = null;
            target.linYzzt = null;
            target.linYzpz = null;
            target.linXqwrzl = null;
        }
    }
}
