package obririo.securitas.apmsecgps;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Called back by the GCM library: the registration id and each pushed "message" are broadcast
 * through CommonUtilities.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@Override
	protected void onRegistered(Context context, String registrationId) {
		CommonUtilities.gcmRegister(context, registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		CommonUtilities.displayMessage(context, intent.getStringExtra("message"));
	}
}
