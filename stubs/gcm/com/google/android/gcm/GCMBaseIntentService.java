// Stand-in for Google Cloud Messaging's GCMBaseIntentService (replaces com.google.android.gcm): hands registrations and messages to the app's service.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	/** A registration id is kept for GCMRegistrar.getRegistrationId, then given to onRegistered. */
	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (GCMRegistrar.INTENT_REGISTRATION.equals(intent.getAction())) {
			String registrationId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			getSharedPreferences(GCMRegistrar.PREFERENCES, MODE_PRIVATE).edit()
					.putString(GCMRegistrar.PROPERTY_REG_ID, registrationId).commit();
			onRegistered(context, registrationId);
		} else if (GCMRegistrar.INTENT_RECEIVE.equals(intent.getAction())) {
			onMessage(context, intent);
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);
}
