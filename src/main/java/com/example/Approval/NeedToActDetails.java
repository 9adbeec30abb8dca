/*
 * Shows a three-tab action bar over a ViewPager whose pages come from NeedToActDetailsAdapter, and
 * keeps the selected tab and the visible page in step both ways. Tapping a tab moves the pager
 * through onTabSelected, and swiping the pager selects the matching tab through the page-change
 * listener. onclick1 and onclick2 only show a short toast.
 */
package com.example.Approval;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.database.DatabaseClass;

import obririo.securitas.apmsecgps.R;

public class NeedToActDetails extends FragmentActivity  implements ActionBar.TabListener {
	
	private ViewPager viewPager;
	private NeedToActDetailsAdapter mAdapter;
	private ActionBar actionBar;
	/**
	 * Tabs are added in array order, so index i here is tab position i and also pager page i.
	 */
	private String[] tabs = { "document", "chield item", "workflow"} ;
	@Override
	protected void onCreate(Bundle arg0) {
		
		super.onCreate(arg0);
		// The layout must hold the pagerneedtoactdetails view, or the setAdapter call below fails
		// on a null pager.
		setContentView(R.layout.need_to_act_details);
		
		Button btn11 = (Button)findViewById(R.id.button1);
		
		DatabaseClass sqlLite = new DatabaseClass(getApplicationContext());
		
		viewPager = (ViewPager)findViewById(R.id.pagerneedtoactdetails);
		
		//To show the Title or Tabs on the action Bar
		actionBar = getActionBar();
	
		mAdapter = new NeedToActDetailsAdapter (getSupportFragmentManager());
		
		viewPager.setAdapter(mAdapter);
		
		actionBar.setHomeButtonEnabled(false);
		
		// Tabs are only shown once the bar is in tab navigation mode.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		//Adding tab from tabs our adapter fragment
		for (String tab_name : tabs) 
		{
			// Adding the first tab selects it, which calls onTabSelected with position 0 and puts
			// the pager on page 0.
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}
		
		//Adding Listener for the scrolling of viewpager
		
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
		@Override
		public void onPageSelected(int positon)
		{
		
			// Selecting the tab calls onTabSelected, which sets the pager to the page it already
			// shows, so the two listeners do not loop.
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
		// The tab position is used as the page index, e.g. tapping "workflow" (position 2) shows
		// page 2.
		viewPager.setCurrentItem(arg0.getPosition());
	}


	/**
	 * The page already matches the tab, so reselecting needs no work.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}


	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}

}
