/*
 * Builds a four-tab bottom bar and switches the content fragments in the frgContent container to
 * match the selected tab. onCreateView inflates the layout and adds one tab item view per icon
 * model. It registers this fragment as the tab listener, selects tab 0, and stores itself in two
 * static fields so other code can reach it. setItem hides every visible fragment in the static
 * fragments array, then shows or adds the chosen one, tagged by its class name.
 * tabbarItemClickListener finds fragments by that same tag to show the chosen one and hide the
 * rest.
 */
package com.cyberix.newframing.frgs;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pellatra.frame.core.controls.FrmTabbar;
import com.pellatra.frame.core.controls.model.FrmTabIconModel;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseFragment;

public class FarmMainTabbarFragment extends Fragment implements
		FrmTabbar.FrmTabbarListener {

	FrmTabbar tabbar;
	/**
	 * Label plus off/on icon pair per tab. The same index selects both the icon here and the
	 * content fragment in fragments, so both arrays must stay in the same order.
	 */
	private FrmTabIconModel[] tabModels = {
			new FrmTabIconModel("首页", R.drawable.main_bottom_main_off,
					R.drawable.main_bottom_main_on),
			new FrmTabIconModel("服务", R.drawable.main_bottom_xujia_off,
					R.drawable.main_bottom_xujia_on),
			new FrmTabIconModel("供求", R.drawable.main_bottom_search_off,
					R.drawable.main_bottom_search_on),
			new FrmTabIconModel("管理", R.drawable.main_bottom_user_off,
					R.drawable.main_bottom_user_on) };

	public static FarmMainTabbarFragment mainTabbarFragment;

	public FarmMainTabbarFragment() {

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainTabbarFragment = this;
		View view = inflater.inflate(com.epoint.resource.R.layout.frm_maintabbarlayout, null);
		// A weight of 1f on every item makes the four tabs share the bar's width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT, 1f);
		LinearLayout ll = (LinearLayout) view.findViewById(com.epoint.resource.R.id.llTabbar);
		// One tab item view for each of the four entries in tabModels.
		ll.addView(inflater.inflate(com.epoint.resource.R.layout.frm_tabitem, null), params);
		ll.addView(inflater.inflate(com.epoint.resource.R.layout.frm_tabitem, null), params);
		ll.addView(inflater.inflate(com.epoint.resource.R.layout.frm_tabitem, null), params);
		ll.addView(inflater.inflate(com.epoint.resource.R.layout.frm_tabitem, null), params);
		tabbar = new FrmTabbar(ll, tabModels);
		tabbar.setSelectedColor(getResources().getColor(R.color.tab_bg));
		tabbar.setTabbarListener(this);
		tabbar.create();
		// Selects the first tab and puts its fragment on screen as soon as the view exists.
		setItem(0);
		FrameBaseFragment.farmtabbarFragment = this;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void changeTips(int i, String msg) {
		tabbar.setItemTipsValue(i, msg);
	}

	public void setItem(int i) {
		tabbar.changeSelectedIcon(i);
		FragmentTransaction fts = getFragmentManager().beginTransaction();
		// Hides every visible fragment first, so at most the chosen one is left showing after the
		// commit.
		for (Fragment fry : fragments) {
			if (fry.isVisible()) {
				fts.hide(fry);
			}
		}
		if (fragments[i].isAdded()) {
			fts.show(fragments[i]);
		} else {
			// Tags the fragment with its class name, which is the tag tabbarItemClickListener
			// later looks up.
			fts.add(com.epoint.resource.R.id.frgContent, fragments[i], fragments[i].getClass()
					.getName());
		}
		fts.commit();
	}

	/**
	 * Static, so the same four fragment instances are shared by every instance of this class.
	 */
	public static Fragment[] fragments = new Fragment[] { new FarmMainAppFragment(),
			new FarmServiceFragment(), new FarmRequireFragment(),
			new FarmManagerFragment() };

	@Override
	public void tabbarItemClickListener(int i) {
		Fragment fragment = getFragmentManager().findFragmentByTag(
				fragments[i].getClass().getName());
		// A null result means the fragment was never added, so setItem adds it; otherwise it is
		// only shown.
		if (fragment == null) {
			setItem(i);
		} else {
			FragmentTransaction fts = getFragmentManager().beginTransaction();
			fts.show(fragment);
			fts.commit();
		}
		// Each other fragment that has been added is hidden, each in its own transaction.
		for (int j = 0; j < fragments.length; j++) {
			if (j != i) {
				Fragment fragmentOff = getFragmentManager().findFragmentByTag(
						fragments[j].getClass().getName());
				if (fragmentOff != null) {
					FragmentTransaction ftso = getFragmentManager()
							.beginTransaction();
					ftso.hide(fragmentOff);
					ftso.commit();
				}
			}
		}
	}
}
