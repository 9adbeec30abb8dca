/*
 * A foreground service that records the device's location. onCreate checks the location
 * permission, posts the ongoing notification, creates the session, database and log helpers, and
 * then registers this service as the listener for each location provider the device has. Every fix
 * then reaches onLocationChanged, which saves the position to the session, inserts one GpsRecord
 * row and writes one log line. lastLocation carries the previous fix between calls. onDestroy
 * unregisters the listener so the providers stop calling back.
 */
package obririo.securitas.rewamp.mklocationupdate;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import obririo.securitas.apmsecgps.LogUtil;
import obririo.securitas.image.Utils;

/**
 * Location tracking service started by MainMenu. Runs in the foreground, takes fixes from the GPS
 * and network providers every 30 s, keeps the last one as "lat:lng" in the session and stores each
 * fix in GpsRecord (shown by the GPS list, pushed by ServiceGPSPush).
 */
public class MkLocationService extends Service implements LocationListener {
    private static final String TAG = MkLocationService.class.getSimpleName();
    /**
     * Channel id used both to create the channel and to build the notification on API 26 and
     * later.
     */
    private static final String CHANNEL_ID = "LocationTracking";

    private LocationManager locationManager;
    private SessionManager session;
    private DatabaseClass sqlite;
    private LogUtil logUtil;
    /**
     * The previous fix of this service instance, null until the first fix arrives. GPS and network
     * fixes share it, so a distance can be measured between one fix from each provider.
     */
    private Location lastLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the location permission no fix can be taken (and a location foreground service
        // may not start), so the service ends at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The return leaves every field unset. onDestroy's null check on locationManager
            // covers this path.
            stopSelf();
            return;
        }
        Notification.Builder builder;
        // From API 26 a notification must belong to a channel, so the channel is created before
        // the builder that names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID, "Location tracking", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(chan);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("Location tracking")
                .setContentText("Your location is being recorded")
                .setOngoing(true);
        // Shows the notification and keeps the service in the foreground while it runs.
        startForeground(143, builder.build());

        // These helpers are created before updates are requested because onLocationChanged uses
        // all of them.
        session = new SessionManager(getApplicationContext());
        sqlite = new DatabaseClass(getApplicationContext());
        logUtil = new LogUtil();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Providers the device lacks are skipped, since requesting an unknown provider throws
        // IllegalArgumentException. A present but disabled provider is still requested. A minimum
        // distance of 0 makes updates depend only on the 30 000 ms interval.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 30 * 1000, 0, this);
            }
        }
        Log.e(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service, it recreates it and onCreate runs again, so
        // lastLocation restarts at null and the first distance is "0".
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored as "lat:lng", for example 12.9716 and 77.5946 give "12.9716:77.5946".
        session.saveCurrentLocation(location.getLatitude() + ":" + location.getLongitude());
        // distance: metres from the previous fix of this run
        String distance = lastLocation == null ? "0" : String.valueOf(location.distanceTo(lastLocation));
        lastLocation = location;
        // The time comes from the fix itself, not from the clock at insert, formatted in the
        // device's default time zone.
        String cTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));

        ContentValues cv = new ContentValues();
        cv.put("cTime", cTime);
        cv.put("eId", session.getUserDetails().get("EID"));
        cv.put("iemi", session.getImeiNumber());
        cv.put("latitude", String.valueOf(location.getLatitude()));
        cv.put("longitude", String.valueOf(location.getLongitude()));
        cv.put("altitude", String.valueOf(location.getAltitude()));
        // The bearing is truncated to whole degrees, so 271.8 becomes 271.
        cv.put("angle", (int) location.getBearing());
        // IsGPS is 1 only for fixes from the GPS provider. IsGPRS reports whether a network is
        // available now, whatever the provider.
        cv.put("IsGPS", LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 0);
        cv.put("IsGPRS", Utils.isNetworkAvailable(this) ? "1" : "0");
        // Bundle.getInt returns 0 when the "satellites" key is absent, so nosat is 0 for fixes
        // without that extra as well as without extras.
        cv.put("nosat", location.getExtras() == null ? 0 : location.getExtras().getInt("satellites"));
        cv.put("distance", distance);
        cv.put("speed", String.valueOf(location.getSpeed()));
        sqlite.getWritableDatabase().insert("GpsRecord", null, cv);

        String text = cTime + "," + location.getLatitude() + "," + location.getLongitude();
        if (location.hasAccuracy()) {
            // Accuracy is appended in metres after ",A:", for example "...,77.5946,A:12.0".
            logUtil.LogTextGPSInsertWithAccuracy(text + ",A:" + location.getAccuracy(), session.getUserName(), session.getUID());
        } else {
            logUtil.LogTextGPSInsertWithoutAccuracy(text, session.getUserName(), session.getUID());
        }
    }

    /**
     * Status and provider on/off changes are ignored; only onLocationChanged does any work.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // A single call stops both providers, because the same listener was registered for
            // each.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }
}
