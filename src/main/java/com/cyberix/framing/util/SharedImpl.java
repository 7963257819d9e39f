/*
 * Wraps one process-wide SharedPreferences file, "permission_state", in a singleton. with(Context)
 * must run before writeLong or readLong. The first context passed fixes the preferences for every
 * later call.
 */
package com.cyberix.framing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PermissionManager 记录权限被拒绝时间用的 SharedPreferences 读写
 */
public class SharedImpl
{
	private static final String NAME = "permission_state";
	private static final SharedImpl shared = new SharedImpl();
	private SharedPreferences sp;

	public static SharedImpl getShared()
	{
		return shared;
	}

	public SharedImpl with(Context context)
	{
		if (sp == null)
			sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return this;
	}

	public void writeLong(String key, long value)
	{
		// apply() updates memory at once and writes to disk later.
		sp.edit().putLong(key, value).apply();
	}

	public long readLong(String key, long defValue)
	{
		return sp.getLong(key, defValue);
	}
}
