/*
 * Lets the user pick a delivery address from the list fetched by Task_GetListAddress, and returns
 * it to the caller as "addressModel" with RESULT_OK. The list reloads in every onResume, so
 * changes made in MyAddressListActivity, opened from the right nav text, appear on return. The
 * incoming addressId is only handed to the adapter. Backing out with an empty list sets result
 * code 1 before finishing.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ChooseAddressAdapter;
import com.cyberix.newframing.model.AddressModel;
import com.cyberix.newframing.task.Task_GetListAddress;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends FrameBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	ListView lvAddress;
	private ChooseAddressAdapter adapter;
	private List<AddressModel> data = new ArrayList<AddressModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.myaddress_list_activity);
		getNbBar().setNBTitle("选择收货地址");
		getNbBar().nbRightText.setText("管理");
		getNbBar().nbRightText.setOnClickListener(this);
		// addressId is null when the caller passes no such extra.
		String addressId = getIntent().getStringExtra("addressId");
		adapter = new ChooseAddressAdapter(this, data, addressId);
		lvAddress.setAdapter(adapter);
		lvAddress.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate covers both the first display and every return
		// from the management screen.
		GetListAddress();
	}

	private void GetListAddress() {
		Task_GetListAddress taskService = new Task_GetListAddress();
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					// The list the adapter holds is cleared and refilled in place, then the
					// adapter is told to redraw.
					data.clear();
					List<AddressModel> list = new Gson().fromJson(info,
							new TypeToken<ArrayList<AddressModel>>() {
							}.getType());
					data.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}
		};
		taskService.start();
	}

	@Override
	public void onClick(View v) {
		if (v == getNbBar().nbRightText) {
			startActivity(new Intent(this, MyAddressListActivity.class));
		}
	}

	@Override
	public void onNBBack() {
		// Result code 1 is set only when there are no addresses; otherwise no result is set and
		// the caller receives the default cancelled result.
		if(data.size()<=0){
			setResult(1);
		}
		finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes data directly, and that model is returned as the selection.
		AddressModel model = data.get(position);
		Intent intent = new Intent();
		intent.putExtra("addressModel", model);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	
}
