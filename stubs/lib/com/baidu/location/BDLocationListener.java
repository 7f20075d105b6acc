/*
 * Stand-in for Baidu location's BDLocationListener (com.baidu.location), which no registry serves.
 * Written from the app's callers: hears the fixes a LocationClient delivers.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onConnectHotSpotMessage(String message, int state);
}
