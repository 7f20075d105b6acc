/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge), which no registry serves.
 * Written from the app's callers: a handler the page calls by name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
	/** Called with the page's data; the answer goes back to the page through function. */
	void handler(String data, CallBackFunction function);
}
