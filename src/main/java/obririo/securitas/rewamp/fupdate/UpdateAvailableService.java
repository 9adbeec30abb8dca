/*
 * Runs a version check in the background. IntentService calls onHandleIntent on its worker thread,
 * and when a network is available the fixed version-check URL is passed to the user manager's
 * checkUpdate with this service as context. With no network nothing happens, and any exception is
 * printed and swallowed.
 */
package obririo.securitas.rewamp.fupdate;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.util.Util;

public class UpdateAvailableService extends IntentService {

    private static final String TAG = "UpdateAvailableService";

    public UpdateAvailableService() {
        super("UpdateAvailableService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Log.e(TAG, "onHandleIntent UpdateAvailableService");
            Util util = new Util(UpdateAvailableService.this);
            if(util.isNetworkAvailable()){

                String SERVICE_URL = "http://bpm.vendor.example/BPMMOBILE.svc/VersionCheck?Eid=66&AppType=AndroidNormal";
                AppManager.getAppManager().getUserManager().checkUpdate(SERVICE_URL, UpdateAvailableService.this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
