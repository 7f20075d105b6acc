/*
 * Entry points that return Glide's request manager for a context or activity, cast to
 * AppGlideRequests so callers get the app builder and option types.
 */
package com.talretix.perotshop.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideUtils {
	@NonNull
	public static AppGlideRequests with(@NonNull Context context) {
		return (AppGlideRequests) Glide.with(context);
	}

	@NonNull
	public static AppGlideRequests with(@NonNull FragmentActivity activity) {
		return (AppGlideRequests) Glide.with(activity);
	}
}
