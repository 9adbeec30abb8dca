/*
 * Receives broadcasts, with ACTION_PROCESS_SYNC as the public action string senders can use, and
 * logs each delivery at error level under TAG.
 */
package obririo.securitas.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BcrToStartGPSSync 	extends BroadcastReceiver {
	public static final String ACTION_PROCESS_SYNC = "obririo.securitas.apmsecgps.BcrToStartGPSSync.ACTION_PROCESS_SYNC";
	private static final String TAG="BcrToStartGPSSync";
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e(TAG,"onReceive!--> ");
		if(intent!=null){
			intent.getAction();
		}

	}

}
