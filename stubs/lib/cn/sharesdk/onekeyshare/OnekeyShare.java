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
	private String imageUrl;
	private String titleUrl;
	private String text;
	private String title;
	private String platform;

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setImageUrl(imageUrl);
		params.setTitleUrl(titleUrl);
		params.setText(text);
		params.setTitle(title);
		ShareSDK.getPlatform(platform).share(params);
	}
}
