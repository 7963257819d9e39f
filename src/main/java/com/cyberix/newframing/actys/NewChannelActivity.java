/*
 * Shows a row of channel tabs above a ViewPager that holds one fragment per channel, with the
 * channels fetched by a server task. onCreate reads the starting page index, measures the screen
 * width and binds the views, then starts Task_GetChannel. The task's callback fills data and calls
 * InitGroup, which adds a fixed first channel, builds the fragments and adapter, builds the tabs
 * and selects the starting page. Tab j and page j share an index, so each tab drives the page at
 * its own position. The isclick field lets a tab tap change the page without the scroll callbacks
 * also recolouring the tabs.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellatra.frame.core.controls.EpointProgressDialog;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.util.ColorTrackView;
import com.cyberix.newframing.adapter.HomeVpAdapter;
import com.cyberix.newframing.frgs.NewFragment;
import com.cyberix.newframing.model.ChannelModel;
import com.cyberix.newframing.task.Task_GetChannel;

import java.util.ArrayList;
import java.util.List;

public class NewChannelActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Set by a tab tap and cleared when the pager's scroll state changes; while it is true,
	 * onPageScrolled and onPageSelected leave the tabs alone because the tap already set them.
	 */
	private boolean isclick = false;
	private List<ChannelModel> data = new ArrayList<ChannelModel>();
	private HorizontalScrollView home_scroll;
	private LinearLayout home_tab_ll, linSearchbar;
	private ViewPager home_vp;
	/**
	 * Screen width in pixels, used to centre a tab inside the horizontal scroll view.
	 */
	private int width;
	private HomeVpAdapter adapter;
	private ImageView ivBack;
	private EpointProgressDialog progressDialog;
	private List<Fragment> fragments;
	/** 判断默认选中哪个页面 */
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_channel_activity);
		// Index of the page and tab selected first; it defaults to 0, which is the channel
		// InitGroup inserts.
		flag = getIntent().getIntExtra("flag", 0);
		initWidth();
		initHomeViews();

		initTab();

	}

	private void initWidth() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		width = mDisplayMetrics.widthPixels;
	}

	private void initHomeViews() {
		home_tab_ll = (LinearLayout) findViewById(R.id.home_tab_ll);
		linSearchbar = (LinearLayout) findViewById(R.id.linSearchbar);
		linSearchbar.setOnClickListener(this);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(this);
		home_scroll = (HorizontalScrollView) findViewById(R.id.home_tab_scroll);
		home_vp = (ViewPager) findViewById(R.id.home_vp);

		// 预加载相邻页面的数量
		home_vp.setOffscreenPageLimit(1);
		home_vp.setOnPageChangeListener(this);

	}

	private void initTab() {
		showLoading();

		Task_GetChannel task = new Task_GetChannel();
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// The dialog closes before the result is checked, so it closes on failure too.
				hideLoading();
				// On a failed result nothing changes: data keeps its old contents and no tabs or
				// pages are built.
				if (CommnAction.CheckReturn(obj, NewChannelActivity.this)) {

					String info = CommnAction.getInfo(obj);
					// Clearing first stops a repeated callback from appending duplicates, since
					// InitGroup rebuilds everything from data.
					data.clear();
					List<ChannelModel> temp = new Gson().fromJson(info,
							new TypeToken<ArrayList<ChannelModel>>() {
							}.getType());
					data.addAll(temp);
					InitGroup();
				}
			}
		};
		task.start();

	}

	/**
	 * 初始时显示内容视图
	 */
	private void InitGroup() {

		ChannelModel model = new ChannelModel();
		model.channelname = "\u63a8\u8350";
		model.channelid = "";
		model.isparent = "";
		model.type = "";
		// A fixed channel with an empty id goes in at index 0, so every server channel moves one
		// place right; with 5 server channels there are 6 pages, and flag 2 selects the second
		// server channel.
		data.add(0, model);

		int count = data.size();

		fragments = new ArrayList<Fragment>();

		for (int i = 0; i < count; i++) {
			NewFragment mFragment = NewFragment.newInastance(data.get(i).channelid);
			fragments.add(mFragment);
		}
		adapter = new HomeVpAdapter(this.getSupportFragmentManager(), fragments);
		home_vp.setAdapter(adapter);
		// Tabs must exist before setCurrentItem, because onPageSelected reads the tab view at the
		// selected position.
		getTabViews();
		home_vp.setCurrentItem(flag);
	}

	private void getTabViews() {
		// Removing the old tabs keeps the child count equal to data.size(), which the index-based
		// click and scroll handlers rely on.
		home_tab_ll.removeAllViews();

		for (int i = 0; i < data.size(); i++) {
			ColorTrackView mTabView = new ColorTrackView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = dp2px(5);
			params.rightMargin = dp2px(5);
			mTabView.setLayoutParams(params);
			mTabView.setText(data.get(i).channelname);
			mTabView.setTextSize(dp2px(15));
			mTabView.setTextOriginColor(getResources().getColor(
					com.epoint.resource.R.color.black));
			mTabView.setTextChangeColor(getResources().getColor(
					com.epoint.resource.R.color.daoqilan));
			mTabView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped tab is found by identity among the children; its index becomes
					// the page, it is filled fully, and every other tab is emptied.
					for (int j = 0; j < home_tab_ll.getChildCount(); j++) {
						if (v == home_tab_ll.getChildAt(j)) {
							home_vp.setCurrentItem(j);
							isclick = true;
							((ColorTrackView) home_tab_ll.getChildAt(j))
									.setProgress(1);
							// 把点击的Item居中。
							// v.getLeft() TabItem距离父布局左边的距离。
							// v.getWidth() / 2) TabItem宽度的一半
							// width/2 手机屏幕一半。
							int scroll = home_tab_ll.getChildAt(j).getLeft()
									+ home_tab_ll.getChildAt(j).getWidth()
									/ 2 - width / 2;
							// Example: a tab at left 400 px and 200 px wide on a 1080 px screen
							// gives 400 + 100 - 540 = -40, and the scroll view clamps that to 0.
							home_scroll.smoothScrollTo(scroll, 0);

						} else {
							((ColorTrackView) home_tab_ll.getChildAt(j))
									.setProgress(0);
						}
					}
				}
			});
			// Only the tab at the starting index starts out filled.
			if (i == flag) {
				mTabView.setProgress(1);
			} else {
				mTabView.setProgress(0);
			}
			home_tab_ll.addView(mTabView);
		}
	}

	/**
	 * Converts dp to pixels with the display density and truncates; at density 2.0, dp2px(5)
	 * returns 10.
	 */
	public int dp2px(int dpVal) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpVal, getResources().getDisplayMetrics());

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Any scroll-state change ends tap mode, so later swipes recolour the tabs again.
		isclick = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// positionOffset is positive only partway through a move between position and position +
		// 1.
		if (!isclick && positionOffset > 0) {
			ColorTrackView mRight = (ColorTrackView) home_tab_ll.getChildAt(position);
			ColorTrackView mLeft = (ColorTrackView) home_tab_ll .getChildAt(position + 1);
			mRight.setDirection(1);
			mLeft.setDirection(0);
			// Colour shifts from the current tab to the next as the offset grows: at offset 0.3
			// the tab at position shows 0.7 and the next tab shows 0.3.
			mRight.setProgress(1 - positionOffset);
			mLeft.setProgress(positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// After a swipe, the selected tab is filled and centred with the same formula as the tap
		// handler.
		if (!isclick) {
			ColorTrackView tab = (ColorTrackView) home_tab_ll.getChildAt(position);
			tab.setProgress(1);
			int scroll = tab.getLeft() + tab.getWidth() / 2 - width / 2;
			home_scroll.smoothScrollTo(scroll, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		} else if (v == linSearchbar) {
			Intent intent = new Intent(this, SearchChannelActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 显示Loading...
	 */
	public void showLoading() {
		// Returns early while a dialog is showing, so repeated calls never stack dialogs.
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		}
		progressDialog = new EpointProgressDialog(NewChannelActivity.this);
		progressDialog.show();
	}

	/**
	 * 隐藏Loading
	 */
	public void hideLoading() {
		// Any exception thrown while dismissing is caught and ignored.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {

		}
	}

}
