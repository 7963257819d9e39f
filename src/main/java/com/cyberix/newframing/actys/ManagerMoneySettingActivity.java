/*
 * Settings page with two rows: one opens the verification centre and one leads to pay password
 * pages. The "flag" extra picks whether the request carries userId or orgId, and it is forwarded
 * to the password pages. onResume asks whether a pay password exists and stores the answer in
 * status. onClick reads status to choose which password page to open.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_GetPayPwd;

public class ManagerMoneySettingActivity extends FrameBaseActivity implements View.OnClickListener {

    @BindView(R.id.rlAuto)
    RelativeLayout rlAuto;
    @BindView(R.id.rlManagerPsw)
    RelativeLayout rlManagerPsw;
    /**
     * Status string from the last parsed response, null before any arrives.
     */
    private String status;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.managermoney_setting_activity);
        getNbBar().setNBTitle("设置");
        flag=getIntent().getStringExtra("flag");
        rlAuto.setOnClickListener(this);
        rlManagerPsw.setOnClickListener(this);
    }

    /**
     * 判断是否设置过支付密码
     */
    private void GetPayPwd() {
        Task_GetPayPwd task = new Task_GetPayPwd();
        task.type=flag;
        if ("1".equals(flag)){
            task.userId=FrmDBService.getConfigValue("userId");
        }else {
            task.orgId=FrmDBService.getConfigValue("organizationId");
        }
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // A null response or an empty "{}" object is reported with a toast and leaves
                // status unchanged. Anything else is parsed for its "status" member.
                if (object == null) {
                    ToastUtil.toastShort(ManagerMoneySettingActivity.this.getActivity(), "网络异常");
                } else if (object.toString().equals("{}")) {
                    ToastUtil.toastShort(ManagerMoneySettingActivity.this.getActivity(), "数据异常");
                } else {
                    JsonObject json = new JsonParser().parse(object.toString()).getAsJsonObject();
                    String ztStr = json.get("status").getAsString();
                    status = ztStr;
                }
            }
        };
        task.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked again on every resume, so the row's target reflects a password set on the next
        // page once the response arrives.
        GetPayPwd();
    }

    @Override
    public void onClick(View v) {
        if (v == rlAuto) {
            //认证中心
            Intent intent=new Intent(this, AuthCenterActivity.class);
            startActivity(intent);
        } else if (v == rlManagerPsw) {
            //管理支付密码
            if ("true".equals(status)) {
                // Only the string "true" leads to ChangePayForPswActivity. Any other value,
                // including null before the response, opens PswForPayActivity.
                Intent intent=new Intent(this,ChangePayForPswActivity.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
            } else {
                Intent intent=new Intent(this,PswForPayActivity.class);
                intent.putExtra("flag",flag);
                startActivity(intent);
            }
        }
    }
}
