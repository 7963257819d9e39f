/*
 * Screen where the user enters a new farm name and picks its kind from a spinner, then gets the
 * pair back as the activity result. On create it asks the server for the kinds, keeps the models
 * in data and their names in kindlist in the same order, and fills the spinner. On submit it
 * checks the input, then asks the server whether the name is taken. Only a state of "1" returns
 * farmName and kindId with RESULT_OK and closes the screen.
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
import com.cyberix.newframing.model.KindModel;
import com.cyberix.newframing.task.Task_GetKind;
import com.cyberix.newframing.task.Task_VerfOrgName;

import java.util.ArrayList;
import java.util.List;

public class AddFarmActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * These fields are not private so that the generated view binder can assign them and later set
     * them back to null.
     */
    LeftNiceSpinner spKindName;
    EditText etFarmName;
    TextView tvSubmit;
    private String farmName;
    /**
     * Kept in the same order as the spinner entries, so a spinner index maps straight to a model.
     * For example, after kinds [A, B] load, index 1 gives B.kindId.
     */
    private List<KindModel> data = new ArrayList<KindModel>();
    private String kindId;
    private List<String> kindlist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.add_farm_activity);
        getNbBar().setNBTitle("新增新型农业经营主体");
        InitUI();
        getKind();
    }

    private void InitUI() {
        tvSubmit.setOnClickListener(this);
    }

    /**
     * 获取类型
     */
    private void getKind(){
        // The loading indicator is hidden only inside the callback.
        showLoading();
        Task_GetKind task_getKind = new Task_GetKind();
        task_getKind.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // When the check fails, neither list nor the spinner changes.
                if(CommnAction.CheckReturn(obj,getActivity())){
                    String info = CommnAction.getInfo(obj);
                    // Clearing first keeps data from growing if a response arrives more than once.
                    data.clear();
                    List<KindModel> datalist = new Gson().fromJson(info,new TypeToken<ArrayList<KindModel>>() {
                    }.getType());
                    data.addAll(datalist);
                    AddKind(datalist);
                }
            }
        };
        task_getKind.start();
    }

    /**
     * 填充类型列表
     *
     */
    private void AddKind(List<KindModel> datalist) {
        // Cleared so that kindlist stays one-to-one with data, which was just refilled from the
        // same datalist.
        kindlist.clear();
        int s = datalist.size();
        for (int i = 0; i < s; i++) {
            KindModel m = datalist.get(i);
            kindlist.add(m.kindName);
        }
        spKindName.attachDataSource(kindlist);
    }

    @Override
    public void onClick(View view) {
        if (view == tvSubmit){
            //获取选中的类型
            int selectedIndex = spKindName.getSelectedIndex();
            farmName = etFarmName.getText().toString().trim();
            // The bounds check gives null instead of throwing when kinds have not loaded or
            // nothing is selected. For example, if data is empty, kindId becomes null.
            kindId = selectedIndex >= 0 && selectedIndex < data.size() ? data.get(selectedIndex).kindId : null;
            //类型名称
            String KindName = spKindName.getText().toString();

            if (TextUtils.isEmpty(farmName)) {
                ToastUtil.toastShort(this, "请输入农场名称");
                return;
            }

            // The spinner's shown text is compared with this literal. A match is treated as no
            // kind chosen, even if an index exists.
            if ("选择类型".equals(KindName)) {
                ToastUtil.toastShort(this, "请选择类型");
                return;
            }
            // This point is reached only after both checks pass. Each failed check shows one toast
            // and returns.
            verfOrgName();
        }
    }

    /**
     * 检验该新增农场名称是否已经被注册过
     */
    private void verfOrgName(){
        Task_VerfOrgName task_verfOrgName = new Task_VerfOrgName();
        task_verfOrgName.orgName = farmName;
        task_verfOrgName.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if(CommnAction.CheckReturn(obj,getActivity())){
                    // The raw response is parsed again to read data.state, because
                    // CommnAction.getInfo is not used here.
                    JsonObject jsonObject = new JsonParser().parse(obj.toString()).getAsJsonObject();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    String state = data.get("state").getAsString();
                    // The callback reads farmName and kindId when the response arrives. If the
                    // user taps submit again before then, the newer values are the ones returned.
                    if("1".equals(state)){
                        //返回数据
                        Intent intent=new Intent();
                        intent.putExtra("farmName", farmName);
                        intent.putExtra("kindId", kindId);
                        // kindId can still be null here, as described at the index lookup.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else {
                        ToastUtil.toastShort(getActivity(), "该农场名称已经被注册");
                    }
                }
            }
        };
        task_verfOrgName.start();
    }
}
