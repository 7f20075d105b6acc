/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), which no registry
 * serves. A small working replacement written from the app's callers: show() hands the title,
 * text and link to Android as an ACTION_SEND chooser headed by the chosen platform's name. The
 * picture's URL is kept but not sent: a plain-text share carries no remote image.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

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
		String body = text == null ? "" : text;
		if (titleUrl != null) {
			body = body.isEmpty() ? titleUrl : body + " " + titleUrl;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(send, platform));
	}
}
