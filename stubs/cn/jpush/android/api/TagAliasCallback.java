/* Stand-in for JPush (not served by a registry): only the members this app calls. */
package cn.jpush.android.api;

import java.util.Set;

/** Result of an alias/tag request: code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
