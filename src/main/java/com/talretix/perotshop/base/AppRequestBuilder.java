/*
 * Typed request builder that returns itself from load, apply and clone so call chains stay typed
 * as AppRequestBuilder. dontAnimate and setPlaceholderResId replace requestOptions with an
 * AppRequestOptions carrying the change, converting plain options first when needed.
 * AppGlideRequests.as(Class) is where instances come from.
 */
package com.talretix.perotshop.base;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppRequestBuilder<TranscodeType>
	extends RequestBuilder<TranscodeType> implements Cloneable {

	/**
	 * Package-private: AppGlideRequests creates it through its as(Class) override.
	 */
	AppRequestBuilder(
		Glide glide,
		RequestManager requestManager,
		Class<TranscodeType> transcodeClass,
		Context context
	) {
		super(glide, requestManager, transcodeClass, context);
	}

	@CheckResult
	@NonNull
	public AppRequestBuilder<TranscodeType> dontAnimate() {
		// Either branch leaves an AppRequestOptions in requestOptions. Otherwise a new one is built from it
		// before the change.
		if (getMutableOptions() instanceof AppRequestOptions) {
			requestOptions =
				((AppRequestOptions) getMutableOptions()).dontAnimateOptions();
		} else {
			requestOptions =
				new AppRequestOptions().apply(requestOptions).dontAnimateOptions();
		}
		return this;
	}

	@CheckResult
	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		// The cast holds because the copy made by the base clone keeps this object's runtime
		// class.
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@CheckResult
	@NonNull
	public AppRequestBuilder<TranscodeType> setPlaceholderResId(
		@DrawableRes int resourceId
	) {
		// Same two-branch pattern as dontAnimate: change the app options directly, or copy plain
		// options into a new AppRequestOptions before setting the placeholder drawable resource.
		if (getMutableOptions() instanceof AppRequestOptions) {
			requestOptions =
				((AppRequestOptions) getMutableOptions()).placeholder(resourceId);
		} else {
			requestOptions =
				new AppRequestOptions().apply(requestOptions).placeholder(resourceId);
		}
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<TranscodeType> apply(
		@NonNull com.bumptech.glide.request.RequestOptions requestOptions
	) {
		// The base apply merges the options into this builder, so returning this keeps the
		// subclass type for chaining.
		super.apply(requestOptions);
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
		super.load(model);
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
		super.load(model);
		return this;
	}
}
