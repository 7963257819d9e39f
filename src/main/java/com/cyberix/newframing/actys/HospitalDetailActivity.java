/*
 * Shows one hospital's details. It reads an orgId extra, requests that organization with
 * Task_LoadOrgById, and fills the bound views from the JSON reply. The reply also sets
 * mainDoctorId, which a click on the contact view passes to TreatExpertDetailActivity. The contact
 * view stays GONE until a reply has been applied, and a GONE view receives no clicks, so that
 * click cannot fire before the id is set. Both images load through the shared ImageLoader using
 * options built once in initUI.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_LoadOrgById;

public class HospitalDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    ImageView ivImage;
    TextView tvHospitalName;
    TextView tvState;
    RatingBar ratingBar;
    TextView tvTime;
    TextView tvAddress;
    TextView tvPhone;
    RoundedImageView ivHeadImage;
    TextView tvName;
    TextView tvContact;

    private String orgId;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Null until a reply is applied; only the load handler sets it.
     */
    private String mainDoctorId;       //主治医生id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.hospital_detail_activity);
        getNbBar().setNBTitle("医院详情");
        // Hidden until the reply has filled mainDoctorId, so a tap cannot open the expert page
        // without a doctor id.
        tvContact.setVisibility(View.GONE);
        // initUI must run before loadOrgById, because it reads orgId from the intent and the task
        // copies orgId when it is built; reversing the order would send a null orgId.
        initUI();
        loadOrgById();
    }


    private void initUI() {
        tvContact.setOnClickListener(this);
        orgId = getIntent().getStringExtra("orgId");
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }




    /**
     * Starts an asynchronous request. The handler changes the screen only when CheckReturn accepts
     * the reply; otherwise the views keep their layout defaults.
     */
    private void loadOrgById() {
        Task_LoadOrgById task = new Task_LoadOrgById();

        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The organization's fields sit under the reply's "data" object. Every key
                    // read below must be present: JsonObject.get returns null for a missing key,
                    // and getAsString would then throw.
                    JsonObject object = new JsonParser().parse(obj.toString()).getAsJsonObject().get("data").getAsJsonObject();
                    String address = object.get("address").getAsString();
                    String imgUrl = object.get("img").getAsString();
                    String level = object.get("level").getAsString();
                    String orgName = object.get("org_name").getAsString();
                    String phone = object.get("phone").getAsString();
                    mainDoctorId = object.get("mainDoctorId").getAsString();
                    String mainDoctorImg = object.get("mainDoctorImg").getAsString();
                    String mainDoctorName = object.get("mainDoctorName").getAsString();

                    tvHospitalName.setText(orgName);
                    // level is a numeric string that is halved for the stars. For example "8"
                    // gives a rating of 4.0 and the label "8分". A non-numeric level makes
                    // parseFloat throw.
                    ratingBar.setRating(Float.parseFloat(level)/2);
                    tvState.setText(level + "分");
                    tvTime.setText("医院时间：" + "暂无医院时间");
                    tvAddress.setText(address);
                    tvPhone.setText(phone);
                    tvName.setText(mainDoctorName);
                    // Shown only now that mainDoctorId holds the reply's value.
                    tvContact.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(imgUrl)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, ivImage, options);
                    } else {
                        imageLoader.displayImage(imgUrl, ivImage, options);
                    }

                    // The doctor's head image follows the same rule: an empty URL shows the
                    // bundled head drawable.
                    if (TextUtils.isEmpty(mainDoctorImg)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHeadImage, options);
                    } else {
                        imageLoader.displayImage(mainDoctorImg, ivHeadImage, options);
                    }

                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // initUI registers this listener only on the contact view.
        if (v == tvContact) {
            Intent intent = new Intent(HospitalDetailActivity.this,
                    TreatExpertDetailActivity.class);
            // Passes the doctor id from the most recently applied reply.
            intent.putExtra("doctorId", mainDoctorId);
            startActivity(intent);
        }
    }

}
