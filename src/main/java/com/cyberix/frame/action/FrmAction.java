/*
 * Builds the Universal Image Loader display options shared by image views, with one placeholder
 * resource.
 */
package com.cyberix.frame.action;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 平台 action
 * 
 */
public class FrmAction {

	/**
	 * 获取图片加载器配置对象
	 * 
	 * @param resId
	 * @return
	 */
	public static DisplayImageOptions getImageLoaderOptions(int resId) {
		// RGB_565 stores 2 bytes per pixel and no alpha. The same resId covers both an empty URI
		// and a failed load, and images are cached in memory only.
		DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(resId).showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(false)
				.build();
		return options;
	}

}
