/*
 * Binds ZxReplyActivity's reply input and submit label to views found in source, and returns an
 * unbinder that later clears both fields. Each lookup fails with an error naming the field if the
 * view is missing or has the wrong type. The unbinder throws IllegalStateException if unbind is
 * called a second time.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ZxReplyActivity$$ViewBinder<T extends ZxReplyActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        // This is a protected factory, so a subclass can supply an InnerUnbinder subclass that
        // overrides unbind(T) to clear more fields.
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ZxReplyActivity> implements Unbinder {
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
            target.etContent = null;
            target.tvSubmit = null;
        }
    }
}
