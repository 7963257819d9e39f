/*
 * Sums and deletes the app's internal and external cache directories. The external one is used
 * only when storage is mounted, the size is summed recursively then formatted, and clearing
 * empties each directory while keeping the directory itself.
 */
package com.cyberix.framing.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理（内部缓存目录和外部缓存目录）
 */
public class DataCleanManager
{
	/**
	 * 缓存总大小，格式化为 B/KB/MB/GB
	 */
	public static String getTotalCacheSize(Context context)
	{
		long cacheSize = getFolderSize(context.getCacheDir());
		// External cache is included only when storage is mounted; a null directory counts as
		// zero.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(cacheSize);
	}

	/**
	 * 清空内部缓存目录和外部缓存目录
	 */
	public static void clearAllCache(Context context)
	{
		deleteDir(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			deleteDir(context.getExternalCacheDir());
		}
	}

	/**
	 * 删除目录下的所有内容，目录本身保留
	 */
	private static boolean deleteDir(File dir)
	{
		if (dir == null || !dir.exists())
			return true;
		if (dir.isDirectory())
		{
			String[] children = dir.list();
			if (children != null)
			{
				for (String child : children)
				{
					File f = new File(dir, child);
					if (f.isDirectory())
					{
						// Empties the subdirectory first, since a directory must be empty before
						// delete succeeds.
						deleteDir(f);
						f.delete();
					} else
					{
						f.delete();
					}
				}
			}
			// Returns true even if some deletes failed; the top directory is kept.
			return true;
		}
		// A plain file passed in is deleted itself.
		return dir.delete();
	}

	/**
	 * 文件或目录的总字节数
	 */
	private static long getFolderSize(File file)
	{
		long size = 0;
		if (file == null || !file.exists())
			return 0;
		if (file.isFile())
			return file.length();
		File[] fileList = file.listFiles();
		// listFiles returns null when the directory cannot be read, counted as zero.
		if (fileList == null)
			return 0;
		for (File f : fileList)
		{
			if (f.isDirectory())
				size += getFolderSize(f);
			else
				size += f.length();
		}
		return size;
	}

	/**
	 * 格式化大小，保留两位小数，例如 1536 字节为 "1.50KB"
	 */
	private static String getFormatSize(double size)
	{
		double kiloByte = size / 1024;
		if (kiloByte < 1)
		{
			// Under 1024 bytes the exact count is shown, e.g. 500 gives "500B".
			return (long) size + "B";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1)
		{
			// Double.toString then BigDecimal rounds the printed decimal, not the binary value;
			// 5,242,880 bytes gives "5.00MB".
			return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1)
		{
			return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
					+ "MB";
		}
		return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
