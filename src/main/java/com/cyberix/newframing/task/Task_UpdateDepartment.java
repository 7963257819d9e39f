/*
 * Posts a caller-set departmentId and departmentName to amage/updateDepartment.do and returns the
 * JSON string from CommnAction.request.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UpdateDepartment extends BaseRequestor {
	
	public String departmentId;
	
	public String departmentName;

	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// Neither value comes from the stored config; both must be set on the task before execute.
		data.add(new BasicNameValuePair("departmentId", departmentId));
		data.add(new BasicNameValuePair("departmentName", departmentName));
		String json = CommnAction.request(data, "amage/updateDepartment.do");
		return json;
	}

}
