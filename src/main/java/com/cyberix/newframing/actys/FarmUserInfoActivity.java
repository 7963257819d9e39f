/*
 * Shows one user's profile: name, avatar or initials, phone, three counters and the organizations
 * the user belongs to, with actions to follow, add as friend, chat, call or open an organization
 * page. onCreate takes the profile's user id from the intent and compares it with the stored
 * current user id to choose between the edit entry and the follow/friend/message controls. Every
 * network task reports through a refresh handler that first passes the response to
 * CommnAction.CheckReturn and only then touches the views. changeOrgsInfo copies the selected
 * organization into fields that onClick later reads to pick a detail screen, and GetName runs on
 * every resume so the page reloads after returning from other screens.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.UserInfoModel;
import com.cyberix.newframing.task.Task_AddFriend;
import com.cyberix.newframing.task.Task_CircleSaveFollow;
import com.cyberix.newframing.task.Task_DelFollow;
import com.cyberix.newframing.task.Task_GetName;
import com.cyberix.newframing.task.Task_IsFollow;
import com.cyberix.newframing.task.Task_IsFriend;

import java.util.ArrayList;
import java.util.List;

public class FarmUserInfoActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * View fields are assigned by the ViewBinder and set back to null when it unbinds.
     */
    TextView tvHeadView;
    RoundedImageView ivHead;
    TextView tvName;
    TextView tvOrgName;
    TextView tvType;
    TextView tvPhone;
    ImageView ivPhone;
    ImageView ivBack;
    Button btnAddFriend;
    Button btnSendMsg;
    LinearLayout linButton;
    RoundedImageView ivType;
    RelativeLayout rlUserInfo;
    LinearLayout linOuInfo;
    TextView tvOuName;
    LinearLayout linChangeInfo;
    LinearLayout linOrg;
    LeftNiceSpinner spOrg;
    TextView tvFollow;
    LinearLayout linFS, linHT, linGZ;
    TextView tvFSNum, tvHTNum, tvGZNum;

    private String currentUser;
    private String userId;
    /**
     * phone, headImg and nickName are filled by GetName; the organization fields by
     * changeOrgsInfo. They stay null until those run.
     */
    private String phone, headImg, nickName, organizationId, organizationName,type,xmType;

    /**
     * data and dataOrg are parallel: dataOrg.get(i) is the name of data.get(i), so a spinner
     * position indexes straight into data.
     */
    private List<UserInfoModel.orgModel> data = new ArrayList<>();
    private List<String> dataOrg = new ArrayList<>();
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Request code for the profile edit screen, matched in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_userinfo_activity);
        getNbBar().hide();

        // Id of the signed-in user, read from the local config store and compared below with the
        // viewed user.
        currentUser = FrmDBService.getConfigValue("userId");

        userId = getIntent().getStringExtra("userId");

        // InitUI dereferences the bound view fields, so it must come after the layout is set.
        InitUI();

        // On the user's own profile the follow, friend and message controls are hidden and no
        // follow or friend query is sent.
        if(userId.equals(currentUser)){
            linButton.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
            linChangeInfo.setVisibility(View.VISIBLE);
        }else{
            linButton.setVisibility(View.VISIBLE);
            linChangeInfo.setVisibility(View.GONE);
            tvFollow.setVisibility(View.VISIBLE);
            // The two queries run independently, and their replies may arrive in either order.
            IsFollow();
            IsFriend();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first open too, because onResume follows onCreate.
        GetName();
    }

    private void InitUI() {
        ivPhone.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnAddFriend.setOnClickListener(this);
        btnSendMsg.setOnClickListener(this);
        rlUserInfo.setOnClickListener(this);
        linChangeInfo.setOnClickListener(this);
        tvFollow.setOnClickListener(this);
        linGZ.setOnClickListener(this);
        linHT.setOnClickListener(this);
        linFS.setOnClickListener(this);

        imageLoader = ImageLoader.getInstance();
        // Options carry a placeholder drawable used while images load or fail.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

        spOrg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner choice refreshes the organization fields and views for that
                // position.
                changeOrgsInfo(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void changeOrgsInfo(int position) {
        // position must be a valid index into data, which holds exactly the entries given to the
        // spinner.
        UserInfoModel.orgModel orgsModel = data.get(position);

        organizationId = orgsModel.organizationId;
        organizationName = orgsModel.organizationName;
        String departmentName = orgsModel.departmentName;
        type = orgsModel.type;
        xmType = orgsModel.xmType;

        tvOrgName.setText(organizationName);
        // The department row is hidden when the name is null or empty.
        if (TextUtils.isEmpty(departmentName)) {
            linOuInfo.setVisibility(View.GONE);
        } else {
            tvOuName.setText(departmentName);
            linOuInfo.setVisibility(View.VISIBLE);
        }
        // Type codes "0", "1" and "2" each set a label and icon; any other value leaves the
        // previous label and icon unchanged.
        if ("0".equals(type)) {
            tvType.setText("服务联盟");
            imageLoader.displayImage("drawable://" + R.drawable.icon_org, ivType, options);
        } else if ("1".equals(type)) {
            tvType.setText("政府组织");
            imageLoader.displayImage("drawable://" + R.drawable.icon_gov, ivType, options);
        } else if ("2".equals(type)) {
            tvType.setText("新型主体");
            imageLoader.displayImage("drawable://" + R.drawable.icon_farm, ivType, options);
        }
    }

    private void IsFollow() {
        Task_IsFollow task = new Task_IsFollow();
        task.userFollow = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, FarmUserInfoActivity.this.getActivity())) {
                    JsonElement jsonElement = new JsonParser().parse(obj.toString());
                    // Reads data.isFollow as a string from the response; "1" means the viewer
                    // already follows this user.
                    String isFollow = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("isFollow").getAsString();
                    if("1".equals(isFollow)){
                        tvFollow.setText("取消关注");
                        // The tag records follow state for onClick: 1 means followed (next click
                        // unfollows), 2 means not followed (next click follows).
                        tvFollow.setTag(1);
                    }else{
                        tvFollow.setText("添加关注");
                        tvFollow.setTag(2);
                    }
                }
            }
        };
        task.start();
    }

    private void IsFriend() {
        Task_IsFriend isFriend = new Task_IsFriend();
        isFriend.backUser = userId;
        isFriend.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, FarmUserInfoActivity.this.getActivity())) {
                    JsonElement jsonElement = new JsonParser().parse(obj.toString());
                    String isFriend = jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("isFriend").getAsString();
                    // "1" means already friends, so the add button is hidden; any other value
                    // shows it.
                    if("1".equals(isFriend)){
                        btnAddFriend.setVisibility(View.GONE);
                    }else{
                        btnAddFriend.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        isFriend.start();
    }

    private void GetName() {
        this.showLoading();
        Task_GetName task = new Task_GetName();

        task.userId = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Loading is hidden before the response check, so it clears even when the request
                // fails.
                FarmUserInfoActivity.this.hideLoading();
                if (CommnAction.CheckReturn(obj, FarmUserInfoActivity.this.getActivity())) {
                    // Both lists are cleared before refilling so repeated resumes do not duplicate
                    // organizations.
                    data.clear();
                    dataOrg.clear();
                    // getInfo2 extracts the payload string, which Gson maps onto UserInfoModel.
                    String info = CommnAction.getInfo2(obj);
                    Gson gson = new Gson();
                    UserInfoModel userInfoModel = gson.fromJson(info, new TypeToken<UserInfoModel>() {
                    }.getType());

                    headImg = userInfoModel.headImg;
                    String realName = userInfoModel.realName;
                    String countfollow = userInfoModel.countfollow;
                    String countmessage = userInfoModel.countmessage;
                    String countfollow1 = userInfoModel.countfollow1;

                    nickName = realName;
                    phone = userInfoModel.phone;
                    List<UserInfoModel.orgModel> orgs = userInfoModel.orgs;

                    if (orgs.size() > 0) {
                        linOrg.setVisibility(View.VISIBLE);

                        data.addAll(orgs);
                        for (UserInfoModel.orgModel orgsModel : data) {
                            dataOrg.add(orgsModel.organizationName);
                        }
                        spOrg.attachDataSource(dataOrg);
                        // The first organization is applied by calling changeOrgsInfo(0) directly,
                        // so its details show without relying on the spinner's selection callback.
                        spOrg.setSelectedIndex(0);

                        changeOrgsInfo(0);
                    } else {
                        // With no organizations the row is hidden, and the organization fields
                        // keep whatever values they had before.
                        linOrg.setVisibility(View.GONE);
                    }
                    // The text avatar shows the last two characters: for "Alexander" it shows
                    // "er"; names of one or two characters are shown whole.
                    if (realName.length() > 2) {
                        tvHeadView.setText(realName.substring(realName.length() - 2));
                    } else {
                        tvHeadView.setText(realName);
                    }
                    // countfollow1 goes to the GZ counter and countfollow to the FS counter,
                    // matching the lists onClick opens with flag "1" and "2".
                    tvGZNum.setText(countfollow1);
                    tvHTNum.setText(countmessage);
                    tvFSNum.setText(countfollow);
                    tvName.setText(realName);
                    tvPhone.setText(phone);

                    // With no head image URL, the initials text replaces the round image.
                    if (TextUtils.isEmpty(headImg)) {
                        ivHead.setVisibility(View.GONE);
                        tvHeadView.setVisibility(View.VISIBLE);
                    } else {
                        ivHead.setVisibility(View.VISIBLE);
                        tvHeadView.setVisibility(View.GONE);

                        imageLoader.displayImage(headImg, ivHead, options);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        if (v == ivPhone) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                    "tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v == ivBack) {
            finish();
        } else if (v == tvFollow) {
            // A null tag means the follow state has not been loaded yet, so the state is queried
            // again instead of guessing.
            if (v.getTag() == null) {
                IsFollow();
                return;
            }
            // The tag holds an Integer; String.valueOf and parseInt turn it into 1 or 2.
            int follow = Integer.parseInt(String.valueOf(v.getTag()));
            if (follow == 1) {
                DelFollow();
            } else {
                CircleSaveFollow();
            }
        } else if (v == btnSendMsg) {

            String contactName = userId;

            // Compares against the chat client's logged-in user; chatting with that same id shows
            // a toast and stops.
            if (contactName.equals(EMClient.getInstance().getCurrentUser())) {
                ToastUtil.toastShort(FarmUserInfoActivity.this, "不能和自己聊天");
                return;
            }

            Intent intent = new Intent(FarmUserInfoActivity.this, ChatActivity.class);

            intent.putExtra("userId", contactName);
            intent.putExtra("userName", nickName);
            intent.putExtra("headImg", headImg);
            startActivity(intent);
        } else if (v == rlUserInfo) {
            // The detail screen depends on the selected organization's type; type "2" splits
            // further on xmType, and only the "1" branch also passes the organization name. Any
            // other type does nothing.
            if("0".equals(type)){
                Intent intent = new Intent(this, NewFWDetailActivity.class);
                intent.putExtra("orgId", organizationId);
                startActivity(intent);
            }else if("1".equals(type)){
                Intent intent = new Intent(this, NewZFDetailActivity.class);
                intent.putExtra("orgId", organizationId);
                startActivity(intent);
            }else if("2".equals(type)){
                if ("1".equals(xmType)) {
                    Intent intent = new Intent(FarmUserInfoActivity.this.getActivity(), NewYZDetailActivity.class);
                    intent.putExtra("orgId", organizationId);
                    intent.putExtra("orgName", organizationName);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this, NewNCDetailActivity.class);
                    intent.putExtra("orgId", organizationId);
                    startActivity(intent);
                }
            }
        } else if (v == linChangeInfo){
            Intent intent = new Intent(FarmUserInfoActivity.this.getActivity(), UserInfoActivity.class);
            // Started for a result so a successful edit can reload this profile.
            startActivityForResult(intent, REQUEST_CODE_CHOOSE);
        } else if (v == btnAddFriend){
            AddFriend();
        } else if(v == linGZ){
            Intent intent = new Intent(FarmUserInfoActivity.this, FollowPeopleActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("flag","1");
            startActivity(intent);
        }else if(v == linHT){
            Intent intent = new Intent(FarmUserInfoActivity.this, HTListActivity.class);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }else if(v == linFS){
            Intent intent = new Intent(FarmUserInfoActivity.this, FollowPeopleActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("flag","2");
            startActivity(intent);
        }
    }

    private void AddFriend(){
        Task_AddFriend task = new Task_AddFriend();
        task.backUser = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, FarmUserInfoActivity.this.getActivity())) {
                    // After a successful request, friendship is queried again so the add button
                    // reflects the server's current state.
                    IsFriend();

                    ToastUtil.toastShort(FarmUserInfoActivity.this.getActivity(), "请求发送成功");
                }
            }
        };
        task.start();
    }

    private void DelFollow() {
        Task_DelFollow task = new Task_DelFollow();
        task.followUser = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, FarmUserInfoActivity.this.getActivity())) {
                   ToastUtil.toastShort(FarmUserInfoActivity.this.getActivity(),"取消关注");
                    tvFollow.setText("添加关注");
                    // Text and tag change together, so the next click on the follow label sends a
                    // follow request.
                    tvFollow.setTag(2);
                }
            }
        };
        task.start();
    }

    private void CircleSaveFollow() {
        Task_CircleSaveFollow task = new Task_CircleSaveFollow();
        task.followUser = userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, FarmUserInfoActivity.this.getActivity())) {
                    ToastUtil.toastShort(FarmUserInfoActivity.this.getActivity(),"关注成功");

                    tvFollow.setText("取消关注");
                    // Tag 1 makes the next click send an unfollow request.
                    tvFollow.setTag(1);
                }
            }
        };
        task.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit, the profile is reloaded and RESULT_OK is passed on to the
        // screen that opened this one.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK){
            GetName();

            setResult(RESULT_OK);
        }
    }
}
