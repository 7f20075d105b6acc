/*
 * Options type whose overrides each call the matching Glide RequestOptions method and cast the
 * result back, so chained option calls keep the AppRequestOptions type that AppGlideRequests and
 * AppRequestBuilder test for. The casts rely on the base methods returning this object or a clone
 * of it, and a clone keeps the runtime class. Every method is final, and dontAnimateOptions
 * exposes the base dontAnimate under another name.
 */
package com.talretix.perotshop.base;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Priority;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions
	implements Cloneable {
	@NonNull
	@Override
	public final AppRequestOptions lock() {
		// After lock the base class treats these options as immutable, so later changes need a
		// clone or autoClone.
		super.lock();
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions optionalCenterCrop() {
		return (AppRequestOptions) super.optionalCenterCrop();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions optionalCenterInside() {
		return (AppRequestOptions) super.optionalCenterInside();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions optionalFitCenter() {
		return (AppRequestOptions) super.optionalFitCenter();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions useAnimationPool(boolean flag) {
		return (AppRequestOptions) super.useAnimationPool(flag);
	}

	@CheckResult
	@NonNull
	public final AppRequestOptions dontAnimateOptions() {
		return (AppRequestOptions) super.dontAnimate();
	}

	@CheckResult
	@Override
	public final AppRequestOptions clone() {
		// Returns a separate copy whose later changes do not touch this instance.
		return (AppRequestOptions) super.clone();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions sizeMultiplier(
		@FloatRange(from = 0, to = 1) float sizeMultiplier
	) {
		// Per the annotation the multiplier is a fraction from 0 to 1, such as 0.5 to load the
		// image at half its target size.
		return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (AppRequestOptions) super.diskCacheStrategy(strategy);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions priority(@NonNull Priority priority) {
		return (AppRequestOptions) super.priority(priority);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions placeholder(@DrawableRes int resourceId) {
		return (AppRequestOptions) super.placeholder(resourceId);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions skipMemoryCache(boolean flag) {
		return (AppRequestOptions) super.skipMemoryCache(flag);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions override(int overrideWidth, int overrideHeight) {
		// Width and height in pixels replace the size otherwise taken from the target.
		return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions signature(
		@NonNull com.bumptech.glide.load.Key signature
	) {
		// The key becomes part of the cache key, so changing it makes earlier cached results miss.
		return (AppRequestOptions) super.signature(signature);
	}

	@CheckResult
	@NonNull
	@Override
	public final <T> AppRequestOptions set(
		@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value
	) {
		return (AppRequestOptions) super.set(option, value);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions decode(@NonNull Class<?> resourceClass) {
		return (AppRequestOptions) super.decode(resourceClass);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions downsample(
		@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy
	) {
		return (AppRequestOptions) super.downsample(downsampleStrategy);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
		return (AppRequestOptions) super.transform(transformation);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions apply(
		@NonNull com.bumptech.glide.request.RequestOptions requestOptions
	) {
		// Merges the given options into this one; AppGlideRequests and AppRequestBuilder call it
		// on a new instance to convert plain RequestOptions.
		return (AppRequestOptions) super.apply(requestOptions);
	}

	@NonNull
	@Override
	public final AppRequestOptions autoClone() {
		// Lets changes made after lock go to a copy instead of failing on the locked instance.
		return (AppRequestOptions) super.autoClone();
	}
}
