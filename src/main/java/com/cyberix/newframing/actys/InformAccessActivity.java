/*
 * Sends a trimmed, non-empty comment on the notice named by the "noticeId" extra through
 * Task_SaveComment, keeping the submit button disabled while the request runs. On success it shows
 * a toast and closes; otherwise the button is enabled again for another try.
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
import com.cyberix.newframing.task.Task_SaveComment;

/**
 * 通知评论: writes a comment on a notice ("noticeId"). The notice detail reloads its comments
 * when this screen closes.
 */
public class InformAccessActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etContent;
    TextView tvSubmit;

    private String noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.inform_access_activity);
        getNbBar().setNBTitle("评论");
        // Read once here and sent unchanged with every submission.
        noticeId = getIntent().getStringExtra("noticeId");

        etContent = (EditText) findViewById(R.id.etContent);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            String comment = etContent.getText().toString().trim();
            // Whitespace-only input counts as empty after trim().
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.toastShort(this, "请输入评论内容");
            } else {
                // Disabled before sending so repeated taps send one comment; it is enabled again
                // only on failure.
                tvSubmit.setEnabled(false);
                saveComment(comment);
            }
        }
    }

    /**
     * 保存评论
     */
    private void saveComment(String comment) {
        // The loading view stays up until refresh is called.
        showLoading();
        Task_SaveComment task = new Task_SaveComment();
        // Only noticeId is set on the task here; the article detail screen fills articleId on the
        // same task class instead.
        task.noticeId = noticeId;
        task.comment = comment;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "评论成功");
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        };
        task.start();
    }
}
