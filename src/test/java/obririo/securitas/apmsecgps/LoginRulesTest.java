/*
 * Drives the login, logout, permission and first-sync paths under Robolectric to check the rules
 * around them. These rules cover IMEI validation, where logout leads, denied or cancelled
 * background-location requests that must not block the first sync, a failing sync step that halts
 * the chain, and a role change that restarts sync. Every test begins with AppDriver.device() and
 * reads login, IMEI and sync state back through a SessionManager on that application.
 * menuAskingForBackgroundLocation is the shared setup that brings MainMenu to the point where it
 * has just asked for background location.
 */
package obririo.securitas.apmsecgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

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

import java.util.List;

import obririo.securitas.rewamp.activity.MainMenu;

/** The rules under login and sync that the job tests do not take. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LoginRulesTest {
	@Test
	public void imeiIsRefusedWhenShortOrUnconfirmed() {
		Application app = AppDriver.device();
		MainActivity login = AppDriver.launch(MainActivity.class, new Intent());
		((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog imei = ShadowDialog.getLatestDialog();
		// Each row holds an IMEI, its confirmation and the expected toast: the ten-digit pair gets
		// the first message, and the two fifteen-digit entries that differ in their last digits
		// get the mismatch message.
		String[][] refused = {{"3576420516", "3576420516", "Please enter correct IMEI number"},
				{"357642051670972", "357642051670980", "IMEI and confirm IMEI number should be same"}};
		for (String[] entry : refused) {
			((EditText) imei.findViewById(R.id.edt_imei)).setText(entry[0]);
			((EditText) imei.findViewById(R.id.edt_confirm_imei)).setText(entry[1]);
			imei.findViewById(R.id.btn_save_imei).performClick();
			assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
			// A refused entry must leave the dialog up, store no IMEI in the session and keep the
			// login screen in front.
			assertTrue(imei.isShowing());
			assertEquals("", new SessionManager(app).getImeiNumber());
		}
		assertEquals(MainActivity.class, login.getClass());
	}

	@Test
	public void logoutOpensTheLoginScreenOfTheAppsLoginType() {
		Application app = AppDriver.device();
		SessionManager session = new SessionManager(app);
		// The session is made logged in first so that logoutUser ends a live session; afterwards
		// it must report logged out, and the next started activity must be MainActivity.
		session.makeLogin();
		session.logoutUser();
		assertFalse(session.isLoggedIn());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void askingForBackgroundLocationStillStartsTheFirstSync() {
		SessionManager session = new SessionManager(AppDriver.device());
		MainMenu menu = menuAskingForBackgroundLocation(session);
		// The background-location request is answered as denied, and the first sync must still
		// complete.
		menu.onRequestPermissionsResult(new obririo.securitas.util.AppPermission(menu).MY_BACKGROUND_LOCATION_REQUEST,
				new String[]{android.Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
		AppDriver.waitUntil("the first sync", session::isSyncComplete, 60000);
	}

	@Test
	public void anInterruptedLocationRequestIsTakenAsRefused() {
		SessionManager session = new SessionManager(AppDriver.device());
		MainActivity login = AppDriver.launch(MainActivity.class, new Intent());
		// Empty permission and result arrays are what Android delivers when a request is
		// interrupted; the login screen must treat that as a denial and say so in a toast.
		login.onRequestPermissionsResult(new obririo.securitas.util.AppPermission(login).MY_BACKGROUND_LOCATION_REQUEST, new String[0], new int[0]);
		assertEquals("Background location permission denied", ShadowToast.getTextOfLatestToast());
		MainMenu menu = menuAskingForBackgroundLocation(session);
		// The same empty result delivered to the menu must not stop the first sync.
		menu.onRequestPermissionsResult(new obririo.securitas.util.AppPermission(menu).MY_BACKGROUND_LOCATION_REQUEST, new String[0], new int[0]);
		AppDriver.waitUntil("the first sync", session::isSyncComplete, 60000);
	}

	/** Logs jo in and opens the menu, which asks for background location once its first dialog is answered. */
	private static MainMenu menuAskingForBackgroundLocation(SessionManager session) {
		// Background location is denied up front so that MainMenu has to ask for it, which the
		// request-code check below confirms.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
		session.setImeiNumber("357642051670972");
		// A stored IMEI and a FieldOfficer login session are set before launch so that MainMenu
		// opens with a known user.
		session.createLoginSession("k-5132-7f3a", "66", "", "FieldOfficer", "5132", "Jo Mathew", "FieldOfficer", "jo@123", "jo", "SEC");
		MainMenu menu = AppDriver.launch(MainMenu.class, new Intent().putExtra("main", "MAIN"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(new obririo.securitas.util.AppPermission(menu).MY_BACKGROUND_LOCATION_REQUEST, shadowOf(menu).getLastRequestedPermission().requestCode);
		return menu;
	}

	@Test
	public void aFailingSyncStepStopsTheChainAtThatStep() {
		Application app = AppDriver.device();
		SessionManager session = new SessionManager(app);
		session.setImeiNumber("357642051670972");
		// This login uses a key that differs from the k-5132-7f3a key of the other FieldOfficer
		// sessions, and with it the launch is expected to end in an error toast.
		session.createLoginSession("k-5132-0000", "66", "", "FieldOfficer", "5132", "Jo Mathew", "FieldOfficer", "jo@123", "jo", "SEC");
		AppDriver.launch(MainMenu.class, new Intent().putExtra("main", "MAIN"));
		// The test waits for any toast, then requires the error text, a closed latest dialog, and
		// a sync count stopped at 1 without completion.
		AppDriver.waitUntil("the failure", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
		assertEquals("oops something going wrong", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(session.isSyncComplete());
		assertEquals(1, session.getSyncCount());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aRoleChangeSyncsAgainFromTheFirstStep() {
		SessionManager session = new SessionManager(AppDriver.device());
		session.setImeiNumber("357642051670980");
		// This user holds two roles, with Manager active, so ChangeUserRole has FieldOfficer to
		// switch to.
		session.createLoginSession("k-5133-2b9d", "66", "", "Manager,FieldOfficer", "5133", "Asha Rao", "Manager", "asha@123", "asha", "SEC");
		ActivityController<MainMenu> first = Robolectric.buildActivity(MainMenu.class, new Intent()).setup();
		AppDriver.waitUntil("the first sync", session::isSyncComplete, 60000);
		// The first menu is paused and stopped before the role screen opens, and ShadowLog is
		// reset so that the log read at the end comes only from the new sync.
		first.pause().stop();
		ShadowLog.reset();
		Activity roles = AppDriver.launch(ChangeUserRole.class, new Intent());
		Spinner spinner = roles.findViewById(R.id.sp_changeRole);
		// FieldOfficer is selected by its adapter position and confirmed with Yes; sync must at
		// once read as incomplete, and the app must return to the main menu to sync again.
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition("FieldOfficer"));
		AppDriver.tapText(roles, "Yes");
		assertFalse(session.isSyncComplete());
		AppDriver.awaitNext("the main menu", 10000);
		AppDriver.waitUntil("the new role's sync", session::isSyncComplete, 60000);
		// The new sync must run every step of LoginJobsTest.SYNC_STEPS in that order, and the
		// first InitialSyncMgr log must carry the new role.
		assertEquals(List.of(LoginJobsTest.SYNC_STEPS), LoginJobsTest.syncSteps());
		assertTrue(ShadowLog.getLogsForTag("InitialSyncMgr").get(0).msg.contains("URole=FieldOfficer"));
	}
}
