/*
 * Screen for logging in with a phone number and an SMS code. One button requests a code and starts
 * a 120-second countdown that locks the button, and the other submits the user name, phone and
 * code. Both requests run as tasks whose refresh handler reports back. A successful login stores
 * the user info, sets two security flags, starts a chat-server login through EMClient with a
 * configured account, and closes the screen with RESULT_OK. The timer links the code request to
 * the button state and is cancelled in onDestroy.
 */
package com.cyberix.newframing.actys;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.util.IDCheckHelp;
import com.cyberix.newframing.action.FarmLoginAction;
import com.cyberix.newframing.task.Task_RegistSendVercode;
import com.cyberix.newframing.task.Task_SmsLogin;

public class MobileLoginActivity extends FrameBaseActivity implements View.OnClickListener {
    EditText etMobile;
    EditText etYzm;
    EditText etUserName;
    Button btnReceiveYzm;
    Button btnSubmit;

    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.mobile_login_activity);
        getNbBar().setNBTitle("短信验证码登陆");
        // 120000 ms in 1000 ms steps gives about 120 ticks. The view fields must already be filled
        // after setLayout, because listeners are attached to them next.
        time = new TimeCount(120000, 1000);
        btnReceiveYzm.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that onTick and onFinish do not update the button after the
        // screen is gone.
        time.cancel();
        super.onDestroy();
    }
    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 设置倒计时时间
        }

        @Override
        public void onFinish() {
            // Restores the button when the countdown ends so that a new code can be requested.
            btnReceiveYzm.setText("重新发送");
            btnReceiveYzm.setBackgroundResource(R.drawable.submit_bg);
            btnReceiveYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is locked here rather than in sendVercode, so the lock takes effect with
            // the first tick. Integer division drives the label: 119500 ms left shows "119秒".
            btnReceiveYzm.setClickable(false);
            btnReceiveYzm.setText(millisUntilFinished / 1000 + "秒");

        }
    }

    @Override
    public void onClick(View view) {
        // Both branches read the same user name and phone fields. Requesting a code checks the
        // name, then that a phone is present, then its format. Submit runs the same checks and
        // adds a code check at the end.
        if(view ==btnReceiveYzm)
        {
            String userName = etUserName.getText().toString();
            String phone = etMobile.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.toastShort(this, "请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {// 手机号码
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }
            if(!IDCheckHelp.isMobileNO(phone)){
                ToastUtil.toastShort(this, "请输入正确的手机号码");
                return;
            }
            sendVercode(userName, phone);
        }else   if(view ==btnSubmit)
        {
            String userName = etUserName.getText().toString();
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.toastShort(this, "请输入用户名");
                return;
            }
            String mobile = etMobile.getText().toString();
            String yzm = etYzm.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.toastShort(this, "请输入手机号码");
                return;
            }
            if(!IDCheckHelp.isMobileNO(mobile)){
                ToastUtil.toastShort(this, "请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(yzm)) {
                ToastUtil.toastShort(this, "请输入验证码");
                return;
            }
            smsLogin(userName, mobile, yzm);
        }

    }

    private void smsLogin(String userName, final String mobile, String yzm) {
        // In the handler, hideLoading runs first, so the loading indicator is dismissed whatever
        // the response. Later steps run only when CheckReturn accepts the response and setUserInfo
        // returns true.
        showLoading();
        Task_SmsLogin task =new Task_SmsLogin();
        task.phone=mobile;
        task.vercode=yzm;
        task.userName=userName;
        task.refreshHandler =new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                hideLoading();
                if(CommnAction.CheckReturn(obj, getActivity()))
                {
                    if(FarmLoginAction.setUserInfo(obj,mobile,""))
                    {
                        FrmDBService.setSecurityValue("checkUser", "1");
                        FrmDBService.setSecurityValue("checkUI", "1");
                        // signIn starts an asynchronous chat login, so the finish() call below
                        // does not wait for its result.
                        signIn();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }
        };
        task.start();
    }

    private void sendVercode(String userName, String phone) {
        showLoading();
        Task_RegistSendVercode task =new Task_RegistSendVercode();
        task.phone=phone;
        task.userName=userName;
        task.refreshHandler =new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                if(CommnAction.CheckReturn(obj, getActivity()))
                {
                    btnReceiveYzm.setBackgroundResource(R.drawable.textview_gray_background);
                    // The countdown starts only after the server accepts the request. A rejected
                    // request leaves the button unchanged.
                    time.start();
                }
            }
        };

        task.start();
    }

    public void signIn() {
        String currentUsername = FrmDBService.getConfigValue("userId");
        String currentPassword = getString(R.string.hx_psw);

        // With no stored "userId" or an empty password resource, the chat login is skipped without
        // any message.
        if (TextUtils.isEmpty(currentUsername) || TextUtils.isEmpty(currentPassword)) {
            return;
        }

        // close the DemoDB before login
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        // Login is asynchronous, and both callbacks move to the UI thread through runOnUiThread
        // before they touch chat data or show a toast.
        EMClient.getInstance().login(currentUsername, currentPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // load all local conversations
                        EMClient.getInstance().chatManager().loadAllConversations();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.toastShort(getActivity(), "登录失败:" + message);
                    }
                });
            }
        });
    }


}
