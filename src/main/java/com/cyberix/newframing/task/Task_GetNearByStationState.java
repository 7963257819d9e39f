/*
 * Request task for a nearby station's live readings: execute packs lat, lon and areaCode as
 * name-value pairs and hands them to CommnAction.requestWeather rather than CommnAction.request,
 * returning its result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 附近气象站的实况（温度、降水、风向、风力），按经纬度和区域编码查询。
 */
public class Task_GetNearByStationState extends BaseRequestor {

    /**
     * Read only when execute runs, so set all three first; they are sent as text with no checks or
     * conversion.
     */
    public String lat;
    public String lon;
    public String areaCode;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("lon", lon));
        params.add(new BasicNameValuePair("areaCode", areaCode));
        return CommnAction.requestWeather(params, "live/getNearByStationState.do");
    }

}
