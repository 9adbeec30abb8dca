package com.example.loginInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import obririo.securitas.apmsecgps.AppSettingUrl;
import obririo.securitas.apmsecgps.MainActivity;
import obririo.securitas.apmsecgps.MainTrackerActivity;

@SuppressLint("CommitPrefEdits")
public class SessionManager {
	String site1 = "";

	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = 0;

	// Sharedpref file name
	private static final String PREF_NAME = "AndroidHivePref";

	// All Shared Preferences Keys
	private static final String IS_LOGIN = "IsLoggedIn";
	private static final String IS_LOGTEXT = "LOGTEXT";
	public static final String KEY_EID = "EID";
	public static final String KEY_BPMKEY = "bpmkey";
	public static final String KEY_emailID = "eMailID";
	public static final String KEY_roles = "roles";
	public static final String KEY_Password = "password";
	public static final String KEY_UID = "uid";
	public static final String KEY_ENTITYID = "entityID";
	public static final String KEY_UserID = "UserID";
	public static final String KEY_Userroles = "userRoles";
	public static final String KEY_RoleSelected = "roleSelected";
	public static final String KEY_UserName = "uName";
	public static final String KEY_CHECKINOUT= "CHECK_IN_OUT";
	public static final String KEY_CHECKINCUSTOMER = "CHECK_IN_CUSTOMER";
	public static final String KEY_CHECKINSITE = "CHECK_IN_SITE";
	public static final String KEY_CHECKINSITEID = "CHECK_IN_SITE_ID";
	public static final String KEY_SYNCOMPLETE = "syncomplete";
	public static final String KEY_LOGINTYPE = "logintype";
	public static final String KEY_TRACKINGTITLE = "trackingtitle";
	public static final String KEY_IMEI_ID = "SOTImeiDevice";
	public static final String KEY_CURRENT_LOCATION = "SecMergeCurrentLocation";
	public static final String KEY_LOGTIME = "logtime";
	public static final String KEY_CAPTURE_TIME = "CaptureTime";
	public static final String KEY_childFormInfo = "childforminfo";
	public static final String KEY_FORCESTARTTIME = "forcestart";
	// for service status
	public static final String KEY_SERVICE_SYNC_LABLE_COUNT = "ScountL";

	// Constructor
	public SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	/**
	 * Get username
	 ***/
	public String getUserName() {
		return pref.getString(KEY_UserName, null);
	}
	
	/**
	 * set Sync completed Shared Preference
	 * */
	
	public void syncomplete(String value) {

		editor.putBoolean(KEY_SYNCOMPLETE, Boolean.parseBoolean(value));
		editor.commit();

	}
	
	/**
	 * set Force Restart Time  Shared Preference 
	 * */
	
	public void forceSatrt(String value) {

		editor.putString(KEY_FORCESTARTTIME, value);
		editor.commit();

	}
	
	/**
	 * set REset Password Shared Preference 
	 * */
	
	public void reSetPassword(String value) {

		editor.putString(KEY_Password, passwordHash(value, pref.getString(KEY_UserID, "")));
		editor.commit();

	}
	
	
	/**
	 * Update user roles Shared Preference
	 * */
	public void chngeUserRole(String userroles) {

		editor.putString(KEY_Userroles, userroles);
		editor.commit();

	}	
	
	
	/**
	 * PBKDF2 hash of a password, salted with the user id: the password itself is not stored
	 * */
	String passwordHash(String password, String userID) {
		try {
			return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(password.toCharArray(), (PREF_NAME + userID).getBytes(), 10000, 256)).getEncoded(), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the password is the one stored at the last login or password change
	 * */
	public boolean isPassword(String password) {
		return passwordHash(password, pref.getString(KEY_UserID, "")).equals(pref.getString(KEY_Password, null));
	}

	/**
	 * Create login session
	 * */
	public void createLoginSession(String bpmKey, String eid, String emailID,
								   String roles, String uid, String uName, String userRoles,
								   String password, String userID, String entityID) {
		// Storing login value as TRUE
		editor.putBoolean(IS_LOGIN, true);
		editor.putString(KEY_BPMKEY, bpmKey);

		editor.putString(KEY_EID, eid);

		editor.putString(KEY_emailID, emailID);

		editor.putString(KEY_roles, roles);

		editor.putString(KEY_Password, passwordHash(password, userID));

		editor.putString(KEY_ENTITYID,entityID);

		editor.putString(KEY_UserID, userID);

		editor.putString(KEY_UID, uid);

		editor.putString(KEY_UserName,uName);

		editor.putString(KEY_Userroles, userRoles);

		// commit changes
		editor.commit();
	}
	
	/**
	 * Set Sync Label Count
	 * **/
	
	public void setSyncCount(int count){
		
		editor.putInt(KEY_SERVICE_SYNC_LABLE_COUNT, count);
		editor.commit();
	}
	
	public int getSyncCount(){
		
		return pref.getInt(KEY_SERVICE_SYNC_LABLE_COUNT, 1);
	}
	
	/**
	 * Set Check in /Out status
	 * **/
	
	public void setCheckInOut(boolean status){
		
		editor.putBoolean(KEY_CHECKINOUT, status);
		editor.commit();
	}
	
	public boolean getCheckInOut(){
		
		return pref.getBoolean(KEY_CHECKINOUT, false);
	}
	
	
	/**
	 * Set Check in /Out Customer Name
	 * **/
	
	public void setCheckInCustomer(String customername){
		
		editor.putString(KEY_CHECKINCUSTOMER, customername);
		editor.commit();
	}
	
	public String getCheckInCustomer(){
		
		return pref.getString(KEY_CHECKINCUSTOMER, "");
	}
	
	
	
	
	/**
	 * Set Check in /Out Site
	 * **/
	
	public void setCheckInSite(String site){
		
		editor.putString(KEY_CHECKINSITE, site);
		editor.commit();
	}
	
	public String getCheckInSite(){
		
		return pref.getString(KEY_CHECKINSITE, "");
	}
	
	
	
	/**
	 * Set Check in /Out Site ID
	 * **/
	
	public void setCheckInSiteId(String siteId){
		
		editor.putString(KEY_CHECKINSITEID, siteId);
		editor.commit();
	}
	
	public String getCheckInSiteId(){
		
		return pref.getString(KEY_CHECKINSITEID, "");
	}
	
	
	/**
	 * Set Role for Parent Forms
	 * **/
	
	public void setRoleSelected(String role){
		
		editor.putString(KEY_RoleSelected, role);
		editor.commit();
	}
	
	public String getRoleSelected(){
		
		return pref.getString(KEY_RoleSelected, "");
	}
	
	
	public void makeLogin()
	{
		editor.putBoolean(IS_LOGIN, true);
		// commit changes
		editor.commit();
		
	}

	/**
	 * Store Login Time in second
	 * */
	public void setStoreLogTimeInSecond(String LogTime){
		
		editor.putString(KEY_LOGTIME, LogTime);
	
		editor.commit();

		
	}
	
	/**
	 * Store Checklist Parent Form Information
	 * */
	
	public void storeChildFormInfo(String storedetails){
		
		editor.putString(KEY_childFormInfo, storedetails);
	
		editor.commit();

		
	}
	

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(KEY_BPMKEY, pref.getString(KEY_BPMKEY, null));

		user.put(KEY_EID, pref.getString(KEY_EID, null));

		user.put(KEY_emailID, pref.getString(KEY_emailID, null));

		user.put(KEY_roles, pref.getString(KEY_roles, null));

		user.put(KEY_UID, pref.getString(KEY_UID, null));

		user.put(KEY_UserName, pref.getString(KEY_UserName, null));

		user.put(KEY_Userroles, pref.getString(KEY_Userroles, null));

		user.put(KEY_Password, pref.getString(KEY_Password, null));

		user.put(KEY_ENTITYID, pref.getString(KEY_ENTITYID, null));

		user.put(KEY_UserID, pref.getString(KEY_UserID, null));
		
		// child formdata
		user.put(KEY_childFormInfo, pref.getString(KEY_childFormInfo, null));
		
		//Store Log in time 
		user.put(KEY_LOGTIME, pref.getString(KEY_LOGTIME, null));
		
		//Store Force start time 
		user.put(KEY_FORCESTARTTIME, pref.getString(KEY_FORCESTARTTIME, null));

		// return user
		return user;
	}
	
	
	/**
	 * set login type
	 * */
	
	public void setLoginType(String  logintype) {

		editor.putString(KEY_LOGINTYPE, logintype);
		editor.commit();

	}
	
	
	/**
	 * get login type
	 * */
	public String getLoginType() {
		
		return pref.getString(KEY_LOGINTYPE, AppSettingUrl.REG_TYPE);
	}
	
	
	

	/**
	 * set TRACKING Title
	 * */
	
	public void settrackingTitle(String trackingtitle) {

		editor.putString(KEY_TRACKINGTITLE, trackingtitle);
		editor.commit();

	}
	
	
	/**
	 * get TRACKING Title
	 * */
	public String gettrackingTitle() {
		
		return pref.getString(KEY_TRACKINGTITLE, "0");
	}

	/**
	 * Clear session details
	 * */
	public void logoutUser() {
		editor.putBoolean(IS_LOGIN, false);
		editor.commit();

		// After logout redirect user to Login Activity
		
			Intent i = null;
			if(getLoginType().equals("normal"))
			{
				 i = new Intent(_context,
						MainActivity.class);
			}
			else
			{
				 i = new Intent(_context,
						MainTrackerActivity.class);
			}
		// Closing all the Activities
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Flag to create new task
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Staring Login Activity
		_context.startActivity(i);
	}

	/**
	 * Set Log Text File Create FALSE
	 * */
	
	public void settextLogOff() {

		editor.putBoolean(IS_LOGTEXT, false);
		editor.commit();

	}
	
	/**
	 * Set Log Text File Create TRUE
	 * */
	
	public void setmakeLogTextON() {

		editor.putBoolean(IS_LOGTEXT, true);
		editor.commit();

	}
	
	
	/**
	 * Quick check whether log text file creation is on
	 * **/
	
	public boolean isLogText(){
		
		return pref.getBoolean(IS_LOGTEXT, false);
	}
	
	
	/**
	 * Get UID
	 * **/
	public String getUID(){
		
		return pref.getString(KEY_UID, "");
		
	}

	/**
	 * Quick check for login **
	 */

	// Get Login State
	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}
	
	/**
	 * Quick check for Sync complete or not
	 * **/
	
	public boolean isSyncComplete(){
		
		return pref.getBoolean(KEY_SYNCOMPLETE, false);
	}
	
	// Mark sync as complete
	public void setSyncComplete() {

		editor.putBoolean(KEY_SYNCOMPLETE, true);
		editor.commit();

	}
	
	

	// Mark sync as not complete
	public void setSyncUnComplete() {

		editor.putBoolean(KEY_SYNCOMPLETE, false);
		editor.commit();

	}
	
	public void setSite(String site){
		this.site1 = site;
	}
	
	public String getSite(){
		return site1;
	}

	public void setImeiNumber(String imeiNumber){

		editor.putString(KEY_IMEI_ID, imeiNumber);
		// commit changes
		editor.commit();
	}
	public String getImeiNumber(){
		return pref.getString(KEY_IMEI_ID,"");
	}

	public void saveCurrentLocation (String currentLocation){
		editor.putString(KEY_CURRENT_LOCATION, currentLocation);
		editor.commit();
	}
	public String getLastLocation (){
		return pref.getString(KEY_CURRENT_LOCATION,"");
	}

	public void setCapturedTime (String CaptureTime){
		editor.putString(KEY_CAPTURE_TIME, CaptureTime);
		editor.commit();
	}
	public String getCapturedTime (){
		return pref.getString(KEY_CAPTURE_TIME,"");
	}

}
