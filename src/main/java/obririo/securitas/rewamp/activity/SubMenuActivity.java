/*
 * Shows a second-level menu as a vertical list and opens a screen for the tapped entry. onCreate
 * builds the database, session and alert helpers first, then reads the "MID" extra and fills
 * dataList with the rows sqlite.getMenu returns for it, handing that same list to SubmenuAdapter.
 * A touch listener maps a tap position back into dataList and passes that entry's menu name to
 * moveTOModule. moveTOModule picks the target activity by name, allows "Site Visit" only after a
 * check-in, and otherwise asks the database which form the name maps to and whether that form is a
 * master.
 */
package obririo.securitas.rewamp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import obririo.securitas.apmsecgps.DailyVisitSearch;
import obririo.securitas.apmsecgps.DashBoardActivity;
import obririo.securitas.apmsecgps.DashboardWithChart;
import obririo.securitas.apmsecgps.DisplayFrom;
import obririo.securitas.apmsecgps.MapActivity;
import obririo.securitas.apmsecgps.MbpmHome;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.RouteComplainceReport;
import obririo.securitas.apmsecgps.RowItem;
import obririo.securitas.apmsecgps.ViewMastersActivity;
import obririo.securitas.rewamp.adapter.SubmenuAdapter;
import obririo.securitas.util.BPMCustomAtert;

public class SubMenuActivity extends Activity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SubmenuAdapter mAdapter;
    /**
     * Starts empty, so with no extras the list shows no rows; the click handler indexes this list,
     * so it must stay the same list the adapter holds for positions to match.
     */
    ArrayList<RowItem> dataList = new ArrayList<>();
    private SessionManager session;
    private HashMap<String, String> user;private DatabaseClass sqlite;
    private BPMCustomAtert mBpmAlert;
    private String mId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submenu);

        // Must run before the extras are read, because getMenu below needs sqlite, and
        // moveTOModule later needs session and mBpmAlert.
        createAllNeededObject();
        mRecyclerView = (RecyclerView) findViewById(R.id.submenu_list);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mId = extras.getString("MID");
            dataList = sqlite.getMenu(mId);
        }
        mAdapter = new SubmenuAdapter(this,dataList);
        mRecyclerView.setAdapter(mAdapter);

        // SubmenuAdapter.RecyclerItemClickListener turns taps into row positions; long presses
        // reach the empty handler below and do nothing.
        mRecyclerView.addOnItemTouchListener(new SubmenuAdapter.RecyclerItemClickListener(getApplicationContext(), mRecyclerView, new SubmenuAdapter.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                moveTOModule(dataList.get(position).getMenuName());
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    private void createAllNeededObject(){
        sqlite=new DatabaseClass(SubMenuActivity.this);
        session = new SessionManager(SubMenuActivity.this);

        // get user data from session
        user = session.getUserDetails();
        mBpmAlert=new BPMCustomAtert(SubMenuActivity.this);
    }

    private void moveTOModule(final String menuName) {
        Intent intent;
        // Name checks are exact and case-sensitive, except "Site Visit", which ignores case. A
        // database name that differs in case or spacing falls through to the form lookup at the
        // end.
        if(menuName.equals("Home")|| menuName.equals("Setting")){
            intent=new Intent(SubMenuActivity.this, MbpmHome.class);
            startActivity(intent);
        }
        else
        {
            if(menuName.equals("Dashboard")){
                intent=new Intent(SubMenuActivity.this, DashboardWithChart.class);
                startActivity(intent);
            }else if(menuName.equals("Site Instructions Dashboard")){
                intent=new Intent(SubMenuActivity.this, DashBoardActivity.class);
                startActivity(intent);
            }
            else if(menuName.equals("Daily Visit Report")){
                intent=new Intent(SubMenuActivity.this, DailyVisitSearch.class);
                startActivity(intent);
            }
            else if(menuName.equals("Travel Plan")){
                intent=new Intent(SubMenuActivity.this, DailyVisitSearch.class);
                startActivity(intent);
            }
            else if(menuName.equals("Route Compliance Report")){
                intent=new Intent(SubMenuActivity.this, RouteComplainceReport.class);
                startActivity(intent);
            }
            else if(menuName.equals("Route History")){
                // The three map entries open the same MapActivity and differ only in the
                // "reportType" extra: "tracking", "nearperson" or "nearnetwork".
                intent=new Intent(SubMenuActivity.this, MapActivity.class);
                intent.putExtra("reportType", "tracking");
                startActivity(intent);
            }
            else if(menuName.equals("Near By Salesperson")){
                intent=new Intent(SubMenuActivity.this, MapActivity.class);
                intent.putExtra("reportType", "nearperson");
                startActivity(intent);
            }
            else if(menuName.equals("Near By Network")){
                intent=new Intent(SubMenuActivity.this, MapActivity.class);
                intent.putExtra("reportType", "nearnetwork");
                startActivity(intent);
            }else if (menuName.equalsIgnoreCase("Site Visit")){

                // A site visit can be started only while the session reports a check-in; otherwise
                // the alert is shown and nothing is launched.
                if(!session.getCheckInOut()){
                    mBpmAlert.ShowValidationMessage("Please check-In a site first, then create a site visit document.");
                    return;
                }
                intent=new Intent(SubMenuActivity.this, DisplayFrom.class);
                // testMenu turns the caption into the form name sent as "FormName"; the caption
                // itself is sent as "caption".
                intent.putExtra("FormName", sqlite.testMenu(menuName));
                intent.putExtra("caption", menuName);
                startActivity(intent);
            }
            else
            {
                // Used for any other name. If the form's type equals exactly "Master", the master
                // viewer opens. Any other type, including a different case such as "master", opens
                // DisplayFrom.
                intent=new Intent(SubMenuActivity.this, sqlite.getFormType(sqlite.testMenu(menuName)).equals("Master") ? ViewMastersActivity.class : DisplayFrom.class);
                intent.putExtra("FormName", sqlite.testMenu(menuName));
                intent.putExtra("caption", menuName);
                startActivity(intent);
            }

        }
    }


}
