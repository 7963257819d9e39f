/*
 * Displays one subsidy record passed in under the "detail" extra and lets the user apply for it
 * through Task_Apply. initUI copies the model's fields into the text views, maps paymode and state
 * to labels, and keeps targetId for the request. Tapping the submit button disables it until the
 * request answers: success shows a toast and closes the screen, failure turns the button back on.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.model.EconomyModel;
import com.cyberix.newframing.task.Task_Apply;


public class EconomyForFarmDetailActivity extends FrameBaseActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvMoney;
    TextView tvOrgName;
    TextView tvTime;
    TextView tvPayMode;
    TextView tvYear;
    TextView tvMonth;
    TextView tvDesc;
    TextView tvSubmit;

    /**
     * Id of the record, copied from the model in initUI and sent as task.targetId when the user
     * applies.
     */
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.economy_detail_activity);
        getNbBar().setNBTitle("涉农补贴详情");
        initUI();
    }

    private void initUI() {
        // Precondition: the launching screen must put an EconomyModel under "detail", as
        // EconomyForFarmActivity does.
        EconomyModel model = (EconomyModel) getIntent().getSerializableExtra("detail");
        targetId = model.targetId;
        tvTitle.setText(model.title);
        tvMoney.setText(model.money);
        tvOrgName.setText(model.createorg);
        tvTime.setText(model.createtime);
        tvYear.setText(model.yearly);
        tvMonth.setText(model.monthly);
        tvDesc.setText(model.desc);
        tvSubmit.setOnClickListener(this);
        String paymode = model.paymode;
        String state = model.state;
        // paymode "1" is shown as online payment; any other value, including null, is shown as
        // offline.
        if ("1".equals(paymode)) {
            tvPayMode.setText("在线支付");
        } else {
            tvPayMode.setText("线下支付");
        }
        // Only state "1" allows applying. Any other value shows the already-applied label on a
        // disabled gray button.
        if ("1".equals(state)) {
            tvSubmit.setText("立即申请");
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.textview_red_background);
        } else {
            tvSubmit.setText("已申请");
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.textview_gray_background);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == tvSubmit) {
            // Disabled before the request so that a second tap cannot send a duplicate while this
            // one is pending.
            tvSubmit.setEnabled(false);
            apply();
        }
    }

    private void apply() {
        Task_Apply task = new Task_Apply();
        task.targetId = targetId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, EconomyForFarmDetailActivity.this.getActivity())) {
                    ToastUtil.toastShort(EconomyForFarmDetailActivity.this.getActivity(), "申请成功");
                    finish();
                } else {
                    // Turned back on only after a failure so the user can retry; after success the
                    // screen closes instead.
                    tvSubmit.setEnabled(true);
                }
            }
        };
        task.start();
    }
}
