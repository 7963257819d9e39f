/*
 * Shows the people who applied to one organisation and lets each applicant be reviewed. The
 * organisation id arrives in the "orgId" intent extra. onCreate gives the adapter the shared data
 * list and the handler, then loads the list. The adapter posts messages to the handler with a user
 * id, and each message sends a review request. After a successful review the whole list is fetched
 * again.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListApplyUserAdapter;
import com.cyberix.newframing.model.ListApplyModel;
import com.cyberix.newframing.task.Task_ExaminePenson;
import com.cyberix.newframing.task.Task_ListApply;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请人员列表
 */
public class ListApplyUserActivity extends FrameBaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    /**
     * Cleared and refilled in place, never reassigned, so it stays the same list object that
     * InitUI passes to the adapter.
     */
    private List<ListApplyModel> data = new ArrayList<>();
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("申请人员列表");
        orgId = getIntent().getStringExtra("orgId");

        // InitUI must run first, because the load callback calls notifyDataSetChanged on the
        // adapter it creates.
        InitUI();
        getListApply();

    }

    ListApplyUserAdapter adapter;

    private void InitUI() {
        adapter = new ListApplyUserAdapter(this, data, handler);
        listview.setAdapter(adapter);
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 sends the user id in obj with state "1" and what 1 sends it with state "0";
            // any other code is ignored.
            switch (msg.what){
                case 0:
                    examinePenson((String) msg.obj,"1");
                    break;
                case 1:
                    examinePenson((String) msg.obj,"0");
                    break;

            }
        }
    };

    /**
     * 获取申请列表
     */
    private void getListApply() {
        showLoading();
        Task_ListApply task = new Task_ListApply();
        task.orgId=orgId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object result) {
                hideLoading();
                // When the check fails, the loading indicator is already hidden and data keeps its
                // previous rows.
                if (CommnAction.CheckReturn(result,getActivity())) {
                    String userlist = CommnAction.getInfo(result);
                    data.clear();
                    Gson gson = new Gson();
                    List<ListApplyModel> list = gson.fromJson(userlist, new TypeToken<ArrayList<ListApplyModel>>() {
                    }.getType());
                    data.addAll(list);

                    // An empty result hides the list and shows the no-data image; for example, a
                    // response of [] leaves data at size 0 and takes the else branch.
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

    /**
     * 审核申请人员
     * @param userId
     * @param state
     */
    private void  examinePenson(String userId,String state){
        Task_ExaminePenson task=new Task_ExaminePenson();
        task.orgId=orgId;
        task.userId=userId;
        task.state=state;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result,getActivity())) {
                    ToastUtil.toastShort(getActivity(),"审核成功");
                    // Reloads from the server instead of removing the row locally.
                    getListApply();
                }
            }
        };
        task.start();
    }
}
