/*
 * Builds the same tab-and-pager screen as the plain details activity, but first resolves a local
 * id for the document named by the "docID" intent extra. It uses that extra as the id when the
 * database has no local id for it. The tab labels are stored in a public static array set on every
 * onCreate, so other classes read whatever the latest instance wrote. Tab taps and pager swipes
 * keep each other in step through onTabSelected and the page-change listener.
 */
package com.example.Approval;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.database.DatabaseClass;

import obririo.securitas.apmsecgps.R;

public class NeedToActDetailsActivity extends FragmentActivity  implements ActionBar.TabListener {
	
	private ViewPager viewPager;
	private NeedToActDetailsAdapter mAdapter;
	private ActionBar actionBar;
	DatabaseClass sqlLite;
	String locID;
	/**
	 * Static, so all instances and other classes share it; it stays null until the first onCreate
	 * assigns it.
	 */
	public static String[] tabs ;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.need_to_act_details);
		
		Button btn11 = (Button)findViewById(R.id.button1);
		
		new DatabaseClass(getApplicationContext());
		
		// This activity-context instance is the one used for the id lookup.
		sqlLite = new DatabaseClass(this);
		Intent i = getIntent();
		
		// Asks the database for the local id mapped to the incoming document id and prints the
		// result for tracing.
		locID = sqlLite.getLocalID(i.getStringExtra("docID"));
		System.out.println("+++++++++++++ locID "+locID);
		
		// Fall back to the document id passed in when no local id is stored
		if(locID==null){
			
			locID = i.getStringExtra("docID");
			
			if(locID.isEmpty() || locID.length()<0 || locID ==null){
				
				  locID = i.getStringExtra("docID");
			}
		}
		
		// Splitting on commas gives three labels, and their order fixes tab positions 0 to 2,
		// which are also the page indexes.
		tabs = "DOCUMENT,MOVEMENT DETAILS,FEEDBACK".split(",");
		System.out.println("tabs"+tabs);
		viewPager = (ViewPager)findViewById(R.id.pagerneedtoactdetails);
		
		//To show the Title or Tabs on the action Bar
		actionBar = getActionBar();
		
		mAdapter = new NeedToActDetailsAdapter (getSupportFragmentManager());
		
		viewPager.setAdapter(mAdapter);
		
		actionBar.setHomeButtonEnabled(false);
		
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		//Adding tab from tabs our adapter fragment
		for (String tab_name : tabs) 
		{
			// The first tab added is selected at once, which moves the pager to page 0.
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}
		
		//Adding Listener for the scrolling of viewpager
		
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
		@Override
		public void onPageSelected(int positon)
		{
		
			// Selecting the tab calls onTabSelected, which sets the pager to its current page, so
			// the sync stops there.
			actionBar.setSelectedNavigationItem(positon);
		}
		
		});
		
	}
	public void onclick1(View v) {
		Toast.makeText(getApplicationContext(), "Tab1 Have Clicked",Toast.LENGTH_SHORT).show();

	}
	public void onclick2(View v) {
		Toast.makeText(getApplicationContext(), "Tab2 Have Clicked",Toast.LENGTH_SHORT).show();
		
	}


	@Override
	public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
		// The tab position is the page index, e.g. "FEEDBACK" at position 2 shows page 2.
		viewPager.setCurrentItem(arg0.getPosition());
	}
	private Context getActivity() {
		return null;
	}


	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}


	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}

}
