/*
 * Request task whose execute sends id as its only pair to CommnAction.requestPet under
 * ill/loadInquiry.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 按问诊 id 加载一条问诊详情。
 */
public class Task_LoadInquiry extends BaseRequestor {

    /**
     * Read when execute runs; set it before then, as text.
     */
    public String id;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        return CommnAction.requestPet(params, "ill/loadInquiry.do");
    }

}
