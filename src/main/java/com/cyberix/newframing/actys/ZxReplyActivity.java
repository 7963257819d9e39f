/*
 * Lets the user type a reply for one pending item and send it through Task_Reply. The item ID
 * comes from the launching intent's "penditemId" extra and is copied into the task. The submit
 * label is disabled while the request runs. If the response check fails, the label is re-enabled.
 * If the check passes, a toast is shown and the screen closes.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_Reply;

public class ZxReplyActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etContent;
    TextView tvSubmit;

    private String penditemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.zx_reply_activity);
        getNbBar().setNBTitle("咨询回复");

        // This is null if the launcher passed no such extra, and the value is sent with the reply
        // as it is.
        penditemId = getIntent().getStringExtra("penditemId");

        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            // Because the text is trimmed, input of only spaces counts as empty and is rejected
            // with a toast instead of being sent.
            String contactUs = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(contactUs)) {
                ToastUtil.toastShort(this, "请输入回复内容");
            } else {
                // The label is disabled before the request starts so repeated taps cannot send
                // duplicate replies while it is in flight.
                tvSubmit.setEnabled(false);
                replyToUp(contactUs);
            }
        }
    }

    private void replyToUp(String reply) {
        Task_Reply task = new Task_Reply();
        task.penditemId = penditemId;
        task.reply = reply;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // CheckReturn judges the task's result object. On failure the label is re-enabled
                // so the user can try again, and on success finish() closes the screen.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "回复成功");
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        };
        task.start();
    }
}
