/*
 * Fetches the goods of one order from produceorder/getorderGoods.do. The caller sets orderId,
 * which is the sole parameter, and no stored configuration is read.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetOrderGoods extends BaseRequestor {
    public String orderId;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("orderId", orderId));
        return CommnAction.request(nvs, "produceorder/getorderGoods.do");
    }
}
