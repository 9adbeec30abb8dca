/*
 * Builds its whole screen in code: a date button, a summary line and a table, all inside a scroll
 * view. Picking a date in the DatePickerDialog calls showReport, which rebuilds the table from the
 * planned outlets for that day and writes the summary. The plan and the visit count come from
 * DatabaseClass, queried with different date formats: dd/MM/yy for the plan and yyyy-MM-dd for the
 * visits. sqlite and session are created once in onCreate and reused on every pick.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * For a picked date, lists the user's planned outlets ("Beat Plan Time Wise", as the travel plan)
 * against the "Site Visit" documents stored for that date: compliance = visits / planned outlets.
 */
public class RouteComplainceReport extends Activity {
	DatabaseClass sqlite;
	SessionManager session;
	Button dateButton;
	TextView summary;
	TableLayout table;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("Route Compliance Report");
		sqlite = new DatabaseClass(this);
		session = new SessionManager(getApplicationContext());
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(10, 10, 10, 10);
		dateButton = new Button(this);
		dateButton.setText("Select Date");
		dateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on today's date. The same Calendar is then set to the chosen
				// day, so showReport gets that day with the current time of day.
				final Calendar c = Calendar.getInstance();
				new DatePickerDialog(RouteComplainceReport.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						c.set(year, month, day);
						showReport(c);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		summary = new TextView(this);
		table = new TableLayout(this);
		ll.addView(dateButton);
		ll.addView(summary);
		ll.addView(table);
		ScrollView sv = new ScrollView(this);
		sv.addView(ll);
		setContentView(sv);
	}

	void showReport(Calendar day) {
		String date = new SimpleDateFormat("dd/MM/yy").format(day.getTime());
		dateButton.setText(date);
		// Clearing first stops an earlier report from piling up under a new one; the header row is
		// added again just below.
		table.removeAllViews();
		ArrayList<DailyVisit> plan = sqlite.getDailyVisitReport(date, "Beat Plan Time Wise", session.getUID());
		int visits = sqlite.getSiteVisitCount("Site Visit", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
		addRow("Seq", "Outlet", "Beat");
		for (int i = 0; i < plan.size(); i++) {
			addRow(plan.get(i).getSerial(), plan.get(i).getOutlet(), plan.get(i).getBeat());
		}
		if (plan.size() == 0) {
			summary.setText("No Data Found");
		} else {
			// Visits are capped at the planned count, so the percentage never goes above 100. With
			// 3 planned and 5 visits, min gives 3 and 3*100/3 = 100. With 3 planned and 2 visits,
			// integer division gives 200/3 = 66. The empty plan is handled just above, so there is
			// no division by zero.
			summary.setText("Planned outlets: " + plan.size() + "   Site visits: " + visits + "   Compliance: "
					+ (Math.min(visits, plan.size()) * 100 / plan.size()) + "%");
		}
	}

	/**
	 * Each argument becomes one padded TextView cell, so rows built with the same number of
	 * arguments line up as columns.
	 */
	private void addRow(String... cells) {
		TableRow row = new TableRow(this);
		for (String cell : cells) {
			TextView tv = new TextView(this);
			tv.setPadding(8, 5, 8, 5);
			tv.setText(cell);
			row.addView(tv);
		}
		table.addView(row);
	}
}
