// Stand-in for Google Cloud Messaging's GCMBroadcastReceiver (replaces com.google.android.gcm): passes GCM intents to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	/** The service is the app's <package>.GCMIntentService, a GCMBaseIntentService. */
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(intent).setClassName(context, context.getPackageName() + ".GCMIntentService"));
	}
}
