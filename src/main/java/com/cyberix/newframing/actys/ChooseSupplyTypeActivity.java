/*
 * Shows a list of categories fetched from the server and returns the one the user taps to the
 * activity that started this screen. onCreate picks a buytype code from the "flag" extra, builds
 * the adapter over the shared data list, and then starts the request. The request callback
 * replaces the list contents with the JSON reply and refreshes the adapter. Tapping a row puts its
 * typeId and typeName into the result with RESULT_OK and closes the screen.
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
import com.cyberix.newframing.adapter.SupplyTypeAdapter;
import com.cyberix.newframing.model.ListSellTypeModel;
import com.cyberix.newframing.task.Task_FarmListBuyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择供应类型
 *
 */
public class ChooseSupplyTypeActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    private SupplyTypeAdapter adapter;
    /**
     * The adapter is built over this same list object, so replies refill it in place rather than
     * replacing it.
     */
    private List<ListSellTypeModel> data = new ArrayList<>();
    private String buytype;
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.choose_supplytype_activity);
        getNbBar().setNBTitle("选择分类");
        String flag = getIntent().getStringExtra("flag");
        // Only the exact flag "supply" selects type "2"; a missing flag or any other value gives
        // "1".
        if("supply".equals(flag)){
            buytype = "2";
        }else{
            buytype = "1";
        }
        // Runs before the request is started, so adapter is already set when the callback calls
        // notifyDataSetChanged.
        InitUI();
        GetFarmListBuyType();
    }

    /**
     * 初始化控件
     */
    private void InitUI() {
        adapter = new SupplyTypeAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    /**
     * 获取分类信息
     */
    private void GetFarmListBuyType() {

        Task_FarmListBuyType task = new Task_FarmListBuyType();
        task.buytype = buytype;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object dataObj) {
                if (CommnAction.CheckReturn(dataObj, getActivity())) {
                    // 加载数据列表集合
                    String jsondata = CommnAction.getInfo(dataObj);
                    // Clearing first makes each reply replace the shown categories instead of
                    // appending to them.
                    data.clear();
                    Gson gson = new Gson();
                    List<ListSellTypeModel> newdata = gson.fromJson(jsondata, new TypeToken<ArrayList<ListSellTypeModel>>() {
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
        // position indexes data directly because the adapter was built on the same list.
        ListSellTypeModel model = data.get(position);

        Intent intent = new Intent();
        intent.putExtra("typeId", model.typeId);
        intent.putExtra("typeName", model.typeName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
