/*
 * Shows the user's saved addresses in a list. onCreate attaches an adapter over the data list and
 * makes the title bar's right text open the add-address screen. Each onResume starts
 * Task_GetListAddress, whose callback swaps the parsed JSON array into data and redraws the list.
 * Tapping a row opens the detail screen with that entry's addressId and isMain.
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
import com.cyberix.newframing.adapter.MyAddressAdapter;
import com.cyberix.newframing.model.AddressModel;
import com.cyberix.newframing.task.Task_GetListAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收货地址列表
 */
public class MyAddressListActivity extends FrameBaseActivity
        implements View.OnClickListener,AdapterView.OnItemClickListener

{
    /**
     * Package-private so MyAddressListActivity$$ViewBinder, in the same package, can assign and
     * clear it.
     */
    ListView lvAddress;
    private MyAddressAdapter adapter;
    /**
     * Only cleared and refilled in place, never reassigned, so it stays the same list object
     * passed to the adapter in onCreate.
     */
    private List<AddressModel> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.myaddress_list_activity);
        getNbBar().setNBTitle("管理收货地址");
        getNbBar().nbRightText.setText("添加");
        getNbBar().nbRightText.setOnClickListener(this);

        adapter = new MyAddressAdapter(this,data);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here, not in onCreate, so the list reloads each time the screen returns
        // to the front, for example after AddMyAddressActivity closes.
        GetListAddress();

    }

    private void GetListAddress() {
        Task_GetListAddress task=new Task_GetListAddress();
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // When the check fails, data is left as it was and the list keeps showing its
                // earlier rows.
                if (CommnAction.CheckReturn(object,getActivity()))
                {
                    String list=CommnAction.getInfo(object);
                    // Emptied before the parsed rows are added, so each response replaces the list
                    // rather than appending to it.
                    data.clear();
                    List<AddressModel> Objectlist=new Gson().fromJson(list, new TypeToken<ArrayList<AddressModel>>(){}.getType());
                    data.addAll(Objectlist);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View view)
    {
        // The title bar's right text is the only view registered with this listener in onCreate.
        if(view==getNbBar().nbRightText)
        {
            startActivity(new Intent(this, AddMyAddressActivity.class));
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The position is used directly as an index into data, so rows and data must stay in the
        // same order.
        AddressModel model=data.get(position);
        Intent intent=new Intent(this,MyAddressDetail.class);
        // The detail screen receives both values as Intent extras under the keys "addressId" and
        // "isMain".
        intent.putExtra("addressId",model.addressId);
        intent.putExtra("isMain",model.isMain);
        startActivity(intent);
    }
}
