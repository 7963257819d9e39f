/*
 * Routes a server JSON reply to one of four caller-supplied callbacks, or to a default on-screen
 * message when that callback is null. A null reply counts as a network error. Otherwise
 * ReturnInfo.Code "0" is a server error showing its Description, and "1" moves on to
 * BusinessInfo.Code, where "1" means success and "0" means a business error carrying its
 * Description. The constructor stores everything, and dealFlow does the work in a single pass.
 */
package com.cyberix.frame.action;

import com.pellatra.frame.core.app.BaseActivity;
import com.pellatra.frame.core.controls.EpointToast;
import com.google.gson.JsonObject;
import com.cyberix.frame.action.theme.ThemeConfig;

/**
 * 任务请求处理流程器
 */
public class FrmTaskDealFlow {

	BaseActivity context;
	JsonObject jsonObj;
	BusinessOperation businessOperation;
	NetErrorOperation netErrorOperation;
	ServerErrorOperation serverErrorOperation;
	BusinessErrorOperation businessErrorOperation;

	public FrmTaskDealFlow(BaseActivity context, JsonObject jsonObj, BusinessOperation businessOperation,
			BusinessErrorOperation businessErrorOperation, NetErrorOperation netErrorOperation,
			ServerErrorOperation serverErrorOperation) {
		this.context = context;
		this.jsonObj = jsonObj;
		this.businessOperation = businessOperation;
		this.businessErrorOperation = businessErrorOperation;
		this.netErrorOperation = netErrorOperation;
		this.serverErrorOperation = serverErrorOperation;

	}

	public void dealFlow() {
		if (jsonObj == null) {
			if (netErrorOperation == null) {
				context.showStatus(ThemeConfig.getNetStatusIcon(), ThemeConfig.getNetStatusInfo());
			} else {
				netErrorOperation.deal();
			}
			return;
		}
		// A non-null reply must contain a ReturnInfo object with a string Code, or this chain
		// throws.
		JsonObject ReturnInfo = jsonObj.get("ReturnInfo").getAsJsonObject();
		String Code = ReturnInfo.get("Code").getAsString();

		if (Code.equals("0")) {
			if (serverErrorOperation == null) {
				String message = ReturnInfo.get("Description").getAsString();
				context.showStatus(ThemeConfig.getServerStatusIcon(), message);
			} else {
				serverErrorOperation.deal();
			}
			return;
		}
		// Any Code other than "0" or "1" falls through, and nothing is shown or called.
		if (Code.equals("1")) {
			// getAsJsonObject on a JsonObject returns that same object, so the second call changes
			// nothing.
			JsonObject BusinessInfo = jsonObj.getAsJsonObject("BusinessInfo").getAsJsonObject();
			String businessCode = BusinessInfo.get("Code").getAsString();
			// With a null businessOperation, success is silent. A business code other than "1" or
			// "0" also does nothing.
			if (businessCode.equals("1")) {
				if (businessOperation != null) {
					businessOperation.deal();
				}
			}
			if (businessCode.equals("0")) {
				// The business error's Description is read only on this path, so success replies
				// need not carry it.
				String message = BusinessInfo.get("Description").getAsString();
				if (businessErrorOperation == null) {
					toast(message);
				} else {
					businessErrorOperation.deal(message);
				}
				return;
			}
		}

	}

	public void toast(String message) {
		EpointToast.showShort(context, message);
	}

	public interface BusinessOperation {
		void deal();
	}

	public interface BusinessErrorOperation {
		void deal(String message);
	}

	public interface NetErrorOperation {
		void deal();
	}

	public interface ServerErrorOperation {
		void deal();
	}

}
