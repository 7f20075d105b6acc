/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform), which no registry serves.
 * A small working replacement written from the app's callers: share() hands the title, text and
 * link to Android as an ACTION_SEND chooser (the user picks the app; the platform's name heads
 * the chooser) and reports onComplete to the listener once the chooser is started, onError when
 * it cannot be. The picture's URL is kept but not sent: a plain-text share carries no remote image.
 */
package cn.sharesdk.framework;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_WEBPAGE = 1;
	private static final int ACTION_SHARE = 1;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		try {
			// No context is handed in, so the share starts from the running application's.
			Context context = (Application) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			String text = params.text == null ? "" : params.text;
			String link = params.url != null ? params.url : params.titleUrl;
			if (link != null && !text.contains(link)) {
				text = text.isEmpty() ? link : text + " " + link;
			}
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, params.title);
			send.putExtra(Intent.EXTRA_TEXT, text);
			Intent chooser = Intent.createChooser(send, name);
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);
		} catch (Exception e) {
			if (listener != null) {
				listener.onError(this, ACTION_SHARE, e);
			}
			return;
		}
		// This stub never calls onCancel, and onComplete here means only that the chooser opened,
		// whereas ShareSDK reports after the platform answers. The shareType value is never read.
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		String imageUrl;
		String titleUrl;
		String text;
		String title;
		String url;
		int shareType;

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

		public void setUrl(String url) {
			this.url = url;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
