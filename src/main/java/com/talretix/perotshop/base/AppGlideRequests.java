package com.talretix.perotshop.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c.i;
import com.bumptech.glide.c.o;
import com.bumptech.glide.p;

/**
 * Request manager whose builders are AppRequestBuilder.
 */
public class AppGlideRequests extends p {
	public AppGlideRequests(
		Glide glide,
		i lifecycle,
		o requestManagerTreeNode,
		Context context
	) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<Bitmap> b() {
		// The cast throws ClassCastException if the superclass returns a plain builder.
		return (AppRequestBuilder<Bitmap>) super.b();
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<Drawable> c() {
		return (AppRequestBuilder<Drawable>) super.c();
	}

	@CheckResult
	@NonNull
	@Override
	public <ResourceType> AppRequestBuilder<ResourceType> a(
		@NonNull Class<ResourceType> resourceClass
	) {
		// Passes this as the request manager of the new builder.
		return new AppRequestBuilder<>(d, this, resourceClass, e);
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<Drawable> a(@Nullable String string) {
		return (AppRequestBuilder<Drawable>) super.a(string);
	}

	@Override
	protected void a(
		@NonNull com.bumptech.glide.f.e_2 options
	) {
		// The superclass always receives an AppRequestOptions; other options are first wrapped in
		// a new one.
		if (options instanceof AppRequestOptions) {
			super.a(options);
		} else {
			super.a(new AppRequestOptions().a(options));
		}
	}
}
