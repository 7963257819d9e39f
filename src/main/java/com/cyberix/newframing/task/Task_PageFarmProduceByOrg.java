/*
 * Pages through results from farmproduce/pageFarmProduceByOrg.do for one orgId chosen by the
 * caller. It uses the same paging pair as Task_PageFarmProduce, but replaces the type, user and xj
 * filters with an organization id.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 生鲜资讯留言 机构名字展示列表
（string）orgId  机构ID
 pagesize（参数）每页多少条
 pageno（参数）第几页
 */
public class Task_PageFarmProduceByOrg extends BaseRequestor {
    //每页条数
    public String pagesize;
    //页码
    public String pageno;
    //机构ID
    public String orgId;
    @Override
    public Object execute() {
        List<NameValuePair> paras = new ArrayList<NameValuePair>();
        paras.add(new BasicNameValuePair("orgId", orgId));
        paras.add(new BasicNameValuePair("pagesize", pagesize));
        paras.add(new BasicNameValuePair("pageno", pageno));
        // The response is returned as the Object that CommnAction.request produced.
        return CommnAction.request(paras, "farmproduce/pageFarmProduceByOrg.do");
    }

}
