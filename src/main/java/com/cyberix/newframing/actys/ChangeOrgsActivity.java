/*
 * Lets a signed-in organisation edit its profile. One screen serves three kinds, chosen by the
 * type string from the launching intent, and only the matching section of the layout is shown. At
 * start it fetches the current record; for type "2" it first fetches a list of services, builds
 * one checkbox per entry, and only then loads the record so those boxes can be ticked. Region rows
 * open ChooseAreaActivity, whose results update shared code fields, scode, qcode and xcode. On
 * save, the chosen fields are checked, change flags are worked out against the loaded values, and
 * an update task is sent; the screen closes once it succeeds.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.AreaModel;
import com.cyberix.newframing.model.LoadOrgModel;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.model.ServiceModel;
import com.cyberix.newframing.task.Task_FarmService;
import com.cyberix.newframing.task.Task_LoadOrg;
import com.cyberix.newframing.task.Task_UpdateOrg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 农户/组织修改信息
 *
 */
public class ChangeOrgsActivity extends FrameBaseActivity implements
        View.OnClickListener {

    /**
     * The fields up to linCk are filled by the generated view binder, which must run before initUI
     * uses any of them.
     */
    LinearLayout linGov;
    LinearLayout linService;
    LinearLayout linFarm;
    EditText etOrgName; //政府部门名称
    EditText etServiceName; //服务组织名称
    LinearLayout linSProvince;
    TextView tvSProvince; //省
    LinearLayout linSArea;
    TextView tvSArea;  //市
    LinearLayout linSCity;
    TextView tvSCity; //区县
    LinearLayout linSTown;
    TextView tvSTown; //乡镇
    EditText etSRecordNo; //许可证号
    EditText etSIntroduction; //服务组织介绍
    EditText etFarmName; //农场名称
    LinearLayout linFProvince;
    TextView tvFProvince; //省
    LinearLayout linFArea;
    TextView tvFArea;  //市
    LinearLayout linFCity;
    TextView tvFCity;  //区县
    LinearLayout linFTown;
    TextView tvFTown;  //乡镇
    TextView tvFEstablishTime; //成立日期
    EditText etSdcyj;
    EditText etDmsgj;
    EditText etXmczj;
    EditText etHgj;
    EditText etSc;
    EditText etQtjx;
    TextView tvSave; //保存
    LinearLayout linCk;
    /**
     * Initial date for the establishment-date picker; set only for type "2", and month is
     * zero-based as returned by Calendar.
     */
    private int year, month, day;

    /**
     * areaCode is the region code loaded from the server. sjcode, scode, qcode and xcode hold its
     * 2-, 4-, 6- and 9-character prefixes, and they are replaced by area picker results. code is
     * the region code actually sent on save, while isName and isCode are "0"/"1" flags that say
     * whether the name and region differ from the loaded ones.
     */
    private String type, orgId, orgName, areaCode, isName, isCode, sjcode, scode, qcode, xcode, code;
    private String[] services;
    /**
     * Index i in this list matches the checkbox whose view id is i, which is how both the load and
     * the save code map checkboxes back to service ids.
     */
    private List<ServiceModel> serviceList = new ArrayList<ServiceModel>();
    private LoadOrgModel loadOrgModel;
    private List<String> selectService = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.change_orgs_activity);
        // type, organization id and name all come from the "org" extra, so the launching intent
        // must supply it before initUI runs.
        LoginUserInfoModel loginUserInfoModel = (LoginUserInfoModel) getIntent().getSerializableExtra("org");
        type = loginUserInfoModel.type;
        orgId = loginUserInfoModel.organizationId;
        orgName = loginUserInfoModel.organizationName;
        getNbBar().setNBTitle(orgName);
        initUI();
    }

    private void initUI() {
        linFArea.setOnClickListener(this);
        linFCity.setOnClickListener(this);
        linFTown.setOnClickListener(this);
        linSArea.setOnClickListener(this);
        linSCity.setOnClickListener(this);
        linSTown.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvFEstablishTime.setOnClickListener(this);

        // The introduction is capped at 150 characters here; the save check adds a minimum of 10.
        limitTextLength(this, etSIntroduction, 150, "字数不能超过" + 150 + "个字!");
        // Only one branch runs, so the sections not chosen stay in whatever visibility the layout
        // gives them. A type other than "0", "1" or "2" loads nothing.
        if ("0".equals(type)) { //服务组织
            linService.setVisibility(View.VISIBLE);
            GetLoadOrg();
        } else if ("1".equals(type)) { //政府组织
            linGov.setVisibility(View.VISIBLE);
            GetLoadOrg();
        } else if ("2".equals(type)) { //农场
            linFarm.setVisibility(View.VISIBLE);
            // Today's date is only the picker's starting point; the loaded establishTime shown
            // later does not change these values.
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            // The farm path does not call GetLoadOrg directly: it chains through GetFarmService
            // and CheckBoxUI, so the checkboxes exist before the loaded services are matched
            // against them.
            GetFarmService();
        }
    }

    /**
     * 获取农场服务
     */
    private void GetFarmService() {
        Task_FarmService task = new Task_FarmService();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    // The response info is parsed as a JSON array of ServiceModel and appended to
                    // serviceList, which then drives how many checkboxes are built.
                    List<ServiceModel> serviceModelList = gson.fromJson(info, new TypeToken<ArrayList<ServiceModel>>() {
                    }.getType());
                    serviceList.addAll(serviceModelList);
                    CheckBoxUI();
                }
            }
        };
        task.start();
    }

    /**
     * Adds one checkbox per service to linCk, labelled with serviceName. It then starts
     * GetLoadOrg, so the record is only loaded once these views exist.
     */
    private void CheckBoxUI() {
        int size = serviceList.size();
        for (int i = 0; i < size; i++) {
            CheckBox checkBox = new CheckBox(this);
            // Using the list index as the view id lets findViewById(j) find the checkbox for
            // serviceList.get(j); this relies on no other view in the hierarchy using ids 0 to
            // size-1.
            checkBox.setId(i);
            checkBox.setTextSize(16F);
            checkBox.setText(serviceList.get(i).serviceName);
            linCk.addView(checkBox);
        }
        GetLoadOrg();
    }

    /**
     * 获取修改信息
     */
    private void GetLoadOrg() {
        // Fetches the saved record for orgId and fills the visible section; for type "2" it also
        // ticks the services the record already has.
        Task_LoadOrg task = new Task_LoadOrg();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    loadOrgModel = new LoadOrgModel();
                    final String info = CommnAction.getInfo2(object);
                    Gson gson = new Gson();
                    loadOrgModel = gson.fromJson(info, LoadOrgModel.class);

                    /**
                     * 获取修改信息的各个参数，并处理
                     */
                    String sjarea = loadOrgModel.sjarea; //市级
                    String qjarea = loadOrgModel.qjarea; //区级
                    String xjarea = loadOrgModel.xjarea; //乡镇
                    String establishTime = loadOrgModel.establishTime; //农场成立时间
                    String recordCode = loadOrgModel.recordCode; //许可证号
                    String introduction = loadOrgModel.introduction;
                    String sarea = loadOrgModel.sarea; //省
                    String sdcyj = loadOrgModel.sdcyj;
                    String dmsgj = loadOrgModel.dmsgj;
                    String xmczj = loadOrgModel.xmczj;
                    String hgj = loadOrgModel.hgj;
                    String sc = loadOrgModel.sc;
                    String qtjx = loadOrgModel.qtjx;

                    // areaCode and services are kept in fields because the save path compares
                    // against areaCode and the farm branch below reads services.
                    areaCode = loadOrgModel.areaCode;
                    services = loadOrgModel.services;

                    // The code is read as nested prefixes. A 9-character code such as "123456789"
                    // gives sjcode "12", scode "1234", qcode "123456" and xcode the whole code. A
                    // 6-character code gives an empty xcode, and a 4-character code gives empty
                    // qcode and xcode. For any other length only sjcode is set, and the other
                    // three keep their earlier values.
                    sjcode = areaCode.substring(0, 2); //省级编码
                    if (areaCode.length() == 9) { //乡镇编码
                        scode = areaCode.substring(0, 4); //市级编码
                        qcode = areaCode.substring(0, 6); //区级编码
                        xcode = areaCode;
                    } else if (areaCode.length() == 6) { //区县编码
                        scode = areaCode.substring(0, 4); //市级编码
                        qcode = areaCode.substring(0, 6); //区级编码
                        xcode = "";
                    } else if (areaCode.length() == 4) {
                        scode = areaCode.substring(0, 4); //市级编码
                        qcode = "";
                        xcode = "";
                    }

                    if ("0".equals(type)) { //服务
                        etServiceName.setText(orgName);
                        tvSProvince.setText(sarea);
                        tvSArea.setText(sjarea);
                        tvSCity.setText(qjarea);
                        tvSTown.setText(xjarea);
                        etSRecordNo.setText(recordCode);
                        etSIntroduction.setText(introduction);
                    } else if ("1".equals(type)) { //政府
                        etOrgName.setText(orgName);
                    } else if ("2".equals(type)) { //农场
                        etFarmName.setText(orgName);
                        tvFProvince.setText(sarea);
                        tvFArea.setText(sjarea);
                        tvFCity.setText(qjarea);
                        tvFTown.setText(xjarea);
                        tvFEstablishTime.setText(establishTime);
                        etSdcyj.setText(sdcyj);
                        etDmsgj.setText(dmsgj);
                        etXmczj.setText(xmczj);
                        etHgj.setText(hgj);
                        etSc.setText(sc);
                        etQtjx.setText(qtjx);

                        // For each saved service id, every checkbox is tested, and the one whose
                        // service id is equal is ticked. Ids with no matching entry in serviceList
                        // tick nothing.
                        int length = services.length;
                        int size = serviceList.size();
                        for (int i = 0; i < length; i++) {
                            String s = services[i];
                            for (int j = 0; j < size; j++) {
                                CheckBox checkBox = (CheckBox) findViewById(j);
                                if (serviceList.get(j).serviceId.equals(s)) {
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1001, 1002 and 1003 match the region, district and town pickers started in
        // onClick. Both the service and farm text views are updated because only one of those
        // sections is visible.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    AreaModel proArea = (AreaModel) data.getSerializableExtra("area");
                    tvSArea.setText(proArea.areaName);
                    tvFArea.setText(proArea.areaName);
                    // Picking a new region invalidates the lower levels, so the district and town
                    // text and codes are cleared and must be picked again.
                    scode = proArea.areaCode;
                    tvSCity.setText("");
                    tvFCity.setText("");
                    qcode = "";
                    tvSTown.setText("");
                    tvFTown.setText("");
                    xcode = "";
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    AreaModel proArea = (AreaModel) data.getSerializableExtra("area");
                    tvSCity.setText(proArea.areaName);
                    tvFCity.setText(proArea.areaName);
                    qcode = proArea.areaCode;
                    // An empty district code from the picker shows a fixed placeholder in the town
                    // field instead of a blank. In both cases no town is kept.
                    if (!TextUtils.isEmpty(qcode)) {
                        tvSTown.setText("");
                        tvFTown.setText("");
                        xcode = "";
                    } else {
                        tvSTown.setText("不限");
                        tvFTown.setText("不限");
                        xcode = "";
                    }
                }
                break;
            case 1003:
                if (resultCode == RESULT_OK) {
                    AreaModel proArea = (AreaModel) data.getSerializableExtra("area");
                    tvSTown.setText(proArea.areaName);
                    tvFTown.setText(proArea.areaName);
                    xcode = proArea.areaCode;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == linSArea || v == linFArea) {
            Intent areaintent = new Intent(this, ChooseAreaActivity.class);
            // Each picker is seeded with the parent code of the level being chosen: sjcode for the
            // region, scode for the district, qcode for the town. The "flag" extra is added only
            // for the service section's rows.
            areaintent.putExtra("areacode", sjcode);
            startActivityForResult(areaintent, 1001);
        } else if (v == linSCity || v == linFCity) {
            // A district can only be picked once a region code exists, and a town also needs a
            // district code; otherwise a toast is shown and nothing opens.
            if (TextUtils.isEmpty(scode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            Intent cityintent = new Intent(this, ChooseAreaActivity.class);
            cityintent.putExtra("areacode", scode);
            if (v == linSCity) {
                cityintent.putExtra("flag", "1");
            }
            startActivityForResult(cityintent, 1002);
        } else if (v == linSTown || v == linFTown) {
            if (TextUtils.isEmpty(scode)) {
                ToastUtil.toastShort(this, "请选择地区");
                return;
            }
            if (TextUtils.isEmpty(qcode)) {
                ToastUtil.toastShort(this, "请选择具体区县");
                return;
            }
            Intent townintent = new Intent(this, ChooseAreaActivity.class);
            townintent.putExtra("areacode", qcode);
            if (v == linSTown) {
                townintent.putExtra("flag", "1");
            }
            startActivityForResult(townintent, 1003);
        } else if (v == tvSave) { //保存
            // For the service type, name, region, licence number and introduction are checked in
            // that order, and the first failure shows a toast and stops the save.
            if ("0".equals(type)) { //服务
                String orgName = etServiceName.getText().toString();
                String recordNo = etSRecordNo.getText().toString();
                String introduction = etSIntroduction.getText().toString();
                if (TextUtils.isEmpty(orgName)) {
                    ToastUtil.toastShort(this, "组织名称不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(scode)) {
                    ToastUtil.toastShort(this, "城市不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(recordNo)) {
                    ToastUtil.toastShort(this, "许可证号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(introduction)) {
                    ToastUtil.toastShort(this, "服务介绍不能为空!");
                    return;
                }
                if (!checkPswLength(etSIntroduction, 10)) {
                    ToastUtil.toastShort(this, "服务介绍不能少于10个字");
                    return;
                }

                // The deepest level chosen is sent. For example, with xcode empty and qcode
                // "123456", code becomes "123456" even if scode is also set.
                if (!TextUtils.isEmpty(xcode)) { //有乡镇
                    code = xcode;
                } else {
                    if (!TextUtils.isEmpty(qcode)) { //有区级
                        code = qcode;
                    } else { //城市
                        code = scode;
                    }
                }

                // Compared with the name from the launching intent; "0" means unchanged and "1"
                // means changed. isCode is worked out the same way against the loaded areaCode.
                if (orgName.equals(this.orgName)) {
                    isName = "0";
                } else {
                    isName = "1";
                }
                if (code.equals(areaCode)) {
                    isCode = "0";
                } else {
                    isCode = "1";
                }

                updataOrg();

            } else if ("1".equals(type)) { //政府
                String orgName = etOrgName.getText().toString();
                if (TextUtils.isEmpty(orgName)) {
                    ToastUtil.toastShort(this, "组织名称不能为空!");
                    return;
                }
                if (orgName.equals(this.orgName)) {
                    isName = "0";
                } else {
                    isName = "1";
                }

                updataOrg();

            } else if ("2".equals(type)) { //农场
                String orgName = etFarmName.getText().toString();
                if (TextUtils.isEmpty(orgName)) {
                    ToastUtil.toastShort(this, "组织名称不能为空!");
                    return;
                }
                // A farm must have a town chosen, so its code is always the town-level xcode.
                if (TextUtils.isEmpty(xcode)) {
                    ToastUtil.toastShort(this, "乡镇不能为空!");
                    return;
                }
                code = xcode;
                if (orgName.equals(this.orgName)) {
                    isName = "0";
                } else {
                    isName = "1";
                }
                if (code.equals(areaCode)) {
                    isCode = "0";
                } else {
                    isCode = "1";
                }

                // The list is cleared first so repeated save taps do not stack ids. The checked
                // boxes are then read back by index id, keeping the order of serviceList.
                selectService.clear();
                int size = this.serviceList.size();
                for (int i = 0; i < size; i++) {
                    CheckBox checkBox = (CheckBox) findViewById(i);
                    if (checkBox.isChecked()) {
                        selectService.add(this.serviceList.get(i).serviceId);
                    }
                }

                updataOrg();

            }

        } else if (v == tvFEstablishTime) { //时间
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // DateTimePicker takes a one-based month, hence the +1 on Calendar's zero-based value.
            picker.setSelectedDate(year, month + 1, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date item) {
                    // Only the text view is updated with the yyyy-MM-dd string; year, month and
                    // day stay the same, so the picker reopens at today's date.
                    String time = DateUtil.convertDate(item, "yyyy-MM-dd");
                    tvFEstablishTime.setText(time);
                }
            });
            picker.showAtBottom();
        }
    }

    /**
     * 修改信息
     */
    private void updataOrg() {
        // Builds the update from the current widget text rather than the values checked in
        // onClick, so isName, isCode and code must already be set by that method. Each type fills
        // only its own fields.
        Task_UpdateOrg task = new Task_UpdateOrg();
        task.isName = isName;
        task.isCode = isCode;
        if ("0".equals(type)) { //服务
            String orgName = etServiceName.getText().toString();
            String recordNo = etSRecordNo.getText().toString();
            String introduction = etSIntroduction.getText().toString();
            task.orgId = orgId;
            task.orgName = orgName;
            task.areacode = code;
            task.recordNo = recordNo;
            task.introduction = introduction;
        } else if ("1".equals(type)) { //政府
            String orgName = etOrgName.getText().toString();
            task.orgId = orgId;
            task.orgName = orgName;
        } else if ("2".equals(type)) { //农场
            String orgName = etFarmName.getText().toString();
            String establishTime = tvFEstablishTime.getText().toString();
            String sdcyj = etSdcyj.getText().toString();
            String dmsgj = etDmsgj.getText().toString();
            String xmczj = etXmczj.getText().toString();
            String hgj = etHgj.getText().toString();
            String sc = etSc.getText().toString();
            String qtjx = etQtjx.getText().toString();
            task.orgId = orgId;
            task.orgName = orgName;
            task.areacode = code;
            task.establishTime = establishTime;
            task.sdcyj = sdcyj;
            task.dmsgj = dmsgj;
            task.xmczj = xmczj;
            task.hgj = hgj;
            task.sc = sc;
            task.qtjx = qtjx;
            task.services = selectService;
        }

        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // On success the activity closes; on failure it stays open with the edited values
                // still in place.
                if (CommnAction.CheckReturn(object, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "修改成功");
                    ChangeOrgsActivity.this.finish();
                }
            }
        };
        task.start();
    }
}
