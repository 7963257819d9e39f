/* Stand-in for the JPush SDK's TagAliasCallback: the answer of a tag/alias setting (0 = success). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
