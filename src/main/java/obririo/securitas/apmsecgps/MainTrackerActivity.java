/*
 * Runs a two-step phone login. The user enters the registration field value and a mobile number,
 * startLogin asks the tracker service to send an OTP, and mSmsReceiver takes the code from the
 * incoming SMS and reveals the OTP section. Verifying the OTP runs GetLoginInfo, which fetches an
 * XML user document, waits for a push registration id in GCMID and reports it to the service. It
 * then stores the session and either opens ChangeUserRole or runs GetMenu, which saves menu rows
 * to SQLite before opening MainMenu. GCMID, LogniArrar and the OTP progress dialog are shared
 * between receivers, background tasks and UI callbacks, and onResume keeps prompting until GPS is
 * on.
 */
package obririo.securitas.apmsecgps;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.HttpEntity;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.HttpResponse;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.StatusLine;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.client.HttpClient;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.client.methods.HttpGet;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.impl.client.DefaultHttpClient;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.protocol.BasicHttpContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import obririo.securitas.rewamp.activity.MainMenu;

public class MainTrackerActivity extends Activity {

	TextInputLayout empCodeHint;
	EditText empCode,mobileNo,otpCode,password,userName,entityID;
	ConnectionDetector cd;
	SessionManager session;
	HashMap<String, String> user;
	DatabaseClass sqlite;
	/**
	 * Result of HttpLogin.storeLoginInformation, written on GetLoginInfo's background thread and
	 * read in its onPostExecute; null there is reported as a network problem.
	 */
	String LogniArrar;
	/**
	 * Push registration id. It starts empty and is filled from GCMRegistrar in onCreate or by
	 * mHandleMessageReceiver; GetLoginInfo blocks until it is non-empty.
	 */
	String GCMID = "";
	String verificationCode="";
	private static final int REQUEST_READ_PHONE_STATE = 1;
	private static final int REQUEST_SMS_RECEIVED = 2;
	private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 3;
	Button submitInfologin,verifyOtp;
	LinearLayout otpSection;
	/**
	 * OTP wait dialog created in startLogin and dismissed either by mSmsReceiver when a code
	 * arrives or by GetLoginOtp on failure. GetLoginInfo and GetMenu declare their own dialog
	 * fields that shadow this one.
	 */
	ProgressDialog dialog;
	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each DISPLAY_MESSAGE broadcast replaces GCMID with the "gcm" extra, which can
			// release a GetLoginInfo task that is waiting for an id.
			String newMessage = intent.getStringExtra("gcm");
			WakeLocker.acquire(getApplicationContext());
			System.out.println("Received ID => " + newMessage);
			GCMID = newMessage;
			WakeLocker.release();
		}
	};
	private final BroadcastReceiver mSmsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {


			Bundle bundle = intent.getExtras();

			if (bundle != null) {

				try {
					// The SMS_RECEIVED extras carry an array of raw PDUs, and each PDU is decoded
					// and checked on its own.
					Object[] pduObjects = (Object[]) bundle.get("pdus");

					for (Object pduObject : pduObjects) {
						SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pduObject);
						String sender = currentMessage.getDisplayOriginatingAddress();
						String messageBody = currentMessage.getDisplayMessageBody();

						Log.e("SmsReceiver", "Received SMS: " + messageBody + ", Sender: " + sender);

						// if the SMS is not from our gateway, ignore the message
						if (!sender.toLowerCase().contains("MYNDBP".toLowerCase())) {
							// Returning here, rather than skipping to the next PDU, also drops any
							// remaining parts of the same broadcast.
							Log.e("SmsReceiver", "SMS is not for our app!");
							return;
						}

						// verification code from sms
						verificationCode = getVerificationCode(messageBody);
						System.out.println(messageBody);
						Log.e("SmsReceiver", "OTP received: " + verificationCode);
						// Filling the code, showing the OTP section and hiding the send button let
						// the user press verifyOtp, and dismissing dialog ends the wait that
						// startLogin opened.
						otpCode.setText(verificationCode);
						otpSection.setVisibility(View.VISIBLE);
						submitInfologin.setVisibility(View.GONE);
						dialog.dismiss();

					}
				} catch (Exception e) {
					// Any exception, including one from a body with fewer than four words, ends up
					// here and leaves the screen unchanged.
					Log.e("SmsReceiver", "Exception: " + e.getMessage());
				}


			}
		}
		private String getVerificationCode(String message) {
			// The code is the fourth space-separated word. For "a b c 1234 d" the split gives [a,
			// b, c, 1234, d] and the method returns "1234".
			String code = message.split(" ")[3];
			return code;
		}
	};



	private LocationManager mLocationManager;
	/**
	 * Keeps the last GPS prompt so buildAlertMessageNoGps does not stack a second one while it is
	 * still showing.
	 */
	private AlertDialog gpsDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_tracker);

		empCode=(EditText)findViewById(R.id.empCode);
		// Both the field hint and its TextInputLayout label come from AppSettingUrl.REG_FIELD, the
		// same text that GetLoginOtp uses in its invalid-input message.
		empCode.setHint(AppSettingUrl.REG_FIELD);
		empCodeHint=(TextInputLayout)findViewById(R.id.empCodeHint);
		empCodeHint.setHint(AppSettingUrl.REG_FIELD);
		submitInfologin = (Button)findViewById(R.id.submitInfologin);

		otpSection = (LinearLayout)findViewById(R.id.otpSection);
		// Stays hidden until an OTP arrives by SMS.
		otpSection.setVisibility(View.GONE);
		otpCode = (EditText)findViewById(R.id.otpCode);
		verifyOtp = (Button)findViewById(R.id.verifyOtp);
		verifyOtp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the session reports sync complete, the user goes straight to MainMenu
				// without contacting the server. Otherwise the typed OTP is sent with the field
				// value, mobile number and session.getImeiNumber() for verification.
				if(session.isSyncComplete()) {
					session.makeLogin();
					Intent i = new Intent(MainTrackerActivity.this, MainMenu.class);
					i.putExtra("main","MAIN");
					startActivity(i);
					finish();
				}
				else {
					// Each user value goes through Uri.encode so that spaces or '&' in the input
					// cannot split the query.
					String url = "https://www.tracker-service.example/bpmmobile.svc/verifyotplogin?eid=66"
							+"&flddata=" + Uri.encode(empCode.getText().toString())
							+ "&mobilenumber=" + Uri.encode(mobileNo.getText().toString())
							+ "&imieno=" + Uri.encode(session.getImeiNumber())
							+"&otp="+Uri.encode(otpCode.getText().toString());
					new GetLoginInfo(url).execute();
				}
			}
		});


		// Runs early so the SMS receiver can be in place before any OTP request is sent.
		registerSMSPermission();

		cd = new ConnectionDetector(getApplicationContext());
		session = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(MainTrackerActivity.this);

		mobileNo = (EditText) findViewById(R.id.mobileNo);
		mobileNo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// Without a connection only a toast is shown. GCM setup, the push receiver,
		// mLocationManager and user all stay unset, so onResume skips the GPS check.
		if (!cd.isConnectingToInternet()) {

			Toast.makeText(getBaseContext(), "Please check internet connection",
					Toast.LENGTH_LONG).show();
		}
		else {

			getIntent();
			// The push receiver is registered before register() is called, so an id delivered
			// later through the DISPLAY_MESSAGE broadcast reaches GCMID.
			GCMRegistrar.checkDevice(this); // gcm
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					"obririo.securitas.apmsecgps.DISPLAY_MESSAGE"));
			GCMID = regId;
			// Check if regid already presents
			if (GCMID.equals("")) {
				// An empty stored id starts registration, and the new id arrives later through
				// mHandleMessageReceiver.
				System.out.println("ENTER FOR register ");
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			} else {
				// Device is already registered on GCM Server
				if (GCMRegistrar.isRegisteredOnServer(this)) {
				}
			}
			mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			user = session.getUserDetails();
		}
	}
	/**
	 * Registers mSmsReceiver at once when RECEIVE_SMS is granted. Otherwise it requests the
	 * permission, but only when no rationale is due, so nothing is requested after a denial that
	 * calls for a rationale. onRequestPermissionsResult handles a grant by registering the
	 * receiver and then asking for storage.
	 */
	public void registerSMSPermission(){
		int hasSMSPermission = ContextCompat.checkSelfPermission(MainTrackerActivity.this, Manifest.permission.RECEIVE_SMS);
		if (hasSMSPermission != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(MainTrackerActivity.this,
					Manifest.permission.RECEIVE_SMS)) {
				ActivityCompat.requestPermissions(MainTrackerActivity.this, new String[]{Manifest.permission.RECEIVE_SMS},
						REQUEST_SMS_RECEIVED);
			}
		}
		else{
			registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

		}
	}
	/**
	 * Uses the same no-rationale rule for WRITE_EXTERNAL_STORAGE, does nothing if the permission
	 * is already granted, and swallows any exception.
	 */
	public void registerDevicePermission(){
		try{
			int hasSMSPermission = ContextCompat.checkSelfPermission(MainTrackerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (hasSMSPermission != PackageManager.PERMISSION_GRANTED) {
				if (!ActivityCompat.shouldShowRequestPermissionRationale(MainTrackerActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					ActivityCompat.requestPermissions(MainTrackerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							REQUEST_WRITE_EXTERNAL_STORAGE);
				}
			}
		}
		catch (Exception ie){
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * READ_PHONE_STATE must be granted before startLogin runs. If it is missing, the grant result
	 * in onRequestPermissionsResult continues the login instead.
	 */
	public void submitLoginInfo(View v) {
		int hasReadPermission = ContextCompat.checkSelfPermission(MainTrackerActivity.this, Manifest.permission.READ_PHONE_STATE);
		if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(MainTrackerActivity.this,
					Manifest.permission.READ_PHONE_STATE)) {
				ActivityCompat.requestPermissions(MainTrackerActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE},
						REQUEST_READ_PHONE_STATE);

			}
		}
		else{
			startLogin();
		}

	}

	public void startLogin(){
		// The inputs are locked before validation so they cannot change while the request runs.
		// They are unlocked again on empty input here, or on failure in GetLoginOtp.
		empCode.setEnabled(false);
		mobileNo.setEnabled(false);
		if (empCode.getText().toString().length() > 0
				&& mobileNo.getText().toString().length() > 0) {
			String url = "https://www.tracker-service.example/bpmmobile.svc/sendotp?eid=66"
					+"&flddata=" + Uri.encode(empCode.getText().toString())
					+ "&mobilenumber=" + Uri.encode(mobileNo.getText().toString())
					+ "&imieno=" + Uri.encode(session.getImeiNumber());
			// This non-cancelable dialog stays open after a successful send until mSmsReceiver
			// dismisses it, or until GetLoginOtp reports failure.
			dialog=new ProgressDialog(MainTrackerActivity.this);
			dialog.setMessage("Waiting for OTP...");
			dialog.setCancelable(false);
			dialog.show();
			new GetLoginOtp(url).execute();
		}
		else {
			ShowMessage("Please Fill the credentials");
			empCode.setEnabled(true);
			mobileNo.setEnabled(true);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_READ_PHONE_STATE:
				// Only the first result is checked because each request asks for a single
				// permission.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startLogin();
				} else {
					Toast.makeText(this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
				}
				return;
			case REQUEST_SMS_RECEIVED: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
					// Storage is requested only after SMS access is granted, so the two system
					// prompts appear one after the other.
					registerDevicePermission();

				} else {
					Toast.makeText(this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			case REQUEST_WRITE_EXTERNAL_STORAGE:{
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

				}else{
					Toast.makeText(this, "Unable to use Storage without granting permission", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			}

	}


	/**
	 * Verifies the OTP, registers the push id with the service, then on the UI thread creates the
	 * session and routes the user to a role chooser or a menu load.
	 */
	private class GetLoginInfo extends AsyncTask<Void, Void, Void> {
		String url;

		Document doc;

		private ProgressDialog dialog;
		HttpLogin httpLogin;
		/**
		 * Stays true unless the registration call returns a status other than 200. It also stays
		 * true when that call is skipped because EID reads "Fail".
		 */
		boolean gcm = true;

		GetLoginInfo(String url) {
			this.url = url;
			this.httpLogin = new HttpLogin();
		}
		protected void onPreExecute() {
			this.dialog = new ProgressDialog(MainTrackerActivity.this);
			this.dialog.setCancelable(false);
			this.dialog.setMessage("Login...");
			this.dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			dialog.show();

			try {
				doc = httpLogin.getDocument(url);
				LogniArrar = httpLogin.storeLoginInformation(doc);
				System.out.println("loginarr : " + LogniArrar);
				System.out.println("sddd");

				// Polls once a second until GCMID is non-empty, as filled by onCreate or
				// mHandleMessageReceiver.
				while (true) {
					if (GCMID.length() != 0) {
						break;
					}
					// Waiting for GCM ID
					try {
						Thread.sleep(1000);
						System.out.println("ID ID =>" + GCMID);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// GCM
				if(doc != null && !doc.getElementsByTagName("EID").item(0).getTextContent().toString().equalsIgnoreCase("Fail")){
					String g = "https://www.tracker-service.example/DMSService.svc/googleCloudID?" + "eid="
							+ doc.getElementsByTagName("EID").item(0).getTextContent().toString()
							+ "&googleid=" + GCMID + "&userid="
							+ doc.getElementsByTagName("UID").item(0).getTextContent().toString()
							+ "&userrole="
							+ doc.getElementsByTagName("UserRole").item(0).getTextContent().toString();
					System.out.println("GCM ID => " + g);
					HttpClient gCMID = new DefaultHttpClient();
					BasicHttpContext BcontextObj = new BasicHttpContext();
					HttpGet httpgetObjGCM = new HttpGet(g);
					HttpResponse gcmResponse = gCMID.execute(httpgetObjGCM,
							BcontextObj);
					StatusLine statusLine = gcmResponse.getStatusLine();
					int statusCode = statusLine.getStatusCode();
					// Any status other than 200 sets gcm to false, which onPostExecute treats as
					// failed authentication.
					if (statusCode == 200) {
					} else {
						gcm = false;
					}
					gCMID.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (LogniArrar != null) {
				// Success needs the first comma-separated item of LogniArrar to differ from "Fail"
				// and the push registration to have passed. For "Fail,x" the split yields "Fail"
				// and the failure message is shown.
				if (!LogniArrar.split(",")[0].equals("Fail") && gcm==true) {
					// The session is filled from the BPMKEY, EID, EmailID, Roles, UID, UserName
					// and UserRole elements, with the last three arguments left empty.
					session.createLoginSession(
							doc.getElementsByTagName("BPMKEY").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("EID").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("EmailID").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("Roles").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("UID").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("UserName").item(0)
									.getTextContent().toString(),
							doc.getElementsByTagName("UserRole").item(0)
									.getTextContent().toString(), "", "", "");
					// Roles with more than one comma-separated entry, such as "A,B" splitting into
					// two, go to ChangeUserRole. A single role loads the menu directly.
					if(doc.getElementsByTagName("Roles").item(0).getTextContent().toString().split(",").length > 1)
					{
						//multiple Roles
						Intent tenentform1 = new Intent(getApplicationContext(), ChangeUserRole.class);
						startActivity(tenentform1);
					}
					else
					{
						// The menu URL reads back the values just saved to the session under the
						// keys uid, EID, bpmkey and userRoles.
						HashMap<String, String> userdata = session.getUserDetails();
						String menuURL = "https://www.tracker-service.example/BPMMobileSyncAPI.svc/"
								+ "GetUserMenu?"
								+ "UID="+userdata.get("uid")
								+ "&EID="+userdata.get("EID")
								+ "&Key="+userdata.get("bpmkey")
								+ "&IMINumber="+session.getImeiNumber()
								+"&UserRole="
								+ userdata.get("userRoles") + "&ST="+"complete";
						new GetMenu(menuURL).execute();
					}

				} else {
					ShowMessage("Authentication failed...!!!");
				}
			}
			else {
				ShowMessage("Network Problem");
			}

		}
	}

	/**
	 * Puts the text into the okButton view of a non-cancelable, untitled messagedilogbox dialog,
	 * and the msgbutton click only dismisses it.
	 */
	public void ShowMessage(String vibrationMessage) {
		final Dialog dialog = new Dialog(MainTrackerActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView tv = ((TextView) dialog.findViewById(R.id.okButton));
		tv.setText(vibrationMessage);
		Button btn = ((Button) dialog.findViewById(R.id.msgbutton));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Same dialog as ShowMessage, but closing it also finishes the activity.
	 */
	public void ShowMessage1(String vibrationMessage) {
		final Dialog dialog = new Dialog(MainTrackerActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.setCancelable(false);
		TextView tv = ((TextView) dialog.findViewById(R.id.okButton));
		tv.setText(vibrationMessage);
		Button btn = ((Button) dialog.findViewById(R.id.msgbutton));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		finish();
		System.out.println("$$$$$$$$$$$$$");
	}

	@Override
	protected void onResume() {
		// the location manager is only set up when a connection was available
		if (mLocationManager != null && !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Runs on every resume, so coming back from the settings screen checks GPS again.
			buildAlertMessageNoGps(this);
		}
		super.onResume();
	}

	private void buildAlertMessageNoGps(final Context context) {

		// Skips the call while an earlier prompt is still on screen.
		if (gpsDialog != null && gpsDialog.isShowing()) {
			return;
		}
		final AlertDialog gdialog = new AlertDialog.Builder(context).create();
		gpsDialog = gdialog;
		gdialog.setCancelable(false);
		// The dialog is shown before setContentView so that the custom layout replaces the alert's
		// own content instead of being overwritten when the dialog is created.
		gdialog.show();
		gdialog.setContentView(R.layout.dialog_gpspromptone);
		Button bttn_enable = (Button) gdialog.findViewById(R.id.bttn_enable);
		Button bttn_cancel = (Button) gdialog.findViewById(R.id.bttn_cancel);

		bttn_enable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gdialog.dismiss();
				Intent callGPSSettingIntent = new Intent(
						Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Request code 22 sends the return from settings to onActivityResult, which
				// prompts again if GPS is still off.
				startActivityForResult(callGPSSettingIntent, 22);
			}
		});
		bttn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gdialog.dismiss();
				// Declining GPS closes the login screen.
				finish();
			}
		});
		gdialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

			case 22:
				if (!mLocationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER))
					buildAlertMessageNoGps(this);
				break;
			default: {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Exceptions are swallowed so that super.onDestroy still runs, for example when the
			// push receiver was never registered because onCreate had no connection.
			unregisterReceiver(mHandleMessageReceiver);
			unregisterReceiver(mSmsReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Pairs with onStop, which unregisters the SMS receiver, so OTP messages are only handled
		// while the screen is visible.
		if (ContextCompat.checkSelfPermission(MainTrackerActivity.this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
			registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		}
	}

	protected void onStop() {
		super.onStop();
		try {
			unregisterReceiver(mSmsReceiver);
		} catch (IllegalArgumentException e) {
			// receiver is not registered
		}

	}
	/**
	 * Fetches the menu XML in the background and saves each MenuData row with sqlite.addMenu on
	 * the UI thread. It then opens MainMenu and finishes, including when the list is empty.
	 */
	public class GetMenu extends AsyncTask<Void, Void, Void> {

		HttpMenu httpMenu;
		String url;
		ArrayList<MenuData> menuDatasArrayList;
		private ProgressDialog dialog;



		public GetMenu(String url) {
			this.httpMenu=new HttpMenu();
			this.url=url;

			menuDatasArrayList=new ArrayList<MenuData>();
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(MainTrackerActivity.this);
			dialog.setCancelable(false);
			dialog.setMessage("Binding Menu......");
			dialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("MENU URL"+url);
			Document doc=httpMenu.getDocumentForMenu(url);
			// Replaces the empty list set up in the constructor with the parsed menu entries.
			menuDatasArrayList=httpMenu.getAllMenu(doc);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			for (int i = 0; i < menuDatasArrayList.size(); i++) {
				MenuData dt = menuDatasArrayList.get(i);
				sqlite.addMenu(dt.getFormName(), dt.getImageName(),
						dt.getMID(), dt.getMenuName(), dt.getPMenu());
			}
			Intent i = new Intent(MainTrackerActivity.this, MainMenu.class);
			i.putExtra("main","MAIN");
			startActivity(i);
			finish();
		}
	}

	/**
	 * Asks the service to send an OTP and parses its XML reply; the actual success path continues
	 * in mSmsReceiver when the SMS arrives.
	 */
	public class GetLoginOtp extends
			AsyncTask<Void, Void, Void> {

		HttpLogin httpLogin;
		String url;
		Document doc;

		public GetLoginOtp(String url) {
			this.url = url;
			this.httpLogin = new HttpLogin();
		}
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			InputStream isr = null;
			try {
				HttpClient httpclient = new DefaultHttpClient();
				BasicHttpContext BcontextObj = new BasicHttpContext();
				HttpGet httpget = new HttpGet(url);
				HttpResponse response = httpclient.execute(httpget, BcontextObj);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Only a 200 reply is parsed. Any other status or an exception leaves doc null,
				// which onPostExecute reports as a network problem.
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					isr = entity.getContent();

					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					// While parsing the reply, external entities are resolved through
					// HttpFormDefinitionData.NO_EXTERNAL_ENTITIES.
					db.setEntityResolver(HttpFormDefinitionData.NO_EXTERNAL_ENTITIES);
					doc = db.parse(isr);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (isr != null) {
					try {
						isr.close();
					} catch (Exception ignored) {
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				// A first "string" element other than "OTP" in any case means the inputs were
				// rejected. When it reads "OTP", nothing happens here and the wait dialog stays
				// open for mSmsReceiver.
				if(doc != null && !doc.getElementsByTagName("string").item(0).getTextContent().toString().equalsIgnoreCase("OTP")){
					dialog.dismiss();
					ShowMessage("Please fill valid "+AppSettingUrl.REG_FIELD+" and Mobile number.");
					empCode.setEnabled(true);
					mobileNo.setEnabled(true);
				} else if (doc == null) {
					dialog.dismiss();
					ShowMessage("Network Problem");
					empCode.setEnabled(true);
					mobileNo.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
