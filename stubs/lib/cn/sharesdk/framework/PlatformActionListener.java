/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework), which no registry
 * serves. Written from the app's callers: hears how a share ended.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable error);

	void onCancel(Platform platform, int action);
}
