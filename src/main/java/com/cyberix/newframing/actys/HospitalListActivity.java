/*
 * Lists hospitals. onCreate wires a HospitalListAdapter to the data list, then
 * Task_LoadOrgListByPage fetches the hospitals, and its handler refills that same list in place.
 * Depending on whether the reply held any entries, either the list or a no-data image is shown.
 * Tapping a row opens HospitalDetailActivity with that row's org_id.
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
import com.cyberix.newframing.adapter.HospitalListAdapter;
import com.cyberix.newframing.model.HospitalModel;
import com.cyberix.newframing.task.Task_LoadOrgListByPage;

import java.util.ArrayList;
import java.util.List;

public class HospitalListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    ListView listview;
    ImageView ivNodata;

    /**
     * The adapter holds this same list instance, so the list is only changed with clear and addAll
     * and never reassigned.
     */
    private List<HospitalModel> data = new ArrayList<>();
    private HospitalListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("医院列表");
        setLayout(R.layout.farm_listview);
        initUI();
        loadOrgListByPage();
    }

    private void initUI() {
        adapter = new HospitalListAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

    }

    private void loadOrgListByPage() {
        Task_LoadOrgListByPage task = new Task_LoadOrgListByPage();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The list is cleared only after CheckReturn passes, so a rejected reply keeps
                    // the old rows.
                    data.clear();
                    String info = CommnAction.getInfo(obj);
                    Gson gson = new Gson();

                    // The TypeToken keeps the generic element type, so Gson builds HospitalModel
                    // objects. info must be a JSON array for this to yield a list.
                    List<HospitalModel> list = gson.fromJson(info, new TypeToken<ArrayList<HospitalModel>>() {
                    }.getType());

                    data.addAll(list);

                    // For example, an empty array hides the list and shows ivNodata. The adapter
                    // is notified only when there are rows to show.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly because no header views are added to this list view.
        HospitalModel model = data.get(position);
        Intent intent = new Intent(HospitalListActivity.this,
                HospitalDetailActivity.class);
        intent.putExtra("orgId", model.org_id);
        startActivity(intent);
    }
}
