/*
 * Settings screen with entries for clearing the cache, showing its size, about, feedback, update
 * check, a privacy page and logout. The view fields are filled by FarmSettingActivity$$ViewBinder.
 * InitUI uses them inside onCreate, so they must already be bound by then. onClick dispatches on
 * the clicked view, and each branch either starts another activity or performs its action
 * directly.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chatuidemo.DemoHelper;
import com.cyberix.frame.action.FRMUpdateAction;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.DataCleanManager;
import com.cyberix.newframing.action.FarmLoginAction;
import com.cyberix.newframing.action.FarmMainAppAction;

public class FarmSettingActivity extends FrameBaseActivity implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_setting_activity);
        getNbBar().setNBTitle("设置");
        InitUI();
    }

    @BindView(R.id.rlClear)
    RelativeLayout rlClear;//清理缓存
    @BindView(R.id.rlAbout)
    RelativeLayout rlAbout;//关于
    @BindView(R.id.rlFeedBack)
    RelativeLayout rlFeedBack;//用户反馈
    @BindView(R.id.rlProtect)
    RelativeLayout rlProtectView;//隐私保护
    @BindView(R.id.btnQuit)
    Button btnQuit;//退出
    @BindView(R.id.rlUpdate)
    RelativeLayout rlUpdate;//版本更新
    @BindView(R.id.tvSize)
    TextView tvSize;//文件大小

    /**
     * The logout button is shown only when a user ID is stored in config. getAppSize fills the
     * size label once here, and again after each clear attempt.
     */
    private void InitUI()
    {
        // 判断登陆状态
        String userId = FrmDBService.getConfigValue("userId");
        if (TextUtils.isEmpty(userId)){
            btnQuit.setVisibility(View.GONE);
        }else {
            btnQuit.setVisibility(View.VISIBLE);
        }
        rlClear.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        btnQuit.setOnClickListener(this);
        rlProtectView.setOnClickListener(this);
        getAppSize();
    }

    private void getAppSize()
    {
        // If reading the cache size throws, the label is set to an empty string instead of the
        // previous value.
        String size="";
        try
        {
            size = DataCleanManager.getTotalCacheSize(getContext());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        tvSize.setText(size);
    }

    @Override
    public void onClick(View v)
    {
        if (v == rlClear)
        {

            // If clearing throws, a failure toast is shown and the size is refreshed.
            try
            {
                DataCleanManager.clearAllCache(getApplicationContext());
                ToastUtil.toastShort(getActivity(),"清理成功");
                getAppSize();
            } catch (Exception e)
            {
                e.printStackTrace();
                ToastUtil.toastShort(getActivity(),"清理失败");
                getAppSize();
            }

        } else if (v == btnQuit) // 退出登录
        {

            // Logout runs in this order: chat logout, setting the checkUI flag to "1", clearing
            // the stored user data, re-initialising push for the application context, then closing
            // this screen.
            DemoHelper.getInstance().logout(false,null);
            FrmDBService.setConfigValue("checkUI","1");
            FarmLoginAction.clearUserInfo();
            FarmMainAppAction.initJpush(getApplicationContext());
            finish();

        } else if (v == rlAbout)//关于
        {

            startActivity(new Intent(FarmSettingActivity.this, FarmAboutActivity.class));

        } else if (v == rlFeedBack)// 反馈意见
        {

            startActivity(new Intent(FarmSettingActivity.this, FeedBackActivity.class));

        } else if (v == rlUpdate) // 检查更新
        {
            // The second argument, true, is passed to FRMUpdateAction.updateAction to run the
            // update check.
            FRMUpdateAction
                    .updateAction(FarmSettingActivity.this, true);

        } else if (v == rlProtectView){
            // The privacy page opens in WebUrlWebViewActivity, with its title and URL passed as
            // extras.
            Intent intent = new Intent(this,WebUrlWebViewActivity.class);
            intent.putExtra("title","农牧旺");
            intent.putExtra("url", "https://app.example/Farming.html");
            startActivity(intent);
        }
    }
}
