/*
 * Runs a password reset in two steps. The receive-code button checks the user name and mobile,
 * then sends Task_getCode; on an accepted reply it greys the button and starts a 60-second
 * TimeCount. The next button checks name, mobile, code, a password of at least six characters and
 * its repeat, then sends Task_ResetPwd and finishes on an accepted reply. The one timer is created
 * in onCreate and cancelled in onDestroy.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.task.Task_ResetPwd;
import com.cyberix.newframing.task.Task_getCode;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends FrameBaseActivity implements View.OnClickListener{
    EditText etMobile;
    EditText etYzm;
    Button btnReceiveYzm;
    Button btnNext;
    EditText etPsw;
    EditText etPsw2;
    EditText user_name;

    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.forgetpsw_activity);
        getNbBar().setNBTitle("手机验证");
        // 60000 ms in total with 1000 ms ticks. onTick shows whole seconds left, so 59500 ms shows
        // 59秒, and onFinish makes the button usable again.
        time = new TimeCount(60000, 1000);
        btnReceiveYzm.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no further tick updates the button after the screen
        // is torn down.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v == btnReceiveYzm) {
            String phone = etMobile.getText().toString();
            // Only the user name is trimmed; the mobile is checked and sent as typed.
            String name = user_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShort(this, "请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }
            if (!IDCheckHelp.isMobileNO(phone)) {
                ToastUtil.toastShort(this, "请输入正确的手机号码");
                return;
            }
            sendVercode(name, phone);
        } else if(v == btnNext) {
            String name = user_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShort(this, "请输入用户名");
                return;
            }
            String mobile = etMobile.getText().toString();
            String tryCode = etYzm.getText().toString();
            String psw = etPsw.getText().toString();
            String psw2 = etPsw2.getText().toString();

            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(tryCode)) {
                ToastUtil.toastShort(this, "请输入验证码");
                return;
            }
            // Only etPsw goes through the length check; etPsw2 is compared to it only with equals
            // below.
            if (!checkPswLength(etPsw, 6)) {
                ToastUtil.toastShort(this, "请输入密码至少6位");
                return;
            }
            if(psw.equals(psw2)) {
                resetPwd(name, mobile, tryCode, psw);
            } else {
                ToastUtil.toastShort(this, "两次密码输入不一致");
            }
        }
    }

    private void resetPwd(String userName, String phone, String verCode, String newPwd){
        Task_ResetPwd task = new Task_ResetPwd();
        task.userName = userName;
        task.phone = phone;
        task.verCode = verCode;
        task.newPwd = newPwd;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                // Success toasts and closes the screen; any reply CheckReturn rejects leaves the
                // form filled for another try.
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "重置密码成功");
                    finish();
                }
            }
        };
        task.start();
    }

    private void sendVercode(String userName, String phone){
        Task_getCode task = new Task_getCode();
        task.userName = userName;
        task.phone = phone;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    // The countdown starts only after the server accepted the request, so a failed
                    // send leaves the button clickable.
                    btnReceiveYzm.setBackgroundResource(R.drawable.textview_gray_background);
                    time.start();
                }
            }
        };
        task.start();
    }

    /**
     * Inner rather than static so its callbacks can reach btnReceiveYzm.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnReceiveYzm.setText("重新发送");
            btnReceiveYzm.setBackgroundResource(R.drawable.submit_bg);
            btnReceiveYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick and restored only in onFinish.
            btnReceiveYzm.setClickable(false);
            btnReceiveYzm.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
