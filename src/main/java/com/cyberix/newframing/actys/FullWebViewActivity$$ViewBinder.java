/*
 * Binds and unbinds the activity's WebView field: bind looks up the required view with id wv in
 * the source, casts it and stores it in mWebView, then returns an unbinder that later clears that
 * field.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class FullWebViewActivity$$ViewBinder<T extends FullWebViewActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.wv, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wv, "field 'mWebView'");
        return unbinder;
    }

    /**
     * Overriding this lets a subclass binder return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FullWebViewActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind call fails here, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * When reached through unbind(), target has already been checked and is never null.
         */
        protected void unbind(T target) {
            target.mWebView = null;
        }
    }
}
