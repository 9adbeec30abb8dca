package obririo.securitas.apmsecgps;

import android.content.Context;
import android.content.Intent;

/**
 * GCM related constants and broadcast helpers.
 */
public final class CommonUtilities {

	/**
	 * Registration endpoint of the GCM server.
	 */
	static final String SERVER_URL = "http://10.0.2.2/gcm_server_php/register.php";

	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "AndroidHive GCM";

	/**
	 * Both helpers broadcast this action. Receivers tell them apart by whether the "data" or the
	 * "gcm" extra is present.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "obririo.securitas.apmsecgps.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "data";
	static final String EXTRA_GCMID = "gcm";
	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/**
	 * Broadcasts the registration ID under EXTRA_GCMID so the UI can pick it up.
	 */
	static void gcmRegister(Context context, String gcm) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_GCMID, gcm);
		context.sendBroadcast(intent);
	}
}
