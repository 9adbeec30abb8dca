/*
 * Shows a Google map in one of three modes, chosen by the "reportType" intent extra: a day's route
 * for this device ("tracking"), nearby networks ("nearnetwork"), or nearby sales persons (any
 * other value). onCreate reads the last stored location and sets up the views, and onMapReady
 * stores the map and centres it there. User actions start AsyncTasks: picking a date runs
 * GetRoutes, and the search prompt runs CallAllNetwork or CallAllSalesPerson. Each task fetches an
 * XML document over HTTP on a worker thread through a getAll* helper, then redraws markers on the
 * shared googleMap field in onPostExecute. Those redraws need onMapReady to have run first,
 * because googleMap is only assigned there.
 */
package obririo.securitas.apmsecgps;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.loginInfo.SessionManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;

import obririo.securitas.image.Utils;

public class MapActivity extends AppCompatActivity implements     GoogleMap.OnMapLoadedCallback,GoogleMap.OnMarkerClickListener, OnMapReadyCallback {


    /**
     * Date field that opens the picker and shows the zero-padded day after a pick.
     */
    EditText fdate;
    /**
     * Filled with today's date each time the picker opens and used as its initial selection.
     */
    private int mYear, mMonth, mDay;
    SessionManager session;
    /**
     * Parsed in onCreate from the session's stored location and left at 0.0 if parsing fails; used
     * to centre the map and to filter search results.
     */
    double lattitude;
    double longitude;
    RelativeLayout searchlayout;
    /**
     * Intent extra that selects the mode; it is compared by exact string in onCreate and
     * onMapReady.
     */
    String reportType;
    Button radius;
    /**
     * Built in the picker callback as year-month-day with unpadded numbers, before it is
     * reformatted.
     */
    String scheduleDate;
    /**
     * Null until onMapReady runs; every task's onPostExecute draws on it.
     */
    GoogleMap googleMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        session=new SessionManager(getApplicationContext());
        try {
            // Expected as "latitude:longitude". A missing value, a string without a colon or a
            // non-number throws here and the stack trace is printed, and whichever coordinate was
            // not parsed keeps its 0.0 default.
            String lastStoredLatLong = session.getLastLocation();
            String parts[] = lastStoredLatLong.split(":");
            lattitude = Double.parseDouble(parts[0]);
            longitude = Double.parseDouble(parts[1]);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        searchlayout = (RelativeLayout) findViewById(R.id.searchlayout);
        radius=(Button)findViewById(R.id.radius);
        Intent intent=getIntent();
        // Callers must supply the "reportType" extra, since getStringExtra returns null when it is
        // absent and toString would then throw.
        reportType = intent.getStringExtra("reportType").toString();
        android.graphics.drawable.ColorDrawable cd = new android.graphics.drawable.ColorDrawable();
        // The action bar colour is the label colour at the currently selected theme index in
        // ColorTheme.
        cd.setColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        getSupportActionBar().setBackgroundDrawable(cd);

        // "tracking" keeps the date search row and hides the radius button; the other two modes
        // hide the date row and relabel the radius button for their search.
        if (reportType.equals("tracking")) {
            radius.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Employee Route For The Day");

        } else if(reportType.equals("nearnetwork")) {
            searchlayout.setVisibility(View.GONE);
            radius.setText("Search Networks Near Your Location");
            getSupportActionBar().setTitle("Nearby Network");
        }else{
            searchlayout.setVisibility(View.GONE);
            getSupportActionBar().setTitle("Nearby Sales Person");
            radius.setText("Search Sales Person Near Your Location");
        }

        // Tapping the date field opens the picker, and choosing a date loads that day's route.
        fdate = (EditText) findViewById(R.id.fdate);
        fdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDatepickerDialog();
            }
        });

        try {
            // getMapAsync hands the map to onMapReady, which holds the map setup the rest of the
            // activity relies on.
            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapView);
            mapFragment.getMapAsync(this);
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            googleMap.setMapType(googleMap.MAP_TYPE_NORMAL);
            googleMap.setOnMarkerClickListener(this);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 13));
            if (reportType.equals("nearperson")||reportType.equals("nearnetwork")) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(lattitude, longitude)).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.nearmarker)));
            }

        } catch (NullPointerException exception) {
            Log.e("MapLog", exception.toString());
        }
    }


    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker behaviour of centring on the marker and
        // showing its info window.
        return false;
    }

/**
 * Opens a date picker preset to today; the chosen date triggers a GetRoutes run.
 */
public void getDatepickerDialog() {
    final Calendar c = Calendar.getInstance();
    mYear = c.get(Calendar.YEAR);
    mMonth = c.get(Calendar.MONTH);
    mDay = c.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, hence the +1; for example, day 7 of the fourth
            // month gives "Y-4-7".
            scheduleDate = year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth);
            String inputPattern = "yyyy-MM-dd";
            String outputPattern = "yyyy-MM-dd";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = null;
            String str = null;
            try {
                date = inputFormat.parse(scheduleDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Parsing and then formatting with the same pattern zero-pads the fields, so "Y-4-7"
            // is read leniently and written as "Y-04-07". That is the form GetRoutes compares
            // against today's timestamp.
            str = outputFormat.format(date);
            fdate.setText(str);

            // A new task is created for each pick, because an AsyncTask instance can be executed
            // only once.
            new GetRoutes(str).execute();

        }
    }, mYear, mMonth, mDay);
    datePickerDialog.show();

}
    /**
     * Makes a blocking network call and is run from GetRoutes.doInBackground. It returns an empty
     * list when the document is null or any exception occurs, so callers see "no data" rather than
     * an error.
     */
    public ArrayList<MapDataModel> getAllRoutes(String imieno,String fdate,String ftime)
    {

        ArrayList<MapDataModel> item =new ArrayList<MapDataModel>();
        HttpMasterData httpMasterData=new HttpMasterData();
        // The query window runs from midnight of fdate to ftime on the same day, with each time
        // joined to the date by a double colon.
        String URL = "https://tracking.example/DMSService.svc/getgpspoint?Imieno=" + imieno +"&stime="+fdate+"::00:00:00.000" +"&etime="+fdate+"::"+ftime;
        try
        {
            Document document = httpMasterData.getMasterDocument(URL);
            if(document==null)
            {
                System.out.println("NULL NULL NULL NULL");
            }
            else {
                // HttpMasterData turns the fetched XML document into route points.
                item = httpMasterData.getAllRouteData(document);
            }
        }
        catch (Exception ex)
        {

        }

        return item;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Saved for the tasks, which draw on it after their background work finishes.
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setBuildingsEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Centres at zoom 13 on the stored location. In the two "near" modes a draggable
        // nearmarker marks that spot.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 13));
        if (reportType.equals("nearperson")||reportType.equals("nearnetwork")) {
            googleMap.addMarker(new MarkerOptions().position(new LatLng(lattitude, longitude)).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.nearmarker)));
        }


    }

    /**
     * Loads the device's GPS points for one day and draws them as a line with start, end and
     * intermediate markers.
     */
    class GetRoutes extends AsyncTask<String, Void, ArrayList<MapDataModel>> {
        ProgressDialog Dialog;
        /**
         * Date is the zero-padded "yyyy-MM-dd" day to load, and Time is the current timestamp
         * captured in onPreExecute.
         */
        String Date,Time;
        GetRoutes(String date){
            this.Date=date;
        }

        @Override
        protected ArrayList<MapDataModel> doInBackground(String... params) {

            ArrayList<MapDataModel> data=new ArrayList<MapDataModel>();
            // If the picked day is today, Time starts with Date and the window ends at the current
            // clock time, so "Y-04-07 14:05:09" gives "14:05:09". For any other day the window
            // ends at "23:59:59".
            data=getAllRoutes(session.getImeiNumber(),(Date),  Time.startsWith(Date) ? Time.split(" ")[1] : "23:59:59");
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Dialog = new ProgressDialog(MapActivity.this);
            Dialog.setMessage("Loading");
            // The non-cancelable dialog blocks input until onPostExecute dismisses it.
            Dialog.setCancelable(false);
            Dialog.show();
            Calendar calendar = Calendar.getInstance();
            // Captured on the main thread before doInBackground runs, because doInBackground reads
            // it.
            Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        }

        @Override
        protected void onPostExecute(ArrayList<MapDataModel> result) {
            super.onPostExecute(result);
            // Clearing removes markers from earlier searches, including the nearmarker.
            googleMap.clear();
            if(result.size()!=0){
                PolylineOptions polylineOptions = new PolylineOptions();
                // The camera centres at zoom 13 on the first point.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(result.get(0).getLattitude()), Double.valueOf(result.get(0).getLongitude())), 13));
                if(result.size()!=0){
                    for(int i=0;i<result.size();i++){

                        // Each pass wraps one point in a new list, and addAll appends it, so
                        // polylineOptions ends up holding every point in result order. Width and
                        // colour are set to the same values on every pass.
                        ArrayList<LatLng> LatLngList = new ArrayList<>();
                        double lat =   Double.valueOf(result.get(i).getLattitude());
                        double lng =   Double.valueOf(result.get(i).getLongitude());
                        LatLngList.add(new LatLng(lat,lng));
                        // The first point gets the start icon, the last gets the end icon, and
                        // every other point gets a green dot; with a single point only the start
                        // icon is drawn.
                        if(i==0)
                        {   googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(result.get(i).getLattitude()), Double.valueOf(result.get(i).getLongitude()))).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));

                        }
                        else if(i==result.size()-1)
                        {   googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(result.get(i).getLattitude()), Double.valueOf(result.get(i).getLongitude()))).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

                        }

                        else
                            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(result.get(i).getLattitude()), Double.valueOf(result.get(i).getLongitude()))).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.greendot)));

                        polylineOptions.addAll(LatLngList);
                        polylineOptions.width(2);
                        polylineOptions.color(Color.parseColor("#009900"));
                    }

                }
                // The line is added once, after all points are collected, and the progress dialog
                // is closed on both branches.
                googleMap.addPolyline(polylineOptions);
                Dialog.dismiss();
            }
            else{
                Dialog.dismiss();
                // An empty result, including a failed fetch, shows only a toast and leaves the map
                // cleared.
                Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //To Search the sales Persons

    public void findSalesPerson(View view) {

        // Prompts for a value that is sent as the search radius; the prompt's own OK and Cancel
        // buttons close the dialog by hand.
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setCancelable(true);
        final EditText userInputDialogEditText =  mView.findViewById(R.id.editTextDialogUserInput);
        Button bttn_ok =  mView.findViewById(R.id.bttn_ok);
        Button bttn_cncl =  mView.findViewById(R.id.bttn_cancel);
        final AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        bttn_cncl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        bttn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
                // Checks connectivity before starting a task; without a connection only a toast is
                // shown.
                if (Utils.isNetworkAvailable(getApplicationContext())) {

                    // The mode is read back from the action bar title set in onCreate, so changing
                    // that title text also changes which search runs.
                    if(getSupportActionBar().getTitle().equals("Nearby Network")) {
                        new CallAllNetwork().execute(userInputDialogEditText.getText().toString());
                    }else{
                        new CallAllSalesPerson().execute(userInputDialogEditText.getText().toString());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();

                }

            }
        });
        alertDialogAndroid.show();


    }

    /**
     * Fetches networks around this device within the entered radius and plots each one as a titled
     * marker.
     */
    class CallAllNetwork extends AsyncTask<String, Void, ArrayList<MapDataModel>> {
        ProgressDialog Dialog;
        @Override
        protected ArrayList<MapDataModel> doInBackground(String... params) {

            ArrayList<MapDataModel> item = new ArrayList<MapDataModel>();
            // params[0] is the text typed in the prompt and is passed as the radius; "EID" comes
            // from the session's user details map.
            item= getAllNetwork(session.getImeiNumber(),params[0],session.getUserDetails().get("EID"));
            return item;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Dialog = new ProgressDialog(MapActivity.this);
            Dialog.setMessage("In Process");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected void onPostExecute(ArrayList<MapDataModel> result) {
            super.onPostExecute(result);
            Dialog.dismiss();
            googleMap.clear();
            // After clearing, the stored location is marked again and the camera zooms out to
            // level 10 to show the surrounding results.
            googleMap.addMarker(new MarkerOptions().position(new LatLng(lattitude, longitude)).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.nearmarker)));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 10));
            if (result.size() != 0) {
                for (int i = 0; i < result.size(); i++) {

                    // Results whose coordinates exactly equal the stored location are skipped, so
                    // no icon is placed on top of the nearmarker; the test is exact double
                    // equality.
                    if(!(Double.valueOf(result.get(i).getLattitude().toString()) == lattitude && Double.valueOf(result.get(i).getLongitude().toString()) == longitude)) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.valueOf(result.get(i).getLattitude()), Double.valueOf(result.get(i).getLongitude())))
                                .title("Network Name: " + result.get(i).getNetworkName())
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon)));
                    }
                }
            }
        }

    }


    /**
     * Follows the same flow as CallAllNetwork, but its markers carry the sales person's name and a
     * "Mobile No: " snippet, and tapping an info window dials that number.
     */
    class CallAllSalesPerson extends AsyncTask<String, Void, ArrayList<MapDataModel>> {
        ProgressDialog Dialog;
        @Override
        protected ArrayList<MapDataModel> doInBackground(String... params) {

            ArrayList<MapDataModel> item = new ArrayList<MapDataModel>();
            item= getAllSalesPerson(session.getImeiNumber(),params[0],session.getUserDetails().get("EID"));
            return item;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Dialog = new ProgressDialog(MapActivity.this);
            Dialog.setMessage("In Process");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected void onPostExecute(ArrayList<MapDataModel> result) {
            super.onPostExecute(result);
            Dialog.dismiss();
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(new LatLng(lattitude, longitude)).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.nearmarker)));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lattitude, longitude), 10));
            if (result.size() != 0) {
                for (int i = 0; i < result.size(); i++) {
                    if(!(Double.valueOf(result.get(i).getLattitude().toString()) == lattitude && Double.valueOf(result.get(i).getLongitude().toString()) == longitude)) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(Double.valueOf(result.get(i).getLattitude()), Double.valueOf(result.get(i).getLongitude())))
                                .title("Sales Person Name: " + result.get(i).getSalesPersonName())
                                .snippet("Mobile No: " + result.get(i).getSalesPersonMobile())
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.usermarker)));
                        // The map holds a single info-window listener, so each pass replaces the
                        // previous identical one. The listener acts on whichever marker's window
                        // was tapped.
                        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                // If CALL_PHONE is not granted, the first tap only requests it
                                // with request code 1 and returns, and the user must tap again
                                // after granting it.
                                if (ContextCompat.checkSelfPermission(MapActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(MapActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    return;
                                }
                                // The number is the text after the first colon of the snippet, so
                                // "Mobile No: 98765" gives " 98765" with a leading space, which is
                                // placed after "tel:".
                                String lat=marker.getSnippet().toString().split(":")[1];
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+lat));
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Makes a blocking call and is run from CallAllSalesPerson. The radius text is URL-encoded,
     * while the IMEI and EID are inserted as given, and a null document or any exception yields an
     * empty list.
     */
    public ArrayList<MapDataModel> getAllSalesPerson(String imieno,String radius,String EID)
    {

        ArrayList<MapDataModel> item =new ArrayList<MapDataModel>();
        HttpMasterData httpMasterData=new HttpMasterData();
        String URL = "https://www.tracking.example/DMSService.svc/GetNearestSites?IMIENO=" + imieno +"&radius="+Uri.encode(radius)+"&Eid="+EID;
        try
        {
            Document document = httpMasterData.getMasterDocument(URL);
            if(document==null)
            {
                System.out.println("NULL NULL NULL NULL");
            }
            else {
                item = httpMasterData.getAllSalesPerson(document);
            }
        }
        catch (Exception ex)
        {

        }

        return item;
    }

    /**
     * Works like getAllSalesPerson but queries the dynamic nearest-sites endpoint and parses
     * network entries.
     */
    public ArrayList<MapDataModel> getAllNetwork(String imieno,String radius,String EID)
    {

        ArrayList<MapDataModel> item =new ArrayList<MapDataModel>();
        HttpMasterData httpMasterData=new HttpMasterData();
        String URL = "https://www.tracking.example/DMSService.svc/GetDynamicNearestSites?IMIENO=" + imieno +"&radius="+Uri.encode(radius)+"&Eid="+EID;
        try
        {
            Document document = httpMasterData.getMasterDocument(URL);
            if(document==null)
            {
                System.out.println("NULL NULL NULL NULL");
            }
            else {
                item = httpMasterData.getAllNetwork(document);
            }
        }
        catch (Exception ex)
        {

        }

        return item;
    }

}
