package obririo.securitas.rewamp.fupdate;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import obririo.securitas.apmsecgps.BuildConfig;

/**
 * Receives the version check reply (extra updateValue, JSON of UpdateModel) and, when the server's
 * VersionNumber is newer than this app's version name, tells the user. IsMandatory "1" makes the
 * message blocking: it has no button and cannot be cancelled.
 */
public class BrUpdateAvailable extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            UpdateModel model = new Gson().fromJson(intent.getStringExtra("updateValue"), UpdateModel.class);
            if (!isNewer(model.getVersionNumber(), BuildConfig.VERSION_NAME)) {
                return;
            }
            boolean mandatory = "1".equals(model.getIsMandatory());
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Update available");
            builder.setCancelable(!mandatory);
            builder.setMessage("Version " + model.getVersionNumber() + " of the app is available. "
                    + (mandatory ? "You must update the app to continue." : "Please update the app."));
            if (!mandatory) {
                builder.setPositiveButton("OK", null);
            }
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares dot-separated numbers part by part: "1.0.10" is newer than "1.0.2".
     */
    static boolean isNewer(String server, String current) {
        String[] s = server.trim().split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(s.length, c.length); i++) {
            int a = i < s.length ? Integer.parseInt(s[i]) : 0;
            int b = i < c.length ? Integer.parseInt(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
