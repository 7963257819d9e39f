/*
 * Assigns the activity's swipe layout, list view and no-data image from views found by ID in the
 * given source, and returns an unbinder that sets those same three fields back to null. The fields
 * can only be used after bind has run. The returned unbinder works once: a second unbind call
 * throws.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.epoint.resource.R;

public class FarmSHServiceActivity$$ViewBinder<T extends FarmSHServiceActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup passes a quoted field description, which ButterKnife puts in its failure
        // message if the ID is not present in the source.
        target.mSwipeLayout = finder.castView((View) finder
                .findRequiredView(source, R.id.swipeRefreshLayout,
                        "field 'mSwipeLayout'"), R.id.swipeRefreshLayout,
                "field 'mSwipeLayout'");
        target.listView = finder.castView(
                (View) finder.findRequiredView(source, com.cyberix.framing.R.id.listview,
                        "field 'listView'"), com.cyberix.framing.R.id.listview, "field 'listView'");
        target.ivNodata = finder.castView(
                (View) finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata,
                        "field 'ivNodata'"), com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
        return unbinder;
    }

    /**
     * This is a protected hook, so a subclass binder can return its own InnerUnbinder that clears
     * more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FarmSHServiceActivity>
            implements Unbinder {
        /**
         * The target is non-null while the bindings are live. It becomes null after the first
         * unbind, which marks the unbinder as used up.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears exactly the fields that bind assigns, so the two methods must be changed
         * together.
         */
        protected void unbind(T target) {
            target.mSwipeLayout = null;
            target.listView = null;
            target.ivNodata = null;
        }
    }
}
