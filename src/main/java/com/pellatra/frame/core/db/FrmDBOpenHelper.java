package com.pellatra.frame.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pellatra.frame.core.app.EpointBaseApplication;

/**
 * The framework's database, one per process, opened on the application context.
 * Frame_Config holds key/value settings and the logged-in session, Frame_DownLoad the
 * download queue, Frame_SearchRecord each user's search keywords.
 */
public class FrmDBOpenHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "frame.db";
	public static final int DB_VERSION = 1;

	private static FrmDBOpenHelper instance;
	private Context application;

	private FrmDBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized FrmDBOpenHelper getInstance() {
		Context context = EpointBaseApplication.getContext();
		// one helper per application: a new application (a new process) opens its own database
		if (instance == null || instance.application != context) {
			if (context == null) {
				throw new IllegalStateException("FrmDBOpenHelper needs the application to be created first");
			}
			instance = new FrmDBOpenHelper(context.getApplicationContext() == null ? context
					: context.getApplicationContext());
			instance.application = context;
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists Frame_Config (ConfigKey text primary key, ConfigValue text)");
		db.execSQL("create table if not exists Frame_DownLoad (DownloadId integer primary key, Name text, Url text, "
				+ "LocalPath text, FileDir text, FileSize text, Status integer, Type text, FileType text)");
		db.execSQL("create table if not exists Frame_SearchRecord (Id integer primary key autoincrement, "
				+ "UserGuid text, KeyWord text, AddTime integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
