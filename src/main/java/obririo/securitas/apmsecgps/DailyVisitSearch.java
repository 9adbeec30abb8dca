/*
 * Lets the user pick a date and shows that day's beat-plan visits for the logged-in user as a
 * two-column table. Picking a date writes it into the date field and runs clickfunction at once.
 * clickfunction reparses the text and queries the database with the reformatted date, the fixed
 * report name and the session's uid. On any results it hides the search layout, shows the result
 * layout and calls BuildTable. An empty result, a parse failure or a query error leaves both
 * layouts as they were and shows a toast.
 */
package obririo.securitas.apmsecgps;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DailyVisitSearch extends AppCompatActivity {
    /**
     * The date field; its text is the only input clickfunction reads.
     */
    EditText fdate;
    /**
     * Together with mMonth and mDay, holds today's date, used only as the picker's starting
     * selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    String scheduleDate;
    DatabaseClass sqlite;
    RelativeLayout searchLayout, resultLayout;
    TableLayout table_layout;
    SessionManager session;
    /**
     * Holds the last query result, replaced on every search.
     */
    ArrayList<DailyVisit> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_visit_search);
        getSupportActionBar().setTitle("Travel Plan");
        ColorDrawable cd = new ColorDrawable();
        // The action bar takes the label colour of the current theme.
        cd.setColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        getSupportActionBar().setBackgroundDrawable(cd);
        fdate = (EditText) findViewById(R.id.fdate);
        sqlite = new DatabaseClass(this);
        searchLayout = (RelativeLayout) findViewById(R.id.searchlayout);
        resultLayout = (RelativeLayout) findViewById(R.id.resultlayout);
        table_layout = (TableLayout) findViewById(R.id.tableLayout1);
        session = new SessionManager(getApplicationContext());
        result = new ArrayList<>();
        fdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDatepickerDialog();
            }
        });
    }

    public void getDatepickerDialog() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so day 5 with monthOfYear 2 gives "5/3/"
                        // followed by the four-digit year.
                        scheduleDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        fdate.setText(scheduleDate);

                        clickfunction();
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    /**
     * Row 0 holds the headers and row k holds datas.get(k - 1), so three visits make four rows.
     * Rows are appended after whatever table_layout already holds.
     */
    private void BuildTable(ArrayList<DailyVisit> datas) {
        // The column count follows this array, so both loops build exactly two cells per row.
        String[] headerValue = { "Seq", "Outlet"};
        for (int k = 0; k < datas.size() + 1; k++) {
            TableRow tableRow = new TableRow(this);

            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            if (k == 0) {

                for (int i = 0; i < headerValue.length; i++) {
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                    textView.setBackgroundResource(R.drawable.cell_shape);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(18);
                    textView.setTextColor(getResources().getColor(R.color.labelColor));
                    textView.setPadding(5, 5, 5, 5);
                    textView.setText(headerValue[i]);

                    tableRow.addView(textView);

                }

            } else {

                for (int i = 0; i < headerValue.length; i++) {

                    TextView textView = new TextView(this);
                    textView.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                    textView.setBackgroundResource(R.drawable.cell_shape);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(18);
                    textView.setTextColor(getResources().getColor(R.color.labelColor));
                    textView.setPadding(5, 5, 5, 5);
                    if (i == 0) {
                        textView.setText(datas.get(k - 1).getSerial());
                    } else if (i == 1) {
                        textView.setText(datas.get(k - 1).getOutlet());
                    } else {
                        textView.setText(datas.get(k - 1).getBeat());

                    }

                    tableRow.addView(textView);

                }
            }

            table_layout.addView(tableRow);
        }

    }
    public void clickfunction() {

        // Guards a direct call made before any date is chosen.
        if (fdate.getText().toString().trim().length() < 1) {
            Toast.makeText(getApplicationContext(), "Please Select Date",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The four-digit year written by the picker parses literally with this pattern, and
            // formatting gives two-digit fields. So "5/3/" plus a year becomes "05/03/" plus the
            // year's last two digits, and that string is what the query receives.
            SimpleDateFormat formats = new SimpleDateFormat("dd/MM/yy");
            try {
                Date dateFormate;

                dateFormate = formats.parse(fdate.getText().toString());

                System.out.println("DATE" + dateFormate);
                System.out.println("Formated" + formats.format(dateFormate));
                // A missing "uid" entry makes toString throw NullPointerException, which the catch
                // below reports with a toast.
                HashMap<String, String> user = session.getUserDetails();
                result=  sqlite.getDailyVisitReport(formats.format(dateFormate), "Beat Plan Time Wise",user.get("uid").toString());
                // The layouts swap only when at least one visit was found.
                if(result.size()>0) {
                    searchLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);

                    BuildTable(result);
                }else{
                    Toast.makeText(getApplicationContext(), "No Data Found",
                            Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Parse and query errors are printed and a toast is shown; both layouts stay as they were.
                System.out.println("Excep" + e);
                Toast.makeText(getApplicationContext(), "Unable to load data",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
