/*
 * Shows the progress records for one supply/demand entry and opens a user's profile when a row is
 * tapped. onCreate reads supplydemandId from the intent, attaches the adapter to the data list and
 * fetches once. The callback appends the parsed ListRecordModel rows and notifies the adapter, and
 * onItemClick reads from that same list by position.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListRecordAdapter;
import com.cyberix.newframing.model.ListRecordModel;
import com.cyberix.newframing.task.Task_ListRecord;

import java.util.ArrayList;
import java.util.List;

public class FarmListRecordActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{
    ListView listView;

    /**
     * Read from the intent extra in onCreate. It is null if the caller put no such extra, and it
     * is passed to the task unchanged.
     */
    String supplydemandId;

    private ListRecordAdapter adapter;

    private List<ListRecordModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listrecord_activity);
        getNbBar().setNBTitle("服务进度");

        supplydemandId=getIntent().getStringExtra("supplydemandId");

        InitUI();
        // The list is loaded only here, not on resume, so it shows what was fetched when the
        // screen opened.
        GetListRecord();
    }

    private void InitUI(){
        adapter=new ListRecordAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 获取服务进度列表
     */
    private void GetListRecord(){
        Task_ListRecord task_listRecord=new Task_ListRecord();
        task_listRecord.supplydemandId=supplydemandId;
        task_listRecord.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String info = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    List<ListRecordModel> list = gson.fromJson(info,
                            new TypeToken<ArrayList<ListRecordModel>>() {
                            }.getType());
                    // Rows are appended without clearing. Because GetListRecord is called only
                    // from onCreate, data holds a single response.
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task_listRecord.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes data directly. This lines up because the adapter was built over this
        // same list and no header rows are added here.
        ListRecordModel model=data.get(position);
        Intent intent=new Intent(getActivity(), FarmUserInfoActivity.class);
        intent.putExtra("userId",model.userId);
        startActivity(intent);
    }
}
