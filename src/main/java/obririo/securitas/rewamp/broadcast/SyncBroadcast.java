/*
 * Receives the sync broadcast and, when the action matches, starts the sync service with that same
 * action so the service can tell why it was started.
 */
package obririo.securitas.rewamp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import obririo.securitas.rewamp.BpmService.SyncService;

public class SyncBroadcast extends BroadcastReceiver {

    private static final String TAG = SyncBroadcast.class.getSimpleName();

    public static final String ACTION_PROCESS_UPDATES = "mynd.mbp.rewamp.broadcast.SyncBroadcast.action.PROCESS_SYNC";


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();
            // Comparing from the constant keeps a null action safe; any other action is ignored.
            if (ACTION_PROCESS_UPDATES.equals(action)) {
                Intent intent1 = new Intent(context, SyncService.class);
                intent1.setAction(ACTION_PROCESS_UPDATES);
                // From Android O a service started from here must be a foreground service, which
                // must call startForeground soon after.
                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O){
                    context.startForegroundService(intent1);
                }else {
                    context.startService(intent1);
                }
            }
        }
    }
}
