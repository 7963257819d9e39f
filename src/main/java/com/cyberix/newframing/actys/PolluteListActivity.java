/*
 * Shows the pollution items of one organisation, with the title chosen by the "tag" extra. It
 * fetches rows through Task_LoadClean, reads them from the "xm" array of the reply and fills a
 * list shared with the adapter. Either the list or a no-data image is shown, and tapping a row
 * opens EditPolluteActivity for that item. Loading runs in onCreate and again in every onResume,
 * so the list is fetched again after returning from the edit screen.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.PolluetListAdapter;
import com.cyberix.newframing.model.PolluteModel;
import com.cyberix.newframing.task.Task_LoadClean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PolluteListActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Assigned by PolluteListActivity$$ViewBinder; initUI and the refresh callback use both, so
	 * binding must have happened before initUI runs.
	 */
	ListView listview;
	ImageView ivNodata;

	private String tag;
	private String orgId;
	/**
	 * This same list instance goes to the adapter, and the callback clears and refills it in place
	 * before calling notifyDataSetChanged.
	 */
	private List<PolluteModel> data = new ArrayList<>();
	private PolluetListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);

		initUI();
		loadClean();
	}

	private void initUI() {
		tag = getIntent().getStringExtra("tag");
		orgId = getIntent().getStringExtra("orgId");
		// Tags "0" to "3" each pick a title; any other or missing tag leaves the title unset. The
		// tag is also handed to the adapter.
		if ("0".equals(tag)) {
			getNbBar().setNBTitle("环保公示牌");
		} else if ("1".equals(tag)) {
			getNbBar().setNBTitle("污水处理");

		} else if ("2".equals(tag)) {
			getNbBar().setNBTitle("清粪工艺");
		} else if ("3".equals(tag)) {
			getNbBar().setNBTitle("粪便处理");
		}

		adapter = new PolluetListAdapter(PolluteListActivity.this, data,tag);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadClean();
	}

	private void loadClean() {
		showLoading();
		Task_LoadClean task = new Task_LoadClean();
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object pager) {
				hideLoading();
				// When CheckReturn rejects the reply, the previous rows and the visibility of both
				// views stay as they were.
				if (CommnAction.CheckReturn(pager, getActivity())) {
					data.clear();
					String info = pager.toString();
					JsonParser parser = new JsonParser();
					JsonElement obj = parser.parse(info);
					JsonObject json = obj.getAsJsonObject();
					// The reply must be a JSON object whose "xm" member is an array; for example,
					// {"xm":[{...},{...}]} yields two PolluteModel rows.
					JsonElement jsonjs = json.get("xm");
					JsonArray array = jsonjs.getAsJsonArray();
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<PolluteModel>>() {
					}.getType();
					List<PolluteModel> temp = gson.fromJson(array.toString(),
							type);

					data.addAll(temp);
					// An empty array hides the list and shows ivNodata instead.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position indexes data directly. The item's type and stockId and the current
		// orgId are forwarded to the edit screen.
		PolluteModel model = data.get(position);
		Intent intent = new Intent(PolluteListActivity.this,
				EditPolluteActivity.class);
		intent.putExtra("typeName", model.type);
		intent.putExtra("stockId", model.stockId);
		intent.putExtra("orgId", orgId);
		startActivity(intent);
	}

}
