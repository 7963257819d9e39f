/*
 * Data analysis menu with three rows that open UserSheetActivity, OrgSheetActivity or
 * ServiceSheetActivity. onCreate registers this activity as the click listener for all three rows,
 * and onClick picks the screen to start by comparing the clicked view with the row fields.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class SheetActivity extends FrameBaseActivity implements View.OnClickListener {
    LinearLayout linUser;
    LinearLayout linOrg;
    LinearLayout linService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.sheet_activity);
        getNbBar().setNBTitle("数据分析");

        linUser.setOnClickListener(this);
        linOrg.setOnClickListener(this);
        linService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The comparison is by identity, so only these three exact views start a screen.
        if (v == linUser) {
            startActivity(new Intent(this,UserSheetActivity.class));
        }else if(v== linOrg){
            startActivity(new Intent(this, OrgSheetActivity.class));
        }else if(v==linService){
            startActivity(new Intent(this, ServiceSheetActivity.class));
        }
    }
}
