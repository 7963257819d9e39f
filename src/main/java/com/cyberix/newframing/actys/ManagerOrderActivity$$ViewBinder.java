/*
 * Connects ManagerOrderActivity's nine view fields to views in a layout and later clears them
 * again. bind looks up each view in source by resource id, casts it to the field's type and stores
 * it on the target, then returns an InnerUnbinder that holds the same target. Calling unbind on
 * that object nulls the same nine fields, and it may be called only once.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

/**
 * T is bounded by ManagerOrderActivity, and the fields there have no access modifier, so this
 * class can assign them directly because it sits in the same package.
 */
public class ManagerOrderActivity$$ViewBinder<T extends ManagerOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder only keeps the target reference, so it can be made before the fields are
        // filled in below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair looks the view up by id, then casts it to the field's declared type; the
        // quoted text names the field the view is meant for.
        view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
        target.tvAll = (TextView) finder.castView(view, R.id.tvAll, "field 'tvAll'");
        view = finder.findRequiredView(source, R.id.tvWaitPay, "field 'tvWaitPay'");
        target.tvWaitPay = (TextView) finder.castView(view, R.id.tvWaitPay, "field 'tvWaitPay'");
        view = finder.findRequiredView(source, R.id.tvWaitFH, "field 'tvWaitFH'");
        target.tvWaitFH = (TextView) finder.castView(view, R.id.tvWaitFH, "field 'tvWaitFH'");
        view = finder.findRequiredView(source, R.id.tvWaitSH, "field 'tvWaitSH'");
        target.tvWaitSH = (TextView) finder.castView(view, R.id.tvWaitSH, "field 'tvWaitSH'");
        view = finder.findRequiredView(source, R.id.tvWaitPJ, "field 'tvWaitPJ'");
        target.tvWaitPJ = (TextView) finder.castView(view, R.id.tvWaitPJ, "field 'tvWaitPJ'");
        view = finder.findRequiredView(source, R.id.exListView, "field 'exListView'");
        target.exListView = (ExpandableListView) finder.castView(view, R.id.exListView, "field 'exListView'");
        // This id comes from com.epoint.resource.R rather than the app's own R, matching the id
        // given in the activity's @BindView for mSwipeLayout.
        view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
        target.cursor = (ImageView) finder.castView(view, R.id.cursor, "field 'cursor'");
        view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
        target.ivNodata = (ImageView) finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass that clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ManagerOrderActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so the fields are never cleared
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the activity and marks this unbinder as used.
            target = null;
        }

        /**
         * Must clear exactly the fields that bind assigns, so any new binding has to be added in
         * both places.
         */
        protected void unbind(T target) {
            target.tvAll = null;
            target.tvWaitPay = null;
            target.tvWaitFH = null;
            target.tvWaitSH = null;
            target.tvWaitPJ = null;
            target.exListView = null;
            target.mSwipeLayout = null;
            target.cursor = null;
            target.ivNodata = null;
        }
    }
}
