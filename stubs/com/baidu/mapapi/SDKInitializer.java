/* Stand-in for the Baidu map SDK's SDKInitializer: no map engine to start here, it only notes
 * that the app initialised the SDK (FrmApplication calls initialize once the user has agreed). */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
