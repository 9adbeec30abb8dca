package obririo.securitas.location;

/**
 * One recorded GPS fix, a row of the GpsRecord table. Gson sends it to the server with the table's
 * column names as keys; every value is kept as text.
 */
public class GpsDataObj {
	String cTime;
	String eId;
	String iemi;
	String latitude;
	String longitude;
	String altitude;
	String angle;
	String IsGPS;
	String IsGPRS;
	String nosat;
	String distance;
	String speed;
	String strength;

	/**
	 * Arguments come in the GpsRecord column order.
	 */
	public GpsDataObj(String cTime, String eId, String iemi, String latitude,
			String longitude, String altitude, String angle, String IsGPS,
			String IsGPRS, String nosat, String distance, String speed,
			String strength) {
		this.cTime = cTime;
		this.eId = eId;
		this.iemi = iemi;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.angle = angle;
		this.IsGPS = IsGPS;
		this.IsGPRS = IsGPRS;
		this.nosat = nosat;
		this.distance = distance;
		this.speed = speed;
		this.strength = strength;
	}

	public String getcTime() {
		return cTime;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getSpeed() {
		return speed;
	}

	public String getDistance() {
		return distance;
	}
}
