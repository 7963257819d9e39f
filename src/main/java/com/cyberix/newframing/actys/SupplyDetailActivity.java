/*
 * Shows one supply listing, whose id arrives in the "producebuyId" extra, and lets the viewer open
 * its photos, the seller's profile or a chat. onCreate binds the views, uses an optional "Uri"
 * extra as the header image, then starts one detail request. That reply fills the text fields and
 * stores the seller's id, name and head image for the click handlers. The chat path first checks
 * camera, microphone and storage permissions, requesting them with code 100, and
 * onRequestPermissionsResult records each answer through PermissionManager.
 */
package com.cyberix.newframing.actys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PermissionManager;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.SupplyDetailModel;
import com.cyberix.newframing.task.Task_LoadSellDetail;

public class SupplyDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    private ImageView ivTitle;

    /**
     * True when the header image came from the intent, so the loaded listing's first photo does
     * not replace it.
     */
    private boolean hasBitmap;

    private TextView tvProductName;
    private TextView tvProductCount;
    private TextView tvProductTime;
    private TextView tvProductAddress;
    private TextView tvProductInfo;
    private TextView tvPrice;
    private TextView tvUserName;
    private RelativeLayout rlUserInfo;
    private RoundedImageView ivHeadImageView;
    private TextView tvChat;


    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    /**
     * img and the seller fields stay null until the detail reply arrives; the click handlers read
     * them.
     */
    private String[] img;
    private String userId;
    private String headImg;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("供应详情");
        setLayout(R.layout.supply_detail_activity);
        // The listing id sent to the detail request; read before initUI but used only after the
        // views exist.
        String sellbuyId = this.getIntent().getStringExtra("producebuyId");

        initUI();
        Parcelable uri = this.getIntent().getParcelableExtra("Uri");
        // A missing extra, or one that is not a Uri, leaves hasBitmap false so the server photo is
        // shown.
        if (uri==null){
            hasBitmap = false;
        }else {
            if (uri instanceof Uri){
                ivTitle.setImageURI((Uri) uri);
                hasBitmap = true;
            }
        }

        getProduceSupplyDetail(sellbuyId);

    }

    @Override
    public void onNBBack() {
        // Finishes while running the reverse of any shared-element entry transition.
        finishAfterTransition();
    }

    private void initUI() {
        ivTitle = (ImageView) findViewById(R.id.ivTitle);
        ivTitle.setOnClickListener(this);
        tvProductName = (TextView) findViewById(R.id.tvProductName);
        tvProductCount = (TextView) findViewById(R.id.tvProductCount);
        tvProductTime = (TextView) findViewById(R.id.tvProductTime);
        tvProductAddress = (TextView) findViewById(R.id.tvProductAddress);
        tvProductInfo = (TextView) findViewById(R.id.tvProductInfo);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        rlUserInfo = (RelativeLayout) findViewById(R.id.rlUserInfo);
        ivHeadImageView = (RoundedImageView) findViewById(R.id.ivHeadImageView);
        tvChat = (TextView) findViewById(R.id.tvChat);
        // The chat button starts hidden.
        tvChat.setVisibility(View.GONE);

        rlUserInfo.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        imageLoader = ImageLoader.getInstance();
    }

    private void getProduceSupplyDetail(String sellbuyId) {
        Task_LoadSellDetail task = new Task_LoadSellDetail();
        // The listing id from the intent is the only request parameter.
        task.sellId = sellbuyId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo2(obj);
                    SupplyDetailModel model = new Gson().fromJson(json, SupplyDetailModel.class);
                    // Photo URLs kept for the full-image viewer.
                    img = model.imgPaths;

                    // With no intent image, the first listing photo is shown, or the header is
                    // hidden when there are no photos.
                    if (!hasBitmap){
                        if (img.length > 0) {
                            imageLoader.displayImage(img[0], ivTitle, options);
                            ivTitle.setVisibility(View.VISIBLE);
                        } else {
                            ivTitle.setVisibility(View.GONE);
                        }
                    }

                    tvProductName.setText(model.title);
                    // For example, cansellNumber 50 and unit "kg" give "50 kg", and price 12 gives
                    // "￥12 / kg".
                    tvProductCount.setText(model.cansellNumber + " " + model.unit);
                    tvProductTime.setText(model.time);
                    tvProductAddress.setText(model.address);
                    tvProductInfo.setText(model.describe);
                    tvPrice.setText("￥" + model.price + " / " + model.unit);
                    tvUserName.setText(model.realName);
                    userId = model.userId;
                    userName = model.realName;
                    headImg = model.headImg;
                    if (TextUtils.isEmpty(headImg)) {
                        imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, ivHeadImageView, options);
                    } else {
                        imageLoader.displayImage(headImg, ivHeadImageView, options);
                    }
                }

            }
        };
        task.start();
    }


    @Override
    public void onClick(View v) {
        if (v == ivTitle) {
            // Opens the full-size viewer on the listing photos, starting at the first.
            FarmMainAppAction.showFullImage(this, img, 0);
        } else if (v == rlUserInfo) {
            // An empty stored userId means no one is signed in, so the login screen opens instead
            // of the seller's profile.
            if ("".equals(FrmDBService.getConfigValue("userId"))) {
                startActivity(new Intent(getActivity(), FarmLoginActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        } else if (v == tvChat) {
            // All three permissions must be granted before chatting; if any is missing, all three
            // are requested together with code 100.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionManager.requestPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                // This local shadows the userName field; it holds the current chat account, which
                // is compared with the seller's id to block chatting with oneself.
                String userName = EMClient.getInstance().getCurrentUser();
                if (userId.equals(userName)) {
                    ToastUtil.toastShort(this, "不能和自己聊天");
                } else {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("userId", userId);
                    // this.userName is the seller's real name from the reply, not the local above.
                    intent.putExtra("userName", this.userName);
                    intent.putExtra("headImg", headImg);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the chat permission request is handled. permissions and grantResults are parallel
        // arrays, and each permission's outcome is saved as granted or denied.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PermissionManager.setPermission(permission, PackageManager.PERMISSION_GRANTED);
                } else {
                    PermissionManager.setPermission(permission, PackageManager.PERMISSION_DENIED);
                }
            }
        }
    }
}
