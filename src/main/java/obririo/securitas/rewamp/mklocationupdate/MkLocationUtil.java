/*
 * Checks whether one of two fixed service classes appears in the system's list of running
 * services, by comparing each entry's component class name with the fully qualified name of
 * MkLocationService or DetectedActivitiesService.
 */
package obririo.securitas.rewamp.mklocationupdate;

import android.app.ActivityManager;
import android.content.Context;

import obririo.securitas.rewamp.activitytracker.DetectedActivitiesService;

public class MkLocationUtil {

    // Return true if the service is running
    public static boolean isMyServiceActive(Class<MkLocationService> serviceClass, Context ctx) {
        // Stays false unless some running entry matches; the loop keeps scanning after a match,
        // which gives the same answer as returning early.
        boolean serviceRunning = false;

        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many entries are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            if (MkLocationService.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }

    // Return true if the activity detection service is running
   public static boolean isDetectedActivitiesServiceRunning(Class<DetectedActivitiesService> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DetectedActivitiesService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
