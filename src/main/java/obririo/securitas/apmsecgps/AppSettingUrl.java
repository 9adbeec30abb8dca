/*
 * Holds app-wide settings: fixed server addresses and request parameters, plus public static
 * mutable fields that other screens read and write as shared state, such as the selected tab,
 * validation flags, collected geo points and id lists.
 */
package obririo.securitas.apmsecgps;

import java.util.ArrayList;
import java.util.HashMap;

public class AppSettingUrl {
	public static final String BASE_URL = "https://www.app-server.example/";
	public static final String PRE_DMS_URL = "https://docs.app-server.example/";
	public static final String APPTYPE = "AndroidNormal";
	public static final String EID = "66";
	/**
	 * Built once at class load from BASE_URL, EID and APPTYPE, so the version-check request uses
	 * the same app id and type as the other constants.
	 */
	public static final String FORCE_UPDATE_URL = BASE_URL
			+ "BPMMOBILE.svc/VersionCheck?Eid=" + EID + "&AppType=" + APPTYPE;

	/**
	 * Stored as text, not a boolean, so readers must compare it with the string "false" or "true".
	 */
	public static String restart = "false";
	public static final String OTP_DELIMITER = ":";
	public static final String UPDATE_INVOICE = "https://www.app-server.example/MyndBPMWS.svc/UpdateData";
	public static final String SMS_ORIGIN = "MYNDBP";
	public static String tabSelected = "Need To Act";
	public static GeoResultReceiver mReceiver;
	public static Boolean childvalidation = false;
	/**
	 * These static collections live for the whole process and are shared by every caller, so
	 * entries persist between screens until removed.
	 */
	public static HashMap<String, Boolean> childFromValidation = new HashMap<String, Boolean>();
	public static int compressionPer = 50;
	public static ArrayList<GeoPoint> geoPointArr = new ArrayList<GeoPoint>();
	public static ArrayList<String> idList = new ArrayList<String>();
	
	public static  String REG_TYPE = "normal";
	public static  String REG_FIELD  ="";
	public static  String LIST_TYPE  ="list";
	public static int  level= 1;
	public static final String IsGPRS = "786";
}
