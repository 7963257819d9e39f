/*
 * Shows a user-analysis list for the stored area code. onCreate builds the adapter over a shared
 * data list together with today's date, then starts Task_Zjrytj. The task's callback replaces the
 * list contents with the parsed response and switches between the list and a no-data image.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.UserSheetAdapter;
import com.cyberix.newframing.model.ZjfxModel;
import com.cyberix.newframing.task.Task_Zjrytj;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户分析
 */

public class UserSheetActivity extends FrameBaseActivity {

    ListView listview;
    ImageView ivNodata;
    private UserSheetAdapter adapter;
    /**
     * The adapter holds this same list object, so the callback refills it in place and notifies
     * the adapter instead of replacing the list.
     */
    private List<ZjfxModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.sheet_listview_activity);
        getNbBar().setNBTitle("用户分析");
        // Today's date, formatted as yyyy-MM-dd, is handed to the adapter.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        adapter = new UserSheetAdapter(this, data, time);
        listview.setAdapter(adapter);
        zjrytj();
    }

    private void zjrytj() {
        showLoading();
        String areaCode = FrmDBService.getConfigValue("areaCode");
        Task_Zjrytj task = new Task_Zjrytj();
        task.areaCode = areaCode;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // If the check fails, the list contents and view visibility stay as they were.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The list is cleared before parsing, so a null result leaves it empty and the
                    // no-data image is shown.
                    data.clear();
                    String json = CommnAction.getInfo(obj);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<ZjfxModel>>() {
                    }.getType();
                    List<ZjfxModel> cjList = gson.fromJson(json, type);
                    if (cjList != null) {
                        data.addAll(cjList);
                    }
                    if (data.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }

}
