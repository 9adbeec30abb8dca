/*
 * Drives the app's background jobs under Robolectric and checks their effects mostly through the
 * local SQLite database. fireAlarms sends every alarm the app scheduled, and run takes the last
 * started-service intent for a class and builds that service, so tick performs one sync round the
 * way the system would. Tests seed offline rows with DatabaseClass, trigger a round and then poll
 * with AppDriver.waitUntil until the database reaches the expected state, because the upload work
 * finishes asynchronously. SyncService.syncTime is static state shared across ticks, and tests set
 * it to control whether a partial sync is due.
 */
package obririo.securitas.rewamp.BpmService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import obririo.securitas.apmsecgps.AppDriver;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.location.ServiceGPSPush;
import obririo.securitas.rewamp.bean.ExReportData;
import obririo.securitas.rewamp.fupdate.UpdateAvailableService;
import obririo.securitas.rewamp.mklocationupdate.MkLocationService;
import stubserver.StandInServer;

/** Jobs that run in the background: the sync alarm, location tracking, the update check, the receivers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class BackgroundJobsTest {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the first column of the first row as text, or "" when the query yields no row; a SQL
	 * NULL becomes the string "null" through String.valueOf. The cursor is closed by
	 * try-with-resources, so polling this many times inside waitUntil does not pile up open
	 * cursors.
	 */
	static String q(String sql, String... args) {
		try (android.database.Cursor c = new DatabaseClass(app()).getReadableDatabase().rawQuery(sql, args)) {
			return c.moveToFirst() ? String.valueOf(c.getString(0)) : "";
		}
	}

	/** Fires the alarms the app set, as the system does when they are due. */
	static void fireAlarms() throws Exception {
		AlarmManager am = (AlarmManager) app().getSystemService(Application.ALARM_SERVICE);
		// Each scheduled alarm's PendingIntent is sent at once, whatever its trigger time, so one
		// call acts as if every alarm had come due.
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) a.operation.send();
		// Idling the main looper delivers the broadcasts just sent, so their receivers can start
		// services before run looks for them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates and starts the service the app asked for last with this class, as the system would. */
	static <T extends Service> T run(Class<T> cls) {
		Intent i, found = null;
		// The loop drains the whole started-service queue and keeps the last intent whose
		// component matches cls; intents for other services are dropped as well, so a later run
		// for another class sees only services started after this call.
		while ((i = shadowOf(app()).getNextStartedService()) != null)
			if (i.getComponent().getClassName().equals(cls.getName())) found = i;
		assertNotNull(cls.getSimpleName() + " was not started", found);
		// onCreate runs first, then onStartCommand with the found intent, flags 0 and start id 1.
		return Robolectric.buildService(cls, found).create().startCommand(0, 1).get();
	}

	/** One tick of the 30-second sync alarm: SyncBroadcast starts SyncService, which does its work. */
	static SyncService tick() throws Exception {
		// The alarm must fire first: it is the broadcast path that queues the SyncService start
		// which run then picks up.
		fireAlarms();
		return run(SyncService.class);
	}

	/** A document as the form screen leaves it when saved offline: parent row, one child row, pending upload. */
	static void savedIncident(String locid, String consignee, String person) {
		DatabaseClass db = new DatabaseClass(app());
		// The parent row starts with docid "M"; the tests treat a docid other than "M" as proof
		// that the server has assigned a number.
		db.addNewRowInOffLineDataOfForm("Incident", locid, "M", "0");
		db.addNewRowInMasterData("Incident", locid, "5132");
		db.saveDataInOffLine("fld3", locid, "Incident", consignee);
		db.saveDataInOffLine("fld11", locid, "Incident", "Gate left open");
		db.addNewChildRowInOfflineTable("1", locid, "Incident", "Incident Persons");
		db.upDateRowForAddChildRow("Incident Persons", locid, "1", "fld1", person);
		// "SAVE" in the save column and a trycount of "0" make the row look like a finished
		// document that has not been uploaded yet.
		db.saveDataInOffLine("save", locid, "Incident", "SAVE");
		db.saveDataInOffLine("trycount", locid, "Incident", "0");
	}

	/**
	 * The event time is what later queries use to pick out this exact exception row.
	 */
	static ExReportData exception(String time) {
		ExReportData e = new ExReportData();
		e.setUid("5132");
		e.setDocName("CheckIn/Checkout");
		e.setEventOn("CheckIn");
		e.setEventTime(time);
		e.setExceptionMsg("Site not found");
		e.setRawData("url");
		return e;
	}

	@Test
	public void syncAlarmUploadsDocumentsImagesAndExceptions() throws Exception {
		AppDriver.loginAndSync("jo", "jo@123");
		// syncTime is compared against the current time in milliseconds, so "0" makes the last
		// partial sync look long past and lets the first tick perform one.
		SyncService.syncTime = "0";
		savedIncident("71", "Blue Dart", "Ravi Kumar");
		File jpg = new File(app().getFilesDir(), "gate.jpg");
		try (FileOutputStream out = new FileOutputStream(jpg)) {
			// An 8x8 JPEG gives the image table a real file on disk to upload.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		new DatabaseClass(app()).storeImageForMainForm(jpg.getPath(), "gate.jpg", "71");
		new DatabaseClass(app()).saveException(exception("2024-05-01 10:00:00.1"));

		SyncService service = tick();
		// SyncService must put itself in the foreground, and that notification needs a small icon.
		assertNotNull("the foreground notification needs a small icon", shadowOf(service).getLastForegroundNotification().getSmallIcon());
		// The round counts as done only when all three hold together: the document's isauth is
		// "0", the image row's FieldID is "NO" and the exceptions table is empty. The poll waits
		// up to 20 s.
		AppDriver.waitUntil("the upload", () -> q("SELECT isauth FROM offlinedataofform WHERE localtimeid='71' AND docid!='C'").equals("0")
				&& q("SELECT FieldID FROM imagetable").equals("NO") && q("SELECT COUNT(*) FROM ExceptionsDetail").equals("0"), 20000);
		// docid!='C' leaves out rows whose docid is 'C', so only the document's own row is read
		// and not its child row, which shares the localtimeid.
		String id = q("SELECT docid FROM offlinedataofform WHERE localtimeid='71' AND docid!='C'");
		assertTrue(id, id.matches("\\d{6}"));
		// The uploaded document must also appear in masterdata under the number the server gave
		// it.
		assertEquals(id, q("SELECT TID FROM masterdata WHERE DocumentType='Incident' AND TID=?", id));
	}

	@Test
	public void uploadReplyGateAndPartialSyncRules() throws Exception {
		AppDriver.loginAndSync("jo", "jo@123");
		DatabaseClass db = new DatabaseClass(app());
		SyncService.syncTime = "0";
		// A round with only an exception pending uses up the partial sync and sets syncTime to
		// roughly now, which the 150 s rule below relies on.
		db.saveException(exception("2024-05-01 10:00:00.1"));
		tick();
		AppDriver.waitUntil("the first partial sync", () -> q("SELECT COUNT(*) FROM ExceptionsDetail").equals("0"), 20000);
		Thread.sleep(1500);

		savedIncident("81", "DHL", "Asha Rao");
		// This customer row repeats a customer name that already exists, so the server refuses it.
		// It stays pending with trycount 1, and the refusal is logged.
		db.addNewRowInOffLineDataOfForm("Customer Master", "82", "M", "0");
		db.saveDataInOffLine("fld1", "82", "Customer Master", "ACME Pvt Ltd");
		db.saveDataInOffLine("save", "82", "Customer Master", "SAVE");
		db.addNewRowInOffLineDataOfForm("Incident", "83", "M", "0");
		db.saveDataInOffLine("fld3", "83", "Incident", "TNT");
		// Row 83 is only flagged for update and never saved, so only a partial sync sends it.
		db.setFlag("83", "Incident", "Pending for update");
		tick();
		AppDriver.waitUntil("the replies", () -> !q("SELECT docid FROM offlinedataofform WHERE localtimeid='81' AND docid!='C'").equals("M")
				&& q("SELECT trycount FROM offlinedataofform WHERE localtimeid='82'").equals("1"), 20000);
		String id = q("SELECT docid FROM offlinedataofform WHERE localtimeid='81' AND docid!='C'");
		assertEquals(id, q("SELECT TID FROM masterdata WHERE DocumentType='Incident' AND TID=?", id));
		assertEquals("refused: still pending", "1|SAVE|M", q("SELECT isauth||'|'||save||'|'||docid FROM offlinedataofform WHERE localtimeid='82'"));
		// The refusal's EventTime is kept so the next partial sync can be checked to upload and
		// delete exactly that exception row.
		String refused = q("SELECT EventTime FROM ExceptionsDetail WHERE EventOn='Save Document' AND ExceptionMsg LIKE '%must be unique%'");
		// The first partial sync ran less than 150 s ago, so this round sends row 83 nothing and
		// its save stays "".
		assertEquals("within 150 s: no partial sync", "", q("SELECT save FROM offlinedataofform WHERE localtimeid='83'"));

		// Moving the last partial sync back 151 s puts it just past the 150 s limit, so the next
		// tick performs one.
		SyncService.syncTime = String.valueOf(System.currentTimeMillis() - 151 * 1000);
		tick();
		AppDriver.waitUntil("the next partial sync", () -> q("SELECT COUNT(*) FROM ExceptionsDetail WHERE EventTime=?", refused).equals("0")
				&& !q("SELECT COUNT(*) FROM masterdata WHERE TID=? AND w3 IS NOT NULL", id).equals("0")
				&& q("SELECT isauth FROM offlinedataofform WHERE localtimeid='83'").equals("0"), 20000);
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		// The masterdata row of the changed document is updated in place, so its TID still counts
		// exactly one row.
		assertEquals("a changed document is updated, not appended", "1", q("SELECT COUNT(*) FROM masterdata WHERE TID=?", id));
		assertFalse(StandInServer.calledInPlain("SyncDataA"));
	}

	@Test
	public void locationTrackingRecordsListsAndPushesFixes() throws Exception {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		// run fails unless logging in already started MkLocationService.
		run(MkLocationService.class);
		LocationManager lm = (LocationManager) app().getSystemService(Application.LOCATION_SERVICE);
		for (double[] p : new double[][]{{18.5204, 73.8567}, {18.5310, 73.8446}}) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(p[0]);
			l.setLongitude(p[1]);
			// The fix time is moved ahead by latitude x 1e6 ms, for example 18.5204 gives
			// 18,520,400 ms, so the two fixes get distinct, rising times.
			l.setTime(System.currentTimeMillis() + (long) (p[0] * 1e6));
			l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
			shadowOf(lm).simulateLocation(l);
			// Advancing the looper 30 s after each fix lets the service handle it before the next
			// one arrives.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The last fix is stored as latitude:longitude in Java's double form, so 18.5310 appears
		// as 18.531.
		assertEquals("18.531:73.8446", new SessionManager(app()).getLastLocation());
		assertEquals("2", q("SELECT COUNT(*) FROM GpsRecord"));

		shadowOf(menu).clickMenuItem(R.id.location_lv_menu);
		android.app.Dialog list = ShadowDialog.getLatestDialog();
		assertEquals(2, ((android.widget.ListView) list.findViewById(R.id.location_lv)).getAdapter().getCount());

		// Firing the alarms leads to ServiceGPSPush being started; once it runs, the pushed fixes
		// are deleted from GpsRecord.
		fireAlarms();
		run(ServiceGPSPush.class);
		AppDriver.waitUntil("the pushed fixes to be removed", () -> q("SELECT COUNT(*) FROM GpsRecord").equals("0"), 20000);
	}

	@Test
	public void updateCheckTellsTheUserWhenTheServerVersionIsNewer() throws Exception {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		try {
			// The first version is the one the app reports for itself and must not be announced.
			// The second, 1.0.10, must count as newer even though it sorts before 1.0.2 as a
			// string, so the versions are compared part by part as numbers.
			for (String server : new String[]{"1.0.2", "1.0.10"}) {
				System.setProperty("stubserver.version", server);
				// Pausing and resuming the menu triggers the update check, which starts
				// UpdateAvailableService.
				getInstrumentation().callActivityOnPause(menu);
				getInstrumentation().callActivityOnResume(menu);
				run(UpdateAvailableService.class);
				Thread.sleep(1500);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			// The property is cleared in finally so later tests do not see this server version.
			System.clearProperty("stubserver.version");
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(text, text.startsWith("Version 1.0.10 of the app is available"));
		// Exactly one shown alert starts with "Version", so the equal version produced none.
		assertEquals("only the newer version is announced", 1, ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && d.findViewById(android.R.id.message) != null
						&& ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith("Version")).count());
	}

	@Test
	public void receiversActOnTheirBroadcasts() {
		AppDriver.loginAndSync("jo", "jo@123");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// println output is captured by swapping System.out, and it is restored in finally even if
		// a receiver throws.
		System.setOut(new PrintStream(log, true));
		try {
			for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED,
					obririo.securitas.location.BcrToStartGPSSync.ACTION_PROCESS_SYNC})
				app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()));
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString(), log.toString().contains("BACK GROUND SERVICE START MyScheduleReceiver"));
		assertFalse(ShadowLog.getLogsForTag("BcrToStartGPSSync").isEmpty());
	}
}
