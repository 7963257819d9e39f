/*
 * Lists the departments of one organization and returns the tapped department to the caller as the
 * activity result. onCreate reads orgId and orgName from the intent and shows orgName as the
 * title. It then attaches ContactDeptAdapter to the shared deptData list and starts
 * Task_ListDepartment for orgId. The callback replaces deptData with the parsed DepartmentModel
 * list and refreshes the adapter. A tap sets RESULT_OK with that department and finishes the
 * screen.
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
import com.cyberix.newframing.adapter.ContactDeptAdapter;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.task.Task_ListDepartment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部门
 * 
 */
public class ChooseDeptActivity extends FrameBaseActivity implements
		AdapterView.OnItemClickListener {

	private String orgId;
	private String orgName;

	ListView listView;
	private List<DepartmentModel> deptData = new ArrayList<DepartmentModel>();
	private ContactDeptAdapter deptAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.farm_listview);

		orgId = getIntent().getStringExtra("orgId");
		orgName = getIntent().getStringExtra("orgName");
		getNbBar().setNBTitle(orgName);
		// The adapter is constructed with deptData itself, so the callback's clear and addAll
		// change what it shows once notifyDataSetChanged is called.
		deptAdapter = new ContactDeptAdapter(this, deptData);
		listView.setAdapter(deptAdapter);
		listView.setOnItemClickListener(this);
		getDeptList();
	}

	private void getDeptList() {
		showLoading();
		Task_ListDepartment departmentTask = new Task_ListDepartment();
		// orgId is passed through from the intent as is; it is null if the caller omitted the
		// extra.
		departmentTask.orgId = orgId;
		departmentTask.refreshHandler = new BaseRequestor.RefreshHandler() {

			@Override
			public void refresh(Object result) {
				hideLoading();
				// On a failed check deptData keeps its earlier contents, but the loading indicator
				// has already been hidden above.
				if (CommnAction.CheckReturn(result, getActivity())) {
					String resultInfo = CommnAction.getInfo(result);
					deptData.clear();
					List<DepartmentModel> deptList = new Gson().fromJson(
							resultInfo,
							new TypeToken<ArrayList<DepartmentModel>>() {
							}.getType());
					// Clear followed by addAll replaces the list rather than appending to it.
					deptData.addAll(deptList);
					deptAdapter.notifyDataSetChanged();
				}
			}
		};
		departmentTask.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DepartmentModel item = deptData.get(position);
		Intent result = new Intent();
		// The whole DepartmentModel goes back under the key dept, so the caller has to read it
		// with that same key.
		result.putExtra("dept", item);
		setResult(Activity.RESULT_OK, result);
		finish();
	}
}
