package com.talretix.perotshop.base;

import android.content.Context;

/**
 * Only calls super and adds no configuration of its own.
 */
public class AppGlideModule extends com.bumptech.glide.d.a_2 {
	@Override
	public void a(Context context, com.bumptech.glide.f_2 builder) {
		super.a(context, builder);
	}
}
