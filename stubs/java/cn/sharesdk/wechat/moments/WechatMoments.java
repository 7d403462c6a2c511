// Stand-in for ShareSDK (cn.sharesdk), written for this app: the platform's name, for
// ShareSDK.getPlatform and Platform.getName.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
