/*
 * Shows the detail screen for one organization identified by the orgId intent extra, with four
 * icon grids. Three grids are filled from fixed name and drawable arrays. The fourth, yzGrid,
 * starts empty and is filled when the breed-count request answers. Three background tasks fetch
 * the header text, the breed counts and the image paths, and each fills its views or fields in a
 * callback. onItemClick tells the grids apart by the tapped view's parent and opens a screen
 * chosen by the item's position, passing orgId or the sfz value stored by the header request.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.adapter.NewYZItemAdapter;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.model.MainIconModel;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_LoadOrgBreedCount;
import com.cyberix.newframing.task.Task_LoadOrgXM;
import com.cyberix.newframing.task.Task_NewLoadOrgImg;

import java.util.ArrayList;
import java.util.List;

public class NewYZDetailActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tvFarmName)
    TextView tvFarmName;
    @BindView(R.id.tvRz)
    TextView tvRz;
    @BindView(R.id.tvFzr)
    TextView tvFzr;
    @BindView(R.id.tvYyzt)
    TextView tvYyzt;
    @BindView(R.id.tvAreaName)
    TextView tvAreaName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.yzGrid)
    MyGridView yzGrid;
    @BindView(R.id.wrGrid)
    MyGridView wrGrid;
    @BindView(R.id.bxGrid)
    MyGridView bxGrid;
    @BindView(R.id.glGrid)
    MyGridView glGrid;

    /**
     * Read from the intent in initUI and copied into each load task before it starts, so initUI
     * must run before the load methods.
     */
    private String orgId;
    private String orgName;
    private String flag;

    /**
     * adapter1 wraps yzList, which the server fills later. Adapters 2 to 4 wrap lists built once
     * in the init methods.
     */
    private NewYZItemAdapter adapter1,adapter2,adapter3,adapter4;

    /**
     * Built from data only when a non-empty image list arrives, so it stays null until then and
     * the position-4 click checks for that.
     */
    private String[] imagePaths;
    //图片数据
    private List<OrgImageModel> data = new ArrayList<>();

    private List<MainIconModel> yzList = new ArrayList<>();
    //污染图标
    private List<MainIconModel> pollutionList = new ArrayList<>();
    /**
     * Name and drawable arrays are parallel: the init loop runs over the name length and reads the
     * drawable at the same index, so both arrays need equal lengths.
     */
    private String[] pollutionName = {"环保公示牌", "污水处理", "清粪工艺", "粪便处理"};
    private int[] pollutionImg = {R.drawable.pollution_icon1, R.drawable.pollution_icon2, R.drawable.pollution_icon3, R.drawable.pollution_icon4};
    private List<MainIconModel> insuranceList = new ArrayList<>();
    private String[] insuranceName = {"保单信息", "出险情况", "无害化处理"};
    private int[] insuranceImg = {R.drawable.insurance_icon1, R.drawable.insurance_icon2, R.drawable.insurance_icon3};
    private List<MainIconModel> relateList = new ArrayList<>();
    /**
     * The order here is the click order. Position 0 opens the member list and position 7 opens the
     * web page, as dispatched in onItemClick.
     */
    private String[] relatedName = {"成员信息", "求助信息", "供求信息", "产品信息", "农场实景", "承包合同", "有效证照", "组织动态"};
    private int[] relatedImg = {R.drawable.relate_icon1, R.drawable.relate_icon2, R.drawable.relate_icon3,
            R.drawable.relate_icon4, R.drawable.relate_icon5, R.drawable.relate_icon6, R.drawable.relate_icon7,
            R.drawable.relate_icon8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_yzdetail_activity);
        getNbBar().setNBTitle("养殖场详情");
        // Views are already bound at this point, and orgId is set here before the three load calls
        // below copy it into their tasks.
        initUI();
        initPollution();
        initInsurance();
        initRelate();
        loadOgrImg();
        loadOrgXM();
        loadOrgBreedCount();
    }
    private void initUI(){
        orgId=getIntent().getStringExtra("orgId");
        orgName=getIntent().getStringExtra("orgName");
        flag=getIntent().getStringExtra("flag");
        adapter1=new NewYZItemAdapter(this,yzList);
        yzGrid.setAdapter(adapter1);
        //设置点击事件
        yzGrid.setOnItemClickListener(this);
        bxGrid.setOnItemClickListener(this);
        glGrid.setOnItemClickListener(this);
        wrGrid.setOnItemClickListener(this);
    }

    /**
     * Filled only by the loadOrgXM callback. Until that request succeeds it is null, and null is
     * what the insurance screens receive.
     */
    private String userSfz;
    /**
     * Turns the four pollution names into icon models; for example, index 2 pairs the third name
     * with pollution_icon3.
     */
    private void initPollution(){
        for (int i = 0; i < pollutionName.length; i++) {
            MainIconModel mainIconModel=new MainIconModel();
            mainIconModel.localImg=pollutionImg[i];
            mainIconModel.name=pollutionName[i];
            pollutionList.add(mainIconModel);
        }
        adapter2=new NewYZItemAdapter(this,pollutionList);
        wrGrid.setAdapter(adapter2);
    }
    private void initInsurance(){
        for (int i = 0; i < insuranceName.length; i++) {
            MainIconModel mainIconModel=new MainIconModel();
            mainIconModel.localImg=insuranceImg[i];
            mainIconModel.name=insuranceName[i];
            insuranceList.add(mainIconModel);
        }
        adapter3=new NewYZItemAdapter(this,insuranceList);
        bxGrid.setAdapter(adapter3);
    }
    private void initRelate(){
        for (int i = 0; i < relatedName.length; i++) {
            MainIconModel mainIconModel=new MainIconModel();
            mainIconModel.localImg=relatedImg[i];
            mainIconModel.name=relatedName[i];
            relateList.add(mainIconModel);
        }
        adapter4=new NewYZItemAdapter(this,relateList);
        glGrid.setAdapter(adapter4);
    }



    /**
     * Fetches the organization's header fields and writes them into the text views once the
     * request returns.
     */
    private void loadOrgXM(){
        Task_LoadOrgXM task=new Task_LoadOrgXM();
        task.orgId=orgId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object task) {
                // CheckReturn gates all parsing, so a failed request leaves the header views
                // untouched.
                if (CommnAction.CheckReturn(task,getActivity())) {
                    String info = task.toString();
                    // The task's string form is parsed as a single JSON object, and each field is
                    // read by key as a string.
                    JsonObject rjson = new JsonParser().parse(info).getAsJsonObject();
                    String organizationName = rjson.get("organizationName").getAsString();
                    String isAuth = rjson.get("isAuth").getAsString();
                    String mobile = rjson.get("mobile").getAsString();
                    // Only the exact string "2" selects the first label. Any other value, such as
                    // "1", shows the second.
                    if("2".equals(isAuth)){
                        tvRz.setText("已认证");
                    }else{
                        tvRz.setText("认证中");
                    }
                    String person = rjson.get("person").getAsString();
                    String areaName = rjson.get("areaName").getAsString();
                    String address = rjson.get("address").getAsString();
                    // Kept for the three bxGrid clicks, which pass it on as the userSfz extra.
                    userSfz = rjson.get("sfz").getAsString();

                    tvFarmName.setText(organizationName);
                    tvFzr.setText(person);
                    tvAreaName.setText(areaName);
                    tvPhone.setText(mobile);
                    tvAddress.setText(address);
                }
            }
        };
        task.start();
    }
    /**
     * Replaces yzList with the server's icon models and notifies adapter1. Clearing first means a
     * repeated response replaces the list instead of appending, and without the notify the grid
     * would keep showing the empty list.
     */
    private void loadOrgBreedCount(){
        Task_LoadOrgBreedCount task=new Task_LoadOrgBreedCount();
        task.orgId=orgId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object task) {
                if (CommnAction.CheckReturn(task,getActivity())) {
                    yzList.clear();
                    String info = CommnAction.getInfo(task);
                    // The TypeToken carries the generic ArrayList type to Gson, so each element is
                    // built as a MainIconModel.
                    ArrayList<MainIconModel> mainIconModels =new Gson().fromJson(info,
                            new TypeToken<ArrayList<MainIconModel>>(){}.getType());
                    yzList.addAll(mainIconModels);
                    adapter1.notifyDataSetChanged();
                }
            }
        };
        task.start();


    }
    /**
     * Loads image records into data and copies their imgPath values into imagePaths for the
     * full-screen viewer.
     */
    private void loadOgrImg(){
        Task_NewLoadOrgImg task=new Task_NewLoadOrgImg();
        task.orgId=orgId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object task) {
                if (CommnAction.CheckReturn(task,getActivity())) {
                    data.clear();
                    String info = CommnAction.getInfo(task);
                    ArrayList<OrgImageModel> orgImageModels = new Gson().fromJson(info, new TypeToken<ArrayList<OrgImageModel>>() {
                    }.getType());
                    data.addAll(orgImageModels);
                    int size = data.size();
                    // With zero records, imagePaths is not rebuilt and keeps its earlier value,
                    // which is null if no images ever arrived.
                    if (size > 0) {
                        imagePaths=new String[size];
                        for (int i = 0; i < size; i++) {
                            imagePaths[i]=data.get(i).imgPath;
                        }
                    }
                }
            }
        };
        task.start();
    }
    /**
     * A tapped item's view has its grid as parent, which is how one handler serves all four grids.
     * The position is the index into that grid's list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(view.getParent()==glGrid){
            if (position == 0) {
                LoginUserInfoModel userOrgInfo = new LoginUserInfoModel();
                userOrgInfo.organizationName = orgName;
                userOrgInfo.organizationId = orgId;
                Intent intent = new Intent(this, OrgsListActivity.class);
                intent.putExtra("org", userOrgInfo);
                intent.putExtra("isEdit", 2);
                startActivity(intent);

            }else if(position==1){
                //求助列表
                Intent intent = new Intent(this, OrgPublicListActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            }else if(position==2){
                //供求
                Intent intent = new Intent(this, SupplyOrBuyInfoActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            }else if(position==3){
                //产品
                Intent intent = new Intent(this, OrgPageFarmProduceActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            }else if(position==4){
                // Guards against the null or empty imagePaths left by loadOgrImg; in that case a
                // short toast is shown instead of the viewer.
                if (imagePaths == null || imagePaths.length == 0) {
                    ToastUtil.toastShort(getActivity(), "暂无图片");
                    return;
                }
                // With three images, the viewer gets all three paths and opens at index 0.
                FarmMainAppAction.showFullImage(this, imagePaths, 0);
            }else if(position==5){
                //承包合同
                Intent intent = new Intent(this, ContractListActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            }else if(position==6){
                Intent intent = new Intent(this, LicenceActivity.class);
                intent.putExtra("orgId", orgId);
                startActivity(intent);
            }else if(position==7){
                Intent intent = new Intent(this, WebUrlWebViewActivity.class);
                // The page URL is the configured web base plus the dynamic page path with orgid
                // appended, for example base + "/org/dynamic.html?orgid=" + orgId.
                intent.putExtra("url", FramBaseInfo.getWebUrl()+"/org/dynamic.html"+"?orgid="+orgId);
                intent.putExtra("title", "组织动态");
                startActivity(intent);
            }
        }else if(view.getParent()==bxGrid){
            if(position==0){
                //保单
                Intent intent = new Intent(this, GuaranteeListActivity.class);
                intent.putExtra("userSfz", userSfz);
                startActivity(intent);
            }else if(position==1){
                //报案
                Intent intent = new Intent(this, PageOwnerReportListActivity.class);
                intent.putExtra("userSfz", userSfz);
                startActivity(intent);
            }else if(position==2){
                //无害化处理
                Intent intent = new Intent(this, PageOwnerHarmlessListActivity.class);
                intent.putExtra("userSfz", userSfz);
                startActivity(intent);
            }
        }else if(view.getParent()==wrGrid){
            if(position==0){
                Intent intent=new Intent(this,PolluteListActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("tag", "0");
                startActivity(intent);
            }else if(position==1){
                Intent intent=new Intent(this,PolluteListActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("tag", "1");
                startActivity(intent);
            }else if(position==2){
                Intent intent=new Intent(this,PolluteListActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("tag", "2");
                startActivity(intent);
            }else if(position==3){
                Intent intent=new Intent(this,PolluteListActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("tag", "3");
                startActivity(intent);
            }
        }else if(view.getParent()==yzGrid){
            // Positions index yzList directly, which matches the adapter because both share the
            // same list.
            MainIconModel iconModel = yzList.get(position);
            // A count of exactly "0" makes the tap do nothing. Any other value, including null,
            // opens the livestock list.
            if (!"0".equals(iconModel.count)) {
                Intent intent = new Intent(this, LiveStockListActivity.class);
                intent.putExtra("orgId", orgId);
                intent.putExtra("type", iconModel.type);
                // flag is "1" when the shown organization equals the organizationId stored in
                // local config, otherwise "0".
                if (orgId.equals(FrmDBService.getConfigValue("organizationId"))) {
                    intent.putExtra("flag", "1");
                } else {
                    intent.putExtra("flag", "0");
                }
                startActivity(intent);
            }
        }
    }
}
