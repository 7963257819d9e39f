/*
 * Lets the user view and submit a profile in one of two modes, chosen by the stored "isDoctor"
 * config value: "0" means pet owner (name, phone, ID number), and any other value, including none,
 * means doctor (name, phone, experience, start date, department). initUI shows the matching
 * section and starts a load task whose callback fills the form. A click on the title bar's right
 * text reads the fields, validates them and starts the matching save task, which finishes the
 * activity on an accepted reply. The date picker and the department chooser (request 1001) update
 * workDate and type, which saveDoctor sends with the typed fields.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.pellatra.frame.core.date.DateUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.task.Task_LoadDoctorInfo;
import com.cyberix.newframing.task.Task_LoadPetUserInfo;
import com.cyberix.newframing.task.Task_SaveDoctor;
import com.cyberix.newframing.task.Task_SaveUser;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 医生，个人信息提交页面
 */

public class TreatOwnerActivity extends FrameBaseActivity implements View.OnClickListener{


    @BindView(R.id.etName) EditText etName;
    @BindView(R.id.etPhone) EditText etPhone;
    @BindView(R.id.etSfz) EditText etSfz;
    @BindView(R.id.linXz) LinearLayout linXz;
    @BindView(R.id.linDoc) LinearLayout linDoc;
    @BindView(R.id.linStartTime) LinearLayout linStartTime;
    @BindView(R.id.tvStartTime) TextView tvStartTime;
    @BindView(R.id.linKs) LinearLayout linKs;
    @BindView(R.id.tvKs) TextView tvKs;
    @BindView(R.id.etExperience) EditText etExperience;


    /**
     * Snapshots of the inputs taken in onClick just before a save; the save methods copy them into
     * the task.
     */
    private String name;
    private String phone;
    private String sfz;
    private String experience;
    /**
     * workDate and type are not read from an edit field at submit time: they hold the latest value
     * from the load reply, the date picker or the department chooser, and stay null if none of
     * these has run.
     */
    private String workDate;
    private String type;

    /**
     * Start position for the date picker, set to today only in the doctor branch of initUI; in the
     * owner branch they keep their default 0.
     */
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("个人信息");
        setLayout(R.layout.activity_treat_owner);
        getNbBar().nbRightText.setText("提交");
        getNbBar().nbRightText.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
        // The activity handles the submit text, the start-date row and the department row itself,
        // and onClick tells them apart by view identity.
        getNbBar().nbRightText.setOnClickListener(this);
        initUI();
    }

    private void initUI() {
        // The comparison is written as "0".equals(...), so a missing config value (null) falls
        // into the doctor branch instead of throwing.
        if ("0".equals(FrmDBService.getConfigValue("isDoctor"))) {//如果是主人
            this.linDoc.setVisibility(View.GONE);
            this.linXz.setVisibility(View.VISIBLE);
            loadPetUserInfo();
        } else {//如果是医生
            Calendar now = Calendar.getInstance();
            this.year = now.get(Calendar.YEAR);
            this.month = now.get(Calendar.MONTH);
            this.day = now.get(Calendar.DAY_OF_MONTH);
            this.linDoc.setVisibility(View.VISIBLE);
            this.linXz.setVisibility(View.GONE);
            loadDoctorInfo();
        }
        this.linStartTime.setOnClickListener(this);
        this.linKs.setOnClickListener(this);
    }

    //加载医生信息
    private void loadDoctorInfo() {
        Task_LoadDoctorInfo task_loadInfo = new Task_LoadDoctorInfo();
        task_loadInfo.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                // Fields are filled only when CheckReturn accepts the reply; the body must then
                // hold a "data" object whose string members map onto the form.
                if (CommnAction.CheckReturn(o, TreatOwnerActivity.this.getActivity())) {
                    JsonElement dataElement = new JsonParser().parse(o.toString()).getAsJsonObject().get("data");
                    JsonObject dataObj = dataElement.getAsJsonObject();
                    String doctorName = dataObj.get("doctor_name").getAsString();
                    String experience = dataObj.get("experience").getAsString();
                    String phone = dataObj.get("phone").getAsString();
                    String ksName = dataObj.get("type_name").getAsString();
                    String beginDate = dataObj.get("begin_date").getAsString();
                    // type keeps the department id for saveDoctor, while type_name only goes to
                    // the visible label.
                    type = dataObj.get("type").getAsString();
                    etName.setText(doctorName);
                    etPhone.setText(phone);
                    etExperience.setText(experience);
                    // This fills the label and keeps the loaded date in workDate until the picker
                    // replaces it.
                    tvStartTime.setText(beginDate);
                    workDate = beginDate;
                    tvKs.setText(ksName);
                }
            }
        };
        task_loadInfo.start();
    }

    //加载个人信息
    private void loadPetUserInfo() {
        Task_LoadPetUserInfo task_loadInfo = new Task_LoadPetUserInfo();
        task_loadInfo.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                // As in the doctor load, the response body is parsed only after CheckReturn accepts it.
                if (CommnAction.CheckReturn(o, TreatOwnerActivity.this.getActivity())) {
                    JsonElement dataElement = new JsonParser().parse(o.toString()).getAsJsonObject().get("data");
                    JsonObject dataObj = dataElement.getAsJsonObject();
                    String userName= dataObj.get("user_name").getAsString();
                    String userSfz= dataObj.get("user_sfz").getAsString();
                    String phone = dataObj.get("phone").getAsString();
                    etName.setText(userName);
                    etPhone.setText(phone);
                    etSfz.setText(userSfz);
                }
            }
        };
        task_loadInfo.start();
    }

    @Override
    public void onClick(View v) {
        // Both modes share this check: name must be non-empty, while phone and experience are read
        // but not checked.
        if (v == getNbBar().nbRightText) {
            name = etName.getText().toString();
            phone = etPhone.getText().toString();
            experience = etExperience.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShort(this, "请输入姓名");
                return;
            }
            if ("0".equals(FrmDBService.getConfigValue("isDoctor"))) {//如果是主人
                sfz = etSfz.getText().toString();
                // An empty ID number skips validation and is submitted as an empty string; a
                // non-empty one must make IDCardValidate return exactly "OK", and any other result
                // or a ParseException shows the same error toast and aborts the save.
                if(!TextUtils.isEmpty(sfz)){
                    try {
                        String cardValidate = IDCheckHelp.IDCardValidate(sfz);
                        if(!cardValidate.equals("OK")){
                            ToastUtil.toastShort(this,"身份证信息错误");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ToastUtil.toastShort(this,"身份证信息错误");
                        return;
                    }
                }

                saveUser();
            } else {//如果是医生
                saveDoctor();
            }
        } else if (v == linStartTime) {
            hideSoftKeyboard();
            DateTimePicker picker = new DateTimePicker(this);
            picker.setMode(DateTimePicker.Mode.YEAR_MONTH_DAY);
            // Opens on the stored year, month and day, not on the date currently shown in
            // tvStartTime.
            picker.setSelectedDate(year, month, day);
            picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                @Override
                public void onSubmit(Date date) {
                    tvStartTime.setText(DateUtil.convertDate(date, "yyyy-MM-dd"));
                    // workDate is read back from the label, so it holds the same yyyy-MM-dd text
                    // the user sees.
                    workDate = tvStartTime.getText().toString();
                }
            });
            picker.showAtBottom();
        } else if (v == linKs) {
            Intent ksChoose = new Intent(this, PetChooseActivity.class);
            // The "flag" value "4" is passed to PetChooseActivity, and 1001 identifies this
            // request when the result returns in onActivityResult.
            ksChoose.putExtra("flag", "4");
            startActivityForResult(ksChoose, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1001 is applied; cancelling the chooser leaves the
        // previous label and type unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String ksName = data.getStringExtra("name");
            type = data.getStringExtra("id");
            tvKs.setText(ksName);
        }
    }

    //保存主人信息
    private void saveUser() {
        // Each save copies the snapshot fields into a new task; on an accepted reply it toasts
        // success and finishes, otherwise the activity stays open with the entered values.
        Task_SaveUser task_saveUser = new Task_SaveUser();
        task_saveUser.name = name;
        task_saveUser.phone = phone;
        task_saveUser.sfz = sfz;
        task_saveUser.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                if (CommnAction.CheckReturn(o, TreatOwnerActivity.this.getActivity())) {
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    finish();
                }
            }
        };
        task_saveUser.start();
    }

    //保存医生信息
    private void saveDoctor() {
        Task_SaveDoctor task_saveDoctor = new Task_SaveDoctor();
        task_saveDoctor.name = name;
        task_saveDoctor.phone = phone;
        task_saveDoctor.experience = experience;
        // type and workDate may come from the load reply rather than user input, so a doctor who
        // changes nothing still resends the loaded department and start date.
        task_saveDoctor.type = type;
        task_saveDoctor.workDate = workDate;
        task_saveDoctor.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object o) {
                if (CommnAction.CheckReturn(o, TreatOwnerActivity.this.getActivity())) {
                    ToastUtil.toastShort(getActivity(),"提交成功");
                    finish();
                }
            }
        };
        task_saveDoctor.start();
    }
}
