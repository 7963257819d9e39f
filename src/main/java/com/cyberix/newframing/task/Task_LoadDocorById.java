/*
 * Request task whose execute sends id as its only pair to CommnAction.requestPet under
 * user/loadDocorById.do, returning that call's result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 按医生 id 加载医生详情。路径拼写与 user/loadDocorList.do 一致。
 */
public class Task_LoadDocorById extends BaseRequestor {

    public String id;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        // Goes through requestPet, not request, the same entry point Task_LoadInquiry uses.
        return CommnAction.requestPet(params, "user/loadDocorById.do");
    }

}
