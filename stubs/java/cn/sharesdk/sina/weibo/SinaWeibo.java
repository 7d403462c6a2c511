// Stand-in for ShareSDK (cn.sharesdk), written for this app: the platform's name, for
// ShareSDK.getPlatform and Platform.getName.
package cn.sharesdk.sina.weibo;

/**
 * Only NAME here; in ShareSDK this class is itself a Platform subclass.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
