/*
 * Request task whose execute sends code and then nobj as name-value pairs to CommnAction.request
 * under regist/getRegistArea.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册时选择地区：code 下的子区域。nobj 由调用方传入，原样发送。
 */
public class Task_GetRegistArea extends BaseRequestor {

    /**
     * Both fields are read when execute runs, not when the task is built; set them first.
     */
    public String code;
    public String nobj;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("nobj", nobj));
        return CommnAction.request(params, "regist/getRegistArea.do");
    }

}
