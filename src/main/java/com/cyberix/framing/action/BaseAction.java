package com.cyberix.framing.action;

import com.pellatra.frame.core.log.LogUtil;

public class BaseAction {
	
	/**
	 * Joins logtype and msg with no separator and writes them to storage on a new thread per call.
	 * The lock covers only starting that thread.
	 */
	public static synchronized void writeLogThread(final String logtype,final String msg){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				LogUtil.Log2Storage(logtype+msg);
			}
		}).start();
	}
}
