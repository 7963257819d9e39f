package com.pellatra.frame.core.res;

import android.content.Context;

import com.pellatra.frame.core.app.EpointBaseApplication;

/**
 * Resource ids looked up by name in the app's resource table. A name that is not there gives 0.
 */
public class ResManager {

	public static int getResourcesIdentifier(String name, String type) {
		Context context = EpointBaseApplication.getContext();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutInt(String name) {
		return getResourcesIdentifier(name, "layout");
	}

	public static int getIdInt(String name) {
		return getResourcesIdentifier(name, "id");
	}

	public static int getDrawableInt(String name) {
		return getResourcesIdentifier(name, "drawable");
	}

	public static int getColorInt(String name) {
		return getResourcesIdentifier(name, "color");
	}
}
