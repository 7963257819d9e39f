/*
 * Requests current weather for a city and district name from live/getCurrWeatherInfoByAreaName.do
 * through CommnAction.requestWeather. It is the only task here that uses that method instead of
 * request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_GetCurrWeatherInfoByAreaName extends BaseRequestor {

    public String cityAreaName;

    public String districtAreaName;

    @Override
    public Object execute() {
        List<NameValuePair> nvs = new ArrayList<NameValuePair>();
        nvs.add(new BasicNameValuePair("cityAreaName", cityAreaName));
        nvs.add(new BasicNameValuePair("districtAreaName", districtAreaName));
        // Both names are sent as given, with no encoding or emptiness check at this level.
        return CommnAction.requestWeather(nvs,
                "live/getCurrWeatherInfoByAreaName.do");
    }

}
