/*
 * Shows one apply item's title and organisation name, both passed in by the intent, and routes
 * taps to follow-on screens. The bespoke button opens BespokeActivity with the item's id, title
 * and organisation. The three rows open InterfaceURLWebViewActivity with a relative url carrying
 * the same id and a fixed title. The nav title depends on the type extra.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

/**
 * 申报事项详情
 */

public class ApplyDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvOrgName;
    LinearLayout linGuide;
    LinearLayout linProcess;
    LinearLayout linAccording;
    TextView tvBespoke;

    private String title;
    private String orgName;
    private String applyitemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.apply_detail_activity);
        String type=getIntent().getStringExtra("type");
        // Only type 1 and type 2 set a nav title here. Any other value, including null, sets none.
        if ("1".equals(type)){
            getNbBar().setNBTitle("许可申请详情");
        }else  if ("2".equals(type)){
            getNbBar().setNBTitle("项目申报详情");
        }
        // applyitemId is kept for onClick, which appends it to every url and extra it sends. A
        // missing extra becomes the text null in those urls.
        applyitemId=getIntent().getStringExtra("applyitemId");
        title=getIntent().getStringExtra("title");
        orgName=getIntent().getStringExtra("orgName");
        tvTitle.setText(title);
        tvOrgName.setText(orgName);
        linGuide.setOnClickListener(this);
        linAccording.setOnClickListener(this);
        linProcess.setOnClickListener(this);
        tvBespoke.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view ==tvBespoke){
            Intent intent=new Intent(ApplyDetailActivity.this,BespokeActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("orgName",orgName);
            intent.putExtra("applyitemId",applyitemId);
            startActivity(intent);
        }else{
            Intent intent=new Intent(ApplyDetailActivity.this, InterfaceURLWebViewActivity.class);
            // For example, applyitemId 42 makes the guide row send
            // /apply/loadguide.do?applyitemId=42.
            if (view==linGuide){
                intent.putExtra("url","/apply/loadguide.do?applyitemId="+applyitemId);
                intent.putExtra("title","办事指南");
            }else if (view==linProcess){
                intent.putExtra("url","/apply/loadprocess.do?applyitemId="+applyitemId);
                intent.putExtra("title","办事流程");
            }else if (view ==linAccording){
                intent.putExtra("url","/apply/loadaccording.do?applyitemId="+applyitemId);
                intent.putExtra("title","办事依据");
            }
            startActivity(intent);
        }
    }
}
