/*
 * Registration form in which the user picks a chain of areas (province, area, city, town and an
 * optional village) and then an organisation, each in a chooser started for a result. onClick
 * refuses to open a level until the level above it has a code, and onActivityResult stores the
 * picked code and clears every level below it. Submit checks the required levels and then branches
 * on the intent's flag. Flag 0 passes the selection on to phone verification, and any other value
 * sends Task_AddFarm directly. In both paths the area code sent is the village code if one was
 * picked, otherwise the town code.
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
import com.cyberix.newframing.model.OrgModel;
import com.cyberix.newframing.task.Task_AddFarm;

public class JtncRegisterActivity extends FrameBaseActivity implements View.OnClickListener {
    LinearLayout linProvince;
    TextView tvProvince;
    LinearLayout linArea;
    TextView tvArea;
    LinearLayout linCity;
    TextView tvCity;
    LinearLayout linTown;
    TextView tvTown;
    LinearLayout linVillage;
    TextView tvVillage;
    LinearLayout linFarmName;
    TextView tvFarmName;
    TextView tvSubmit;
    /**
     * Each code starts as null and is reset to "" when a higher level changes; TextUtils.isEmpty
     * treats both as not chosen.
     */
    private String provincecode;
    private String areacode;
    private String citycode;
    private String towncode;
    private String villagecode;
    private String farmName;
    /**
     * kindId is set only by the organisation chooser, and becomes null when an existing
     * organisation is picked.
     */
    private String kindId;
    // 0：加入主体  1：创建主体
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.jtnc_register_activity);
        // The default is 0, so an intent without the extra takes the join path; any non-zero value
        // takes the create path.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            getNbBar().setNBTitle("新型主体人员注册");
        } else {
            getNbBar().setNBTitle("新型主体");
        }

        linProvince.setOnClickListener(this);
        linArea.setOnClickListener(this);
        linCity.setOnClickListener(this);
        linTown.setOnClickListener(this);
        linVillage.setOnClickListener(this);
        linFarmName.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row opens a chooser with its own request code, 1000 to 1005, which onActivityResult
        // matches, and passes the parent level's code as the "areacode" extra.
        if (v == linProvince) {
            startActivityForResult(new Intent(this, ChooseAreaActivity.class), 1000);
        } else if (v == linArea) {
            if (TextUtils.isEmpty(provincecode)) {
                ToastUtil.toastShort(this, "请选择省份");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", provincecode);
            startActivityForResult(intent, 1001);
        } else if (v == linCity) {
            // Only the area is checked here, because picking a province always clears areacode, so
            // a non-empty areacode already implies a chosen province.
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", areacode);
            startActivityForResult(intent, 1002);
        } else if (v == linTown) {
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(citycode)) {
                ToastUtil.toastShort(this, "请选择区县");
                return;
            }
            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", citycode);
            startActivityForResult(intent, 1003);
        } else if (v == linVillage) {
            if (TextUtils.isEmpty(provincecode)) {
                ToastUtil.toastShort(this, "请选择省份");
                return;
            }
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(citycode)) {
                ToastUtil.toastShort(this, "请选择区县");
                return;
            }
            if (TextUtils.isEmpty(towncode)) {
                ToastUtil.toastShort(this, "请选择乡镇");
                return;
            }

            Intent intent = new Intent(this, ChooseAreaActivity.class);
            intent.putExtra("areacode", towncode);
            // The village chooser alone gets a "flag" extra, and it is the String "1", not an int
            // like the flag read in onCreate.
            intent.putExtra("flag", "1");
            startActivityForResult(intent, 1004);
        } else if (v == linFarmName) {
            if (TextUtils.isEmpty(towncode)) {
                ToastUtil.toastShort(this, "请选择乡镇");
                return;
            }
            Intent intent = new Intent(this, ChooseOrgActivity.class);
            intent.putExtra("areacode", towncode);
            intent.putExtra("lx", "2");
            startActivityForResult(intent, 1005);
        } else if (v == tvSubmit) {
            // The levels are checked top-down, so the toast names the highest missing level; the
            // village is never required.
            if (TextUtils.isEmpty(provincecode)) {
                ToastUtil.toastShort(this, "请选择省份");
                return;
            }
            if (TextUtils.isEmpty(areacode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(citycode)) {
                ToastUtil.toastShort(this, "请选择区县");
                return;
            }
            if (TextUtils.isEmpty(towncode)) {
                ToastUtil.toastShort(this, "请选择乡镇");
                return;
            }
            if (TextUtils.isEmpty(farmName)) {
                ToastUtil.toastShort(this, "请选择组织");
                return;
            }
            if (flag == 0) {
                Intent intent = new Intent(this, VerPhoneActivity.class);
                intent.putExtra("flag", "2");
                // Example: if town T is picked and no village, areacode is T's code; if village V
                // is picked as well, areacode is V's code.
                if (TextUtils.isEmpty(villagecode)) {
                    intent.putExtra("areacode", towncode);
                } else {
                    intent.putExtra("areacode", villagecode);
                }
                intent.putExtra("farmName", farmName);
                intent.putExtra("kindId", kindId);
                startActivity(intent);
            } else {
                AddFarm();
            }
        }
    }

    /**
     * Shows the loading indicator, fills the task from the current selection and starts it. The
     * handler must be assigned before start() so that it is in place when the reply arrives.
     */
    private void AddFarm() {
        showLoading();
        com.cyberix.newframing.task.Task_AddFarm farm = new Task_AddFarm();
        if (TextUtils.isEmpty(villagecode)) {
            farm.areacode = towncode;
        } else {
            farm.areacode = villagecode;
        }
        farm.orgName = farmName;
        farm.kindId = kindId;
        farm.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object object) {
                // The indicator is hidden before the result is checked, so it also disappears on
                // failure. In that case the form stays open with its selection intact.
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "申请成功");
                    finish();
                }
            }
        };
        farm.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes state, so a cancelled chooser leaves every field as it was. An OK
        // result must carry data with the expected extra, because it is dereferenced without a
        // check.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                AreaModel province = (AreaModel) data.getSerializableExtra("area");
                tvProvince.setText(province.areaName);
                provincecode = province.areaCode;

                // Example: picking a new province after a full selection empties area, city, town,
                // village and organisation, so no code from the old province survives.
                tvArea.setText("");
                areacode = "";
                tvCity.setText("");
                citycode = "";
                tvTown.setText("");
                towncode = "";
                tvVillage.setText("");
                villagecode = "";
                tvFarmName.setText("");
                farmName = "";
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                AreaModel area = (AreaModel) data.getSerializableExtra("area");
                tvArea.setText(area.areaName);
                areacode = area.areaCode;

                tvCity.setText("");
                citycode = "";
                tvTown.setText("");
                towncode = "";
                tvVillage.setText("");
                villagecode = "";
                tvFarmName.setText("");
                farmName = "";
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                AreaModel city = (AreaModel) data.getSerializableExtra("area");
                tvCity.setText(city.areaName);
                citycode = city.areaCode;

                tvTown.setText("");
                towncode = "";
                tvVillage.setText("");
                villagecode = "";
                tvFarmName.setText("");
                farmName = "";
            }
        } else if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                AreaModel town = (AreaModel) data.getSerializableExtra("area");
                tvTown.setText(town.areaName);
                towncode = town.areaCode;

                tvVillage.setText("");
                villagecode = "";
                tvFarmName.setText("");
                farmName = "";
            }
        } else if (requestCode == 1004) {
            if (resultCode == RESULT_OK) {
                AreaModel village = (AreaModel) data.getSerializableExtra("area");
                tvVillage.setText(village.areaName);
                villagecode = village.areaCode;
                // A village change clears only the organisation, so submit is blocked until an
                // organisation is picked again.
                tvFarmName.setText("");
                farmName = "";
            }
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                // The organisation chooser replies in one of two ways. An "org" extra means an
                // existing organisation and clears kindId. Otherwise a name and kindId come back
                // as plain strings, and both overwrite any earlier values.
                if (data.hasExtra("org")) {
                    OrgModel org = (OrgModel) data.getSerializableExtra("org");
                    tvFarmName.setText(org.orgName);
                    farmName = org.orgName;
                    kindId = null;
                } else {
                    farmName = data.getStringExtra("farmName");
                    kindId = data.getStringExtra("kindId");
                    tvFarmName.setText(farmName);
                }

            }
        }
    }
}
