/*
 * Edits one contact's department and org-duty flag within an organisation, or removes the contact
 * from it. The contact, org id and name, and an optional current department arrive as intent
 * extras. Tapping linDept opens ChooseDeptActivity with request 1001, and the picked department
 * updates deptId in onActivityResult. Saving runs Task_ReplaceDepartment, and only if that
 * succeeds it runs Task_ChangePerson with the checkbox state; the screen closes after the second
 * succeeds. Delete asks for confirmation, then runs Task_SignOut and closes on success.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.ContactInfoModel;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.task.Task_ChangePerson;
import com.cyberix.newframing.task.Task_ReplaceDepartment;
import com.cyberix.newframing.task.Task_SignOut;

public class ChangeUserDeptActivity extends FrameBaseActivity implements
		View.OnClickListener {
	TextView tvName;
	TextView tvPhone;
	LinearLayout linDept;
	TextView tvDeptName;
	TextView tvDelete;
	TextView tvSave;
	CheckBox ckOrgDuty;
	/**
	 * State read from the intent; deptId stays null when no deptId extra was passed and no
	 * department has been picked yet.
	 */
	private ContactInfoModel contactInfoModel;
	private String orgName;
	private String orgId;
	private String deptId;
	private String deptName;
	private String isorgduty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.change_userdept_activity);
		getNbBar().setNBTitle("修改人员部门");
		// tvDeptName is written in this method before InitUI, so the view fields must already be
		// bound once setLayout returns.
		contactInfoModel = (ContactInfoModel) getIntent().getSerializableExtra(
				"contactItem");
		orgName = getIntent().getStringExtra("orgName");
		orgId = getIntent().getStringExtra("orgId");
		// deptId and deptName are only filled when the caller passed a current department;
		// otherwise the label keeps its layout text.
		if (getIntent().hasExtra("deptId")) {
			deptId = getIntent().getStringExtra("deptId");
			deptName = getIntent().getStringExtra("deptName");
			tvDeptName.setText(deptName);
		}
		InitUI();
	}

	private void InitUI() {
		tvName.setText(contactInfoModel.realName);
		tvPhone.setText(contactInfoModel.phone);
		// Only the exact string "1" checks the box; null or any other value leaves it unchecked,
		// since "1".equals is null-tolerant.
		if ("1".equals(contactInfoModel.orgDuty)) {
			ckOrgDuty.setChecked(true);
		} else {
			ckOrgDuty.setChecked(false);
		}
		linDept.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		tvSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == linDept) {
			Intent intent = new Intent(this, ChooseDeptActivity.class);
			intent.putExtra("orgId", orgId);
			intent.putExtra("orgName", orgName);
			// 1001 is the request code that onActivityResult matches to accept the chosen
			// department.
			startActivityForResult(intent, 1001);
		} else if (v == tvSave) {
			// The duty flag is captured at click time as "1" or "0" and read later by
			// changePerson, after the department request returns.
			if (ckOrgDuty.isChecked()) {
				isorgduty = "1";
			} else {
				isorgduty = "0";
			}
			replaceDept();
		} else if (v == tvDelete) {
			show();
		}
	}

	private void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("");
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.farm_dialog, null);
		builder.setView(view);
		final AlertDialog alertDialog = builder.create();
		TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setText("确定移除该人员？");
		TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
		tvQd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The removal request is started and the dialog closed at once, without waiting
				// for the server's answer.
				signOut();
				alertDialog.dismiss();
			}
		});
		TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
		tvQx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	private void signOut() {
		Task_SignOut task_SignOut = new Task_SignOut();
		task_SignOut.orgId = orgId;
		task_SignOut.userId = contactInfoModel.userId;
		task_SignOut.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				// The screen only closes when CheckReturn accepts the response; on failure it
				// stays open.
				if (CommnAction.CheckReturn(obj, getActivity())) {
					finish();
				}
			}
		};
		task_SignOut.start();
	}

	private void replaceDept() {
		// The loading indicator shown here is hidden in this callback, before changePerson starts
		// its own request.
		showLoading();
		Task_ReplaceDepartment taskService = new Task_ReplaceDepartment();
		taskService.departmentId = deptId;
		taskService.orgId = orgId;
		taskService.userId = contactInfoModel.userId;
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					// Chaining means the duty flag is only sent after the department change
					// succeeds; a failed department change leaves the duty untouched and the
					// screen open.
					changePerson();
				}
			}
		};
		taskService.start();
	}

	private void changePerson() {
		Task_ChangePerson taskService = new Task_ChangePerson();
		taskService.orgId = orgId;
		taskService.userId = contactInfoModel.userId;
		taskService.isorgduty = isorgduty;
		taskService.refreshHandler = new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				hideLoading();
				if (CommnAction.CheckReturn(obj, getActivity())) {
					finish();
				}
			}
		};
		taskService.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or unrelated results are ignored; only deptId and the label change, and deptId
		// is what replaceDept sends.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			DepartmentModel deptModel = (DepartmentModel) data
					.getSerializableExtra("dept");
			deptId = deptModel.departmentId;
			tvDeptName.setText(deptModel.departmentName);
		}
	}
}
