/*
 * Binds PageOwnerReportListActivity's list view, swipe-refresh layout and no-data image to its
 * fields through ButterKnife. bind looks each view up by id within source, casts it to the field's
 * type and returns an InnerUnbinder. That unbinder holds the activity until unbind clears all
 * three fields.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class PageOwnerReportListActivity$$ViewBinder<T extends PageOwnerReportListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        // Unlike the other two ids, the swipe layout's id comes from a separate resource class.
        view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
        target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
        return unbinder;
    }

    /**
     * Subclasses may override this to supply an unbinder that clears fields beyond these three.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends PageOwnerReportListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is dropped after the first unbind, so a repeated call throws rather than
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.listView = null;
            target.mSwipeLayout = null;
            target.ivNodata = null;
        }
    }
}
