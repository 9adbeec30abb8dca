package obririo.securitas.location;

/**
 * Holds the last known position of the device, 0 until a location source sets it.
 */
public class GpsTest {
	public static double latitude, longitude;

	public static double getLatitude() {
		return latitude;
	}

	public static double getLongitude() {
		return longitude;
	}
}
