/*
 * Lists the logged-in user's certificates. The navigation bar's right button opens the add screen,
 * and tapping an entry opens its detail screen. The list is fetched in onResume rather than
 * onCreate, so it reloads every time the screen returns, including after a certificate is added.
 * Each load replaces the contents of data, which the adapter shares, and the detail screen
 * receives the whole model object.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.CertificateAdapter;
import com.cyberix.newframing.model.CertificateModel;
import com.cyberix.newframing.task.Task_ListDiploma;

import java.util.ArrayList;
import java.util.List;

public class CertificateActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.ivNodata)
    ImageView ivNodata;

    private CertificateAdapter adapter;
    private List<CertificateModel> data=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_listview);
        getNbBar().setNBTitle("我的证书");
        // The right navigation button shows the publish icon and is made visible; its taps arrive
        // in onNBRight.
        getNbBar().nbRight.setImageResource(R.drawable.farm_pub);
        getNbBar().nbRight.setVisibility(View.VISIBLE);

        InitUI();
    }

    private void InitUI() {
        listview.setDivider(null);
        adapter=new CertificateAdapter(this,data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCertList();
    }

    private void getCertList() {
        showLoading();
        Task_ListDiploma task=new Task_ListDiploma();
        // The request is keyed by the stored id of the logged-in user.
        task.userId=FrmDBService.getConfigValue("userId");
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object resultData) {
                hideLoading();
                if (CommnAction.CheckReturn(resultData,getActivity())){
                    if (CommnAction.CheckReturn(resultData,getActivity())){
                        // Clearing before adding replaces the old entries, so repeated resumes
                        // don't duplicate rows.
                        data.clear();
                        String result= CommnAction.getInfo(resultData);
                        List<CertificateModel> list = new Gson().fromJson(result, new TypeToken<ArrayList<CertificateModel>>() {
                        }.getType());
                        data.addAll(list);

                        // An empty result hides the list and shows the empty-state image instead.
                        if (data.size()>0){
                            listview.setVisibility(View.VISIBLE);
                            ivNodata.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }else {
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
        startActivity(new Intent(this,AddCertificateActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, because the adapter wraps the same list.
        CertificateModel model=data.get(position);
        Intent intent=new Intent(this,CertificateDetailActivity.class);
        // The model travels as the "cert" extra, so CertificateModel has to be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("cert",model);
        startActivity(intent);
    }
}
