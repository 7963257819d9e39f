/*
 * Lists the livestock entries for the type and orgId given in the starting intent. The list
 * reloads every time the screen resumes, including the first show and any return from
 * AddLiveStockActivity. An empty result hides the list and shows ivNodata instead. A tapped entry
 * opens AddLiveStockActivity with that model and the incoming "flag" extra passed on unchanged.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.LiveStockAdapter;
import com.cyberix.newframing.model.LiveStockModel;
import com.cyberix.newframing.task.Task_LoadLiveStock;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能:活体列表
 */
public class LiveStockListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{

    ListView listview;
    ImageView ivNodata;
    private List<LiveStockModel> data=new ArrayList<>();
    private LiveStockAdapter adapter;
    /**
     * These three intent extras are read once in initUI and may be null if the caller left them
     * out; they are passed on as they are.
     */
    private String type;
    private String orgId;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("品种列表");
        initUI();
    }

    /**
     * onResume also runs right after onCreate, so this call does the first load and every later
     * refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadLiveStock();
    }

    private void initUI(){
        type=this.getIntent().getStringExtra("type");
        orgId=this.getIntent().getStringExtra("orgId");
        flag=getIntent().getStringExtra("flag");
        adapter=new LiveStockAdapter(this,data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void loadLiveStock(){
        showLoading();
        Task_LoadLiveStock task=new Task_LoadLiveStock();
        task.type=this.type;
        task.orgId=this.orgId;
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // The loading indicator is hidden before the result is checked, so it goes away on
                // failed responses too.
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    data.clear();
                    String json = CommnAction.getInfo(obj);
                    List<LiveStockModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<LiveStockModel>>() {}.getType());
                    data.addAll(list);
                    // When the list is empty the adapter is not notified, but the list is hidden,
                    // so its old rows cannot be seen.
                    if(data.size()>0){
                        listview.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }else{
                        listview.setVisibility(View.GONE);
                        ivNodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into data, the list the adapter was built over.
        LiveStockModel model=data.get(position);
        Intent intent=new Intent(this,AddLiveStockActivity.class);
        // The model goes into the intent as an object extra, so LiveStockModel has to fit one of
        // the Serializable or Parcelable putExtra overloads.
        intent.putExtra("liveStockModel",model);
        intent.putExtra("flag",flag);
        startActivity(intent);
    }
}
