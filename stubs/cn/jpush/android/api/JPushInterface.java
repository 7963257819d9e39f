/* Stand-in for the JPush SDK's JPushInterface: no push service is reachable here. It keeps in
 * memory what the app sets (the tags) and answers the callback with code 0; init, the smart-push
 * switch and the onResume/onPause statistics calls are noted and do nothing else. */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean inited;
    private static boolean smartPushEnable = true;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void init(Context context) {
        inited = true;
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnable = enable;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Replaces the tags of this device. */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.tags = tags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        if (callback != null) {
            callback.gotResult(0, alias, JPushInterface.tags);
        }
    }
}
