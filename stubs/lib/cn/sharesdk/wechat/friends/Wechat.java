/*
 * Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat),
 * which no registry serves.
 * Holds only the platform's NAME, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
