/*
 * Request manager that hands out AppRequestBuilder and AppRequestOptions instead of Glide's base
 * types. The as(Class) override is where builders are made, so the asBitmap, asDrawable and load
 * overrides only narrow their return type by casting what the base class produced.
 * setRequestOptions keeps the stored default options of the app type.
 */
package com.talretix.perotshop.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppGlideRequests extends RequestManager {
	public AppGlideRequests(
		Glide glide,
		Lifecycle lifecycle,
		RequestManagerTreeNode requestManagerTreeNode,
		Context context
	) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<Bitmap> asBitmap() {
		return (AppRequestBuilder<Bitmap>) super.asBitmap();
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<Drawable> asDrawable() {
		return (AppRequestBuilder<Drawable>) super.asDrawable();
	}

	@CheckResult
	@NonNull
	@Override
	public <ResourceType> AppRequestBuilder<ResourceType> as(
		@NonNull Class<ResourceType> resourceClass
	) {
		// Base-class helpers such as asBitmap, asDrawable and load build their builder through
		// this method, which is why their results can be cast to AppRequestBuilder.
		return new AppRequestBuilder<>(glide, this, resourceClass, context);
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<Drawable> load(@Nullable String string) {
		return (AppRequestBuilder<Drawable>) super.load(string);
	}

	@Override
	protected void setRequestOptions(
		@NonNull com.bumptech.glide.request.RequestOptions options
	) {
		// A plain RequestOptions is copied into a fresh AppRequestOptions through apply, so
		// options set through here end up as the app type.
		if (options instanceof AppRequestOptions) {
			super.setRequestOptions(options);
		} else {
			super.setRequestOptions(new AppRequestOptions().apply(options));
		}
	}
}
