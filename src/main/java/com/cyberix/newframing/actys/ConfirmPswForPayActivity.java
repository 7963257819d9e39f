/*
 * Verifies the user's payment password and, on success, forwards to the next screen. onCreate
 * reads "flag" and "title" and starts fetching a salt; once six digits are entered, the password
 * is hashed with that salt and sent. The salt can arrive before or after input is finished, and
 * getsalt and confirmPaypwd together run the check once both are present. On success it opens
 * PswForPayActivity when title is "psw", otherwise ChooseBankListActivity, passing flag along; on
 * failure it clears the entered digits.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;

import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.OnPasswordInputFinish;
import com.cyberix.framing.component.comm.PasswordView;
import com.cyberix.framing.util.MD5;
import com.cyberix.newframing.task.Task_ConfirmPaypwd;
import com.cyberix.newframing.task.Task_GetSalt;

/**
 * 修改或者添加密码或者账户需要先验证密码
 */
public class ConfirmPswForPayActivity extends FrameBaseActivity {

    /**
     * Sent as the task's type and forwarded unchanged to the next screen.
     */
    private String flag;
    private String title;//来自修改密码(psw)或者添加账户
    PasswordView pswView;
    /**
     * Holds the salt from the server; null until getsalt succeeds.
     */
    private String hxPsw;
    private String strPsw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.confirm_pswforpay_activity);
        getNbBar().setNBTitle("验证支付密码");
        flag=getIntent().getStringExtra("flag");
        title=getIntent().getStringExtra("title");
        initUI();
        getsalt();
    }

    private void initUI() {
        pswView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                strPsw = pswView.getStrPassword();
                // Only a full six-character entry triggers verification.
                if(strPsw.length()==6){
                    confirmPaypwd();
                }
            }
        });
    }
    private void getsalt() {
        Task_GetSalt task=new Task_GetSalt();
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object,ConfirmPswForPayActivity.this.getActivity())){
                    JsonObject jObj=new JsonParser().parse(object.toString()).getAsJsonObject();
                    String salt=jObj.get("data").getAsJsonObject().get("msg").getAsString();
                    // pending is computed before hxPsw is assigned. It is true only when no salt
                    // was held yet and six digits are already waiting, which means confirmPaypwd
                    // returned early, so verification resumes here.
                    boolean pending = hxPsw == null && strPsw != null && strPsw.length() == 6;
                    hxPsw=salt;
                    if (pending) {
                        confirmPaypwd();
                    }
                }
            }
        };
        task.start();
    }

    private void confirmPaypwd(){
        //    md5(md5(pwd) + “{“+salt+”}”);
        if (hxPsw == null) {
            getsalt();
            return;
        }
        // The hash is md5(md5(password) + "{" + salt + "}"). For a salt s, the outer md5 is taken
        // over the password's md5 digest followed by "{s}".
        StringBuffer bufferPw=new StringBuffer(MD5.getMd5(strPsw));
        bufferPw.append("{");
        bufferPw.append(hxPsw);
        bufferPw.append("}");
        Task_ConfirmPaypwd task=new Task_ConfirmPaypwd();
        task.type=flag;
        task.pwd =MD5.getMd5(bufferPw.toString());
        task.refreshHandler=new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object object) {
                if (CommnAction.CheckReturn(object,ConfirmPswForPayActivity.this.getActivity())){
                    if ("psw".equals(title)){
                        Intent intent = new Intent(getActivity(), PswForPayActivity.class);
                        intent.putExtra("flag", flag);
                        intent.putExtra("title", "psw");
                        startActivity(intent);
                    }else {
                        Intent intent=new Intent(getActivity(), ChooseBankListActivity.class);
                        intent.putExtra("flag",flag);
                        startActivity(intent);
                    }
                    ConfirmPswForPayActivity.this.finish();
                }else{
                    // A rejected password empties the view, so a new six-digit entry can retry
                    // with the same salt.
                    pswView.clearPassword();
                }
            }
        };
        task.start();
    }
}
