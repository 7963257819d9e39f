/*
 * Sends an optional reply to the post named by the "supplydemandId" extra through Task_BeatDown.
 * On success the screen closes; on failure the button is enabled again so the user can retry.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_BeatDown;

/**
 * 服务响应: the logged-in organisation answers a service post ("supplydemandId") with an
 * optional message. The response then appears in the post's service list (响应留言).
 */
public class FarmBeatDownActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etContent;
    TextView tvSubmit;

    private String supplydemandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_beat_down_activity);
        getNbBar().setNBTitle("服务响应");
        // Read once; every attempt from this screen sends the same id.
        supplydemandId = getIntent().getStringExtra("supplydemandId");

        etContent = (EditText) findViewById(R.id.etContent);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            // Disabled until the answer arrives, so repeated taps send one response.
            tvSubmit.setEnabled(false);
            // The trimmed text is sent even when empty, since no check is made here.
            beatDown(etContent.getText().toString().trim());
        }
    }

    /**
     * 提交响应
     */
    private void beatDown(String content) {
        // The loading view stays up until the task calls refresh below.
        showLoading();
        Task_BeatDown task = new Task_BeatDown();
        task.supplydemandId = supplydemandId;
        task.content = content;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                // On a failed reply, the re-enabled button lets the same text be sent again.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "响应成功");
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        };
        task.start();
    }
}
