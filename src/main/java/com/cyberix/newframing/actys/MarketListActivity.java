/*
 * Shows a list of market price entries, with a screen title that starts with the configured city
 * name. onCreate connects the adapter to data and starts a single load. A successful reply is
 * parsed from JSON, appended to data (which the adapter reads) and the list redraws. There is no
 * paging, refresh or clearing, so data holds only what that one reply returned. The submit button
 * only shows a short toast.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.MarketAdapter;
import com.cyberix.newframing.model.MarketModel;
import com.cyberix.newframing.task.Task_ListMarket;

import java.util.ArrayList;
import java.util.List;

public class MarketListActivity extends FrameBaseActivity implements View.OnClickListener {

    ListView listview;
    TextView tvSubmit;

    private MarketAdapter adapter;
    private List<MarketModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.market_list_activity);
        // The title puts whatever is stored under the City config key in front of the fixed label.
        String city = FrmDBService.getConfigValue("City");
        getNbBar().setNBTitle(city+"农产品行情");

        adapter = new MarketAdapter(this, data);
        listview.setAdapter(adapter);

        tvSubmit.setOnClickListener(this);

        GetListMarket();
    }

    private void GetListMarket() {
        showLoading();
        Task_ListMarket task = new Task_ListMarket();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object response) {
                hideLoading();
                if (CommnAction.CheckReturn(response, getActivity())) {
                    String json = CommnAction.getInfo(response);
                    Gson gson = new Gson();
                    List<MarketModel> list = gson.fromJson(json, new TypeToken<ArrayList<MarketModel>>() {
                    }.getType());
                    data.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    @Override
    public void onClick(View view) {
        if (view == tvSubmit) {
            ToastUtil.toastShort(this, "敬请期待");
        }
    }
}
