/*
 * Holds one location reading as eleven String fields, all set by the constructor and then read or
 * replaced one at a time through getters and setters. No parsing or checks happen, so each value
 * keeps whatever text the caller gave, including null.
 */
package obririo.securitas.location;

public class LocationData {
	/**
	 * Fields are package-private, so other classes in this package can read and write them without
	 * the accessors.
	 */
	String Longitude;
	String Latitude;
	String altitude;
	String speed;
	String angle;
	String nosat;
	String cTime;
	String IsGPS;
	String IsGPRS;
	String distance;
	String accuracy;
	
/**
 * Arguments run latitude before longitude and cTime before nosat, unlike the field order above, so
 * callers must follow this signature, not the field list.
 */
public LocationData(String Latitude,String Longitude,String altitude,
		String speed,String angle,String cTime,String nosat,String IsGPS,String IsGPRS,String distance,String accuracy){
	this.Latitude = Latitude;
	this.Longitude = Longitude;
	this.altitude = altitude;
	this.speed = speed;
	this.angle = angle;
	this.cTime = cTime;
	this.nosat = nosat;
	this.IsGPS = IsGPS;
	this.IsGPRS = IsGPRS;
	this.distance = distance;
	this.accuracy = accuracy;
}

public String getLatitude() {
	return Latitude;
}

public void setLatitude(String latitude) {
	Latitude = latitude;
}
public String getLongitude() {
	return Longitude;
}
public void setLongitude(String longitude) {
	Longitude = longitude;
}
public String getAltitude() {
	return altitude;
}

public void setAltitude(String altitude) {
	this.altitude = altitude;
}
public String getSpeed() {
	return speed;
}
public void setSpeed(String speed) {
	this.speed = speed;
}
public String getAngle() {
	return angle;
}

public void setAngle(String angle) {
	this.angle = angle;
}

public String getcTime() {
	return cTime;
}
public void setcTime(String cTime) {
	this.cTime = cTime;
}

public String getNosat() {
	return nosat;
}
public void setNosat(String nosat) {
	this.nosat = nosat;
}
public String getIsGPS() {
	return IsGPS;
}
public void setIsGPS(String isGPS) {
	this.IsGPS = isGPS;
}
public String getIsGPRS() {
	return IsGPRS;
}
public void setIsGPRS(String isGPRS) {
	this.IsGPRS = isGPRS;
}
public String getDistance() {
	return distance;
}
public void setDistance(String distance) {
	this.distance = distance;
}
	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}
	public String getAccuracy() {
		return accuracy;
	}
}
