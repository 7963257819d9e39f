/*
 * Invites a new user into an organization, optionally placing them in a department. onCreate reads
 * the organization from the intent and may preset a department. Tapping the department row opens
 * ChooseDeptActivity for a result, and the answer updates deptId and its label. Save validates the
 * name and mobile, then addUser sends an invitation task and, on success, clears the form so
 * another person can be added.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.task.Task_Invitation;

public class AddUserActivity extends FrameBaseActivity implements View.OnClickListener {
    EditText etUserName;
    EditText etMoile;
    LinearLayout linDept;
    TextView tvDeptName;
    TextView tvSave;

    private String orgId;
    private String orgName;
    private String deptId;
    private String deptName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_user_activity);
        orgId = getIntent().getStringExtra("orgId");
        orgName = getIntent().getStringExtra("orgName");
        getNbBar().setNBTitle(orgName);
        // A preset department is used only when the deptId extra exists; otherwise deptId stays
        // null until one is chosen.
        if(getIntent().hasExtra("deptId")){
            deptId = getIntent().getStringExtra("deptId");
            deptName = getIntent().getStringExtra("deptName");
            tvDeptName.setText(deptName);
        }
        tvSave.setOnClickListener(this);
        linDept.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSave) {
            // Checks run in the order name present, mobile present, mobile format, and stop at the
            // first failure with a toast.
            String mobile = etMoile.getText().toString();
            String userName = etUserName.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.toastShort(this, "请输入姓名");
            } else if (TextUtils.isEmpty(mobile)) {
                ToastUtil.toastShort(this, "请输入手机号码!");
            } else if (!IDCheckHelp.isMobileNO(mobile)) {
                ToastUtil.toastShort(this, "手机号码错误!");
            } else {
                addUser(userName,mobile);
            }
        } else if (v == linDept) {
            Intent intent = new Intent(this, ChooseDeptActivity.class);
            intent.putExtra("orgId",orgId);
            intent.putExtra("orgName",orgName);
            // Request code 1001 is the one onActivityResult matches to read the chosen department.
            startActivityForResult(intent,1001);
        }
    }

    private void addUser(String userName, String mobile) {
        showLoading();
        Task_Invitation task = new Task_Invitation();
        task.name = userName;
        task.phone = mobile;
        task.orgId = orgId;
        task.departmentId = deptId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The loading dialog closes for every response, success or not.
                hideLoading();
                if(CommnAction.CheckReturn(obj, getActivity())){
                    ToastUtil.toastShort(getActivity(), "添加成功");
                    etMoile.setText("");
                    etUserName.setText("");
                    tvDeptName.setText("");
                    // deptId is reset along with its label, so the next invitation does not
                    // silently reuse the previous department.
                    deptId = null;
                }
            }
        };
        task.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen DepartmentModel comes back under "dept".
        if(requestCode == 1001 && resultCode == RESULT_OK){
            DepartmentModel model = (DepartmentModel) data.getSerializableExtra("dept");
            deptId = model.departmentId;
            tvDeptName.setText(model.departmentName);
        }
    }
}
