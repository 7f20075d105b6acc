/*
 * Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge), which no registry
 * serves. Written from the app's callers: carries an answer across the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
