package com.pellatra.frame.core.db.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellatra.frame.core.db.FrmDBOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings, session values and search history in the framework's database.
 * Config and security values are one store (Frame_Config): a value written with
 * setSecurityValue is read back by getConfigValue and the other way round. A missing key reads
 * as "", never null.
 */
public class FrmDBService {

	public static String getConfigValue(String key) {
		SQLiteDatabase db = FrmDBOpenHelper.getInstance().getReadableDatabase();
		Cursor cursor = db.rawQuery("select ConfigValue from Frame_Config where ConfigKey = ?",
				new String[] { key });
		String value = "";
		try {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				value = cursor.getString(0);
			}
		} finally {
			cursor.close();
		}
		return value;
	}

	/**
	 * A null value is stored as "".
	 */
	public static void setConfigValue(String key, String value) {
		SQLiteDatabase db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("ConfigKey", key);
		values.put("ConfigValue", value == null ? "" : value);
		db.insertWithOnConflict("Frame_Config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static String getSecurityValue(String key) {
		return getConfigValue(key);
	}

	public static void setSecurityValue(String key, String value) {
		setConfigValue(key, value);
	}

	/**
	 * The user's keywords, newest first.
	 */
	public static List<String> getSearchRecordByUserGuid(String userGuid) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = FrmDBOpenHelper.getInstance().getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select KeyWord from Frame_SearchRecord where UserGuid = ? order by Id desc",
				new String[] { userGuid == null ? "" : userGuid });
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * A keyword searched again moves to the top instead of being listed twice. Blank keywords
	 * are not kept.
	 */
	public static void insertSearchRecord(String keyWord, String userGuid) {
		if (keyWord == null || keyWord.trim().length() == 0) {
			return;
		}
		String user = userGuid == null ? "" : userGuid;
		SQLiteDatabase db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		db.delete("Frame_SearchRecord", "UserGuid = ? and KeyWord = ?", new String[] { user, keyWord });
		ContentValues values = new ContentValues();
		values.put("UserGuid", user);
		values.put("KeyWord", keyWord);
		values.put("AddTime", System.currentTimeMillis());
		db.insert("Frame_SearchRecord", null, values);
	}

	public static void deleteAllSearchByUserGuid(String userGuid) {
		SQLiteDatabase db = FrmDBOpenHelper.getInstance().getWritableDatabase();
		db.delete("Frame_SearchRecord", "UserGuid = ?", new String[] { userGuid == null ? "" : userGuid });
	}
}
