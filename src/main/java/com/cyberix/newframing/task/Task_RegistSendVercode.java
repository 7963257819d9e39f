/*
 * Request task whose execute sends phone and then userName as name-value pairs to
 * CommnAction.request under regist/sendVercode.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 向手机号发送验证码（注册、短信登录）。短信登录时另带用户名，注册时 userName 不设，按空值发送。
 */
public class Task_RegistSendVercode extends BaseRequestor {

    public String phone;
    public String userName;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // This class does no format check on phone; the value goes out exactly as set.
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("userName", userName));
        return CommnAction.request(params, "regist/sendVercode.do");
    }

}
