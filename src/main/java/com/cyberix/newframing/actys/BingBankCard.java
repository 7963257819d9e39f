/*
 * Collects bank card details and submits them with Task_BindBank. The bank name and flag come from
 * the launching Intent; the flag goes to the task as its type and is passed back to MyCardActivity
 * after success. onClick checks the holder name, the opening-bank address and the card number in
 * that order, shows a toast and stops at the first failure, and calls bindBank only when
 * IDCheckHelp.checkBankCard accepts the number.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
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
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.task.Task_BindBank;

/**
 * 绑定银行卡界面
 */
public class BingBankCard extends FrameBaseActivity implements View.OnClickListener{

    EditText etBankUser;
    EditText etBankNo;
    EditText etOpenbank;
    TextView tvConfirm;
    TextView tvBankName;
    private String bankName;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.bingbank_activity);
        getNbBar().setNBTitle("银行卡号");

        flag = getIntent().getStringExtra("flag");
        bankName = getIntent().getStringExtra("bankName");
        // bankName is only displayed here and the user cannot edit it; the same value is sent as
        // task.bank.
        tvBankName.setText(bankName);

        tvConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v == tvConfirm){
            String bankUser = etBankUser.getText().toString().trim();
            String bankNo = etBankNo.getText().toString().trim();
            String openbank = etOpenbank.getText().toString().trim();
            // The checks run in a fixed order, so when both the name and the address are blank,
            // only the name prompt is shown.
            if(TextUtils.isEmpty(bankUser)){
                ToastUtil.toastShort(this,"请输入开户人姓名!");
                return;
            }
            if(TextUtils.isEmpty(openbank)){
                ToastUtil.toastShort(this,"请输入开户行地址!");
                return;
            }
            if(TextUtils.isEmpty(bankNo)){
                ToastUtil.toastShort(this,"请输入银行卡卡号!");
                return;
            }

            // The format check runs last, so an empty number gets the prompt to enter it rather
            // than the wrong-number toast.
            if(!IDCheckHelp.checkBankCard(bankNo)){
                ToastUtil.toastShort(this,"银行卡卡号错误!");
                return;
            }
            bindBank(bankUser,bankNo,openbank);
        }
    }

    /**
     * 绑定银行卡信息
     */
    private void bindBank(String bankUser, String bankNo, String openbank){
        Task_BindBank task = new Task_BindBank();
        task.type = flag;
        task.bank = bankName;
        task.bankNo = bankNo;
        task.bankUser = bankUser;
        task.openbank = openbank;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object data) {
                if(CommnAction.CheckReturn(data,getActivity())){
                    Intent intent = new Intent(getActivity(),MyCardActivity.class);
                    // With CLEAR_TOP, if a MyCardActivity is already in the task, the activities
                    // above it are removed, this one included. This screen does not call finish
                    // itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("flag",flag);
                    startActivity(intent);
                }
            }
        };
        task.start();
    }

}
