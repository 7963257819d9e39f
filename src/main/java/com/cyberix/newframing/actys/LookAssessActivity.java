/*
 * Shows the reviews of one order. It reads orderId from the starting intent, attaches the adapter
 * to an empty list, then sends a single Task_GetOrderDiscuss request whose answer fills that list.
 * There is no reload on resume and no separate empty-state view.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.LookAssessAdapter;
import com.cyberix.newframing.model.OrderGoodsAssessModel;
import com.cyberix.newframing.task.Task_GetOrderDiscuss;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:查看评价
 */
public class LookAssessActivity extends FrameBaseActivity{

    ListView listview;
    private LookAssessAdapter adapter;
    private List<OrderGoodsAssessModel> data=new ArrayList<>();
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.look_assess_activity);
        getNbBar().setNBTitle("查看评价");
        orderId=this.getIntent().getStringExtra("orderId");
        // The adapter is attached to the empty list before the request, so the response only has
        // to refill data and notify.
        adapter=new LookAssessAdapter(this,data);
        listview.setAdapter(adapter);
        GetOrderDiscuss();
    }

    private void GetOrderDiscuss(){
        Task_GetOrderDiscuss task=new Task_GetOrderDiscuss();
        // orderId is passed as it is, even when the intent lacked the extra.
        task.orderId=orderId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    // Clearing before adding keeps data equal to the latest response instead of
                    // appending to earlier results.
                    data.clear();
                    List<OrderGoodsAssessModel> list = new Gson().fromJson(json,
                            new TypeToken<ArrayList<OrderGoodsAssessModel>>() {}.getType());
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }
}
