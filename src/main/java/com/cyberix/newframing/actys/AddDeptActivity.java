/*
 * Form for adding a department to an organization: the organization id comes in as the intent
 * extra "orgId", and the trimmed name entered is sent with it through Task_AddDepartment. The
 * screen closes only when the response is accepted.
 */
package com.cyberix.newframing.actys;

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
import com.cyberix.newframing.task.Task_AddDepartment;

/**
 * 添加部门
 */
public class AddDeptActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etDeptName;
    TextView tvSave;

    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_dept_activity);
        getNbBar().setNBTitle("添加部门");

        // Null if the caller set no "orgId" extra; it is passed to the task as is.
        orgId = getIntent().getStringExtra("orgId");

        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSave) {
            String deptName = etDeptName.getText().toString().trim();
            // Trimming first means a name of only spaces is rejected too.
            if (TextUtils.isEmpty(deptName)) {
                ToastUtil.toastShort(this, "请输入部门名称");
            } else {
                addDeptName(deptName);
            }
        }
    }

    /**
     * Shows no loading view, so the button stays tappable while the request runs and repeated taps
     * each start a request. The screen closes only when CommnAction.CheckReturn accepts the
     * response.
     */
    private void addDeptName(String deptName) {
        Task_AddDepartment task_addDepartment = new Task_AddDepartment();
        task_addDepartment.orgId = orgId;
        task_addDepartment.departmentName = deptName;
        task_addDepartment.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if (CommnAction.CheckReturn(data,getActivity())) {
                    ToastUtil.toastShort(getActivity(),"添加成功");
                    finish();
                }
            }
        };
        task_addDepartment.start();
    }
}
