/*
 * Builds a weather query URL for localCity and posts it with NetUtil.doPost instead of
 * CommnAction. The parameter list is empty because the whole query sits in the URL.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.net.NetUtil;
import com.pellatra.frame.core.task.BaseRequestor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Task_GetBaiduWeather extends BaseRequestor {

    public String localCity;

    @Override
    public Object execute() {
        String city;
        try {
            // Encoding keeps spaces and non-ASCII city names valid in the query string; for
            // example, a space becomes +.
            city = URLEncoder.encode(localCity, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String url = "http://api.map.baidu.com/telematics/v3/weather?location="
                + city + "&output=xml&ak=YOUR_BAIDU_AK";
        return NetUtil
                .doPost(url, new ArrayList<>());
    }

}
