/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), which no registry
 * serves. A small working replacement written from the app's callers: show() shares the title,
 * text and link through the chosen Platform, which hands them to Android's share chooser.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platform;

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * Ignores context and never shows ShareSDK's platform grid, even when no platform was set.
	 */
	public void show(Context context) {
		ShareSDK.getPlatform(platform).share(params);
	}
}
