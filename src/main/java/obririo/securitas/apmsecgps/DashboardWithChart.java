/*
 * Shows a pie chart of four form counts from the local database: site visits, unscheduled site
 * visits, incidents and complaints. The counts cover either the current date or month to date,
 * picked with a spinner. onCreate fills the spinner and draws the current date's counts.
 * onItemSelected redraws for the chosen range. getFormCount queries all four counts, builds
 * entries and labels in matching order, and either sets the chart data or clears the chart.
 */
package obririo.securitas.apmsecgps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.database.DatabaseClass;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DashboardWithChart extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * Spinner choices. onItemSelected indexes this array by position and compares the text,
     * ignoring case, with the month-to-date label, so both places must change together.
     */
    String[] dateRange={"Current Date","Month-To-Date( MTD )"};
    ArrayList<Entry> entries;
    ArrayList<String> PieEntryLabels;
    PieDataSet pieDataSet;
    PieData pieData;
    PieChart pieChart;
    TextView txtKmsTravelledCount;
    DatabaseClass sqlite;
    String count="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboardchart);
        Spinner spinner=(Spinner)findViewById(R.id.spinner1);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter aa=new ArrayAdapter(this, android.R.layout.simple_spinner_item,dateRange);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);

        Date c = Calendar.getInstance().getTime();

        // Formats the date as four-digit year, two-digit month and two-digit day in the default
        // time zone. The database count methods receive this string.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        sqlite =new DatabaseClass(this);
        getFormCount(formattedDate);

    }
    /**
     * Runs four synchronous database queries on the calling thread, which is the UI thread from
     * both callers.
     */
    public  void getFormCount(String formattedDate) {

        // The form type names are passed exactly as written, so they must match what the database
        // stores.
        int Sitecount=sqlite.getSiteVisitCount("Site Visit",formattedDate);
        int UnscheduledSiteVisit=sqlite.getUnScheduledSiteVisitCount("New SIte VIsit",formattedDate);
        int Incident=sqlite.getIncidentReportingCount("Incident",formattedDate);

        int ComplaintsRegistered=sqlite.getComplaintsRegisteredCount("Compliant and Request",formattedDate);


        entries = new ArrayList<>();

        PieEntryLabels = new ArrayList<String>();

        // X indexes 0 to 3 must line up with the four labels added below in the same order.
        entries.add(new BarEntry(Sitecount, 0));

        entries.add(new BarEntry(UnscheduledSiteVisit, 1));

        entries.add(new BarEntry(Incident, 2));

        entries.add(new BarEntry(ComplaintsRegistered, 3));

        PieEntryLabels.add("Site Visit");

        PieEntryLabels.add("UnscheduledSiteVisit");

        PieEntryLabels.add("Reported Incidents");

        PieEntryLabels.add("Complaints Registered");
        pieChart = (PieChart) findViewById(R.id.chart1);
        pieDataSet = new PieDataSet(entries, "");
        pieData = new PieData(PieEntryLabels, pieDataSet);
        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);


        // With all four counts zero the chart is cleared of any data an earlier call set.
        if(entries.get(0).getVal()==0 & entries.get(1).getVal()==0 & entries.get(2).getVal()==0 & entries.get(3).getVal()==0)
        {
            Log.v("data","not available");
            pieChart.clear();

        }else{

            pieChart.setData(pieData);
            final int animationTime = 3000; //3000ms = 3s
            pieChart.animateY(animationTime);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        // A null date selects the month-to-date counts
        if(dateRange[position].equalsIgnoreCase("Month-To-Date( MTD )"))
        {
            getFormCount(null);
        }
        else
        {
            Date c = Calendar.getInstance().getTime();

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c);
            getFormCount(formattedDate);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Returns true only when an active network exists and reports itself connected. The initial
     * true is always overwritten.
     */
    public boolean isNetworkAvailable() {
        boolean isConnected = true;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = (activeNetwork != null && activeNetwork.isConnected());

        return isConnected;
    }

}
