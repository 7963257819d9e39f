package com.pellatra.frame.core.controls;

/**
 * Called with the index of the newly selected segment.
 */
public interface SegActionCallBack {
	/**
	 * 切换事件
	 * @param index 当前索引
	 */
	public void segAction(int index);
}
