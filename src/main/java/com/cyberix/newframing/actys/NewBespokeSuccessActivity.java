/*
 * Shows a booking confirmation: the loan amount and start and end times come from intent extras,
 * while city, organization, name and phone are read from the stored config values. The title bar's
 * right text opens MyBespokeListActivity.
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
public class NewBespokeSuccessActivity extends FrameBaseActivity implements View.OnClickListener {

    TextView tvAddress;
    TextView tvOrgName;
    TextView tvName;
    TextView tvPhone;
    TextView tvLoan;
    TextView tvStartTime;
    TextView tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_bespoke_success_activity);
        getNbBar().setNBTitle("预约咨询");
        getNbBar().nbRightText.setText("我的预约");
        getNbBar().nbRightText.setOnClickListener(this);
        String loan = getIntent().getStringExtra("loan");
        String startTime = getIntent().getStringExtra("startTime");
        String endTime = getIntent().getStringExtra("endTime");

        tvAddress.setText(FrmDBService.getConfigValue("City"));
        tvOrgName.setText(FrmDBService.getConfigValue("organizationName"));
        tvName.setText(FrmDBService.getConfigValue("realName"));
        tvPhone.setText(FrmDBService.getConfigValue("phone"));
        // String concatenation appends the currency suffix, so a missing loan extra is shown as
        // the text null followed by it.
        tvLoan.setText(loan + "元");
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

    }

    @Override
    public void onClick(View v) {
        // Compared by reference with the title bar's right text view, the only view given this
        // listener.
        if (v == getNbBar().nbRightText) {
            Intent intent = new Intent(NewBespokeSuccessActivity.this, MyBespokeListActivity.class);
            startActivity(intent);
        }
    }
}
