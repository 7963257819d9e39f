/*
 * Request task whose execute sends signUrl and then userId as name-value pairs to
 * CommnAction.request under ry/saveSign.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 保存用户的签名图片地址。
 */
public class Task_SaveSign extends BaseRequestor {

    /**
     * Only the address is sent; the picture itself is not part of this request.
     */
    public String signUrl;
    public String userId;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("signUrl", signUrl));
        params.add(new BasicNameValuePair("userId", userId));
        return CommnAction.request(params, "ry/saveSign.do");
    }

}
