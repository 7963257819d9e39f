/*
 * Lets the user pick one or more forward targets for a supply item and send a forward request.
 * Each checkbox's checked-change listener writes "1" or "" into its own flag string. Tapping
 * linForward sends supplyId and the three flags through Task_Forward when at least one flag is
 * non-empty, and the screen closes once CheckReturn accepts the result.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_Forward;

public class FarmForwardActivity extends FrameBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox ckSH, ckGX, ckZJ;
    LinearLayout linForward;
    /**
     * One flag per checkbox: null until it is first touched, "1" when checked, and "" after being
     * unchecked. sh goes with ckSH, gg with ckGX and zj with ckZJ.
     */
    String sh, gg, zj;
    String supplyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_forward_activity);
        getNbBar().setNBTitle("选择转发平台");
        supplyId = getIntent().getStringExtra("supplyId");
        InitUI();
    }

    private void InitUI() {
        ckSH.setOnCheckedChangeListener(this);
        ckGX.setOnCheckedChangeListener(this);
        ckZJ.setOnCheckedChangeListener(this);
        linForward.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == linForward) {
            // nothing picked: never checked (null) or unchecked again ("")
            if (TextUtils.isEmpty(gg) && TextUtils.isEmpty(sh) && TextUtils.isEmpty(zj)) {
                ToastUtil.toastShort(this, "请选择转发路径");
            } else {
                Forward();
            }
        }
    }

    private void Forward() {
        showLoading();
        Task_Forward task = new Task_Forward();
        // Flags that were not picked are sent exactly as they stand, either null or "".
        task.supplyId = supplyId;
        task.gg = gg;
        task.sh = sh;
        task.zj = zj;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                // Hidden before the result check, so the loading indicator goes away for any
                // response.
                hideLoading();
                if (CommnAction.CheckReturn(data, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "转发成功");
                    finish();
                }
            }
        };
        task.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Buttons are matched by identity against the bound checkboxes; any other button leaves
        // all flags unchanged.
        if (buttonView == ckSH) {
            if (isChecked) {
                sh = "1";
            } else {
                sh = "";
            }
        } else if (buttonView == ckGX) {
            if (isChecked) {
                gg = "1";
            } else {
                gg = "";
            }
        } else if (buttonView == ckZJ) {
            if (isChecked) {
                zj = "1";
            } else {
                zj = "";
            }
        }
    }
}
