/*
 * Collects map search filters set by the caller (type, position, zoom, organization name, kind,
 * scale range and area code) and posts them to area/newlocationorg.do. tapCompany is the only
 * conditional parameter. It is added just when type is the string "2", so for any other type,
 * including null, it is not sent.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//机构信息生鲜资讯查询地图上的按钮搜索
public class Task_Newlocationorg extends BaseRequestor{
	/*请求参数解释： type : 地图查询范围
		longitude : 经度      (可不填)
		latitude : 纬度       (可不填)
		zoom : 放大倍数  地图放大倍数
		orgName:机构名称名称
        kindId（参数）    机构类型  字符集 01：种养结合户，
        标准化以下养殖场（0<年出栏肉猪<500头或500羽<年出栏家禽），02：标准化养殖场（规模证体系）
        （年出栏肉猪500-10000头或500-20000羽），03：规模化养殖场（年出栏肉猪>10000头或年出栏家禽>20000羽），
        07：大型养殖企业，04：种植户（每人土地承包面积<2公顷），05：种植基地（每人土地承包面积>=2公顷），
        08：技术中心，09：规模化种植基地，10：畜牧行业协会，11：加工企业，12：农家乐，13：交易市场，14：
        娱乐活动体验点，15：示范基地，06：养殖合作社（可不填）

         minscale(参数)比例最小值
        maxscale(参数)比例最大值
        tapCompany(参数)将供应企志愿的左下角经纬度和右上角经纬度放一起 用,隔开（可不填，仅 type 为 "2" 时发送）
*/
	public String type;
	public String longitude;
	public String latitude;
	public String zoom;
    public String orgName;
    public String kindId;
    public String minscale;
    public String maxscale;
    public String tapCompany;
	/**
	 * areaCode is added on every call, whatever the type, right after the scale range.
	 */
	public String areaCode;

	@Override
	public Object execute() {
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		paras.add(new BasicNameValuePair("type", type));
		paras.add(new BasicNameValuePair("longitude", longitude));
		paras.add(new BasicNameValuePair("latitude", latitude));
		paras.add(new BasicNameValuePair("zoom", zoom));
		paras.add(new BasicNameValuePair("orgName", orgName));
		paras.add(new BasicNameValuePair("kindId", kindId));
        paras.add(new BasicNameValuePair("minscale", minscale));
        paras.add(new BasicNameValuePair("maxscale", maxscale));
		paras.add(new BasicNameValuePair("areaCode",areaCode));
        // "2".equals(type) is false when type is null, so no null check is needed. For example,
        // type="1" sends nine pairs, while type="2" sends ten, with tapCompany last.
        if("2".equals(type)) {
			paras.add(new BasicNameValuePair("tapCompany", tapCompany));
        }
		return CommnAction.request(paras, "area/newlocationorg.do");
	}

}
