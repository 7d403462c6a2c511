// Stand-in for the JPush SDK (cn.jpush.android), written for this app: no push server. The alias
// and tags are kept in memory (getAlias, getTags) and each call answers success (code 0).
// Events reach the app's JPushMessageReceiver as broadcasts of ACTION_RECEIVE_MESSAGE whose
// EXTRA_EVENT tells what happened; opening a notification is simulated by sending
// new Intent(ACTION_RECEIVE_MESSAGE).setPackage(packageName).putExtra(EXTRA_EVENT, EVENT_NOTIFICATION_OPENED).
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";

    private static String alias;
    private static Set<String> tags;

    /** A null tags argument leaves the tags as they were. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            // The callback answers at once, on the caller's thread; the real SDK answers later,
            // after its server replies.
            callback.gotResult(0, alias, tags);
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
