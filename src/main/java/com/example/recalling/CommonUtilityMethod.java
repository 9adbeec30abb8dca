/*
 * Computes distances from the device's current GPS position to a point given as comma-separated
 * text "lat,lon[,distance]". It uses the spherical law of cosines and returns miles, while
 * distanceGeofence returns the optional third field.
 */
package com.example.recalling;

import obririo.securitas.location.GpsTest;

public class CommonUtilityMethod
{
	public static double  distancecalculate(String package_ActivityCoordinate_json)
	{
		// input format: lat,lon[,specified distance]
		double lat1 = GpsTest.getLatitude();
		double lon1= GpsTest.getLongitude();
		
		String[] coordinateArray = package_ActivityCoordinate_json.split(",");
		
		double lat2 = 0; 
		double lon2 = 0; 
		
		for(int i=0; i<coordinateArray.length; i++)
		{
			lat2 = Double.parseDouble(coordinateArray[0]);
			lon2 = Double.parseDouble(coordinateArray[1]);
		}
		
		
		
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		// Rounding can push the cosine slightly past ±1, which would make acos return NaN, so it
		// is clamped first.
		dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
		// Converts the arc to degrees, where one degree becomes 60 × 1.1515 = 69.09 miles.
		dist = rad2deg(dist);
		// distance in miles
		dist = dist * 60 * 1.1515;
		
		return dist;
	}
	
	public static double distanceGeofence(String package_ActivityCoordinate_json)
	{
		String[] coordinateArray = package_ActivityCoordinate_json.split(",");
		
		double specified_distance_from_geofence = 0;
		
		// Only input with three or more fields carries a distance, so "12.9,77.6" gives 0.
		if(coordinateArray.length>2)
		{
		specified_distance_from_geofence = Double.parseDouble(coordinateArray[2]);
		}
		
		return specified_distance_from_geofence;
	}

	private static double deg2rad(double deg) 
	{
		return (deg * Math.PI / 180.0);
	}

	private static double rad2deg(double rad) 
	{
		return (rad * 180.0 / Math.PI);
	}
}
