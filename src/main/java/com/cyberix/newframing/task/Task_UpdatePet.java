/*
 * Posts a pet's details to pet/updatePet.do through CommnAction.requestPet rather than
 * CommnAction.request and returns its JSON string. All eight values come from caller-set fields.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.action.CommnAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Task_UpdatePet extends BaseRequestor {
	
	public String petId;
	
	public String type_id;
	
	public String birthday;
	
	public String sex;
	
	public String sterilisation;
	
	public String img;
	
	public String weight;
	
	public String name;

	
	@Override
	public Object execute() {
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// Every field is always added, even when unset, and none is read from the stored config,
		// so petId and the rest must be filled before execute.
		data.add(new BasicNameValuePair("petId", petId));
		data.add(new BasicNameValuePair("type_id", type_id));
		data.add(new BasicNameValuePair("birthday", birthday));
		data.add(new BasicNameValuePair("sex", sex));
		data.add(new BasicNameValuePair("sterilisation", sterilisation));
		data.add(new BasicNameValuePair("img", img));
		data.add(new BasicNameValuePair("weight", weight));
		data.add(new BasicNameValuePair("name", name));
		String json = CommnAction.requestPet(data, "pet/updatePet.do");
		return json;
	}

}
