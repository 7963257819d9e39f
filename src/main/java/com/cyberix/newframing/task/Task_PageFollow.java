/*
 * Request task for one page of a user's followers: execute sends userId, pageno and pagesize, in
 * that order, to CommnAction.request under circle/pageFollow.do and returns its result unchanged.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 分页查询 userId 的粉丝（关注了该用户的人）。
 */
public class Task_PageFollow extends BaseRequestor {

    public String userId;
    /**
     * Page number and size are text passed through as is; this class does no paging arithmetic, so
     * the caller decides where numbering starts.
     */
    public String pageno;
    public String pagesize;

    @Override
    public Object execute() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("pageno", pageno));
        params.add(new BasicNameValuePair("pagesize", pagesize));
        return CommnAction.request(params, "circle/pageFollow.do");
    }

}
