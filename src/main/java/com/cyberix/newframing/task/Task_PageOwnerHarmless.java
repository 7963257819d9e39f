/*
 * Pages through owner/pageOwnerHarmless.do records for one userSfz, using offset and limit instead
 * of the pagesize and pageno pair most tasks here use.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_PageOwnerHarmless extends BaseRequestor{
    //    offset  偏移量
    public String offset;
    //    limit   每页显示长度
    public String limit;
    //    userSfz 用户身份证号码
    public String userSfz;
    @Override
    public Object execute() {
        List<NameValuePair> paras=new ArrayList<NameValuePair>();
        //偏移量
        paras.add(new BasicNameValuePair("offset", offset));
        //页面显示条数
        paras.add(new BasicNameValuePair("limit", limit));
        //用户身份证
        paras.add(new BasicNameValuePair("userSfz", userSfz));
        // This goes through CommnAction.requestBX instead of request, the same call
        // Task_PageOwnerReport makes.
        return CommnAction.requestBX(paras, "owner/pageOwnerHarmless.do");
    }

}
