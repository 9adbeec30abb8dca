/*
 * Drives the main menu's check-in panel and options menu under Robolectric. pick and tapRow do
 * what a user does with list dialogs and menu rows, and q reads the database to check the effects.
 * The check-in test goes through a refused check-in, a successful one and a check-out, checking
 * SessionManager state, the panel's controls and whether Site Visit opens a form. The options-menu
 * test seeds one offline document and follows export, backup, app info and the privacy page.
 */
package obririo.securitas.rewamp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import obririo.securitas.apmsecgps.AppDriver;
import obririo.securitas.apmsecgps.R;

/** MainMenu's check-in panel and options menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MainMenuJobsTest {
	/**
	 * Same lookup as in the background tests: first column of the first row, "" when the query
	 * yields no row, and the cursor is closed each time.
	 */
	static String q(String sql, String... args) {
		try (android.database.Cursor c = new DatabaseClass(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
			return c.moveToFirst() ? String.valueOf(c.getString(0)) : "";
		}
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling delivers the work the click posted, such as a dialog or a toast, before the next
		// step looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the panel's field and picks the entry from the list dialog it opens. */
	static void pick(Activity menu, int field, String entry) {
		click(menu, field);
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = d.findViewById(R.id.cus_list_lv);
		for (int i = 0; i < list.getCount(); i++)
			if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name_tv_cus)).getText().toString().equals(entry)) {
				// performItemClick with a null view still calls the list's item-click listener
				// with the position.
				list.performItemClick(null, i, i);
				return;
			}
		// Fails the test if the list has no entry with exactly this text.
		throw new AssertionError("no " + entry);
	}

	@Test
	public void checkInThenCheckOutAndARefusedCall() {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
		tapRow(menu, R.id.menu_list, "Operations");
		Activity sub = AppDriver.followNext();
		tapRow(sub, R.id.submenu_list, "Site Visit");
		// Without a check-in, tapping Site Visit starts no activity.
		assertNull("a site visit needs a check-in", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		pick(menu, R.id.list_customer, "ACME Pvt Ltd");
		// The site chosen is the Site Master row whose fld2 is the TID of the customer just
		// picked.
		pick(menu, R.id.list_customer_site, q("SELECT fld1 FROM masterdata WHERE DocumentType='Site Master' AND fld2=(SELECT TID FROM masterdata WHERE fld1='ACME Pvt Ltd')"));
		String site = session.getCheckInSiteId();
		// Setting a site id the server does not know forces a refused check-in. The real id is
		// kept so it can be restored afterward.
		session.setCheckInSiteId("999999");
		click(menu, R.id.btn_check_in_out);
		AppDriver.waitUntil("the refusal", () -> "Site not found".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// A refused check-in is logged to ExceptionsDetail with the server's message.
		assertEquals("1", q("SELECT COUNT(*) FROM ExceptionsDetail WHERE EventOn='CheckIn' AND ExceptionMsg='Site not found'"));
		assertFalse(session.getCheckInOut());

		session.setCheckInSiteId(site);
		click(menu, R.id.btn_check_in_out);
		AppDriver.waitUntil("the check-in", session::getCheckInOut, 10000);
		// Once checked in, the customer field is locked and the button shows the check-out icon.
		assertFalse(menu.findViewById(R.id.list_customer).isEnabled());
		assertEquals(R.drawable.check_out_icon, shadowOf(menu.findViewById(R.id.btn_check_in_out).getBackground()).getCreatedFromResId());
		tapRow(sub, R.id.submenu_list, "Site Visit");
		// With a check-in in place, Site Visit opens DisplayFrom.
		assertEquals("obririo.securitas.apmsecgps.DisplayFrom", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

		click(menu, R.id.btn_check_in_out);
		AppDriver.waitUntil("the check-out", () -> !session.getCheckInOut(), 10000);
		// Checking out resets the customer field to its prompt text.
		assertEquals("Please select a customer", ((TextView) menu.findViewById(R.id.list_customer)).getText().toString());
	}

	/** Taps the row of the menu list whose name is given. */
	static void tapRow(Activity a, int list, String name) {
		RecyclerView rv = a.findViewById(list);
		// RecyclerView creates no child rows until it is measured and laid out. Only rows that fit
		// in the 360x640 px area are searched, so a row lower down is reported as missing.
		rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 360, 640);
		for (int i = 0; i < rv.getChildCount(); i++) {
			View row = rv.getChildAt(i);
			if (!name.equals(((TextView) row.findViewById(R.id.menu_name)).getText().toString().trim())) continue;
			// A down event and then an up event 50 ms later at the row's centre make a tap inside
			// that row's bounds.
			float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
			return;
		}
		throw new AssertionError("no menu row " + name);
	}

	@Test
	public void optionsMenuExportsBacksUpInformsAndShowsPrivacy() throws Exception {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		Application app = RuntimeEnvironment.getApplication();
		DatabaseClass db = new DatabaseClass(app);
		db.addNewRowInOffLineDataOfForm("Incident", "91", "M", "0");
		db.saveDataInOffLine("fld3", "91", "Incident", "Blue Dart");
		db.addNewChildRowInOfflineTable("1", "91", "Incident", "Incident Persons");
		db.upDateRowForAddChildRow("Incident Persons", "91", "1", "fld1", "Ravi Kumar");
		db.saveDataInOffLine("save", "91", "Incident", "SAVE");

		// The sync menu item writes pending documents to a text file named after the user id under
		// SecuritasPendingData in the app's external files dir, then deletes the exported rows.
		shadowOf(menu).clickMenuItem(R.id.sync_menu);
		String text = new String(Files.readAllBytes(new File(menu.getExternalFilesDir(null), "SecuritasPendingData/5132.txt").toPath()));
		// No field value may show up in the log.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Blue Dart")));
		// The file begins with "uid~doctype~number~"; header fields appear as "Label::value" lines
		// and child fields as "Label<>value" lines.
		assertTrue(text, text.startsWith("5132~Incident~66~") && text.contains("|Consignee::Blue Dart\n") && text.contains("Name<>Ravi Kumar\n"));
		assertEquals("0", q("SELECT COUNT(*) FROM offlinedataofform WHERE localtimeid='91'"));

		shadowOf(menu).clickMenuItem(R.id.data_backup_menu);
		assertTrue(new File(menu.getExternalFilesDir(null), "backupname.db").length() > 0);
		// The backup goes to the app-specific external dir, not the root of shared external
		// storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "backupname.db").exists());
		assertEquals("DB Backup created", ShadowToast.getTextOfLatestToast());

		shadowOf(menu).clickMenuItem(R.id.apkinfo_menu);
		TextView info = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		// The info dialog's message begins with the version name and then the version code in
		// brackets.
		assertTrue(info.getText().toString().startsWith("Version: 1.0.2 (3)"));

		shadowOf(menu).clickMenuItem(R.id.menu_privacy);
		// The privacy page is loaded into a WebView that is set as the activity's content view.
		WebView web = (WebView) ((android.view.ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://api.example/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
	}
}
