/*
 * Fetches gathering data for one order from produceorder/getGathering.do and returns the result of
 * CommnAction.request. It sends only the caller-set orderId and adds no stored user id, so the
 * order id alone selects the data.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetGathering extends BaseRequestor {

    public String orderId;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("orderId", orderId));

        return CommnAction.request(nvs, "produceorder/getGathering.do");
    }


}
