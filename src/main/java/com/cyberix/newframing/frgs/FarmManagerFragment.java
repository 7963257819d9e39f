package com.cyberix.newframing.frgs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseFragment;
import com.cyberix.framing.component.comm.MyGridView;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.actys.AuthCenterActivity;
import com.cyberix.newframing.actys.ContactListActivity;
import com.cyberix.newframing.actys.EconomyForFarmActivity;
import com.cyberix.newframing.actys.FarmInformActivity;
import com.cyberix.newframing.actys.FarmJFActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmMyTodoActivity;
import com.cyberix.newframing.actys.FarmRegisterActivity;
import com.cyberix.newframing.actys.FarmSettingActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.actys.FeedBackActivity;
import com.cyberix.newframing.actys.FriendListActivity;
import com.cyberix.newframing.actys.FullWebViewActivity;
import com.cyberix.newframing.actys.ManagerCollectActivity;
import com.cyberix.newframing.actys.ManagerGoodsActivity;
import com.cyberix.newframing.actys.ManagerMoneyActivity;
import com.cyberix.newframing.actys.ManagerOrderActivity;
import com.cyberix.newframing.actys.ManagerReportListActivity;
import com.cyberix.newframing.actys.MyCircleActivity;
import com.cyberix.newframing.actys.MyListBuyActivity;
import com.cyberix.newframing.actys.MyListSellActivity;
import com.cyberix.newframing.actys.MyOrdersActivity;
import com.cyberix.newframing.actys.MyPublishListActivity;
import com.cyberix.newframing.actys.MyRepeatListActivity;
import com.cyberix.newframing.actys.NewIndustryMapActivity;
import com.cyberix.newframing.actys.SheetActivity;
import com.cyberix.newframing.actys.SignatureActivity;
import com.cyberix.newframing.actys.StatisticActivity;
import com.cyberix.newframing.actys.StatisticsOrderMonitorActivity;
import com.cyberix.newframing.actys.StatisticsZFListActivity;
import com.cyberix.newframing.actys.TJPageExamineListActivity;
import com.cyberix.newframing.adapter.ListMyGridViewAdapter;
import com.cyberix.newframing.adapter.MyGridViewAdapter;
import com.cyberix.newframing.adapter.MyViewPagerAdapter;
import com.cyberix.newframing.adapter.OrgAdapter;
import com.cyberix.newframing.model.AppMenuModel;
import com.cyberix.newframing.model.LoginUserInfoModel;
import com.cyberix.newframing.task.Task_GetIntegral;
import com.cyberix.newframing.task.Task_GetMenu;
import com.cyberix.newframing.task.Task_GetSite;
import com.cyberix.newframing.task.Task_Isauthorg;
import com.cyberix.newframing.task.Task_NoReadMessage;
import com.cyberix.newframing.task.Task_Signin;
import com.cyberix.newframing.task.Task_UnReadpendItem;

import easechat.ECChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab fragment for the user's home desk. It shows the avatar, name, points and sign-in state, and
 * a grid of frequent menus. It also shows a paged grid of base menus and an organization chooser
 * popup. The menus requested depend on the stored user type.
 */
public class FarmManagerFragment extends FrameBaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Number of menu items on each page of the paged grid, used in the ceiling division in
     * loadViews.
     */
    private static final int GRIDVIEW_COUNT=8;
    private LinearLayout group, linMessage, linChat;
    private ViewPager mViewPager;
    /**
     * Menus of kind "jc", shown across pages in mViewPager; rebuilt by loadViews.
     */
    private List<AppMenuModel> data = new ArrayList<AppMenuModel>();
    /**
     * Menus of kind "cy" (and any other kind), backing mygridview. Cleared and refilled in place
     * so myAdapters keeps seeing the same list.
     */
    private List<AppMenuModel> mdata = new ArrayList<AppMenuModel>();
    /**
     * Page views handed to myViewPagerAdapter by reference; loadViews mutates this list and then
     * notifies the adapter.
     */
    private List<View> mAllViews = new ArrayList<View>();
    private MyGridView mygridview;
    private RoundedImageView ivHeadImageView;
    private TextView tvJF, tvQd, tvMenuName, tvName, tvHeadView, tvUserMenu;
    private LinearLayout linBase, linJF, linQd, lnMyContact, linPubFarm;
    private Button btnOrName;
    private RelativeLayout rlSetting;
    private ImageView messageView;
    private LinearLayout linOrder;
    private LinearLayout linTips;
    private GlideImageLoader glide;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.farm_managertaplayout);
        getNbBar().hide();
        // InitUI must run first, because CheckUI writes to the views it binds. showPopupWindow
        // also attaches the OrgAdapter created there.
        InitUI();
        CheckUI();
        showPopupWindow();
    }

    private MyViewPagerAdapter myViewPagerAdapter;
    private MyGridViewAdapter myAdapters;
    private OrgAdapter adapter;
    private List<LoginUserInfoModel> orgdata = new ArrayList<LoginUserInfoModel>();

    @Override
    public void onVisible() {
        super.onVisible();
        // The "checkUI" flag is consumed once: it is reset to "0" after refreshing. onResume
        // checks the same flag, so whichever runs first does the refresh.
        if ("1".equals(FrmDBService.getConfigValue("checkUI"))) {
            CheckUI();
            FrmDBService.setConfigValue("checkUI", "0");
        }
        // type is null until CheckUI has run. Calling equals on the literal keeps this false then.
        if ("1".equals(type)) {
            unReadpendItem();
        }
        readMsg();
    }

    /**
     * When logged out, shows the empty-message icon without any request. This reads userId from
     * the config store, while CheckUI and onClick read it from the security store.
     */
    private void readMsg() {
        String userId = FrmDBService.getConfigValue("userId");
        if (TextUtils.isEmpty(userId)) {
            glide.displayImage(getActivity(), R.drawable.fram_nonemsg, messageView);
        } else {
            UnOrgReadMsg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String checkUI = FrmDBService.getConfigValue("checkUI");
        String userId = FrmDBService.getConfigValue("userId");
        if ("1".equals(checkUI)) {
            // The site lookup runs only for a logged-out user, and only when a refresh was
            // flagged.
            if (TextUtils.isEmpty(userId)) {
                GetSite();
            }
            CheckUI();
            FrmDBService.setConfigValue("checkUI", "0");
        }
        // Re-checks the publish permission on every resume for type "2", so linPubFarm follows the
        // current organization.
        if ("2".equals(type)) {
            getIsAuthOrg();
        }
        readMsg();
    }

    private void UnOrgReadMsg() {
        Task_NoReadMessage task = new Task_NoReadMessage();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                // Expects {"data":{"noread":...}}. A missing key makes Gson's get return null, and
                // the chained call then throws NullPointerException.
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String msg = response.toString();
                    JsonParser p = new JsonParser();
                    JsonObject obj = p.parse(msg).getAsJsonObject();
                    JsonObject pudata = obj.get("data").getAsJsonObject();
                    String noread = pudata.get("noread").getAsString();
                    initMsgNum(noread);
                }
            }
        };
        task.start();
    }

    /**
     * 初始化未读消息数目
     */
    private void initMsgNum(String num) {
        //环信未读消息和系统消息数目
        int inum = EMClient.getInstance().chatManager().getUnreadMsgsCount() + Integer.parseInt(num);
        if (inum > 0) {
            glide.displayImage(getActivity(), R.drawable.fram_newmsg, messageView);
        } else {
            glide.displayImage(getActivity(), R.drawable.fram_nonemsg, messageView);
        }
    }

    private String type;

    /**
     * 检查界面变化
     */
    private void CheckUI() {
        String userId = FrmDBService.getSecurityValue("userId");
        // Stored in a field because onVisible and onResume use it to pick which refreshes run.
        type = FrmDBService.getSecurityValue("type");
        String headImg = FrmDBService.getSecurityValue("headImg");
        String realName = FrmDBService.getSecurityValue("realName");
        String organizationName = FrmDBService.getSecurityValue("organizationName");
        // Hidden on every refresh; only getIsAuthOrg can show it again, and only type "2" calls
        // that.
        linPubFarm.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(userId)) {
            btnOrName.setVisibility(View.VISIBLE);
            linJF.setVisibility(View.VISIBLE);
            linQd.setVisibility(View.VISIBLE);
            linTips.setVisibility(View.GONE);
            tvUserMenu.setText("我的常用");
            if (!TextUtils.isEmpty(headImg)) {
                tvHeadView.setVisibility(View.GONE);
                ivHeadImageView.setVisibility(View.VISIBLE);
                glide.displayImage(getActivity(), headImg, ivHeadImageView);
            } else {
                tvHeadView.setVisibility(View.VISIBLE);
                ivHeadImageView.setVisibility(View.GONE);
                // The text avatar keeps the last two characters, e.g. a three-character name shows
                // its last two. realName must not be null here.
                if (realName.length() > 2) {
                    tvHeadView.setText(realName.substring(realName.length() - 2));
                } else {
                    tvHeadView.setText(realName);
                }
            }
            tvName.setText(realName);
            // Type "0" loads both "sh" menus. "1" loads "zf" frequent menus plus the pending
            // count. "2" loads both "cy" menus and checks publish rights. Any other value gets
            // only the "cy" kind with an empty category.
            if ("0".equals(type)) {
                btnOrName.setText(organizationName);
                linBase.setVisibility(View.VISIBLE);
                getMenu("sh", "cy");
                getMenu("sh", "jc");
                tvMenuName.setText("社会化(专家)服务联盟桌面");
            } else if ("1".equals(type)) {
                btnOrName.setText(organizationName);
                linBase.setVisibility(View.VISIBLE);
                getMenu("zf", "cy");
                // For type "1", the "jc" menu is requested only from this call's callback, after
                // countread is saved. That way the count is in config before the paged menu is
                // built.
                getUnReadpendItem();
                tvMenuName.setText("管理桌面");
            } else if ("2".equals(type)) {
                btnOrName.setText(organizationName);
                linBase.setVisibility(View.VISIBLE);
                getMenu("cy", "cy");
                getMenu("cy", "jc");
                getIsAuthOrg();
                tvMenuName.setText("新型农业经营主体桌面");
            } else {
                btnOrName.setText("暂无组织");
                linBase.setVisibility(View.GONE);
                getMenu("", "cy");
            }
            // Points and sign-in state are fetched for every logged-in user, whatever the type.
            getIntegral();
        } else {
            tvUserMenu.setText("未注册未认证桌面");
            linTips.setVisibility(View.VISIBLE);
            linJF.setVisibility(View.GONE);
            linQd.setVisibility(View.GONE);
            linBase.setVisibility(View.GONE);
            ivHeadImageView.setVisibility(View.GONE);
            tvHeadView.setVisibility(View.VISIBLE);
            tvHeadView.setText("");
            btnOrName.setVisibility(View.GONE);
            tvName.setText("点击登录");
            // An empty kind falls into the last branch of getMenu, which fills mdata the same way
            // as "cy".
            getMenu("", "");
        }
    }

    /**
     * 获取积分
     */
    private void getIntegral() {
        Task_GetIntegral task = new Task_GetIntegral();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String mStr = response.toString();
                    JsonParser p = new JsonParser();
                    JsonObject obj = p.parse(mStr).getAsJsonObject();
                    JsonObject pudata = obj.get("data").getAsJsonObject();
                    String integral = pudata.get("integral").getAsString();
                    String isSign = pudata.get("isSign").getAsString();
                    // The points value is also kept in config, besides being shown.
                    FrmDBService.setConfigValue("integral", integral);
                    tvJF.setText(integral);
                    // isSign "1" means today's sign-in is still open; any other value disables the
                    // button and shows it as done.
                    if ("1".equals(isSign)) {
                        linQd.setEnabled(true);
                        tvQd.setText("签到");
                    } else {
                        linQd.setEnabled(false);
                        tvQd.setText("已签到");
                    }
                }
            }
        };
        task.start();
    }

    /**
     * 未读的任务数
     */
    private void getUnReadpendItem() {
        Task_UnReadpendItem task = new Task_UnReadpendItem();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String msg = response.toString();
                    JsonParser p = new JsonParser();
                    JsonObject obj = p.parse(msg).getAsJsonObject();
                    JsonObject pudata = obj.get("data").getAsJsonObject();
                    String countread = pudata.get("countread").getAsString();
                    FrmDBService.setConfigValue("countread", countread);
                    getMenu("zf", "jc");
                }
            }
        };
        task.start();
    }

    /**
     * Same request as getUnReadpendItem, but it only stores countread and never reloads the "jc"
     * menu. onVisible calls it for type "1".
     */
    private void unReadpendItem() {
        Task_UnReadpendItem task = new Task_UnReadpendItem();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String msg = response.toString();
                    JsonParser p = new JsonParser();
                    JsonObject obj = p.parse(msg).getAsJsonObject();
                    JsonObject pudata = obj.get("data").getAsJsonObject();
                    String countread = pudata.get("countread").getAsString();
                    FrmDBService.setConfigValue("countread", countread);
                }
            }
        };
        task.start();
    }

    private void InitUI() {
        group = (LinearLayout) findViewById(R.id.viewGroup);
        mViewPager = (ViewPager) findViewById(R.id.popup_viewpager);
        // The adapter receives mAllViews itself, so loadViews can repopulate it and call
        // notifyDataSetChanged.
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), mAllViews,
                mViewPager);
        mViewPager.setAdapter(myViewPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        mygridview = (MyGridView) findViewById(R.id.mygridview);
        myAdapters = new MyGridViewAdapter(getActivity(), mdata);
        mygridview.setAdapter(myAdapters);
        mygridview.setOnItemClickListener(this);
        btnOrName = (Button) findViewById(R.id.btnOrName);
        btnOrName.setOnClickListener(this);
        tvMenuName = (TextView) findViewById(R.id.tvMenuName);
        tvUserMenu = (TextView) findViewById(R.id.tvUserMenu);
        tvName = (TextView) findViewById(R.id.tvName);
        tvHeadView = (TextView) findViewById(R.id.tvHeadView);
        tvHeadView.setOnClickListener(this);
        ivHeadImageView = (RoundedImageView) findViewById(R.id.ivHeadImageView);
        ivHeadImageView.setOnClickListener(this);
        linBase = (LinearLayout) findViewById(R.id.linBase);
        linJF = (LinearLayout) findViewById(R.id.linJF);
        linJF.setOnClickListener(this);
        linQd = (LinearLayout) findViewById(R.id.linQd);
        linQd.setOnClickListener(this);
        linPubFarm = (LinearLayout) findViewById(R.id.linPubFarm);
        linPubFarm.setOnClickListener(this);
        linTips = (LinearLayout) findViewById(R.id.linTips);
        linTips.setOnClickListener(this);
        rlSetting = (RelativeLayout) findViewById(R.id.rlSetting);
        rlSetting.setOnClickListener(this);
        tvJF = (TextView) findViewById(R.id.tvJF);
        tvQd = (TextView) findViewById(R.id.tvQd);
        //未读消息
        messageView = (ImageView) findViewById(R.id.image_message);
        glide = new GlideImageLoader();

        linOrder = (LinearLayout) findViewById(R.id.linOrder);
        linOrder.setOnClickListener(this);
        //消息
        linMessage = (LinearLayout) findViewById(R.id.linMessage);
        linMessage.setOnClickListener(this);
        //我的联系人
        lnMyContact = (LinearLayout) findViewById(R.id.lnMyContact);
        lnMyContact.setOnClickListener(this);
        //聊天/推荐好友
        linChat = (LinearLayout) findViewById(R.id.linChat);
        linChat.setOnClickListener(this);

        // Created here so showPopupWindow, called after InitUI, can attach it to the chooser list.
        // InitData refills orgdata in place.
        adapter = new OrgAdapter(getActivity(), orgdata);
    }

    /**
     * 加载组织列表
     */
    private void InitData() {
        // Reloaded from config each time the chooser opens. If nothing is stored, orgdata stays
        // empty and onClick shows a dialog instead of the popup.
        orgdata.clear();
        String Orgs = FrmDBService.getConfigValue("Orgs");
        if (!TextUtils.isEmpty(Orgs)) {
            Gson gson = new Gson();
            List<LoginUserInfoModel> curr = gson.fromJson(Orgs,
                    new TypeToken<ArrayList<LoginUserInfoModel>>() {
                    }.getType());
            orgdata.addAll(curr);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Kind "jc" fills data and rebuilds the pages. Every other kind replaces mdata. Several
     * requests can be in flight at once, and each response replaces its whole list, so the last
     * one to arrive wins.
     */
    private void getMenu(String lx, final String Kind) {
        Task_GetMenu task = new Task_GetMenu();
        task.lx = lx;
        task.zl = Kind;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    // Menu lists are taken through CommnAction.getInfo, not from the raw response
                    // string.
                    String msg = CommnAction.getInfo(response);
                    Gson gson = new Gson();
                    if ("jc".equals(Kind)) {
                        data.clear();
                        List<AppMenuModel> curr = gson.fromJson(msg,
                                new TypeToken<ArrayList<AppMenuModel>>() {
                                }.getType());
                        data.addAll(curr);
                        loadViews();
                    } else if ("cy".equals(Kind)) {
                        mdata.clear();
                        List<AppMenuModel> curr = gson.fromJson(msg,
                                new TypeToken<ArrayList<AppMenuModel>>() {
                                }.getType());
                        mdata.addAll(curr);
                        myAdapters.notifyDataSetChanged();
                    } else {
                        mdata.clear();
                        List<AppMenuModel> curr = gson.fromJson(msg,
                                new TypeToken<ArrayList<AppMenuModel>>() {
                                }.getType());
                        mdata.addAll(curr);
                        myAdapters.notifyDataSetChanged();
                    }

                }
            }
        };
        task.start();
    }

    /**
     * 加载views
     */
    private void loadViews() {
        // Ceiling division: 17 items give (17 + 7) / 8 = 3 pages, 8 give 1, and 0 give 0 pages and
        // no indicator dots.
        int pagerCount = (data.size() + GRIDVIEW_COUNT - 1) / GRIDVIEW_COUNT;
        // Old pages and dots are removed first, so repeated "jc" responses do not stack
        // duplicates.
        mAllViews.clear();
        group.removeAllViews();
        mViewPager.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // 加载gridview
        for (int index = 0; index < pagerCount; index++) {
            View myView = mInflater.inflate(R.layout.popup_gridview, null);
            MyGridView gridView = (MyGridView) myView.findViewById(R.id.gridview);
            // Each page adapter gets its page index and the full list.
            ListMyGridViewAdapter myGridViewAdapter = new ListMyGridViewAdapter(
                    getActivity(), index, data);
            gridView.setAdapter(myGridViewAdapter);
            myGridViewAdapter.notifyDataSetChanged();
            mAllViews.add(myView);
        }
        myViewPagerAdapter.notifyDataSetChanged();

        // One indicator dot per page; the first starts focused.
        tips = new ImageView[pagerCount];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(imageView, layoutParams);
        }
    }

    /**
     * Null until loadViews first runs.
     */
    private ImageView[] tips;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is below pagerCount, which never exceeds data.size(), so the modulo returns
        // position unchanged. Example: 17 items, 3 pages, position 2 gives 2 % 17 = 2.
        setImageBackground(position % data.size());
    }

    /**
     * Exactly one dot is focused. An index outside the array leaves all dots unfocused.
     */
    private void setImageBackground(int selectItems) {
        int count = tips.length;
        for (int i = 0; i < count; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused_red);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Settings open without login. Every other target sends a logged-out user to the login
        // screen first.
        String mUserId = FrmDBService.getSecurityValue("userId");
        if (view == rlSetting) { // 设置
            startActivity(new Intent(getActivity(), FarmSettingActivity.class));
        } else if (TextUtils.isEmpty(mUserId)) {
            startActivity(new Intent(getActivity(), FarmLoginActivity.class));
        } else if (view == tvHeadView) { // 个人信息
            Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
            intent.putExtra("userId", mUserId);
            // Request code 1003 is matched in onActivityResult to refresh the name and avatar.
            startActivityForResult(intent, 1003);
        } else if (view == ivHeadImageView) { // 个人信息
            Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
            intent.putExtra("userId", mUserId);
            startActivityForResult(intent, 1003);
        } else if (view == linQd) { // 签到
            Signin();
        } else if (view == linOrder) { // 订单
            startActivity(new Intent(getActivity(), MyOrdersActivity.class));
        } else if (view == linMessage) { // 消息
            startActivity(new Intent(getActivity(), ECChatActivity.class));
        } else if (view == lnMyContact) { // 我的联系人
            // The contact list needs a current organization; without one, the shared dialog is
            // shown.
            String organizationId = FrmDBService.getConfigValue("organizationId");
            if (TextUtils.isEmpty(organizationId)) {
                FarmMainAppAction.showDialog(getActivity());
            } else {
                startActivity(new Intent(getActivity(), ContactListActivity.class));
            }
        } else if (view == linChat) { // 聊天/推荐好友
            startActivity(new Intent(getActivity(), FriendListActivity.class));
        } else if (view == linJF) { // 积分
            startActivity(new Intent(getActivity(), FarmJFActivity.class));
        } else if (view == btnOrName) {
            // 选择组织
            InitData();
            // The popup opens only when at least one organization is stored. The window is dimmed
            // to 0.5 first, and dismissDropDown restores it to 1.
            if (orgdata.size() > 0) {
                backgroundAlpha(0.5f);
                mPopup.showAtLocation(btnOrName, Gravity.BOTTOM, 0, 0);
            } else {
                FarmMainAppAction.showDialog(getActivity());
            }
        } else if (view == linPubFarm) { // 发布
            startActivity(new Intent(getActivity(), AuthCenterActivity.class));
        }
    }

    private void Signin() {
        Task_Signin task = new Task_Signin();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "签到成功");
                    getIntegral();
                }
            }
        };
        task.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here the name comes from the config store, while CheckUI takes
        // it from the security store.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            String headImg = FrmDBService.getSecurityValue("headImg");
            String realName = FrmDBService.getConfigValue("realName");
            tvName.setText(realName);
            if (!TextUtils.isEmpty(headImg)) {
                tvHeadView.setVisibility(View.GONE);
                ivHeadImageView.setVisibility(View.VISIBLE);
                glide.displayImage(getActivity(), headImg, ivHeadImageView);
            } else {
                tvHeadView.setVisibility(View.VISIBLE);
                ivHeadImageView.setVisibility(View.GONE);
                if (realName.length() > 2) {
                    tvHeadView.setText(realName.substring(realName.length() - 2));
                } else {
                    tvHeadView.setText(realName);
                }
            }
        }
    }

    private PopupWindow mPopup;

    private void showPopupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.choose_org_pop, null);

        ImageView ivCancle = (ImageView) view.findViewById(R.id.ivCancle);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDropDown();
            }
        });
        ListView listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(adapter);
        // 列表项的点击监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void
            onItemClick(AdapterView<?> adapter, View view, int pos, long itemid) {
                // pos indexes orgdata, the list backing OrgAdapter.
                LoginUserInfoModel data = orgdata.get(pos);
                String areaCode = data.areaCode;
                String areaName = data.areaName;
                String organizationId = data.organizationId;
                String organizationName = data.organizationName;
                String departmentName = data.departmentName;
                String departmentId = data.departmentId;
                String type = data.type;
                String level = data.level;
                String duty = data.orgDuty;
                // All organization fields are written before CheckUI runs, so CheckUI re-reads the
                // new type and name and requests the matching menus.
                FrmDBService.setSecurityValue("departmentName", departmentName);
                FrmDBService.setSecurityValue("departmentId", departmentId);
                FrmDBService.setSecurityValue("areaName", areaName);
                FrmDBService.setSecurityValue("areaCode", areaCode);
                FrmDBService.setSecurityValue("organizationId", organizationId);
                FrmDBService.setSecurityValue("organizationName", organizationName);
                FrmDBService.setSecurityValue("type", type);
                FrmDBService.setSecurityValue("level", level);
                FrmDBService.setSecurityValue("orgDuty", duty);
                btnOrName.setText(organizationName);
                dismissDropDown();
                CheckUI();
                //初始化jpush推送 tag、alise
                FarmMainAppAction.initJpush(getActivity().getApplication());
            }
        });
        //自定义样式
        mPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopup.setAnimationStyle(R.style.popWindow_anim_style);// 设置动画
        // 设置PopupWindow可获取焦点
        mPopup.setFocusable(true);
        // 设置PopupWindow是否能响应点击事件,设置点击窗口外，是否能关闭popuwindow
        mPopup.setOutsideTouchable(true);
        // Closing by outside touch or the back key also goes through dismissDropDown, so the
        // window alpha returns to 1.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {// popuwindow消失监听
                dismissDropDown();
            }
        });
        // 0000 is an octal literal equal to 0, a fully transparent color. A background drawable
        // lets outside touches close the popup on older platforms.
        mPopup.setBackgroundDrawable(new ColorDrawable(0000));
    }

    /**
     * 隐藏弹出窗口
     */
    public void dismissDropDown() {
        // mPopup is set in showPopupWindow, which onActivityCreated calls before any click can
        // reach here.
        mPopup.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * 弹出窗口时，背景变暗
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only this fragment. 1f restores full
        // opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 判断当前组织是否有发布权限
     */
    private void getIsAuthOrg() {
        Task_Isauthorg task = new Task_Isauthorg();
        // The organization id comes from the config store; the chooser writes it to the security
        // store.
        task.orgId = FrmDBService.getConfigValue("organizationId");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String msg = response.toString();
                    JsonParser p = new JsonParser();
                    JsonObject obj = p.parse(msg).getAsJsonObject();
                    JsonObject pudata = obj.get("data").getAsJsonObject();
                    String isauth = pudata.get("isauth").getAsString();
                    // Only isauth "1" or "4" shows the publish entry; every other value hides it.
                    if ("1".equals(isauth) || "4".equals(isauth)) {
                        linPubFarm.setVisibility(View.VISIBLE);
                    } else {
                        linPubFarm.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String userId = FrmDBService.getConfigValue("userId");
        String organizationId = FrmDBService.getConfigValue("organizationId");
        // position indexes mdata, the list backing mygridview.
        AppMenuModel data = mdata.get(position);
        String menuAction = data.menuAction;
        // Help and feedback are checked before the login test, so they open without a user.
        if ("操作帮助".equals(data.menuName)) {
            Intent intent = new Intent(getActivity(), FullWebViewActivity.class);
            intent.putExtra("url", data.menuUrl);
            startActivity(intent);
        } else if ("fankui".equals(menuAction)) {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        } else if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(getActivity(), FarmLoginActivity.class));
        } else if ("myqianbao".equals(menuAction)) {
            //我的钱包
            Intent intent = new Intent(getActivity(),
                    ManagerMoneyActivity.class);
            // Extra "flag" is the string "1" here and "2" for funds management, both opening the
            // same activity.
            intent.putExtra("flag", "1");
            startActivity(intent);
        } else if ("myshoucang".equals(menuAction)) {
            //我的收藏
            startActivity(new Intent(getActivity(), ManagerCollectActivity.class));
        } else if ("myzhuanfa".equals(menuAction)) {
            //我的转发
            startActivity(new Intent(getActivity(), MyRepeatListActivity.class));
        } else if ("tongzhi".equals(menuAction)) {
            //通知公告
            startActivity(new Intent(getActivity(), FarmInformActivity.class));
        } else if ("myhuati".equals(menuAction)) {
            //我的话题
            startActivity(new Intent(getActivity(), MyCircleActivity.class));
        } else if ("zzsq".equals(menuAction)) {
            //成为认证主体
            Intent intent = new Intent(getActivity(),
                    FarmRegisterActivity.class);
            // This "flag" extra is an int, unlike the string flags passed to ManagerMoneyActivity,
            // so it must be read as an int.
            intent.putExtra("flag", 1);
            startActivity(intent);
        } else if ("rengzheng".equals(menuAction)) {
            //认证申请
            startActivity(new Intent(getActivity(), AuthCenterActivity.class));
        } else if ("gongyinggl".equals(menuAction)) {
            //供应管理
            startActivity(new Intent(getActivity(), MyListSellActivity.class));
        } else if ("qiugougl".equals(menuAction)) {
            //求购管理
            startActivity(new Intent(getActivity(), MyListBuyActivity.class));
        } else if ("czzn".equals(menuAction)) {
            //成长助农
            if (TextUtils.isEmpty(organizationId)) {
                // Needs a current organization; without one, the shared dialog is shown.
                FarmMainAppAction.showDialog(getActivity());
            } else {
                startActivity(new Intent(getActivity(),
                        EconomyForFarmActivity.class));
            }
        } else if ("daiban".equals(menuAction)) {
            //待办管理
            startActivity(new Intent(getActivity(), FarmMyTodoActivity.class));
        } else if ("tongji".equals(menuAction)) {
            //数据统计
            startActivity(new Intent(getActivity(), StatisticActivity.class));
        } else if ("fuwugl".equals(menuAction)) {
            //服务管理
            startActivity(new Intent(getActivity(), StatisticsZFListActivity.class));
        } else if ("nongzijg".equals(menuAction)) {
            //农资监管
            startActivity(new Intent(getActivity(),
                    StatisticsOrderMonitorActivity.class));
        } else if ("diaochagl".equals(menuAction)) {
            //调查管理
            startActivity(new Intent(getActivity(),
                    TJPageExamineListActivity.class));
        } else if ("shengbaogl".equals(menuAction)) {
            //申报管理
            startActivity(new Intent(getActivity(),
                    ManagerReportListActivity.class));
        } else if ("chanyemap".equals(menuAction)) {
            //产业地图
            startActivity(new Intent(getActivity(),
                    NewIndustryMapActivity.class));
        } else if ("qiuzhu".equals(menuAction)) {
            //我的求助
            startActivity(new Intent(getActivity(),
                    MyPublishListActivity.class));
        } else if ("zijingl".equals(menuAction)) {
            //资金管理
            Intent intent = new Intent(getActivity(),
                    ManagerMoneyActivity.class);
            intent.putExtra("flag", "2");
            startActivity(intent);
        } else if ("dingdangl".equals(menuAction)) {
            //订单管理
            startActivity(new Intent(getActivity(),
                    ManagerOrderActivity.class));
        } else if ("chanpingl".equals(menuAction)) {
            //产品管理
            startActivity(new Intent(getActivity(),
                    ManagerGoodsActivity.class));
        } else if ("znfx".equals(menuAction)) {
            //智能分析
            startActivity(new Intent(getActivity(),
                    SheetActivity.class));
        } else if ("mysign".equals(menuAction)) {
            //我的签名
            startActivity(new Intent(getActivity(),
                    SignatureActivity.class));
        } else {
            // Unmatched actions open the menu URL with userid and orgid appended by plain
            // concatenation. Empty config values give "userid=&orgid=".
            Intent intent = new Intent(getActivity(), FullWebViewActivity.class);
            intent.putExtra("url", data.menuUrl + "?userid="
                    + FrmDBService.getConfigValue("userId") + "&orgid="
                    + FrmDBService.getConfigValue("organizationId"));
            startActivity(intent);
        }
    }

    private void GetSite() {
        String city = FrmDBService.getConfigValue("City");
        if (TextUtils.isEmpty(city)) {
            // Default city used when none is stored.
            city = "泰州市";
        }
        Task_GetSite task = new Task_GetSite();
        task.siteName = city;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String mStr = response.toString();
                    JsonParser p = new JsonParser();
                    JsonObject obj = p.parse(mStr).getAsJsonObject();
                    JsonObject pudata = obj.get("data").getAsJsonObject();
                    String siteId = pudata.get("siteId").getAsString();
                    // Saved under the key "sideId"; readers must use that exact key.
                    FrmDBService.setSecurityValue("sideId", siteId);
                }
            }
        };
        task.start();
    }
}
