/*
 * Menu screen with three rows that pass the organisation id from this screen's own intent on to
 * the next screen. Two rows open FarmLicenceActivity and differ only in the "flag" string they
 * send. The third row opens ContractListActivity.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

public class LicenceActivity extends FrameBaseActivity implements View.OnClickListener {
    RelativeLayout rlYyzz;
    RelativeLayout rlNgbzc;
    RelativeLayout rlCbht;
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.licence_activity);
        getNbBar().setNBTitle("有效证照");
        // If the caller sent no "orgId", this stays null and is forwarded unchanged by every row.
        orgId = getIntent().getStringExtra("orgId");

        rlYyzz.setOnClickListener(this);
        rlNgbzc.setOnClickListener(this);
        rlCbht.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the bound fields, so a click on any other view does
        // nothing.
        if (v == rlYyzz) {
            Intent intent = new Intent(this, FarmLicenceActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("flag", "yyzz");
            startActivity(intent);
        } else if (v == rlNgbzc) {
            Intent intent = new Intent(this, FarmLicenceActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("flag", "ngbzc");
            startActivity(intent);
        } else if (v == rlCbht) {
            Intent intent = new Intent(this, ContractListActivity.class);
            intent.putExtra("orgId", orgId);
            startActivity(intent);
        }
    }
}
