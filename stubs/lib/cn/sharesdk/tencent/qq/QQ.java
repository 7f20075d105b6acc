/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ),
 * which no registry serves.
 * Holds only the platform's NAME, which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
