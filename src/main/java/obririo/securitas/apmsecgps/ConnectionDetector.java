/*
 * Reports whether a network is connected by asking the platform connectivity service again on each
 * call, using the Context kept from construction.
 */
package obririo.securitas.apmsecgps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// When no network is active the service gives null, and the method then returns false.
		return info != null && info.isConnected();
	}
}
