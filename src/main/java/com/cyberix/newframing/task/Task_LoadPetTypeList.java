/*
 * Requests the pet types within one kind. execute sends the caller-set kind field as the single
 * "kind" parameter to CommnAction.requestPet on "pet/loadPetTypeList.do" and returns the result.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_LoadPetTypeList extends BaseRequestor {
	public String kind;

	@Override
	public Object execute() {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		parms.add(new BasicNameValuePair("kind", kind));
		return CommnAction.requestPet(parms,"pet/loadPetTypeList.do");
	}

}
