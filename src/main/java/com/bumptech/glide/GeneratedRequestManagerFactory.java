/*
 * Supplies Glide's RequestManagerRetriever with request managers, building each one as an
 * AppGlideRequests from the glide, lifecycle, tree node and context it is handed.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.talretix.perotshop.base.AppGlideRequests;

/**
 * Builds Glide's request managers as AppGlideRequests, so GlideUtils can cast Glide.with(..).
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
	@Override
	@NonNull
	public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
			@NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
		// Nothing is cached here: each call returns a new manager.
		return new AppGlideRequests(glide, lifecycle, treeNode, context);
	}
}
