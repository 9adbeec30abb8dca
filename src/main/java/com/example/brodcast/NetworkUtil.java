/*
 * Reads the active network from the connectivity service and reduces it to a numeric status.
 */
package com.example.brodcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * 1 on Wi-Fi, 2 on another connected network (mobile data), 0 when not connected.
	 */
	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A network that exists but is still connecting also counts as not connected.
		if (activeNetwork == null || !activeNetwork.isConnected()) {
			return 0;
		}
		return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
