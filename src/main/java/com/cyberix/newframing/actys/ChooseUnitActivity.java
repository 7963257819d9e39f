/*
 * Lets the user pick a unit of measure from a list supplied by the server and hands its name back
 * to the caller. onCreate starts the Task_Listdw request and then builds the adapter over the
 * shared data list. The request callback clears that list, fills it from the JSON reply and
 * refreshes the adapter. A tapped row returns its name as "selectUnit" with RESULT_OK, and the
 * screen finishes.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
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
import com.cyberix.newframing.adapter.UnitAdapter;
import com.cyberix.newframing.model.UnitModel;
import com.cyberix.newframing.task.Task_Listdw;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品单位
 *
 */
public class ChooseUnitActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    private UnitAdapter adapter;
    private List<UnitModel> data = new ArrayList<>();
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("选择商品单位");
        data.clear();
        getUnitData();
        // The adapter shares the data list, so entries added by the callback appear once it calls
        // notifyDataSetChanged.
        adapter = new UnitAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    /**
     * 获取商品计量单位数据
     */
    private void getUnitData() {

        Task_Listdw task = new Task_Listdw();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object dataObj) {
                if (CommnAction.CheckReturn(dataObj, getActivity())) {
                    // 加载数据列表集合
                    String jsondata = CommnAction.getInfo(dataObj);
                    // Clearing first makes each reply replace the shown units instead of appending
                    // to them.
                    data.clear();
                    Gson gson = new Gson();
                    List<UnitModel> newdata = gson.fromJson(jsondata, new TypeToken<ArrayList<UnitModel>>() {
                    }.getType());
                    data.addAll(newdata);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UnitModel unitModel = data.get(position);

        Intent intent = new Intent();
        // Only the unit's name is returned, with no id, so the caller receives the display string
        // itself.
        intent.putExtra("selectUnit", unitModel.name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
