/*
 * Lists the departments of the organization whose id arrives in the orgId extra and returns the
 * tapped one as the "ou" result. onCreate sets the layout and title, wires the list, then requests
 * the departments once. The reply is parsed from JSON into the list the adapter already holds.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.RegisterDepAdapter;
import com.cyberix.newframing.model.DepartmentModel;
import com.cyberix.newframing.task.Task_ListDepartment;

import java.util.ArrayList;
import java.util.List;

/**
 * @categroy 选择部门
 */

public class ChooseOuActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    private RegisterDepAdapter adapter;
    /**
     * This list is shared with the adapter, so updates clear and refill it in place.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    @BindView(R.id.listview)
    ListView listview;
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("选择部门");
        orgId = getIntent().getStringExtra("orgId");
        InitUI();
        GetListDep();
    }

    private void InitUI() {
        adapter = new RegisterDepAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void GetListDep() {
        showLoading();
        Task_ListDepartment listDep = new Task_ListDepartment();
        listDep.orgId = orgId;
        listDep.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // The indicator is hidden on every reply. A failed check leaves the list
                // unchanged, which on this single load means it stays empty.
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    String res = CommnAction.getInfo(object);
                    data.clear();
                    List<DepartmentModel> list = new Gson().fromJson(res, new TypeToken<ArrayList<DepartmentModel>>() {
                    }.getType());
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        listDep.start();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes data directly. The whole DepartmentModel is put under the "ou" extra
        // before the screen closes with RESULT_OK.
        DepartmentModel dep = data.get(position);
        Intent intent = new Intent();
        intent.putExtra("ou", dep);
        setResult(RESULT_OK, intent);
        finish();
    }
}
