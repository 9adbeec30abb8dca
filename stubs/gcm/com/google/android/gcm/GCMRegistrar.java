// Stand-in for Google Cloud Messaging's GCMRegistrar (replaces com.google.android.gcm): registers on the device itself, no push service is reached.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
	static final String INTENT_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** Every device can use the stand-in. */
	public static void checkDevice(Context context) {
	}

	/** Throws IllegalStateException when the manifest declares no receiver for the registration intent. */
	public static void checkManifest(Context context) {
		String packageName = context.getPackageName();
		Intent intent = new Intent(INTENT_REGISTRATION).addCategory(packageName).setPackage(packageName);
		if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
			throw new IllegalStateException("No receiver for " + INTENT_REGISTRATION + " in " + packageName);
		}
	}

	/** The id GCMBaseIntentService kept, or "" before the first registration. */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	/** Makes a new registration id and hands it to the app's GCMIntentService through GCMBroadcastReceiver. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(INTENT_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		new GCMBroadcastReceiver().onReceive(context, intent);
	}

	/** Nothing records an app-server registration, so it is never registered there. */
	public static boolean isRegisteredOnServer(Context context) {
		return false;
	}

	/** The stand-in holds nothing to release. */
	public static void onDestroy(Context context) {
	}
}
