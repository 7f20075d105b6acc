/*
 * Stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk.sina.weibo.SinaWeibo),
 * which no registry serves.
 * Holds only the platform's NAME, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
