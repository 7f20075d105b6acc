/*
 * Glide module hook whose option step only defers to Glide's default builder settings.
 */
package com.talretix.perotshop.base;

import android.content.Context;

public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
	@Override
	public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
		super.applyOptions(context, builder);
	}
}
