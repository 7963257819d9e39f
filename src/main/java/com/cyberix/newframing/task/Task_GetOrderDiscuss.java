/*
 * Fetches discussion entries for one order from produceorder/getorderDiscuss.do, sending only the
 * caller-set orderId and no stored ids, and returns the result of CommnAction.request as is.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetOrderDiscuss extends BaseRequestor {
    public String orderId;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("orderId", orderId));
        return CommnAction.request(nvs, "produceorder/getorderDiscuss.do");
    }
}
