package com.pellatra.frame.core.app;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the framework. It keeps the application so the framework's static helpers
 * (database, resources, storage) can reach a Context without one being passed in.
 */
public class EpointBaseApplication extends Application {

	private static EpointBaseApplication instance;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static EpointBaseApplication getInstance() {
		return instance;
	}

	/**
	 * The application context. It is set once the Application is attached, so it is null only
	 * before the process has an Application.
	 */
	public static Context getContext() {
		return instance;
	}
}
