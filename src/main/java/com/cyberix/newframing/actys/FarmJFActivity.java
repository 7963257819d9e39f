/*
 * Points centre screen: shows the current points value read from the local config store, plus a
 * five-row preview of points records fetched by Task_ListIntegralRecord. onCreate sets the layout,
 * then InitUI wires the adapter and click listeners, then getIntegralRecord starts the request.
 * The request's callback replaces the shared data list and notifies the adapter. onClick routes
 * the "more" row to the full record list and the help link to a web page, and answers the
 * remaining three rows with a toast.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.FramBaseInfo;
import com.cyberix.newframing.adapter.FarmJFAdapter;
import com.cyberix.newframing.model.IntegralRecordModel;
import com.cyberix.newframing.task.Task_ListIntegralRecord;

import java.util.ArrayList;
import java.util.List;

public class FarmJFActivity extends FrameBaseActivity implements View.OnClickListener {
    private FarmJFAdapter adapter;
    private List<IntegralRecordModel> data = new ArrayList<>();

    /**
     * These view fields are assigned by the generated ViewBinder after the layout is set.
     */
    TextView tvJF;
    ListView listView;
    LinearLayout linJFMore;
    TextView tvJFHelp;
    LinearLayout linJfsc;
    LinearLayout linDhjl;
    LinearLayout linJftx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("积分中心");
        // setLayout runs before InitUI because InitUI dereferences the bound view fields.
        setLayout(R.layout.farm_jflist_activity);
        InitUI();
        getIntegralRecord();
    }


    private void InitUI() {
        // The points total comes from the config value stored under "integral", not from the
        // network request.
        tvJF.setText(FrmDBService.getConfigValue("integral"));
        linJFMore.setOnClickListener(this);
        adapter = new FarmJFAdapter(this, data);
        listView.setAdapter(adapter);
        tvJFHelp.setOnClickListener(this);
        linJfsc.setOnClickListener(this);
        linDhjl.setOnClickListener(this);
        linJftx.setOnClickListener(this);
    }

    /**
     * 查询积分列表
     */
    private void getIntegralRecord() {
        Task_ListIntegralRecord task = new Task_ListIntegralRecord();
        // Page 1 with page size 5 fetches only a short preview. linJFMore leads to the full list.
        task.pageno = 1 + "";
        task.pagesize = "5";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // On success the info payload is parsed as a JSON array of IntegralRecordModel.
                // The outer field is qualified with FarmJFActivity.this because the callback
                // parameter is also named data. Clearing first makes a repeated call replace the
                // rows rather than append them.
                if (CommnAction.CheckReturn(data, getActivity())) {
                    String info = CommnAction.getInfo(data);
                    FarmJFActivity.this.data.clear();
                    Gson gson = new Gson();
                    List<IntegralRecordModel> integralRecordModels = gson.fromJson(info, new TypeToken<ArrayList<IntegralRecordModel>>() {
                    }.getType());
                    FarmJFActivity.this.data.addAll(integralRecordModels);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }


    @Override
    public void onClick(View v) {
        if (v == linJFMore) {
            Intent intent = new Intent(this, ListIntegarlRecordActivity.class);
            startActivity(intent);
        } else if (v == tvJFHelp) {
            Intent intent = new Intent(this, WebUrlWebViewActivity.class);
            // The help page URL is the configured web base URL followed by a fixed help path.
            intent.putExtra("url", FramBaseInfo.getWebUrl() + "/help/jfbz.html");
            startActivity(intent);
        } else {
            ToastUtil.toastShort(this, "敬请期待");
        }
    }
}
