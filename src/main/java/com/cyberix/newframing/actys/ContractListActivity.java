/*
 * Lists the contracts for the organization passed in as orgId and opens a contract's detail screen
 * when a row is tapped. onCreate sets the title and the nav bar's right add button, which is
 * hidden when the config value "type" is "1"; InitUI then ties the adapter to the data list. Each
 * onResume runs Task_ListLand, whose callback replaces data with the Gson-parsed reply and
 * switches between the list and the no-data image. A row tap passes that row's landId to
 * ContractDetailActivity.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ContractListAdapter;
import com.cyberix.newframing.model.ContractListModel;
import com.cyberix.newframing.task.Task_ListLand;

import java.util.ArrayList;
import java.util.List;

public class ContractListActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {
	private ContractListAdapter adapter;
	private List<ContractListModel> data = new ArrayList<>();
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.ivNodata)
	ImageView ivNodata;
	private String orgId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);
		getNbBar().setNBTitle("合同列表");
		getNbBar().nbRight.setImageResource(R.drawable.farm_pub);
		if ("1".equals(FrmDBService.getConfigValue("type"))) {
			getNbBar().nbRight.setVisibility(View.GONE);
		} else {
			getNbBar().nbRight.setVisibility(View.VISIBLE);
		}
		// orgId is read before the first onResume, which is when the list task sends it.
		orgId = getIntent().getStringExtra("orgId");
		InitUI();
	}

	private void InitUI() {
		adapter = new ContractListAdapter(this, data);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up contracts added in AddContractActivity or deleted
		// from the detail screen.
		listLand();
	}

	public void onNBRight() {
		super.onNBRight();
		startActivity(new Intent(this, AddContractActivity.class));
	}

	private void listLand() {
		Task_ListLand task = new Task_ListLand();
		task.orgId = orgId;
		task.refreshHandler = new BaseRequestor.RefreshHandler() {
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// data is cleared only after CheckReturn accepts the reply, so a rejected
					// reload keeps the previous rows.
					data.clear();
					String info = CommnAction.getInfo(obj);
					Gson gson = new Gson();
					List<ContractListModel> contracts = gson.fromJson(info,
							new TypeToken<ArrayList<ContractListModel>>() {
							}.getType());
					data.addAll(contracts);
					// An empty array hides the list and shows ivNodata in its place.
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

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used as an index into data, the same list that was handed to the adapter.
		ContractListModel model = data.get(position);
		Intent intent = new Intent(this, ContractDetailActivity.class);
		intent.putExtra("landId", model.landId);
		startActivity(intent);
	}

}
