/*
 * Covers the invoice and debtor screens reached from the main menu under Robolectric, using
 * AppDriver to tap by text, wait for the next activity, poll and take screenshots. The invoice
 * test opens one of two listed invoices, submits a remark and expects the form to finish with a
 * success toast. The debtor test checks the summary table, the validation messages (customer
 * first, then from date), the date picker's limit and the details screen. The last test checks
 * that a summary answer arriving while the screen is stopped still closes its progress dialog.
 */
package obririo.securitas.rewamp.debtor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import obririo.securitas.apmsecgps.AppDriver;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.rewamp.activity.InvoiceActivity;
import obririo.securitas.rewamp.activity.InvoiceFormActivity;
import obririo.securitas.rewamp.debtor.details.DebtorDetailsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InvoiceDebtorJobsTest {

	@Test
	public void invoiceListOpensAnInvoiceAndSendsItsUpdate() {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		AppDriver.tapText(menu, "Invoice Module");
		Activity list = AppDriver.awaitNext("the invoice list", 5000);
		assertTrue(list instanceof InvoiceActivity);
		// The "no data" view stays hidden because the server returns invoices.
		assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());
		RecyclerView rows = list.findViewById(R.id.invoice_list);
		// Rows are bound asynchronously, so the test waits until both exist before reading them.
		AppDriver.waitUntil("the invoice rows", () -> rows.getChildCount() == 2, 5000);
		String numbers = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_doc_id)).getText() + ","
				+ ((TextView) rows.getChildAt(1).findViewById(R.id.tv_doc_id)).getText();
		assertTrue(numbers, numbers.contains("Invoice No: INV-9001") && numbers.contains("Invoice No: INV-9002"));
		AppDriver.tap(rows.getChildAt(0));
		Activity form = AppDriver.awaitNext("the invoice form", 5000);
		assertTrue(form instanceof InvoiceFormActivity);
		AppDriver.screenshot(form, "invoice-form");
		EditText remark = null;
		// The last EditText among the form's touchable views is taken as the remark field.
		for (View v : form.getWindow().getDecorView().getTouchables()) if (v instanceof EditText) remark = (EditText) v;
		remark.setText("Paid by cheque");
		AppDriver.tapText(form, "Submit");
		// The form finishing is the sign that the server answered the update.
		AppDriver.waitUntil("the server's answer", form::isFinishing, 15000);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Record updated successfully"));
	}

	@Test
	public void debtorSummaryRefusesMissingChoicesThenOpensTheDetails() {
		Activity menu = AppDriver.loginAndSync("jo", "jo@123");
		AppDriver.tapText(menu, "Debtor Module");
		Activity debtor = AppDriver.awaitNext("the debtor summary", 5000);
		TableLayout summary = debtor.findViewById(R.id.tl_collection);
		// The summary is complete once it has five rows; rows 0, 1 and 4 are checked below.
		AppDriver.waitUntil("the collection summary", () -> summary.getChildCount() == 5, 15000);
		AppDriver.screenshot(debtor, "debtor-summary");
		assertEquals("Bill 170000.00", row(summary, 0));
		assertEquals("PYMT Incl TDS 110000.00", row(summary, 1));
		assertEquals("Due 55000.00", row(summary, 4));

		Button search = debtor.findViewById(R.id.btn_search_collection);
		// With no customer chosen, search shows a dialog instead of opening the details.
		search.performClick();
		assertEquals("Oops!, Please select a customer.", messageOf(ShadowDialog.getLatestDialog()));

		debtor.findViewById(R.id.sp_customer_wise).performClick();
		ListView customers = ShadowDialog.getLatestDialog().findViewById(R.id.cus_list_lv);
		// Picks the entry at position 1; its text is read back from the field so the details
		// screen can be compared against it.
		customers.performItemClick(null, 1, 1);
		String customer = ((TextView) debtor.findViewById(R.id.sp_customer_wise)).getText().toString();
		search.performClick();
		assertEquals("Oops!, Please select 'From Date' .", messageOf(ShadowDialog.getLatestDialog()));

		debtor.findViewById(R.id.open_date_picker).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker's maximum date must not be later than now.
		assertTrue("no date after today", picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
		picker.updateDate(2024, Calendar.FEBRUARY, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The chosen date is shown as a two-digit day, a three-letter month and a four-digit year.
		assertEquals("01-Feb-2024", ((TextView) debtor.findViewById(R.id.tv_from_date)).getText().toString());
		search.performClick();

		Activity details = AppDriver.awaitNext("the debtor details", 5000);
		assertTrue(details instanceof DebtorDetailsActivity);
		assertEquals(customer, ((TextView) details.findViewById(R.id.tv_cuname)).getText().toString());
		TableLayout totals = details.findViewById(R.id.tl_collection);
		AppDriver.waitUntil("the detail rows", () -> totals.getChildCount() == 5, 15000);
		TableFixHeaders table = details.findViewById(R.id.tablefixheaders);
		assertNotNull(AppDriver.findText(table, "PYMT Incl TDS"));
		assertNotNull(AppDriver.findText(table, "Feb"));
		// findText finds the full header "PYMT Incl TDS" but must find no cell that reads only
		// "TDS", which shows that body cells line up with the header columns.
		assertNull("the body rows line up with the headers", AppDriver.findText(table, "TDS"));
		AppDriver.screenshot(details, "debtor-details");
	}

	@Test
	public void debtorSummaryThatArrivesWhileTheScreenIsStoppedClosesItsDialog() throws Exception {
		AppDriver.loginAndSync("jo", "jo@123");
		ActivityController<DebtorActivity> debtor = Robolectric.buildActivity(DebtorActivity.class).setup();
		TableLayout summary = debtor.get().findViewById(R.id.tl_collection);
		AppDriver.waitUntil("the collection summary", () -> summary.getChildCount() == 5, 15000);
		// Pausing and stopping the screen matches a user leaving before the answer comes.
		debtor.pause().stop();
		// the request of onCreate, sent again while the screen is stopped (the user left before the answer came)
		java.lang.reflect.Method request = DebtorActivity.class.getDeclaredMethod("getCollectionSummary");
		request.setAccessible(true);
		request.invoke(debtor.get());
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog it shows must close when the answer arrives, even though the screen
		// is stopped.
		AppDriver.waitUntil("the summary's answer", () -> !progress.isShowing(), 10000);
		// Restarting and resuming checks that the screen comes back after that late answer without
		// failing.
		debtor.restart().resume();
	}

	private static String row(TableLayout table, int i) {
		View row = table.getChildAt(i);
		// Joins a summary row's name and value cells with one space, for example "Due 55000.00".
		return ((TextView) row.findViewById(R.id.att_name)).getText() + " " + ((TextView) row.findViewById(R.id.bill_value)).getText();
	}

	private static String messageOf(Dialog dialog) {
		// The custom dialog shows its message text in the view whose id is okButton.
		return ((TextView) dialog.findViewById(R.id.okButton)).getText().toString();
	}
}
