/*
 * Shows a consultation booking form. The item title and organization name come from the launching
 * Intent, and city, organization, real name and phone come from FrmDBService config values.
 * Tapping tvBespoke checks that the trimmed text is non-empty, then sends applyitemId and the text
 * through Task_SaveBespoke. When CommnAction.CheckReturn accepts the reply, the callback opens
 * BespokeSuccessActivity with orgName and the text and finishes this screen. Otherwise it
 * re-enables the button so the user can retry.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_SaveBespoke;

/**
 * 预约界面
 */
public class BespokeActivity extends FrameBaseActivity implements View.OnClickListener{

    TextView tvTitle;
    TextView tvAddress;
    TextView tvOuName;
    TextView tvOrgName;
    TextView tvName;
    TextView tvPhone;
    EditText etContent;
    TextView tvBespoke;
    /**
     * Set once in onCreate from the Intent extras, and null if the launcher left them out. The
     * value is passed unchanged to the task and to the success screen.
     */
    private String applyitemId;
    private String title;
    private String orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after this call, so they must already be non-null at this
        // point.
        setLayout(R.layout.bespoke_activity);
        getNbBar().setNBTitle("预约咨询");

        //获取数据
        applyitemId = getIntent().getStringExtra("applyitemId");
        title = getIntent().getStringExtra("title");
        orgName = getIntent().getStringExtra("orgName");

        //展示数据
        tvTitle.setText(title);
        tvAddress.setText(FrmDBService.getConfigValue("City"));
        tvOuName.setText(orgName);
        tvOrgName.setText(FrmDBService.getConfigValue("organizationName"));
        tvName.setText(FrmDBService.getConfigValue("realName"));
        tvPhone.setText(FrmDBService.getConfigValue("phone"));

        tvBespoke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == tvBespoke){
            // Because of the trim, input made only of spaces counts as empty and is rejected with
            // a toast before any request is sent.
            String consult = etContent.getText().toString().trim();
            if(TextUtils.isEmpty(consult)){
                ToastUtil.toastShort(this,"请输入咨询内容");
                return;
            }
            saveBespoke(consult);
        }
    }

    /**
     * 保存预约
     */
    private void saveBespoke(final String consult){
        // The reply is handled in the callback below. The book button stays disabled until the
        // task returns.
        tvBespoke.setEnabled(false);
        Task_SaveBespoke task = new Task_SaveBespoke();
        task.applyitemId = applyitemId;
        task.consult = consult;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if(CommnAction.CheckReturn(data,getActivity())){
                    Intent intent = new Intent(getActivity(),BespokeSuccessActivity.class);
                    // orgName and the final consult captured by the callback carry the submitted
                    // values to the success screen without reading the form again.
                    intent.putExtra("orgName",orgName);
                    intent.putExtra("content",consult);
                    startActivity(intent);
                    // finish removes the form, so pressing back on the success screen does not
                    // return to a booking that was already sent.
                    finish();
                } else {
                    tvBespoke.setEnabled(true);
                }
            }
        };
        task.start();
    }

}
