/*
 * Fetches a list of ZjfxModel rows for the stored area code once, when the screen is created, and
 * shows them in a list, or a no-data image when there are none. The adapter wraps the data list,
 * so the callback refills that list and notifies the adapter; there is no paging or refresh.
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
import com.cyberix.newframing.adapter.OrgSheetAdapter;
import com.cyberix.newframing.model.ZjfxModel;
import com.cyberix.newframing.task.Task_Zjfx;

import java.util.ArrayList;
import java.util.List;

public class OrgSheetActivity extends FrameBaseActivity {
    ListView listview;
    ImageView ivNodata;
    private OrgSheetAdapter adapter;
    private List<ZjfxModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.sheet_listview_activity);
        getNbBar().setNBTitle("实名认证组织统计");
        // The adapter is attached before the fetch starts, so the callback only has to change data
        // and notify.
        adapter = new OrgSheetAdapter(this, data);
        listview.setAdapter(adapter);
        zjfx();
    }

    private void zjfx() {
        showLoading();
        Task_Zjfx task = new Task_Zjfx();
        // The area code comes from stored config, not from the launching intent.
        task.areaCode = FrmDBService.getConfigValue("areaCode");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                // On a failed reply only the loading indicator is hidden, and the current rows and
                // visibility stay as they were.
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // Clearing before adding makes each successful reply replace the rows rather
                    // than append.
                    data.clear();
                    String info = CommnAction.getInfo(object);
                    Gson gson = new Gson();
                    List<ZjfxModel> list = gson.fromJson(info, new TypeToken<ArrayList<ZjfxModel>>() {
                    }.getType());
                    data.addAll(list);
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
