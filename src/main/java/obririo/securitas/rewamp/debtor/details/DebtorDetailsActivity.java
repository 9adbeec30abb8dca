/*
 * Shows one customer's pending collection summary. onCreate reads the customer and date passed in
 * the Intent, builds a request URL from them and the session's uid, and asks the user manager to
 * fetch the details. The result does not come back from that call; it arrives later as a
 * MessageEvent over EventBus on the main thread, and the success handler reads the data from the
 * local database rather than from the event. On success, a summary row and the per-month rows are
 * drawn into a plain TableLayout and a fixed-header table. On error, the message is shown and the
 * screen closes.
 */
package obririo.securitas.rewamp.debtor.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obririo.securitas.apmsecgps.R;
import obririo.securitas.rewamp.connectvity.WebServiceHelper;
import obririo.securitas.rewamp.debtor.CollTableBean;
import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.util.MessageEvent;
import obririo.securitas.util.ProgressDialogUtils;

public class DebtorDetailsActivity extends Activity {

    private TextView mCustomerName, selectedSpan;
    private ProgressDialogUtils gProgressDialog;
    private SessionManager session;
    /**
     * Session details keyed by name. Only the uid entry is read here, and it is sent as the
     * database parameter of the request.
     */
    private HashMap<String, String> user;
    private DatabaseClass sqlite;
    private WebServiceHelper webServiceHelper;
    private TableFixHeaders tablefixheaders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debtor_details);

        sqlite = new DatabaseClass(this);
        session = new SessionManager(getApplicationContext());
        gProgressDialog = new ProgressDialogUtils(DebtorDetailsActivity.this);
        webServiceHelper = new WebServiceHelper(DebtorDetailsActivity.this);

        // Must be loaded before getDbAndCName, which reads uid from this map.
        user = session.getUserDetails();

        mCustomerName = findViewById(R.id.tv_cuname);
        selectedSpan = findViewById(R.id.tv_selected_span);

        getDbAndCName();


    }

    private void getDbAndCName() {
        Intent intent = getIntent();
        String database = user.get("uid");
        String cusname = intent.getStringExtra("DDCUSTNAME");
        String cusid = intent.getStringExtra("DDCUSTID");
        String fromdate = intent.getStringExtra("DDFROMDATE");
        mCustomerName.setText(cusname);
        selectedSpan.setText("Pending collection summary for " + fromdate);
        // Dismissed only in onMessageEvent, on either the success or the error event.
        gProgressDialog.showProgress("Getting data..", false);

        String url = webServiceHelper.getCollectionDetailUrl(database, cusid, fromdate);
        // The outcome comes back as a GET_COLLECTION_DETAILS event to onMessageEvent, which only
        // receives it while this activity is registered in onStart.
        AppManager.getAppManager().getUserManager().getDebtorCollectionDetails(url, DebtorDetailsActivity.this);


    }

    /**
     * Registration runs from onStart to onDestroy, so events posted while the activity is stopped are
     * still delivered here. EventBus throws on a duplicate register or on an unknown unregister;
     * those errors are printed and ignored.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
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

    /**
     * Only the two collection-detail events are handled. Any other MessageEvent passes through the
     * switch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.event) {
            // collection summary details loaded
            case MessageEvent.GET_COLLECTION_DETAILS_SUCCESS: {
                gProgressDialog.dissmisProgress();
                // Reads the single summary row from the local database, not from the event.
                // setTable turns it into five labelled rows.
                DebtorDetailBean.DebtorDetail detailBeanList = sqlite.getCollSumManualeData();
                setTable(detailBeanList);

            }
            break;
            // request failed
            case MessageEvent.GET_COLLECTION_DETAILS_ERROR: {
                gProgressDialog.dissmisProgress();
                // Concatenating with an empty string turns a null message into the text null
                // instead of throwing. finish then closes the screen.
                Toast.makeText(DebtorDetailsActivity.this, "" + event.message, Toast.LENGTH_SHORT).show();
                finish();
            }
            break;
        }


    }

    /**
     * Builds label/value pairs in the display order Bill, PYMT Incl TDS, Ded, OnAccount, Due, and
     * inflates one row per pair into tl_collection. It then attaches the fixed-header adapter,
     * whose month rows come from a separate database query.
     */
    private void setTable(DebtorDetailBean.DebtorDetail det) {
        tablefixheaders = (TableFixHeaders) findViewById(R.id.tablefixheaders);

        List<CollTableBean> collTableBeans = new ArrayList<>();

        CollTableBean collTableBean1 = new CollTableBean();
        collTableBean1.setColName("Bill");
        collTableBean1.setColvalue("" + det.getBill());
        collTableBeans.add(collTableBean1);

        CollTableBean collTableBean2 = new CollTableBean();
        collTableBean2.setColName("PYMT Incl TDS");
        collTableBean2.setColvalue("" + det.getPay());
        collTableBeans.add(collTableBean2);

        CollTableBean collTableBean3 = new CollTableBean();
        collTableBean3.setColName("Ded");
        collTableBean3.setColvalue("" + det.getDed());
        collTableBeans.add(collTableBean3);

        CollTableBean collTableBean4 = new CollTableBean();
        collTableBean4.setColName("OnAccount");
        collTableBean4.setColvalue("" + det.getOnAccount());
        collTableBeans.add(collTableBean4);

        CollTableBean collTableBean5 = new CollTableBean();
        collTableBean5.setColName("Due");
        collTableBean5.setColvalue("" + det.getDue());
        collTableBeans.add(collTableBean5);


        TableRow tr;

        TableLayout tableLayout = (TableLayout) findViewById(R.id.tl_collection);
        // Rows are appended, not replaced, so each call adds five more rows under any already in
        // the table.
        for (int i = 0; i < collTableBeans.size(); i++) {

            CollTableBean collTableBean = collTableBeans.get(i);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.row_collection_tl, null);

            TextView sr_no = (TextView) tr.findViewById(R.id.att_name);
            sr_no.setText(collTableBean.getColName());

            String newVal = collTableBean.getColvalue();
            // Every value must be numeric text. Double.valueOf throws NumberFormatException for
            // anything else, including the text null, and the exception is not caught here.
            double inVal = Double.valueOf(newVal);
            // Rounds to two decimals in the default locale: 1234.5 becomes 1234.50, and with a
            // comma decimal separator it becomes 1234,50.
            String value = String.format("%.2f", inVal);

            TextView bill_val = (TextView) tr.findViewById(R.id.bill_value);
            bill_val.setText("" + value);


            tableLayout.addView(tr);

        }

        // The adapter queries the database again through getBody and getFirstBody, independently
        // of the summary row passed in.
        tablefixheaders.setAdapter(getAdapter());

    }

    /**
     * getBody is called once, and the same list serves as both body and section. The first column
     * comes from getFirstBody, one month name per body row, and the header holds the five column
     * titles.
     */
    public BaseTableAdapter getAdapter() {
        BasicTableFixHeaderAdapter adapter = new BasicTableFixHeaderAdapter(this);
        List<List<String>> body = this.getBody();
        adapter.setFirstHeader("Details");
        adapter.setHeader(this.getHeader());
        adapter.setFirstBody(this.getFirstBody());
        adapter.setBody(body);
        adapter.setSection(body);
        return adapter;
    }


    private List<String> getHeader() {
        List<String> data = new ArrayList<>();
        data.add("Bill");
        data.add("PYMT Incl TDS");
        data.add("DED");
        data.add("On Account");
        data.add("DUE");

        return data;
    }

    /**
     * One row per detail record. Each row starts with the text TDS, followed by the five amounts
     * in getHeader's order, so it holds six entries.
     */
    private List<List<String>> getBody() {
        List<List<String>> mentalModels = new ArrayList<>();
        List<DebtorDetailBean.DebtorDetail> debtorDetailData = sqlite.getCollDetailsData();
        for (int j = 0; j < debtorDetailData.size(); j++) {
            DebtorDetailBean.DebtorDetail det = debtorDetailData.get(j);
            List<String> data = new ArrayList<>();
            data.add("TDS");
            // Amounts are passed as unformatted text, and a null amount becomes the text null.
            data.add("" + det.getBill());
            data.add("" + det.getPay());
            data.add("" + det.getDed());
            data.add("" + det.getOnAccount());
            data.add("" + det.getDue());
            mentalModels.add(data);
        }

        return mentalModels;
    }

    private List<List<String>> getFirstBody() {
        List<List<String>> mentalModels = new ArrayList<>();

        // A second, separate query. Month names line up with getBody's rows only if both calls
        // return the records in the same order.
        List<DebtorDetailBean.DebtorDetail> debtorDetailData = sqlite.getCollDetailsData();
        for (int j = 0; j < debtorDetailData.size(); j++) {

            DebtorDetailBean.DebtorDetail det = debtorDetailData.get(j);
            String mName = det.getMonthName();

            List<String> data = new ArrayList<>();
            // Each first-column row holds one cell, the month name.
            data.add("" + mName);


            mentalModels.add(data);
        }


        return mentalModels;

    }

}
