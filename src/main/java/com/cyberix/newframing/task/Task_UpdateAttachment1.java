/*
 * Uploads the caller-set files with NetUtil.postfile to /basis/updateAttachment1.do on the default
 * interface URL. It returns the response string, or null when an IOException is caught and
 * printed.
 */
package com.cyberix.newframing.task;

import com.pellatra.frame.core.net.NetUtil;
import com.pellatra.frame.core.task.BaseRequestor;
import com.cyberix.framing.util.FramBaseInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Task_UpdateAttachment1 extends BaseRequestor {
	public List<File> files;
	
	@Override
	public Object execute() {
		String url = FramBaseInfo.getDefaultInterfaceURL()+"/basis/updateAttachment1.do";
		String json = null;
		try {
			json = NetUtil.postfile(url, files);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return json;
	}

}
