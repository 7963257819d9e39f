/*
 * Shows the detail of one survey. The title, deadline and id come from the launching intent, and a
 * request by examineId fills in the respondent count and the list of areas. The area row passes
 * that list to the area list screen, and the report row opens a web view on the survey's report
 * path.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.TJExamineModel;
import com.cyberix.newframing.task.Task_TJExamine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TJPageExamineDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvCountUser;
    TextView tvTime;
    LinearLayout linArea;
    LinearLayout linReport;

    private List<TJExamineModel.Area> data = new ArrayList<TJExamineModel.Area>();
    private String examineId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.tjpageexamine_list_detail);
        getNbBar().setNBTitle("农情调查详情");

        examineId = getIntent().getStringExtra("examineId");
        String title = getIntent().getStringExtra("title");
        String endtime = getIntent().getStringExtra("endtime");

        tvTitle.setText(title);
        // A missing endtime extra is shown as the text null, because string concatenation turns a
        // null reference into that word.
        tvTime.setText("截止时间:  "+endtime);
        linArea.setOnClickListener(this);
        linReport.setOnClickListener(this);

        TJExamine();
    }

    private void TJExamine() {

        Task_TJExamine examine = new Task_TJExamine();
        examine.examineId = examineId;
        examine.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object ret) {
                if (CommnAction.CheckReturn(ret, getActivity())) {
                    // The body is taken with getInfo2 and parsed as one TJExamineModel object
                    // rather than as a list.
                    String response = CommnAction.getInfo2(ret);
                    // Clearing first means a repeated response replaces the areas instead of
                    // adding to them.
                    data.clear();
                    TJExamineModel tjExamine = new Gson().fromJson(response, TJExamineModel.class);
                    tvCountUser.setText("填报人数"+ tjExamine.countUser +"人");
                    data.addAll(tjExamine.areas);
                }
            }
        };
        examine.start();
    }

    @Override
    public void onClick(View v) {
        if (v == linArea) {
            Intent intent = new Intent(this, AreaListActivity.class);
            // Tapping before the response arrives sends an empty list. The cast holds because data
            // is always the ArrayList assigned at construction, and ArrayList implements
            // Serializable.
            intent.putExtra("area", (Serializable) data);
            startActivity(intent);
        } else if (v == linReport) {
            Intent intent = new Intent(this, InterfaceURLWebViewActivity.class);
            // The examineId is appended to a relative report path, which the web view activity
            // receives under the url extra.
            intent.putExtra("url", "/examine/loadExamineReport.do?examineId=" + examineId);
            intent.putExtra("title", "调查报告");
            startActivity(intent);
        }
    }
}
