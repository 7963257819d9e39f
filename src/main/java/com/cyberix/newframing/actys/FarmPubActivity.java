/*
 * Shows a "publish channel" screen with six entries and routes each tap to another screen based on
 * the stored login, organization and account type values. onCreate sets the layout, attaches this
 * activity as the click listener and requests camera, audio and storage permissions. Each onResume
 * starts two auth-status queries, one personal and one enterprise, and their callbacks store the
 * returned states in grRzState and qyRzState. onClick reads those states only for the produce
 * entry, which shows an authentication prompt when neither state is "3".
 */
package com.cyberix.newframing.actys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.PermissionManager;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.task.Task_JudgeAuth;

public class FarmPubActivity extends FrameBaseActivity implements View.OnClickListener {
    // bound by FarmPubActivity$$ViewBinder
    LinearLayout linPubService;
    LinearLayout linNc;
    LinearLayout linGy;
    LinearLayout linCg;
    LinearLayout linSq;
    LinearLayout linZj;

    private String grRzState;//个人认证状态
    private String qyRzState;//企业认证状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_pub_activity);
        getNbBar().setNBTitle("发布通道");
        // InitUI dereferences all six bound fields, so they must already be set once the layout is
        // in place.
        InitUI();
        // 申请权限
        PermissionManager.requestPermission(this, new String[]{android.Manifest.permission
                .CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 100, the one sent in onCreate, are recorded, and every
        // other code is ignored.
        if (requestCode == 100) {
            // grantResults is read at the same index as permissions, and each permission's outcome
            // is stored in PermissionManager as either granted or denied.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PermissionManager.setPermission(permission, PackageManager.PERMISSION_GRANTED);// 代表申请的权限通过

                } else {
                    PermissionManager.setPermission(permission, PackageManager.PERMISSION_DENIED);// 代表申请的权限被拒绝
                }
            }
        }
    }

    private void InitUI() {

        linPubService.setOnClickListener(this);
        linNc.setOnClickListener(this);
        linGy.setOnClickListener(this);
        linCg.setOnClickListener(this);
        linSq.setOnClickListener(this);
        linZj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The values are read again on every click, so a login or logout after onCreate affects
        // routing right away.
        String type = FrmDBService.getSecurityValue("type");
        String id = FrmDBService.getConfigValue("userId");
        String orId = FrmDBService.getConfigValue("organizationId");
        // A null or empty userId sends every entry to the login screen instead, and nothing else
        // is done for that tap.
        if (TextUtils.isEmpty(id)) {
            startActivity(new Intent(FarmPubActivity.this,FarmLoginActivity.class));
            return;
        }
        if (v == linPubService) {
            // Account type "1" opens list or management screens, while any other value, including
            // null, opens the publishing screen for that entry.
            if ("1".equals(type)) {
                startActivity(new Intent(FarmPubActivity.this,MyDealListActivity.class));
            } else {
                startActivity(new Intent(FarmPubActivity.this,FarmServicePublicActivity.class));
            }
        }  else if (v == linNc) {
            // The produce entry checks for an organization first, so a user without an
            // organizationId gets FarmMainAppAction's dialog whatever the account type.
            if (TextUtils.isEmpty(orId)){
                FarmMainAppAction.showDialog(FarmPubActivity.this);
                return;
            }
            if ("1".equals(type)) {
                startActivity(new Intent(FarmPubActivity.this,FarmProduceListSellActivity.class));
            } else {
                // 个人和企业都未达到状态"3"时提示去认证
                if (!"3".equals(grRzState) && !"3".equals(qyRzState)){
                    showDialog();
                    return;
                }
                startActivity(new Intent(FarmPubActivity.this,FarmProducePubActivity.class));
            }
        } else if (v == linGy) {
            if ("1".equals(type)) {
                startActivity(new Intent(FarmPubActivity.this,SupplyInfoActivity.class));
            } else {
                startActivity(new Intent(FarmPubActivity.this,PubSupplyActivity.class));
            }
        } else if (v == linCg) {
            if ("1".equals(type)) {
                startActivity(new Intent(FarmPubActivity.this,BuyInfoActivity.class));
            } else {
                startActivity(new Intent(FarmPubActivity.this,PubBuyActivity.class));
            }
        }else if (v == linSq) {
            startActivity(new Intent(FarmPubActivity.this,FarmPubCircleActivity.class));
        }  else if (v == linZj) {
            startActivity(new Intent(FarmPubActivity.this,FarmZJServiceActivity.class));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, so returning from AuthCenterActivity fetches fresh
        // states before the next tap.
        GetJudgeAuth("1");
        GetJudgeAuth("2");
    }

    /**
     * 判断是否认证
     *
     * @param type 1个人 2企业
     */
    private void GetJudgeAuth(final String type) {
        // Type "1" sends the stored userId and any other type sends organizationId, and the
        // callback then writes the matching field.
        Task_JudgeAuth task = new Task_JudgeAuth();
        task.type = type;
        if ("1".equals(type)) {
            task.userId = FrmDBService.getConfigValue("userId");
        } else {
            task.orgId = FrmDBService.getConfigValue("organizationId");
        }
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                // When CheckReturn rejects the response, the previously stored state stays
                // unchanged.
                if (!CommnAction.CheckReturn(obj, getActivity())) {
                    return;
                }
                // Expects a JSON object with a "data" object holding a "state" value, and Gson's
                // getAsJsonObject on a missing "data" key fails with a NullPointerException.
                JsonObject root = new JsonParser().parse(obj.toString()).getAsJsonObject();
                JsonObject contentObj = root.get("data").getAsJsonObject();
                String state = contentObj.get("state").getAsString();
                // Uses the type captured from the enclosing call, because both requests share this
                // same callback code.
                if ("1".equals(type)) {
                    grRzState = state;
                } else {
                    qyRzState = state;
                }
            }
        };
        task.start();
    }
    /**
     * Builds an AlertDialog from the farm_dialog layout. Its confirm view opens AuthCenterActivity
     * and its cancel view only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("");
        View view = LayoutInflater.from(this).inflate(R.layout.farm_dialog, null);
        adb.setView(view);
        // The dialog is created before the click listeners are attached because both listeners
        // capture it in order to dismiss it.
        final AlertDialog dialog = adb.create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("是否立即认证？");
        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText("认证成功才可以发布农产品");
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the authentication center and then dismisses the dialog. The next
                // onResume refreshes both states.
                Intent intent = new Intent(getActivity(), AuthCenterActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
