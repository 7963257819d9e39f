package com.cyberix.frame.model;

/**
 * app更新
 * 
 */
public class FRMUpdateModel {
	// 版本号
	public String newversion;
	// 更新标题
	public String updatetitle;
	// 是否强制更新
	public String qz;
	// 更新地址
	public String updateurl;
	// 更新信息
	public String updateinfo;
	/**
	 * Every field holds raw text. FRMUpdateRequestor fills the others but leaves this one unset.
	 */
	public String data;
}
