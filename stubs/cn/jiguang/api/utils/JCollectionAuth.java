/* Stand-in for the JiGuang SDK's JCollectionAuth: keeps whether the user allowed the push SDK to
 * collect data. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }
}
