/*
 * Drives the app's generated form screens the way a user does: log in and sync, optionally check
 * in, open Operations, then open a form by tapping its menu row. Static helpers find controls by
 * numeric view id or by caption, type text with a focus change, choose spinner items and press
 * dialog buttons. Other helpers read the app's SQLite tables directly, so each test checks both
 * what the screen shows and the rows that were stored. Many helpers end with a short
 * AppDriver.waitUntil after acting. Expected customer, site and user values follow the data that
 * login and sync load.
 */
package obririo.securitas.apmsecgps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import stubserver.StandInServer;

/**
 * Every test runs on a fixed 360x640 dp, mdpi screen, so layout-dependent lookups behave the same
 * on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FormJobsTest {
	/** Taps the menu row as the user does and opens the screen the app starts for it. */
	static Activity tapRow(Activity a, String name) {
		AppDriver.tapText(a, name);
		return AppDriver.awaitNext(name, 5000);
	}

	/**
	 * Walks the view tree depth-first and returns true at the first TextView whose trimmed text
	 * equals s exactly. Buttons count too, since Button extends TextView. A label such as "Site*"
	 * must therefore match including its asterisk.
	 */
	static boolean hasText(View v, String s) {
		if (v instanceof TextView) return s.equals(((TextView) v).getText().toString().trim());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
		return false;
	}

	/** Logs in, optionally checks in at the first customer's first site from the main menu, and opens Operations. */
	static Activity operations(boolean checkIn) {
		// Check-in picks row 0 of the customer dialog, then row 0 of the site dialog. It then
		// waits up to 20 s until the session reports the check-in before Operations is opened.
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		if (checkIn) {
			menu.findViewById(R.id.list_customer).performClick();
			pickInDialog(0);
			menu.findViewById(R.id.list_customer_site).performClick();
			pickInDialog(0);
			menu.findViewById(R.id.btn_check_in_out).performClick();
			AppDriver.waitUntil("check-in", () -> new SessionManager(menu).getCheckInOut(), 20000);
		}
		return tapRow(menu, "Operations");
	}

	static void pickInDialog(int pos) {
		// Reads the most recently shown dialog, so it must run right after the click that opened
		// the list. It builds the row view through the adapter and passes pos as both position and
		// id.
		ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.cus_list_lv);
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		AppDriver.waitUntil("pick", () -> true, 100);
	}

	static DisplayFrom open(Activity sub, String name) {
		return (DisplayFrom) tapRow(sub, name);
	}

	/**
	 * Focus is taken before the text is set and dropped after, so any listener that acts when the
	 * field loses focus runs as it would after real typing.
	 */
	static void type(Activity f, int id, String text) {
		EditText e = f.findViewById(id);
		e.requestFocus();
		e.setText(text);
		e.clearFocus();
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	static String text(Activity f, int id) {
		return ((TextView) f.findViewById(id)).getText().toString();
	}

	/**
	 * Compares each item's toString() exactly. An item missing from the spinner fails the test,
	 * naming the item and the numeric id.
	 */
	static void pick(Activity f, int id, String item) {
		Spinner s = f.findViewById(id);
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().equals(item)) {
				s.setSelection(i);
				AppDriver.waitUntil("selection of " + item, () -> true, 100);
				return;
			}
		throw new AssertionError(item + " not in " + id);
	}

	/**
	 * findViewsWithText matches any view whose text contains the caption, ignoring case, so the
	 * loop keeps only a Button whose trimmed text equals it. Without that filter, "SAVE" would
	 * also match "Save as Draft".
	 */
	static Button button(Activity f, String caption) {
		ArrayList<View> out = new ArrayList<>();
		f.getWindow().getDecorView().findViewsWithText(out, caption, View.FIND_VIEWS_WITH_TEXT);
		for (View v : out) if (v instanceof Button && ((Button) v).getText().toString().trim().equals(caption)) return (Button) v;
		throw new AssertionError("no button " + caption);
	}

	/**
	 * performClick runs the listener even on a disabled view, so the enabled check keeps the test
	 * to what a user could actually press.
	 */
	static void click(Activity f, String caption) {
		assertTrue(caption + " is enabled", button(f, caption).isEnabled());
		button(f, caption).performClick();
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	/** Text of the newest dialog: the message of the app's messagedilogbox or of an AlertDialog. */
	static String dialogText() {
		// Takes the last showing dialog in show order, skipping progress dialogs, and returns ""
		// when none is showing. The app's dialog is read through R.id.okButton; an AlertDialog
		// falls back to the standard message view.
		Dialog d = null;
		for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && !(x instanceof android.app.ProgressDialog)) d = x;
		if (d == null) return "";
		TextView t = d.findViewById(R.id.okButton);
		if (t != null) return t.getText().toString();
		t = d.getWindow().findViewById(android.R.id.message);
		return t != null ? t.getText().toString() : "";
	}

	/** Presses the OK of the newest dialog as the user would. */
	static void ok() {
		// Chooses the dialog the same way as dialogText. The app's dialog is closed through
		// R.id.msgbutton; any other dialog is cast to AlertDialog and gets its positive button
		// pressed.
		Dialog d = null;
		for (Dialog x : ShadowDialog.getShownDialogs()) if (x.isShowing() && !(x instanceof android.app.ProgressDialog)) d = x;
		View b = d.findViewById(R.id.msgbutton);
		if (b != null) b.performClick();
		else ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	/**
	 * Returns column 0 of the first row as a string, or null when no row matches. The args bind to
	 * the ? placeholders in order, and the cursor is closed even when reading throws.
	 */
	static String one(String sql, String... args) {
		android.database.Cursor c = new DatabaseClass(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	@Test
	public void openFormBuildsEveryControl() {
		DisplayFrom f = open(operations(false), "Incident");
		assertEquals("Incident", f.getActionBar().getTitle());
		assertTrue(hasText(f.getWindow().getDecorView(), "Site*"));
		// The site spinner holds a SELECT placeholder first and three more items, 4 in all.
		Spinner site = f.findViewById(5116);
		assertEquals("SELECT", site.getItemAtPosition(0));
		assertEquals(4, site.getCount());
		Spinner type = f.findViewById(5105);
		assertEquals("THEFT", type.getItemAtPosition(1));
		assertTrue(f.findViewById(5102).getParent() instanceof LinearLayout);
		// button() throws when no exact match exists, so this bare call asserts the button is
		// present, as at the Save as Draft check below.
		button(f, "Fetch GC No Data");
		assertTrue(f.findViewById(5106) instanceof AutoCompleteTextView);
		assertTrue(f.findViewById(5107) instanceof Spinner);
		assertEquals("0", text(f, 5108));
		// Nine digits are typed and eight are expected back, so the field keeps at most 8
		// characters.
		type(f, 5108, "123456789");
		assertEquals("12345678", text(f, 5108));
		assertFalse(f.findViewById(5109).isEnabled());
		assertTrue(text(f, 5112).length() > 0);
		Button pay = f.findViewById(5113);
		assertEquals("Pay Fee", pay.getText().toString());
		assertFalse(pay.isEnabled());
		assertEquals("Persons Involved", text(f, 5114));
		button(f, "Save as Draft");
		type(f, 5115, "9800000009");
		// A long click on the number field is expected to start ACTION_CALL with a tel: URI
		// holding the typed number, read from the application's queue of started activities.
		f.findViewById(5115).performLongClick();
		Intent call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9800000009", call.getDataString());
		AppDriver.screenshot(f, "form-incident");
	}

	@Test
	public void lookUpsFillDependentFields() {
		Activity ops = operations(true);
		DisplayFrom f = open(ops, "Site Visit");
		// Field 5018 shows the logged-in user's name. Picking the customer then fills 5004 and
		// leaves 3 entries in the site spinner.
		assertEquals("Jo Mathew", text(f, 5018));
		pick(f, 5002, "ACME Pvt Ltd");
		assertEquals("Pune", text(f, 5004));
		Spinner site = f.findViewById(5003);
		assertEquals(3, site.getCount());
		// Finishing Site Visit returns to ops, so the Incident row can be tapped there.
		f.finish();
		DisplayFrom inc = open(ops, "Incident");
		// GC1002 is a number the look-up knows: name and city land in 5103 and 5104, and
		// GetExterNalLookup must not have been called in plain. An unknown number, GC9999, brings
		// up the correction message instead.
		type(inc, 5102, "GC1002");
		click(inc, "Fetch GC No Data");
		AppDriver.waitUntil("the server look-up", () -> text(inc, 5103).length() > 0, 10000);
		assertEquals("Globex Ltd", text(inc, 5103));
		assertEquals("Mumbai", text(inc, 5104));
		assertFalse(StandInServer.calledInPlain("GetExterNalLookup"));
		type(inc, 5102, "GC9999");
		click(inc, "Fetch GC No Data");
		AppDriver.waitUntil("the look-up message", () -> dialogText().equals("Please enter correct GC No."), 10000);
	}

	@Test
	public void calculationsFollowTheFields() {
		DisplayFrom f = open(operations(false), "Incident");
		// Worked numbers: 1000 in 5108 gives 100 in 5109, a tenth. Calculate then puts 900 (1000 −
		// 100) in 5110, and 51090 gives 5109.
		type(f, 5108, "1000");
		assertEquals("100", text(f, 5109));
		click(f, "Calculate");
		assertEquals("900", text(f, 5110));
		type(f, 5108, "51090");
		assertEquals("5109", text(f, 5109));
	}

	@Test
	public void validationStopsTheSave() {
		DisplayFrom f = open(operations(false), "Incident");
		// Each SAVE meets one rule in turn. Empty 5108 with CASH is refused first, then 2000000 as
		// too high, then the payment-mode toast. Next comes the list of required fields still
		// empty, and finally, after fillIncident, a successful save.
		pick(f, 5119, "CASH");
		type(f, 5108, "");
		click(f, "SAVE");
		assertEquals("Enter the loss value or a description", dialogText());
		ok();
		type(f, 5108, "2000000");
		click(f, "SAVE");
		assertEquals("Loss value is too high", dialogText());
		ok();
		type(f, 5108, "500");
		click(f, "SAVE");
		// This rule shows a toast rather than a dialog. The very next SAVE gets past it to the
		// required-field check, whose message ends each label with a comma.
		assertEquals("Wrong payment mode selection", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		click(f, "SAVE");
		assertEquals("Please fill these fields Site*,Incident Type*,Description*,", dialogText());
		ok();
		fillIncident(f);
		click(f, "SAVE");
		assertTrue(dialogText().startsWith("Your Incident has been successfully saved"));
	}

	/**
	 * Fills site, GC number, incident type, 500 in 5108 and a description, covering the three
	 * labels the required-field message names.
	 */
	static void fillIncident(DisplayFrom f) {
		pick(f, 5116, "ACME Gate 1");
		type(f, 5102, "GC1001");
		pick(f, 5105, "DAMAGE");
		type(f, 5108, "500");
		type(f, 5111, "Door broken");
	}

	@Test
	public void saveStoresOfflineAndUploads() throws Exception {
		DisplayFrom f = open(operations(false), "Incident");
		fillIncident(f);
		pick(f, 5119, "CASH");
		// The first SAVE after choosing CASH shows the payment-mode toast, as in
		// validationStopsTheSave; the second one saves.
		click(f, "SAVE");
		click(f, "SAVE");
		assertTrue(dialogText(), dialogText().startsWith("Your Incident has been successfully saved"));
		// Before upload, the stored row has docid 'M', and its localtimeid keys the checks below.
		// fld9 holds 50, a tenth of the 500 typed, and dessbord gets a row whose docid is that
		// localtimeid.
		String loc = one("SELECT localtimeid FROM offlinedataofform WHERE DocumentType='Incident' AND docid='M'");
		assertEquals("SAVE", one("SELECT save FROM offlinedataofform WHERE localtimeid=?", loc));
		assertEquals("DAMAGE", one("SELECT fld5 FROM offlinedataofform WHERE localtimeid=?", loc));
		assertEquals("50", one("SELECT fld9 FROM offlinedataofform WHERE localtimeid=?", loc));
		assertEquals(loc, one("SELECT docid FROM dessbord WHERE localtimeid=?", loc));
		Application app = RuntimeEnvironment.getApplication();
		android.app.AlarmManager am = (android.app.AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
		// Fires the next scheduled alarm's pending intent by hand. It then discards started
		// services until the SyncService one, and runs that service with startId 1.
		shadowOf(am).getNextScheduledAlarm().operation.send();
		AppDriver.waitUntil("the sync broadcast", () -> true, 100);
		Intent sync;
		while (!(sync = shadowOf(app).getNextStartedService()).getComponent().getClassName().endsWith("SyncService")) ;
		org.robolectric.Robolectric.buildService(obririo.securitas.rewamp.BpmService.SyncService.class, sync).create().startCommand(0, 1);
		// The upload counts as done once docid is longer than 4 characters, no longer 'M'. That
		// server id must then appear as a TID in masterdata.
		AppDriver.waitUntil("the server's document id", () -> one("SELECT docid FROM offlinedataofform WHERE DocumentType='Incident'").length() > 4, 20000);
		assertNotNull(one("SELECT TID FROM masterdata WHERE DocumentType='Incident' AND TID=?", one("SELECT docid FROM offlinedataofform WHERE DocumentType='Incident'")));
	}

	@Test
	public void paymentAnswersUnpaidThenPaid() {
		DisplayFrom f = open(operations(false), "Incident");
		fillIncident(f);
		type(f, 5115, "9800000009");
		// With CARD the save first waits on payment. The NOT_PAID answer leaves no row with
		// save='SAVE'.
		pick(f, 5119, "CARD");
		click(f, "SAVE");
		assertTrue(dialogText(), dialogText().startsWith("Error:NOT_PAID"));
		ok();
		assertNull(one("SELECT save FROM offlinedataofform WHERE DocumentType='Incident' AND save='SAVE'"));
		// A card device answering paid: only test code gives that answer.
		f.onActivityResult(2001, 2001, new Intent().putExtra("responseData", "{\"authCode\":\"A77\",\"totalAmount\":\"500\",\"transactionId\":\"T9\"}"));
		AppDriver.waitUntil("the paid save", () -> true, 100);
		// The paid reply's "500" is shown as 500.00, and its auth code ends up in fld13 of the
		// stored Incident.
		assertEquals("Auth : A77\nAmount : 500.00\nTxn :T9\nSignature not captured.", dialogText());
		assertTrue(one("SELECT fld13 FROM offlinedataofform WHERE DocumentType='Incident'").contains("A77"));
	}

	@Test
	public void draftsAreKeptApartFromSaves() {
		Activity ops = operations(false);
		DisplayFrom f = open(ops, "Incident");
		pick(f, 5116, "ACME Gate 1");
		// Leaving the form with back after picking a site stores one Draft row.
		f.onBackPressed();
		AppDriver.waitUntil("idle", () -> true, 100);
		assertEquals("1", one("SELECT COUNT(*) FROM offlinedataofform WHERE DocumentType='Incident' AND indexchild='Draft'"));
		// Reopening the form while a draft exists shows the drafts notice first, which ok()
		// closes.
		DisplayFrom g = open(ops, "Incident");
		assertEquals("Drafts are available against this document, please review drafts before creating new document", dialogText());
		ok();
		type(g, 5103, "Second");
		// An explicit draft save makes two draft rows, neither with save='SAVE'.
		click(g, "Save as Draft");
		assertEquals("Document has been saved for draft", dialogText());
		assertEquals("2", one("SELECT COUNT(*) FROM offlinedataofform WHERE DocumentType='Incident' AND indexchild='Draft' AND save!='SAVE'"));
	}

	static DisplayFrom siteVisit() {
		// Checks in, then picks the customer first and the site second on the Site Visit form.
		DisplayFrom f = open(operations(true), "Site Visit");
		pick(f, 5002, "ACME Pvt Ltd");
		pick(f, 5003, "ACME Gate 1");
		return f;
	}

	@Test
	public void printPreviewFillsTheTemplate() throws Exception {
		DisplayFrom f = siteVisit();
		// With 3 typed into 5007, Print Report is expected to write MyTest.html into the app's
		// files directory, filled with customer, site and that 3. The preview's WebView must then
		// load that file's URL.
		type(f, 5007, "3");
		click(f, "Print Report");
		Activity preview = AppDriver.followNext();
		assertTrue(preview instanceof DraftActivityUrl);
		java.io.File file = new java.io.File(preview.getFilesDir(), "MyTest.html");
		String html = new String(java.nio.file.Files.readAllBytes(file.toPath()));
		assertTrue(html, html.contains("<p>Customer:ACME Pvt Ltd</p><p>Site:ACME Gate 1</p><p>Guards:3</p>"));
		assertEquals("file://" + file.getPath(), shadowOf((android.webkit.WebView) preview.findViewById(R.id.activity_webview)).getLastLoadedUrl());
	}

	@Test
	public void photoIsWatermarkedAndStored() throws Exception {
		DisplayFrom f = open(operations(true), "Site Visit");
		// Without a site address, Site Photo shows a message, and two ok() presses are needed
		// before the form is usable again.
		click(f, "Site Photo");
		assertEquals("Please Select Site Address", dialogText());
		ok();
		ok();
		pick(f, 5002, "ACME Pvt Ltd");
		pick(f, 5003, "ACME Gate 1");
		// Registers a camera activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves
		// under Robolectric's package manager.
		Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
		camera.activityInfo = new android.content.pm.ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "Camera";
		shadowOf(f.getPackageManager()).addResolveInfoForIntent(capture, camera);
		// This press opens an AlertDialog whose negative button leads to the capture request
		// checked below.
		click(f, "Site Photo");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppDriver.waitUntil("idle", () -> true, 100);
		Intent shot = shadowOf(f).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		// The app has already created the target file in external Pictures. A 400x300 JPEG is
		// written into it, as the camera would, before RESULT_OK is delivered.
		java.io.File[] files = f.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(files[0])) {
			android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(f).receiveResult(shot, Activity.RESULT_OK, null);
		// After processing, 5012 reads customer and site with a trailing space. The image row
		// points at the same file under the current locid value, and the stored bitmap is 75
		// pixels wide.
		AppDriver.waitUntil("the watermarked photo", () -> text(f, 5012).equals("ACME Pvt Ltd ACME Gate 1 "), 10000);
		assertEquals(files[0].getPath(), one("SELECT imagepath FROM imagetable WHERE localtimeid=?", one("SELECT value FROM locid")));
		android.graphics.Bitmap stored = android.graphics.BitmapFactory.decodeFile(files[0].getPath());
		assertEquals(75, stored.getWidth());
	}

	@Test
	public void signatureIsStoredUnderTheRecord() {
		Activity ops = operations(true);
		DisplayFrom inc = open(ops, "Incident");
		// Persons Involved is opened and closed from Incident before Site Visit; the LOCid that
		// Site Visit then asks for is "3".
		click(inc, "Persons Involved");
		AppDriver.followNext().finish();
		inc.finish();
		DisplayFrom f = open(ops, "Site Visit");
		click(f, "signature");
		Intent asked = shadowOf(f).getNextStartedActivityForResult().intent;
		assertEquals("3", asked.getStringExtra("LOCid"));
		// Runs the Signature screen with the same intent, ends it with done(null), and hands its
		// result code and intent back to the form.
		Signature sig = AppDriver.launch(Signature.class, asked);
		sig.done(null);
		shadowOf(f).receiveResult(asked, shadowOf(sig).getResultCode(), shadowOf(sig).getResultIntent());
		String name = one("SELECT ImageName FROM imagetable WHERE localtimeid='3'");
		// In the image name, 66 and 5132 match the EID and uid that login stores, followed by
		// digits.
		assertTrue(name, name.matches("66_5132_\\d+\\.png"));
		// Writing the record puts the image name in fld13 and the user's name in fld18.
		f.autoSaveDocForDraft(false);
		assertEquals(name, one("SELECT fld13 FROM offlinedataofform WHERE localtimeid='3' AND DocumentType='Site Visit'"));
		assertEquals("Jo Mathew", one("SELECT fld18 FROM offlinedataofform WHERE localtimeid='3' AND DocumentType='Site Visit'"));
	}

	@Test
	public void validationReadsZeroAsANumberAndOrdersDates() {
		DisplayFrom f = open(operations(false), "Beat Plan");
		// 5402 starts at 0, and SAVE treats that 0 as a number below 1 rather than as an empty
		// field.
		assertEquals("0", text(f, 5402));
		type(f, 5401, "01/01/24");
		type(f, 5406, "31/12/30");
		click(f, "SAVE");
		assertEquals("Sequence starts at 1", dialogText());
		ok();
		type(f, 5402, "2");
		// Dates are typed as dd/MM/yy. 01/01/23 falls before the 01/01/24 plan date and is
		// refused; 02/01/24 falls after it, leaving only Outlet missing.
		type(f, 5406, "01/01/23");
		click(f, "SAVE");
		assertEquals("Valid Till must be after Plan Date", dialogText());
		ok();
		type(f, 5406, "02/01/24");
		click(f, "SAVE");
		assertEquals("Please fill these fields Outlet*,", dialogText());
	}
}
