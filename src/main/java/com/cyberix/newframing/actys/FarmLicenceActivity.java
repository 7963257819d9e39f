/*
 * Shows either a business licence record or the registration loaded by Task_LoadNgb for an
 * organisation, chosen by the "flag" extra ("yyzz" selects the licence). onCreate fixes the title,
 * decides whether the right publish button appears, and prepares the image loader. onResume sets
 * the labels and starts the matching load, so the record is fetched again every time the screen
 * returns, including after AddLicenceActivity. Both loaders fill the same views and store the
 * photo URL in imgPath. Tapping the photo opens it full screen.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_LoadLicense;
import com.cyberix.newframing.task.Task_LoadNgb;

public class FarmLicenceActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * Shows the record number in either mode.
     */
    TextView tvLincense;
    ImageView ivLicense;
    LinearLayout linInfo;
    ImageView ivNodata;
    /**
     * One-element array handed to the full-screen viewer. Slot 0 is written only when a photo URL
     * is present.
     */
    private String[] imgPath;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private String orgId;
    TextView tvRecord;
    TextView tvPhoto;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_licence_activity);

        getNbBar().nbRight.setImageResource(R.drawable.farm_pub);
        orgId = getIntent().getStringExtra("orgId");
        flag = getIntent().getStringExtra("flag");
        imgPath = new String[1];
        String type = FrmDBService.getConfigValue("type");
        // A config type of "1" hides the publish button. Any other value shows it.
        if ("1".equals(type)) {
            getNbBar().nbRight.setVisibility(View.GONE);
        } else {
            getNbBar().nbRight.setVisibility(View.VISIBLE);
        }
        if ("yyzz".equals(flag)) {
            getNbBar().setNBTitle("营业执照");
        } else {
            getNbBar().setNBTitle("农工办登记");
        }
        ivLicense.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
        // Display options carrying the placeholder image used by both loaders.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rather than onCreate reloads the data each time the activity comes
        // back to the foreground.
        if ("yyzz".equals(flag)) {
            tvRecord.setText("营业执照编号");
            tvPhoto.setText("营业执照图片");
            loadLicense();
        } else {
            tvRecord.setText("农工办登记号");
            tvPhoto.setText("农工办登记照");
            loadNgb();
        }

    }

    /**
     * 获取农工办信息
     */
    private void loadNgb() {
        Task_LoadNgb task_loadNgb = new Task_LoadNgb();
        task_loadNgb.orgId = orgId;
        task_loadNgb.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // The response string is parsed and its "data" object read. "ngbzch" holds the
                // number and "ngbtu" the photo URL.
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String rt = data.toString();
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(rt).getAsJsonObject();
                    JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                    String ngbId = dataObject.get("ngbzch").getAsString();
                    String ngbPhoto = dataObject.get("ngbtu").getAsString();
                    // An empty number shows only the no-data image. For example, ngbzch "" hides
                    // linInfo and shows ivNodata.
                    if (TextUtils.isEmpty(ngbId)) {
                        ivNodata.setVisibility(View.VISIBLE);
                        linInfo.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.GONE);
                        linInfo.setVisibility(View.VISIBLE);
                        tvLincense.setText(ngbId);
                        if (TextUtils.isEmpty(ngbPhoto)) {
                            // With no photo, the view is disabled so onClick is not reached, and a
                            // local placeholder is shown instead.
                            ivLicense.setEnabled(false);
                            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, ivLicense, options);
                        } else {
                            ivLicense.setEnabled(true);
                            imgPath[0] = ngbPhoto;
                            imageLoader.displayImage(ngbPhoto, ivLicense, options);
                        }
                    }
                }
            }
        };
        task_loadNgb.start();
    }

    /**
     * 获取营业执照的获取
     */
    private void loadLicense() {
        Task_LoadLicense task_loadLicense = new Task_LoadLicense();
        task_loadLicense.orgId = orgId;
        task_loadLicense.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // Same flow as loadNgb, but it reads "recordNo" for the number and "license" for
                // the photo URL.
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String rt = data.toString();
                    JsonParser parser = new JsonParser();
                    JsonObject jsonObject = parser.parse(rt).getAsJsonObject();
                    JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                    String recordNo = dataObject.get("recordNo").getAsString();
                    String licensePhoto = dataObject.get("license").getAsString();
                    // An empty recordNo hides the info block and shows the no-data image.
                    if (TextUtils.isEmpty(recordNo)) {
                        ivNodata.setVisibility(View.VISIBLE);
                        linInfo.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.GONE);
                        linInfo.setVisibility(View.VISIBLE);
                        tvLincense.setText(recordNo);
                        // With no licence photo, taps are disabled and the local placeholder is
                        // displayed.
                        if (TextUtils.isEmpty(licensePhoto)) {
                            ivLicense.setEnabled(false);
                            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, ivLicense, options);
                        } else {
                            ivLicense.setEnabled(true);
                            imgPath[0] = licensePhoto;
                            imageLoader.displayImage(licensePhoto, ivLicense, options);
                        }
                    }
                }
            }
        };
        task_loadLicense.start();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Passes orgId and flag on so the add screen works on the same organisation and record
        // kind. onResume then reloads it on return.
        Intent intent = new Intent(this, AddLicenceActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == ivLicense) {
            // Opens the full-screen viewer at index 0 of imgPath, the last photo URL loaded.
            FarmMainAppAction.showFullImage(this, imgPath, 0);
        }
    }
}
