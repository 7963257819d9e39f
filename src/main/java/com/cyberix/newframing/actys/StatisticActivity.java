/*
 * Menu screen that opens a statistics screen for each tapped row. onCreate sets the layout and
 * title, then registers the activity as click listener on six bound rows. onClick compares the
 * clicked view with each field and starts the matching activity, or a web page for the chart row.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;

public class StatisticActivity extends FrameBaseActivity implements View.OnClickListener {

    LinearLayout linJtnc;
    LinearLayout linZfzz;
    LinearLayout linShhzj;
    LinearLayout linOrg;
    LinearLayout linFarm1;
    LinearLayout linService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.statistic_layout);
        getNbBar().setNBTitle("统计分析"); //设置NBbar标题

        // These calls dereference the bound view fields, so they must follow setLayout.
        linJtnc.setOnClickListener(this);
        linShhzj.setOnClickListener(this);
        linZfzz.setOnClickListener(this);
        linOrg.setOnClickListener(this);
        linFarm1.setOnClickListener(this);
        linService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent JumpIntent;
        // The checks are separate ifs, but distinct fields hold distinct views, so at most one
        // activity starts per click, and a view that is not listed does nothing.
        if (v == linJtnc) {
            JumpIntent = new Intent(this, StatisticsNCListActivity.class);
            startActivity(JumpIntent);
        }
        if (v == linShhzj) {
            JumpIntent = new Intent(this, StatisticsFWListActivity.class);
            startActivity(JumpIntent);
        }
        if (v == linZfzz) {
            JumpIntent = new Intent(this, StatisticsGovListActivity.class);
            startActivity(JumpIntent);
        }
        if (v == linOrg) {
            JumpIntent = new Intent(this, OrgSheetActivity.class);
            startActivity(JumpIntent);
        }
        if (v == linFarm1) {
            JumpIntent = new Intent(this, FullWebViewActivity.class);
            // The chart page's URL is the web base URL plus a fixed path, with the configured
            // areaCode appended as a query parameter.
            JumpIntent.putExtra("url", FramBaseInfo.getWebUrl() + "/echart/classify.html?areacode=" + FrmDBService.getConfigValue("areaCode"));
            startActivity(JumpIntent);
        }
        if (v == linService) {
            JumpIntent = new Intent(this, ServiceSheetActivity.class);
            startActivity(JumpIntent);
        }

    }

}
