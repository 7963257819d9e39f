/*
 * Sends a GET to FRMUpdateAction's update URL and copies fields read with StringHelp.getXMLAtt
 * into an FRMUpdateModel. Returns null when the request yields null or when no version is found.
 */
package com.cyberix.frame.task;

import com.pellatra.frame.core.String.StringHelp;
import com.pellatra.frame.core.net.HttpUtil;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.frame.action.FRMUpdateAction;
import com.cyberix.frame.model.FRMUpdateModel;

/**
 * 检查当前版本是否可以更新
 * 
 */
public class FRMUpdateRequestor extends BaseRequestor {

	@Override
	public Object execute() {
		String url = FRMUpdateAction.getUpdateUrl();
		String json = HttpUtil.get(url);
		if (json == null) {
			return null;
		}
		FRMUpdateModel model = new FRMUpdateModel();
		model.newversion = StringHelp.getXMLAtt(json, "version");
		model.updatetitle = StringHelp.getXMLAtt(json, "updatetitle");
		// The "must" field fills qz; the data field is left unset.
		model.qz = StringHelp.getXMLAtt(json, "must");
		model.updateurl = StringHelp.getXMLAtt(json, "updateurl");
		model.updateinfo = StringHelp.getXMLAtt(json, "updateinfo");
		// An empty version means the response carries no usable update, so callers get null just
		// as for a failed request.
		if (model.newversion.equals("")){
			return null;
		}else{
			return model;
		}
	}

}
