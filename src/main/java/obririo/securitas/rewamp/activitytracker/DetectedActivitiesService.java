package obririo.securitas.rewamp.activitytracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Activity-detection service that MkLocationUtil looks for by class name. Nothing in the app starts
 * it; when started it just stays running until stopped.
 */
public class DetectedActivitiesService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
