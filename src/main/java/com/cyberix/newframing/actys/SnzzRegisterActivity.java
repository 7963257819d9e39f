/*
 * Drives a form where the user picks a region level by level (province, area, city, town), then an
 * organization and a department, each in a separate picker started with startActivityForResult.
 * onClick launches the picker under request codes 1000 to 1005 and checks that the levels above
 * are set, and onActivityResult stores the returned code, shows the returned name and resets the
 * choices below it. Submit needs an organization; depending on the flag extra it either opens
 * phone verification with the chosen ids or sends a join request through Task_AddGov. The view
 * fields are used right after setLayout in onCreate, so they must be bound by then.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.model.OrgModel;
import com.cyberix.newframing.task.Task_AddGov;

/**
 * Implements the click listener itself so one onClick can tell the rows apart by view identity.
 */
public class SnzzRegisterActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * Package-private, not private, so the companion binder in the same package can assign these
     * views.
     */
    LinearLayout linProvince;
    TextView tvProvince;
    LinearLayout linArea;
    TextView tvArea;
    LinearLayout linCity;
    TextView tvCity;
    LinearLayout linTown;
    TextView tvTown;
    LinearLayout linOrg;
    TextView tvOrg;
    LinearLayout linOu;
    TextView tvOu;
    TextView tvSubmit;
    /**
     * Codes of the current selection per level. They start as null, an empty string means cleared
     * or an unrestricted choice, and every check uses TextUtils.isEmpty, which treats both alike.
     */
    private String provincecode;
    private String areacode;
    private String citycode;
    private String towncode;
    private String orgId;
    private String departmentId;
    private int flag;//0 涉农组织人员注册，其他 申请加入涉农组织

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.gov_register_activity);
        // Missing extra yields 0, so the screen defaults to the registration title and the
        // phone-verification path on submit.
        flag = getIntent().getIntExtra("flag",0);
        if (flag ==0 ) {
            getNbBar().setNBTitle("涉农组织人员注册");
        } else {
            getNbBar().setNBTitle("涉农组织");
        }

        linProvince.setOnClickListener(this);
        linArea.setOnClickListener(this);
        linCity.setOnClickListener(this);
        linTown.setOnClickListener(this);
        linOrg.setOnClickListener(this);
        linOu.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == linProvince) {
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("flag", "1");
            // No areacode extra is sent for the top level; each request code is matched in
            // onActivityResult.
            startActivityForResult(intent, 1000);
        } else if(v==linArea){
            if(TextUtils.isEmpty(provincecode)){
                ToastUtil.toastShort(this,"请选择省份");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            // The picker gets the code of the level above under "areacode", so the area row needs
            // a province first.
            intent.putExtra("areacode", provincecode);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 1001);
        }else if(v==linCity){
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", areacode);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 1002);
        }else if(v==linTown){
            // The town row requires both the area and the city; the province is covered because
            // the area row can only be filled after a province.
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }else if(TextUtils.isEmpty(citycode)){
                ToastUtil.toastShort(this,"请选择区县");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", citycode);
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 1003);
        }else if(v==linOrg){
            Intent intent = new Intent(this, ChooseOrgActivity.class);
            // Sends the most specific region chosen so far. For example, with province and area
            // set but city and town empty, the area code goes out; with nothing chosen an empty
            // string is sent, so an organization can be picked without any region.
            if (!TextUtils.isEmpty(towncode)) {
                intent.putExtra("areacode", towncode);
            }else if (!TextUtils.isEmpty(citycode)) {
                intent.putExtra("areacode", citycode);
            } else if (!TextUtils.isEmpty(areacode)) {
                intent.putExtra("areacode", areacode);
            } else  if (!TextUtils.isEmpty(provincecode)) {
                intent.putExtra("areacode", provincecode);
            } else {
                intent.putExtra("areacode", "");
            }
            intent.putExtra("lx", "1");
            startActivityForResult(intent, 1004);
        }else if(v==linOu){
            // Departments are listed per organization, so the organization must be chosen first.
            if(TextUtils.isEmpty(orgId)){
                ToastUtil.toastShort(this,"请选择组织");
                return;
            }
            Intent intent = new Intent(this, ChooseOuActivity.class);
            intent.putExtra("orgId", orgId);
            startActivityForResult(intent, 1005);
        }else if(v==tvSubmit){
            // Only the organization is required; departmentId may still be null or empty and is
            // forwarded as it is.
            if(TextUtils.isEmpty(orgId)){
                ToastUtil.toastShort(this,"请选择组织");
                return;
            }

            // 0 继续注册流程（手机验证），其他 直接提交加入组织申请
            if (flag == 0) {
                Intent intent = new Intent(this, VerPhoneActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("orgId", orgId);
                intent.putExtra("departmentId", departmentId);
                startActivity(intent);
            } else {
                AddGov();
            }

        }
    }

    /**
     * Sends the join request for the chosen organization and department. The loading indicator is
     * hidden on every callback, but the screen closes only when CommnAction.CheckReturn accepts
     * the reply, so on failure the user stays on the form and can submit again.
     */
    private void AddGov() {
        showLoading();
        Task_AddGov task = new Task_AddGov();
        task.departmentId = departmentId;
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object enty) {
                hideLoading();
                if (CommnAction.CheckReturn(enty, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "申请成功");
                    finish();
                }
            }
        };
        // Parameters are set on the task before start, since the request is built from these
        // fields.
        task.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch handles one picker; a cancelled picker (result not RESULT_OK) leaves all
        // selections unchanged.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                AreaModel am = (AreaModel) data.getSerializableExtra("area");
                tvProvince.setText(am.areaName);
                provincecode = am.areaCode;
                // An empty province code marks the area, city and town rows as unrestricted but
                // keeps any chosen organization and department. A real province clears those three
                // rows and also the organization and department, since they were filtered by the
                // old region. Example: switching provinces empties all five lower selections.
                if (TextUtils.isEmpty(provincecode)) {
                    tvArea.setText("不限");
                    areacode = "";

                    tvCity.setText("不限");
                    citycode = "";

                    tvTown.setText("不限");
                    towncode = "";
                } else {

                    tvArea.setText("");
                    areacode = "";

                    tvCity.setText("");
                    citycode = "";

                    tvTown.setText("");
                    towncode = "";

                    tvOrg.setText("");
                    orgId = "";

                    tvOu.setText("");
                    departmentId = "";
                }
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                AreaModel am = (AreaModel) data.getSerializableExtra("area");
                tvArea.setText(am.areaName);
                areacode = am.areaCode;
                // Same rule one level down: an empty area code leaves the organization untouched,
                // while a real one resets the city, town, organization and department.
                if (TextUtils.isEmpty(areacode)) {
                    tvCity.setText("不限");
                    citycode = "";

                    tvTown.setText("不限");
                    towncode = "";
                } else {

                    tvCity.setText("");
                    citycode = "";

                    tvTown.setText("");
                    towncode = "";

                    tvOrg.setText("");
                    orgId = "";

                    tvOu.setText("");
                    departmentId = "";
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                AreaModel am = (AreaModel) data.getSerializableExtra("area");
                tvCity.setText(am.areaName);
                citycode = am.areaCode;
                // An empty city code only resets the town; a real one also resets the organization
                // and department.
                if (TextUtils.isEmpty(citycode)) {
                    tvTown.setText("不限");
                    towncode = "";
                } else {
                    tvTown.setText("");
                    towncode = "";

                    tvOrg.setText("");
                    orgId = "";

                    tvOu.setText("");
                    departmentId = "";
                }
            }
        } else if (requestCode == 1003) {
            // Any town result, even an empty code, resets the organization and department.
            if (resultCode == RESULT_OK) {
                AreaModel am = (AreaModel) data.getSerializableExtra("area");
                tvTown.setText(am.areaName);
                towncode =am.areaCode;

                tvOrg.setText("");
                orgId = "";

                tvOu.setText("");
                departmentId = "";
            }
        } else if (requestCode == 1004) {
            if (resultCode == RESULT_OK) {
                OrgModel om = (OrgModel) data.getSerializableExtra("org");
                tvOrg.setText(om.orgName);
                // A new organization invalidates the department, which belongs to the previous
                // organization.
                orgId = om.orgId;

                tvOu.setText("");
                departmentId = "";
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                DepartmentModel dm = (DepartmentModel) data.getSerializableExtra("ou");
                tvOu.setText(dm.departmentName);
                // The department is the last level, so nothing below it needs resetting.
                departmentId = dm.departmentId;
            }
        }
    }
}
