/*
 * Shows the user's verification status for personal, company and farm verification, and opens the
 * matching screen when a row is tapped. Every time the screen resumes it sends status queries
 * whose callbacks parse the response's data object and set each row's text, color and enabled flag
 * from a numeric code. The person and company codes are kept in fields so that onClick can pass
 * them on as the state extra, while the farm row and the certificate text open their screens
 * without one. When the stored account type is 1, the company row is fixed as not required and
 * never queried.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_Isauthorg;
import com.cyberix.newframing.task.Task_JudgeAuth;

/**
 * Description: 认证中心
 */
public class AuthCenterActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * 个人认证状态
     */
    RelativeLayout rlPersonAuth;
    /**
     * 企业认证状态
     */
    RelativeLayout rlCompanyAuth;
    /**
     * 大田认证状态
     */
    RelativeLayout rlFarmAuth;
    /**
     * 个人认证状态文本
     */
    TextView tvPersonAuth;
    /**
     * 企业认证状态文本
     */
    TextView tvCompanyAuth;
    /**
     * 大田认证状态文本
     */
    TextView tvFarmAuth;
    /**
     * 证书
     */
    TextView tvCert;
    /**
     * 1：未认证 2：审核中 3：已认证 4：未通过(重新认证) 5：无需认证
     */
    private String state;

    /**
     * type==1 个人  type==2 企业
     */
    private String type;
    /**
     * 个人认证状态
     */
    private String PersonState;
    /**
     * 企业认证状态
     */
    private String CompanyState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.authcenter_activity);
        getNbBar().setNBTitle("认证中心");
        // The account type is read once here; onResume relies on it to decide whether the company
        // query runs.
        type = FrmDBService.getConfigValue("type");
        // Listeners are added once; disabling a row later stops its clicks from reaching onClick.
        rlPersonAuth.setOnClickListener(this);
        rlCompanyAuth.setOnClickListener(this);
        rlFarmAuth.setOnClickListener(this);
        tvCert.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries run on each resume, so returning from a verification screen shows its latest
        // status.
        GetJudgeAuth("1");
        getIsAuthOrg();
        // With type 1 the company row is set to not required and disabled here, and the company
        // query is skipped so no response can overwrite it.
        if ("1".equals(type)) {
            tvCompanyAuth.setText("无需认证");
            rlCompanyAuth.setEnabled(false);
            tvCompanyAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
        } else {
            GetJudgeAuth("2");
        }
    }

    /**
     * 读取状态
     */
    private void GetJudgeAuth(final String authtype) {
        // authtype 1 queries by the stored userId; any other value queries by organizationId, and
        // the callback below routes the result to the person or company row by the same test.
        Task_JudgeAuth task = new Task_JudgeAuth();
        task.type = authtype;
        if("1".equals(authtype)){
            //读取userId
            task.userId = FrmDBService.getConfigValue("userId");
        }else{
            //读取organizationId
            task.orgId = FrmDBService.getConfigValue("organizationId");
        }
        // The handler runs when the request returns; if CheckReturn rejects the response, it
        // returns and the row keeps its previous text and enabled state.
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                if (!CommnAction.CheckReturn(json, getActivity())) {
                    return;
                }
                JsonParser parser = new JsonParser();
                // Expects a JSON object whose data member is an object carrying state as a string,
                // for example {"data":{"state":"2"}}.
                JsonObject root = parser.parse(json.toString()).getAsJsonObject();
                JsonObject data = root.get("data").getAsJsonObject();
                // state is shared by both queries and holds whichever response arrived last, so
                // each row's code is also copied into PersonState or CompanyState for onClick.
                state = data.get("state").getAsString();
                if ("1".equals(authtype)) {
                    PersonState = state;
                    // Codes 1 (not verified) and 4 (rejected) enable the row so the user can start
                    // or redo verification; 2, 3 and 5 disable it. An unlisted code leaves the row
                    // as it was. For example, state 2 shows the waiting text in gray and blocks
                    // taps.
                    if ("1".equals(state)) {
                        tvPersonAuth.setText("立即认证");
                        rlPersonAuth.setEnabled(true);
                        tvPersonAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                    } else if ("2".equals(state)) {
                        tvPersonAuth.setText("等待审核");
                        rlPersonAuth.setEnabled(false);
                        tvPersonAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                    } else if ("3".equals(state)) {
                        tvPersonAuth.setText("已认证");
                        rlPersonAuth.setEnabled(false);
                        tvPersonAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                    } else if ("4".equals(state)) {
                        tvPersonAuth.setText("未通过(重新认证)");
                        rlPersonAuth.setEnabled(true);
                        tvPersonAuth.setTextColor(Color.parseColor("#E6847F"));
                    } else if ("5".equals(state)) {
                        tvPersonAuth.setText("无需认证");
                        rlPersonAuth.setEnabled(false);
                        tvPersonAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                    }
                } else {
                    // Same code mapping as the person row, applied to the company row.
                    CompanyState = state;
                    if ("1".equals(state)) {
                        tvCompanyAuth.setText("立即认证");
                        rlCompanyAuth.setEnabled(true);
                        tvCompanyAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                    } else if ("2".equals(state)) {
                        tvCompanyAuth.setText("等待审核");
                        rlCompanyAuth.setEnabled(false);
                        tvCompanyAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                    } else if ("3".equals(state)) {
                        tvCompanyAuth.setText("已认证");
                        rlCompanyAuth.setEnabled(false);
                        tvCompanyAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                    } else if ("4".equals(state)) {
                        tvCompanyAuth.setText("未通过(重新认证)");
                        rlCompanyAuth.setEnabled(true);
                        tvCompanyAuth.setTextColor(Color.parseColor("#E6847F"));
                    } else if ("5".equals(state)) {
                        tvCompanyAuth.setText("无需认证");
                        rlCompanyAuth.setEnabled(false);
                        tvCompanyAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                    }
                }
            }
        };
        task.start();
    }

    /**
     * 读取是否认证
     */
    private void getIsAuthOrg() {
        // The farm status is queried by organizationId alone, whatever the account type.
        Task_Isauthorg task = new Task_Isauthorg();
        task.orgId = FrmDBService.getConfigValue("organizationId");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object json) {
                if (!CommnAction.CheckReturn(json, getActivity())) {
                    return;
                }
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(json.toString()).getAsJsonObject();
                JsonObject data = root.get("data").getAsJsonObject();
                // The farm code comes from the isauth member rather than state and is not stored,
                // since the farm screen is opened without it.
                String isauth = data.get("isauth").getAsString();
                // Uses the same five codes, except that code 3 keeps the row enabled, so a
                // verified farm can still be tapped to open the contract screen.
                if ("1".equals(isauth)) {
                    tvFarmAuth.setText("立即认证");
                    rlFarmAuth.setEnabled(true);
                    tvFarmAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                } else if ("2".equals(isauth)) {
                    tvFarmAuth.setText("等待审核");
                    rlFarmAuth.setEnabled(false);
                    tvFarmAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.gray));
                } else if ("3".equals(isauth)) {
                    tvFarmAuth.setText("已认证");
                    rlFarmAuth.setEnabled(true);
                    tvFarmAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                } else if ("4".equals(isauth)) {
                    tvFarmAuth.setText("未通过(重新认证)");
                    rlFarmAuth.setEnabled(true);
                    tvFarmAuth.setTextColor(Color.parseColor("#E6847F"));
                } else if ("5".equals(isauth)) {
                    tvFarmAuth.setText("无需认证");
                    rlFarmAuth.setEnabled(false);
                    tvFarmAuth.setTextColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View v) {
        // Clicks only arrive from enabled rows. If a row is tapped before its query returns,
        // PersonState or CompanyState is still null and so is the state extra.
        if (v == rlPersonAuth) {
            Intent intent = new Intent(this, PersonAuthActivity.class);
            intent.putExtra("state", PersonState);
            startActivity(intent);
        } else if (v == rlCompanyAuth) {
            //传参数
            Intent intent = new Intent(this, CompanyAuthActivity.class);
            intent.putExtra("state", CompanyState);
            startActivity(intent);
        } else if (v == rlFarmAuth) {
            // The farm row and the certificate text start their screens with no extras.
            startActivity(new Intent(this, AddContractActivity.class));
        } else if (v == tvCert) {
            startActivity(new Intent(this, CertificateActivity.class));
        }
    }
}
