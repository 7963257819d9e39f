/*
 * Looks up each view of the activity's layout by id and assigns it to the matching field of the
 * activity, then returns an Unbinder that later clears those same fields. bind runs one
 * find-then-cast pair per field, so a missing id or a view of the wrong class stops binding with
 * an error that names the field. The returned InnerUnbinder keeps the target until unbind is
 * called, and unbind may be called only once.
 */
package com.cyberix.newframing.actys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;

/**
 * The type bound lets this binder also fill a subclass of the activity. The fields it writes are
 * package-private, so this class has to stay in the activity's package.
 */
public class StatisticsNCDetailActivity$$ViewBinder<T extends StatisticsNCDetailActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder comes from an overridable factory, so a subclass binder can return its own
		// InnerUnbinder subclass that also clears extra fields.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails when no view with this id exists under source. The description
		// string is used only in that failure message.
		view = finder.findRequiredView(source, R.id.tvOrgName, "field 'tvOrgName'");
		// castView turns a mismatch between the layout's view class and the field type into a
		// failure that names the field, not a bare ClassCastException.
		target.tvOrgName = (TextView) finder.castView(view, R.id.tvOrgName, "field 'tvOrgName'");

		view = finder.findRequiredView(source, R.id.tvProducts, "field 'tvProducts'");
		target.tvProducts = (TextView) finder.castView(view, R.id.tvProducts, "field 'tvProducts'");

		view = finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'");
		target.tvScale = (TextView) finder.castView(view, R.id.tvScale, "field 'tvScale'");

		view = finder.findRequiredView(source, R.id.tvGqcs, "field 'tvGqcs'");
		target.tvGqcs = (TextView) finder.castView(view, R.id.tvGqcs, "field 'tvGqcs'");

		view = finder.findRequiredView(source, R.id.tvOrgAddress, "field 'tvOrgAddress'");
		target.tvOrgAddress = (TextView) finder.castView(view, R.id.tvOrgAddress, "field 'tvOrgAddress'");

		view = finder.findRequiredView(source, R.id.tvSjarea, "field 'tvSjarea'");
		target.tvSjarea = (TextView) finder.castView(view, R.id.tvSjarea, "field 'tvSjarea'");

		view = finder.findRequiredView(source, R.id.tvQjarea, "field 'tvQjarea'");
		target.tvQjarea = (TextView) finder.castView(view, R.id.tvQjarea, "field 'tvQjarea'");

		view = finder.findRequiredView(source, R.id.tvXjarea, "field 'tvXjarea'");
		target.tvXjarea = (TextView) finder.castView(view, R.id.tvXjarea, "field 'tvXjarea'");

		view = finder.findRequiredView(source, R.id.tvKindName, "field 'tvKindName'");
		target.tvKindName = (TextView) finder.castView(view, R.id.tvKindName, "field 'tvKindName'");

		view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
		target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");

		view = finder.findRequiredView(source, R.id.tvJYTime, "field 'tvJYTime'");
		target.tvJYTime = (TextView) finder.castView(view, R.id.tvJYTime, "field 'tvJYTime'");

		view = finder.findRequiredView(source, R.id.tvRecordCode, "field 'tvRecordCode'");
		target.tvRecordCode = (TextView) finder.castView(view, R.id.tvRecordCode, "field 'tvRecordCode'");

		view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
		target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");

		view = finder.findRequiredView(source, R.id.ivHeadImageView, "field 'ivHeadImageView'");
		// The layout element for this id must be a RoundedImageView or a subclass of it.
		target.ivHeadImageView = (RoundedImageView) finder.castView(view, R.id.ivHeadImageView, "field 'ivHeadImageView'");

		view = finder.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'");
		target.rlUserInfo = (RelativeLayout) finder.castView(view, R.id.rlUserInfo, "field 'rlUserInfo'");

		view = finder.findRequiredView(source, R.id.linPic, "field 'linPic'");
		target.linPic = (LinearLayout) finder.castView(view, R.id.linPic, "field 'linPic'");

		view = finder.findRequiredView(source, R.id.tvPicNum, "field 'tvPicNum'");
		target.tvPicNum = (TextView) finder.castView(view, R.id.tvPicNum, "field 'tvPicNum'");

		view = finder.findRequiredView(source, R.id.tvCountUser, "field 'tvCountUser'");
		target.tvCountUser = (TextView) finder.castView(view, R.id.tvCountUser, "field 'tvCountUser'");

		view = finder.findRequiredView(source, R.id.linCountPub, "field 'linCountPub'");
		target.linCountPub = (LinearLayout) finder.castView(view, R.id.linCountPub, "field 'linCountPub'");

		// The field named line is typed LinearLayout, so the layout element with this id must be a
		// LinearLayout.
		view = finder.findRequiredView(source, R.id.line, "field 'line'");
		target.line = (LinearLayout) finder.castView(view, R.id.line, "field 'line'");

		view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
		target.ivImg = (ImageView) finder.castView(view, R.id.ivImg, "field 'ivImg'");

		// The caller must keep this unbinder to release the view references later.
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * The class is static, so the unbinder holds no reference to the binder that created it.
	 */
	protected static class InnerUnbinder<T extends StatisticsNCDetailActivity> implements Unbinder {
		/**
		 * The field is not final so unbind can drop it. A null value marks bindings that are
		 * already cleared.
		 */
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call throws instead of doing nothing, so each binding is released exactly
			// once.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			// Fields are cleared before the target reference is dropped, because the hook needs
			// the target to reach them.
			unbind(target);
			target = null;
		}

		/**
		 * Every field assigned in bind is nulled here. Any field added to bind needs a matching
		 * line here, or the view stays referenced after unbinding.
		 */
		protected void unbind(T target) {

			target.tvOrgName = null;
			target.tvProducts = null;
			target.tvScale = null;
			target.tvGqcs = null;
			target.tvOrgAddress = null;
			target.tvSjarea = null;
			target.tvQjarea = null;
			target.tvXjarea = null;
			target.tvKindName = null;
			target.tvTime = null;
			target.tvJYTime = null;
			target.tvRecordCode = null;
			target.tvUserName = null;
			target.ivHeadImageView = null;
			target.rlUserInfo = null;
			target.linPic = null;
			target.tvPicNum = null;
			target.tvCountUser = null;
			target.linCountPub = null;
			target.line = null;
			target.ivImg = null;
		}
	}
}
