/*
 * Shows a form for one production and business record of an organization, used both to create a
 * record and to edit or delete an existing one. onCreate fills the stage spinner in initData
 * before initUI chooses the mode from the intent. An orgId extra means a new record; otherwise
 * every field comes from a serialized HarvestModel. The spinner listener keeps stage as a 1-based
 * string. onClick validates the inputs and collects them into fields, and saveHarvest or
 * delHarvest hand them to a background task whose successful response closes the screen.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.HarvestModel;
import com.cyberix.newframing.task.Task_DelHarvest;
import com.cyberix.newframing.task.Task_SaveHarvest;

import java.util.ArrayList;
import java.util.List;

public class AddProductionActivity extends FrameBaseActivity implements View.OnClickListener {
    LeftNiceSpinner spStage;
    EditText etKind;
    EditText etScale;
    EditText etFwMoney;
    EditText etNzMoney;
    EditText etAllMoney;
    EditText etYield;
    EditText etSell;
    EditText etIncome;
    EditText etProfit;
    TextView tvSave;
    TextView tvDelete;

    /**
     * Order matters: the spinner position plus one is the stage code sent with the save, so index
     * 0 is type 1.
     */
    private List<String> stageList = new ArrayList<>();
    private String orgId;
    /**
     * Empty for a new record and the existing id when editing; sent unchanged with both save and
     * delete.
     */
    private String harvestId;
    /**
     * Stage code as text. In create mode it stays null until the spinner reports a selection, and
     * onClick refuses to save while it is empty.
     */
    private String stage;
    private String name;
    private String area;
    private String sOut;
    private String pOut;
    private String aOut;
    private String pCount;
    private String sCount;
    private String sMoney;
    private String profit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_add_production);
        getNbBar().setNBTitle("生产经营信息");
        // initData runs first so the spinner already holds its entries when initUI calls
        // setSelectedIndex.
        initData();
        initUI();
    }

    private void initUI() {
        orgId = getIntent().getStringExtra("orgId");
        HarvestModel harvestModel = (HarvestModel) getIntent().getSerializableExtra("harvestModel");
        // No orgId extra means edit mode, so the caller must then supply harvestModel, since every
        // field below reads from it.
        if(TextUtils.isEmpty(orgId)){
            tvSave.setText("更新信息");
            orgId = harvestModel.getOrgId();
            harvestId = harvestModel.getHarvestId();
            // The numeric type is kept as text, so type 2 becomes "2", the same form the spinner
            // listener produces.
            stage = harvestModel.getType()+"";
            etKind.setText(harvestModel.getName());
            etScale.setText(harvestModel.getArea());
            etFwMoney.setText(harvestModel.getSOut());
            etNzMoney.setText(harvestModel.getPOut());
            etAllMoney.setText(harvestModel.getAOut());
            etYield.setText(harvestModel.getPCount());
            etSell.setText(harvestModel.getSCount());
            etIncome.setText(harvestModel.getSMoney());
            etProfit.setText(harvestModel.getProfit());
            // type is 1-based and the spinner index is 0-based, so type 2 selects index 1, the
            // second stage.
            spStage.setSelectedIndex(harvestModel.getType()-1);
            // Save and delete are shown only when the record's organization equals the
            // organizationId stored in local config. Records of any other organization are shown
            // read-only.
            if(orgId.equals(FrmDBService.getConfigValue("organizationId"))){
                tvDelete.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
            }else {
                tvDelete.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
            }
        }else {
            // An empty harvestId is what saveHarvest sends for a new record. Delete stays hidden
            // because nothing exists yet to delete.
            harvestId = "";
            if(orgId.equals(FrmDBService.getConfigValue("organizationId"))){
                tvSave.setVisibility(View.VISIBLE);
            }else {
                tvSave.setVisibility(View.GONE);
            }
            tvDelete.setVisibility(View.GONE);
        }
        spStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                // Converts the 0-based position to the stage code, so the third entry, at position
                // 2, gives "3".
                stage = (position + 1) + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        tvSave.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    private void initData() {
        stageList.add("夏收夏种");
        stageList.add("秋收秋种");
        stageList.add("其他");
        spStage.attachDataSource(stageList);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSave) {
           // Name and area are trimmed, so whitespace-only input fails the checks below. The money
           // and count fields are sent exactly as typed, and empty values are allowed.
           name = etKind.getText().toString().trim();
           area = etScale.getText().toString().trim();
           sOut = etFwMoney.getText().toString();
           pOut = etNzMoney.getText().toString();
           aOut = etAllMoney.getText().toString();
           pCount = etYield.getText().toString();
           sCount = etSell.getText().toString();
           sMoney = etIncome.getText().toString();
           profit = etProfit.getText().toString();
           // Checks run in the order stage, name, area and stop at the first failure with a toast.
           // A request is made only when all three pass.
           if(TextUtils.isEmpty(stage)){
               ToastUtil.toastShort(this, "请选择农事阶段");
           }else if(TextUtils.isEmpty(name)){
               ToastUtil.toastShort(this, "请输入经营品种");
           } else if(TextUtils.isEmpty(area)){
               ToastUtil.toastShort(this, "请输入面积");
           }else {
               saveHarvest();
           }
        }else if(v == tvDelete){
            delHarvest();
        }
    }
    
    private void delHarvest(){
        Task_DelHarvest task = new Task_DelHarvest();
        task.harvestId = harvestId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The screen closes only when CheckReturn accepts the response; otherwise it stays
                // open.
                if (CommnAction.CheckReturn(obj, getActivity()))
                {
                    finish();
                }
            }
        };
        task.start();
    }

    private void saveHarvest() {
        // Each task field copies a value captured in onClick, so saveHarvest must run only after
        // that capture.
        Task_SaveHarvest task = new Task_SaveHarvest();
        task.harvestId = harvestId;
        task.orgId = orgId;
        task.type = stage;
        task.name = name;
        task.area = area;
        task.sOut = sOut;
        task.pOut = pOut;
        task.aOut = aOut;
        task.pCount = pCount;
        task.sCount = sCount;
        task.sMoney = sMoney;
        task.profit = profit;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity()))
                {
                    finish();
                }
            }
        };
        task.start();
    }
}
