// Stand-in for ShareSDK (cn.sharesdk), written for this app: one Platform per name, kept for
// the run.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        // Any name gets a platform here; the SDK gives null for unregistered names.
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** The stand-in shows no authorisation page, so it needs no activity. */
    public static void setActivity(Activity activity) {
    }
}
