/*
 * Static shortcuts that resolve view-id and layout names to resource ints through ResManager.
 */
package com.pellatra.frame.core.controls;

import com.pellatra.frame.core.res.ResManager;

public class FrmControlsUtil {
	public static int getId(String ID) {
		return ResManager.getIdInt(ID);
	}

	public static int getLayout(String layout) {
		return ResManager.getLayoutInt(layout);
	}
}
