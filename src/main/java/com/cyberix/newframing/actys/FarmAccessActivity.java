package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_Confrim;

/**
 * 服务评价: rates one service response ("beatDownId") of a supply/demand post ("supplyId").
 * A satisfaction level is required: "1" 满意, "2" 较满意, "3" 不满意 (the codes the service list
 * shows back as fwlevel); the written assessment is optional. The service list reloads when this
 * screen closes.
 */
public class FarmAccessActivity extends FrameBaseActivity implements View.OnClickListener {

    RadioGroup radiogroup;
    EditText etAssess;
    TextView tvSubmit;

    private String beatDownId;
    private String supplyId;
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_access_activity);
        getNbBar().setNBTitle("服务评价");
        beatDownId = getIntent().getStringExtra("beatDownId");
        supplyId = getIntent().getStringExtra("supplyId");

        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        etAssess = (EditText) findViewById(R.id.etAssess);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each RadioButton carries its level code as its tag.
                RadioButton checkedButton = (RadioButton) findViewById(checkedId);
                if (checkedButton != null) {
                    level = checkedButton.getTag().toString();
                }
            }
        });
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            if (TextUtils.isEmpty(level)) {
                ToastUtil.toastShort(this, "请对服务进行满意度选择");
                return;
            }
            // Disabled until the answer arrives, so repeated taps send one rating.
            tvSubmit.setEnabled(false);
            confrim(etAssess.getText().toString().trim());
        }
    }

    /**
     * 提交评价
     */
    private void confrim(String assess) {
        showLoading();
        Task_Confrim task = new Task_Confrim();
        task.beatDownId = beatDownId;
        task.supplyId = supplyId;
        task.level = level;
        task.assess = assess;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "评价成功");
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        };
        task.start();
    }
}
