/*
 * Edits or deletes one department whose org id, department id and current name arrive as intent
 * extras. Save rereads the text box, rejects an empty name with a toast and sends an update task.
 * Delete sends a delete task with both the department and org ids. When CommnAction.CheckReturn
 * accepts a reply, the activity sets RESULT_OK with a "flag" extra and finishes. The flag is
 * "update" with the new "deptName", or "del", so the caller can tell from the returned intent
 * which change happened.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_DelDepartment;
import com.cyberix.newframing.task.Task_UpdateDepartment;

public class ChangeDeptActivity extends FrameBaseActivity implements View.OnClickListener{
	
	EditText etDeptName;
	
	TextView tvDelete;	
	
	TextView tvSave;	
	
	private String orgId;
	private String deptId;
	/**
	 * Starts as the passed-in name and is replaced by the edited text on each save tap.
	 */
	private String deptName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.change_dept_activity);
		getNbBar().setNBTitle("编辑部门");
		orgId = getIntent().getStringExtra("orgId");
		deptId = getIntent().getStringExtra("deptId");
		deptName = getIntent().getStringExtra("deptName");
		etDeptName.setText(deptName);
		tvSave.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v==tvSave) {
			deptName = etDeptName.getText().toString();	
			// Whitespace-only names pass, since TextUtils.isEmpty checks only for null or zero
			// length.
			if(TextUtils.isEmpty(deptName)){
				ToastUtil.toastShort(ChangeDeptActivity.this, "请输入部门名称");
				return;
			}
			updataDept();
		}else if (v==tvDelete) {
			delDept();
		}
		
	}
	
	//删除部门
	private void delDept() {
		Task_DelDepartment task = new Task_DelDepartment();
		task.departmentId = deptId;
		task.orgId = orgId;
		task.refreshHandler=new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if(CommnAction.CheckReturn(obj, getActivity())){
					ToastUtil.toastShort(getActivity(), "删除成功");
					Intent intent = new Intent();
                	intent.putExtra("flag", "del");
                	// RESULT_OK is set only after the reply is accepted, so a failed delete leaves
                	// the caller with no result.
                	setResult(RESULT_OK, intent);
					finish();
				}
			}
		};
		task.start();
		
	}

	
	private void updataDept() {
	
		Task_UpdateDepartment task = new Task_UpdateDepartment();
		task.departmentId = deptId;
		// Unlike the delete task, the update task is given no orgId.
		task.departmentName = deptName;
		task.refreshHandler=new BaseRequestor.RefreshHandler() {
			@Override
			public void refresh(Object obj) {
				if(CommnAction.CheckReturn(obj, getActivity())){
					ToastUtil.toastShort(getActivity(), "修改成功");
					Intent intent = new Intent();
                	intent.putExtra("flag", "update");
                	// The field is read when the reply arrives, so it holds the text from the
                	// latest save tap.
                	intent.putExtra("deptName", deptName);
                	setResult(RESULT_OK, intent);
					finish();
				}
			}
		};
		task.start();
		
	}
	
}
