package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the statistics map filter to statistics/nctj.do. Every field is a string sent as set. The
 * caller joins multi-value fields such as classify and product with commas before assigning them.
 */
public class Task_NCTJ extends BaseRequestor{
//    统计机构地图筛选按钮
//    入参

	public String areaCode;
	public String minscale;
	public String maxscale;
	public String kind;
	public String pagesize;//每页条数
	public String pageno;//页码
	public String startestablishtime;
	public String endestablishtime;
	public String classify;
	public String product;
	public String orgName;

//    areaCode 区域 areaCode
//    minscale 企业规模 最小值   （可不填）
//    maxscale 企业规模 最大值   （可不填）
//    kind 机构类型 字符集 01：种养结合户，标准化以下养殖场（0<年出栏肉猪<500头或500羽<年出栏家禽），02：标准化养殖场（规模证体系）（年出栏肉猪500-10000头或500-20000羽），03：规模化养殖场（年出栏肉猪>10000头或年出栏家禽>20000羽），07：大型养殖企业，04：种植户（每人土地承包面积<2公顷），05：种植基地（每人土地承包面积>=2公顷），08：技术中心，09：规模化种植基地，10：畜牧行业协会，11：加工企业，12：农家乐，13：交易市场，14：娱乐活动体验点，15：示范基地，06：养殖合作社（可不填）
//    startestablishtime 成立时间 新收日期 （可不填）
//    endestablishtime 成立时间 旧收日期  （可不填）
//    classify: 分类查询  养殖-10,  种植-20  多选用英文“，'’隔开
//    product:产品名称 多个用','隔开
//    orgName：机构名称


	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//区域代码
		paras.add(new BasicNameValuePair("areaCode", areaCode));
		//企业规模开始
		paras.add(new BasicNameValuePair("minscale", minscale));
		//企业规模结束
		paras.add(new BasicNameValuePair("maxscale", maxscale));
		//机构类型
		paras.add(new BasicNameValuePair("kind", kind));
		//每页条数
		paras.add(new BasicNameValuePair("pagesize",pagesize));
		//页码
		paras.add(new BasicNameValuePair("pageno",pageno));
        // The time, classify, product and orgName filters are optional. Numbers also go as text,
        // for example pagesize "10" with pageno "1" for the first ten rows.
        paras.add(new BasicNameValuePair("startestablishtime", startestablishtime));
        paras.add(new BasicNameValuePair("endestablishtime", endestablishtime));
        paras.add(new BasicNameValuePair("classify",classify));
        paras.add(new BasicNameValuePair("product",product));
        paras.add(new BasicNameValuePair("orgName",orgName));
		return CommnAction.request(paras, "statistics/nctj.do");
	}

}
