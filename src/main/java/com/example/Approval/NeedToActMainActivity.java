/*
 * Shows "Need To Act" and "History" tabs over a ViewPager fed by DetailWorkFlowAdapter, with the
 * action bar tinted from the selected color theme. Tab taps move the pager, and swipes select the
 * matching tab. It also writes the label of the page now showing into the static
 * AppSettingUrl.tabSelected, so code outside this activity can tell which list is in view.
 * onclick1 and onclick2 only show a toast.
 */
package com.example.Approval;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import obririo.securitas.apmsecgps.AppSettingUrl;
import obririo.securitas.apmsecgps.ColorTheme;
import obririo.securitas.apmsecgps.R;

public class NeedToActMainActivity extends FragmentActivity  implements ActionBar.TabListener {
	
	private ViewPager viewPager;
	private DetailWorkFlowAdapter mAdapter;
	private ActionBar actionBar;
	private String[] tabs = { "Need To Act", "History"} ;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_detail_work_flow);
		
	
	
		ColorDrawable colorDrawable = new ColorDrawable();
	      // The color string is picked by indexing ColorTheme.labelColor with THEME_SELECTED;
	      // Color.parseColor throws IllegalArgumentException if that string is not a valid color.
	      colorDrawable.setColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
	      getActionBar().setBackgroundDrawable(colorDrawable);
		
		//To show the Title or Tabs on the action Bar
		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	
		
		viewPager = (ViewPager)findViewById(R.id.pager);
		
		mAdapter = new DetailWorkFlowAdapter (getSupportFragmentManager());
		
		viewPager.setAdapter(mAdapter);
		
		// This is set before the tabs are added, so any code that reads it while the first tab is
		// being selected sees "Need To Act".
		AppSettingUrl.tabSelected = tabs[0];
		
		//Adding tab from tabs our adapter fragment
		for (String tab_name : tabs) 
		{
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}
		
		//Adding Listener for the scrolling of viewpager
		
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
		@Override
		public void onPageSelected(int positon)
		{
			// Tab and page indexes match, so the swiped-to page selects the tab at the same
			// position.
			actionBar.setSelectedNavigationItem(positon);
			// Tab taps reach this line too, through setCurrentItem, whenever the page actually
			// changes; e.g. moving to page 1 stores "History".
			AppSettingUrl.tabSelected = tabs[positon];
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
		
		// The tab position is the page index, and a page change then updates tabSelected through
		// onPageSelected.
		viewPager.setCurrentItem(arg0.getPosition());
	}


	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}


	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
	}

}
