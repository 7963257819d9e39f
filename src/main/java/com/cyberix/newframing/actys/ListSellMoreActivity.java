/*
 * Browse screen for sell types: a list shows top-level types and a grid shows the subtypes of the
 * selected one. On create it wires the views, then requests the top-level types; the first
 * successful answer also requests the subtypes of the first type. Tapping a list row marks it
 * selected and reloads the grid, while tapping a grid cell opens ListSellListActivity for that
 * subtype. Both adapters hold the data and mdata lists, so every refresh clears and refills those
 * same instances instead of replacing them.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListSellMoreImageAdapter;
import com.cyberix.newframing.adapter.ListSellMoreTextAdapter;
import com.cyberix.newframing.model.ListSellTypeModel;
import com.cyberix.newframing.task.Task_ListSellType;

import java.util.ArrayList;
import java.util.List;

public class ListSellMoreActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener ,View.OnClickListener{


    GridView mygridview;
    /**
     * Backs the list adapter with top-level types, filled in place by GetSellType().
     */
    private List<ListSellTypeModel> data = new ArrayList<>();
    private ListSellMoreTextAdapter adapter;
    private ListSellMoreImageAdapter mAdapter;
    /**
     * Backs the grid adapter with the subtypes of the currently chosen type, filled in place by
     * GetSellType(String).
     */
    private List<ListSellTypeModel> mdata = new ArrayList<>();
    ListView myList;
    ImageView ivBack;
    LinearLayout linSearchbar;
    ImageView ivRight;
    /**
     * Makes the automatic load of the first type's subtypes happen at most once for this activity
     * instance.
     */
    private boolean checkFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.listsell_more_activity);
        getNbBar().hide();
        // The adapters must exist before any request starts, because the response callbacks call
        // notifyDataSetChanged on them.
        InitUI();
        GetSellType();
    }

    private void InitUI() {
        ivBack.setOnClickListener(this);
        linSearchbar.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        adapter = new ListSellMoreTextAdapter(this, data);
        myList.setAdapter(adapter);
        myList.setOnItemClickListener(this);

        mAdapter = new ListSellMoreImageAdapter(this, mdata);
        mygridview.setAdapter(mAdapter);
        mygridview.setOnItemClickListener(this);
    }


    /**
     * Requests top-level types; task.typeId is left unset, which is what separates this call from
     * the overload.
     */
    private void GetSellType() {
        Task_ListSellType task = new Task_ListSellType();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    data.clear();
                    // The response is parsed into a fresh list and copied into data, so the
                    // adapter keeps its reference to the same list.
                    List<ListSellTypeModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<ListSellTypeModel>>() {}.getType());
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                    // on the first load, fetch the subtypes of the first type
                    if(checkFirst && !data.isEmpty()){
                        String typeId=data.get(0).typeId;
                        GetSellType(typeId);
                        checkFirst=false;
                    }
                }
            }
        };
        task.start();
    }

    /**
     * Replaces the grid contents with the children of typeId; whichever response arrives last is
     * what the grid shows.
     */
    private void GetSellType(String typeId) {
        Task_ListSellType task = new Task_ListSellType();
        task.typeId = typeId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String json = CommnAction.getInfo(obj);
                    mdata.clear();
                    List<ListSellTypeModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<ListSellTypeModel>>() {
                    }.getType());
                    mdata.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item's parent is the AdapterView, which tells a list row from a grid cell.
        // For example, tapping row 2 highlights it and requests the subtypes of data.get(2).
        if (view.getParent() == myList) {
            adapter.changeSelected(position);
            ListSellTypeModel model=data.get(position);
            GetSellType(model.typeId);
            return;
        }
        if (view.getParent() == mygridview) {
            // The position indexes mdata because the grid adapter is backed by that list.
            ListSellTypeModel model = mdata.get(position);
            Intent in=new Intent(getActivity(),ListSellListActivity.class);
            // The subtype id travels as "selltypeId" and its name as "typeName".
            in.putExtra("selltypeId",model.typeId);
            in.putExtra("typeName",model.typeName);
            startActivity(in);
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the bound header views.
        if(v==ivBack){
            finish();
        }else if(v==linSearchbar){
            Intent in=new Intent(getActivity(),SearchSellListActivity.class);
            startActivity(in);
        }else if(v==ivRight){
            // A null or empty stored userId sends the user to login instead of the cart.
            String userId= FrmDBService.getConfigValue("userId");
            if(TextUtils.isEmpty(userId)){
                Intent in=new Intent(getActivity(),FarmLoginActivity.class);
                startActivity(in);
            }else{
                Intent in=new Intent(getActivity(),ShopCarActivity.class);
                startActivity(in);
            }
        }
    }
}
