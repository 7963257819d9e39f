/*
 * A two-pane product-category picker. `lvgroup` lists top-level types fetched by
 * `Task_FarmProduceSellType` without a `typeId`. `lvchild` lists the subtypes of the chosen group,
 * fetched by the overload that sets `typeId`. On the first successful group load, the first
 * group's children are fetched once. Tapping a child returns its `typeId` and `typeName` with
 * `RESULT_OK` and closes the screen.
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
import com.cyberix.newframing.adapter.ChooseProduceTypeAdapter;
import com.cyberix.newframing.adapter.ListSellMoreTextAdapter;
import com.cyberix.newframing.model.ListSellTypeModel;
import com.cyberix.newframing.task.Task_FarmProduceSellType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChooseProduceTypeActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{
    private List<ListSellTypeModel> data = new ArrayList<>();
    private ListSellMoreTextAdapter adapter;
    ListView lvgroup;
    private List<ListSellTypeModel> mdata = new ArrayList<>();
    private ChooseProduceTypeAdapter mAdapter;
    ListView lvchild;
    /**
     * Ensures the automatic load of the first group's children happens only once, even if the
     * group list is fetched again.
     */
    private boolean checkFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.choose_producetype_activity);
        getNbBar().setNBTitle("选择商品分类");
        InitUI();
        GetSellType();
    }

    private void InitUI(){
        adapter = new ListSellMoreTextAdapter(this,data);
        lvgroup.setAdapter(adapter);
        lvgroup.setOnItemClickListener(this);
        mAdapter = new ChooseProduceTypeAdapter(this, mdata);
        lvchild.setAdapter(mAdapter);
        lvchild.setOnItemClickListener(this);
    }

    private void GetSellType(){
        Task_FarmProduceSellType task = new Task_FarmProduceSellType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj,getActivity())){
                    String result = CommnAction.getInfo(obj);
                    data.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ListSellTypeModel>>(){}.getType();
                    List<ListSellTypeModel> temp = gson.fromJson(result,type);
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // The check is skipped when the list is empty, so `data.get(0)` is only read
                    // when a first group exists.
                    if(checkFirst && data.size() > 0){
                        String typeId = data.get(0).typeId;
                        GetSellType(typeId);
                        checkFirst = false;
                    }
                }
            }
        };
        task.start();
    }

    /**
     * Fetches subtypes of `typeId` and replaces `mdata` wholesale, so the child pane always shows
     * a single group's children.
     */
    private void GetSellType(String typeId){
        Task_FarmProduceSellType task = new Task_FarmProduceSellType();
        task.typeId = typeId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj,getActivity())){
                    String result = CommnAction.getInfo(obj);
                    mdata.clear();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ListSellTypeModel>>(){}.getType();
                    List<ListSellTypeModel> temp = gson.fromJson(result,type);
                    mdata.addAll(temp);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener; the tapped row's parent tells which list it belongs to.
        if (view.getParent() == lvgroup){
            // `changeSelected` is given the position so the group adapter can mark the tapped
            // group while its children load.
            adapter.changeSelected(position);
            GetSellType(data.get(position).typeId);
        } else if (view.getParent() == lvchild){
            Intent result = new Intent();
            // The caller reads "typeId" and "typeName" from the result intent.
            result.putExtra("typeId",mdata.get(position).typeId);
            result.putExtra("typeName",mdata.get(position).typeName);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
