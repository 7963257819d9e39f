/*
 * Screen for registering a service alliance: an organisation name, a licence number, the service
 * content and a service type from a spinner. On create it loads the service types, keeps the
 * models in data and their names in listtype in matching order, and fills the spinner. On submit
 * it checks each input in turn, then asks the server whether the name is taken. Only a state of
 * "1" returns the four values with RESULT_OK and closes the screen.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.component.LeftNiceSpinner;
import com.cyberix.newframing.model.ServiceKindModel;
import com.cyberix.newframing.task.Task_GetServiceKind;
import com.cyberix.newframing.task.Task_VerfOrgName;

import java.util.ArrayList;
import java.util.List;

public class AddFwlmActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * These fields are package-visible so the generated binder can set and clear them.
     */
    EditText etOrgName;
    EditText etRecordNo;
    EditText etProducts;
    TextView tvSubmit;
    List<String> listtype = new ArrayList<String>();
    /**
     * Parallel to listtype: the spinner index picks the model whose id becomes servicekind.
     */
    List<ServiceKindModel> data = new ArrayList<ServiceKindModel>();
    private String orgName;
    private String recordNo;
    private String products;
    private String servicekind;
    LeftNiceSpinner spFwlx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_fwlm_activity);
        getNbBar().setNBTitle("新增服务联盟");
        InitUI();
        getServiceKind();
        // This gives the base-class helper the products input, the number 150 and the message to
        // show for it. It runs after binding, so etProducts is already set.
        limitTextLength(this,etProducts,150,"填写服务内容不能超过150字");
    }

    private void InitUI() {
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 获取服务类型
     */
    private void getServiceKind(){
        Task_GetServiceKind serviceKind = new Task_GetServiceKind();
        serviceKind.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if(CommnAction.CheckReturn(obj,getActivity())){
                    String info = CommnAction.getInfo(obj);
                    data.clear();
                    // listtype is cleared here rather than in AddType. AddType only appends, so
                    // calling it without this clear would duplicate spinner entries.
                    listtype.clear();
                    List<ServiceKindModel> datalist = new Gson().fromJson(info, new TypeToken<ArrayList<ServiceKindModel>>() {
                    }.getType());
                    data.addAll(datalist);
                    AddType(datalist);
                }
            }
        };
        serviceKind.start();
    }
    /**
     * 填充服务类型列表
     *
     */
    private void AddType(List<ServiceKindModel> datalist) {
        int s = datalist.size();
        for (int i = 0; i < s; i++) {
            ServiceKindModel m = datalist.get(i);
            String serviceName = m.name;
            listtype.add(serviceName);
        }
        // The spinner shows exactly the names from the latest response, in response order.
        spFwlx.attachDataSource(listtype);
    }

    @Override
    public void onClick(View view) {
        if (view == tvSubmit){
            //获取服务类型
            int selectedIndex = spFwlx.getSelectedIndex();
            //类型名称
            String typeName = spFwlx.getText().toString();
            // An index outside data gives null instead of an exception. For example, if types
            // failed to load, data is empty and servicekind becomes null.
            servicekind= selectedIndex >= 0 && selectedIndex < data.size() ? data.get(selectedIndex).id : null;
            orgName = etOrgName.getText().toString().trim();
            recordNo = etRecordNo.getText().toString().trim();
            products = etProducts.getText().toString().trim();

            // The checks run in a fixed order, so each tap shows at most one message, for the
            // first missing item.
            if (TextUtils.isEmpty(orgName)) {
                ToastUtil.toastShort(this, "请输入组织名称");
                return;
            }
            if (TextUtils.isEmpty(recordNo)) {
                ToastUtil.toastShort(this, "请输入执照号码");
                return;
            }
            // The spinner's shown text is compared with this literal. A match counts as no type
            // selected.
            if ("请选择服务类型".equals(typeName)) {
                ToastUtil.toastShort(this, "请选择服务类型");
                return;
            }
            if (TextUtils.isEmpty(products)) {
                ToastUtil.toastShort(this, "请输入服务的主要内容");
                return;
            }
            // The name check runs only after all four checks pass.
            verfOrgName();
        }
    }

    /**
     * 检验该服务联盟名称是否已经被注册过
     */
    private void verfOrgName(){
        Task_VerfOrgName task_verfOrgName = new Task_VerfOrgName();
        task_verfOrgName.orgName = orgName;
        task_verfOrgName.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if(CommnAction.CheckReturn(obj,getActivity())){
                    JsonObject jsonObject = new JsonParser().parse(obj.toString()).getAsJsonObject();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    String state = data.get("state").getAsString();
                    // Values are read from the fields when the response arrives, so a later tap
                    // before the reply changes what gets returned.
                    if("1".equals(state)){
                        //返回数据
                        Intent intent=new Intent();
                        intent.putExtra("orgName", orgName);
                        intent.putExtra("recordNo", recordNo);
                        intent.putExtra("products", products);
                        // servicekind may be null if the index lookup found no model.
                        intent.putExtra("servicekind", servicekind);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else {
                        ToastUtil.toastShort(getActivity(), "该组织名称已经被注册");
                    }
                }
            }
        };
        task_verfOrgName.start();
    }
}
