/*
 * Request task whose execute sends userName and then phone as name-value pairs to
 * CommnAction.request under ry/getCode.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码时向用户名绑定的手机号发送验证码，之后由 Task_ResetPwd 重置。
 */
public class Task_getCode extends BaseRequestor {

    public String userName;
    /**
     * Sent as set; this class does not check that it belongs to userName.
     */
    public String phone;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("phone", phone));
        return CommnAction.request(params, "ry/getCode.do");
    }

}
