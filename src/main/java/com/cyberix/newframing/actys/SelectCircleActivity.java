/*
 * Lets the user pick a topic from a list and hands the choice back to the calling screen. onCreate
 * sets the layout and title, attaches the adapter to the shared data list, and then requests the
 * topics with Task_GetListTopic. A successful reply replaces the list contents. Tapping a row
 * returns that topic's id and name with RESULT_OK and closes the screen.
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
import com.cyberix.newframing.adapter.SelectCircleAdapter;
import com.cyberix.newframing.model.ListTopicModel;
import com.cyberix.newframing.task.Task_GetListTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择话题
 */
public class SelectCircleActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listview;
    /**
     * The adapter shows this same list, so the callback fills it in place.
     */
    private List<ListTopicModel> data = new ArrayList<>();
    private SelectCircleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("选择话题");
        initUI();
        // initUI runs first so the adapter exists before the request's reply arrives.
        getListTopic();
    }

    private void initUI() {
        adapter = new SelectCircleAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    private void getListTopic() {
        Task_GetListTopic task_getListTopic = new Task_GetListTopic();
        // Only a page size of 10 is set on the task.
        task_getListTopic.pagesize = "10";
        task_getListTopic.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object param) {
                if (CommnAction.CheckReturn(param, SelectCircleActivity.this.getActivity())) {
                    // Unlike the search screens, the reply is read with getInfo and parsed as a
                    // plain JSON array of topics.
                    String result = CommnAction.getInfo(param);
                    // Each successful reply replaces the list, and a failed check leaves the
                    // previous rows shown.
                    data.clear();
                    Gson gson = new Gson();
                    List<ListTopicModel> models = gson.fromJson(result, new TypeToken<ArrayList<ListTopicModel>>(){}.getType());
                    data.addAll(models);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task_getListTopic.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListTopicModel model=data.get(position);
        Intent intent = new Intent();
        intent.putExtra("topicId",model.topicId);
        intent.putExtra("topicName",model.topicName);
        // The caller receives "topicId" and "topicName" in the result intent, and this screen
        // closes right after.
        setResult(RESULT_OK, intent);
        finish();
    }
}
