/*
 * Loads service statistics for the stored areaCode and shows them in a list, or shows a no-data
 * image when the reply holds none. onCreate attaches the adapter to the empty data list and starts
 * the request. The task's refresh callback parses the reply's info JSON into TjsupModel entries,
 * refills data and switches which of the two views is visible.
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
import com.cyberix.newframing.adapter.ServiceSheetAdapter;
import com.cyberix.newframing.model.TjsupModel;
import com.cyberix.newframing.task.Task_Tjsup;

import java.util.ArrayList;
import java.util.List;

public class ServiceSheetActivity extends FrameBaseActivity {
    ListView listview;
    ImageView ivNodata;

    private List<TjsupModel> data = new ArrayList<>();
    private ServiceSheetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.sheet_listview_activity);
        getNbBar().setNBTitle("服务分析");

        adapter = new ServiceSheetAdapter(this, data);
        listview.setAdapter(adapter);

        tjsup();
    }

    private void tjsup() {
        showLoading();
        Task_Tjsup task = new Task_Tjsup();
        // areaCode is read from the config store each time the request is built.
        task.areaCode = FrmDBService.getConfigValue("areaCode");
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object model) {
                hideLoading();
                // Only a reply accepted by CheckReturn changes the list; otherwise the previous
                // contents and visibility stay, while the loading indicator is hidden either way.
                if (CommnAction.CheckReturn(model, getActivity())) {
                    // Cleared before parsing, so each accepted reply replaces the list instead of
                    // adding to it.
                    data.clear();
                    String info = CommnAction.getInfo(model);
                    Gson gson = new Gson();
                    List<TjsupModel> servicemodels = gson.fromJson(info, new TypeToken<ArrayList<TjsupModel>>() {
                    }.getType());
                    data.addAll(servicemodels);
                    // When the result is empty the list view is hidden instead of being notified
                    // of the change.
                    if (data.size()>0) {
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
