/*
 * Wires the publish-list activity's view fields to its layout and later releases them. bind looks
 * up seven required views in the given source, casts each to the field's declared type and assigns
 * it to the target. It then returns an InnerUnbinder that keeps the same target. Calling unbind on
 * that object nulls those seven fields and forgets the target, so the unbinder can be used once
 * only. The activity's own setup code reads these fields, so bind has to run before it.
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

import com.epoint.resource.R;

public class MyPublishListActivity$$ViewBinder<T extends MyPublishListActivity> implements ViewBinder<T> {
    /**
     * Each view goes through findRequiredView and then castView, so a missing id or a wrong view
     * type fails during binding instead of leaving a null or mistyped field; the quoted string
     * names the field in that error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // swipeRefreshLayout resolves through the imported com.epoint.resource.R. Every other id
        // comes from com.cyberix.framing.R.
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, com.cyberix.framing.R.id.listview, "field 'listView'");
        target.listView = (ListView) finder.castView(view, com.cyberix.framing.R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, com.cyberix.framing.R.id.linZF, "field 'linZF'");
        target.linZF = (LinearLayout) finder.castView(view, com.cyberix.framing.R.id.linZF, "field 'linZF'");
        view = finder.findRequiredView(source, com.cyberix.framing.R.id.linNOZF, "field 'linNOZF'");
        target.linNOZF = (LinearLayout) finder.castView(view, com.cyberix.framing.R.id.linNOZF, "field 'linNOZF'");
        view = finder.findRequiredView(source, com.cyberix.framing.R.id.tvPub, "field 'tvPub'");
        target.tvPub = (TextView) finder.castView(view, com.cyberix.framing.R.id.tvPub, "field 'tvPub'");
        view = finder.findRequiredView(source, com.cyberix.framing.R.id.cursor, "field 'cursor'");
        target.cursor = (ImageView) finder.castView(view, com.cyberix.framing.R.id.cursor, "field 'cursor'");
        view = finder.findRequiredView(source, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
        target.ivNodata = (ImageView) finder.castView(view, com.cyberix.framing.R.id.ivNodata, "field 'ivNodata'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subclass, which may reset
     * extra fields by overriding unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyPublishListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
          this.target = target;
        }

        /**
         * The target is cleared only after the field reset, so a second call hits the null check
         * and throws instead of quietly running again.
         */
        @Override public final void unbind() {
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          unbind(target);
          target = null;
        }

        /**
         * Resets exactly the seven fields that bind assigns, so the activity stops holding
         * references to these views.
         */
        protected void unbind(T target) {
            target.mSwipeLayout = null;
            target.listView = null;
            target.linZF = null;
            target.linNOZF = null;
            target.tvPub = null;
            target.cursor = null;
            target.ivNodata = null;
        }
    }
}
