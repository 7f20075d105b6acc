/*
 * Plugs the app's own AppGlideModule into Glide. Option setup is handed to that module, manifest
 * module scanning is turned off, no modules are excluded, and request managers come from
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.talretix.perotshop.base.AppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide looks up by this name: configures Glide through the app's AppGlideModule and
 * has its request managers built as AppGlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	private final AppGlideModule appGlideModule = new AppGlideModule();

	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		// Returning false means Glide reads no modules from the manifest, so this module alone
		// configures it.
		return false;
	}

	@NonNull
	@Override
	Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}

	@NonNull
	@Override
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return new GeneratedRequestManagerFactory();
	}
}
