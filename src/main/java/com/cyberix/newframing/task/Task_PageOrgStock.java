/*
 * Turns caller-set filter strings into one request to org/pageOrgStock.do: area and search text,
 * stock type, a scale range, six multi-choice filters and the paging pair. Every field is sent on
 * each call, in a fixed order, whether it is set or not. Nothing is read from configuration.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_PageOrgStock extends BaseRequestor{
    /**
     * areaCode (string)区域代码
     *  search (string)搜索
     * stockType（string）养殖种植类型
     * minscale(string) 最小值
     * maxscale(string)最大值
     *
     * clean（string）清洁化生产（多选用‘，’隔开）
     * rState（string）粪便处理方式(多选用‘，’隔开)
     * aState（string）隐患物质来源(多选用‘，’隔开)
     * sewage（string）污水无害化处理方式(多选用‘，’隔开)
     * fecesU（string）有机肥综合利用(多选用‘，’隔开)
     * biogasU（string）沼气综合利用(多选用‘，’隔开)
     * pagesize（参数）每页多少条
     * pageno（参数）第几页
     */

    public String areaCode;
    public String search;
    public String stockType;
    /**
     * minscale and maxscale bound a range but are not compared here, so a minimum above the
     * maximum is sent unchanged.
     */
    public String minscale;
    public String maxscale;

    /**
     * Each of the six filters from clean to biogasU is a single comma-separated string; this task
     * neither splits nor validates it.
     */
    public String clean; //堵污染方式分类查询
    public String rState;  //粪便处理方式分类查询
    public String aState;  //隐患物质来源分类查询
    public String sewage;  //排溉方式分类查询
    public String fecesU;  //粪便综合利用
    public String biogasU;  //沼气综合利用

    public String pagesize;//每页条数
    public String pageno;//页码

    @Override
    public Object execute() {
        // There is no conditional step, so the list always holds thirteen pairs, and any unset
        // field becomes a null value.
        List<NameValuePair> paras=new ArrayList<NameValuePair>();
        //地图区域选择区域代码
        paras.add(new BasicNameValuePair("areaCode", areaCode));
        //关注中的搜索框的内容
        paras.add(new BasicNameValuePair("search", search));
        //养殖种植类型
        paras.add(new BasicNameValuePair("stockType", stockType));
        //企业规模开始
        paras.add(new BasicNameValuePair("minscale", minscale));
        //企业规模结束
        paras.add(new BasicNameValuePair("maxscale", maxscale));

        //清洁化生产（多选用‘，’隔开）
        paras.add(new BasicNameValuePair("clean", clean));
        //粪便处理方式(多选用‘，’隔开)
        paras.add(new BasicNameValuePair("rState", rState));
        //隐患物质来源(多选用‘，’隔开)
        paras.add(new BasicNameValuePair("aState", aState));

        //污水无害化处理方式(多选用‘，’隔开)
        paras.add(new BasicNameValuePair("sewage", sewage));
        //有机肥综合利用(多选用‘，’隔开)
        paras.add(new BasicNameValuePair("fecesU", fecesU));
        //沼气综合利用(多选用‘，’隔开)
        paras.add(new BasicNameValuePair("biogasU", biogasU));

        //每页条数
        paras.add(new BasicNameValuePair("pagesize",pagesize));
        //页码
        paras.add(new BasicNameValuePair("pageno",pageno));
        return CommnAction.request(paras, "org/pageOrgStock.do");
    }

}
