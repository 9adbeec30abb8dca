/*
 * Runs the app's main menu screen: it lists menu rows from the local SQLite database, sends taps
 * to other screens, and handles location permissions, background alarms, the first full sync and
 * site check-in. onCreate prepares helpers and tables, asks for permissions and then reaches
 * startService. startService either schedules the repeating sync and GPS alarms and the location
 * service, or starts a staged sync. Each sync step reports back as a MessageEvent on the EventBus,
 * and onMessageEvent advances the session's stored step until the acknowledgement completes it.
 * Customer and site picks live both in the session and in two labels, whose text the check-in code
 * reads.
 */
package obririo.securitas.rewamp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MappingData;
import com.example.servises.ServerData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import obririo.securitas.apmsecgps.MbpmHome;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.RowItem;
import obririo.securitas.location.GpsDataObj;
import obririo.securitas.location.LocationListAdapter;
import obririo.securitas.location.ServiceGPSPush;
import obririo.securitas.rewamp.adapter.SubmenuAdapter;
import obririo.securitas.rewamp.bean.CustomerBean;
import obririo.securitas.rewamp.broadcast.SyncBroadcast;
import obririo.securitas.rewamp.connectvity.SyncServiceHelper;
import obririo.securitas.rewamp.connectvity.WebServiceHelper;
import obririo.securitas.rewamp.debtor.DebtorActivity;
import obririo.securitas.rewamp.fupdate.BrUpdateAvailable;
import obririo.securitas.rewamp.fupdate.UpdateAvailableService;
import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.rewamp.mklocationupdate.MkLocationService;
import obririo.securitas.rewamp.mklocationupdate.MkLocationUtil;
import obririo.securitas.util.AppPermission;
import obririo.securitas.util.BPMCustomAtert;
import obririo.securitas.util.MessageEvent;
import obririo.securitas.util.ProgressDialogUtils;
import obririo.securitas.util.Util;

/**
 * Acts as its own View.OnClickListener, so the check-in/out button and the two selector labels
 * share one onClick that dispatches on view id. The activity also subscribes to EventBus events
 * while started and holds a broadcast receiver while resumed.
 */
public class MainMenu extends Activity implements View.OnClickListener{
    /**
     * Log tag taken from the simple class name; the unsynced-data export uses it when it logs its
     * entry.
     */
    private static final String TAG = MainMenu.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private SubmenuAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private BPMCustomAtert mBpmAlert;
    private DatabaseClass sqlite;
    /**
     * User detail map read once from the session in createAllNeededObject. The code reads its
     * "uid" key for check-in requests and advance-search data, and its "UserID" key for the
     * welcome label. getAllUnSyncData reads a fresh map into a local of the same name instead.
     */
    private HashMap<String, String> user;
    /**
     * Holds the login and sync flags, the stored sync step, the check-in state and the selected
     * customer, site and site id. Nearly every flow here reads or writes it, and
     * loadCheckInOutForm rebuilds the check-in area from it.
     */
    private SessionManager session;
    private Util util;
    private TextView userID;
    private Button checkinInOut;
    /**
     * Produces the URL handed to the progress dialog at each sync step. startService replaces it
     * with a new instance before the first step, and onMessageEvent calls getServiceUrl(true) on
     * it again after each step's count is stored.
     */
    private SyncServiceHelper sHelper;
    /**
     * One progress dialog shared by sync and check-in. Every terminal event in onMessageEvent
     * dismisses it, while intermediate sync steps call showProgress on it again.
     */
    private ProgressDialogUtils gProgressDialog;
    private WebServiceHelper webServiceHelper;
    private AppPermission appPermission;
    /**
     * Created once in createAllNeededObject, registered in onResume and unregistered in onPause,
     * so it receives the update-available broadcast only while this screen is in front.
     */
    private BrUpdateAvailable receiverUpdateAvailable;

    /**
     * Besides showing the choices, the text of these labels acts as state. The placeholders
     * "Please select a customer" and "Please select a site" mark an empty choice, and
     * showSitListOnAlert and checkInOutValidation compare against them case-insensitively.
     */
    private TextView tvOpenCusList, tvOpenSiteList;
    /**
     * Backing list for the menu adapter. onCreate replaces it with the rows from
     * sqlite.getMenu("0") before building the adapter, and the click listener looks rows up in
     * this field by adapter position, so both must refer to the same list.
     */
    ArrayList<RowItem> dataList = new ArrayList<>();


    /**
     * Builds the menu, then starts the location permission flow that ends in startService either
     * now or after a permission result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // createAllNeededObject must run first because checkPermission uses appPermission and the
        // rest of onCreate uses sqlite and session. initializeView must come before the adapter is
        // set because it looks up mRecyclerView.
        createAllNeededObject();
        checkPermission();
        initializeView();

        // Top-level menu rows are loaded from the local database with the argument "0"; the names
        // in these rows decide where a tap leads.
        dataList = sqlite.getMenu("0");

        RowItem rowItem1 = new RowItem("", "Invoice Module", "");
        RowItem rowItem2 = new RowItem("", "Debtor Module", "");

        // The adapter gets the same list instance that the click listener indexes, so position p
        // in the list is row p on screen.
        mAdapter = new SubmenuAdapter(this, dataList);
        mRecyclerView.setAdapter(mAdapter);

        // Taps are resolved by position into dataList and by exact, case-sensitive menu name.
        // Example: a row named "Debtor Module" opens DebtorActivity with the extra
        // FromModule="From", and a row named "Home" or "Setting" opens MbpmHome. Any other name
        // opens SubMenuActivity with that row's MID, so renaming a menu row in the database
        // changes which screen it opens.
        mRecyclerView.addOnItemTouchListener(new SubmenuAdapter.RecyclerItemClickListener(getApplicationContext(),
                mRecyclerView, new SubmenuAdapter.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if(dataList.get(position).getMenuName().equals("Invoice Module")){

                    // Invoice and debtor screens both receive the FromModule extra with the value
                    // "From"; the receiving activities decide what it means.
                    Intent intentInvoice = new Intent(MainMenu.this, InvoiceActivity.class);
                    intentInvoice.putExtra("FromModule","From");
                    startActivity(intentInvoice);

                }
                else if(dataList.get(position).getMenuName().equals("Debtor Module")){
                    Intent intentInvoice = new Intent(MainMenu.this, DebtorActivity.class);
                    intentInvoice.putExtra("FromModule","From");
                    startActivity(intentInvoice);
                }

                else if(dataList.get(position).getMenuName().equals("Home") || dataList.get(position).getMenuName().equals("Setting")){

                    Intent intent = new Intent(MainMenu.this, MbpmHome.class);
                    startActivity(intent);

                }
                else {
                    // Fallback for every other name: the row's MID is passed so the next screen
                    // can show that row's children.
                    Intent intent = new Intent(MainMenu.this, SubMenuActivity.class);
                  intent.putExtra("MID", dataList.get(position).getMID());
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Decides whether startService runs now or later. With fine location granted and a version
        // below Android 10, it starts at once. On Android 10 or later with background location
        // missing, a dialog lets the user start anyway or request background location, and the
        // background result also ends in startService. Without fine location, it requests it,
        // showing a rationale dialog first if the user denied it before;
        // onRequestPermissionsResult then asks for background location.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // Fine location is granted; on Android 10+ background location is checked as well
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Both buttons move the flow forward. The positive one starts immediately
                    // without background access. The negative one requests background location and
                    // leaves startService to the permission result handler.
                    new AlertDialog.Builder(this)
                            .setTitle("Background permission")
                            .setMessage(R.string.background_location_permission_message)
                            .setPositiveButton("Start service anyway", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On the click of Accept button the service will start
                                    startService();
                                }
                            }).setNegativeButton("Grant background Permission", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ask for the background location permission
                            requestBackgroundLocationPermission();
                        }
                    }).create().show();

                } else {
                    // When FINE LOCATION and BACKGROUND LOCATION is granted start the service
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        startService();
                    }
                }
            } else {
                // Below Android 10 there is no separate background location permission, so fine
                // location alone is enough to start.
                startService();
            }
        } else {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // is used to get whether or not should we show a dialog with permissions. This method will return true
                // if the permission was previously denied by user.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MainMenu.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The rationale dialog has one button, and it only re-requests fine location;
                    // nothing starts here. The service start comes from the later permission
                    // results. The dialog keeps the default cancelable setting, so backing out of
                    // it issues no request.
                    new AlertDialog.Builder(this)
                            .setTitle("ACCESS_FINE_LOCATION")
                            .setMessage("Location permission required")
                            .setPositiveButton("Start service anyway", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On the click of accept button the permission will be asked to allow
                                    requestFineLocationPermission();
                                }
                            }).create().show();
                } else {

                    // Without a previous denial the request goes straight to the system dialog;
                    // its outcome arrives in onRequestPermissionsResult under
                    // MY_FINE_LOCATION_REQUEST.
                    requestFineLocationPermission();
                }
            }
        }
    }

    /**
     * Called from startService and saveAcknowledgementResponse. It schedules the GPS push alarm on
     * every call, then starts MkLocationService only when MkLocationUtil reports it is not already
     * running, so repeated calls do not start it twice. The toast tells which case happened.
     */
    private  void starServiceFunc(){
        //  Check if service is running or not
        gpsStartService();
        Intent intent = new Intent(MainMenu.this, MkLocationService.class);

        boolean isMyServiceActive = MkLocationUtil.isMyServiceActive(MkLocationService.class, MainMenu.this);
        if (!isMyServiceActive){
            // This is the platform's startService(Intent), not the no-argument startService
            // defined in this class; the two differ only by their parameters.
            startService(intent);
            Toast.makeText(MainMenu.this, getString(R.string.service_start_successfully), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(MainMenu.this, getString(R.string.service_already_running), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Schedules ServiceGPSPush to run now and then every 30 * 1000 = 30000 ms, on the
     * elapsed-realtime clock, waking the device. The PendingIntent uses the same component and
     * request code 0 on every call, so AlarmManager replaces the earlier alarm instead of adding
     * another, and calling this again just restarts the schedule. Since Android 4.4 repeating
     * alarms are inexact, so the 30 s may be stretched.
     */
    public void gpsStartService(){
        AlarmManager alarmManager  = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later; the intent is sent
        // exactly as built here.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, ServiceGPSPush.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 30 * 1000, pendingIntent);


    }

    /**
     * Counterpart of starServiceFunc: stops MkLocationService only when it is reported running,
     * with a toast either way. Only the service is stopped; the repeating alarms set by
     * gpsStartService and activeSyncService stay scheduled.
     */
    private void stopServiceFunc(){
        // Check is service is runing or not
        Intent intent = new Intent(MainMenu.this, MkLocationService.class);

        boolean isMyServiceActive = MkLocationUtil.isMyServiceActive(MkLocationService.class, MainMenu.this);
        if (isMyServiceActive){
            stopService(intent);
            Toast.makeText(MainMenu.this, "Service stopped!!", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(MainMenu.this, "Service is already stopped!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests ACCESS_BACKGROUND_LOCATION on its own, since Android 11 and later do not grant it
     * in the same request as foreground location; that is why it is asked for after fine location.
     * The result returns under MY_BACKGROUND_LOCATION_REQUEST and leads to startService whatever
     * the answer.
     */
    private void requestBackgroundLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                appPermission.MY_BACKGROUND_LOCATION_REQUEST);
    }

    /**
     * The result arrives under MY_FINE_LOCATION_REQUEST, where a grant chains into the background
     * request above.
     */
    private void requestFineLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                appPermission.MY_FINE_LOCATION_REQUEST);
    }

    /**
     * Replaces the whole activity content with a WebView showing the privacy page. The menu list
     * and check-in views leave the screen, although their fields still point at them. Nothing here
     * restores the old layout, so pressing back finishes the activity.
     */
    private void privacyPolicy(){
        WebView wv = new WebView(this);
        setContentView(wv);
        wv.loadUrl("http://api.example/privacypolicy.html");
        wv.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Reads the stored GPS records and their count through a separate DatabaseClass and shows them
     * in a cancelable dialog titled with the count. For example, the title is "Locations:12" when
     * getGPSCount returns 12. The list and the title come from two separate calls.
     */
    private void showLocationListOnAlert(){
        DatabaseClass databaseClass = new DatabaseClass(getApplicationContext());
        ArrayList<GpsDataObj> gpsDataObjArrayList = databaseClass.getGpsDataList();
        int gpsCount =  databaseClass.getGPSCount();
        final  Dialog alertDialog = new Dialog(MainMenu.this);
        alertDialog.setContentView(R.layout.location_list);
        alertDialog.setTitle("Locations:"+gpsCount);
        alertDialog.setCancelable(true);
         ListView mylistview=(ListView)alertDialog.findViewById(R.id.location_lv);
        LocationListAdapter customListAdapter = new LocationListAdapter(MainMenu.this, gpsDataObjArrayList);
        mylistview.setAdapter(customListAdapter);
        alertDialog.show();

    }

    /**
     * Must run after setContentView, since every lookup here searches the activity_main_menu
     * layout. The three clickable views all route to this activity's onClick.
     */
    private void initializeView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.menu_list);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        userID= (TextView) findViewById(R.id.tv_user_id);
        tvOpenCusList = (TextView) this.findViewById(R.id.list_customer);
        tvOpenSiteList = (TextView) this.findViewById(R.id.list_customer_site);
        checkinInOut=(Button)findViewById(R.id.btn_check_in_out);

        checkinInOut.setOnClickListener(this);
        tvOpenCusList.setOnClickListener(this);
        tvOpenSiteList.setOnClickListener(this);
    }

    /**
     * Builds the helpers the rest of the screen shares, then makes sure the five local tables
     * exist. session must exist before user is read from it. The table helpers use CREATE TABLE IF
     * NOT EXISTS, so calling them here and again in startService changes nothing once the tables
     * are there.
     */
    private void createAllNeededObject(){
        sHelper = new SyncServiceHelper(MainMenu.this);
        webServiceHelper=new WebServiceHelper(MainMenu.this);
        gProgressDialog=new ProgressDialogUtils(MainMenu.this);
        sqlite = new DatabaseClass(MainMenu.this);
        session = new SessionManager(getApplicationContext());
        user = session.getUserDetails();
        util= new Util(MainMenu.this);
        appPermission = new AppPermission(MainMenu.this);
        mBpmAlert =  new BPMCustomAtert(MainMenu.this);
        receiverUpdateAvailable=new BrUpdateAvailable();

        createTable();
        createTableCollectionSummary();
        createTableCollectionDetail();
        createTableForExceptionReport();
        createTableForGpsRecord();
    }

    /**
     * Requests the whole AppPermission.PERMISSIONS set when any one is missing. The answer arrives
     * under GET_PERMISSION_ALL, where a refusal finishes the activity.
     */
    private void checkPermission() {
        if (!appPermission.hasPermissions(appPermission.PERMISSIONS))
            ActivityCompat.requestPermissions(MainMenu.this, appPermission.PERMISSIONS, appPermission.GET_PERMISSION_ALL);
    }

    /**
     * Gate for all background work. When the session is both logged in and sync-complete, it
     * recreates any missing tables and schedules the sync broadcast alarm, the GPS alarm and the
     * location service. Otherwise the device still needs a full sync: dashboard data is cleared
     * and the first step starts, with later steps driven by onMessageEvent. This no-argument
     * method is separate from the platform's startService(Intent).
     */
    private void startService() {

        if (session.isLoggedIn()&& session.isSyncComplete()){

            createTable();
            createTableCollectionSummary();
            createTableCollectionDetail();
            createTableForExceptionReport();
            createTableForGpsRecord();
            // Both calls replace any earlier alarm with the same identity, so reaching this path
            // on every launch does not stack alarms.
            activeSyncService();
            starServiceFunc();
        }
        else {
            // A fresh helper is made before the first step, and onMessageEvent keeps using this
            // instance for the following steps.
            sHelper = new SyncServiceHelper(MainMenu.this);
            // Dashboard rows are removed before the first step so the coming sync starts from an
            // empty dashboard.
            sqlite.deleteAllDataFromDeashBoard();
            gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
        }

    }

    // sync services set via brodcast
    private void activeSyncService(){
        // Schedules SyncBroadcast now and then every 30 * 1000 = 30000 ms on the elapsed-realtime
        // clock, waking the device. The action string and request code 0 form the alarm's
        // identity, so repeated calls replace the earlier alarm; changing the action would leave
        // the old one running beside a new one. This broadcast PendingIntent does not match the
        // GPS one even though both use request code 0, because one targets a broadcast and the
        // other a service.
        Intent mIntent = new Intent(getApplicationContext(), SyncBroadcast.class);
        mIntent.setAction("mynd.mbp.rewamp.broadcast.SyncBroadcast.action.PROCESS_SYNC");
        PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime(), 30*1000, pIntent);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, for
     * example if registration failed in onResume. The catch keeps that from crashing the pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {

            //Unregister the BroadcastReceiver while the activity is paused
            unregisterReceiver(receiverUpdateAvailable);

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Registers the update receiver each time the screen comes to the front, matching the
     * unregister in onPause, then refreshes the check-in area for a synced session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Register BroadcastReceiver
        try {
            // From Android 13 the flag-taking overload is used with RECEIVER_NOT_EXPORTED, so only
            // broadcasts from this app reach the receiver. Earlier versions have no such flag and
            // use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiverUpdateAvailable,
                    new IntentFilter("obririo.securitas.apmsecgps.UpdateAvailable"), RECEIVER_NOT_EXPORTED);
            else registerReceiver(receiverUpdateAvailable,
                    new IntentFilter("obririo.securitas.apmsecgps.UpdateAvailable"));

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Only a logged-in, fully synced session refreshes the check-in area and starts
        // UpdateAvailableService; before the first sync completes, saveAcknowledgementResponse
        // does the refresh instead. The service is started on every resume.
        if (session.isLoggedIn() && session.isSyncComplete()){
            loadCheckInOutForm();
            Intent updateAvailableService= new Intent(this, UpdateAvailableService.class);
            startService(updateAvailableService);
        }
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Each action runs synchronously on the main thread. The sync action in particular reads the
     * database and writes a file before returning. The base implementation is still called for
     * every item, including handled ones.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.sync_menu:
                // The returned string is ignored here.
                getAllUnSyncData();
                break;
            case R.id.data_backup_menu:
                createDBbackup();
                break;
            case R.id.apkinfo_menu:
                util.ShowAPKInfo();
                break;
            case R.id.location_lv_menu:
                showLocationListOnAlert();
                break;
            case R.id.menu_privacy:
                privacyPolicy();
                break;
            case R.id.logout_menu:
                // Clears the session and closes this screen; the repeating alarms and the location
                // service are not touched here.
                session.logoutUser();
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shared click handler for the three views registered in initializeView; any other view falls
     * through to default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_in_out:
                submitCheckInOutToServer();
                break;
            case R.id.list_customer:
                showCustomerListOnAlert();
                break;
            case R.id.list_customer_site:
                showSitListOnAlert();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the customer list from an id string. When getCustomerListTid returns text, its last
     * character is dropped before it goes to getCustomerListOneTimeTID; for example, a
     * six-character string is passed as its first five characters. An empty string means the user
     * has no customers, and only a toast is shown.
     */
    private void showCustomerListOnAlert(){
        String customer=sqlite.getCustomerListTid();
        String finalStr;
        if(customer.length()>0){
            finalStr=customer.substring(0, customer.length() - 1);
            final ArrayList<CustomerBean> finalCustomerList = sqlite.getCustomerListOneTimeTID(finalStr);
            final  Dialog alertDialog = new Dialog(MainMenu.this);
            alertDialog.setContentView(R.layout.cutomer_list);
            alertDialog.setTitle("Customer's");
            alertDialog.setCancelable(true);
            ListView mylistview=(ListView)alertDialog.findViewById(R.id.cus_list_lv);
            MainMenu.CustomerAdapter customListAdapter = new MainMenu.CustomerAdapter(MainMenu.this, finalCustomerList);
            mylistview.setAdapter(customListAdapter);
            alertDialog.show();

            // Picking a customer stores its name in the session and in the label, then resets the
            // site label to its placeholder so a site has to be picked again. The session's stored
            // site and site id keep their old values until a new site is picked.
            mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                    String str = finalCustomerList.get(position).getCustomerName();
                    session.setCheckInCustomer(str);
                    tvOpenCusList.setText(str);
                    tvOpenSiteList.setText("Please select a site");
                    alertDialog.dismiss();
                }
            });
        }
        else {
            Toast.makeText(MainMenu.this,"There are no customer's for this user",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the customer label's text, not a stored id, as the key for getSitesListTID, so the
     * label must hold a real customer name. When it still shows the placeholder, or the query
     * returns no sites, only a toast is shown.
     */
    private void showSitListOnAlert(){
        String customer=tvOpenCusList.getText().toString();
        if(!customer.equalsIgnoreCase("Please select a customer")){
            final ArrayList<CustomerBean> finalCustomerList = sqlite.getSitesListTID(customer);
            if(finalCustomerList.size()>0){
            final  Dialog alertDialog = new Dialog(MainMenu.this);
            alertDialog.setContentView(R.layout.cutomer_list);
            alertDialog.setTitle("Site's");
            alertDialog.setCancelable(true);
            ListView mylistview=(ListView)alertDialog.findViewById(R.id.cus_list_lv);
                MainMenu.CustomerAdapter customListAdapter = new MainMenu.CustomerAdapter(MainMenu.this, finalCustomerList);
            mylistview.setAdapter(customListAdapter);
            alertDialog.show();

            mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                    // Stores the site's id from gettId alongside its name;
                    // submitCheckInOutToServer later sends the id, while loadCheckInOutForm shows
                    // the name.
                    String str = finalCustomerList.get(position).getCustomerName();
                    tvOpenSiteList.setText(str);
                    session.setCheckInSiteId(finalCustomerList.get(position).gettId());
                    session.setCheckInSite(str);
                    alertDialog.dismiss();
                }
            });
        }
        else {
            Toast.makeText(MainMenu.this,"There are no site for customer",Toast.LENGTH_SHORT).show();
        }
        }
        else {
            Toast.makeText(MainMenu.this,"Please select a customer",Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shows a non-cancelable prompt with a custom layout. show() is called before setContentView
     * because AlertDialog installs its own layout when first shown, which would replace one set
     * earlier; the buttons are looked up only after the custom layout is in place. Enable opens
     * the system location settings with request code 22, and cancel finishes the activity.
     */
    private void buildAlertMessageNoGps(Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.dialog_gpspromptone);
        Button enable_bttn = (Button) dialog.findViewById(R.id.bttn_enable);
        Button cancel_bttn = (Button) dialog.findViewById(R.id.bttn_cancel);
        enable_bttn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 22);

            }
        });
        cancel_bttn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Sends a check-out when the session says the user is checked in; otherwise it sends a
     * check-in, but only if a customer and site are chosen. The second argument to
     * getCheckInOutUrlForJson is 0 for check-out and 1 for check-in, and both use the stored site
     * id and the user's "uid". The progress dialog stays up until NEW_CHECK_IN_OUT_SUCCESS or
     * NEW_CHECK_IN_OUT_FAILURE arrives in onMessageEvent.
     */
    private void submitCheckInOutToServer() {
        String siteId = session.getCheckInSiteId();
        if (session.getCheckInOut()){
            gProgressDialog.showProgress("Sending data for checkout..",false);
           // Check-out skips validation because loadCheckInOutForm locked the selectors to the
           // checked-in customer and site.
           String checkInOutUrl = webServiceHelper.getCheckInOutUrlForJson(siteId,0);
            AppManager.getAppManager().getUserManager().newCheckInCheckOutJson(checkInOutUrl, user.get("uid"), MainMenu.this);

        } else if(checkInOutValidation()){
            gProgressDialog.showProgress("Sending data for checkin..",false);
            String checkInOutUrl = webServiceHelper.getCheckInOutUrlForJson(siteId,1);
            AppManager.getAppManager().getUserManager().newCheckInCheckOutJson(checkInOutUrl, user.get("uid"), MainMenu.this);

        }
    }

    /**
     * Validates by label text only. Example: with a customer picked but the site label still
     * reading "Please select a site" in any letter case, the site message is shown and false is
     * returned. An empty label fails the same way.
     */
    private boolean checkInOutValidation(){
        String cusVal = tvOpenCusList.getText().toString();
        String siteVal = tvOpenSiteList.getText().toString();
        if (cusVal.equalsIgnoreCase("Please select a customer") || cusVal.length()<1)
        {
            mBpmAlert.ShowValidationMessage("Oops!, Please select a customer.");
            return false;
        }else if(siteVal.equalsIgnoreCase("Please select a site") || siteVal.length()<1){
            mBpmAlert.ShowValidationMessage("Oops!, Please select a site.");
            return false;
        }
        return true;
    }
    /**
     * Handles the three request codes this screen issues. For the full permission set only the
     * first result decides, and an empty result, which the platform delivers when the request is
     * interrupted, also finishes the activity. A fine location grant chains into the background
     * request, and the background result, granted or not, ends in startService.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == appPermission.GET_PERMISSION_ALL) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(MainMenu.this, "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == appPermission.MY_FINE_LOCATION_REQUEST) {
            // Once fine location is granted, ask for background location
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The extra check re-reads the current grant before asking for background access,
                // which the platform grants only after fine location.
                if (ContextCompat.checkSelfPermission(MainMenu.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    requestBackgroundLocationPermission();
                }
            } else {
                Toast.makeText(MainMenu.this, "ACCESS_FINE_LOCATION permission denied", Toast.LENGTH_LONG).show();
                // request is denied forever
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Opens this app's details page in system settings, addressed by a package:
                    // URI with the app's own package name, since the system will no longer show
                    // the request dialog.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        } else if (requestCode == appPermission.MY_BACKGROUND_LOCATION_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(MainMenu.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The toast appears only when fine location is also still granted.
                    Toast.makeText(MainMenu.this, "Background location Permission Granted", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(MainMenu.this, "Background location permission denied", Toast.LENGTH_LONG).show();
            }
            // Runs for both outcomes, so denying background location still proceeds to the
            // logged-in or first-sync path.
            startService();
        }
    }

    /**
     * Writes a database backup into the app's external files directory, which needs no storage
     * permission. Any earlier backup file of the same name is deleted first, so afterwards the
     * file's existence alone tells whether getDatabaseBackup wrote a new one. Exceptions are only
     * printed.
     */
    private void createDBbackup(){
        try {
            File sd = getExternalFilesDir(null);
            File backupDB = null;
            String dbName = "backupname.db";
            backupDB = new File(sd, dbName);
            if(backupDB.exists()){
                // The toast shows the delete result as true or false.
                boolean yes =  backupDB.delete();
                Toast.makeText(getApplicationContext(),"Deleted previous created DB "+yes, Toast.LENGTH_LONG).show();
            }
            sqlite.getDatabaseBackup(backupDB);

            if(backupDB.exists()){
                Toast.makeText(getApplicationContext(),"DB Backup created", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getApplicationContext(),"DB Backup not created", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Refreshes the check-in area from the session. When checked in, the stored customer and site
     * names fill the labels and both selectors are disabled so the choice cannot change before
     * check-out; the button shows the check-out icon. Otherwise the selectors are enabled and the
     * check-in icon is shown, while the label texts are left as they are.
     */
    public void loadCheckInOutForm() {
        // The welcome line reads the "UserID" key, a different key from the "uid" used in
        // requests.
        userID.setText("Welcome : " + user.get("UserID"));
        if (session.getCheckInOut()){
            String cusName=session.getCheckInCustomer();
            String siteName=session.getCheckInSite();
            tvOpenCusList.setText(cusName);
            tvOpenSiteList.setText(siteName);
            tvOpenCusList.setEnabled(false);
            tvOpenSiteList.setEnabled(false);
            checkinInOut.setBackground(getResources().getDrawable(R.drawable.check_out_icon));
        }else {
            tvOpenSiteList.setEnabled(true);
            tvOpenCusList.setEnabled(true);
            checkinInOut.setBackground(getResources().getDrawable(R.drawable.check_in_icon));
        }
    }

    /**
     * EventBus registration is tied to onStart and onStop, so onMessageEvent runs only while the
     * screen is visible. The subscriber is not sticky, so events posted while it is stopped are
     * not replayed to it later.
     */
    @Override
    public void onStart() {
        super.onStart();
        // EventBus register throws when the same subscriber is already registered; the catch only
        // prints that.
        try {
            //Register this activity with the EventBus
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onStart, so the activity leaves EventBus while it is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            //Unregister this activity from the EventBus
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drives the staged first sync and the check-in result on the main thread. Each success stores
     * the next step number in the session before calling getServiceUrl(true) again, so the new URL
     * is fetched after the step has advanced. Order: GET_CHILD_FORM_SUCCESS stores 2, GET_ALL_FORM
     * 3, GET_SYNC_RULE 4, GET_FORM_APPROVAL 5, GET_SYNC_DATA 6, and so on up to
     * INVOICE_MODULE_SUCCESS with 18. The acknowledgement events end the run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.event) {
            case MessageEvent.GET_SYNC_DATA_SUCCESS:
                session.setSyncCount(6);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_FORM_VALIDATION_SUCCESS:
                session.setSyncCount(7);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_PDF_TEMPLET_SUCCESS:
                session.setSyncCount(8);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_FORM_DETAILS_SUCCESS:
                session.setSyncCount(9);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_SYNC_USER_SUCCESS:
                session.setSyncCount(10);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_WORK_FLOW_SETTING_SUCCESS:
                session.setSyncCount(11);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_ENTITY_INFO_SUCCESS:
                session.setSyncCount(12);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            // Steps 13 to 18 follow the same pattern: set the count, then show progress with the
            // next URL from the same helper.
            case MessageEvent.GET_SYNC_A_SUCCESS:
                session.setSyncCount(13);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_SYNC_DOC_DETAIL_SUCCESS:
                session.setSyncCount(14);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_SYNC_AUTH_MATRIX_SUCCESS:
                session.setSyncCount(15);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_CRM_SUCCESS:
                session.setSyncCount(16);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_SYNC_CHILD_DATA_SUCCESS:
                session.setSyncCount(17);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.INVOICE_MODULE_SUCCESS:
                session.setSyncCount(18);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_SYNC_ACKNOWLEDGEMENT_SUCCESS:
                // On success the acknowledgement is saved first, which resets the count to 1 and
                // starts the background work, and only then is the progress dismissed.
                saveAcknowledgementResponse(true);
                gProgressDialog.dissmisProgress();
                Toast.makeText(MainMenu.this,"Sync has been completed successfully",Toast.LENGTH_SHORT).show();
                break;
            case MessageEvent.GET_SYNC_ACKNOWLEDGEMENT_FAILURE:
                // On failure the progress is dismissed before the retry dialog from
                // showMessageAndFinish appears.
                gProgressDialog.dissmisProgress();
                saveAcknowledgementResponse(false);
                break;
            case MessageEvent.GET_CHILD_FORM_SUCCESS:
                session.setSyncCount(2);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_ALL_FORM_SUCCESS:
                session.setSyncCount(3);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_SYNC_RULE_SUCCESS:
                session.setSyncCount(4);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            case MessageEvent.GET_FORM_APPROVAL_SUCCESS:
                session.setSyncCount(5);
                gProgressDialog.showProgress(sHelper.getServiceUrl(true),false);
                break;
            // The toast shows the server's message; event.message + "" turns a null message into
            // the text "null". The session's check-in state is toggled only on this success case.
            case MessageEvent.NEW_CHECK_IN_OUT_SUCCESS:
                gProgressDialog.dissmisProgress();
                Toast.makeText(MainMenu.this, event.message+"", Toast.LENGTH_SHORT).show();
                checkInOutNewUpdate();
                break;
            case MessageEvent.NEW_CHECK_IN_OUT_FAILURE:
                gProgressDialog.dissmisProgress();
                Toast.makeText(MainMenu.this, event.message+"", Toast.LENGTH_SHORT).show();
                break;

            // Every step failure and SERVER_ERROR end the same way: the message is toasted and the
            // progress dismissed. The session's sync count is not changed, so it keeps the last
            // stored step.
            case MessageEvent.GET_CHILD_FORM_FAILURE: case MessageEvent.GET_ALL_FORM_FAILURE: case MessageEvent.GET_SYNC_RULE_FAILURE: case MessageEvent.GET_FORM_APPROVAL_FAILURE: case MessageEvent.GET_SYNC_DATA_FAILURE: case MessageEvent.GET_FORM_VALIDATION_FAILURE: case MessageEvent.GET_PDF_TEMPLET_FAILURE: case MessageEvent.GET_FORM_DETAILS_FAILURE: case MessageEvent.GET_SYNC_USER_FAILURE:
            case MessageEvent.GET_WORK_FLOW_SETTING_FAILURE: case MessageEvent.GET_ENTITY_INFO_FAILURE: case MessageEvent.GET_SYNC_A_FAILURE: case MessageEvent.GET_SYNC_DOC_DETAIL_FAILURE: case MessageEvent.GET_SYNC__AUTH_MATRIX_FAILURE: case MessageEvent.GET_CRM_FAILURE: case MessageEvent.GET_SYNC_CHILD_DATA_FAILURE:
            case MessageEvent.SERVER_ERROR:
                Toast.makeText(MainMenu.this, event.message+"", Toast.LENGTH_SHORT).show();
                gProgressDialog.dissmisProgress();
                break;

        }

    }

    /**
     * On success it builds the advance-search data for the user's uid, removes repeated rows,
     * marks sync complete, resets the step count to 1 and marks the user logged in. The flags are
     * then checked again, with the same condition startService uses, before starting the sync
     * alarm, refreshing the check-in area and starting the location work. On failure a dialog ends
     * the activity.
     */
    private void saveAcknowledgementResponse(boolean success) {
        if(success) {
            sqlite.createDtataForAdvanceSearch(user.get("uid"));
            sqlite.DeleteRepeatData();
            session.setSyncComplete();
            session.setSyncCount(1);
            session.makeLogin();
            if (session.isLoggedIn() && session.isSyncComplete()) {
                activeSyncService();
                loadCheckInOutForm();
                starServiceFunc();
            }
        }
        else {
            showMessageAndFinish();
        }
    }

    /**
     * Shows the sync-failure message in a borderless dialog with no title. The text goes into the
     * view whose id is okButton, and the button msgbutton dismisses the dialog and finishes the
     * activity. The dialog keeps the default cancelable setting, so back dismisses it without
     * finishing.
     */
    public void showMessageAndFinish() {
        final Dialog dialog = new Dialog(MainMenu.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv = (TextView) dialog.findViewById(R.id.okButton);
        tv.setText("Sync not completed. Please Retry");
        Button bttn = dialog.findViewById(R.id.msgbutton);
        bttn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Flips the stored check-in state after the server accepts a request. Example: if the user was
     * not checked in, the flag turns true and loadCheckInOutForm locks the selectors showing the
     * stored names. If the user was checked in, the flag becomes false, customer, site and site id
     * are cleared to empty strings, and the labels return to the placeholders that
     * checkInOutValidation looks for.
     */
    private void checkInOutNewUpdate(){
        if (!session.getCheckInOut()){
            session.setCheckInOut(true);
        }else {
            session.setCheckInOut(false);
            session.setCheckInCustomer("");
            session.setCheckInSite("");
            session.setCheckInSiteId("");

            tvOpenCusList.setText("Please select a customer");
            tvOpenSiteList.setText("Please select a site");
        }

        loadCheckInOutForm();
    }

    /**
     * Exports one pending offline form per call: the first row of offlinedataofform with docid
     * "M", isauth "1" and save "SAVE". Its fields are rendered through the header mappings and its
     * child rows appended. The whole text is prefixed with the user's key fields and appended to a
     * per-user text file. The source row is then deleted by its localtimeid, so calling again
     * exports the next pending row; with none left, nothing is written. The return value is always
     * "data".
     */
    public String getAllUnSyncData()
    {
        DatabaseClass dd = new DatabaseClass(MainMenu.this);
        // The DatabaseClass instance opened here is closed on every exit path below, including the
        // early returns.
        SQLiteDatabase sqlitedb = dd.getWritableDatabase();
        Log.e(TAG, "getAllUnSyncData");

        Cursor cursor = null;
        StringBuilder data1 = new StringBuilder();
        try{
            List<ServerData> list = new ArrayList<ServerData>();
            List<MappingData> listMapping = new ArrayList<MappingData>();
            // The selection placeholders are filled in order by the arguments "M", "1" and "SAVE".
            final String MY_QUERY= "docid=? AND isauth=? AND save=?";

            cursor = sqlitedb.query("offlinedataofform",
                    new String[]{"docid","indexchild", "localtimeid", "DocumentType", "FormName", "fld1",
                            "fld2",   "fld3",    "fld4",  "fld5",   "fld6",
                            "fld7",   "fld8",    "fld9",  "fld10",  "fld11",
                            "fld12",  "fld13",   "fld14", "fld15",  "fld16",
                            "fld17",  "fld18",   "fld19", "fld20",   "fld21",
                            "fld22",  "fld23",   "fld24", "fld25",  "fld26",
                            "fld27",  "fld28",   "fld29", "fld30",  "fld31",
                            "fld32",  "fld33",   "fld34", "fld35",  "fld36",
                            "fld37",  "fld38",   "fld39", "fld40",  "fld41",
                            "fld42",  "fld43",   "fld44", "fld45",  "fld46",
                            "fld47",  "fld48",   "fld49", "fld50",  "fld51",
                            "fld52",  "fld53",   "fld54", "fld55",  "fld56",
                            "fld57",  "fld58",   "fld59", "fld60",  "fld61",
                            "fld62",  "fld63",   "fld64", "fld65",  "fld66",
                            "fld67",  "fld68",   "fld69", "fld70","onEdit"
                    },MY_QUERY, new String[]{"M","1","SAVE"}, null, null, null, null);

            // Only the first matching row is exported per call.
            cursor.moveToFirst();
            String formname = "";
            if(cursor.getCount() != 0)
            {
                list.clear();
                listMapping.clear();

                // Every column of the row is copied into a ServerData object; the header-mapping
                // step below reads values back from it by field name.
                ServerData obj = new ServerData();
                obj.setDocid(cursor.getString(cursor.getColumnIndex("docid")));
                obj.setIndexchild(cursor.getString(cursor.getColumnIndex("indexchild")));
                // localtimeid is kept separately because it identifies the row to delete after the
                // file write, and it links the child rows queried below.
                final String locID = cursor.getString(cursor.getColumnIndex("localtimeid"));
                obj.setLocaltimeid(cursor.getString(cursor.getColumnIndex("localtimeid")));
                obj.setDocumentType(cursor.getString(cursor.getColumnIndex("DocumentType")));
                formname = cursor.getString(cursor.getColumnIndex("FormName"));
                obj.setFormName(cursor.getString(cursor.getColumnIndex("FormName")));

                obj.setFld1(cursor.getString(cursor.getColumnIndex("fld1")));
                obj.setFld2(cursor.getString(cursor.getColumnIndex("fld2")));
                obj.setFld3(cursor.getString(cursor.getColumnIndex("fld3")));
                obj.setFld4(cursor.getString(cursor.getColumnIndex("fld4")));
                obj.setFld5(cursor.getString(cursor.getColumnIndex("fld5")));
                obj.setFld6(cursor.getString(cursor.getColumnIndex("fld6")));
                obj.setFld7(cursor.getString(cursor.getColumnIndex("fld7")));
                obj.setFld8(cursor.getString(cursor.getColumnIndex("fld8")));
                obj.setFld9(cursor.getString(cursor.getColumnIndex("fld9")));
                obj.setFld10(cursor.getString(cursor.getColumnIndex("fld10")));
                obj.setFld11(cursor.getString(cursor.getColumnIndex("fld11")));
                obj.setFld12(cursor.getString(cursor.getColumnIndex("fld12")));
                obj.setFld13(cursor.getString(cursor.getColumnIndex("fld13")));
                obj.setFld14(cursor.getString(cursor.getColumnIndex("fld14")));
                obj.setFld15(cursor.getString(cursor.getColumnIndex("fld15")));
                obj.setFld16(cursor.getString(cursor.getColumnIndex("fld16")));
                obj.setFld17(cursor.getString(cursor.getColumnIndex("fld17")));
                obj.setFld18(cursor.getString(cursor.getColumnIndex("fld18")));
                obj.setFld19(cursor.getString(cursor.getColumnIndex("fld19")));
                obj.setFld20(cursor.getString(cursor.getColumnIndex("fld20")));
                obj.setFld21(cursor.getString(cursor.getColumnIndex("fld21")));
                obj.setFld22(cursor.getString(cursor.getColumnIndex("fld22")));
                obj.setFld23(cursor.getString(cursor.getColumnIndex("fld23")));
                obj.setFld24(cursor.getString(cursor.getColumnIndex("fld24")));
                obj.setFld25(cursor.getString(cursor.getColumnIndex("fld25")));
                obj.setFld26(cursor.getString(cursor.getColumnIndex("fld26")));
                obj.setFld27(cursor.getString(cursor.getColumnIndex("fld27")));
                obj.setFld28(cursor.getString(cursor.getColumnIndex("fld28")));
                obj.setFld29(cursor.getString(cursor.getColumnIndex("fld29")));
                obj.setFld30(cursor.getString(cursor.getColumnIndex("fld30")));
                obj.setFld31(cursor.getString(cursor.getColumnIndex("fld31")));
                obj.setFld32(cursor.getString(cursor.getColumnIndex("fld32")));
                obj.setFld33(cursor.getString(cursor.getColumnIndex("fld33")));
                obj.setFld34(cursor.getString(cursor.getColumnIndex("fld34")));
                obj.setFld35(cursor.getString(cursor.getColumnIndex("fld35")));
                obj.setFld36(cursor.getString(cursor.getColumnIndex("fld36")));
                obj.setFld37(cursor.getString(cursor.getColumnIndex("fld37")));
                obj.setFld38(cursor.getString(cursor.getColumnIndex("fld38")));
                obj.setFld39(cursor.getString(cursor.getColumnIndex("fld39")));
                obj.setFld40(cursor.getString(cursor.getColumnIndex("fld40")));
                obj.setFld41(cursor.getString(cursor.getColumnIndex("fld41")));
                obj.setFld42(cursor.getString(cursor.getColumnIndex("fld42")));
                obj.setFld43(cursor.getString(cursor.getColumnIndex("fld43")));
                obj.setFld44(cursor.getString(cursor.getColumnIndex("fld44")));
                obj.setFld45(cursor.getString(cursor.getColumnIndex("fld45")));
                obj.setFld46(cursor.getString(cursor.getColumnIndex("fld46")));
                obj.setFld47(cursor.getString(cursor.getColumnIndex("fld47")));
                obj.setFld48(cursor.getString(cursor.getColumnIndex("fld48")));
                obj.setFld49(cursor.getString(cursor.getColumnIndex("fld49")));
                obj.setFld50(cursor.getString(cursor.getColumnIndex("fld50")));
                obj.setFld51(cursor.getString(cursor.getColumnIndex("fld51")));
                obj.setFld52(cursor.getString(cursor.getColumnIndex("fld52")));
                obj.setFld53(cursor.getString(cursor.getColumnIndex("fld53")));
                obj.setFld54(cursor.getString(cursor.getColumnIndex("fld54")));
                obj.setFld55(cursor.getString(cursor.getColumnIndex("fld55")));
                obj.setFld56(cursor.getString(cursor.getColumnIndex("fld56")));
                obj.setFld57(cursor.getString(cursor.getColumnIndex("fld57")));
                obj.setFld58(cursor.getString(cursor.getColumnIndex("fld58")));
                obj.setFld59(cursor.getString(cursor.getColumnIndex("fld59")));
                obj.setFld60(cursor.getString(cursor.getColumnIndex("fld60")));
                obj.setFld61(cursor.getString(cursor.getColumnIndex("fld61")));
                obj.setFld62(cursor.getString(cursor.getColumnIndex("fld62")));
                obj.setFld63(cursor.getString(cursor.getColumnIndex("fld63")));
                obj.setFld64(cursor.getString(cursor.getColumnIndex("fld64")));
                obj.setFld65(cursor.getString(cursor.getColumnIndex("fld65")));
                obj.setFld66(cursor.getString(cursor.getColumnIndex("fld66")));
                obj.setFld67(cursor.getString(cursor.getColumnIndex("fld67")));
                obj.setFld68(cursor.getString(cursor.getColumnIndex("fld68")));
                obj.setFld69(cursor.getString(cursor.getColumnIndex("fld69")));
                obj.setFld70(cursor.getString(cursor.getColumnIndex("fld70")));
                obj.setOnEdit(cursor.getString(cursor.getColumnIndex("onEdit")));
                list.add(obj);

                // Header fields for the form are the definitions whose DocumentType equals this
                // row's FormName, excluding "Child Item" entries. They are sorted by displayOrder
                // cast to an integer, so "10" sorts after "2".
                Cursor mappingCursor = sqlitedb.query("MasterDefinitionTable",
                        new String[]{"displayName", "FieldMapping"}, "DocumentType=? AND FieldType!=?",
                        new String[]{list.get(0).getFormName(), "Child Item"}, null, null, " CAST(displayOrder AS INTEGER)", null);

                mappingCursor.moveToFirst();
                if(mappingCursor.getCount() != 0)
                {
                    do
                    {
                        MappingData objMapping = new MappingData();
                        objMapping.setHeader(mappingCursor.getString(mappingCursor.getColumnIndex("displayName")));
                        objMapping.setFildName(mappingCursor.getString(mappingCursor.getColumnIndex("FieldMapping")));

                        listMapping.add(objMapping);
                    } while(mappingCursor.moveToNext());
                }
                mappingCursor.close();

                String FLD_value = null;

                // Each mapping becomes one line "|displayName::value", where value comes from the
                // fldN column that FieldMapping names. Example: displayName "Amount" with
                // FieldMapping "fld3", and fld3 holding "250", adds "|Amount::250". A FieldMapping
                // outside fld1 to fld70 leaves FLD_value unchanged, so that line repeats the
                // previous value, or "null" if nothing has matched yet.
                for (int i =0 ; i < listMapping.size(); i++)
                {
                    String dataValue = listMapping.get(i).getHeader();
                    if(listMapping.get(i).getFildName().equals("fld1"))
                    {
                        FLD_value = list.get(0).getFld1();
                    }

                    else if(listMapping.get(i).getFildName().equals("fld2"))
                    {
                        FLD_value = list.get(0).getFld2();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld3"))
                    {
                        FLD_value = list.get(0).getFld3();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld4"))
                    {
                        FLD_value = list.get(0).getFld4();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld5"))
                    {
                        FLD_value = list.get(0).getFld5();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld6"))
                    {
                        FLD_value = list.get(0).getFld6();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld7"))
                    {
                        FLD_value = list.get(0).getFld7();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld8"))
                    {
                        FLD_value = list.get(0).getFld8();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld9"))
                    {
                        FLD_value = list.get(0).getFld9();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld10"))
                    {
                        FLD_value = list.get(0).getFld10();
                    }

                    else if(listMapping.get(i).getFildName().equals("fld11"))
                    {
                        FLD_value = list.get(0).getFld11();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld12"))
                    {
                        FLD_value = list.get(0).getFld12();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld13"))
                    {
                        FLD_value = list.get(0).getFld13();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld14"))
                    {
                        FLD_value = list.get(0).getFld14();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld15"))
                    {
                        FLD_value = list.get(0).getFld15();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld16"))
                    {
                        FLD_value = list.get(0).getFld16();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld17"))
                    {
                        FLD_value = list.get(0).getFld17();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld18"))
                    {
                        FLD_value = list.get(0).getFld18();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld19"))
                    {
                        FLD_value = list.get(0).getFld19();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld20"))
                    {
                        FLD_value = list.get(0).getFld20();
                    }

                    else if(listMapping.get(i).getFildName().equals("fld21"))
                    {
                        FLD_value = list.get(0).getFld21();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld22"))
                    {
                        FLD_value = list.get(0).getFld22();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld23"))
                    {
                        FLD_value = list.get(0).getFld23();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld24"))
                    {
                        FLD_value = list.get(0).getFld24();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld25"))
                    {
                        FLD_value = list.get(0).getFld25();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld26"))
                    {
                        FLD_value = list.get(0).getFld26();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld27"))
                    {
                        FLD_value = list.get(0).getFld27();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld28"))
                    {
                        FLD_value = list.get(0).getFld28();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld29"))
                    {
                        FLD_value = list.get(0).getFld29();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld30"))
                    {
                        FLD_value = list.get(0).getFld30();
                    }

                    else if(listMapping.get(i).getFildName().equals("fld31"))
                    {
                        FLD_value = list.get(0).getFld31();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld32"))
                    {
                        FLD_value = list.get(0).getFld32();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld33"))
                    {
                        FLD_value = list.get(0).getFld33();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld34"))
                    {
                        FLD_value = list.get(0).getFld34();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld35"))
                    {
                        FLD_value = list.get(0).getFld35();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld36"))
                    {
                        FLD_value = list.get(0).getFld36();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld37"))
                    {
                        FLD_value = list.get(0).getFld37();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld38"))
                    {
                        FLD_value = list.get(0).getFld38();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld39"))
                    {
                        FLD_value = list.get(0).getFld39();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld40"))
                    {
                        FLD_value = list.get(0).getFld40();
                    }

                    else if(listMapping.get(i).getFildName().equals("fld41"))
                    {
                        FLD_value = list.get(0).getFld41();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld42"))
                    {
                        FLD_value = list.get(0).getFld42();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld43"))
                    {
                        FLD_value = list.get(0).getFld43();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld44"))
                    {
                        FLD_value = list.get(0).getFld44();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld45"))
                    {
                        FLD_value = list.get(0).getFld45();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld46"))
                    {
                        FLD_value = list.get(0).getFld46();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld47"))
                    {
                        FLD_value = list.get(0).getFld47();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld48"))
                    {
                        FLD_value = list.get(0).getFld48();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld49"))
                    {
                        FLD_value = list.get(0).getFld49();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld50"))
                    {
                        FLD_value = list.get(0).getFld50();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld51"))
                    {
                        FLD_value = list.get(0).getFld51();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld52"))
                    {
                        FLD_value = list.get(0).getFld52();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld53"))
                    {
                        FLD_value = list.get(0).getFld53();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld54"))
                    {
                        FLD_value = list.get(0).getFld54();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld55"))
                    {
                        FLD_value = list.get(0).getFld55();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld56"))
                    {
                        FLD_value = list.get(0).getFld56();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld57"))
                    {
                        FLD_value = list.get(0).getFld57();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld58"))
                    {
                        FLD_value = list.get(0).getFld58();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld59"))
                    {
                        FLD_value = list.get(0).getFld59();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld60"))
                    {
                        FLD_value = list.get(0).getFld60();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld61"))
                    {
                        FLD_value = list.get(0).getFld61();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld62"))
                    {
                        FLD_value = list.get(0).getFld62();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld63"))
                    {
                        FLD_value = list.get(0).getFld63();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld64"))
                    {
                        FLD_value = list.get(0).getFld64();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld65"))
                    {
                        FLD_value = list.get(0).getFld65();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld66"))
                    {
                        FLD_value = list.get(0).getFld66();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld67"))
                    {
                        FLD_value = list.get(0).getFld67();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld68"))
                    {
                        FLD_value = list.get(0).getFld68();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld69"))
                    {
                        FLD_value = list.get(0).getFld69();
                    }
                    else if(listMapping.get(i).getFildName().equals("fld70"))
                    {
                        FLD_value = list.get(0).getFld70();
                    }
                    // String concatenation writes a null value as the text "null".
                    data1.append("|"+ dataValue +"::" + FLD_value +"\n");
                }

                // Child forms: each "Child Item" definition of this row's DocumentType names a
                // child form in its DropDown column.
                Cursor mappingCursor1 = sqlitedb.query("MasterDefinitionTable", new String[]{"DropDown"}, "DocumentType=? AND FieldType=?", new String[]{list.get(0).getDocumentType(), "Child Item"}, null, null, null, null);

                mappingCursor1.moveToFirst();
                if(mappingCursor1.getCount() != 0)
                {
                    // Last child form name written, kept across all child forms
                    String FormA = "A";
                    // FormA starts as "A", so the first child form's name differs from it and gets
                    // a header line; a child form actually named "A" would get no header for its
                    // first row.
                    do
                    {
                        // Child rows for that child form are those with docid "C", the same
                        // DocumentType and localtimeid as the parent row, and FormName equal to
                        // the DropDown value; localtimeid is what ties children to their parent.
                        Cursor mappingCursor2 = sqlitedb.query("offlinedataofform",
                                new String[]{"docid","indexchild", "localtimeid", "DocumentType", "FormName", "fld1",
                                        "fld2",   "fld3",    "fld4",  "fld4","fld5",   "fld6",
                                        "fld7",   "fld8",    "fld9",  "fld10",  "fld11",
                                        "fld12",  "fld13",   "fld14", "fld15",  "fld16",
                                        "fld17",  "fld18",   "fld19", "fld20",   "fld21",
                                        "fld22",  "fld23",   "fld24", "fld25",  "fld26",
                                        "fld27",  "fld28",   "fld29", "fld30",  "fld31","fld31",
                                        "fld32",  "fld33",   "fld34", "fld35",  "fld36",
                                        "fld37",  "fld38",   "fld39", "fld40",  "fld41",
                                        "fld42",  "fld43",   "fld44", "fld45",  "fld46",
                                        "fld47",  "fld48",   "fld49", "fld50",  "fld51",
                                        "fld52",  "fld53",   "fld54", "fld55",  "fld56",
                                        "fld57",  "fld58",   "fld59", "fld60",  "fld61",
                                        "fld62",  "fld63",   "fld64", "fld65",  "fld66",
                                        "fld67",  "fld68",   "fld69", "fld70","onEdit"
                                },"DocumentType=? AND localtimeid=? AND docid=? AND FormName=?", new String[]{list.get(0).getDocumentType(), list.get(0).getLocaltimeid(), "C", mappingCursor1.getString(mappingCursor1.getColumnIndex("DropDown"))}, null, null, null, null);
                        // listF_A is rebuilt for each child form definition, so each pass renders
                        // only that form's rows.
                        mappingCursor2.moveToFirst();
                        List<ServerData> listF_A = new ArrayList<ServerData>();
                        if(mappingCursor2.getCount() != 0)
                        {

                            do
                            {
                                ServerData objLocF_A = new ServerData();
                                objLocF_A.setDocid(mappingCursor2.getString(mappingCursor2.getColumnIndex("docid")));
                                objLocF_A.setIndexchild(mappingCursor2.getString(mappingCursor2.getColumnIndex("indexchild")));
                                objLocF_A.setLocaltimeid(mappingCursor2.getString(mappingCursor2.getColumnIndex("localtimeid")));
                                objLocF_A.setDocumentType(mappingCursor2.getString(mappingCursor2.getColumnIndex("DocumentType")));
                                objLocF_A.setFormName(mappingCursor2.getString(mappingCursor2.getColumnIndex("FormName")));

                                objLocF_A.setFld1(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld1")));
                                objLocF_A.setFld2(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld2")));
                                objLocF_A.setFld3(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld3")));
                                objLocF_A.setFld4(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld4")));
                                objLocF_A.setFld5(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld5")));
                                objLocF_A.setFld6(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld6")));
                                objLocF_A.setFld7(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld7")));
                                objLocF_A.setFld8(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld8")));
                                objLocF_A.setFld9(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld9")));
                                objLocF_A.setFld10(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld10")));
                                objLocF_A.setFld11(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld11")));
                                objLocF_A.setFld12(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld12")));
                                objLocF_A.setFld13(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld13")));
                                objLocF_A.setFld14(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld14")));
                                objLocF_A.setFld15(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld15")));
                                objLocF_A.setFld16(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld16")));
                                objLocF_A.setFld17(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld17")));
                                objLocF_A.setFld18(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld18")));
                                objLocF_A.setFld19(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld19")));
                                objLocF_A.setFld20(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld20")));
                                objLocF_A.setFld21(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld21")));
                                objLocF_A.setFld22(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld22")));
                                objLocF_A.setFld23(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld23")));
                                objLocF_A.setFld24(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld24")));
                                objLocF_A.setFld25(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld25")));
                                objLocF_A.setFld26(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld26")));
                                objLocF_A.setFld27(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld27")));
                                objLocF_A.setFld28(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld28")));
                                objLocF_A.setFld29(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld29")));
                                objLocF_A.setFld30(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld30")));
                                objLocF_A.setFld31(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld31")));
                                objLocF_A.setFld32(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld32")));
                                objLocF_A.setFld33(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld33")));
                                objLocF_A.setFld34(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld34")));
                                objLocF_A.setFld35(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld35")));
                                objLocF_A.setFld36(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld36")));
                                objLocF_A.setFld37(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld37")));
                                objLocF_A.setFld38(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld38")));
                                objLocF_A.setFld39(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld39")));
                                objLocF_A.setFld40(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld40")));
                                objLocF_A.setFld41(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld41")));
                                objLocF_A.setFld42(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld42")));
                                objLocF_A.setFld43(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld43")));
                                objLocF_A.setFld44(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld44")));
                                objLocF_A.setFld45(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld45")));
                                objLocF_A.setFld46(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld46")));
                                objLocF_A.setFld47(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld47")));
                                objLocF_A.setFld48(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld48")));
                                objLocF_A.setFld49(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld49")));
                                objLocF_A.setFld50(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld50")));
                                objLocF_A.setFld51(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld51")));
                                objLocF_A.setFld52(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld52")));
                                objLocF_A.setFld53(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld53")));
                                objLocF_A.setFld54(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld54")));
                                objLocF_A.setFld55(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld55")));
                                objLocF_A.setFld56(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld56")));
                                objLocF_A.setFld57(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld57")));
                                objLocF_A.setFld58(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld58")));
                                objLocF_A.setFld59(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld59")));
                                objLocF_A.setFld60(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld60")));
                                objLocF_A.setFld61(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld61")));
                                objLocF_A.setFld62(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld62")));
                                objLocF_A.setFld63(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld63")));
                                objLocF_A.setFld64(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld64")));
                                objLocF_A.setFld65(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld65")));
                                objLocF_A.setFld66(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld66")));
                                objLocF_A.setFld67(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld67")));
                                objLocF_A.setFld68(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld68")));
                                objLocF_A.setFld69(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld69")));
                                objLocF_A.setFld70(mappingCursor2.getString(mappingCursor2.getColumnIndex("fld70")));
                                objLocF_A.setOnEdit(mappingCursor2.getString(mappingCursor2.getColumnIndex("onEdit")));
                                listF_A.add(objLocF_A);
                            } while(mappingCursor2.moveToNext());
                        }
                        mappingCursor2.close();

                        for (int i = 0; i < listF_A.size(); i++)
                        {

                            // Field mappings for the child form come from FormData rather than
                            // MasterDefinitionTable. They are ordered by displayOrder without a
                            // cast, so that column's stored type decides the order.
                            Cursor mappingCursor3 = sqlitedb.query("FormData", new String[]{"displayName", "FieldMapping"}, "DocumentType=?", new String[]{listF_A.get(i).getFormName()}, null, null, "displayOrder", null);

                            mappingCursor3.moveToFirst();

                            // A "|FormName::" header line is written only when the form name
                            // differs from the last one written, so consecutive rows of one child
                            // form share a single header.
                            if(!FormA.equals(listF_A.get(i).getFormName())){
                                FormA = listF_A.get(i).getFormName();
                                data1.append("|"+ listF_A.get(i).getFormName() +"::\n");
                            }

                            // Each child row starts with a "{}" line, and each of its fields is
                            // preceded by a "()" line. For example, a row with two mapped fields
                            // produces "{}", "()", "Header<>value", "()", "Header<>value".
                            data1.append("{}\n");
                            List<MappingData> listMappingF_A = new ArrayList<MappingData>();

                            if(mappingCursor3.getCount() != 0)
                            {
                                do
                                {
                                    MappingData objMapping = new MappingData();
                                    objMapping.setHeader(mappingCursor3.getString(mappingCursor3.getColumnIndex("displayName")));
                                    objMapping.setFildName(mappingCursor3.getString(mappingCursor3.getColumnIndex("FieldMapping")));

                                    listMappingF_A.add(objMapping);
                                } while(mappingCursor3.moveToNext());
                            }
                            mappingCursor3.close();

                            // Declared per child row, so each row starts from null. Within a row,
                            // an unmatched FieldMapping repeats the previous field's value.
                            String FLD_value_F_A = null;

                            for (int k =0 ; k < listMappingF_A.size(); k++)
                            {
                                data1.append("()\n");
                                String dataValue_F_A = listMappingF_A.get(k).getHeader();
                                if(listMappingF_A.get(k).getFildName().equals("fld1"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld1();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld2"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld2();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld3"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld3();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld4"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld4();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld5"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld5();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld6"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld6();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld7"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld7();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld8"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld8();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld9"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld9();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld10"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld10();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld11"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld11();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld12"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld12();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld13"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld13();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld14"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld14();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld15"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld15();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld16"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld16();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld17"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld17();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld18"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld18();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld19"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld19();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld20"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld20();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld21"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld21();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld22"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld22();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld23"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld23();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld24"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld24();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld25"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld25();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld26"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld26();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld27"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld27();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld28"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld28();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld29"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld29();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld30"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld30();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld31"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld31();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld32"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld32();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld33"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld33();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld34"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld34();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld35"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld35();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld36"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld36();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld37"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld37();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld38"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld38();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld39"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld39();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld40"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld40();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld41"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld41();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld42"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld42();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld43"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld43();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld44"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld44();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld45"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld45();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld46"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld46();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld47"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld47();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld48"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld48();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld49"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld49();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld50"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld50();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld51"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld51();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld52"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld52();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld53"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld53();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld54"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld54();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld55"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld55();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld56"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld56();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld57"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld57();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld58"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld58();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld59"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld59();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld60"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld60();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld61"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld61();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld62"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld62();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld63"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld63();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld64"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld64();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld65"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld65();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld66"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld66();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld67"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld67();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld68"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld68();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld69"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld69();
                                }
                                else if(listMappingF_A.get(k).getFildName().equals("fld70"))
                                {
                                    FLD_value_F_A = listF_A.get(i).getFld70();
                                }
                                // Child field lines put "<>" between name and value, unlike the
                                // "::" of parent header lines.
                                data1.append(dataValue_F_A +"<>" + FLD_value_F_A +"\n");
                            }
                        }
                    } while(mappingCursor1.moveToNext());
                }
                mappingCursor1.close();
                try
                {
                    // The user details are re-read from the session here into a local that hides
                    // the field of the same name.
                    HashMap<String, String> user = session.getUserDetails();
                    String userName = user.get("uid");
                    String userEID = user.get("EID");
                    String userbpmkey = user.get("bpmkey");
                    String imeiNumber=session.getImeiNumber();
                    // The key line joins uid, form name, EID, bpmkey and IMEI with "~" and ends
                    // with "~=", after which the rendered data follows directly. Example: uid
                    // "u1", form "F", EID "e2", bpmkey "k" and IMEI "i" give "u1~F~e2~k~i~="
                    // followed by the lines.
                    String userBPMKey = userName + "~" + formname + "~" + userEID + "~" + userbpmkey+ "~" + imeiNumber+"~"+"=";
                    String data2 = new String(data1);
                    userBPMKey = userBPMKey + data2;

                    // The file is written before the row is deleted. If writing throws, the catch
                    // returns early and the row stays in the table for a later export.
                    writeUnSyncInFile(userBPMKey,userName);
                }
                catch(Exception ex1)
                {
                    cursor.close();
                    dd.close();
                    Log.v("Exception", ex1.toString());
                    return "data";
                }
                try
                {
                    // Deletes by localtimeid, the same value that linked the child rows above; the
                    // message appears only after the delete returns.
                    dd.deleteDataFromOfflineTable(locID);
                    mBpmAlert.ShowValidationMessage("Remove Data");
                }
                catch(Exception ex1)
                {
                    cursor.close();
                    dd.close();
                    Log.v("Exception", ex1.toString());
                    return "data";
                }
            }
            // Normal exit, also reached when no pending row exists.
            cursor.close();
            dd.close();
        }
        catch (Exception ex)
        {
            // Any other failure, including one from the first query, is logged and still returns
            // "data". cursor can be null here when the query itself failed.
            if (cursor != null) cursor.close();
            dd.close();
            Log.v("Exception", ex.toString());
        }
        return "data";
    }

    /**
     * Appends one record to a text file named after the given id inside a fixed folder under the
     * app's external files directory, creating the folder when missing. Append mode keeps earlier
     * records, and each record is followed by a line holding "#" between blank lines. An
     * IOException is printed and rethrown unchecked; getAllUnSyncData catches it and skips the
     * delete. A null id produces the file name "null.txt".
     */
    public void writeUnSyncInFile(String stringData,String geniusID){

        try {
            File root = new File(getExternalFilesDir(null), "SecuritasPendingData");
            if (!root.exists()) {
                root.mkdirs(); // this will create folder.
            }
            File filepath = new File(root, geniusID+".txt");  // file path to save
            filepath.exists();
            filepath = new File(root, geniusID+".txt");
            FileWriter writer = new FileWriter(filepath,true);
            try {
                writer.append(stringData+"\n\n # \n\n");
                writer.flush();
            } finally {
                // The writer is closed in finally, so the file handle is released even when append
                // or flush throws.
                writer.close();
            }

        } catch(IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates the InvoiceModule table with an autoincrement id and TEXT columns. CREATE TABLE IF
     * NOT EXISTS leaves an existing table untouched, so a column added here reaches only devices
     * where the table did not exist yet. Each of these table helpers opens its own DatabaseClass
     * and closes it on both the normal and the failure path.
     */
    private void createTable() {
        DatabaseClass dc = new DatabaseClass(MainMenu.this);

        try {
            SQLiteDatabase sqlitedb = dc.getWritableDatabase();

            String CUSTOMERQUERY = "CREATE TABLE IF NOT exists InvoiceModule " +
                                   " (   id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                   "  Approver_Action_Remarks TEXT, " +
                                   "  Attachment   TEXT, " +
                                   "  Customer_Code  TEXT, " +
                                   "  Customer_Name  TEXT, " +
                                   "  Doc_ID TEXT, " +
                                   "  Expected_Date_of_Payment TEXT, " +
                                   "  Invoice_Amount TEXT, " +
                                   "  Invoice_Date TEXT, " +
                                   "  Invoice_Number  TEXT, " +
                                   "  Invoice_Sub_Date  TEXT, " +
                                   "  Payterm  TEXT, " +
                                   "  Remark  TEXT, " +
                                   "  IsAcknowledge    TEXT, " +
                                   "  User_Name    TEXT " +
                                   " ); ";

            sqlitedb.execSQL(CUSTOMERQUERY);
            dc.close();
        }catch (Exception e){
            dc.close();
            e.printStackTrace();
        }


    }
    /**
     * Same pattern for CollectionSummary: Bill, Ded, Due, OnAccount and Tds are all TEXT, so any
     * numeric handling happens where they are read.
     */
    private void createTableCollectionSummary() {
        DatabaseClass dc = new DatabaseClass(MainMenu.this);

        try {
            SQLiteDatabase sqlitedb = dc.getWritableDatabase();

            String CUSTOMERQUERY = "CREATE TABLE IF NOT exists CollectionSummary " +
                    " (   id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "  Bill TEXT, " +
                    "  Ded   TEXT, " +
                    "  Due  TEXT, " +
                    "  OnAccount  TEXT, " +
                    "  Tds  TEXT " +
                    " ); ";

            sqlitedb.execSQL(CUSTOMERQUERY);
            dc.close();
        }catch (Exception e){
            dc.close();
            e.printStackTrace();
        }

    }
    /**
     * CollectionDetail adds MonthName and Pay to the summary columns, and all its values are TEXT
     * as well.
     */
    private void createTableCollectionDetail() {
        DatabaseClass dc = new DatabaseClass(MainMenu.this);

        try {
            SQLiteDatabase sqlitedb = dc.getWritableDatabase();

            String CUSTOMERQUERY = "CREATE TABLE IF NOT exists CollectionDetail " +
                    " (   id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "  Bill TEXT, " +
                    "  Ded   TEXT, " +
                    "  Due  TEXT, " +
                    "  MonthName   TEXT, " +
                    "  OnAccount  TEXT, " +
                    "  Pay  TEXT, " +
                    "  Tds  TEXT " +
                    " ); ";

            sqlitedb.execSQL(CUSTOMERQUERY);
            dc.close();
        }catch (Exception e){
            dc.close();
            e.printStackTrace();
        }

    }
    /**
     * ExceptionsDetail holds UserId, DocName, ExceptionMsg, RawData, EventOn and EventTime, all as
     * TEXT, behind an autoincrement id.
     */
    private void createTableForExceptionReport() {
        DatabaseClass dc = new DatabaseClass(MainMenu.this);

        try {
            SQLiteDatabase sqlitedb = dc.getWritableDatabase();

            String CUSTOMERQUERY = "CREATE TABLE IF NOT exists ExceptionsDetail " +
                    " (   id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "  UserId TEXT, " +
                    "  DocName   TEXT, " +
                    "  ExceptionMsg   TEXT, " +
                    "  RawData   TEXT, " +
                    "  EventOn   TEXT, " +
                    "  EventTime   TEXT " +
                    " ); ";

            sqlitedb.execSQL(CUSTOMERQUERY);
            dc.close();
        }catch (Exception e){
            dc.close();
            e.printStackTrace();
        }

    }
    /**
     * GpsRecord is keyed by the cTime text instead of an autoincrement id, so each stored record
     * needs a distinct cTime value. angle, IsGPS, nosat and strength are INTEGER; the other
     * columns are TEXT.
     */
    private void createTableForGpsRecord() {
        DatabaseClass dc = new DatabaseClass(MainMenu.this);

        try {
            SQLiteDatabase sqlitedb = dc.getWritableDatabase();

            String CUSTOMERQUERY = "CREATE TABLE IF NOT exists GpsRecord " +
                    " (   cTime TEXT PRIMARY KEY ," +
                    "  eId TEXT, " +
                    "  iemi   TEXT, " +
                    "  latitude   TEXT, " +
                    "  longitude   TEXT, " +
                    "  altitude   TEXT, " +
                    "  angle   INTEGER, " +
                    "  IsGPS   INTEGER, " +
                    "  IsGPRS   TEXT, " +
                    "  nosat   INTEGER, " +
                    "  distance   TEXT, " +
                    "  speed   TEXT, " +
                    "  strength   INTEGER " +
                    " ); ";

            sqlitedb.execSQL(CUSTOMERQUERY);
            dc.close();
        }catch (Exception e){
            dc.close();
            e.printStackTrace();
        }


    }
    /**
     * Inner, non-static adapter, so it can use MainMenu.this to inflate rows. It serves both the
     * customer and the site dialog, showing each bean's getCustomerName. Resource id 0 is passed
     * to the superclass because getView inflates row_cust itself.
     */
    public class CustomerAdapter extends ArrayAdapter<CustomerBean> {
        private List<CustomerBean> custList = new ArrayList<CustomerBean>();
        public CustomerAdapter(Context context, ArrayList<CustomerBean> custList) {
            super(context, 0, custList);
            // Keeps the same list the superclass holds, so getView and the dialogs' click
            // listeners index the same data by position.
            this.custList = custList;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused as is; only a null convertView causes a new inflation.
            if(convertView == null){
                convertView = LayoutInflater.from(MainMenu.this).inflate(R.layout.row_cust, parent, false);
            }
            //Get the customer for this position
            CustomerBean custome = custList.get(position);

            //bind text value with their controls
            TextView nameLbl=(TextView)convertView.findViewById(R.id.name_tv_cus);

            nameLbl.setText(custome.getCustomerName());

            return convertView;
        }
    }
}
