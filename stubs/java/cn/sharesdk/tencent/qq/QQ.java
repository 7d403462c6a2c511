// Stand-in for ShareSDK (cn.sharesdk), written for this app: the platform's name, for
// ShareSDK.getPlatform and Platform.getName.
package cn.sharesdk.tencent.qq;

/**
 * Only NAME here; in ShareSDK this class is itself a Platform subclass.
 */
public class QQ {
    public static final String NAME = "QQ";
}
