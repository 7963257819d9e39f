/*
 * Collects a name, a mobile number and feedback text, prefilled from the stored realName and phone
 * config values, and submits them through Task_FeedBackSave. onCreate sets the layout before
 * touching the widgets, because the widget fields are filled only once the layout exists. onClick
 * either validates and submits, or opens FeedBackListActivity from the title bar's right text. The
 * submit button stays disabled while a request is pending, and SaveFeedBack's callback either
 * closes the screen or restores the button.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_FeedBackSave;

/**
 * 提交反馈
 */
public class FeedBackActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etContent;

    EditText etName;
    EditText etMobile;
    Button btnFeedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.feedback_activity);
        getNbBar().setNBTitle("应用反馈");
        String realName = FrmDBService.getConfigValue("realName");
        String phone = FrmDBService.getConfigValue("phone");
        // The history entry is shown only when a realName is stored; with none, the right text
        // never gets a listener.
        if (!TextUtils.isEmpty(realName)){
            getNbBar().nbRightText.setText("历史反馈");
            getNbBar().nbRightText.setOnClickListener(this);
        }
        limitTextLength(this,etContent,500,"内容不能超过500字");

        btnFeedBack.setOnClickListener(this);
        if (!TextUtils.isEmpty(realName)) {
            etName.setText(realName);
        }
        if (!TextUtils.isEmpty(phone)) {
            etMobile.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnFeedBack) {
            // Trimming makes whitespace-only input count as empty, so "  " is rejected just like a
            // blank field; checks run name, phone, then content and stop at the first miss.
            String content = etContent.getText().toString().trim();
            String userName = etName.getText().toString().trim();
            String phone = etMobile.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.toastShort(this, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }

            if (TextUtils.isEmpty(content)) {
                ToastUtil.toastShort(this, "请输入您的意见");
                return;
            }

            // Disabling the button before the request blocks a second tap from sending duplicate
            // feedback while this one is pending.
            btnFeedBack.setEnabled(false);
            btnFeedBack.setText("已反馈");
            btnFeedBack.setBackgroundResource(com.epoint.resource.R.color.gray);
            SaveFeedBack(userName, phone, content);
        }else if (v == getNbBar().nbRightText) {
            startActivity(new Intent(this,FeedBackListActivity.class));
        }
    }

    /**
     * 提交反馈
     *
     */
    private void SaveFeedBack(String userName, String phone, String content) {
        showLoading();
        Task_FeedBackSave task = new Task_FeedBackSave();
        task.userName = userName;
        task.phone = phone;
        task.content = content;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    ToastUtil.toastShort(getActivity(),"反馈成功");
                    finish();
                }else {
                    // On failure the button is re-enabled with its original label and colour so
                    // the user can retry.
                    btnFeedBack.setEnabled(true);
                    btnFeedBack.setText("立即反馈");
                    btnFeedBack.setBackgroundResource(com.epoint.resource.R.color.daoqilan);
                }
            }
        };
        task.start();
    }
}
