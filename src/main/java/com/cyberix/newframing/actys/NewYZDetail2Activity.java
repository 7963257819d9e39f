/*
 * Shows one farm's details. onCreate installs the layout, sets the title, reads orgId and stockId
 * from the launching intent, then starts a Task_LoadOrgXM request. When the task reports back, the
 * handler checks the reply with CommnAction.CheckReturn and reads the organization's name,
 * certification flag, contact person, phone, area and address from the JSON object. It then
 * converts the xm array into XMModel objects, and the first of them fills the remaining views. The
 * binder assigns the TextView fields and the handler writes into them, so the reply must arrive
 * while they are still bound.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.XMModel;
import com.cyberix.newframing.task.Task_LoadOrgXM;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 养殖场详情界面
 */
public class NewYZDetail2Activity extends FrameBaseActivity {

    TextView tvFarmName;
    TextView tvRz;
    TextView tvFzr;
    TextView tvCslx;
    TextView tvYyzt;
    TextView tvAreaName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvStockCode;
    TextView tvLicense;
    TextView tvType;
    TextView tvInsurance;
    TextView tvLiveStock;
    TextView tvOutStock;
    TextView tvClean;
    TextView tvSewage;
    TextView tvFeces;
    TextView tvBiogas;
    TextView tvSewageU;
    /**
     * Taken from the intent extras "orgId" and "stockId"; null when the extra was not supplied,
     * and passed to the task unchanged.
     */
    private String orgId;
    private String stockId;

    /**
     * setLayout runs before loadOrgXM so the layout is in place before the request whose reply
     * writes into its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.new_yzdetail2_activity);
        getNbBar().setNBTitle("养殖场详情");
        orgId = getIntent().getStringExtra("orgId");
        stockId = getIntent().getStringExtra("stockId");
        loadOrgXM();
    }

    private void loadOrgXM() {
        Task_LoadOrgXM task_LoadOrgXM = new Task_LoadOrgXM();
        task_LoadOrgXM.orgId = orgId;
        task_LoadOrgXM.stockId = stockId;
        // Both ids are set before the handler and start, so the request carries them; the handler
        // runs when the task delivers a result.
        task_LoadOrgXM.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // When CheckReturn rejects the reply, nothing on screen changes.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonParser parser = new JsonParser();
                    // A reply whose text is not a JSON object makes getAsJsonObject throw. Each
                    // key read below must be present, because JsonObject.get returns null for a
                    // missing key and calling getAsString on that throws.
                    JsonObject object = parser.parse(obj.toString()).getAsJsonObject();
                    String organizationName = object.get("organizationName").getAsString();
                    String isAuth = object.get("isAuth").getAsString();
                    String mobile = object.get("mobile").getAsString();
                    // Only the exact string "2" counts as certified; any other value, for example
                    // "1" or "0", shows the in-progress label.
                    if ("2".equals(isAuth)) {
                        tvRz.setText("已认证");
                    } else {
                        tvRz.setText("认证中");
                    }
                    String person = object.get("person").getAsString();
                    String areaName = object.get("areaName").getAsString();
                    String address = object.get("address").getAsString();
                    JsonArray xm = object.get("xm").getAsJsonArray();
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic ArrayList<XMModel> type so Gson builds
                    // XMModel elements rather than generic maps.
                    Type type_list = new TypeToken<ArrayList<XMModel>>() {
                    }.getType();
                    List<XMModel> xmModels = gson.fromJson(xm.toString(), type_list);
                    tvFarmName.setText(organizationName);
                    tvFzr.setText(person);
                    tvAreaName.setText(areaName);
                    tvPhone.setText(mobile);
                    tvAddress.setText(address);
                    // Only the first xm entry is shown. An empty array leaves the xm views with
                    // their layout text.
                    if (xmModels.isEmpty()) {
                        return;
                    }
                    XMModel xmModel = xmModels.get(0);
                    tvCslx.setText(xmModel.getFeed());
                    tvStockCode.setText(xmModel.getStockCode());
                    tvLicense.setText(xmModel.getLicense());
                    tvType.setText(xmModel.getMainTypeName());
                    tvInsurance.setText(xmModel.getName());
                    tvLiveStock.setText(xmModel.getLiveStock());
                    tvOutStock.setText(xmModel.getOutStock());
                    tvClean.setText(xmModel.getClean());
                    tvSewage.setText(xmModel.getSewage());
                    tvFeces.setText(xmModel.getFecesU());
                    tvBiogas.setText(xmModel.getBiogasU());
                    tvSewageU.setText(xmModel.getSewageU());
                }
            }
        };
        // start comes last, after the handler is attached, so the reply has a handler to reach.
        task_LoadOrgXM.start();
    }
}
