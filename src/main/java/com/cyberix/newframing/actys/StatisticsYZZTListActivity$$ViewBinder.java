/*
 * Binds eleven views of a StatisticsYZZTListActivity layout to the activity's fields and returns
 * an Unbinder that clears them again. bind looks up each required view in source by id through the
 * Finder, casts it to the field's type and assigns it. InnerUnbinder keeps the target until unbind
 * is called, then nulls the same eleven fields. bind must run before the activity touches any of
 * these fields.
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
import com.cyberix.newframing.component.NiceSpinner;

public class StatisticsYZZTListActivity$$ViewBinder<T extends StatisticsYZZTListActivity>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created before any lookup, and it is returned only after all eleven
		// fields are assigned.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The description string passed with each id names the field in the error that
		// findRequiredView raises when the layout lacks that id.
		view = finder.findRequiredView(source, R.id.linTitle, "field 'linTitle'");
		target.linTitle = finder.castView(view, R.id.linTitle, "field 'linTitle'");
		view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
		target.ivTitle = finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
		view = finder.findRequiredView(source, R.id.linScale, "field 'linScale'");
		target.linScale = finder.castView(view, R.id.linScale, "field 'linScale'");
		view = finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'");
		target.tvScale = finder.castView(view, R.id.tvScale, "field 'tvScale'");
		view = finder.findRequiredView(source, R.id.ivScale, "field 'ivScale'");
		target.ivScale = finder.castView(view, R.id.ivScale, "field 'ivScale'");
		view = finder.findRequiredView(source, R.id.spType, "field 'spType'");
		target.spType = finder.castView(view, R.id.spType, "field 'spType'");
		// The swipe layout's id comes from a different R class than the other ids, so the inflated
		// layout must use the id from that class.
		view = finder.findRequiredView(source, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
		target.mSwipeLayout = finder.castView(view, com.epoint.resource.R.id.swipeRefreshLayout, "field 'mSwipeLayout'");
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
		target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
		view = finder.findRequiredView(source, R.id.ivNodata, "field 'ivNodata'");
		target.ivNodata = finder.castView(view, R.id.ivNodata, "field 'ivNodata'");
		return unbinder;
	}

	/**
	 * Subclasses can override this to supply their own InnerUnbinder subclass.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Holds the bound target until unbind runs, so the views can be released once.
	 */
	protected static class InnerUnbinder<T extends StatisticsYZZTListActivity>
			implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// The target is nulled after the first unbind, so a second call throws instead of
			// clearing the fields again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Nulls every field that bind assigned, so the activity no longer references the views.
		 */
		protected void unbind(T target) {
			target.linTitle = null;
			target.tvTitle = null;
			target.ivTitle = null;
			target.linScale = null;
			target.tvScale = null;
			target.ivScale = null;
			target.spType = null;
			target.mSwipeLayout = null;
			target.listview = null;
			target.tvTotal = null;
			target.ivNodata = null;
		}
	}
}
