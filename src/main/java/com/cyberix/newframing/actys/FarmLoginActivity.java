/*
 * Runs the password login screen. It prefills the last login id and its head image from stored
 * config, checks the input, and calls Task_Login, whose success stores flags, starts the chat
 * sign-in and closes the screen. Other links open password recovery, registration, an agreement
 * page, and a mobile login whose OK result also closes this screen. When the config value checkUI
 * is "1", onCreate also looks up the site id for the stored city. Network work runs through tasks,
 * and their refreshHandler callbacks do the follow-up.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.action.FarmLoginAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.task.Task_GetSite;
import com.cyberix.newframing.task.Task_Login;

/**
 * 登录
 */
public class FarmLoginActivity extends FrameBaseActivity implements View.OnClickListener {

    EditText etLoginId;
    EditText etPsw;
    Button btnLogin;
    TextView tvForgetPsw;
    TextView tvRegister;
    RoundedImageView ivHeadImageView;
    TextView tvMLogin;
    TextView tvProtect;

    /**
     * The loader singleton and display options are set in InitUI. Both the first prefill and the
     * text watcher reuse them.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_login_activity);
        getNbBar().setNBTitle("登录");
        InitUI();
        // The literal is the receiver of equals, so a missing config value skips GetSite instead
        // of throwing.
        if("1".equals(FrmDBService.getConfigValue("checkUI")))
        {
            GetSite();
        }
    }

    private void InitUI() {
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        btnLogin.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvMLogin.setOnClickListener(this);
        tvProtect.setOnClickListener(this);
        String userName=FrmDBService.getConfigValue("LoginId");
        if(!TextUtils.isEmpty(userName)){
            String fileName=FrmDBService.getConfigValue(userName);
            etLoginId.setText(userName);
            if(TextUtils.isEmpty(fileName)){
                imageLoader.displayImage(
                        "drawable://" + R.drawable.farm_headimg,
                        ivHeadImageView, options);
            }else{
                imageLoader.displayImage(fileName, ivHeadImageView, options);
            }
        }
        // The watcher is added after the prefill's setText, so the prefilled text does not trigger
        // it; the image for that text is set just above instead.
        etLoginId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit with the trimmed text, so the avatar switches once the
                // typed id matches a stored key and falls back to the default otherwise.
                String fileName=FrmDBService.getConfigValue(s.toString().trim());
                if(TextUtils.isEmpty(fileName)){
                    imageLoader.displayImage(
                            "drawable://" + R.drawable.farm_headimg,
                            ivHeadImageView, options);
                }else{
                    imageLoader.displayImage(fileName, ivHeadImageView, options);
                }
            }
        });
    }

    /**
     * 获取地区部Id
     */
    private void GetSite() {
        String city=FrmDBService.getConfigValue("City");
        if(TextUtils.isEmpty(city)){
            // An empty stored City falls back to a fixed default city name.
            city="泰州市";
        }
        Task_GetSite task_getSite=new Task_GetSite();
        task_getSite.siteName=city;
        task_getSite.refreshHandler = new BaseRequestor.RefreshHandler() {

            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object, getActivity())) {
                    JsonParser parser = new JsonParser();
                    // The response is parsed again from its string form. It must carry a data
                    // object with a string siteId, or the JSON accessors throw.
                    JsonObject json = parser.parse(object.toString())
                            .getAsJsonObject();
                    JsonObject data = json.get("data").getAsJsonObject();
                    String siteId=data.get("siteId").getAsString();
                    // The id is written with setSecurityValue under the key "sideId".
                    FrmDBService.setSecurityValue("sideId", siteId);
                }
            }
        };
        task_getSite.start();
    }

    @Override
    public void onClick(View v) {
        if (v == btnLogin) {
            // Both fields are trimmed before the empty check, so input made only of spaces counts
            // as empty and shows the matching toast.
            String name = etLoginId.getText().toString().trim();
            String psw = etPsw.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShort(this, "请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(psw)) {
                ToastUtil.toastShort(this, "请输入密码");
                return;
            }
            CheckLogin(name, psw);
        } else if (v == tvForgetPsw) {
            Intent intent = new Intent(this, ForgetPswActivity.class);
            startActivity(intent);
        } else if (v == tvRegister) {
            Intent intent = new Intent(this, FarmRegisterActivity.class);
            startActivity(intent);
        } else if (v == tvMLogin) {
            Intent intent = new Intent(this, MobileLoginActivity.class);
            // Started for a result with request code 1001, so onActivityResult can close this
            // screen once the mobile login returns RESULT_OK.
            startActivityForResult(intent, 1001);
        }else if (v == tvProtect) {
            Intent intent = new Intent(this, WebUrlWebViewActivity.class);
            intent.putExtra("title","农牧旺");
            intent.putExtra("url","https://farm-app.example/Farming.html");
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the login screen open.
        if(requestCode==1001&&resultCode==RESULT_OK){
            finish();
        }
    }

    /**
     * 登录
     *
     * @param name 用户名
     * @param psw  密码
     */
    public void CheckLogin(final String name, final String psw) {
        showLoading();
        Task_Login task = new Task_Login();
        task.userName = name;
        task.pwd = psw;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                // The loading indicator is hidden first, so it clears whatever the result.
                hideLoading();
                if (CommnAction.CheckReturn(object, getActivity())) {
                    // Success needs both CheckReturn and setUserInfo to return true. Only then are
                    // checkUser and checkUI set to "1", the chat sign-in started and the screen
                    // finished; otherwise the screen stays for another try.
                    if (FarmLoginAction.setUserInfo(object, name, psw)) {
                        FrmDBService.setSecurityValue("checkUser", "1");
                        FrmDBService.setSecurityValue("checkUI", "1");
                        // signIn starts an asynchronous login and returns at once, so finish()
                        // does not wait for it to complete.
                        signIn();
                        finish();
                    }
                }
            }
        };
        task.start();
    }

    /**
     * 环信登录
     */
    public void signIn() {
        // The chat credentials are the stored userId and a password from a string resource. If
        // either is empty, no login is attempted.
        final String number = FrmDBService.getConfigValue("userId");
        final String psw = getString(R.string.hx_psw);
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(psw)) {
            // reset current user name before login
            DemoDBManager.getInstance().closeDB();
            DemoHelper.getInstance().setCurrentUserName(number);
            // onSuccess posts loadAllConversations through runOnUiThread. onProgress does nothing
            // and onError posts an empty runnable, so a failed chat login shows nothing on screen.
            EMClient.getInstance().login(number, psw, new EMCallBack() {

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                }

            });
        }
    }
}
