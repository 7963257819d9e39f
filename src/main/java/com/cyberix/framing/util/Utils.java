/*
 * Static, stateless helpers: dp-to-px conversion, screen and system-bar sizes, list scroll
 * position, and writing a bitmap to the cache folder.
 */
package com.cyberix.framing.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 屏幕尺寸、导航栏、状态栏等辅助方法
 */
public class Utils
{
	/**
	 * dp 转 px（四舍五入）
	 */
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 屏幕宽度（px）
	 */
	public static int getScreenWidth(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 状态栏高度（px），取不到时为 0
	 */
	public static int getStatusHeight(Context context)
	{
		Resources res = context.getResources();
		// Looks up the system dimension by name; an id of zero means the platform defines none,
		// and 0 is returned.
		int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			return res.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * 设备是否有虚拟导航栏
	 */
	public static boolean checkDeviceHasNavigationBar(Context context)
	{
		Resources res = context.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		// When the platform flag exists, its value wins and the key checks below are skipped.
		if (id > 0)
		{
			return res.getBoolean(id);
		}
		// 没有这个配置时：既没有菜单键也没有返回键的设备才有虚拟导航栏
		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		return !hasMenuKey && !hasBackKey;
	}

	/**
	 * 虚拟导航栏当前是否显示：屏幕实际高度大于可用高度
	 */
	public static boolean isNavigationBarShowing(Context context)
	{
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			return false;
		Display display = windowManager.getDefaultDisplay();
		Point realSize = new Point();
		Point size = new Point();
		display.getRealSize(realSize);
		display.getSize(size);
		// The usable size leaves out a visible bar, which takes either height (bottom) or width
		// (side), so checking both axes covers both layouts.
		return realSize.y > size.y || realSize.x > size.x;
	}

	/**
	 * 虚拟导航栏高度（px）：屏幕实际高度减去可用高度
	 */
	public static int getVirtualBarHeigh(Context context)
	{
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			return 0;
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics realMetrics = new DisplayMetrics();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(realMetrics);
		display.getMetrics(metrics);
		// Only heights are compared, so a bar that narrows the screen instead gives 0.
		return realMetrics.heightPixels - metrics.heightPixels;
	}

	/**
	 * RecyclerView 是否已滑到底部
	 */
	public static boolean isSlideToBottom(RecyclerView recyclerView)
	{
		if (recyclerView == null)
			return false;
		// True once the visible extent plus the scrolled offset covers the whole range; a list
		// whose content fits without scrolling counts as at the bottom too.
		return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
				.computeVerticalScrollRange();
	}

	/**
	 * 把图片存到缓存目录，返回文件的 Uri；保存失败返回 null
	 */
	public static Uri bitmap2uri(Context context, Bitmap bitmap)
	{
		// The file name is the current time in milliseconds, inside the app's cache folder.
		File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return Uri.fromFile(file);
		} catch (IOException e)
		{
			e.printStackTrace();
			return null;
		} finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
				}
			}
		}
	}
}
