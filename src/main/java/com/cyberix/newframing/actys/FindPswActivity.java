/*
 * Resets a password through phone verification on the register layout. The user first requests a
 * verification code with Task_getCode, then enters a six-character password twice and submits it
 * with Task_SetPayPsw, MD5-hashed and tagged with the flag extra from the launching intent.
 * YzmGuid ties the two steps together: it stays empty until a code request succeeds, and submit
 * refuses to proceed while it is empty. A 60-second TimeCount throttles repeat code requests by
 * locking the request button and counting down on it.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.framing.util.MD5;
import com.cyberix.newframing.task.Task_SetPayPsw;
import com.cyberix.newframing.task.Task_getCode;

public class FindPswActivity extends FrameBaseActivity implements View.OnClickListener {
    Button btnRegister;
    Button btnReceiveYzm;
    EditText etMobile;

    EditText etPsw;
    EditText etPsw2;
    String YzmGuid = "";
    EditText etYzm;
    private String flag;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("找回密码");
        setLayout(R.layout.register_activity);
        // flag is passed through unchanged as the task's type; it is null if the launching intent
        // has no such extra.
        flag = getIntent().getStringExtra("flag");

        // 60000 ms in total with a 1000 ms tick gives a countdown of about 60 updates on the code
        // button.
        time = new TimeCount(60000, 1000);
        btnReceiveYzm.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == btnReceiveYzm) {
            if ("".equals(etMobile.getText().toString()) || etMobile.getText().toString() == null) {
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }
            if (!IDCheckHelp.isMobileNO(etMobile.getText().toString())) {
                ToastUtil.toastShort(this, "请输入正确的手机号码");
                return;
            }
            // The countdown starts as soon as the request is sent, not when it succeeds, so a
            // failed request still locks the button for the full minute.
            btnReceiveYzm.setBackgroundResource(R.drawable.exchange_bg_off);
            time.start();
            final String phone = etMobile.getText().toString();
            Task_getCode task = new Task_getCode();
            task.userName = FrmDBService.getConfigValue("LoginId");
            task.phone = phone;
            task.refreshHandler = new BaseRequestor.RefreshHandler() {
                @Override
                public void refresh(Object obj) {
                    if (CommnAction.CheckReturn(obj, getActivity())) {
                        // Storing the phone marks that a code request succeeded; submit checks
                        // only that this value is non-empty.
                        YzmGuid = phone;
                    }
                }
            };
            task.start();
        } else if (v == btnRegister) {
            // Checks run in a fixed order and stop at the first failure; a wrong length also
            // clears the first password box.
            if ("".equals(YzmGuid)) {
                ToastUtil.toastShort(this, "请获取验证码");
                return;
            }
            if (TextUtils.isEmpty(etMobile.getText().toString())) {
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }

            if (TextUtils.isEmpty(etPsw.getText().toString())) {
                ToastUtil.toastShort(this, "请输入密码");
                return;
            }

            if (TextUtils.isEmpty(etPsw2.getText().toString())) {
                ToastUtil.toastShort(this, "请确认密码");
                return;
            }
            if (!checkPswLength(etPsw, 6)) {
                ToastUtil.toastShort(this, "请输入6位新密码");
                etPsw.setText("");
                return;
            }
            if (!IDCheckHelp.isMobileNO(etMobile.getText().toString())) {
                ToastUtil.toastShort(this, "请输入正确的手机号码");
                return;
            }
            if (!etPsw.getText().toString().equals(etPsw2.getText().toString())) {
                ToastUtil.toastShort(this, "两次密码输入不一致");
                return;
            }
            Task_SetPayPsw task = new Task_SetPayPsw();
            task.type = flag;
            // Only the hash of the first password is sent; the confirmation field is used just for
            // the equality check.
            task.pwd = MD5.getMd5(etPsw.getText().toString());
            task.refreshHandler = new BaseRequestor.RefreshHandler() {
                @Override
                public void refresh(Object obj) {
                    if (CommnAction.CheckReturn(obj, getActivity())) {
                        ToastUtil.toastShort(getActivity(), "找回密码成功");
                        finish();
                    }
                }
            };
            task.start();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnReceiveYzm.setText("重新发送");
            btnReceiveYzm.setBackgroundResource(R.drawable.textview_blue_bg);
            // Re-enables the button after the full countdown and relabels it for resending.
            btnReceiveYzm.setClickable(true);
        }

        @Override
        //  计时过程显示

        public void onTick(long millisUntilFinished) {
            btnReceiveYzm.setClickable(false);
            // Integer division truncates, so 59400 ms left shows 59.
            btnReceiveYzm.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }
}
