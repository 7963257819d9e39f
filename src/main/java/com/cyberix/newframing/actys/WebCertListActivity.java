/*
 * Lists a user's certificates and returns the chosen certificate's diplomaUrl to the caller. The
 * user id comes from the userId intent extra, or from the stored config when the extra is empty.
 * onResume reloads the list each time the screen shows, including after a return from
 * AddCertificateActivity, which the right nav button opens. The adapter shares the data list and
 * posts message 0 with a row position to handler, which finishes with RESULT_OK and the URL.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.cyberix.newframing.adapter.WebCertListAdapter;
import com.cyberix.newframing.model.CertificateModel;
import com.cyberix.newframing.task.Task_ListDiploma;

import java.util.ArrayList;
import java.util.List;

public class WebCertListActivity extends FrameBaseActivity {


    ListView listview;

    ImageView ivNodata;

    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<CertificateModel> data = new ArrayList<CertificateModel>();
    private WebCertListAdapter adapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("我的证书");
        getNbBar().nbRight.setImageResource(R.drawable.farm_pub);
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        InitUI();
    }

    private void InitUI() {
        this.userId = this.getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = FrmDBService.getConfigValue("userId");
        }
        this.listview.setDivider(null);
        this.adapter = new WebCertListAdapter(this, this.data, handler);
        this.listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up certificates added in AddCertificateActivity.
        getCertList();
    }

    private void getCertList() {
        this.showLoading();
        Task_ListDiploma task = new Task_ListDiploma();
        task.userId = this.userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object msg) {
                // Runs before the reply is checked, so the loading indicator clears on failure
                // too.
                hideLoading();
                if (CommnAction.CheckReturn(msg, getActivity())) {
                    if (CommnAction.CheckReturn(msg, getActivity())) {
                        data.clear();
                        String info = CommnAction.getInfo(msg);
                        Gson gson = new Gson();
                        List<CertificateModel> types = gson.fromJson(info, new TypeToken<ArrayList<CertificateModel>>() {
                        }.getType());
                        data.addAll(types);
                        // An empty result hides the list and shows ivNodata; the adapter is
                        // notified only when there are rows.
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
            }
        };
        task.start();
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        Intent intent = new Intent(this, AddCertificateActivity.class);
        startActivity(intent);
    }

    /**
     * Receives selections from WebCertListAdapter; only what == 0 is handled, with obj holding the
     * row position as an Integer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int position = (int) msg.obj;
                choose(position);
            }
        }
    };

    /**
     * The position indexes data directly, so it must refer to the list as currently loaded.
     */
    private void choose(int position) {
        CertificateModel certificateModel = data.get(position);
        Intent intent = new Intent();
        intent.putExtra("diplomaUrl", certificateModel.diplomaUrl);
        setResult(RESULT_OK, intent);
        finish();
    }
}
