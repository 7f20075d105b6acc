package com.talretix.perotshop.base;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.b.b.q;
import com.bumptech.glide.b.n;
import com.bumptech.glide.j;

/**
 * Each override casts the superclass result back, so chained calls stay typed as
 * AppRequestOptions. The cast throws ClassCastException if the superclass returns another type.
 */
public final class AppRequestOptions extends com.bumptech.glide.f.e_2
	implements Cloneable {
	@NonNull
	@Override
	public final AppRequestOptions C() {
		// The superclass result is ignored and this instance is always returned.
		super.C();
		return (AppRequestOptions) this;
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions D() {
		return (AppRequestOptions) super.D();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions E() {
		return (AppRequestOptions) super.E();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions F() {
		return (AppRequestOptions) super.F();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions b(boolean flag) {
		return (AppRequestOptions) super.b(flag);
	}

	@CheckResult
	@NonNull
	public final AppRequestOptions dontAnimateOptions() {
		// Not an override. It is the named entry point AppRequestBuilder.dontAnimate calls.
		return (AppRequestOptions) super.b();
	}

	@CheckResult
	@Override
	public final AppRequestOptions clone() {
		// The copy must also be an AppRequestOptions, or the cast fails.
		return (AppRequestOptions) super.clone();
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(
		@FloatRange(from = 0, to = 1) float sizeMultiplier
	) {
		// The 0–1 range is only a lint annotation; no runtime check is added here.
		return (AppRequestOptions) super.a(sizeMultiplier);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(@NonNull q strategy) {
		return (AppRequestOptions) super.a(strategy);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(@NonNull j priority) {
		return (AppRequestOptions) super.a(priority);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(@DrawableRes int resourceId) {
		// Takes a drawable resource id; AppRequestBuilder.setPlaceholderResId uses it.
		return (AppRequestOptions) super.a(resourceId);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(boolean flag) {
		return (AppRequestOptions) super.a(flag);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(int overrideWidth, int overrideHeight) {
		return (AppRequestOptions) super.a(overrideWidth, overrideHeight);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(
		@NonNull com.bumptech.glide.b.h signature
	) {
		return (AppRequestOptions) super.a(signature);
	}

	@CheckResult
	@NonNull
	@Override
	public final <T> AppRequestOptions a(
		@NonNull com.bumptech.glide.b.j<T> option, @NonNull T value
	) {
		return (AppRequestOptions) super.a(option, value);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(@NonNull Class<?> resourceClass) {
		return (AppRequestOptions) super.a(resourceClass);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(
		@NonNull com.bumptech.glide.b.d.a.j downsampleStrategy
	) {
		return (AppRequestOptions) super.a(downsampleStrategy);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(@NonNull n<Bitmap> transformation) {
		return (AppRequestOptions) super.a(transformation);
	}

	@CheckResult
	@NonNull
	@Override
	public final AppRequestOptions a(
		@NonNull com.bumptech.glide.f.e_2 requestOptions
	) {
		// Accepts any options instance, but the result is still cast to this class.
		return (AppRequestOptions) super.a(requestOptions);
	}

	@NonNull
	@Override
	public final AppRequestOptions a() {
		return (AppRequestOptions) super.a();
	}
}
