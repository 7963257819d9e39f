/*
 * Shows the contacts of the organisation whose id arrives as the "orgId" intent extra and opens a
 * user info screen for a tapped row. onCreate sets the layout and title, lets initUI read orgId
 * and attach the adapter, then sends a single request. On a successful response the data list is
 * replaced with the parsed JSON array. initUI must run before listLxr because the request sends
 * the orgId it reads.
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
import com.cyberix.newframing.adapter.ClickLikeByPeopleAdapter;
import com.cyberix.newframing.model.ListryByClickModel;
import com.cyberix.newframing.task.Task_ListLxr;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：联系人
 *
 */
public class ListLxrActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;

    private ClickLikeByPeopleAdapter adapter;
    private List<ListryByClickModel> data = new ArrayList<>();
    /**
     * Taken from the launch intent in initUI; getStringExtra gives null when the extra is absent.
     */
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.clicklikebypeople_list_activity);
        getNbBar().setNBTitle("联系人");
        initUI();
        listLxr();
    }

    private void initUI() {
        orgId = getIntent().getStringExtra("orgId");
        this.adapter = new ClickLikeByPeopleAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void listLxr() {
        Task_ListLxr task = new Task_ListLxr();
        task.orgId = orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object what) {
                if (CommnAction.CheckReturn(what, getActivity())) {
                    // Each success replaces the whole list, while a failed response leaves the
                    // previous rows in place.
                    data.clear();
                    String info = CommnAction.getInfo(what);
                    List<ListryByClickModel> tempdata = new Gson().fromJson(info, new TypeToken<ArrayList<ListryByClickModel>>() {
                    }.getType());
                    data.addAll(tempdata);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter was built on this same list, so the row position indexes straight into data.
        ListryByClickModel model = data.get(position);
        Intent intent = new Intent(this, FarmUserInfoActivity.class);
        // The target screen receives the tapped contact's userId under the "userId" key.
        intent.putExtra("userId", model.userId);
        startActivity(intent);

    }

}
