/*
 * Ends the welcome screen on a click. It first stores "has_welcome" in CacheUtil, then opens
 * LoginActivity and finishes WelcomeActivity, so the flag is saved before the screen changes.
 */
package com.talretix.perotshop.act;

import android.content.Intent;
import android.view.View;

import com.talretix.perotshop.util.CacheUtil;

class WelcomeContinueListener implements View.OnClickListener
{
	final WelcomeActivity activity;

	WelcomeContinueListener(WelcomeActivity welcomeActivity)
	{
		activity = welcomeActivity;
	}

	@Override
	public void onClick(View v)
	{
		CacheUtil.putString("has_welcome", "has");
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
