/*
 * Builds the pet-treatment home for one of two roles and routes taps to its sub-screens. onCreate
 * stores the role before initUI reads it. initUI shows or hides the owner-only grid and entry row
 * and relabels the record entry. Only owners fetch treatment kinds: loadPetKindList refills
 * kindList in place for kindAdapter. The video list gets its adapter with no data passed from
 * here. All entry taps go through onClick, which maps each view to one screen.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.TreatmentKindAdapter;
import com.cyberix.newframing.adapter.TreatmentVideoAdapter;
import com.cyberix.newframing.model.PetKindModel;
import com.cyberix.newframing.task.Task_LoadPetKindList;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物诊疗首页, opened from the "我的" menu with the "type" extra: "0" for a pet owner, "1" for a
 * doctor. The type is stored as the "isDoctor" setting that the record, record-detail and
 * personal-info screens read ("0" owner, anything else doctor).
 * <p>
 * An owner sees the treatment kinds (tapping one starts a quick consultation) and the entries
 * 快速问诊, 专家问诊, 宠物医院, 我的宠物, 问诊记录 and 个人信息; a doctor sees 接诊记录 and 个人信息.
 * Both see the breeding video list.
 */
public class TreatmentHomeActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    GridView gvKind;
    LinearLayout linOwner;
    TextView tvRapid;
    TextView tvExpert;
    TextView tvHospital;
    TextView tvMyPet;
    TextView tvRecord;
    TextView tvOwner;
    ListView lvVideo;

    private String type;
    private List<PetKindModel> kindList = new ArrayList<>();
    private TreatmentKindAdapter kindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.treatment_home_activity);
        getNbBar().setNBTitle("宠物诊疗");
        type = getIntent().getStringExtra("type");
        // Stored before any sub-screen opens, so they can read the role; the raw extra is saved as
        // given.
        FrmDBService.setConfigValue("isDoctor", type);
        initUI();
        if (isOwner()) {
            // Doctors never request kinds, so their hidden grid stays empty.
            loadPetKindList();
        }
    }

    private boolean isOwner() {
        // Only the exact string "0" counts as owner; a missing or different type shows the doctor
        // layout.
        return "0".equals(type);
    }

    private void initUI() {
        gvKind = (GridView) findViewById(R.id.gvKind);
        linOwner = (LinearLayout) findViewById(R.id.linOwner);
        tvRapid = (TextView) findViewById(R.id.tvRapid);
        tvExpert = (TextView) findViewById(R.id.tvExpert);
        tvHospital = (TextView) findViewById(R.id.tvHospital);
        tvMyPet = (TextView) findViewById(R.id.tvMyPet);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        tvOwner = (TextView) findViewById(R.id.tvOwner);
        lvVideo = (ListView) findViewById(R.id.lvVideo);

        kindAdapter = new TreatmentKindAdapter(this, kindList);
        gvKind.setAdapter(kindAdapter);
        gvKind.setOnItemClickListener(this);
        // The video adapter gets no list from this screen.
        lvVideo.setAdapter(new TreatmentVideoAdapter(this));

        if (isOwner()) {
            gvKind.setVisibility(View.VISIBLE);
            linOwner.setVisibility(View.VISIBLE);
            // Both labels open the same TreatRecordActivity, which reads the stored isDoctor value
            // to know the role.
            tvRecord.setText("问诊记录");
        } else {
            gvKind.setVisibility(View.GONE);
            linOwner.setVisibility(View.GONE);
            tvRecord.setText("接诊记录");
        }
        // Listeners are set for both roles, whichever entries are visible.
        tvRapid.setOnClickListener(this);
        tvExpert.setOnClickListener(this);
        tvHospital.setOnClickListener(this);
        tvMyPet.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvOwner.setOnClickListener(this);
    }

    /**
     * 诊疗种类
     */
    private void loadPetKindList() {
        Task_LoadPetKindList task = new Task_LoadPetKindList();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    List<PetKindModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<PetKindModel>>() {
                    }.getType());
                    kindList.clear();
                    // Replaces the earlier kinds rather than appending to them.
                    kindList.addAll(list);
                    kindAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The consultation form picks the pet itself, so the kind only leads there.
        startActivity(new Intent(this, TreatRapidActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Record and personal-info entries open the same screens for both roles.
        if (v == tvRapid) {
            startActivity(new Intent(this, TreatRapidActivity.class));
        } else if (v == tvExpert) {
            startActivity(new Intent(this, TreatExpertActivity.class));
        } else if (v == tvHospital) {
            startActivity(new Intent(this, HospitalListActivity.class));
        } else if (v == tvMyPet) {
            startActivity(new Intent(this, MyPetActivity.class));
        } else if (v == tvRecord) {
            startActivity(new Intent(this, TreatRecordActivity.class));
        } else if (v == tvOwner) {
            startActivity(new Intent(this, TreatOwnerActivity.class));
        }
    }
}
