/*
 * Lists the areas that Task_GetRegistArea returns for the given areacode, and returns the tapped
 * AreaModel to the caller as "area" with RESULT_OK. When the flag extra is "1", an entry with an
 * empty areaCode and the name 不限 is put first. This gives the caller a no-restriction choice. Both
 * extras are read once in onCreate, before the request starts.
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
import com.cyberix.newframing.adapter.RegisterAreaAdapter;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.task.Task_GetRegistArea;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {
	ListView listview;
	private RegisterAreaAdapter adapter;
	private List<AreaModel> data = new ArrayList<AreaModel>();
	private String areacode;
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);
		getNbBar().setNBTitle("选择地区");
		// Without the extra, areacode stays null and is sent as the request's code unchanged.
		if (getIntent().hasExtra("areacode")) {
			areacode = getIntent().getStringExtra("areacode");
		}
		flag = getIntent().getStringExtra("flag");
		InitUI();
		GetArea();
	}

	private void InitUI() {
		adapter = new RegisterAreaAdapter(this, data);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	private void GetArea() {
		showLoading();
		Task_GetRegistArea taskService = new Task_GetRegistArea();
		taskService.code = areacode;
		taskService.nobj = "1";
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					String info = CommnAction.getInfo(obj);
					data.clear();
					// The previous rows were cleared just above, so each response fully replaces
					// the list.
					List<AreaModel> list = new Gson().fromJson(info,
							new TypeToken<ArrayList<AreaModel>>() {
							}.getType());
					data.addAll(list);
					// The extra entry is inserted at index 0 after the server rows are added. With
					// three server rows, the extra entry sits at position 0 and the server rows at
					// positions 1 to 3.
					if ("1".equals(flag)) {
						AreaModel areaModel = new AreaModel();
						areaModel.areaCode = "";
						areaModel.areaName = "不限";
						data.add(0, areaModel);
					}
					adapter.notifyDataSetChanged();
				}
			}
		};
		taskService.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts the inserted first entry when flag is "1", so data.get maps straight to
		// the tapped row.
		AreaModel model = data.get(position);
		Intent intent = new Intent();
		intent.putExtra("area", model);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
