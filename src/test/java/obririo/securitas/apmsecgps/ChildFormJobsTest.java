package obririo.securitas.apmsecgps;

import static obririo.securitas.apmsecgps.FormJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ChildFormJobsTest {
	static <T extends View> ArrayList<T> all(View v, Class<T> cls, ArrayList<T> out) {
		if (cls.isInstance(v)) out.add(cls.cast(v));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), cls, out);
		return out;
	}

	static EditText cell(Activity a, String text) {
		AppDriver.waitUntil("idle", () -> true, 100);
		for (EditText e : all(a.getWindow().getDecorView(), EditText.class, new ArrayList<>())) if (e.getText().toString().trim().equals(text)) return e;
		throw new AssertionError("no cell " + text);
	}

	/** Add on the child screen, one row filled in AddChildRow, Submit, and its result handed back. */
	static void addRow(ChildFormActivity c, String item, String qty) {
		click(c, "Add");
		android.content.Intent asked = shadowOf(c).peekNextStartedActivityForResult().intent;
		AddChildRow a = (AddChildRow) AppDriver.followNext();
		pick(a, 5201, item);
		type(a, 5202, qty);
		click(a, "Submit");
		shadowOf(c).receiveResult(asked, shadowOf(a).getResultCode(), null);
		AppDriver.waitUntil("the rows drawn", () -> true, 100);
	}

	/** DELETE on the row showing that item, then the dialog's YES or NO. */
	static void deleteRow(ChildFormActivity c, String item, int answer) {
		for (Spinner s : all(c.getWindow().getDecorView(), Spinner.class, new ArrayList<>()))
			if (item.equals(s.getSelectedItem())) {
				ViewGroup row = (ViewGroup) s.getParent();
				row.getChildAt(row.getChildCount() - 1).performClick();
				((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(answer).performClick();
				AppDriver.waitUntil("idle", () -> true, 100);
				return;
			}
		throw new AssertionError("no row " + item);
	}

	/** The column's cells, top row first: a drop-down's choice or a box's text. */
	static String column(Activity c, int id) {
		ArrayList<Object> out = new ArrayList<>();
		for (View v : all(c.getWindow().getDecorView(), View.class, new ArrayList<>()))
			if (v.getId() == id) out.add(v instanceof Spinner ? ((Spinner) v).getSelectedItem() : ((android.widget.TextView) v).getText());
		return out.toString();
	}

	/** Picks the item in the Item drop-down of the given data row (0 = the first). */
	static void pickInRow(Activity c, int row, String item) {
		ArrayList<Spinner> items = new ArrayList<>();
		for (Spinner s : all(c.getWindow().getDecorView(), Spinner.class, new ArrayList<>())) if (s.getId() == 5201) items.add(s);
		items.get(row).setSelection(((android.widget.ArrayAdapter<String>) items.get(row).getAdapter()).getPosition(item));
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	@Test
	public void childTableAddsRowsSavesAndTotals() {
		DisplayFrom f = open(operations(true), "Site Visit");
		click(f, "Site Visit Items");
		ChildFormActivity c = (ChildFormActivity) AppDriver.followNext();
		String loc = c.getIntent().getStringExtra("LOCID");
		String rows = "SELECT group_concat(indexchild) FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=? AND docid='C'";
		assertEquals("1,2", one(rows, loc));
		for (Spinner s : all(c.getWindow().getDecorView(), Spinner.class, new ArrayList<>()))
			if (s.getCount() == 10) s.setSelection(1);
		AppDriver.waitUntil("idle", () -> true, 100);
		click(c, "Add Row");
		assertEquals("1,2,3,4", one(rows, loc));
		ArrayList<Spinner> items = new ArrayList<>();
		for (Spinner s : all(c.getWindow().getDecorView(), Spinner.class, new ArrayList<>())) if (s.getId() == 5201) items.add(s);
		items.get(2).setSelection(2);
		ArrayList<EditText> qtys = new ArrayList<>();
		for (EditText e : all(c.getWindow().getDecorView(), EditText.class, new ArrayList<>())) if (e.getId() == 5202) qtys.add(e);
		qtys.get(2).setText("5");
		EditText qty = cell(c, "1");
		qty.setText("");
		click(c, "Save");
		assertEquals("Please also fill the mandatory fields  Qty in Row 1 to save the form.", dialogText());
		ok();
		qty.setText("2");
		// the items' rule refuses a row with rate 0 and no remark, and takes it with a remark
		ArrayList<EditText> rates = new ArrayList<>(), remarks = new ArrayList<>();
		for (EditText e : all(c.getWindow().getDecorView(), EditText.class, new ArrayList<>())) if (e.getId() == 5203) rates.add(e); else if (e.getId() == 5206) remarks.add(e);
		rates.get(2).setText("0");
		click(c, "Save");
		assertEquals("Enter a rate or a remark for each item", dialogText());
		ok();
		remarks.get(2).setText("Spare");
		click(c, "Save");
		assertEquals("Your form has been succesfully saved", dialogText());
		ok();
		assertTrue(c.isFinishing());
		// the stored "Main gate lock", shown through brakeLine, is saved as it was
		assertEquals("900|Main gate lock", one("SELECT fld4||'|'||fld6 FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=? AND indexchild='1'", loc));
		assertEquals("CCTV Camera|5|0|Spare", one("SELECT fld1||'|'||fld2||'|'||fld3||'|'||fld6 FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=? AND indexchild='3'", loc));
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(f);
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(f);
		assertEquals("2700.0", text(f, 5017));
	}

	/** Taps the uploader, then Camera in its dialog, and hands back the camera's result. */
	static void camera(Activity c, View uploader, int result, android.content.Intent data) {
		uploader.performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
		AppDriver.waitUntil("idle", () -> true, 100);
		shadowOf(c).receiveResult(new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), result, data);
		AppDriver.waitUntil("idle", () -> true, 100);
	}

	/** The camera's result: a small picture in its "data" extra. */
	static android.content.Intent shot() {
		return new android.content.Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888));
	}

	/** The Site Visit Items table, opened from a new Site Visit. */
	static ChildFormActivity siteVisitItems(Activity ops) {
		click(open(ops, "Site Visit"), "Site Visit Items");
		return (ChildFormActivity) AppDriver.followNext();
	}

	/** As if the server sent a rule that Save checks on each Site Visit Items row. */
	static Activity itemRule(String condition, String message) {
		Activity ops = operations(true);
		new com.example.database.DatabaseClass(ops).getWritableDatabase().execSQL("INSERT INTO rules (DocumentType, WhentoRun, Condition, ErrorMsg)"
				+ " VALUES ('Site Visit Items', 'SUBMIT', ?, ?)", new Object[]{condition, message});
		return ops;
	}

	@Test
	public void cameraPictureIsStoredInTheTappedUploadersColumn() {
		ChildFormActivity c = siteVisitItems(operations(true));
		String loc = c.getIntent().getStringExtra("LOCID");
		// row 1: Item, Qty, Rate, Amount, the Photo uploader, Remarks, the Receipt uploader
		ViewGroup row = (ViewGroup) cell(c, "Main gate lock").getParent();
		camera(c, row.getChildAt(4), Activity.RESULT_OK, shot());
		String path = one("SELECT imagepath FROM imagetable WHERE FormName='Site Visit Items' AND localtimeid=? AND indexchild='1' AND FieldMapping='fld5'", loc);
		assertTrue(path, path.startsWith(c.getFilesDir().getPath()) && new java.io.File(path).isFile());
		assertEquals("66/66_5132_" + new java.io.File(path).getName() + "|", one("SELECT fld5||'|'||ifnull(fld7,'') FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=? AND indexchild='1'", loc));
		// cancelling the camera gives the Photo uploader back its caption
		camera(c, row.getChildAt(4), Activity.RESULT_CANCELED, null);
		assertEquals("Uploader", ((android.widget.Button) row.getChildAt(4)).getText().toString());
	}

	@Test
	public void ruleEqualityWantsTheWholeValue() {
		// an item at rate 0 is to be marked Spare
		ChildFormActivity c = siteVisitItems(itemRule("(5206==#Spare#)||(5203!=#0#)", "Mark an item at rate 0 as Spare"));
		ViewGroup row = (ViewGroup) cell(c, "Main gate lock").getParent();
		((EditText) row.getChildAt(2)).setText("0");
		((EditText) row.getChildAt(5)).setText("Spa");
		click(c, "Save");
		assertEquals("Mark an item at rate 0 as Spare", dialogText());
		ok();
		((EditText) row.getChildAt(5)).setText("Spare");
		click(c, "Save");
		assertEquals("Your form has been succesfully saved", dialogText());
	}

	@Test
	public void ruleAboveCountsAnEmptyFieldAsZero() {
		// each item has a rate
		ChildFormActivity c = siteVisitItems(itemRule("(5203>0)", "Enter a rate above 0"));
		((EditText) ((ViewGroup) cell(c, "Main gate lock").getParent()).getChildAt(2)).setText("");
		click(c, "Save");
		assertEquals("Enter a rate above 0", dialogText());
	}

	/** The inline Persons Involved table of a new Incident at ACME Gate 1. */
	static InlineChildFormActivity incidentPersons() {
		DisplayFrom f = open(operations(false), "Incident");
		pick(f, 5116, "ACME Gate 1");
		click(f, "Persons Involved");
		return (InlineChildFormActivity) AppDriver.followNext();
	}

	@Test
	public void inlineFormChecksBeforeSaving() {
		InlineChildFormActivity c = incidentPersons();
		// a site typed in full is kept when the box is left; a name that is no site is cleared
		type(c, 5304, "ACME Gate 1");
		assertEquals("ACME Gate 1", text(c, 5304));
		type(c, 5304, "Gate 9");
		assertEquals("Please Enter Correct Posted At", dialogText());
		ok();
		assertEquals("", text(c, 5304));
		EditText name = cell(c, "Guard on duty");
		name.setText("");
		((EditText) ((ViewGroup) name.getParent()).getChildAt(2)).setText("9811100009");
		click(c, "Save");
		assertTrue(dialogText(), dialogText().matches("Please also fill the mandatory fields +Name in Row 1 to save the form."));
		ok();
		name.setText("Ravi");
		click(c, "Save");
		assertEquals("Your form has been succesfully saved", dialogText());
		assertEquals("Ravi", one("SELECT fld1 FROM offlinedataofform WHERE FormName='Incident Persons' AND docid='C' AND indexchild='1'"));
		// a long name, shown with a line break, is saved as it was
		assertEquals("Site supervisor", one("SELECT fld1 FROM offlinedataofform WHERE FormName='Incident Persons' AND docid='C' AND indexchild='2'"));
	}

	@Test
	public void inlineFilterKeepsOnlyTheTickedRows() {
		InlineChildFormActivity c = incidentPersons();
		ArrayList<CheckBox> boxes = all(c.getWindow().getDecorView(), CheckBox.class, new ArrayList<>());
		boxes.get(1).setChecked(true);
		click(c, "Filter");
		assertEquals(2, all(c.getWindow().getDecorView(), CheckBox.class, new ArrayList<>()).size());
		assertEquals("Guard on duty", one("SELECT group_concat(fld1) FROM offlinedataofform WHERE FormName='Incident Persons' AND docid='C'"));
		// the All box and a second Filter pass over the emptied rows
		boxes.get(0).setChecked(true);
		assertTrue(boxes.get(1).isChecked());
		click(c, "Filter");
		assertEquals("Guard on duty", one("SELECT group_concat(fld1) FROM offlinedataofform WHERE FormName='Incident Persons' AND docid='C'"));
	}

	@Test
	public void inlineUploaderStoresTheCameraPictureInItsColumn() {
		InlineChildFormActivity c = incidentPersons();
		// row 1: Name, Role, Mobile, Posted At, then the Photo and ID Card uploaders
		ViewGroup row = (ViewGroup) cell(c, "Guard on duty").getParent();
		camera(c, row.getChildAt(4), Activity.RESULT_OK, shot());
		String path = one("SELECT imagepath FROM imagetable WHERE FormName='Incident Persons' AND indexchild='1' AND FieldMapping='fld5'");
		assertTrue(path, path.startsWith(c.getFilesDir().getPath()) && new java.io.File(path).isFile());
		assertEquals("66/66_5132_" + new java.io.File(path).getName() + "|", one("SELECT fld5||'|'||fld6 FROM offlinedataofform WHERE FormName='Incident Persons' AND docid='C' AND indexchild='1'"));
		// cancelling the camera on the ID Card uploader gives it back its caption
		camera(c, row.getChildAt(5), Activity.RESULT_CANCELED, null);
		assertEquals("Uploader", ((android.widget.Button) row.getChildAt(5)).getText().toString());
	}

	@Test
	public void addOpensTheRowEditorWhenTheChildIsEmpty() {
		Activity ops = operations(true);
		// as if the server sent no default rows: the child opens empty and shows "Add"
		new com.example.database.DatabaseClass(ops).getWritableDatabase().delete("childdefault", "ChildFormName=?", new String[]{"Site Visit Items"});
		DisplayFrom f = open(ops, "Site Visit");
		click(f, "Site Visit Items");
		ChildFormActivity c = (ChildFormActivity) AppDriver.followNext();
		String loc = c.getIntent().getStringExtra("LOCID");
		click(c, "Add");
		android.content.Intent asked = shadowOf(c).peekNextStartedActivityForResult().intent;
		AddChildRow a = (AddChildRow) AppDriver.followNext();
		click(a, "Submit");
		assertEquals("Please fill these fields Item*,", dialogText());
		ok();
		pick(a, 5201, "Fire Extinguisher");
		assertEquals("1800", text(a, 5203));
		type(a, 5202, "3");
		assertEquals("5400", text(a, 5204));
		click(a, "Submit");
		assertTrue(a.isFinishing());
		shadowOf(c).receiveResult(asked, shadowOf(a).getResultCode(), null);
		assertEquals("Fire Extinguisher", ((Spinner) c.findViewById(5201)).getSelectedItem());
		assertEquals("1|Fire Extinguisher|3|1800|5400", one("SELECT indexchild||'|'||fld1||'|'||fld2||'|'||fld3||'|'||fld4 FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=?", loc));

		// DELETE on a drawn row: NO keeps it, YES removes it and renumbers the later rows; an Add after it overwrites nothing
		String rows = "SELECT group_concat(indexchild||'|'||fld1||'|'||fld3) FROM (SELECT * FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=? ORDER BY CAST(indexchild AS INTEGER))";
		addRow(c, "CCTV Camera", "5");
		deleteRow(c, "Fire Extinguisher", android.content.DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1|Fire Extinguisher|1800,2|CCTV Camera|3200", one(rows, loc));
		deleteRow(c, "Fire Extinguisher", android.content.DialogInterface.BUTTON_POSITIVE);
		assertEquals("[CCTV Camera]", column(c, 5201));
		assertEquals("1|CCTV Camera|3200", one(rows, loc));
		addRow(c, "Door Lock", "2");
		addRow(c, "Fire Extinguisher", "1");
		assertEquals("1|CCTV Camera|3200,2|Door Lock|450,3|Fire Extinguisher|1800", one(rows, loc));
		deleteRow(c, "CCTV Camera", android.content.DialogInterface.BUTTON_POSITIVE);
		assertEquals("1|Door Lock|450,2|Fire Extinguisher|1800", one(rows, loc));
		// a picture taken in a row that the Delete moved up is stored in that row
		camera(c, ((ViewGroup) cell(c, "450").getParent()).getChildAt(4), Activity.RESULT_OK, shot());
		assertEquals("Door Lock", one("SELECT group_concat(fld1) FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=? AND fld5 LIKE '66/%'", loc));
		// after the Delete moved the rows up, a pick fills its own row's Rate, not the next row's, and the last row's without a crash
		pickInRow(c, 0, "CCTV Camera");
		assertEquals("[3200, 1800]", column(c, 5203));
		pickInRow(c, 1, "Door Lock");
		assertEquals("[3200, 450]", column(c, 5203));
		click(c, "Save");
		assertEquals("Your form has been succesfully saved", dialogText());
		ok();
		assertEquals("1|CCTV Camera|3200,2|Door Lock|450", one(rows, loc));
		click(f, "Site Visit Items");
		assertEquals("[CCTV Camera, Door Lock]", column(AppDriver.followNext(), 5201));
	}

	/** The row editor that Add opens on an empty Site Visit Items, after the given changes to the synced definitions. */
	static AddChildRow rowEditor(String... sql) {
		Activity ops = operations(true);
		android.database.sqlite.SQLiteDatabase db = new com.example.database.DatabaseClass(ops).getWritableDatabase();
		db.delete("childdefault", "ChildFormName=?", new String[]{"Site Visit Items"});
		for (String s : sql) db.execSQL(s);
		click(siteVisitItems(ops), "Add");
		return (AddChildRow) AppDriver.followNext();
	}

	/** Taps the uploader, takes Gallery (BUTTON_POSITIVE) or Camera (BUTTON_NEGATIVE) and hands back the picker's result. */
	static void upload(AddChildRow a, int id, int option, android.content.Intent result) {
		a.findViewById(id).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(option).performClick();
		AppDriver.waitUntil("the picker", () -> true, 100);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
	}

	/** fld5 (Photo) and fld6 of the row the editor saved. */
	static String photoAndRemarks(AddChildRow a) {
		return one("SELECT fld5||'|'||ifnull(fld6,'') FROM offlinedataofform WHERE FormName='Site Visit Items' AND localtimeid=?", a.getIntent().getStringExtra("LOCID"));
	}

	@Test
	public void rowEditorMatchesFieldIdsWhole() {
		// as if Remarks were numbered 520 and the item's lookup also named a control 15202 that is not on this form
		AddChildRow a = rowEditor("UPDATE FormData SET FieldID='520' WHERE FieldID='5206'", "UPDATE MasterDefinitionTable SET FieldID='520' WHERE FieldID='5206'",
				"UPDATE MasterDefinitionTable SET Lookupvalue='5203-fld2,15202-fld2' WHERE FieldID='5201'");
		pick(a, 5201, "Fire Extinguisher");
		assertEquals("1800|0", text(a, 5203) + "|" + text(a, 5202));
		// the optional Remarks (520) is not taken for the required Item (5201)
		click(a, "Submit");
		assertTrue(dialogText(), a.isFinishing());
	}

	@Test
	public void rowEditorKeepsEachUploadersOwnPicture() throws Exception {
		// as if Remarks were an uploader too; the Photo comes from a provider that gives no file path
		AddChildRow a = rowEditor("UPDATE FormData SET FieldType='File Uploader' WHERE FieldID='5206'");
		pick(a, 5201, "Door Lock");
		android.net.Uri picked = android.net.Uri.parse("content://media.picker/7");
		android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"_display_name"});
		rows.addRow(new Object[]{"gate.jpg"});
		shadowOf(a.getContentResolver()).setCursor(picked, new org.robolectric.fakes.BaseCursor() {
			@Override public boolean moveToFirst() { return rows.moveToFirst(); }
			@Override public int getColumnIndex(String column) { return rows.getColumnIndex(column); }
			@Override public String getString(int column) { return rows.getString(column); }
			@Override public void close() { rows.close(); }
		});
		shadowOf(a.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
		upload(a, 5205, android.content.DialogInterface.BUTTON_POSITIVE, new android.content.Intent().setData(picked));
		click(a, "Submit");
		String saved = photoAndRemarks(a);
		assertTrue(saved, saved.matches("66_5132_IMG_\\d+\\.jpg\\|"));
		String path = one("SELECT imagepath FROM imagetable WHERE ImageName=?", saved.replace("|", ""));
		assertArrayEquals(new byte[]{1, 2, 3}, java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()));
	}

	@Test
	public void rowEditorStoresTheCameraPicture() {
		AddChildRow a = rowEditor();
		pick(a, 5201, "Door Lock");
		upload(a, 5205, android.content.DialogInterface.BUTTON_NEGATIVE, new android.content.Intent().putExtra("data", android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888)));
		click(a, "Submit");
		String saved = photoAndRemarks(a);
		assertTrue(saved, saved.matches("66_5132_IMG_\\d+\\.jpg\\|"));
		String path = one("SELECT imagepath FROM imagetable WHERE ImageName=?", saved.replace("|", ""));
		assertEquals(4, android.graphics.BitmapFactory.decodeFile(path).getWidth());
	}

	@Test
	public void draftChildRowsShowReadOnlyAndEditInTwoPanes() {
		Activity m = DocumentJobsTest.menu();
		Activity form = DocumentJobsTest.open(m, "Operations", "Incident");
		pick(form, 5116, "ACME Gate 1");
		click(form, "Persons Involved");
		AppDriver.followNext().finish();
		click(form, "Save as Draft");
		Activity drafts = DocumentJobsTest.open(m, "Home", "Draft");
		Activity view = DocumentJobsTest.row(drafts, android.content.DialogInterface.BUTTON_POSITIVE);
		AppDriver.tap(AppDriver.findText(view.getWindow().getDecorView(), "NoSignature.png"));
		Activity rows = AppDriver.followNext();
		assertTrue(rows instanceof ChildItemView);
		assertNotNull(AppDriver.findText(rows.getWindow().getDecorView(), "Persons Involved"));
		assertNotNull(AppDriver.findText(rows.getWindow().getDecorView(), "Site supervisor"));
		Activity edit = DocumentJobsTest.row(drafts, android.content.DialogInterface.BUTTON_NEGATIVE);
		click(edit, "Persons Involved");
		Activity panes = AppDriver.followNext();
		assertTrue(panes instanceof FragmentMainChild);
		assertEquals(3, ((android.widget.ListView) panes.findViewById(R.id.listofURLs)).getCount());
		cell(panes, "Guard on duty").setText("Ravi");
		click(panes, "Modify");
		assertEquals("Your form has been succesfully saved", dialogText());
		assertEquals("Ravi", one("SELECT fld1 FROM offlinedataofform WHERE FormName='Incident Persons' AND docid='C' AND indexchild='1'"));
	}

	@Test
	public void twoPaneTableCalculatesEachRowOnModify() {
		Activity m = DocumentJobsTest.menu();
		// as if the server marked Site Visit Items for inline editing: the edited Site Visit opens them in two panes
		new com.example.database.DatabaseClass(m).getWritableDatabase().execSQL("UPDATE formdefinition SET isinlineediting='1' WHERE FormName='Site Visit Items'");
		Activity edit = DocumentJobsTest.modify(DocumentJobsTest.open(m, "Home", "Document History"), "100101");
		click(edit, "Site Visit Items");
		Activity panes = AppDriver.followNext();
		cell(panes, "2").setText("3");
		click(panes, "Modify");
		assertEquals("Your form has been succesfully saved", dialogText());
		assertEquals("3|450|1350,1|3200|3200", one("SELECT group_concat(fld2||'|'||fld3||'|'||fld4) FROM (SELECT * FROM offlinedataofform"
				+ " WHERE FormName='Site Visit Items' AND localtimeid='100101' ORDER BY CAST(indexchild AS INTEGER))"));
		ok();
		// opened again, the table shows the saved rows
		click(edit, "Site Visit Items");
		Activity again = AppDriver.followNext();
		assertEquals("[3, 1][1350, 3200]", column(again, 1) + column(again, 3));
	}
}
