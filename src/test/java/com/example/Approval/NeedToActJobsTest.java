/*
 * Robolectric tests of the Need To Act screens, driven through AppDriver as a user would.
 * needToAct logs in and walks the menus to the list screen, open taps a row and returns the
 * details screen, and the tests then press views and check the started intents, dialogs, toasts
 * and the request the server recorded. page finds a fragment by class, press clicks a view and
 * runs the main looper, and nextStarted reads an intent without launching it. The last two tests
 * skip the server and seed the local database through step and pending, which fill fixed-width
 * column arrays.
 */
package com.example.Approval;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.EditForm.EditFormActivity;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import obririo.securitas.apmsecgps.AppDriver;
import obririo.securitas.apmsecgps.AppSettingUrl;
import obririo.securitas.apmsecgps.ChildItemView;
import obririo.securitas.apmsecgps.FileUploader;
import obririo.securitas.apmsecgps.R;
import stubserver.StandInServer;

/** Need To Act: asha (Manager) acts on the stand-in's documents 100101 (Site Visit) and 100103 (Incident). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class NeedToActJobsTest {

	/** Login, main menu "Setting" (MbpmHome), "Need to Act"; returns the screen once its list is loaded. */
	static FragmentActivity needToAct() {
		// loginAndSync calls device(), which resets the server and the earlier tests' activities,
		// so each test starts from a fresh login.
		Activity menu = AppDriver.loginAndSync("asha", "asha@123");
		// findText tries the exact text with its leading space first, then the trimmed text.
		AppDriver.tapText(menu, " Setting");
		AppDriver.tapText(AppDriver.awaitNext("MbpmHome", 5000), " Need to Act");
		FragmentActivity main = (FragmentActivity) AppDriver.awaitNext("Need To Act", 5000);
		// The list fragment's adapter is set only once its rows are loaded, so this wait stands
		// for the list being ready.
		AppDriver.waitUntil("the list", () -> page(main, NeedFragmentList.class).listView.getAdapter() != null, 10000);
		return main;
	}

	/**
	 * Returns the first attached fragment of the class, or null. ViewPager pages appear here only
	 * after the pager has created them.
	 */
	static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
		return null;
	}

	/** Taps the list row of the document and opens the details screen once its document tab is built. */
	static FragmentActivity open(FragmentActivity main, String tid) {
		ListView list = page(main, NeedFragmentList.class).listView;
		// If the TID is not listed, nothing is clicked and awaitNext below fails with a timeout
		// naming the document.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((NeedToActList) list.getAdapter().getItem(i)).getTID().equals(tid)) shadowOf(list).performItemClick(i);
		FragmentActivity det = (FragmentActivity) AppDriver.awaitNext("details of " + tid, 5000);
		// A child in the document tab's container signals that the document fields have been
		// built.
		AppDriver.waitUntil("the document tab", () -> page(det, NeedToActDetailsfragment.class).sv.getChildCount() > 0, 10000);
		return det;
	}

	static View text(Activity a, String text) {
		return AppDriver.findText(a.getWindow().getDecorView(), text);
	}

	static void press(View v) {
		v.performClick();
		// Idling runs the work the click posted, such as a dialog or a started activity, before
		// the test looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		// Takes the intent off the queue without launching it, unlike AppDriver.followNext, which
		// also creates the activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void homeListsTheDocumentsWaitingAndTheHistory() {
		FragmentActivity main = needToAct();
		ActionBar bar = main.getActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("Need To Act", bar.getTabAt(0).getText());
		assertEquals("History", bar.getTabAt(1).getText());
		ListView list = page(main, NeedFragmentList.class).listView;
		NeedToActList row = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((NeedToActList) list.getAdapter().getItem(i)).getTID().equals("100103")) row = (NeedToActList) list.getAdapter().getItem(i);
		assertEquals("Incident", row.getSUBJECT());
		// Opening the details screen leaves main in place, so the tab switch below still acts on
		// the list screen.
		open(main, "100103");

		// Selecting the second tab must move the pager to page 1 and record "History" in
		// AppSettingUrl.tabSelected.
		bar.selectTab(bar.getTabAt(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("History", AppSettingUrl.tabSelected);
		HistryFragment history = page(main, HistryFragment.class);
		// The history page loads its own list, so the test waits for its adapter separately.
		AppDriver.waitUntil("the history list", () -> history.listView.getAdapter() != null, 10000);
	}

	@Test
	public void detailsShowTheDocumentItsMovementItemsAndFiles() {
		FragmentActivity det = open(needToAct(), "100103");
		assertEquals("DOCUMENT", det.getActionBar().getTabAt(0).getText());
		// Detail values are shown with two leading spaces; the exact match is tried first.
		assertNotNull(text(det, "  INC-5134-0001"));
		assertNotNull("CRM block", text(det, "  Police complaint filed"));

		press(text(det, "Persons Involved"));
		// Launches the activity that the press started, so its screen can be searched.
		Activity child = AppDriver.followNext();
		assertTrue(child instanceof ChildItemView);
		assertNotNull(AppDriver.findText(child.getWindow().getDecorView(), "Suresh Patil"));
		// The finished child is closed when the next test calls device().
		child.finish();

		ViewPager pager = det.findViewById(R.id.pagerneedtoactdetails);
		// Pages 1 and 2 are created only when the pager reaches them, hence the idle after each
		// move.
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		View movement = page(det, DocumentDetailsfragment.class).getView();
		assertNotNull(AppDriver.findText(movement, "  MOVEMENT DETAILS:  1"));
		assertNotNull(AppDriver.findText(movement, "  Submitted"));
		assertNotNull(AppDriver.findText(movement, "  FUTURE MOVEMENT:  1"));
		assertNotNull(AppDriver.findText(movement, "  Pending For Closure"));
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(page(det, ClaimDetailsfragment.class).getView());
	}

	@Test
	public void actingPostsTheChosenDecisionAndDropsTheLocalCopy() {
		FragmentActivity det = open(needToAct(), "100101");
		// The attachment row shows its stored path, and the viewer receives the documents base URL
		// followed by that path.
		press(text(det, "66/site_photo.png"));
		Intent viewer = nextStarted();
		assertEquals(FileUploader.class.getName(), viewer.getComponent().getClassName());
		assertEquals("http://approvals.example/docs/66/site_photo.png", viewer.getStringExtra("url"));

		press(text(det, "Edit"));
		Activity edit = AppDriver.followNext();
		assertTrue(edit instanceof EditFormActivity);
		assertEquals("Site Visit", edit.getIntent().getStringExtra("FormName"));
		assertEquals("100101", edit.getIntent().getStringExtra("docID"));
		edit.finish();

		// Reject opens a remarks dialog. Cancelling it must send nothing, so the only approval the
		// server records comes from Approve.
		press(text(det, "Reject"));
		Dialog form = ShadowDialog.getLatestDialog();
		assertNotNull(AppDriver.findText(form.getWindow().getDecorView(), "Remarks"));
		press(AppDriver.findText(form.getWindow().getDecorView(), "Cancel"));
		press(text(det, "Approve"));
		form = ShadowDialog.getLatestDialog();
		EditText remarks = null;
		// The remarks box is taken from the dialog's touchable views.
		for (View v : form.getWindow().getDecorView().getTouchables()) if (v instanceof EditText) remarks = (EditText) v;
		remarks.setText("Guards checked");
		press(AppDriver.findText(form.getWindow().getDecorView(), "OK"));
		// The details screen finishes only after the server has answered the approval.
		AppDriver.waitUntil("the server's answer", () -> det.isFinishing(), 10000);
		assertEquals("Document has been approved successfully.", ShadowToast.getTextOfLatestToast());
		// The body joins fields with "~" and splits each into name and value with "$$". DATA lists
		// "name::value" items separated by "|", and the remarks value ends with a newline.
		assertEquals("KEY$$ak-66-4f2c9e~DOCTYPE$$Approval Remarks~ACTIONTYPE$$APPROVE~DATA$$DOCID::100101"
				+ "|Remarks::Guards checked\n|Attachment::Attachment\n~EID$$66", StandInServer.lastApproval());
		assertFalse(StandInServer.calledInPlain("DocumentApproval"));
		// After approval, 100101 must be gone from the local Need To Act rows queried with 5133,
		// the value pending writes at column 77.
		for (NeedToActList n : new DatabaseClass(det).getRecordNeedToAct("5133")) assertNotEquals("100101", n.getTID());
	}

	@Test
	public void olderCopiesAndTheWorkflowSyncRunAsTheyAre() throws Exception {
		// Writes the session directly instead of using the login screen, so no login request or
		// initial sync runs.
		new SessionManager(AppDriver.device()).createLoginSession("k-5133-2b9d", "66", "", "FieldOfficer,Manager", "5133",
				"Asha Rao", "Manager", "asha@123", "asha", "SEC");
		FragmentActivity flow = AppDriver.launch(DeatilWorkFlow.class, new Intent());
		ActionBar bar = flow.getActionBar();
		assertEquals(3, bar.getTabCount());
		// The third tab moves the pager to page 2, where the workflow fragment lives.
		bar.selectTab(bar.getTabAt(2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ViewPager) flow.findViewById(R.id.pager)).getCurrentItem());
		WorkFlowFragment workFlow = page(flow, WorkFlowFragment.class);
		assertNotNull(workFlow.getView());
		// the sync asks as the signed-in user and stores the steps
		AsyncTask<Void, Void, Void> sync = workFlow.new WorkFlowSetting().execute();
		// Waiting while idling the main looper lets the task's main-thread steps run. get() then
		// rethrows any exception from the background work.
		AppDriver.waitUntil("the workflow sync", () -> sync.getStatus() == AsyncTask.Status.FINISHED, 10000);
		sync.get();
		DatabaseClass db = new DatabaseClass(flow);
		// A pending row with the step's status lets getWorkFlowControl find the synced step for
		// 7001.
		pending(db, "7001", "Site Visit", "Pending With Manager");
		assertEquals(Arrays.asList("Approve", "Reject", "Reconsider", "Edit"), db.getWorkFlowControl("Site Visit", "7001"));

		Intent i = new Intent().putExtra("FormName", "Incident").putExtra("docID", "100103");
		// Opens the details screen straight from its extras, without the list.
		FragmentActivity copy = AppDriver.launch(NeedToActDetails.class, i);
		assertEquals(3, copy.getActionBar().getTabCount());
		assertEquals(3, ((ViewPager) copy.findViewById(R.id.pagerneedtoactdetails)).getAdapter().getCount());
	}

	/** Actions offered are the workflow flags of the step named by the document's status, as the sync stores them. */
	@Test
	public void actionsShownFollowTheDocumentsStep() {
		// device() resets the earlier tests' state before the rows are written.
		DatabaseClass db = new DatabaseClass(AppDriver.device());
		// WorkFlowSetting's column order: TID, EID, Dord, StatusName, Documenttype, isauth, Approve, Reject, Reconsider, …, Edit (16), …, isactive (27)
		step(db, "1", "1", "Pending With Manager", "Site Visit", "1", "1", "1", "1", "1");
		// This step shares its status with 7001's step but not with any Incident row, so matching
		// must use both form and status: 7002 takes step 3, whose flags 1,1,0,0 give Approve and
		// Reject.
		step(db, "2", "1", "Pending With Manager", "Incident", "1", "1", "1", "0", "1");
		step(db, "3", "2", "Pending For Closure", "Incident", "1", "1", "0", "0", "1");
		// An inactive step offers nothing, even with all four flags set.
		step(db, "4", "3", "Archived", "Incident", "1", "1", "1", "1", "0");
		pending(db, "7001", "Site Visit", "Pending With Manager");
		pending(db, "7002", "Incident", "Pending For Closure");
		pending(db, "7003", "Incident", "Archived");
		// No step is named Draft, so 7004 gets an empty list.
		pending(db, "7004", "Incident", "Draft");
		assertEquals(Arrays.asList("Approve", "Reject", "Reconsider", "Edit"), db.getWorkFlowControl("Site Visit", "7001"));
		assertEquals(Arrays.asList("Approve", "Reject"), db.getWorkFlowControl("Incident", "7002"));
		assertEquals(new ArrayList<String>(), db.getWorkFlowControl("Incident", "7003"));
		assertEquals(new ArrayList<String>(), db.getWorkFlowControl("Incident", "7004"));
	}

	static void step(DatabaseClass db, String tid, String dord, String status, String form, String approve, String reject,
			String reconsider, String edit, String active) {
		// Columns not set below stay "0", so every other flag of the step is off.
		String[] v = new String[30];
		Arrays.fill(v, "0");
		v[0] = tid; v[1] = "66"; v[2] = dord; v[3] = status; v[4] = form; v[6] = approve; v[7] = reject; v[8] = reconsider;
		v[15] = "Manager"; v[16] = edit; v[27] = active;
		db.insertWorkFlow(v);
	}

	static void pending(DatabaseClass db, String tid, String form, String status) {
		// 82 columns, all empty except the ones set below. Column 77 holds the same 5133 that
		// getRecordNeedToAct is queried with.
		String[] v = new String[82];
		Arrays.fill(v, "");
		v[0] = tid; v[1] = form; v[2] = form; v[3] = status; v[77] = "5133";
		db.insertSyncAuthMatrix(v);
	}
}
