package com.talretix.perotshop.base;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.m;
import com.bumptech.glide.p;

/**
 * Builder whose chained calls keep returning AppRequestBuilder.
 */
public class AppRequestBuilder<TranscodeType>
	extends m<TranscodeType> implements Cloneable {

	/**
	 * Package-private: AppGlideRequests creates it through its a(Class) override.
	 */
	AppRequestBuilder(
		Glide glide,
		p requestManager,
		Class<TranscodeType> transcodeClass,
		Context context
	) {
		super(glide, requestManager, transcodeClass, context);
	}

	@CheckResult
	@NonNull
	public AppRequestBuilder<TranscodeType> dontAnimate() {
		// Either branch leaves an AppRequestOptions in h_3. Otherwise a new one is built from h_3
		// before the change.
		if (a() instanceof AppRequestOptions) {
			h_3 =
				((AppRequestOptions) a()).dontAnimateOptions();
		} else {
			h_3 =
				new AppRequestOptions().a(h_3).dontAnimateOptions();
		}
		return this;
	}

	@CheckResult
	@Override
	public AppRequestBuilder<TranscodeType> clone() {
		return (AppRequestBuilder<TranscodeType>) super.clone();
	}

	@CheckResult
	@NonNull
	public AppRequestBuilder<TranscodeType> setPlaceholderResId(
		@DrawableRes int resourceId
	) {
		// Same pattern as dontAnimate, applying the resource id instead.
		if (a() instanceof AppRequestOptions) {
			h_3 =
				((AppRequestOptions) a()).a(resourceId);
		} else {
			h_3 =
				new AppRequestOptions().a(h_3).a(resourceId);
		}
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<TranscodeType> a(
		@NonNull com.bumptech.glide.f.e_2 requestOptions
	) {
		// Returns this rather than the superclass result to keep the subtype.
		super.a(requestOptions);
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<TranscodeType> a(@Nullable Object model) {
		super.a(model);
		return this;
	}

	@CheckResult
	@NonNull
	@Override
	public AppRequestBuilder<TranscodeType> a(@Nullable String model) {
		super.a(model);
		return this;
	}
}
