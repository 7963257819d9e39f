/*
 * Lists topic categories fetched from the server and opens ListCircleActivity for the tapped one.
 * onCreate wires the adapter to the topiclist field. getListTopic then refills that list in place
 * from the returned JSON and switches between the list and a no-data image. There is no paging or
 * refresh, and the list is loaded only when the activity is created.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.TopicAdapter;
import com.cyberix.newframing.model.ListTopicModel;
import com.cyberix.newframing.task.Task_GetListTopic;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    private TopicAdapter topicAdapter;
    private List<ListTopicModel> topiclist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("类别分享");

        InitUI();
        getListTopic();
    }


    private void InitUI() {
        topicAdapter = new TopicAdapter(TopicListActivity.this, topiclist);
        listview.setAdapter(topicAdapter);
        listview.setOnItemClickListener(this);
    }

    private void getListTopic() {
        Task_GetListTopic task = new Task_GetListTopic();
        task.pagesize = "10";
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // On a failed response nothing changes, so the previous list and visibility stay
                // as they were.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    String info = CommnAction.getInfo(obj);
                    // Clearing before adding replaces the contents rather than appending, and
                    // keeps the adapter's list the same object.
                    topiclist.clear();
                    List<ListTopicModel> data = new Gson().fromJson(info, new TypeToken<ArrayList<ListTopicModel>>() {
                    }.getType());
                    topiclist.addAll(data);
                    if (topiclist.size() > 0) {
                        ivNodata.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to the list, so position maps straight onto topiclist.
        ListTopicModel topicModel = topiclist.get(position);
        Intent intent = new Intent(getActivity(), ListCircleActivity.class);
        // Passing the whole model as an extra needs ListTopicModel to be Serializable or
        // Parcelable for this putExtra overload to apply.
        intent.putExtra("topicModel", topicModel);
        startActivity(intent);
    }
}
