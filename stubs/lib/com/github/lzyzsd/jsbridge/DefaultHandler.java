/*
 * Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge), which no registry serves.
 * Takes the page's calls that name no registered handler and answers each with an empty string,
 * so the page's callback still runs.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
	@Override
	public void handler(String data, CallBackFunction function) {
		if (function != null) {
			// The library's DefaultHandler answers with fixed non-empty text, not an empty string.
			function.onCallBack("");
		}
	}
}
