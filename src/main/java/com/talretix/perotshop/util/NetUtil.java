/*
 * Reports the current connection type as a small integer for callers that choose what to do by
 * network.
 */
package com.talretix.perotshop.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	/**
	 * -1 without a connection, 0 on mobile data, 1 on Wi-Fi or any other network.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If the service is missing, that is treated the same as no connection.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Only mobile data is singled out; Ethernet, VPN and any other type fall through to 1.
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return 0;
		}
		return 1;
	}
}
