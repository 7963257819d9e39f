/*
 * Menu screen with three entries, each opening another screen once a userId and an organizationId
 * are stored. Two entries open ApplyListActivity and differ only in the "type" extra; the third
 * opens EconomyForFarmActivity.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmMainAppAction;


public class EconomyMainActivity extends FrameBaseActivity implements View.OnClickListener {

    LinearLayout linXmbp;
    LinearLayout linXksq;
    LinearLayout linSnbt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.economy_main_activity);
        getNbBar().setNBTitle("财政支农");
        InitUI();
    }

    private void InitUI() {
        linXmbp.setOnClickListener(this);
        linXksq.setOnClickListener(this);
        linSnbt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both ids are read on every tap, so a login completed after this screen opened takes
        // effect without recreating it.
        String organizationId = FrmDBService.getSecurityValue("organizationId");
        String userId = FrmDBService.getSecurityValue("userId");
        // userId is checked before organizationId: with no userId the login screen opens, and with
        // a userId but no organizationId FarmMainAppAction's dialog shows. Neither case goes on to
        // the tapped entry.
        if (TextUtils.isEmpty(userId)) {
            Intent login = new Intent(this, FarmLoginActivity.class);
            startActivity(login);
            return;
        }else if(TextUtils.isEmpty(organizationId)){
            FarmMainAppAction.showDialog(this);
            return;
        }
        if (view == linXmbp) {
            Intent intent = new Intent(this, ApplyListActivity.class);
            // linXmbp passes type "2" and linXksq passes type "1" to the same ApplyListActivity.
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (view == linXksq) {
            Intent intent = new Intent(this, ApplyListActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (view == linSnbt) {
            startActivity(new Intent(this, EconomyForFarmActivity.class));
        }
    }
}
