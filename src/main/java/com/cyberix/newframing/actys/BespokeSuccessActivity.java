/*
 * Confirms a submitted booking. The organization name and consultation text arrive as Intent
 * extras from the booking form, and city, organization, name and phone are read again from
 * FrmDBService config values, matching the form. The navigation bar's right-hand text opens
 * MyBespokeListActivity.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

/**
 * 预约成功
 */
public class BespokeSuccessActivity extends FrameBaseActivity implements View.OnClickListener{

    TextView tvAddress;
    TextView tvOuName;
    TextView tvOrgName;
    TextView tvName;
    TextView tvPhone;
    TextView tvContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bespoke_success_activity);
        getNbBar().setNBTitle("预约咨询");
        getNbBar().nbRightText.setText("我的预约");
        // The listener is set on the bar's text view, not on a bound field, so onClick compares
        // against getNbBar().nbRightText.
        getNbBar().nbRightText.setOnClickListener(this);

        //获取数据
        String orgName = getIntent().getStringExtra("orgName");
        String content = getIntent().getStringExtra("content");
        //展示数据
        tvAddress.setText(FrmDBService.getConfigValue("City"));
        tvOuName.setText(orgName);
        tvOrgName.setText(FrmDBService.getConfigValue("organizationName"));
        tvName.setText(FrmDBService.getConfigValue("realName"));
        tvPhone.setText(FrmDBService.getConfigValue("phone"));
        // content is exactly the trimmed text the form sent, passed on through the Intent rather
        // than read back from the server.
        tvContent.setText(content);

    }

    @Override
    public void onClick(View v) {
        if(v == getNbBar().nbRightText){
            startActivity(new Intent(this,MyBespokeListActivity.class));
        }
    }
}
