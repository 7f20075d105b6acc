/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), which no registry serves.
 * Gives the platform named by one of the platform classes' NAME.
 */
package cn.sharesdk.framework;

public class ShareSDK {
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
