/*
 * Lets the user pick an organization at one of two levels, chosen by two tabs, and then opens
 * FarmFeedBackActivity for it. onCreate reads supplydemandId, wires the list and tab listeners,
 * sizes the tab cursor and loads level "1". Tapping a tab changes level, slides the cursor,
 * restyles the labels and reloads. getParentOrg fills the shared data list from Task_ParentOrg.
 * Tapping an organization passes its orgId and the supplydemandId to FarmFeedBackActivity.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.RegisterOrgAdapter;
import com.cyberix.newframing.model.OrgModel;
import com.cyberix.newframing.task.Task_ParentOrg;

import java.util.ArrayList;
import java.util.List;

public class ChooseFeedBackOrg extends FrameBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	TextView tvTjzz;
	TextView tvSjzz;
	ListView listview;
	ImageView cursor;

	/**
	 * Forwarded unchanged to FarmFeedBackActivity; it is null if the launching intent lacks the
	 * extra.
	 */
	private String supplydemandId;

	private List<OrgModel> data = new ArrayList<OrgModel>();
	private RegisterOrgAdapter adapter;

	/**
	 * After InitImageView, bmpW is the cursor width and offset its slide distance; both equal half
	 * the screen width, for example 540 px on a 1080 px display.
	 */
	private int bmpW, offset = 0;
	/**
	 * Level sent to Task_ParentOrg: "1" while tvTjzz is selected and "2" while tvSjzz is selected;
	 * InitUI starts it at "1".
	 */
	private String level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.choose_feedback_org);
		getNbBar().setNBTitle("选择反馈组织");

		supplydemandId = getIntent().getStringExtra("supplydemandId");

		InitUI();
		// Sets offset, which onClick uses as the cursor's travel distance; until this runs, offset
		// is 0.
		InitImageView();
		getParentOrg();
	}

	private void InitUI() {
		level = "1";
		adapter = new RegisterOrgAdapter(this, data);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		tvSjzz.setOnClickListener(this);
		tvTjzz.setOnClickListener(this);
	}

	private void InitImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The two tabs split the width equally, so the cursor spans half the screen and is 5 px
		// high.
		bmpW = dm.widthPixels / 2;
		offset = bmpW;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				bmpW, 5);
		cursor.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		// Both labels are first reset to size 15 gray, and then only the tapped one is raised to
		// 16 and recolored.
		tvSjzz.setTextSize(15);
		tvSjzz.setTextColor(getResources().getColor(
				com.epoint.resource.R.color.gray));
		tvTjzz.setTextSize(15);
		tvTjzz.setTextColor(getResources().getColor(
				com.epoint.resource.R.color.gray));
		if (v == tvSjzz) {
			level = "2";
			// Slides the cursor from x 0 to offset under tvSjzz over 300 ms; setFillAfter keeps
			// the moved position drawn after the animation ends.
			Animation animation = new TranslateAnimation(0, offset, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
			tvSjzz.setTextSize(16);
			tvSjzz.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.daoqilan));
		} else if (v == tvTjzz) {
			level = "1";
			// The reverse slide, from offset back to 0 under tvTjzz.
			Animation animation = new TranslateAnimation(offset, 0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
			tvTjzz.setTextSize(16);
			tvTjzz.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.daoqilan));
		}
		// The list reloads on every tab tap, including a tap on the tab that is already selected.
		getParentOrg();
	}

	private void getParentOrg() {
		Task_ParentOrg parentOrg = new Task_ParentOrg();
		// The list depends on both the stored areaCode configuration value and the current level.
		parentOrg.areaCode = FrmDBService.getConfigValue("areaCode");
		parentOrg.level = level;
		parentOrg.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object result) {
				if (CommnAction.CheckReturn(result, getActivity())) {
					String resultInfo = CommnAction.getInfo(result);
					// Replacing rather than appending means that after a tab switch only the new
					// level's organizations are shown.
					data.clear();
					List<OrgModel> parentOrgList = new Gson().fromJson(
							resultInfo,
							new TypeToken<ArrayList<OrgModel>>() {

							}.getType());
					data.addAll(parentOrgList);
					adapter.notifyDataSetChanged();
				}
			}
		};
		parentOrg.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter was built on this same data list, so position is looked up there.
		OrgModel item = data.get(position);
		Intent intent = new Intent(ChooseFeedBackOrg.this,
				FarmFeedBackActivity.class);
		intent.putExtra("orgId", item.orgId);
		intent.putExtra("supplydemandId", supplydemandId);
		startActivity(intent);
	}

}
