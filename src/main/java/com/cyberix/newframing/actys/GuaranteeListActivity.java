/*
 * Lists insurance policies for the id number passed in the "userSfz" extra. onCreate sets the
 * layout, reads the extra and attaches the adapter, then starts one request whose JSON info is
 * parsed into PolicyModel objects and shown, or an empty-state image is shown when none come back.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.GuaranteeListAdapter;
import com.cyberix.newframing.model.PolicyModel;
import com.cyberix.newframing.task.Task_LoadPolicyFromPicc;

import java.util.ArrayList;
import java.util.List;

/**
 * 保单列表
 */
public class GuaranteeListActivity extends FrameBaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    private GuaranteeListAdapter adapter;
    /**
     * The adapter holds this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged is how new rows reach the screen.
     */
    private List<PolicyModel> data = new ArrayList<>();
    private String userSfz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("保单信息");
        // initUI must run first, because it sets userSfz, which the request reads.
        initUI();
        loadPolicyFromPicc();
    }

    private void initUI() {
        userSfz = getIntent().getStringExtra("userSfz");
        adapter = new GuaranteeListAdapter(this, data);
        listview.setAdapter(adapter);
    }

    /**
     * 获取保单列表
     */
    private void loadPolicyFromPicc() {
        showLoading();
        Task_LoadPolicyFromPicc task = new Task_LoadPolicyFromPicc();
        task.userSfz = userSfz;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object bean) {
                hideLoading();
                if (CommnAction.CheckReturn(bean, getActivity())) {
                    // Old rows are cleared only after a successful check, so a failed request
                    // leaves the previous list and visibility as they were.
                    data.clear();
                    String info = CommnAction.getInfo(bean);
                    List<PolicyModel> list = new Gson().fromJson(info, new TypeToken<ArrayList<PolicyModel>>() {
                    }.getType());
                    data.addAll(list);
                    // With rows, the list is shown and the empty image hidden; with an empty
                    // array, the reverse.
                    if (data.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        listview.setVisibility(View.GONE);
                        ivNodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        task.start();
    }


}
