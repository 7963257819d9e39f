/*
 * Loads one purchase request by the id passed in the "producebuyId" extra and fills the detail
 * views from the server response. Taps on the views open the full image viewer, the poster's
 * profile or a chat. onCreate must call initUI before getProduceBuyDetail, because the response
 * callback writes into the views and uses imageLoader and options set up there. The callback also
 * stores the poster's id, name and head image in fields, and onClick reads those fields, so the
 * profile and chat actions rely on the load having finished.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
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
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.LoadBuyDetailModel;
import com.cyberix.newframing.task.Task_LoadBuyDetail;

/**
 * 求购详情页
 */
public class BuyDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    private ImageView ivTitle;
    private TextView tvProductName, tvProductCount, tvProductTime, tvProductAddress, tvProductInfo;
    private TextView tvUserName;
    private RelativeLayout rlUserInfo;
    private RoundedImageView ivHeadImageView;
    private TextView tvChat;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    /**
     * Set only by the load callback; onClick passes them on to the profile and chat screens.
     */
    private String userId, headImg, userName;
    /**
     * Image paths from the loaded model; index 0 is shown in ivTitle and the whole array goes to
     * the image viewer, starting at 0.
     */
    private String[] img;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("求购详情");
        // The layout must be set before initUI runs, since findViewById needs the inflated views.
        setLayout(R.layout.buy_detail_activity);
        // The list screen supplies this id through the "producebuyId" extra when an item is
        // tapped.
        String producebuyId = getIntent().getStringExtra("producebuyId");
        initUI();
        getProduceBuyDetail(producebuyId);
    }

    private void initUI() {
        ivTitle = (ImageView) findViewById(R.id.ivTitle);
        ivTitle.setOnClickListener(this);
        tvProductName = (TextView) findViewById(R.id.tvProductName);
        tvProductCount = (TextView) findViewById(R.id.tvProductCount);
        tvProductTime = (TextView) findViewById(R.id.tvProductTime);
        tvProductAddress = (TextView) findViewById(R.id.tvProductAddress);
        tvProductInfo = (TextView) findViewById(R.id.tvProductInfo);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        rlUserInfo = (RelativeLayout) findViewById(R.id.rlUserInfo);
        ivHeadImageView = (RoundedImageView) findViewById(R.id.ivHeadImageView);
        tvChat = (TextView) findViewById(R.id.tvChat);
        // The chat entry starts hidden, while its click listener is still registered below.
        tvChat.setVisibility(View.GONE);
        rlUserInfo.setOnClickListener(this);
        tvChat.setOnClickListener(this);

        // The same placeholder drawable serves as the loading and failure image for both the title
        // picture and the head picture.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        imageLoader = ImageLoader.getInstance();
    }

    private void getProduceBuyDetail(String producebuyId) {
        // The loading indicator is hidden as the first step of the callback, whatever the result.
        showLoading();
        Task_LoadBuyDetail task = new Task_LoadBuyDetail();
        task.buyId = producebuyId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultData) {
                hideLoading();
                // Everything below runs only when CheckReturn accepts the result; otherwise the
                // views keep their layout defaults and userId, userName and headImg stay null.
                if (CommnAction.CheckReturn(resultData, getActivity())) {
                    String result = CommnAction.getInfo2(resultData);
                    LoadBuyDetailModel model = new Gson().fromJson(result, LoadBuyDetailModel.class);
                    img = model.imgPaths;
                    // A non-empty path list shows the first image; an empty list hides the title
                    // image, so it can't be tapped.
                    if (img.length > 0) {
                        ivTitle.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img[0], ivTitle, options);
                    } else {
                        ivTitle.setVisibility(View.GONE);
                    }
                    tvProductName.setText(model.title);
                    // Quantity and unit are joined by one space; for example, number "5" and unit
                    // "kg" give "5 kg".
                    tvProductCount.setText(model.number + " " + model.unit);
                    tvProductTime.setText(model.time);
                    tvProductAddress.setText(model.address);
                    tvProductInfo.setText(model.describe);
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
        // Click sources are matched by view identity against the stored fields.
        if (v == ivTitle) {
            FarmMainAppAction.showFullImage(this, img, 0);

        } else if (v == rlUserInfo) {
            // An empty stored user id means nobody is logged in, so the login screen opens instead
            // of the poster's profile.
            if ("".equals(FrmDBService.getConfigValue("userId"))) {
                Intent intent = new Intent(getActivity(), FarmLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        } else if (v == tvChat) {
            String mUserName = EMClient.getInstance().getCurrentUser();
            // Compares the poster's id with the chat client's current user; if they match, a toast
            // appears instead of a chat opening with oneself.
            if (userId.equals(mUserName)) {
                ToastUtil.toastShort(this, "不能和自己聊天");
            } else {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                intent.putExtra("headImg", headImg);
                startActivity(intent);
            }
        }
    }
}
