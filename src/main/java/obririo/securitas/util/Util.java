package obririo.securitas.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import obririo.securitas.apmsecgps.BuildConfig;
import obririo.securitas.apmsecgps.ConnectionDetector;

public class Util {

    private Context context;

    public Util(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        return new ConnectionDetector(context).isConnectingToInternet();
    }

    /**
     * Shows the app's version and the Android version in a dialog; the context must be an
     * Activity.
     */
    public void ShowAPKInfo() {
        new AlertDialog.Builder(context)
                .setTitle("APK Info")
                .setMessage("Version: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
                        + "\nAndroid: " + getOsVersion())
                .setPositiveButton("OK", null)
                .show();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Phone time as sent in request URLs, in the same format as the exception records.
     */
    public String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Calendar.getInstance().getTime());
    }
}
