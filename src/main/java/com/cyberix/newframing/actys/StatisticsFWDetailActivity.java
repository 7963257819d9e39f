/*
 * Shows one organization's details and images, identified by the orgId intent extra. onCreate
 * registers click listeners, then starts two requests that run independently. One fills the text
 * views and owner panel and stores userId; the other collects image paths into imgPath and shows
 * the first. The responses may arrive in either order, and each handler updates its own set of
 * views. onClick reads that shared state: the owner panel opens a user screen with userId, the
 * image opens a full-screen viewer over imgPath, and the shop row opens a shop screen with orgId.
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

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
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
import com.cyberix.newframing.model.OrgImageModel;
import com.cyberix.newframing.task.Task_LoadOrg;
import com.cyberix.newframing.task.Task_LoadOrgImg;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StatisticsFWDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * The generated binder in this package assigns these fields directly, so they cannot be
     * private.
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
    TextView tvIntroduction;
    TextView tvUserName;
    RoundedImageView ivHeadImageView;
    RelativeLayout rlUserInfo;
    TextView tvCountUser;
    LinearLayout line;
    ImageView ivImg;
    LinearLayout linShop;


    /**
     * Read once from the intent and passed unchanged to both requests and to the shop screen; it
     * is null if the extra is missing.
     */
    private String orgId;
    /**
     * Set only when the organization response is parsed; null before that.
     */
    private String userId;


    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Null until an image response with at least one entry arrives; it then holds one path per
     * returned model, in response order.
     */
    private String[] imgPath;//组织图片的路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.fwtj_detail_activity);
        getNbBar().setNBTitle("组织详情");

        orgId = getIntent().getStringExtra("orgId");


        // The bound fields must be non-null here, so setLayout has to bind the views before these
        // listener calls.
        rlUserInfo.setOnClickListener(this);
        linShop.setOnClickListener(this);
        ivImg.setOnClickListener(this);


        imageLoader = ImageLoader.getInstance();
        // Shared display options whose placeholder drawable shows while images load or when they
        // fail.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

        // Both requests start back to back without waiting for each other. Only the first shows
        // the loading indicator, so it hides when the details arrive, whatever the state of the
        // images.
        GetLoadOrg();
        GetLoadOrgImg();

    }


    private void GetLoadOrg(){
        showLoading();
        Task_LoadOrg task = new Task_LoadOrg();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // Hidden before the result is checked, so a failed request also clears the
                // indicator.
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    JsonParser parser = new JsonParser();
                    JsonObject root = parser.parse(object.toString()).getAsJsonObject();
                    // Each listed key must be present, and all but introduction and mainProducts with
                    // a non-null value, or getAsString fails and no field below is filled.
                    JsonObject el = root.get("data").getAsJsonObject();
                    String orgName = el.getAsJsonObject().get("orgName").getAsString();
                    String spsl = el.getAsJsonObject().get("spsl").getAsString();
                    String orgAddress = el.getAsJsonObject().get("orgAddress").getAsString();
                    String sjarea = el.getAsJsonObject().get("sjarea").getAsString();
                    String qjarea = el.getAsJsonObject().get("qjarea").getAsString();
                    String xjarea = el.getAsJsonObject().get("xjarea").getAsString();
                    String oph = el.getAsJsonObject().get("oph").getAsString();
                    // A JSON null here becomes an empty string instead of making getAsString fail;
                    // mainProducts below is handled the same way.
                    String introduction = el.getAsJsonObject().get("introduction").isJsonNull() ? "" : el.getAsJsonObject().get("introduction").getAsString();

                    String headImg = el.getAsJsonObject().get("headImg").getAsString();
                    String userName = el.getAsJsonObject().get("userName").getAsString();
                    String mainProducts = el.getAsJsonObject().get("mainProducts").isJsonNull() ? "" : el.getAsJsonObject().get("mainProducts").getAsString();
                    String countUser = el.getAsJsonObject().get("countUser").getAsString();
                    // Kept in a field so that a click on the owner panel can pass it on.
                    userId = el.getAsJsonObject().get("userId").getAsString();

                    tvOrgName.setText(orgName);
                    tvFwcs.setText(spsl);
                    tvOrgAddress.setText("组织地址:  " + orgAddress);
                    tvSjarea.setText("所在城市:  " + sjarea);
                    tvQjarea.setText("所在区县:  " + qjarea);
                    tvXjarea.setText("所在乡镇:  " + xjarea);
                    tvPhone.setText("办公电话:  " + oph);
                    tvCountUser.setText("组织人数:  " + countUser + "人");
                    tvFwzcs.setText("主营类型:  " + mainProducts);
                    tvIntroduction.setText(introduction);

                    // A null or empty userId, for example "", hides both the owner panel and its
                    // separator. userName is still read above, but it is shown only on the visible
                    // branch.
                    if(TextUtils.isEmpty(userId)){
                        rlUserInfo.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    }else{
                        rlUserInfo.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        tvUserName.setText(userName);
                    }

                    // The head image loads only for a non-empty URL; otherwise the view keeps
                    // whatever it showed before.
                    if(!TextUtils.isEmpty(headImg)){
                        imageLoader.displayImage(headImg, ivHeadImageView, options);
                    }

                }
            }


        };
        task.start();
    }

    /**
     * No loading indicator is shown for this request.
     */
    private void GetLoadOrgImg(){
        Task_LoadOrgImg task = new Task_LoadOrgImg();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // The payload string is parsed as a JSON array of OrgImageModel using a
                    // TypeToken, which keeps the generic list type.
                    String info = CommnAction.getInfo(object);

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<OrgImageModel>>() {
                    }.getType();
                    ArrayList<OrgImageModel> orgImageModels = gson.fromJson(info, type);

                    int size = orgImageModels.size();
                    if (size > 0) {

                        // The array is replaced on each non-empty response, sized to match it. For
                        // example, three models give three paths.
                        imgPath = new String[size];

                        for (int i = 0; i < size; i++) {
                            imgPath[i] = orgImageModels.get(i).imgPath;
                        }

                        // Only the first path is displayed. Enabling the view lets a click open
                        // the viewer over all paths.
                        imageLoader.displayImage(imgPath[0], ivImg, options);
                        ivImg.setEnabled(true);
                    } else {
                        imageLoader.displayImage("drawable://" + R.drawable.fwlmimg, ivImg, options);
                        ivImg.setEnabled(false);
                    }
                }
            }


        };
        task.start();
    }

    @Override
    public void onClick(View view) {
        if(view==rlUserInfo){
            Intent intent = new Intent(this,FarmUserInfoActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }else if(view==ivImg){
            // Starts the viewer at index 0, matching the image shown in ivImg.
            FarmMainAppAction.showFullImage(this, imgPath, 0);
        }else if(view==linShop){

            Intent intent = new Intent(this,ShopActivity.class);
            intent.putExtra("orgId",orgId);
            startActivity(intent);

        }
    }
}
