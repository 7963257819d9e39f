/*
 * Runs a form where the user picks a province, region, district, township and village in turn,
 * then an organisation, and submits the chosen area and organisation. Each location row opens
 * ChooseAreaActivity for a result, seeded with the parent level's code, and onActivityResult
 * stores the returned code and clears every lower level; the organisation row opens
 * ChooseOrgActivity the same way. Submit requires a province, a region and an organisation, then
 * either forwards the data to VerPhoneActivity or, when the launch intent carried a non-zero flag,
 * sends it at once through Task_AddProvider.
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
import com.cyberix.newframing.task.Task_AddProvider;

/**
 * One onClick serves every row and the submit button, telling them apart by reference.
 */
public class FwlmRegisterActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * Assigned by FwlmRegisterActivity$$ViewBinder and dereferenced by onCreate right after
     * setLayout, so each must exist in the layout under its matching id.
     */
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
     * Read once from the launch intent; 0, which is also the default when the extra is absent,
     * selects the registration title and the VerPhoneActivity route, and any other value the
     * direct Task_AddProvider route.
     */
    private int flag;
    /**
     * Area codes from broadest to narrowest; empty or null means the level is not chosen, and each
     * is reset to empty whenever a broader level changes.
     */
    private String provincecode;
    private String areacode;
    private String citycode;
    private String towncode;
    private String villagecode;
    /**
     * orgName gates submit; recordNo, products and servicekind are filled only when the
     * organisation comes back as plain string extras.
     */
    private String orgName;
    private String recordNo;
    private String products;
    private String servicekind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.jtnc_register_activity);
        flag = getIntent().getIntExtra("flag",0);
        if(flag==0) getNbBar().setNBTitle("服务联盟人员注册");
        else getNbBar().setNBTitle("服务联盟");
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
        // Request codes 1000 to 1005 pair each picker with its branch in onActivityResult. The
        // province picker gets no areacode, so it starts at the top level.
        if (v == linProvince) {
            startActivityForResult(new Intent(this,ChooseAreaActivity.class),1000);
        } else if(v==linArea){
            if(TextUtils.isEmpty(provincecode)){
                ToastUtil.toastShort(this,"请选择省份");
                return;
            }
            Intent intent=new Intent(this,ChooseAreaActivity.class);
            intent.putExtra("areacode",provincecode);
            startActivityForResult(intent,1001);
        }else if(v==linCity){
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }
            Intent intent=new Intent(this,ChooseAreaActivity.class);
            intent.putExtra("areacode",areacode);
            intent.putExtra("flag","1");
            startActivityForResult(intent,1002);
        }else if(v==linTown){
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }
            if(TextUtils.isEmpty(citycode)){
                ToastUtil.toastShort(this,"请选择具体区县");
                return;
            }
            Intent intent=new Intent(this,ChooseAreaActivity.class);
            intent.putExtra("areacode",citycode);
            intent.putExtra("flag","1");
            startActivityForResult(intent,1003);
        }else if(v==linVillage){
            if(TextUtils.isEmpty(provincecode)){
                ToastUtil.toastShort(this,"请选择省份");
                return;
            }
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }
            if(TextUtils.isEmpty(citycode)){
                ToastUtil.toastShort(this,"请选择区县");
                return;
            }
            if(TextUtils.isEmpty(towncode)){
                ToastUtil.toastShort(this,"请选择乡镇");
                return;
            }
            Intent intent=new Intent(this,ChooseAreaActivity.class);
            intent.putExtra("areacode",towncode);
            intent.putExtra("flag","1");
            startActivityForResult(intent,1004);
        }else if(v==linFarmName){
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }

            // The organisation search is scoped to the narrowest chosen level among township,
            // district and region; the village code is never used here. With a region and district
            // chosen but no township, citycode is sent.
            Intent intent=new Intent(this,ChooseOrgActivity.class);
            if(!TextUtils.isEmpty(towncode)){
                intent.putExtra("areacode",towncode);
            }else if(!TextUtils.isEmpty(citycode)){
                intent.putExtra("areacode",citycode);
            }else{
                intent.putExtra("areacode",areacode);
            }
            intent.putExtra("lx","0");
            startActivityForResult(intent, 1005);
        }else if(v==tvSubmit){
            // Only province, region and organisation are required; district, township and village
            // may stay empty.
            if(TextUtils.isEmpty(provincecode)){
                ToastUtil.toastShort(this,"请选择省份");
                return;
            }
            if(TextUtils.isEmpty(areacode)){
                ToastUtil.toastShort(this,"请选择地区");
                return;
            }
            if(TextUtils.isEmpty(orgName)){
                ToastUtil.toastShort(this,"请选择服务联盟");
                return;
            }
            if(flag==0){

                Intent intent=new Intent(this,VerPhoneActivity.class);
                intent.putExtra("flag","3");
                // The narrowest chosen code is sent, village first and areacode last; the province
                // code is never sent. With only province and region chosen, areacode goes out.
                if(!TextUtils.isEmpty(villagecode)){
                    intent.putExtra("areacode",villagecode);
                }else if(!TextUtils.isEmpty(towncode)){
                    intent.putExtra("areacode",towncode);
                }else if(!TextUtils.isEmpty(citycode)){
                    intent.putExtra("areacode",citycode);
                }else{
                    intent.putExtra("areacode",areacode);
                }
                intent.putExtra("orgName",orgName);
                intent.putExtra("recordNo",recordNo);
                intent.putExtra("products",products);
                intent.putExtra("servicekind",servicekind);
                // On this route the activity stays open beneath VerPhoneActivity.
                startActivity(intent);
            }else{
                AddProvider();
            }

        }
    }

    /**
     * Applies the same village-to-region code choice as the VerPhoneActivity route, so both routes
     * submit the same area.
     */
    private void AddProvider(){
        showLoading();
        Task_AddProvider addProvider=new Task_AddProvider();
        if(!TextUtils.isEmpty(villagecode)){
            addProvider.areacode=villagecode;
        }else if(!TextUtils.isEmpty(towncode)){
            addProvider.areacode=towncode;
        }else if(!TextUtils.isEmpty(citycode)){
            addProvider.areacode=citycode;
        }else{
            addProvider.areacode=areacode;
        }
        addProvider.orgName=orgName;
        addProvider.products=products;
        addProvider.recordNo=recordNo;
        addProvider.servicekind=servicekind;
        // hideLoading runs before the check so the loading view also closes on failure; the screen
        // finishes only when CheckReturn accepts the response.
        addProvider.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if(CommnAction.CheckReturn(object,getActivity())){
                    ToastUtil.toastShort(getActivity(),"申请成功");
                    finish();
                }
            }
        };
        addProvider.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each chosen level clears every level below it, because those codes belonged to the old
        // parent. It also clears the chosen org.
        if(requestCode==1000){
            if(resultCode==RESULT_OK){
                // A RESULT_OK reply is expected to carry an AreaModel under "area"; a cancelled
                // picker leaves all state untouched.
                AreaModel model= (AreaModel) data.getSerializableExtra("area");
                tvProvince.setText(model.areaName);
                provincecode=model.areaCode;
                tvArea.setText("");
                areacode="";
                tvCity.setText("");
                citycode = "";
                tvTown.setText("");
                towncode="";
                tvVillage.setText("");
                villagecode="";
                tvFarmName.setText("");
                // Clearing the organisation details blocks submit until one is picked again under
                // the new area.
                orgName=null; recordNo=null; products=null; servicekind=null;
            }
        }else if(requestCode==1001){
            if(resultCode==RESULT_OK){
                AreaModel model= (AreaModel) data.getSerializableExtra("area");
                tvArea.setText(model.areaName);
                areacode=model.areaCode;
                tvCity.setText("");
                citycode = "";
                tvTown.setText("");
                towncode="";
                tvVillage.setText("");
                villagecode="";
                tvFarmName.setText("");
                orgName=null; recordNo=null; products=null; servicekind=null;
            }
        }else if(requestCode == 1002){
            if(resultCode==RESULT_OK){
                AreaModel model= (AreaModel) data.getSerializableExtra("area");
                tvCity.setText(model.areaName);
                citycode=model.areaCode;
                // When the chosen district has an empty code, the township and village rows show
                // the '不限' label rather than blank; their codes are emptied either way.
                if(TextUtils.isEmpty(citycode)){
                    tvTown.setText("不限");
                    towncode="";
                    tvVillage.setText("不限");
                    villagecode="";
                }else{
                    tvVillage.setText("");
                    villagecode="";
                    tvTown.setText("");
                    towncode="";

                }
                tvFarmName.setText("");
                orgName=null; recordNo=null; products=null; servicekind=null;
            }
        }else if(requestCode==1003){
            if(resultCode==RESULT_OK){
                AreaModel model= (AreaModel) data.getSerializableExtra("area");
                tvTown.setText(model.areaName);
                towncode=model.areaCode;
                tvVillage.setText("");
                villagecode="";
                tvFarmName.setText("");
                orgName=null; recordNo=null; products=null; servicekind=null;
            }
        }else if(requestCode==1004){
            if(resultCode==RESULT_OK){
                AreaModel model= (AreaModel) data.getSerializableExtra("area");
                tvVillage.setText(model.areaName);
                villagecode=model.areaCode;
                tvFarmName.setText("");
                orgName=null; recordNo=null; products=null; servicekind=null;
            }
        }else if(requestCode==1005){
            if(resultCode==RESULT_OK){
                // The picker replies in one of two shapes: an OrgModel under "org" carries only a
                // name, so the other details are cleared, while the string-extra form fills all
                // four.
                if(data.hasExtra("org")){
                    OrgModel model=(OrgModel) data.getSerializableExtra("org");
                    tvFarmName.setText(model.orgName);
                    orgName = model.orgName;
                    recordNo=null; products=null; servicekind=null;
                }else{
                    orgName = data.getStringExtra("orgName");
                    recordNo = data.getStringExtra("recordNo");
                    products = data.getStringExtra("products");
                    servicekind = data.getStringExtra("servicekind");
                    tvFarmName.setText(orgName);
                }

            }
        }
    }
}
