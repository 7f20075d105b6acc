/*
 * Receives the ApiResponse for a request made through WebCache.load.
 */
package com.talretix.perotshop.net.http;

public interface ResultCallback {
	void onResult(ApiResponse response);
}
