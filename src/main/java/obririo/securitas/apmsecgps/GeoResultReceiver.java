package obririo.securitas.apmsecgps;

import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives results sent back from a background geocoding task.
 */
public class GeoResultReceiver extends ResultReceiver {

	public GeoResultReceiver(Handler handler) {
		super(handler);
	}
}
