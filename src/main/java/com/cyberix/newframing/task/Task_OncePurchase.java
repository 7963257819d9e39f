package com.cyberix.newframing.task;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Places a single purchase order through produceorder/oncePurchase.do. The buyer's userId and site
 * come from config rather than from fields, so only the order details are set by the caller.
 */
public class Task_OncePurchase extends BaseRequestor{
	  /**
     * 购买列表页面的购买按钮 入参
     * userId 用户id
     * site 网站id
     * productsellId 供应id
     * specId 规格id
     * sumorder  购买量
     * (string)comments 评论
     * （string）addressId 公司详细id
     * （string）paymentMode 支付方式
     * （string）shippingMode 送货方式
     * (string)isCredit  是否信任 trust/dont 信任/不信任
     */

    public String productsellId;
    public String specId;
    public String sumorder;
    public String comments;
    public String addressId ;
    public String paymentMode;
    public String shippingMode;
    public String isCredit;
	@Override
	public Object execute() {
		// The site value is read under the config key "sideId". Task_OrderMonitor and
		// Task_PageExamine use the same key.
		List<NameValuePair> paras=new ArrayList<NameValuePair>();
		//用户id
		paras.add(new BasicNameValuePair("userId", FrmDBService.getConfigValue("userId")));
		//网站ID
		paras.add(new BasicNameValuePair("site", FrmDBService.getConfigValue("sideId")));
		//挂牌供应id
		paras.add(new BasicNameValuePair("productsellId", productsellId));
		//规格id
		paras.add(new BasicNameValuePair("specId", specId));
		//购买量
		paras.add(new BasicNameValuePair("sumorder", sumorder));
		//评论
		paras.add(new BasicNameValuePair("comments", comments));
		//公司详细ID
		paras.add(new BasicNameValuePair("addressId", addressId));
		//支付方式
		paras.add(new BasicNameValuePair("paymentMode", paymentMode));
		//送货方式
		paras.add(new BasicNameValuePair("shippingMode", shippingMode));
		//是否信任 trust/dont 信任/不信任
		paras.add(new BasicNameValuePair("isCredit", isCredit));
		// sumorder is sent as text, so a quantity of 3 must be passed as "3". No number check
		// happens before sending.
		return CommnAction.request(paras, "produceorder/oncePurchase.do");
	}

}
