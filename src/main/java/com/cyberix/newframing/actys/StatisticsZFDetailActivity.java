/*
 * Shows the statistics detail for one organisation whose id arrives in the launching Intent as
 * "orgId". onCreate sets the layout, picks whether the people-count row is shown from the stored
 * "type" config, wires click listeners and starts two independent requests. The org request fills
 * the text views and stores orgName and userId; the image request fills imgPath and the picture.
 * onClick later reads that shared state to open the user info screen, the visit list, a
 * full-screen image viewer or the organisation's member list.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_LoadOrg;
import com.cyberix.newframing.task.Task_LoadOrgImg;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织统计详情
 *
 */
public class StatisticsZFDetailActivity extends FrameBaseActivity implements
        View.OnClickListener {

    /**
     * Left package-visible without modifiers because the view binder assigns them directly; they
     * are null until binding and again after unbinding.
     */
    TextView tvOrgName;
    TextView tvFwcs;
    TextView tvMycs;
    TextView tvBmycs;
    TextView tvOrgAddress;
    TextView tvSjarea;
    TextView tvQjarea;
    TextView tvXjarea;
    TextView tvPhone;
    TextView tvFwzcs;
    TextView tvDxycs;
    TextView tvUserName;
    RoundedImageView ivHeadImageView;
    RelativeLayout rlUserInfo;//组织用户信息
    TextView tvCountUser;//组织人数
    LinearLayout line;
    LinearLayout linBeat;//组织拜访
    ImageView ivImg;//组织图片
    LinearLayout linCountUser;//组织人数统计
    private String orgId;//组织id
    /**
     * Filled from the org response; stays null until that response is handled, and its emptiness
     * decides whether the user row is shown.
     */
    private String userId;//用户id
    /**
     * Filled from the org response and later passed to the member list screen in onClick.
     */
    private String orgName;//组织名称
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Filled only when the image request returns at least one image; stays null otherwise.
     */
    private String[] imgPath;//图片路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right below, so this relies on the layout step having
        // bound them already.
        setLayout(R.layout.zftj_detail_activity);
        getNbBar().setNBTitle("组织详情");
        // Only the config value "1" shows the people-count row; any other value, including a
        // missing one, hides it.
        if ("1".equals(FrmDBService.getConfigValue("type"))) {
            linCountUser.setVisibility(View.VISIBLE);
        } else {
            linCountUser.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        orgId = intent.getStringExtra("orgId");
        rlUserInfo.setOnClickListener(this);
        linBeat.setOnClickListener(this);
        ivImg.setOnClickListener(this);
        linCountUser.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        // The camera no-pictures drawable is passed as the image options' default for both the
        // head image and the organisation picture.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        // Both requests start together and may finish in either order; only the org request
        // toggles the loading indicator.
        GetLoadOrg();
        GetLoadOrgImg();
    }

    /**
     * Requests the organisation's details and, when the response is accepted by
     * CommnAction.CheckReturn, copies the fields of its "data" object into the views.
     */
    private void GetLoadOrg() {
        showLoading();
        Task_LoadOrg loadOrg = new Task_LoadOrg();
        loadOrg.orgId = orgId;
        loadOrg.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // Hidden before the response check so the indicator is dismissed even when the
                // response is rejected.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonParser jsonParser = new JsonParser();
                    // The raw response is parsed as JSON text from its toString form, and
                    // everything read below comes from the nested "data" object.
                    JsonElement jsonElement = jsonParser.parse(obj.toString());
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();

                    orgName = data.get("orgName").getAsString();
                    String fwcs = data.get("fwcs").getAsString();
                    String mycs = data.get("mycs").getAsString();
                    String bmycs = data.get("bmycs").getAsString();
                    String orgAddress = data.get("orgAddress").getAsString();
                    String sjarea = data.get("sjarea").getAsString();
                    String qjarea = data.get("qjarea").getAsString();
                    String xjarea = data.get("xjarea").getAsString();
                    String oph = data.get("oph").getAsString();
                    String fwzcs = data.get("fwzcs").getAsString();
                    String ddcs = data.get("ddcs").getAsString();
                    String headImg = data.get("headImg").getAsString();
                    String userName = data.get("userName").getAsString();
                    String countUser = data.get("countUser").getAsString();
                    userId = data.get("userId").getAsString();
                    tvOrgName.setText(orgName);
                    tvFwcs.setText(fwcs);
                    tvMycs.setText(mycs);
                    tvBmycs.setText(bmycs);
                    // Labelled fields get a fixed prefix and two spaces, e.g. countUser "12" shows
                    // as "组织人数:  12人".
                    tvOrgAddress.setText("组织地址:  " + orgAddress);
                    tvSjarea.setText("所在城市:  " + sjarea);
                    tvQjarea.setText("所在区县:  " + qjarea);
                    tvXjarea.setText("所在乡镇:  " + xjarea);
                    tvPhone.setText("办公电话:  " + oph);
                    tvFwzcs.setText("服务中数:  " + fwzcs);
                    tvDxycs.setText("待响应数:  " + ddcs);
                    tvCountUser.setText("组织人数:  " + countUser + "人");
                    tvUserName.setText(userName);
                    // TextUtils.isEmpty treats both null and "" as empty, so either value hides
                    // the user row together with its separator line.
                    if (TextUtils.isEmpty(userId)) {
                        rlUserInfo.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else {
                        rlUserInfo.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvUserName.setText(userName);
                    }

                    // With an empty headImg no load starts, so the head view keeps whatever image
                    // it already shows.
                    if (!TextUtils.isEmpty(headImg))
                        imageLoader.displayImage(headImg, ivHeadImageView,
                                options);
                }
            }
        };
        loadOrg.start();
    }


    /**
     * Requests the organisation's pictures, keeps every path for the full-screen viewer and shows
     * only the first one.
     */
    private void GetLoadOrgImg() {
        Task_LoadOrgImg loadOrgImg = new Task_LoadOrgImg();
        loadOrgImg.orgId = orgId;
        loadOrgImg.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The info part of the response is read by Gson as a list of OrgImageModel
                    // entries.
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    List<OrgImageModel> imgModel = gson.fromJson(info,
                            new TypeToken<ArrayList<OrgImageModel>>() {
                            }.getType());
                    // With three entries, imgPath gets length three, ivImg shows imgPath[0] and
                    // stays clickable; with none, imgPath is left untouched.
                    int sizeImg = imgModel.size();
                    if (sizeImg > 0) {
                        imgPath = new String[sizeImg];
                        for (int i = 0; i < sizeImg; i++) {
                            imgPath[i] = imgModel.get(i).imgPath;
                        }
                        imageLoader.displayImage(imgPath[0], ivImg, options);
                        ivImg.setEnabled(true);
                    } else {
                        imageLoader.displayImage("drawable://" + R.drawable.govimg, ivImg, options);
                        ivImg.setEnabled(false);
                    }
                }
            }
        };
        loadOrgImg.start();
    }

    /**
     * Tells the four clickable views apart by identity, since they all share this listener.
     */
    @Override
    public void onClick(View view) {
        // Passes the userId from the org response; before that response arrives it is still null.
        if (view == rlUserInfo) {
            Intent intent = new Intent(StatisticsZFDetailActivity.this, FarmUserInfoActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else if (view == linBeat) {
            Intent intent = new Intent(StatisticsZFDetailActivity.this, StaBeatListActivity.class);
            intent.putExtra("orgId", orgId);
            startActivity(intent);
        } else if (view == ivImg) {
            // Opens the viewer at index 0, the same image shown in ivImg.
            FarmMainAppAction.showFullImage(this, imgPath, 0);
        } else if (view == linCountUser) {
            // Builds a minimal model with just the id and name, since only these are set before it
            // is sent as "org" with "isEdit" 2.
            LoginUserInfoModel orgModel = new LoginUserInfoModel();
            orgModel.organizationId = orgId;
            orgModel.organizationName = orgName;
            Intent intent = new Intent(StatisticsZFDetailActivity.this, OrgsListActivity.class);
            intent.putExtra("org", orgModel);
            intent.putExtra("isEdit", 2);
            startActivity(intent);
        }
    }
}
