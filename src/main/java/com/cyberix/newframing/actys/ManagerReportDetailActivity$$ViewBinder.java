/*
 * Binds five views of ManagerReportDetailActivity onto its fields: the title text, the
 * swipe-refresh container, the list, the empty-state image and the title row. bind looks up each
 * view by id, casts it to the field's type, and returns an unbinder that sets all five back to
 * null.
 */
package com.cyberix.newframing.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyberix.framing.R;

public class ManagerReportDetailActivity$$ViewBinder<T extends ManagerReportDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ManagerReportDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if an id is not in source, so the layout must contain all five
        // views. The string names the field in that error.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        // This id comes from com.epoint.resource.R rather than the app's R, and it differs from
        // the field name mSwipeLayout. That is why the description string gives the field name.
        view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
        target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
        view = finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'");
        target.linTitle = finder.castView(view, R.id.linTitle, "field 'linTitle'");
        return unbinder;
    }

    protected ManagerReportDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ManagerReportDetailActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ManagerReportDetailActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Once unbind has run, target is null, so a second call throws here instead of
            // clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This clears the same five fields that bind set. It is protected so a subclass unbinder
         * can clear more.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.mSwipeLayout = null;
            target.listView = null;
            target.ivNodata = null;
            target.linTitle = null;

        }
    }
}
