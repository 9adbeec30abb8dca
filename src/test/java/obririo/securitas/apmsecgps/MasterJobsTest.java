/*
 * Logs in as the Manager, syncs, and walks the Masters menu to list, search, add, edit and view
 * master records, checking both the screens and what is stored in the local database. tapMenu
 * reaches menu rows with a touch-down and touch-up pair on the RecyclerView, and list and open
 * then go through the master list's click or long-click listener to reach the edit or view screen.
 * find searches a view tree by class and trimmed text, and is how buttons such as Modify are
 * found. row reads the first row of a SQL query through DatabaseClass so that saved edits can be
 * compared column by column.
 */
package obririo.securitas.apmsecgps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.database.DatabaseClass;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Masters: list, add, edit and view, from the Manager's "Masters" menu against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MasterJobsTest {
	/**
	 * The method searches only rows already laid out as children of the RecyclerView, so a row
	 * that is off screen fails with the AssertionError below. It taps the matching row at its
	 * centre and returns the activity that tap starts.
	 */
	static Activity tapMenu(Activity a, int listId, String name) {
		RecyclerView rv = a.findViewById(listId);
		for (int i = 0; i < rv.getChildCount(); i++) {
			View row = rv.getChildAt(i);
			if (find(row, TextView.class, name) == null) continue;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // an earlier tap on this list is no double tap
			// The coordinates are the row's centre in the list's own frame; for example, a row
			// with top 96 and height 48 is hit at y 120.
			float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			// The up event follows the down event 50 ms later at the same point, which the list
			// takes as a single tap.
			rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			return AppDriver.awaitNext(name, 5000);
		}
		throw new AssertionError("no menu row " + name);
	}

	/** The first view of that class (whose trimmed text is text, when text is not null) under v. */
	static <T extends View> T find(View v, Class<T> cls, String text) {
		// A text match casts v to TextView, so text may only be given with a TextView class such
		// as Button. The search is depth first, so the earliest match in child order wins.
		if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString().trim()))) return cls.cast(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), cls, text);
			if (t != null) return t;
		}
		return null;
	}

	/** The master list of that master, opened through Masters in the Manager's menu after login and sync. */
	static Activity masters() {
		// The method logs in with the Manager's credentials, waits for sync, and then taps the
		// Masters row of the main menu list.
		return tapMenu(AppDriver.loginAndSync("asha", "asha@123"), R.id.menu_list, "Masters");
	}

	static ListView list(Activity masters, String master) {
		// It opens one master from the Masters submenu and requires a ViewMastersActivity before
		// returning that activity's ListView.
		Activity list = tapMenu(masters, R.id.submenu_list, master);
		assertTrue(list instanceof ViewMastersActivity);
		return list.findViewById(R.id.masterlist);
	}

	static Activity open(ListView list, String item, boolean longPress) {
		// The method scans the adapter for an item equal to the given string. A long press calls
		// the long-click listener directly and a plain press uses performItemClick; both pass a
		// null view, with the position also used as the id. The activity started next is followed
		// and returned.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (!item.equals(list.getAdapter().getItem(i))) continue;
			if (longPress) list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
			else list.performItemClick(null, i, i);
			return AppDriver.followNext();
		}
		throw new AssertionError("no master " + item);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The method reads the view with id okButton in the latest dialog, or returns an empty
		// string when no dialog is showing; the tests compare this text with the app's validation
		// and save messages.
		TextView message = d != null && d.isShowing() ? d.findViewById(R.id.okButton) : null;
		return message == null ? "" : message.getText().toString();
	}

	static String[] row(String sql) {
		// A readable database is opened through DatabaseClass, the SQL is used as the failure
		// message when no row matches, and every column of the first row is returned as a string.
		// try-with-resources closes the cursor.
		try (Cursor c = new DatabaseClass(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
			assertTrue(sql, c.moveToFirst());
			String[] r = new String[c.getColumnCount()];
			for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
			return r;
		}
	}

	/** The download viewer the app started: waits for it to hand the file on, returns that hand-on. */
	static Intent viewerHandsOn(Activity viewer) {
		// The method polls until the viewer is finishing, then takes the next activity the
		// application started, which the tests expect to be the intent that views the file.
		AppDriver.waitUntil("the download", viewer::isFinishing, 20000);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void masterListSearchesAddsAndOpens() {
		ListView lv = list(masters(), "Customer Master");
		Activity list = (Activity) lv.getContext();
		// The Customer list starts with two entries. Searching BEXL narrows it to one, and a
		// lowercase pvt still finds the Pvt entry, so the filter ignores case.
		assertEquals(2, lv.getAdapter().getCount());
		SearchView search = list.findViewById(R.id.searchmaster);
		search.setQuery("BEXL", false);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Globex Ltd", lv.getAdapter().getItem(0));
		search.setQuery("pvt", false);
		assertEquals("ACME Pvt Ltd", lv.getAdapter().getItem(0));

		// Add opens a DisplayFrom form for the same master, and its view 5501 is the field the
		// edit and view screens also fill with the customer name. Saving the form empty must name
		// the required Customer Name field.
		list.findViewById(R.id.addmaster).performClick();
		Activity add = AppDriver.followNext();
		assertTrue(add instanceof DisplayFrom);
		assertEquals("Customer Master", add.getIntent().getStringExtra("FormName"));
		assertNotNull(add.findViewById(5501));
		FormJobsTest.click(add, "SAVE");
		assertEquals("Please fill these fields Customer Name*,", dialogText());
		FormJobsTest.ok();

		// A plain tap on a list item opens MasterEditActivity with the stored values already
		// filled in.
		Activity edit = open(lv, "ACME Pvt Ltd", false);
		assertTrue(edit instanceof MasterEditActivity);
		assertEquals("ACME Pvt Ltd", text(edit, 5501));
	}

	@Test
	public void editMasterLooksUpValidatesSavesAndOpensItsFile() {
		Activity sub = masters();
		Activity edit = open(list(sub, "Consignment Master"), "GC1001", false);
		// The consignment record opens with its customer in 5802 and its city in 5803.
		assertEquals("ACME Pvt Ltd", text(edit, 5802));
		assertEquals("Pune", text(edit, 5803));
		Button modify = find(edit.getWindow().getDecorView(), Button.class, "Modify");
		((EditText) edit.findViewById(5801)).setText("");
		modify.performClick();
		assertEquals("Please fill these fields GC No*,", dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		((EditText) edit.findViewById(5801)).setText("GC1001");

		((EditText) edit.findViewById(5804)).setText("Globex Ltd");
		// Typing another customer into 5804 and pressing Fetch Customer Data asks the server,
		// which refills 5802 and 5803; the wait ends when the city changes to the new customer's
		// city.
		find(edit.getWindow().getDecorView(), Button.class, "Fetch Customer Data").performClick();
		AppDriver.waitUntil("the server look-up", () -> text(edit, 5803).equals("Mumbai"), 20000);
		assertEquals("Globex Ltd", text(edit, 5802));
		modify.performClick();
		assertTrue(dialogText(), dialogText().contains("successfully saved in your device memory"));
		// Saving writes the edit to two tables. offlinedataofform holds a pending SAVE with
		// trycount 0 and onEdit 1, and masterdata holds the same values under that TID; both rows
		// are marked Pending for Edit update.
		assertArrayEquals(new String[]{"Globex Ltd", "Mumbai", "Globex Ltd", "Pending for Edit update", "SAVE", "0", "1"},
				row("SELECT fld2, fld3, fld4, indexchild, save, trycount, onEdit FROM offlinedataofform WHERE localtimeid='100031'"));
		assertArrayEquals(new String[]{"GC1001", "Globex Ltd", "Mumbai", "Globex Ltd", "Pending for Edit update"},
				row("SELECT fld1, fld2, fld3, fld4, indexchild FROM masterdata WHERE TID='100031'"));

		Activity customer = open(list(sub, "Customer Master"), "ACME Pvt Ltd", false);
		// The Agreement button on a customer opens a viewer with the document's url in its intent,
		// and that viewer must then pass on an ACTION_VIEW intent typed application/pdf.
		find(customer.getWindow().getDecorView(), Button.class, "Agreement").performClick();
		Activity viewer = AppDriver.followNext();
		assertEquals("https://bpm.formsvc.example/Docs/66/agreement.pdf", viewer.getIntent().getStringExtra("url"));
		Intent pdf = viewerHandsOn(viewer);
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
	}

	static int shownWidth(Activity a) {
		ImageView iv = find(a.getWindow().getDecorView(), ImageView.class, null);
		// The method returns the bitmap width of the first ImageView in the window, or -1 while
		// there is none or its drawable is not yet a BitmapDrawable, so waits can poll until an
		// image has loaded.
		return iv != null && iv.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() : -1;
	}

	@Test
	public void viewMasterShowsStoredValuesImagesAndFiles() {
		Activity sub = masters();
		// A long press opens MasterViewActivity, which shows the stored values in plain TextViews
		// rather than editable fields.
		Activity view = open(list(sub, "Customer Master"), "Globex Ltd", true);
		assertTrue(view instanceof MasterViewActivity);
		assertEquals(TextView.class, view.findViewById(5501).getClass());
		assertEquals("Globex Ltd", text(view, 5501));
		assertEquals("9822000002", text(view, 5503));
		// The stored image must load 64 px wide. Tapping it opens a zoom screen with the image
		// url, which must show the same 64 px image.
		AppDriver.waitUntil("the stored image", () -> shownWidth(view) == 64, 20000);
		find(view.getWindow().getDecorView(), ImageView.class, null).performClick();
		Activity zoom = AppDriver.followNext();
		assertEquals("https://www.portal.example/docs/66/site_photo.png", zoom.getIntent().getStringExtra("imageUrl"));
		AppDriver.waitUntil("the zoomed image", () -> shownWidth(zoom) == 64, 20000);

		// For a customer whose stored item is a PDF, the same tap on its ImageView hands the file
		// to a viewer, which ends in a PDF view intent for agreement.pdf.
		Activity pdfView = open(list(sub, "Customer Master"), "ACME Pvt Ltd", true);
		find(pdfView.getWindow().getDecorView(), ImageView.class, null).performClick();
		Intent pdf = viewerHandsOn(AppDriver.followNext());
		assertEquals("application/pdf", pdf.getType());
		assertTrue(pdf.getData().toString().endsWith("agreement.pdf"));
	}

	@Test
	public void editMasterRules() {
		Activity sub = masters();
		Activity site = open(list(sub, "Site Master"), "ACME Gate 1", false);
		Spinner customer = site.findViewById(5602);
		// The customer spinner on the Site master starts on the stored customer. Picking another
		// customer and idling the looper lets the app fill 5603 with that name.
		assertEquals("ACME Pvt Ltd", customer.getSelectedItem());
		for (int i = 0; i < customer.getCount(); i++) if ("Globex Ltd".equals(customer.getItemAtPosition(i))) customer.setSelection(i);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Globex Ltd", text(site, 5603));
		((EditText) site.findViewById(5607)).setText("25");
		Button modify = find(site.getWindow().getDecorView(), Button.class, "Modify");
		modify.performClick();
		assertEquals("Guards must be 20 or fewer", dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		((EditText) site.findViewById(5607)).setText("2.5");
		modify.performClick();
		assertTrue(dialogText(), dialogText().contains("successfully saved in your device memory"));
		assertEquals("2.5", row("SELECT fld7 FROM offlinedataofform WHERE localtimeid='100011'")[0]);
		ShadowDialog.getLatestDialog().dismiss();

		Activity gc = open(list(sub, "Consignment Master"), "GC1002", false);
		((EditText) gc.findViewById(5804)).setText("Nobody & Co");
		find(gc.getWindow().getDecorView(), Button.class, "Fetch Customer Data").performClick();
		AppDriver.waitUntil("the look-up's answer", () -> dialogText().length() > 0, 20000);
		assertEquals("Please enter correct GC No.", dialogText());
		assertEquals("Globex Ltd", text(gc, 5802));
	}
}
