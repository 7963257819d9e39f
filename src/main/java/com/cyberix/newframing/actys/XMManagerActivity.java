/*
 * Shows a menu screen of six tappable rows, each of which opens another screen. onCreate sets the
 * layout and title and registers the activity itself as the click listener for every row. onClick
 * compares the clicked view by identity against the row fields. It then starts either a native
 * activity or FullWebViewActivity, passing a page URL built from FramBaseInfo.getWebUrl().
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;

/**
 * 畜牧管理
 */
public class XMManagerActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * XMManagerActivity$$ViewBinder assigns these fields. They must be non-null by the time
     * onCreate registers listeners, or setOnClickListener throws NullPointerException.
     */
    LinearLayout linXmfb;
    LinearLayout linYzsj;
    LinearLayout linXqsw;
    LinearLayout linYzzt;
    LinearLayout linYzpz;
    LinearLayout linXqwrzl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.xm_manager_activity);
        getNbBar().setNBTitle("畜牧管理");
        linXmfb.setOnClickListener(this);
        linYzsj.setOnClickListener(this);
        linXqsw.setOnClickListener(this);
        linYzzt.setOnClickListener(this);
        linYzpz.setOnClickListener(this);
        linXqwrzl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == linXmfb) {
            Intent intent = new Intent(this, NewYZMapActivity.class);
            startActivity(intent);
        } else if (v == linYzsj) {
            // Three rows open the same web container and differ only in the page path appended to
            // the base URL in the "url" extra. A view that matches no row is ignored.
            Intent intent = new Intent(this, FullWebViewActivity.class);
            intent.putExtra("url", FramBaseInfo.getWebUrl() + "/breedRight.html");
            startActivity(intent);
        } else if (v == linXqsw) {
            Intent intent = new Intent(this, FullWebViewActivity.class);
            intent.putExtra("url", FramBaseInfo.getWebUrl() + "/breedLine.html");
            startActivity(intent);
        } else if (v == linYzzt) {
            Intent intent = new Intent(this, StatisticsYZZTListActivity.class);
            startActivity(intent);
        } else if (v == linYzpz) {
            Intent intent = new Intent(this, StatisticsYZPZListActivity.class);
            startActivity(intent);
        } else if (v == linXqwrzl) {
            Intent intent = new Intent(this, FullWebViewActivity.class);
            intent.putExtra("url", FramBaseInfo.getWebUrl() + "/pollutionResources.html");
            startActivity(intent);
        }
    }
}
