/*
 * Tests start-up, login, first sync, menus and account screens through the app's own activities,
 * broadcasts and services. The tests share the application, its SessionManager preferences, its
 * SQLite database and the queue of started activities. Most assertions therefore pop the next
 * started intent with nextStarted() or follow it with AppDriver.followNext(). Network state,
 * permissions, GPS and incoming SMS are set through Robolectric shadows before the screen under
 * test reacts to them. StandInServer is asked whether a named call was made in plain and which OTP
 * it issued.
 */
package obririo.securitas.apmsecgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;
import com.example.Approval.NeedToActMainActivity;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obririo.securitas.rewamp.activity.InvoiceActivity;
import obririo.securitas.rewamp.activity.MainMenu;
import obririo.securitas.rewamp.activity.SubMenuActivity;
import obririo.securitas.rewamp.debtor.DebtorActivity;
import obririo.securitas.util.AppPermission;
import stubserver.StandInServer;

/** Start, login, initial sync, menus and account screens, each driven from the app's own entry points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LoginJobsTest {
	/**
	 * The 17 initial-sync steps, in the order initialSync expects to find them in the
	 * InitialSyncMgr log.
	 */
	static final String[] SYNC_STEPS = {"ChildForm", "getDataOFAllForm", "SyncRuleEngine", "getDataOFAllFormForApproval",
			"getMasterSyncData", "getFormValidaion", "getPDFTemplet", "getFormDetails", "getSyncUser", "getWorkFlowSetting",
			"getEntityInfo", "getSyncDataA", "getSyncDocDetails", "getSyncAuthMatrix", "getCrmData", "getSyncChildData",
			"getSyncAcknowledgeMent"};

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static String shownMessage() {
		// Assumes the latest dialog is the app's message dialog, which holds its text in the view
		// with id okButton.
		TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.okButton);
		return text.getText().toString();
	}

	/**
	 * Sets text without any focus change, unlike FormJobsTest.type.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A null company leaves the company field as the screen first shows it.
	 */
	static MainActivity loginScreen(String user, String password, String company) {
		MainActivity login = AppDriver.launch(MainActivity.class, new Intent());
		type(login, R.id.userName, user);
		type(login, R.id.newPassword, password);
		if (company != null) type(login, R.id.companyID, company);
		return login;
	}

	static List<String> syncSteps() {
		// Keeps the text before "-->" of each InitialSyncMgr message that contains "--> ", in log
		// order. A message starting "ChildForm--> " gives "ChildForm".
		List<String> steps = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InitialSyncMgr"))
			if (item.msg.contains("--> ")) steps.add(item.msg.substring(0, item.msg.indexOf("-->")));
		return steps;
	}

	static int rows(String table, String where, String... args) {
		// where is appended straight after the table name, so it must be empty or start with a
		// space; only args are bound. The try-with-resources closes the cursor.
		try (Cursor c = new DatabaseClass(app()).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + where, args)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	@Test
	public void start() {
		AppDriver.device();
		// On a fresh install, the splash leads to the login screen within 5 s and finishes itself.
		Activity splash = AppDriver.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		assertEquals(MainActivity.class, AppDriver.awaitNext("the login screen", 5000).getClass());
		assertTrue(splash.isFinishing());

		// A logged-in user whose sync is complete goes from the splash straight to MainMenu.
		SessionManager session = new SessionManager(app());
		session.createLoginSession("k-5132-7f3a", "66", "jo.mathew@corp.example", "FieldOfficer", "5132", "Jo Mathew", "FieldOfficer",
				"jo@123", "jo", "SEC");
		session.setSyncComplete();
		AppDriver.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		AppDriver.waitUntil("the main menu", () -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
		assertEquals(MainMenu.class.getName(), nextStarted().getComponent().getClassName());

		// With sync not complete and no active network, the splash shows a message. Its button
		// finishes the splash without starting anything.
		session.setSyncUnComplete();
		shadowOf((ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		splash = AppDriver.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		assertEquals("Internet seems not connected...!!!", shownMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();
		assertTrue(splash.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void splashLeftBeforeItsTimeStopsItsTimer() throws Exception {
		AppDriver.device();
		// setup() runs create through resume, and the splash is paused and stopped after one
		// second of main-looper time.
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		splash.pause().stop();
		// Robolectric's CountDownTimer.cancel() only marks the timer stopped and lets it run on, so a second login screen after
		// coming back cannot be seen here: the timer's mark is what tells.
		java.lang.reflect.Field timer = SplashScreen.class.getDeclaredField("cd");
		timer.setAccessible(true);
		assertFalse(shadowOf((CountDownTimer) timer.get(splash.get())).hasStarted());
		// After coming back, three seconds of idle time must be enough for the login screen to be
		// started.
		splash.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void firstRunOfTheLoginScreen() {
		Application app = AppDriver.device();
		// Every AppPermission permission is denied and GPS is off. The login screen must request
		// them under GET_PERMISSION_ALL and show the disclaimer, then the GPS prompt.
		shadowOf(app).denyPermissions(new AppPermission(app).PERMISSIONS);
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity login = AppDriver.launch(MainActivity.class, new Intent());
		assertEquals(new AppPermission(login).GET_PERMISSION_ALL, shadowOf(login).getLastRequestedPermission().requestCode);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		AlertDialog disclaimer = (AlertDialog) shown.get(0);
		assertEquals("Disclaimer", shadowOf(disclaimer).getTitle().toString());
		Dialog gps = shown.get(1);
		int prompts = shown.size();
		// Enable opens location settings. Returning with GPS on must not add a dialog, which the
		// unchanged count checks.
		gps.findViewById(R.id.bttn_enable).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(login).getNextStartedActivityForResult().intent.getAction());
		shadowOf((LocationManager) login.getSystemService(Application.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(login).receiveResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Activity.RESULT_OK, null);
		assertEquals(prompts, ShadowDialog.getShownDialogs().size());

		// Accepting the disclaimer leads to the IMEI dialog; matching entries are saved to the
		// session and shown on the login screen.
		disclaimer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog imei = ShadowDialog.getLatestDialog();
		((EditText) imei.findViewById(R.id.edt_imei)).setText("357642051670972");
		((EditText) imei.findViewById(R.id.edt_confirm_imei)).setText("357642051670972");
		imei.findViewById(R.id.btn_save_imei).performClick();
		assertFalse(imei.isShowing());
		assertEquals("357642051670972", new SessionManager(app()).getImeiNumber());
		assertEquals("Device IMEI: 357642051670972", ((TextView) login.findViewById(R.id.tv_device_id)).getText().toString());

		// Cancel on the GPS prompt closes the login screen.
		gps.findViewById(R.id.bttn_cancel).performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void onlineLogin() {
		AppDriver.device();
		new SessionManager(app()).setImeiNumber("357642051670972");
		MainActivity login = loginScreen("jo", "", "SEC");
		// An empty password is refused with a message.
		AppDriver.tapText(login, "Login");
		assertEquals("Please Fill the credentials", shownMessage());

		// A wrong password gives a toast and leaves the user logged out, with no screen started.
		type(login, R.id.newPassword, "wrong");
		AppDriver.tapText(login, "Login");
		AppDriver.waitUntil("the failure", () -> "oops something going wrong".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(new SessionManager(app()).isLoggedIn());
		assertNull(nextStarted());

		type(login, R.id.newPassword, "jo@123");
		AppDriver.tapText(login, "Login");
		AppDriver.waitUntil("the main menu", () -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
		assertEquals(MainMenu.class.getName(), nextStarted().getComponent().getClassName());
		Map<String, String> user = new SessionManager(app()).getUserDetails();
		// The stored session fields, joined in a fixed order and compared in one assertion.
		assertEquals("5132|66|k-5132-7f3a|Jo Mathew|FieldOfficer|jo|SEC", String.join("|", user.get("uid"), user.get("EID"),
				user.get("bpmkey"), user.get("uName"), user.get("userRoles"), user.get("UserID"), user.get("entityID")));
		// No stored session value may equal the typed password.
		assertFalse("the password is not kept as it is", user.containsValue("jo@123"));
		assertFalse(StandInServer.calledInPlain("AuthanticateUserMultiRole"));
		// The sync must leave 17 menu rows, with exactly one named Operations whose PMenu is "0".
		assertEquals(17, rows("menu", ""));
		assertEquals(1, rows("menu", " WHERE MenuName=? AND PMenu=?", "Operations", "0"));
	}

	@Test
	public void initialSync() {
		AppDriver.loginAndSync("jo", "jo@123");
		// The logged steps must match SYNC_STEPS in both content and order.
		assertEquals(List.of(SYNC_STEPS), syncSteps());
		assertEquals("Sync has been completed successfully", ShadowToast.getTextOfLatestToast());
		SessionManager session = new SessionManager(app());
		assertTrue(session.isLoggedIn() && session.isSyncComplete());
		// Each of these tables must have at least one row after the sync. users must hold Jo
		// Mathew exactly once, and InvoiceModule exactly two rows.
		for (String table : new String[]{"childdefault", "MasterDefinitionTable", "FormData", "rules", "masterdata", "validation",
				"pdftemplate", "formdefinition", "users", "workflow", "entity", "syncdocdetails", "crmdata", "childdata", "menu"})
			assertTrue(table, rows(table, "") > 0);
		assertEquals(1, rows("users", " WHERE c1=?", "Jo Mathew"));
		assertEquals(2, rows("InvoiceModule", ""));
	}

	@Test
	public void logoutThenRefusedThenOfflineReLogin() {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		// The logout menu item finishes the menu and opens a login screen with the company field
		// gone.
		shadowOf(menu).clickMenuItem(R.id.logout_menu);
		assertTrue(menu.isFinishing());
		MainActivity login = (MainActivity) AppDriver.followNext();
		assertEquals(View.GONE, login.findViewById(R.id.companyID).getVisibility());
		type(login, R.id.userName, "jo");
		type(login, R.id.newPassword, "wrong");
		AppDriver.tapText(login, "Login");
		AppDriver.waitUntil("the refusal", () -> "oops something going wrong".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// Logs are cleared after the refused attempt, so the UserManager check at the end sees
		// only the offline attempt.
		ShadowLog.reset();
		// With no network, the correct password must start MainMenu with extra main="S" and log
		// nothing under UserManager.
		shadowOf((ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		type(login, R.id.newPassword, "jo@123");
		AppDriver.tapText(login, "Login");
		assertEquals("S", shadowOf(app()).peekNextStartedActivity().getStringExtra("main"));
		Activity again = AppDriver.followNext();
		assertEquals(MainMenu.class, again.getClass());
		assertNotNull(AppDriver.findText(again.getWindow().getDecorView(), "Operations"));
		assertTrue(ShadowLog.getLogsForTag("UserManager").isEmpty());
	}

	@Test
	public void mainMenu() {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		AppDriver.tapText(menu, "Operations");
		Activity sub = AppDriver.followNext();
		assertEquals(SubMenuActivity.class, sub.getClass());
		for (String child : new String[]{"Site Visit", "Beat Plan", "Daily Visit Report", "Travel Plan"})
			assertNotNull(child, AppDriver.findText(sub.getWindow().getDecorView(), child));
		AppDriver.tapText(sub, "Incident");
		// nextStarted() pops each intent, so every route below sees only the screen its own tap
		// started.
		Intent form = nextStarted();
		assertEquals(DisplayFrom.class.getName(), form.getComponent().getClassName());
		assertEquals("Incident", form.getStringExtra("FormName"));

		String[][] routes = {{"Home", MbpmHome.class.getName()}, {"Invoice Module", InvoiceActivity.class.getName()},
				{"Debtor Module", DebtorActivity.class.getName()}};
		for (String[] route : routes) {
			AppDriver.tapText(menu, route[0]);
			assertEquals(route[0], route[1], nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void homeScreen() {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		AppDriver.tapText(menu, "Home");
		Activity home = AppDriver.followNext();
		AppDriver.tapText(home, "Change Password");
		assertEquals(ChangePassword.class.getName(), nextStarted().getComponent().getClassName());
		AppDriver.tapText(home, "Need to Act");
		assertEquals(NeedToActMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Invoice Module from Home shows the synced invoices, including the ACME Pvt Ltd customer
		// line.
		AppDriver.tapText(home, "Invoice Module");
		Activity invoices = AppDriver.followNext();
		assertEquals(InvoiceActivity.class, invoices.getClass());
		assertNotNull(AppDriver.findText(invoices.getWindow().getDecorView(), "Customer: ACME Pvt Ltd"));
	}

	@Test
	public void changePassword() {
		Activity menu = AppDriver.loginAndSync("ravi", "ravi@123");
		AppDriver.tapText(menu, "Home");
		AppDriver.tapText(AppDriver.followNext(), "Change Password");
		Activity screen = AppDriver.followNext();
		// An old password one character short, then a confirmation that differs, each get their
		// own message and change nothing.
		type(screen, R.id.oldPassword, "ravi@12");
		type(screen, R.id.newPassword, "ravi@456");
		type(screen, R.id.confer, "ravi@456");
		AppDriver.tapText(screen, "Change password");
		assertEquals("Please Enter Correct Old Password", shownMessage());
		type(screen, R.id.oldPassword, "ravi@123");
		type(screen, R.id.confer, "ravi@45");
		AppDriver.tapText(screen, "Change password");
		assertEquals("Please Enter Correct Confirm Password", shownMessage());
		// Changes to a password with &, a space and #, then back, so the account ends with
		// ravi@123. Each round must log in with its new password.
		String[][] changes = {{"ravi@123", "r&v 1#x"}, {"r&v 1#x", "ravi@123"}};
		for (String[] change : changes) {
			type(screen, R.id.oldPassword, change[0]);
			type(screen, R.id.newPassword, change[1]);
			type(screen, R.id.confer, change[1]);
			// The dialog showing before the tap is kept, so the wait can tell the server's new
			// message apart from the earlier one.
			Dialog before = ShadowDialog.getLatestDialog();
			AppDriver.tapText(screen, "Change password");
			AppDriver.waitUntil("the server's answer", () -> ShadowDialog.getLatestDialog() != before
					&& ShadowDialog.getLatestDialog().findViewById(R.id.okButton) != null, 10000);
			assertEquals("Password changed successfully", shownMessage());
			assertTrue(new SessionManager(app()).isPassword(change[1]) && !StandInServer.calledInPlain("ChangePassword"));
			new SessionManager(app()).setSyncUnComplete(); // so that the login asks the server
			AppDriver.closeFinished(); // else the earlier login screens, still subscribed, log in too
			AppDriver.tapText(loginScreen("ravi", change[1], "SEC"), "Login");
			AppDriver.waitUntil("the login", () -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
			assertEquals(MainMenu.class.getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void forgotPassword() {
		AppDriver.device();
		new SessionManager(app()).setImeiNumber("357642051670972");
		// A first online login records this user; the screen it starts is popped and dropped.
		MainActivity login = loginScreen("jo", "jo@123", "SEC");
		AppDriver.tapText(login, "Login");
		AppDriver.waitUntil("the login", () -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
		nextStarted();

		// An unknown user ID, with no company typed, gets UserID NOT PRESENT.
		login = loginScreen("nobody", "", null);
		AppDriver.tapText(login, "Forgot password");
		AppDriver.waitUntil("the answer", () -> "UserID NOT PRESENT".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// A known user gets the reset-link toast and the user field is emptied. Logging in with
		// the unchanged password must still reach MainMenu.
		type(login, R.id.userName, "jo");
		AppDriver.tapText(login, "Forgot password");
		AppDriver.waitUntil("the answer", () -> "Password Reset link has been sent to your email id".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("", ((EditText) login.findViewById(R.id.userName)).getText().toString());

		type(login, R.id.userName, "jo");
		type(login, R.id.newPassword, "jo@123");
		AppDriver.tapText(login, "Login");
		AppDriver.waitUntil("the login", () -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
		assertEquals(MainMenu.class.getName(), nextStarted().getComponent().getClassName());
	}

	/** An SMS-DELIVER PDU from an alphanumeric sender, as the phone network hands it to the app. */
	static byte[] sms(String from, String body) throws Exception {
		// Both strings are GSM 7-bit packed. The packed address's leading byte feeds only the
		// computed length byte and is not copied; the packed body is written whole after the fixed
		// header bytes.
		byte[] address = GsmAlphabet.stringToGsm7BitPacked(from), text = GsmAlphabet.stringToGsm7BitPacked(body);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[]{0, 4, (byte) ((address[0] * 7 + 3) / 4), (byte) 0xD0});
		pdu.write(address, 1, address.length - 1);
		pdu.write(new byte[]{0, 0, 0x42, 0x30, 0x10, 0x21, 0x43, 0x65, 0});
		pdu.write(text);
		return pdu.toByteArray();
	}

	@Test
	public void otpLoginScreenStartedOffline() {
		Application app = AppDriver.device();
		new SessionManager(app).setImeiNumber("357642051670972");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		// The active network info is kept so it can be restored after the offline start.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Started without network, the tracker screen shows a toast. With the network back, Send
		// OTP must reach the server for this mobile number.
		Activity tracker = AppDriver.launch(MainTrackerActivity.class, new Intent());
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		type(tracker, R.id.empCode, "E5132");
		type(tracker, R.id.mobileNo, "9800000001");
		AppDriver.tapText(tracker, "Send OTP");
		AppDriver.waitUntil("the OTP", () -> StandInServer.lastOtp("9800000001") != null, 10000);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void otpLoginAndRoleChange() throws Exception {
		Application app = AppDriver.device();
		SessionManager session = new SessionManager(app);
		session.setImeiNumber("357642051670980");
		// REG_TYPE is a static shared by every test in the run. It is set to "otp" only for the
		// logout and restored in finally, even if logout throws.
		String type = AppSettingUrl.REG_TYPE;
		AppSettingUrl.REG_TYPE = "otp";
		try {
			session.logoutUser();
		} finally {
			AppSettingUrl.REG_TYPE = type;
		}
		// With REG_TYPE "otp", logout leads to MainTrackerActivity and starts a registration
		// service, which is run by hand through GCMIntentService.
		Activity tracker = AppDriver.followNext();
		assertEquals(MainTrackerActivity.class, tracker.getClass());
		Intent registration = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().get().onStartCommand(registration, 0, 1);
		type(tracker, R.id.empCode, "E5133");
		type(tracker, R.id.mobileNo, "9800000002");
		AppDriver.tapText(tracker, "Send OTP");
		AppDriver.waitUntil("the OTP", () -> StandInServer.lastOtp("9800000002") != null, 10000);
		// The OTP the server issued arrives as an incoming 3gpp SMS broadcast from sender MYNDBP,
		// after which the OTP section must become visible.
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[]{sms("MYNDBP", "Your OTP is " + StandInServer.lastOtp("9800000002"))}).putExtra("format", "3gpp"));
		AppDriver.waitUntil("the OTP field", () -> tracker.findViewById(R.id.otpSection).getVisibility() == View.VISIBLE, 5000);
		AppDriver.tapText(tracker, "Verify OTP");
		// Neither OTP call may have gone to the server in plain.
		assertFalse(StandInServer.calledInPlain("sendotp") || StandInServer.calledInPlain("verifyotplogin"));

		Activity roles = AppDriver.awaitNext("the role choice", 20000);
		assertEquals(ChangeUserRole.class, roles.getClass());
		Spinner spinner = roles.findViewById(R.id.sp_changeRole);
		// Three roles are offered. Choosing FieldOfficer and Yes must lead to MainMenu with that
		// role stored and, within 60 s, a completed sync.
		assertEquals(3, spinner.getCount());
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition("FieldOfficer"));
		AppDriver.tapText(roles, "Yes");
		Activity menu = AppDriver.awaitNext("the main menu", 20000);
		assertEquals(MainMenu.class, menu.getClass());
		assertEquals("FieldOfficer", new SessionManager(app).getUserDetails().get("userRoles"));
		AppDriver.waitUntil("the role's sync", () -> new SessionManager(app).isSyncComplete(), 60000);
		assertNotNull(AppDriver.findText(menu.getWindow().getDecorView(), "Operations"));
	}
}
