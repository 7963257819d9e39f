package com.pellatra.frame.core.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.controls.EpointProgressDialog;
import com.pellatra.frame.core.res.ResManager;

import butterknife.ButterKnife;

/**
 * Base of every screen. setLayout puts the screen's layout under the navigation bar, lets the
 * subclass style the bar (initNB) and then binds the screen's fields through ButterKnife.
 */
public class BaseActivity extends FragmentActivity {

	private BaseNavigationBar nbBar;
	private FrameLayout contentView;
	private LinearLayout statusView;
	private EpointProgressDialog loadingDialog;

	/**
	 * Makes the content view: the navigation bar (frm_base_navigationbar) on top and the given
	 * layout filling the rest, then ButterKnife binds the fields (a screen whose binder needs a
	 * view the layout lacks fails here).
	 */
	public void setLayout(int layoutId) {
		View root = makeBar();
		contentView.removeAllViews();
		statusView = null;
		getLayoutInflater().inflate(layoutId, contentView, true);
		setContentView(root);
		ButterKnife.bind(this);
	}

	/**
	 * The bar and the frame under it, made once (screens may use the bar before setLayout). The
	 * bar's back icon calls onNBBack(); its right icon and right text call onNBRight(); initNB()
	 * styles it.
	 */
	private View makeBar() {
		if (nbBar != null) {
			return (View) contentView.getParent();
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		View bar = getLayoutInflater().inflate(ResManager.getLayoutInt("frm_base_navigationbar"), root, false);
		root.addView(bar);
		contentView = new FrameLayout(this);
		root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		nbBar = new BaseNavigationBar(bar);
		nbBar.nbBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNBBack();
			}
		});
		View.OnClickListener right = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNBRight();
			}
		};
		nbBar.nbRight.setOnClickListener(right);
		nbBar.nbRightText.setOnClickListener(right);

		initNB();
		return root;
	}

	/**
	 * Styles the navigation bar after setLayout made it. Nothing by default.
	 */
	public void initNB() {
	}

	public BaseNavigationBar getNbBar() {
		makeBar();
		return nbBar;
	}

	/**
	 * The bar's back icon was tapped.
	 */
	public void onNBBack() {
		finish();
	}

	/**
	 * The bar's right icon or right text was tapped. Nothing by default.
	 */
	public void onNBRight() {
	}

	public BaseActivity getActivity() {
		return this;
	}

	public Context getContext() {
		return this;
	}

	/**
	 * Shows the loading dialog unless it is already up or the screen is closing.
	 */
	public void showLoading() {
		if (isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new EpointProgressDialog(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Covers the content area with an icon and a message, such as a network failure.
	 */
	public void showStatus(int iconResId, String message) {
		if (contentView == null) {
			return;
		}
		if (statusView == null) {
			statusView = new LinearLayout(this);
			statusView.setOrientation(LinearLayout.VERTICAL);
			statusView.setGravity(Gravity.CENTER);
			statusView.setBackgroundColor(0xFFFFFFFF);
			statusView.setClickable(true);
			ImageView icon = new ImageView(this);
			statusView.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView text = new TextView(this);
			text.setTextColor(0xFF888888);
			text.setGravity(Gravity.CENTER);
			statusView.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			contentView.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		((ImageView) statusView.getChildAt(0)).setImageResource(iconResId);
		((TextView) statusView.getChildAt(1)).setText(message);
		statusView.setVisibility(View.VISIBLE);
		statusView.bringToFront();
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		super.onDestroy();
	}
}
