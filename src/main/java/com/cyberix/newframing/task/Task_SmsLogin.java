/*
 * Request task whose execute sends userName, phone and vercode, in that order, as name-value pairs
 * to CommnAction.request under ry/smsLogin.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 短信验证码登录。返回的 data 与 Task_Login 相同。
 */
public class Task_SmsLogin extends BaseRequestor {

    public String userName;
    public String phone;
    /**
     * The code as typed, kept as text, so leading zeros are sent unchanged.
     */
    public String vercode;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("vercode", vercode));
        return CommnAction.request(params, "ry/smsLogin.do");
    }

}
