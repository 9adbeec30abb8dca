/*
 * Exercises the report and home screens reached from the field officer's menu after login and
 * sync: chart dashboards, the daily visit table, map-based route and nearby searches, route
 * compliance, the inbox and location tracking. open logs in once per test object and keeps the
 * menu and the last submenu in fields, so later taps in the same test reuse them. Map screens
 * receive a GoogleMap built on java.lang.reflect.Proxy objects whose calls are recorded in the
 * markers and lines lists, and the assertions read what the app drew from those lists. The rules
 * tests launch activities directly from a hand-built session to check date ranges and search
 * radius.
 */
package obririo.securitas.apmsecgps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import stubserver.StandInServer;

/** Dashboards, daily visits, maps, route compliance, inbox and the tracking screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ReportJobsTest {
	/**
	 * These fields hold the main menu after login and the submenu opened last; a test that has
	 * already logged in by assigning menu is not logged in again by open.
	 */
	Activity menu, sub;

	/**
	 * The method taps a top-level entry, waits for its submenu, and then taps entry in it, unless
	 * entry is null, in which case it returns the submenu itself.
	 */
	Activity open(String top, String entry) {
		if (menu == null) menu = AppDriver.loginAndSync("jo", "jo@123");
		AppDriver.tapText(menu, top);
		sub = AppDriver.awaitNext(top, 5000);
		return entry == null ? sub : tap(sub, entry);
	}

	/**
	 * The method taps the row with that text and returns the activity it starts.
	 */
	static Activity tap(Activity a, String row) {
		AppDriver.tapText(a, row);
		return AppDriver.awaitNext(row, 5000);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The tests pass months from 1, while DatePicker months start at 0, hence m - 1. Pressing the
	 * positive button and idling runs the screen's date listener before the caller checks the
	 * results.
	 */
	static void pickDate(int y, int m, int d) {
		DatePickerDialog picker = (DatePickerDialog) dialog();
		picker.updateDate(y, m - 1, d);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The method polls until the latest dialog is no longer showing, which is how the tests wait
	 * for work a screen does behind a dialog.
	 */
	static void awaitDialogClosed(String what) {
		AppDriver.waitUntil(what, () -> !dialog().isShowing(), 20000);
	}

	/**
	 * It reads the first four pie entries of the dashboard, in that order.
	 */
	static float[] slices(DashboardWithChart a) {
		float[] v = new float[4];
		for (int i = 0; i < 4; i++) v[i] = a.entries.get(i).getVal();
		return v;
	}

	/**
	 * PieChart's private data field is read by reflection so that a test can tell a chart holding
	 * data from one whose data was cleared to null.
	 */
	static Object shown(PieChart chart) throws Exception {
		java.lang.reflect.Field data = PieChart.class.getDeclaredField("data");
		data.setAccessible(true);
		return data.get(chart);
	}

	/**
	 * The method returns the text of one cell in a table of TableRows whose cells are TextViews;
	 * row 0 is the header, so the data starts at row 1.
	 */
	static String text(TableLayout t, int row, int col) {
		return ((TextView) ((TableRow) t.getChildAt(row)).getChildAt(col)).getText().toString();
	}

	// ---- a ready Google map, as Play services would hand it over: records what the app puts on it ----
	final List<MarkerOptions> markers = new ArrayList<>();
	/**
	 * The marker list and this list are emptied together whenever the app clears the map, so their
	 * counts reflect only the latest drawing.
	 */
	final List<PolylineOptions> lines = new ArrayList<>();
	/**
	 * This field keeps the listener the app registered for info-window clicks, so that
	 * tapInfoWindow can call it.
	 */
	Object infoClick;

	Object fake(Class<?> type, MarkerOptions marker) {
		// The method builds a proxy that implements type. Adding a marker or polyline and setting
		// the info-window listener are recorded, and getSnippet and getTitle answer from marker.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
			Object arg = a == null || a.length == 0 ? null : a[0];
			switch (m.getName()) {
				case "clear": markers.clear(); lines.clear(); break;
				case "addMarker": markers.add((MarkerOptions) arg); break;
				case "addPolyline": lines.add((PolylineOptions) arg); break;
				case "setOnInfoWindowClickListener": infoClick = arg; break;
				case "getSnippet": return marker.getSnippet();
				case "getTitle": return marker.getTitle();
			}
			Class<?> r = m.getReturnType();
			// Interface return types get a nested proxy, and one returned from addMarker carries
			// that MarkerOptions, so the marker the app holds reports the title and snippet it was
			// given.
			if (r.isInterface()) return fake(r, arg instanceof MarkerOptions ? (MarkerOptions) arg : null);
			// For other return types, boolean gives false, int and float give zero, and anything
			// else gives null.
			return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
		});
	}

	void mapReady(MapActivity map) throws Exception {
		// Each static method named zza that takes an interface on both factories is called with a
		// proxy, so the app can build icons and camera updates. onMapReady then receives a
		// GoogleMap over a proxied delegate.
		for (Class<?> factory : new Class<?>[]{BitmapDescriptorFactory.class, CameraUpdateFactory.class})
			for (Method m : factory.getMethods())
				if (m.getName().equals("zza") && m.getParameterTypes()[0].isInterface()) m.invoke(null, fake(m.getParameterTypes()[0], null));
		map.onMapReady(new GoogleMap((IGoogleMapDelegate) fake(IGoogleMapDelegate.class, null)));
	}

	/** Taps the info window of the marker as the map does. */
	void tapInfoWindow(MarkerOptions marker) throws Exception {
		// The listener type comes from the parameter of the delegate's
		// setOnInfoWindowClickListener. Each declared method of that type is called on the stored
		// listener with a proxy marker that answers with the given marker's title and snippet.
		for (Method set : IGoogleMapDelegate.class.getMethods())
			if (set.getName().equals("setOnInfoWindowClickListener"))
				for (Method click : set.getParameterTypes()[0].getDeclaredMethods())
					click.invoke(infoClick, fake(click.getParameterTypes()[0], marker));
	}

	static void search(MapActivity map, String radius) {
		// The method opens the radius prompt from the screen's radius view, types the radius,
		// confirms, and waits for the dialog to close before the markers are read.
		map.radius.performClick();
		Dialog prompt = dialog();
		((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(radius);
		prompt.findViewById(R.id.bttn_ok).performClick();
		awaitDialogClosed("search within " + radius);
	}

	// ---- jobs ----

	@Test
	public void dashboardCountsTodaysSavedDocuments() {
		menu = AppDriver.loginAndSync("jo", "jo@123");
		DatabaseClass db = new DatabaseClass(menu);
		// One row is added under Site Visit and one under Incident before the dashboard opens.
		// They must count in slices 0 and 2, with Site Visit as the first label.
		db.addNewRowInMasterData("Site Visit", "9001", "5132");
		db.addNewRowInMasterData("Incident", "9002", "5132");
		DashboardWithChart dash = (DashboardWithChart) open("Reports", "Dashboard");
		assertArrayEquals(new float[]{1, 0, 1, 0}, slices(dash), 0);
		assertEquals("Site Visit", dash.pieData.getXVals().get(0));
		AppDriver.screenshot(dash, "15-dashboard");
	}

	@Test
	public void siteInstructionsDashboard() {
		DashBoardActivity dash = (DashBoardActivity) open("Reports", "Site Instructions Dashboard");
		awaitDialogClosed("the site counts");
		// After the dialog closes, the first two entries hold 3 and 1. The percentage matches 1 of
		// 3 computed in float, which prints as 33.333336%.
		assertEquals(3, dash.entries.get(0).getVal(), 0);
		assertEquals(1, dash.entries.get(1).getVal(), 0);
		assertEquals("33.333336%", dash.txtSiteInstructionsPercentage.getText().toString());
		AppDriver.screenshot(dash, "15-site-instructions");
	}

	@Test
	public void dailyVisitReportAndTravelPlan() {
		DailyVisitSearch visits = (DailyVisitSearch) open("Operations", "Daily Visit Report");
		// Choosing 2 March leaves the search layout shown. Choosing 1 March, which shows as
		// 1/3/2024, hides the layout and fills the table with a header row and two numbered sites.
		AppDriver.tap(visits.fdate);
		pickDate(2024, 3, 2);
		assertTrue(visits.searchLayout.isShown());
		AppDriver.tap(visits.fdate);
		pickDate(2024, 3, 1);
		assertEquals("1/3/2024", visits.fdate.getText().toString());
		assertFalse(visits.searchLayout.isShown());
		assertEquals(3, visits.table_layout.getChildCount());
		assertEquals("1", text(visits.table_layout, 1, 0));
		assertEquals("ACME Gate 1", text(visits.table_layout, 1, 1));
		assertEquals("ACME Warehouse", text(visits.table_layout, 2, 1));
		AppDriver.screenshot(visits, "15-daily-visits");
		// Travel Plan from the same submenu opens the same DailyVisitSearch screen.
		assertTrue(tap(sub, "Travel Plan") instanceof DailyVisitSearch);
	}

	@Test
	public void routeHistoryOfAPastDay() throws Exception {
		MapActivity map = (MapActivity) open("Reports", "Route History");
		// The map is made ready before the date is picked, so that the route drawn after the
		// dialog closes lands in the recorded lists.
		mapReady(map);
		AppDriver.tap(map.fdate);
		pickDate(2024, 3, 1);
		awaitDialogClosed("the route");
		// This screen shows the date as yyyy-MM-dd. The route is one polyline of four points with
		// four markers, the first and last of which sit on the route's two ends.
		assertEquals("2024-03-01", map.fdate.getText().toString());
		List<LatLng> route = lines.get(0).getPoints();
		assertEquals(4, route.size());
		assertEquals(new LatLng(18.5204, 73.8567), route.get(0));
		assertEquals(new LatLng(18.5101, 73.8401), route.get(3));
		assertEquals(4, markers.size());
		assertEquals(route.get(0), markers.get(0).getPosition());
		assertEquals(route.get(3), markers.get(3).getPosition());
	}

	@Test
	public void nearbySalesPersonsAndNetworks() throws Exception {
		menu = AppDriver.loginAndSync("jo", "jo@123");
		Application app = RuntimeEnvironment.getApplication();
		// The current position is saved as latitude:longitude. The 20 km search then shows a
		// marker for that position first and a salesperson second.
		new SessionManager(app).saveCurrentLocation("18.5913:73.7389");
		MapActivity map = (MapActivity) open("Reports", "Near By Salesperson");
		mapReady(map);
		search(map, "20");
		assertEquals(2, markers.size());
		// GetNearestSites must not have reached the server in plain form.
		assertFalse(StandInServer.calledInPlain("GetNearestSites"));
		assertEquals(new LatLng(18.5913, 73.7389), markers.get(0).getPosition());
		assertEquals("Sales Person Name: Asha Rao", markers.get(1).getTitle());
		// With CALL_PHONE denied, tapping the info window must request that permission instead of
		// calling. Once the permission is granted, the same tap starts ACTION_CALL to the marker's
		// number.
		shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
		tapInfoWindow(markers.get(1));
		assertNotEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());
		assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
		tapInfoWindow(markers.get(1));
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("9800000002", call.getData().getSchemeSpecificPart().trim());

		// Near By Network uses the same MapActivity; a new mapReady and a 5 km search again give
		// two markers, the second titled with the network's name.
		map = (MapActivity) tap(sub, "Near By Network");
		mapReady(map);
		search(map, "5");
		assertEquals(2, markers.size());
		assertEquals("Network Name: Hinjewadi Hub", markers.get(1).getTitle());
	}

	@Test
	public void routeComplianceInboxAndLocationTracking() {
		RouteComplainceReport report = (RouteComplainceReport) open("Reports", "Route Compliance Report");
		report.dateButton.performClick();
		pickDate(2024, 3, 1);
		// Picking 1 March fills the summary, where one visit against two planned outlets gives the
		// 50% shown.
		assertEquals("Planned outlets: 2   Site visits: 1   Compliance: 50%", report.summary.getText().toString());
		assertEquals("ACME Warehouse", text(report.table, 2, 1));

		// Home is opened with a null entry so that its screen can be tapped twice, first for Inbox
		// and then for Location Tracking.
		Activity home = open("Home", null);
		MessageListActivity inbox = (MessageListActivity) tap(home, "Inbox");
		// The message is delivered through CommonUtilities.displayMessage, and the wait lasts
		// until the inbox adapter holds it.
		CommonUtilities.displayMessage(inbox, "Guard change at Gate 1");
		AppDriver.waitUntil("the message", () -> inbox.adapter.getCount() == 1, 5000);
		assertNotNull(AppDriver.findText(inbox.getWindow().getDecorView(), "Guard change at Gate 1"));
		// The inbox is finished before home is tapped again for Location Tracking, whose screen
		// must show Check In.
		inbox.finish();
		Activity tracking = tap(home, "Location Tracking");
		assertNotNull(AppDriver.findText(tracking.getWindow().getDecorView(), "Check In"));
	}

	// ---- rules ----

	/** Current Date counts today's documents, MTD this month's; a day without any clears the chart. */
	@Test
	public void dashboardDateRanges() throws Exception {
		Application app = AppDriver.device();
		DatabaseClass db = new DatabaseClass(app);
		Calendar c = Calendar.getInstance();
		// On the first of a month, today and this month's first day coincide, so the Current Date
		// check below then expects the Incident to count.
		boolean first = c.get(Calendar.DAY_OF_MONTH) == 1;
		String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
		// c moves back one month, so the Site Visit row falls outside both ranges and must never
		// count.
		c.add(Calendar.MONTH, -1);
		db.addNewRowInMasterData("Incident", "1", "5132");
		db.saveDataMasterData("w74", "1", "Incident", month + "-01 10:00:00");
		db.addNewRowInMasterData("Site Visit", "2", "5132");
		db.saveDataMasterData("w74", "2", "Site Visit", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
		DashboardWithChart dash = AppDriver.launch(DashboardWithChart.class, new Intent(app, DashboardWithChart.class));
		Spinner range = dash.findViewById(R.id.spinner1);
		// Spinner position 1 is MTD and position 0 is Current Date.
		range.setSelection(1);
		AppDriver.waitUntil("MTD", () -> dash.entries.get(2).getVal() == 1, 5000);
		// Only the Incident, dated the 1st of this month, counts for MTD, in slot 2, and the chart
		// holds data.
		assertArrayEquals(new float[]{0, 0, 1, 0}, slices(dash), 0);
		assertNotNull(shown(dash.pieChart));
		range.setSelection(0);
		// For Current Date the Incident counts only on the 1st; on any other day the chart's data
		// is cleared to null.
		AppDriver.waitUntil("Current Date", () -> dash.entries.get(2).getVal() == (first ? 1 : 0), 5000);
		assertEquals(first, shown(dash.pieChart) != null);
	}

	/** The typed radius (km) bounds the search around the stored position; an empty one finds nobody. */
	@Test
	public void nearbyRadiusInput() throws Exception {
		Application app = AppDriver.device();
		SessionManager session = new SessionManager(app);
		// The session and saved position are set by hand so that the screen can be launched
		// directly with reportType nearperson.
		session.createLoginSession("k-5132-7f3a", "66", "", "FieldOfficer", "5132", "Jo Mathew", "FieldOfficer", "", "jo", "66");
		session.setImeiNumber("357642051670972");
		session.saveCurrentLocation("18.5913:73.7389");
		MapActivity map = AppDriver.launch(MapActivity.class, new Intent(app, MapActivity.class).putExtra("reportType", "nearperson"));
		mapReady(map);
		// An empty radius gives one marker, and so does 10 km, while 200 km brings in two more,
		// for three in all.
		search(map, "");
		assertEquals(1, markers.size());
		search(map, "10");
		assertEquals(1, markers.size());
		search(map, "200");
		assertEquals(3, markers.size());
	}
}
