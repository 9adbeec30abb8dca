/*
 * Drives the app through Robolectric the way a user would, from a logged-in main menu through
 * document history, editing, drafts and recalling. Helpers find shown text, tap it, follow the
 * screen the tap starts through AppDriver, and answer list-row and dialog choices. Each test then
 * checks two things: the latest dialog's text, and the rows written to the app's SQLite database,
 * read back as flat strings. A login and sync must come before MainMenu is launched, so that the
 * synced forms and documents are already there. State shared within a test is the database, the
 * session and the latest shown dialog.
 */
package obririo.securitas.apmsecgps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import obririo.securitas.rewamp.manager.AppManager;
import org.apache.http.message.BasicNameValuePair;

import obririo.securitas.rewamp.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Document history, editing a submitted document, drafts and recalling, from the main menu as the user goes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DocumentJobsTest {
	/**
	 * Depth-first and parent before children; returns the first TextView that is shown (isShown,
	 * so views under a hidden parent are skipped) and whose trimmed text equals s exactly, or null
	 * when none matches.
	 */
	static TextView find(View v, String s) {
		if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = find(((ViewGroup) v).getChildAt(i), s);
			if (t != null) return t;
		}
		return null;
	}

	static boolean shows(Activity a, String s) {
		return find(a.getWindow().getDecorView(), s) != null;
	}

	/** Taps each menu row in turn and returns the screen the last one opens. */
	static Activity open(Activity a, String... path) {
		// Each tap must open a new screen within 5000 ms, and the next name is searched on that
		// new screen, so the path lists rows in the order the screens show them; an empty path
		// returns a unchanged.
		for (String p : path) {
			TextView t = find(a.getWindow().getDecorView(), p);
			assertNotNull("no " + p, t);
			AppDriver.tap(t);
			a = AppDriver.awaitNext(p, 5000);
		}
		return a;
	}

	static void click(Activity a, String text) {
		// The text must be on a shown view; the wait that follows uses a condition true from the
		// start, as the other helpers do after each action.
		find(a.getWindow().getDecorView(), text).performClick();
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	/** Taps a list row, then the dialog button; returns the screen it opens. */
	static Activity row(Activity list, int which) {
		// The list screen must be a SwipeListViewActivity, and only the top visible row (position
		// 0) is tapped, so tests keep the wanted entry first or alone.
		ListView lv = ((SwipeListViewActivity) list).getListView();
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		AppDriver.waitUntil("idle", () -> true, 100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		return AppDriver.followNext();
	}

	static String q(String sql, String... args) {
		Cursor c = new DatabaseClass(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext()) for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
		c.close();
		return sb.toString();
	}

	static Activity menu() {
		// Logging in and syncing first means MainMenu opens over the synced definitions and
		// documents.
		AppDriver.loginAndSync("jo", "jo@123");
		return AppDriver.launch(MainMenu.class, new Intent());
	}

	@Test
	public void historyListsSavedDocumentsAndEditMarksPendingForEditUpdate() {
		Activity m = menu();
		Activity form = open(m, "Operations", "Beat Plan");
		((EditText) form.findViewById(5402)).setText("3");
		((Spinner) form.findViewById(5403)).setSelection(1);
		((EditText) form.findViewById(5404)).setText("East Beat");
		((EditText) form.findViewById(5406)).setText("31/12/40");
		click(form, "SAVE");

		Activity hist = open(m, "Home", "Document History");
		// History fills its list asynchronously, so the test waits up to 10 s for the one saved
		// Beat Plan row.
		AppDriver.waitUntil("history", () -> ((DessBoard) hist).getListView().getChildCount() == 1, 10000);
		assertTrue(shows(hist, "Beat Plan Time Wise") && shows(hist, "Pending"));
		assertTrue(shows(row(hist, DialogInterface.BUTTON_POSITIVE), "East Beat"));

		// type-ahead over the synced documents, then Modify
		Activity edit = modify(hist, "100104");
		// The synced document 100104 carries "West Beat" before it is edited.
		assertEquals("West Beat", ((EditText) edit.findViewById(5404)).getText().toString());
		((EditText) edit.findViewById(5404)).setText("North Beat");
		// rule "Valid Till > Plan Date" (01/03/24): an earlier date is refused, a later one saved
		((DatePicker) edit.findViewById(5406)).updateDate(2024, 1, 15);
		// DatePicker months count from zero, so updateDate(2024, 1, 15) above is 15 February 2024,
		// before the 1 March plan date, and Modify is refused; updateDate(2024, 2, 31) below is 31
		// March and is accepted.
		click(edit, "Modify");
		assertEquals("Valid Till must be after Plan Date", dialogText());
		// A refused Modify writes no offline row for the document.
		assertEquals("", q("SELECT indexchild FROM offlinedataofform WHERE localtimeid='100104'"));
		((DatePicker) edit.findViewById(5406)).updateDate(2024, 2, 31);
		click(edit, "Modify");
		assertEquals("Pending for Edit update,SAVE,1,North Beat;",
				q("SELECT indexchild, save, onEdit, fld4 FROM offlinedataofform WHERE localtimeid='100104'"));
		assertEquals("North Beat;", q("SELECT fld4 FROM masterdata WHERE TID='100104'"));
	}

	@Test
	public void draftOfAnEditedDocumentIsKeptOnThePhone() {
		AppDriver.loginAndSync("ravi", "ravi@123");
		Activity edit = modify(open(AppDriver.launch(MainMenu.class, new Intent()), "Home", "Document History"), "100103");
		((EditText) edit.findViewById(5103)).setText("Ravi Traders");
		click(edit, "Draft");
		assertEquals("Document has been saved for draft", dialogText());
		// A draft of an edited document is kept as a docid 'M' row whose save column is empty,
		// unlike the "SAVE" of a finished edit.
		assertEquals("Ravi Traders,;", q("SELECT fld3, save FROM offlinedataofform WHERE localtimeid='100103' AND docid='M'"));
	}

	/** Finds the document in History's type-ahead and opens it with Modify. */
	static Activity modify(Activity hist, String tid) {
		AutoCompleteTextView search = hist.findViewById(R.id.autocomplete);
		search.setText(tid);
		// Requires the id to give exactly one suggestion; searchDilog is then called with it
		// directly instead of tapping the drop-down.
		AppDriver.waitUntil("suggestions", () -> search.getAdapter().getCount() == 1, 5000);
		((DessBoard) hist).searchDilog((String) search.getAdapter().getItem(0));
		AppDriver.waitUntil("idle", () -> true, 100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		return AppDriver.followNext();
	}

	@Test
	public void draftIsListedViewedAndResumed() {
		Activity m = menu();
		Activity form = open(m, "Operations", "Incident");
		((EditText) form.findViewById(5103)).setText("Ravi Traders");
		((Spinner) form.findViewById(5116)).setSelection(1);
		click(form, "Save as Draft");

		Activity recalling = open(m, "Home", "Recalling");
		assertTrue(shows(recalling, "Incident") && shows(recalling, "Draft"));
		Activity drafts = open(m, "Home", "Draft");
		assertTrue(shows(row(drafts, DialogInterface.BUTTON_POSITIVE), "Ravi Traders"));
		Activity edit = row(drafts, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Ravi Traders", ((EditText) edit.findViewById(5103)).getText().toString());
		// required fields still empty: Final Save keeps it a draft
		click(edit, "Final Save");
		// With required fields empty, Final Save leaves the single row marked Draft with an empty
		// save column.
		assertEquals("M,Draft,,Ravi Traders;", q("SELECT docid, indexchild, save, fld3 FROM offlinedataofform"));
		assertTrue(dialogText().startsWith("Please fill these fields Description"));
		assertEquals("ACME Gate 1", ((Spinner) edit.findViewById(5116)).getSelectedItem());
		// Back keeps the draft with what was chosen, and it opens so again
		((Spinner) edit.findViewById(5105)).setSelection(1);
		edit.onBackPressed();
		// Back stores the draft together with the type chosen just before it.
		assertEquals("Damage;", q("SELECT fld5 FROM offlinedataofform"));
		edit = row(open(m, "Home", "Draft"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Damage", ((Spinner) edit.findViewById(5105)).getSelectedItem());
		((EditText) edit.findViewById(5102)).setText("GC1001");
		((EditText) edit.findViewById(5111)).setText("Door broken");
		click(edit, "Final Save");
		assertTrue(dialogText().startsWith("Your document name Incident has been successfully saved"));
		assertEquals("M,Pending for update,SAVE,ACME Gate 1,Damage;", q("SELECT docid, indexchild, save, fld16, fld5 FROM offlinedataofform"));
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();

		// a second draft is discarded; another user's draft on this phone is not listed
		DatabaseClass db = new DatabaseClass(m);
		// These two rows, put straight into the database for localtimeid 90, stand for another
		// user's draft; the count of 1 below shows the list leaves it out.
		db.addNewRowInOffLineTableDataForDraft("Incident", "90", "M");
		db.addNewRowInMasterData("Incident", "90", "5134");
		click(open(m, "Operations", "Incident"), "Save as Draft");
		drafts = open(m, "Home", "Draft");
		assertEquals(1, ((SwipeListViewActivity) drafts).getListView().getCount());
		click(row(drafts, DialogInterface.BUTTON_NEGATIVE), "Discard Draft");
		assertEquals("Document has been removed from draft", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();
		// Draft is reopened on each check of the condition, so the list is rebuilt until the
		// discarded entry is gone.
		AppDriver.waitUntil("the list", () -> ((SwipeListViewActivity) open(m, "Home", "Draft")).getListView().getCount() == 0, 5000);
		// Left are the finally saved Incident and the inserted row 90; the discarded second draft
		// is gone.
		assertEquals("Pending for update;Draft;", q("SELECT indexchild FROM offlinedataofform"));
	}

	/** Drafts turned on for Site Visit, whose form has a photo field; a filled visit is saved as a draft and resumed. */
	static Activity siteVisitDraft() {
		Activity ops = FormJobsTest.operations(true);
		// enableDraft is turned on in the synced definition before the form opens, so Site Visit
		// offers Save as Draft.
		new DatabaseClass(ops).getWritableDatabase().execSQL("UPDATE formdefinition SET enableDraft='1' WHERE FormName='Site Visit'");
		Activity form = open(ops, "Site Visit");
		FormJobsTest.pick(form, 5002, "ACME Pvt Ltd");
		FormJobsTest.pick(form, 5003, "ACME Gate 1");
		FormJobsTest.type(form, 5005, "01/03/24");
		FormJobsTest.type(form, 5007, "3");
		FormJobsTest.type(form, 5008, "500");
		FormJobsTest.type(form, 5011, "All quiet");
		click(form, "Save as Draft");
		// A fresh MainMenu is launched to reach Draft, and the entry is opened for editing with
		// BUTTON_NEGATIVE.
		return row(open(AppDriver.launch(MainMenu.class, new Intent()), "Home", "Draft"), DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void photoTakenOnAResumedDraftIsSavedInItsField() {
		Activity edit = siteVisitDraft();

		// the camera hands back its shot, which is written to a file; another picture on the phone plays no part
		ContentValues picture = new ContentValues();
		picture.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.jpg");
		// An unrelated picture already in the media store must not be the one the form saves.
		edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
		FormJobsTest.click(edit, "Site Photo");
		ShadowDialog.getLatestDialog().findViewById(R.id.bttn_Camera).performClick();
		Intent shot = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The camera's result carries its picture as a Bitmap in the "data" extra.
		shadowOf(edit).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		click(edit, "Final Save");
		assertTrue(dialogText().startsWith("Your document name Site Visit has been successfully saved"));
		String photo = q("SELECT fld12 FROM offlinedataofform WHERE DocumentType='Site Visit'");
		// The saved name is "66_5132_" followed by digits, dashes and colons, then ".jpg"; q adds
		// the trailing ";".
		assertTrue(photo, photo.matches("66_5132_[-0-9:]+\\.jpg;"));
		assertEquals(photo, q("SELECT fld12 FROM masterdata WHERE localtimeid IN (SELECT localtimeid FROM offlinedataofform)"));
		// ImageName is compared with ";" appended because the photo string from q ends in one.
		String file = q("SELECT imagepath FROM imagetable WHERE ImageName || ';'=?", photo);
		assertTrue(file, new java.io.File(file.replace(";", "")).length() > 0);
	}

	@Test
	public void galleryPictureOnAResumedDraftIsSavedAndKeptWhenOpenedAgain() {
		Activity edit = siteVisitDraft();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_2.png");
		// The Uri returned by the insert is handed back as the gallery's picked item.
		android.net.Uri picture = edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		FormJobsTest.click(edit, "Site Photo");
		ShadowDialog.getLatestDialog().findViewById(R.id.bttn_Gallery).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		edit.onBackPressed();
		String photo = q("SELECT fld12 FROM offlinedataofform");
		assertTrue(photo, photo.matches("66_5132_[-0-9:]+\\.png;"));
		assertEquals(1, q("SELECT imagepath FROM imagetable WHERE ImageName || ';'=?", photo).split(";").length);
		// opened again and left, the draft keeps its picture
		row(open(AppDriver.launch(MainMenu.class, new Intent()), "Home", "Draft"), DialogInterface.BUTTON_NEGATIVE).onBackPressed();
		assertEquals(photo, q("SELECT fld12 FROM offlinedataofform"));
	}

	@Test
	public void resumedDraftChecksAStaticRuleOnTheValueZero() {
		Activity edit = siteVisitDraft();
		((EditText) edit.findViewById(5007)).setText("0");
		click(edit, "Final Save");
		// The rule compares the value 0 and refuses Final Save, showing its message.
		assertEquals("Guards On Duty must be more than 0", dialogText());
	}

	@Test
	public void optionalFieldWhoseIdIsPartOfARequiredIdMayStayEmptyInADraft() {
		Activity m = menu();
		// Consignee (optional) has id 510, part of GC No's id 5102 (required)
		new DatabaseClass(m).getWritableDatabase().execSQL("UPDATE MasterDefinitionTable SET FieldID='510' WHERE FieldID='5103'");
		Activity form = open(m, "Operations", "Incident");
		((Spinner) form.findViewById(5116)).setSelection(1);
		click(form, "Save as Draft");
		Activity edit = row(open(m, "Home", "Draft"), DialogInterface.BUTTON_NEGATIVE);
		((EditText) edit.findViewById(5102)).setText("GC1001");
		((Spinner) edit.findViewById(5105)).setSelection(1);
		((EditText) edit.findViewById(5111)).setText("Door broken");
		click(edit, "Final Save");
		assertTrue(dialogText(), dialogText().startsWith("Your document name Incident has been successfully saved"));
	}

	@Test
	public void onlyFailedDocumentsCanBeSwipedAway() {
		Activity m = menu();
		for (String beat : new String[]{"Failed", "Synced", "Pending"}) {
			Activity form = open(m, "Operations", "Beat Plan");
			((EditText) form.findViewById(5402)).setText("9");
			((Spinner) form.findViewById(5403)).setSelection(1);
			((EditText) form.findViewById(5404)).setText(beat);
			((EditText) form.findViewById(5406)).setText("31/12/40");
			click(form, "SAVE");
		}
		// the stand-in refuses the first upload (wrong key) and accepts the second
		String[] loc = q("SELECT localtimeid FROM dessbord ORDER BY _id").split(",|;");
		String key = new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get("bpmkey");
		for (int i = 0; i < 2; i++)
			AppManager.getAppManager().getBTaskMgr().postSavedDocument(RuntimeEnvironment.getApplication(), "Beat Plan Time Wise", loc[i],
					java.util.Arrays.asList(new BasicNameValuePair("5132~Beat Plan Time Wise~66~" + (i == 0 ? "x" : key) + "~1~", "|Beat::" + loc[i])), "5132");
		// Waits until two history rows carry a reply, one beginning "Error(s)" and one "Your".
		AppDriver.waitUntil("replies", () -> q("SELECT labeltextone FROM dessbord WHERE labeltextone LIKE 'Error(s)%' OR labeltextone LIKE 'Your%'").split(";").length == 2, 10000);

		DessBoard hist = (DessBoard) open(m, "Home", "Document History");
		ListView lv = hist.getListView();
		AppDriver.waitUntil("history", () -> lv.getChildCount() == 3, 10000);
		assertTrue(shows(hist, "Error(s): invalid entity or key"));
		android.app.Dialog loading = ShadowDialog.getLatestDialog();
		fling(lv, 0);  // newest first: pending, synced
		fling(lv, 1);
		// Flinging the pending and synced rows opens no new dialog, so the latest dialog is still
		// the one taken before.
		assertSame(loading, ShadowDialog.getLatestDialog());
		fling(lv, 2);
		assertEquals("Are you sure to delete this document", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.msgbutton).performClick();
		AppDriver.waitUntil("refreshed", () -> lv.getChildCount() == 2 && !shows(hist, "Error(s): invalid entity or key"), 5000);
		// Confirming removes the failed document's history row.
		assertEquals("0;", q("SELECT COUNT(*) FROM dessbord WHERE localtimeid=?", loc[0]));
	}

	static void fling(ListView lv, int row) {
		View r = lv.getChildAt(row);
		float y = r.getTop() + r.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
					10 + i * (lv.getWidth() - 20) / 2f, y, 0));
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	static String dialogText() {
		// The dialog's message is read from the TextView whose id is okButton.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okButton)).getText().toString();
	}
}
