/*
 * Lists the harvest records of the organisation passed in the "orgId" extra, using
 * Task_LoadHarvest. The reply is decoded into a list shared with the adapter, and either the list
 * or a no-data image is shown. The list reloads in onResume, which runs after onCreate, so it
 * loads on first display and again whenever the screen returns. A "新增" button and tapping a row
 * both open AddProductionActivity: the button passes orgId, and a row passes the whole record.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ProductionListAdapter;
import com.cyberix.newframing.model.HarvestModel;
import com.cyberix.newframing.task.Task_LoadHarvest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表查询
 */
public class ProductionListActivity extends FrameBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ListView listview;
	ImageView ivNodata;
	private ProductionListAdapter adapter;
	private String orgId;
	/**
	 * The adapter receives this instance, and the callback clears and refills it in place.
	 */
	private List<HarvestModel> data = new ArrayList<HarvestModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);
		getNbBar().setNBTitle("生产经营信息");

		initUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadHarvest();
	}

	private void loadHarvest() {
		Task_LoadHarvest task = new Task_LoadHarvest();
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object pager) {
				if (CommnAction.CheckReturn(pager, getActivity())) {
					data.clear();
					// The payload from getInfo is parsed directly as a JSON array of HarvestModel;
					// a reply with three elements gives three rows.
					String info = CommnAction.getInfo(pager);
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<HarvestModel>>() {
					}.getType();
					List<HarvestModel> temp = gson.fromJson(info, type);
					data.addAll(temp);
					// An empty array shows ivNodata and hides the list.
					if (data.size() > 0) {
						listview.setVisibility(View.VISIBLE);
						ivNodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						listview.setVisibility(View.GONE);
						ivNodata.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		task.start();
	}

	private void initUI() {
		orgId = getIntent().getStringExtra("orgId");
		// orgId is required, because equals is called on it. The add button is enabled only when
		// the viewed organisation equals the configured organizationId.
		if (orgId.equals(FrmDBService.getConfigValue("organizationId"))) {
			getNbBar().nbRightText.setText("新增");
			getNbBar().nbRightText.setTextColor(getResources().getColor(
					com.epoint.resource.R.color.daoqilan));
			getNbBar().nbRightText.setOnClickListener(this);
		}
		adapter = new ProductionListAdapter(ProductionListActivity.this, data);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the right-hand title text is handled, and it has this listener only when the
		// organisation matched in initUI.
		if (v == getNbBar().nbRightText) {
			Intent intent = new Intent(ProductionListActivity.this,
					AddProductionActivity.class);
			intent.putExtra("orgId", orgId);
			startActivity(intent);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		HarvestModel model = data.get(position);
		Intent intent = new Intent(ProductionListActivity.this,
				AddProductionActivity.class);
		// The record travels as an intent extra, so HarvestModel must be a type that putExtra
		// accepts, such as Serializable or Parcelable.
		intent.putExtra("harvestModel", model);
		startActivity(intent);
	}

}
