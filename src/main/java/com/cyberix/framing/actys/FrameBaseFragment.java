package com.cyberix.framing.actys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pellatra.frame.core.app.BaseNavigationBar;
import com.pellatra.frame.core.controls.EpointProgressDialog;
import com.pellatra.frame.core.res.ResManager;
import com.cyberix.frame.action.theme.ThemeConfig;
import com.cyberix.newframing.frgs.FarmMainTabbarFragment;

/**
 * Base of the app's content fragments, laid out like a FrameBaseActivity screen: the view made in
 * onCreateView holds the navigation bar (frm_base_navigationbar, styled by ThemeConfig) above an
 * empty content area, and setLayout fills the content area, so subclasses call setLayout (and
 * getNbBar) from onActivityCreated and then look their views up with findViewById.
 * onVisible/onInVisible follow show/hide, as the main tab bar switches its tabs with them.
 */
public class FrameBaseFragment extends Fragment {

	/**
	 * The main tab bar that is on screen. FarmMainTabbarFragment sets it when it makes its view,
	 * so MainActivity can open the tab an Intent names.
	 */
	public static FarmMainTabbarFragment farmtabbarFragment;

	private BaseNavigationBar nbBar;
	private FrameLayout contentView;
	private EpointProgressDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		View bar = inflater.inflate(ResManager.getLayoutInt("frm_base_navigationbar"), root, false);
		root.addView(bar);
		contentView = new FrameLayout(getActivity());
		root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		nbBar = new BaseNavigationBar(bar);
		nbBar.nbBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		ThemeConfig.setDefaultViewConfig(nbBar, getActivity());
		return root;
	}

	/**
	 * Puts the layout into the content area under the navigation bar, replacing what was there.
	 */
	public void setLayout(int layoutId) {
		contentView.removeAllViews();
		LayoutInflater.from(getActivity()).inflate(layoutId, contentView, true);
	}

	public BaseNavigationBar getNbBar() {
		return nbBar;
	}

	/**
	 * Looks a view up in this fragment's view (after onCreateView).
	 */
	public View findViewById(int id) {
		return getView().findViewById(id);
	}

	/**
	 * Shows the loading dialog unless it is already up or the screen is closing.
	 */
	public void showLoading() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new EpointProgressDialog(getActivity());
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

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onInVisible();
		} else {
			onVisible();
		}
	}

	/**
	 * The fragment was shown again after being hidden (for example its tab was chosen).
	 */
	public void onVisible() {
	}

	/**
	 * The fragment was hidden (for example another tab was chosen).
	 */
	public void onInVisible() {
	}

	@Override
	public void onDestroyView() {
		hideLoading();
		super.onDestroyView();
	}
}
