/*
 * Drives WebActivity's progress bar from page loading. It logs each progress value, hides the bar
 * at 100, and otherwise shows the bar and sets it to the current value.
 */
package com.talretix.perotshop.act;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
	final WebActivity activity;

	ProgressChromeClient(WebActivity webActivity)
	{
		activity = webActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		Log.e("zw", "progress:" + newProgress);
		if (newProgress == 100)
			activity.progressBar.setVisibility(View.GONE);
		else
		{
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(newProgress);
		}
	}
}
