/*
 * Screen where a user finishes registering. It reads a flag and that flag's values from the
 * starting Intent and requests a verification code for the phone as soon as it opens. On submit it
 * checks the entered code, name and both passwords, then starts one of four registration tasks
 * chosen by the flag. Each task reports back through a RefreshHandler: on success the phone is
 * stored as the LoginId config value and FarmLoginActivity is started, and on failure the submit
 * control is enabled again. A 120 second CountDownTimer, started after each successful code
 * request, shows the wait on the resend button and blocks it until the count finishes.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.task.Task_RegistFarm;
import com.cyberix.newframing.task.Task_RegistGov;
import com.cyberix.newframing.task.Task_RegistPerson;
import com.cyberix.newframing.task.Task_RegistProvider;
import com.cyberix.newframing.task.Task_RegistSendVercode;

public class PerfectionRegisterActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * Filled by PerfectionRegisterActivity$$ViewBinder; nothing in this class assigns them, so
     * they stay null until that binding has run.
     */
    TextView tvPhone;
    EditText etName;
    EditText etYzm;
    Button btnReceiveYzm;
    EditText etPsw;
    EditText etPsw2;
    TextView tvSubmit;

    /**
     * Created in InitUI, so onDestroy depends on onCreate having reached InitUI before it cancels
     * the timer.
     */
    private TimeCount time;
    /**
     * Decides which Intent extras onCreate reads and which register method onClick calls, for the
     * values "1" to "4"; with any other value only phone is read.
     */
    private String flag;
    private String phone;
    /**
     * Each of these is set only for the flag that uses it and stays null otherwise. For example,
     * with flag "2" only userName, farmName, kindId and areacode are read, and registfarm sends
     * them.
     */
    private String departmentId;
    private String orgId;
    private String userName;
    private String farmName;
    private String kindId;
    private String areacode;
    private String orgName;
    private String recordNo;
    private String products;
    private String servicekind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.perfection_register_activity);
        getNbBar().setNBTitle("完善注册信息");
        flag=getIntent().getStringExtra("flag");
        // phone is read for every flag because sendVercode and all four register tasks send it.
        phone =getIntent().getStringExtra("phone");
        if("1".equals(flag)){
            departmentId=getIntent().getStringExtra("departmentId");
            orgId=getIntent().getStringExtra("orgId");
        }else if("2".equals(flag)){
            userName =getIntent().getStringExtra("userName");
            farmName =getIntent().getStringExtra("farmName");
            kindId=getIntent().getStringExtra("kindId");
            areacode= getIntent().getStringExtra("areacode");
        }else if("3".equals(flag)){
            areacode=getIntent().getStringExtra("areacode");
            orgName=getIntent().getStringExtra("orgName");
            recordNo=getIntent().getStringExtra("recordNo");
            products=getIntent().getStringExtra("products");
            servicekind =getIntent().getStringExtra("servicekind");
        }else if("4".equals(flag)){
            areacode=getIntent().getStringExtra("areacode");
        }
        InitUI();
        // The code is requested at once, before any tap; the countdown starts only when this
        // request succeeds.
        sendVercode();
        // Only etPsw gets this 20-character cap; the 6-character minimum is checked separately in
        // onClick.
        limitTextLength(PerfectionRegisterActivity.this, etPsw, 20, "密码不能超过20位");

    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }
    private void InitUI(){
        tvPhone.setText("验证码已发送至手机："+phone);
        // 120000 ms in total with a tick every 1000 ms gives a 120 second wait between code
        // requests.
        time = new TimeCount(120000, 1000);
        btnReceiveYzm.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnReceiveYzm) {
            // Grayed before the request is sent; TimeCount.onFinish is what puts submit_bg back.
            btnReceiveYzm.setBackgroundResource(R.drawable.textview_gray_background);
            sendVercode();
        } else if (view == tvSubmit) {
            // All four inputs are trimmed, so leading and trailing spaces are neither checked nor
            // sent.
            String yzmStr=etYzm.getText().toString().trim();
            String nameStr=etName.getText().toString().trim();
            String pswStr=etPsw.getText().toString().trim();
            String confirmPswStr=etPsw2.getText().toString().trim();
            // The checks run in this order and only the first one that fails is toasted. For
            // example, an empty code with mismatched passwords reports only the missing code.
            if (TextUtils.isEmpty(yzmStr)) {
                ToastUtil.toastShort(this, "请输入验证码");
            } else if (TextUtils.isEmpty(nameStr)) {
                ToastUtil.toastShort(this, "请输入姓名");
            }else if (TextUtils.isEmpty(pswStr)) {
                ToastUtil.toastShort(this, "请输入密码");
            }else if(!checkPswLength(etPsw ,6)){
                ToastUtil.toastShort(this, "密码至少6位");
            }else if (!pswStr.equals(confirmPswStr)) {
                ToastUtil.toastShort(this, "两次输入的密码不一样");
            } else {
                // Disabled before the task starts, so a second tap cannot send a duplicate
                // registration; each callback enables it again only on failure.
                tvSubmit.setEnabled(false);
                tvSubmit.setText("已提交注册");
                tvSubmit.setBackgroundResource(com.epoint.resource.R.color.gray);
                if("1".equals(flag)){
                    registerGov(yzmStr,nameStr,pswStr);
                }else if("2".equals(flag)){
                    registfarm(yzmStr,nameStr,pswStr);
                }else if("3".equals(flag)){
                    registerProvider(yzmStr,nameStr,pswStr);
                }else if("4".equals(flag)){
                    registerPerson(yzmStr,nameStr,pswStr);
                }
            }
        }
    }

    /**
     * Sends phone as both phone and userName, together with the extras read for flag "3".
     */
    private void registerProvider(String code,String name, String pwd) {
        showLoading();
        Task_RegistProvider task=new Task_RegistProvider();
        task.areacode = areacode;
        task.phone = phone;
        task.userName = phone;
        task.orgName = orgName;
        task.products = products;
        task.recordNo = recordNo;
        task.vercode = code;
        task.name = name;
        task.pwd = pwd;
        task.servicekind = servicekind;
        // Receives the task result. hideLoading runs first, then CommnAction.CheckReturn decides
        // between the success and failure branches.
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "注册成功");
                    // The registered phone is saved as LoginId before FarmLoginActivity starts.
                    FrmDBService.setConfigValue("LoginId", phone);
                    Intent goIntent = new Intent(getActivity(), FarmLoginActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if FarmLoginActivity is already in the task,
                    // the activities above it, this one included, are finished and it comes to the
                    // front.
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goIntent);
                }else{
                    // Restores the submit control that onClick disabled, so the user can correct
                    // the input and submit again.
                    tvSubmit.setEnabled(true);
                    tvSubmit.setText("注册");
                    tvSubmit.setBackgroundResource(R.drawable.submit_bg);
                }
            }
        };
        task.start();
    }

    /**
     * Same flow as registerProvider, using phone as userName and only areacode from the Intent.
     */
    private void registerPerson(String code,String name,String pwd) {
        showLoading();
        Task_RegistPerson task=new Task_RegistPerson();
        task.phone = phone;
        task.vercode =code;
        task.name =name;
        task.pwd =pwd;
        task.areacode = areacode;
        task.userName = phone;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "注册成功");
                    FrmDBService.setConfigValue("LoginId", phone);
                    Intent goIntent = new Intent(getActivity(), FarmLoginActivity.class);
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goIntent);
                }else{
                    tvSubmit.setEnabled(true);
                    tvSubmit.setText("注册");
                    tvSubmit.setBackgroundResource(R.drawable.submit_bg);
                }
            }
        };
        task.start();
    }

    /**
     * Unlike the other three, userName here is the value from the Intent, and orgName is filled
     * from farmName.
     */
    private void registfarm(String code,String name,String pwd){
        showLoading();
        Task_RegistFarm task=new Task_RegistFarm();
        task.areacode = areacode;
        task.kindId = kindId;
        task.orgName = farmName;
        task.phone = phone;
        task.vercode =code;
        task.name =name;
        task.pwd =pwd;
        task.userName = userName;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
               hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "注册成功");
                    FrmDBService.setConfigValue("LoginId", phone);
                    Intent goIntent = new Intent(getActivity(), FarmLoginActivity.class);
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goIntent);
                }else{
                    tvSubmit.setEnabled(true);
                    tvSubmit.setText("注册");
                    tvSubmit.setBackgroundResource(R.drawable.submit_bg);
                }
            }
        };
        task.start();
    }

    /*部门与机构注册*/
    private void registerGov(String code, String name, String pwd) {
        // Sends the departmentId and orgId read for flag "1", using phone as userName.
        showLoading();
        Task_RegistGov task=new Task_RegistGov();
        task.phone = phone;
        task.userName = phone;
        task.departmentId = departmentId;
        task.orgId =orgId;
        task.name = name;
        task.vercode = code;
        task.pwd = pwd;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                hideLoading();
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "注册成功");
                    FrmDBService.setConfigValue("LoginId", phone);
                    Intent goIntent = new Intent(getActivity(), FarmLoginActivity.class);
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goIntent);
                }else{
                    tvSubmit.setEnabled(true);
                    tvSubmit.setText("注册");
                    tvSubmit.setBackgroundResource(R.drawable.submit_bg);
                }
            }
        };
        task.start();
    }

    /**
     * Requests a code for phone. Only a successful reply grays the resend button and starts the
     * countdown; a failed reply changes nothing.
     */
    private void sendVercode() {
        Task_RegistSendVercode task = new Task_RegistSendVercode();
        task.phone = phone;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    btnReceiveYzm.setBackgroundResource(R.drawable.textview_gray_background);
                    time.start();
                }
            }
        };
        task.start();
    }

    /**
     * Drives the resend button: each tick blocks clicks and shows the whole seconds left, and
     * finishing makes it clickable again with a new label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            btnReceiveYzm.setText("重新发送");
            btnReceiveYzm.setBackgroundResource(R.drawable.submit_bg);
            btnReceiveYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnReceiveYzm.setClickable(false);
            // Integer division drops the remainder, so 59999 ms left shows as 59.
            btnReceiveYzm.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
