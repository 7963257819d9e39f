/*
 * Collects a rating of a doctor and submits it. The screen reads the doctor and record values from
 * the launching intent, loads the available marks from the server and adds one tappable label per
 * mark to the wrapping layout. Tapping a label toggles its id in the mark list, and the radio
 * group sets level from the checked button's tag. The submit text in the navigation bar sends
 * level, marks, comment and ids, then goes to TreatRecordActivity on success. One onClick serves
 * both the submit text and every label.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.WarpLinearLayout;
import com.cyberix.newframing.model.MarkModel;
import com.cyberix.newframing.task.Task_EvaluateRecord;
import com.cyberix.newframing.task.Task_LoadMark;

import java.util.ArrayList;
import java.util.List;

public class TreatAccessActivity extends FrameBaseActivity implements View.OnClickListener {


    private String doctorId;
    private String doctorName;
    private String orgName;
    private String recordId;
    /**
     * Holds the tag of the checked radio button. It stays null until the user picks one, and while
     * it is null submitting is blocked.
     */
    private String level;
    private String describes;
    private List<MarkModel> data = new ArrayList<>();
    /**
     * Holds the mark_id values of the selected labels as strings, in the order they were picked.
     */
    private List<String> mark = new ArrayList<>();

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrgName)
    TextView tvOrgName;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.etDescribe)
    EditText etDescribe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_treat_access);
        getNbBar().setNBTitle("给医生评价");
        getNbBar().nbRightText.setText("提交");
        getNbBar().nbRightText.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
        getNbBar().nbRightText.setOnClickListener(this);

        initUI();
        loadMark();
    }

    private void initUI() {
        recordId = getIntent().getStringExtra("recordId");
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        orgName = getIntent().getStringExtra("orgName");

        tvName.setText(doctorName);
        tvOrgName.setText(orgName);
        // mylistener is a field set at construction, so it already exists when onCreate reaches
        // this line.
        radiogroup.setOnCheckedChangeListener(mylistener);
    }

    private void loadMark() {
        Task_LoadMark task = new Task_LoadMark();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // Clearing keeps data matching the latest response. accessLabel then adds
                    // views without removing earlier ones, so it relies on loadMark running once
                    // per activity.
                    data.clear();
                    List<MarkModel> list = new Gson().fromJson(info, new TypeToken<ArrayList<MarkModel>>() {
                    }.getType());
                    data.addAll(list);
                    accessLabel();
                }
            }
        };
        task.start();
    }

    private void accessLabel() {
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.get(i).mark_name);
            textView.setBackgroundResource(R.drawable.treat_textview_selector1);
            textView.setTextColor(getResources().getColorStateList(R.color.treat_font_selector1));
            textView.setPadding(10, 10, 10, 10);
            textView.setTag(data.get(i).mark_id);
            textView.setOnClickListener(this);
            warpLinearLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        // The submit text and the mark labels share this listener, so any other view that reaches
        // here is treated as a label.
        if (v == getNbBar().nbRightText) {
            describes = etDescribe.getText().toString();
            // isEmpty also covers the null level left when no radio button has been checked.
            if (TextUtils.isEmpty(level)) {
                ToastUtil.toastShort(this, "请对医生的服务进行满意度选择");
                return;
            } else {
                evaluateRecord();
            }
        } else {
            // The view's selected state is the only record of whether its id is in mark, which
            // keeps add and remove paired. If two labels share a mark_id, that id goes into the
            // list twice.
            if (v.isSelected()) {
                v.setSelected(false);
                mark.remove(v.getTag().toString());
            } else {
                v.setSelected(true);
                mark.add(v.getTag().toString());


            }
        }
    }

    private void evaluateRecord() {
        showLoading();
        Task_EvaluateRecord task = new Task_EvaluateRecord();
        task.recordId = recordId;
        task.doctorId = doctorId;
        task.describes = describes;
        task.level = level;
        task.mark = mark;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    Intent intent = new Intent(getActivity(), TreatRecordActivity.class);
                    // If a TreatRecordActivity is already in the task, CLEAR_TOP closes this
                    // screen and any others above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        };
        task.start();
    }

    //添加监听
    RadioGroup.OnCheckedChangeListener mylistener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The RadioButton is found by the group's checked id. Every button in radiogroup needs
            // a tag, or level cannot be read.
            RadioButton checkedButton = (RadioButton) findViewById(radiogroup.getCheckedRadioButtonId());
            level = checkedButton.getTag().toString();
        }
    };
}
