/*
 * Shows a debtor collection summary for the logged-in user and gathers a customer and a start date
 * before opening the details screen. onCreate fills the header from the session and the local
 * database, then asks the app's user manager to fetch the summary. The answer comes back as a
 * MessageEvent on the main thread: a success reads the stored summary from SQLite and builds the
 * table, and an error closes the screen. The customer dialog and the date picker write
 * mSelectedCustomerTid, mSelectedCustomerName and mSelectedFromDate, which the search button
 * checks and then passes on as intent extras.
 */
package obririo.securitas.rewamp.debtor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obririo.securitas.apmsecgps.R;
import obririo.securitas.rewamp.bean.CustomerBean;
import obririo.securitas.rewamp.connectvity.WebServiceHelper;
import obririo.securitas.rewamp.debtor.details.DebtorDetailsActivity;
import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.util.BPMCustomAtert;
import obririo.securitas.util.MessageEvent;
import obririo.securitas.util.ProgressDialogUtils;

public class DebtorActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView currentDate, bdName, customerSpin, txtFromDate;
    private Button openDatePicker;
    private DatabaseClass sqlite;
    private SessionManager session;
    private HashMap<String, String> user;
    private WebServiceHelper webServiceHelper;
    private ProgressDialogUtils gProgressDialog;
    private BPMCustomAtert mBpmAlert;
    private Button searchCollection;
    /**
     * All three start empty, so the date check in dataValidation fails until a date is picked; the
     * tid is empty again whenever the placeholder row is chosen.
     */
    private String mSelectedCustomerTid = "", mSelectedFromDate = "",mSelectedCustomerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debtor);
        gProgressDialog = new ProgressDialogUtils(this);
        webServiceHelper = new WebServiceHelper(this);
        mBpmAlert = new BPMCustomAtert(this);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon);
        sqlite = new DatabaseClass(this);
        //session
        session = new SessionManager(getApplicationContext());

        // The keys "uid" and "uName" are read from this map by getDbAndCName and
        // getCollectionSummary, so it must be loaded before either runs.
        user = session.getUserDetails();

        currentDate = (TextView) findViewById(R.id.tv_current_date);
        bdName = (TextView) findViewById(R.id.tv_bd_name);
        customerSpin = (TextView) findViewById(R.id.sp_customer_wise);
        txtFromDate = (TextView) findViewById(R.id.tv_from_date);
        openDatePicker = (Button)findViewById(R.id.open_date_picker);
        searchCollection = (Button)findViewById(R.id.btn_search_collection);

        customerSpin.setOnClickListener(this);
        openDatePicker.setOnClickListener(this);
        txtFromDate.setOnClickListener(this);
        searchCollection.setOnClickListener(this);
        //set date
        currentDate.setText("As per date: " + getCurrentDate());

        //Show Bd name and zonn
        getDbAndCName();

        //Get Debtor summary from back-end
        getCollectionSummary();
    }

    /*
    * Show the logged-in user's name with the BD name and zone
    * and reset the customer selection text
    * */
    private void getDbAndCName() {

        String empId = user.get("uid");
        String name = user.get("uName");

        //get Bd name nd zone
        String get = sqlite.getDbAndCName(empId);
        // The header reads the user's name, a slash, then whatever string the database returns for
        // this employee id.
        bdName.setText(name + "/" + get);

        // This exact text doubles as the "nothing chosen" marker that dataValidation compares
        // against, so the two strings must stay identical.
        customerSpin.setText("Please select a customer");
    }


    /**
     * The progress dialog opened here is closed only in onMessageEvent, by either the success or
     * the error event.
     */
    private void getCollectionSummary() {
        gProgressDialog.showProgress("Getting data..",false);
        String empId = user.get("uid");
        String collSummaryUrl = webServiceHelper.getCollectionSummaryUrl(empId);
        // Nothing is returned here; the result arrives later through EventBus as
        // GET_COLLECTION_SUMMERY_SUCCESS or GET_COLLECTION_SUMMERY_ERROR.
        AppManager.getAppManager().getUserManager().getDebtorCollectionSummary(collSummaryUrl,DebtorActivity.this);
    }

    //region EVentBus
    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts from the first onStart to onDestroy, so events posted while the
        // screen is stopped are still delivered here.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.event) {

            // collection summary stored locally
            case MessageEvent.GET_COLLECTION_SUMMERY_SUCCESS:
                gProgressDialog.dissmisProgress();
                // The summary is read back from SQLite rather than from the event, so this relies
                // on the manager having stored it before posting success.
                List<DebtorSummary.DebtorSummaryDataResult> collSumm = sqlite.getCollSummary();
                setTable(collSumm);
                break;
            // collection summary could not be loaded
            case MessageEvent.GET_COLLECTION_SUMMERY_ERROR:
                gProgressDialog.dissmisProgress();
                Toast.makeText(DebtorActivity.this, "" + event.message, Toast.LENGTH_SHORT).show();
                // On error the screen closes, because without a summary there is nothing to show.
                finish();
                break;

        }
    }

    //endregion

    @Override
    public void onClick(View v) {

        // Both the picker button and the date text open the same dialog; the search button leads
        // to validation and navigation.
        switch (v.getId()) {
            case R.id.sp_customer_wise:
                showCustomerListOnAlert();
                break;

            case R.id.open_date_picker:
            case R.id.tv_from_date:
                openDatePickerFrom();
                break;
            case R.id.btn_search_collection:
                openDetailsView();
                break;
        }
    }

    //region Date picker

    private int fromYear = 0;
    private int fromMonth;


    private void openDatePickerFrom() {


        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // The dialog always opens on today rather than on a date chosen earlier; the result is
        // delivered to the shared date listener.
        final DatePickerDialog dialog = new DatePickerDialog(DebtorActivity.this, date, mYear, mMonth, mDay);

        Calendar cali = Calendar.getInstance();
        long maxDate = cali.getTimeInMillis();
        // The upper limit is the current moment, so future dates cannot be picked.
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    /**
     * The listener keeps two forms of one date: an ISO-style value for the next screen and a
     * readable one for display.
     */
    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int years, int months, int daysOfMonth) {
            // Only the date fields are overwritten; the time of day stays at the current time,
            // which neither format prints.
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, years);
            // The month from the picker is zero-based, matching Calendar.MONTH, so it is set
            // without adjustment.
            calendar.set(Calendar.MONTH, months);
            calendar.set(Calendar.DAY_OF_MONTH, daysOfMonth);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // A pick of the fifth of March becomes "yyyy-MM-dd" text of 10 characters, which
            // passes the length check in dataValidation.
            mSelectedFromDate = sdf.format(calendar.getTime());

            // Locale.US keeps the month abbreviation in English whatever the device language.
            SimpleDateFormat sdff = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String str = sdff.format(calendar.getTime());

            txtFromDate.setText("" + str);

        }
    };
    //endregion

    //region Get Customer

    private void showCustomerListOnAlert() {
        ArrayList<CustomerBean> custList = new ArrayList<>();
        // The tid string comes back with one trailing character that is cut off before it is used
        // to look up the customers; an empty string means this user has no customers.
        String cusTid = sqlite.getCustomerListTid();

        if (cusTid.length() > 0) {
            cusTid = cusTid.substring(0, cusTid.length() - 1);
            final ArrayList<CustomerBean> finalCustomerList = sqlite.getCustomerListOneTimeTID(cusTid);

            CustomerBean cBean = new CustomerBean();
            cBean.settId("");
            cBean.setCustomerName("Please select a customer");
            // A placeholder with an empty tid is put at position 0, so picking it clears the
            // selection and the text again matches the check in dataValidation.
            finalCustomerList.add(0, cBean);

            final android.app.Dialog alertD = new android.app.Dialog(DebtorActivity.this);
            alertD.setContentView(R.layout.cutomer_list);
            alertD.setTitle("Customer's");
            alertD.setCancelable(true);

            ListView listView = (ListView) alertD.findViewById(R.id.cus_list_lv);
            CustomerAdapter adapter = new CustomerAdapter(DebtorActivity.this, finalCustomerList);
            listView.setAdapter(adapter);

            alertD.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position maps straight into finalCustomerList because the adapter is
                    // backed by that same list, placeholder included.
                    String item = finalCustomerList.get(position).getCustomerName();
                    mSelectedCustomerName = item;
                    mSelectedCustomerTid = finalCustomerList.get(position).gettId();
                    customerSpin.setText(item);

                    alertD.dismiss();
                }
            });
        } else {
            Toast.makeText(DebtorActivity.this, "There are no customer's for this user", Toast.LENGTH_SHORT).show();
        }

    }

    public class CustomerAdapter extends ArrayAdapter<CustomerBean> {

        private List<CustomerBean> custList = new ArrayList<>();

        public CustomerAdapter(@NonNull Context context, ArrayList<CustomerBean> list) {
            // The resource id 0 is never used, because getView inflates row_cust itself.
            super(context, 0, list);
            custList = list;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View listItemView = convertView;

            // Recycled rows are reused and only the name text is refreshed.
            if (listItemView == null) {
                listItemView = LayoutInflater.from(DebtorActivity.this).inflate(
                        R.layout.row_cust, parent, false);
            }

            CustomerBean curCust = custList.get(position);

            TextView cus_name = (TextView) listItemView.findViewById(R.id.name_tv_cus);
            cus_name.setText(curCust.getCustomerName());

            return listItemView;
        }
    }
    //endregion

    //region Open Details

    private boolean dataValidation() {

        String selectedCustName = customerSpin.getText().toString().trim();
        // The check compares the displayed text, not the stored tid, ignoring case and surrounding
        // spaces.
        if (selectedCustName.equalsIgnoreCase("Please select a customer")) {
            mBpmAlert.ShowValidationMessage("Oops!, Please select a customer.");
            return false;
        }

        // Any value shorter than 5 characters, including the initial empty string, counts as no
        // date chosen.
        if (mSelectedFromDate.length() < 5) {
            mBpmAlert.ShowValidationMessage("Oops!, Please select 'From Date' .");
            return false;
        }

        return true;
    }

    private void openDetailsView() {
        boolean validation = dataValidation();
        if (validation) {
            Intent intent = new Intent(DebtorActivity.this, DebtorDetailsActivity.class);
            // DebtorDetailsActivity reads these three keys, so they must match on both sides.
            intent.putExtra("DDCUSTID", mSelectedCustomerTid);
            intent.putExtra("DDFROMDATE", mSelectedFromDate);
            intent.putExtra("DDCUSTNAME", mSelectedCustomerName);
            startActivity(intent);
        }

    }
    //endregion

    //region Set row and column to UI table
    private void setTable(List<DebtorSummary.DebtorSummaryDataResult> summaryList) {

        // Only the first summary element is used, and an empty list leaves the table empty.
        // Rows are built in the fixed order Bill, PYMT Incl TDS, Ded,
        // OnAccount, Due. MonthName is not shown.
        if (summaryList.isEmpty()) {
            return;
        }
        List<CollTableBean> incomeList = new ArrayList<>();

        CollTableBean collBean = new CollTableBean();
        collBean.setColName("Bill");
        collBean.setColvalue("" + summaryList.get(0).getBill());
        incomeList.add(collBean);

        CollTableBean collBean1 = new CollTableBean();
        collBean1.setColName("PYMT Incl TDS");
        collBean1.setColvalue("" + summaryList.get(0).getPay());
        incomeList.add(collBean1);

        CollTableBean collBean2 = new CollTableBean();
        collBean2.setColName("Ded");
        collBean2.setColvalue("" + summaryList.get(0).getDed());
        incomeList.add(collBean2);

        CollTableBean collBean3 = new CollTableBean();
        collBean3.setColName("OnAccount");
        collBean3.setColvalue("" + summaryList.get(0).getOnAccount());
        incomeList.add(collBean3);

        CollTableBean collBean4 = new CollTableBean();
        collBean4.setColName("Due");
        collBean4.setColvalue("" + summaryList.get(0).getDue());
        incomeList.add(collBean4);


        // Rows are appended to the existing table without clearing it, so each success event adds
        // five more rows.
        TableLayout summaryTable = (TableLayout) findViewById(R.id.tl_collection);
        TableRow summaryRow;

        for (int i = 0; i < incomeList.size(); i++) {
            CollTableBean iData = incomeList.get(i);

            TableRow.LayoutParams lp = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT);

            // Each row is inflated with a null parent; the layout params built above are never
            // attached to it.
            summaryRow = (TableRow) LayoutInflater.from(this).inflate(R.layout.row_collection_tl, null);

            TextView name = ((TextView) summaryRow.findViewById(R.id.att_name));
            name.setText(iData.getColName());

            String value1 = iData.getColvalue();
            // A null amount becomes the text "null"; it and any other non-numeric value show blank.
            String value = "";
            try {
                Double data = Double.valueOf(value1);
                // A value such as "1234.5" is shown as "1234.50"; the decimal separator follows
                // the device's default locale.
                value = String.format("%.2f", data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            TextView value_tv = ((TextView) summaryRow.findViewById(R.id.bill_value));
            value_tv.setText("" + value);

            summaryTable.addView(summaryRow);

        }


    }
    //endregion

    //region get Date
    private String getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // With no locale given, the month abbreviation follows the device language, unlike the
        // Locale.US format used for the picked date.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);

        return formattedDate;
    }

    //endregion
}
