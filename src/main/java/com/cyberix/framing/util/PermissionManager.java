/*
 * Tracks the grant state of four runtime permissions in a static map and asks the system only for
 * those it may ask again. Each setter stores the state in the map and writes a timestamp through
 * SharedImpl: 0 when granted, the current time otherwise. The request methods read these
 * timestamps back for each permission the map marks denied. They include it if nothing was
 * recorded or if its recorded denial is older than restrict. Setters use the shared context, which
 * any request method fills from the activity when it is null.
 */
package com.cyberix.framing.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 权限管理工具，记录各权限的授权状态，并对未授权的权限进行请求
 */
public class PermissionManager
{
	// 相机权限
	public static String CAMERA = Manifest.permission.CAMERA;
	// 录音权限
	public static String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
	// 写存储卡权限
	public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * 获取位置信息的权限
	 */
	public static String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

	/**
	 * 初始化权限容器 -1 为没有权限 0 为有权限
	 */
	public static HashMap<String, Integer> maps = new HashMap<String, Integer>();

	/**
	 * Every tracked permission starts as denied until a setter records otherwise, so the has
	 * methods return false in a fresh process.
	 */
	static
	{
		maps.put(CAMERA, PackageManager.PERMISSION_DENIED);
		maps.put(RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
		maps.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
		maps.put(ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);

	}

	/**
	 * 持有上下文context
	 */
	public static Context context;

	/**
	 * 需要请求的权限类别列表
	 */
	private static List<String> list = new ArrayList<String>(16);

	/**
	 * This order sets the order of names passed in the whole-list request.
	 */
	static
	{
		list.add(CAMERA);
		list.add(RECORD_AUDIO);
		list.add(WRITE_EXTERNAL_STORAGE);
		list.add(ACCESS_FINE_LOCATION);
	}

	/**
	 * 权限拒绝后多少时间可以再次申请
	 */
	public static long restrict = 1000 * 60 * 60 * 24 * 2;

	/**
	 * 是否拥有相机权限
	 */
	public static boolean hasCAMERA()
	{
		// Reads only the in-memory map, so it reflects setter calls made in this process, not
		// stored timestamps.
		return maps.get(CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 是否拥有录音权限
	 */
	public static boolean hasRECORD_AUDIO()
	{
		return maps.get(RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasWRITE_EXTERNAL_STORAGE()
	{
		return maps.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasACCESS_FINE_LOCATION()
	{
		return maps.get(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 存储相机权限关闭状态
	 * 
	 * @param state
	 *            0有权限 -1 无权限
	 */
	public static void setCAMERA(int state)
	{
		maps.put(CAMERA, state);
		long time = 0;
		// A granted state stores 0, which the request methods never treat as expired. After a
		// restart the map says denied again, but the stored 0 keeps this permission out of
		// requests.
		if (state == PackageManager.PERMISSION_GRANTED)
			time = 0;
		else
			time = System.currentTimeMillis();
		SharedImpl.getShared().with(context).writeLong(CAMERA, time);
	}

	/**
	 * 存储录音权限关闭状态
	 * 
	 * @param state
	 */
	public static void setRECORD_AUDIO(int state)
	{
		maps.put(RECORD_AUDIO, state);
		long time = 0;
		if (state == PackageManager.PERMISSION_GRANTED)
			time = 0;
		else
			time = System.currentTimeMillis();
		SharedImpl.getShared().with(context).writeLong(RECORD_AUDIO, time);
	}

	/**
	 * 存储写权限关闭状态
	 * 
	 * @param state
	 */
	public static void setWRITE_EXTERNAL_STORAGE(int state)
	{
		maps.put(WRITE_EXTERNAL_STORAGE, state);
		long time = 0;
		if (state == PackageManager.PERMISSION_GRANTED)
			time = 0;
		else
			time = System.currentTimeMillis();
		SharedImpl.getShared().with(context).writeLong(WRITE_EXTERNAL_STORAGE, time);
	}

	/**
	 * 存储获取当前位置权限关闭状态
	 * 
	 * @param state
	 */
	public static void setACCESS_FINE_LOCATION(int state)
	{
		maps.put(ACCESS_FINE_LOCATION, state);
		long time = 0;
		if (state == PackageManager.PERMISSION_GRANTED)
			time = 0;
		else
			time = System.currentTimeMillis();
		SharedImpl.getShared().with(context).writeLong(ACCESS_FINE_LOCATION, time);
	}

	/**
	 * 存储指定权限的状态
	 * 
	 * @param permission
	 *            指定的权限名
	 * @param state
	 *            授权结果，0有权限，其他 无权限
	 */
	public static void setPermission(String permission, int state)
	{
		// Names other than the four tracked ones are ignored. A null permission throws here.
		if (permission.equals(PermissionManager.CAMERA))
			PermissionManager.setCAMERA(state);
		else if (permission.equals(PermissionManager.RECORD_AUDIO))
			PermissionManager.setRECORD_AUDIO(state);
		else if (permission.equals(PermissionManager.WRITE_EXTERNAL_STORAGE))
			PermissionManager.setWRITE_EXTERNAL_STORAGE(state);
		else if (permission.equals(PermissionManager.ACCESS_FINE_LOCATION))
			PermissionManager.setACCESS_FINE_LOCATION(state);

	}
	/**
	 * 整体请求现在列表所有权限 方法 申请权限，如果权限未被授予或者过期的权限进行请求
	 * 
	 * @param code
	 *            额外针对申请权限的标签code
	 */
	public static void requestPermission(Activity activity, int code)
	{
		// The application context is kept rather than the activity, so the static field does not
		// hold the activity.
		if (context == null)
			context = activity.getApplicationContext();
		List<String> lt = new ArrayList<String>();
		SharedImpl sp = SharedImpl.getShared().with(context);
		for (int i = 0; i < list.size(); i++)
		{
			String per = list.get(i);
			if (maps.get(per) == PackageManager.PERMISSION_DENIED)
			{
				// -1 means no result was ever recorded. Otherwise the denial must be older than
				// restrict. For example, one stored 3 days ago is asked again, but one from 1 day
				// ago is not.
				long tme = sp.readLong(per, -1);
				if (tme == -1)
					lt.add(per);
				else if (tme > 0 && System.currentTimeMillis() - tme > restrict)
					lt.add(per);
			}
		}
		// The system is asked only when at least one permission qualifies. Results arrive through
		// the activity's permission callback with this code.
		if (lt.size() > 0)
		{
			activity.requestPermissions(lt.toArray(new String[0]), code);
		}

	}

	/**
	 * 根据提供的指定权限名 进行权限请求
	 * 
	 * @param activity
	 *            context
	 * @param permission
	 *            指定权限名
	 * @param code
	 *            额外针对申请权限的标签code
	 */
	public static void requestPermission(Activity activity, String permission, int code)
	{
		if (context == null)
			context = activity.getApplicationContext();
		SharedImpl sp = SharedImpl.getShared().with(context);

		List<String> lt = new ArrayList<String>();
		// Same rule as the whole-list request, applied to a single name.
		if (maps.get(permission) == PackageManager.PERMISSION_DENIED)
		{
			long tme = sp.readLong(permission, -1);
			if (tme == -1)
				lt.add(permission);
			else if (tme > 0 && System.currentTimeMillis() - tme > restrict)
				lt.add(permission);
		}
		if (lt.size() > 0)
		{
			activity.requestPermissions(lt.toArray(new String[0]), code);
		}

	}
	
	/**
	 * 根据提供的指定权限 进行权限请求
	 * 
	 * @param activity
	 *            context
	 * @param permission
	 *            指定权限
	 * @param code
	 *            额外针对申请权限的标签code
	 */
	public static void requestPermission(Activity activity, String[] permission, int code)
	{
		if (context == null)
			context = activity.getApplicationContext();
		SharedImpl sp = SharedImpl.getShared().with(context);

		List<String> lt = new ArrayList<String>();
		// Each given name is checked with the same rule. A name repeated in the array is added
		// each time it qualifies.
		for(String per:permission){
			if (maps.get(per) == PackageManager.PERMISSION_DENIED)
			{
				long tme = sp.readLong(per, -1);
				if (tme == -1)
					lt.add(per);
				else if (tme > 0 && System.currentTimeMillis() - tme > restrict)
					lt.add(per);
			}
		}
		if (lt.size() > 0)
		{
			activity.requestPermissions(lt.toArray(new String[0]), code);
		}

	}

}
