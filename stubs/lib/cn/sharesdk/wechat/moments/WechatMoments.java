/*
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments.WechatMoments),
 * which no registry serves.
 * Holds only the platform's NAME, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
