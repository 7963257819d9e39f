/*
 * Request task whose execute sends userName and then pwd as name-value pairs to
 * CommnAction.request under ry/login.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用户名密码登录。返回的 data 由 FarmLoginAction.setUserInfo 读取。
 */
public class Task_Login extends BaseRequestor {

    public String userName;
    /**
     * Sent exactly as set, with no trimming or other change in this class.
     */
    public String pwd;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("pwd", pwd));
        return CommnAction.request(params, "ry/login.do");
    }

}
