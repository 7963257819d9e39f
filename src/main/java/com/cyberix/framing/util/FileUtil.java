/*
 * Names one fixed file, pic.jpg, in the app's internal files directory; every call returns that
 * path.
 */
package com.cyberix.framing.util;

import android.content.Context;

import java.io.File;

/**
 * 证件拍照的保存文件
 */
public class FileUtil
{
	/**
	 * 拍照保存的文件，相机和识别都读写这一个文件
	 */
	public static File getSaveFile(Context context)
	{
		return new File(context.getFilesDir(), "pic.jpg");
	}
}
