/*
 * Hosts a three-page ViewPager and mirrors it with action-bar tabs, so either control drives the
 * other. Tabs are added in the order of the tabs array, and the adapter is given the array's
 * length, so tab position and page index match one to one. Selecting a tab moves the pager to that
 * page, and swiping the pager selects the matching tab.
 */
package com.example.Approval;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import obririo.securitas.apmsecgps.R;

public class DeatilWorkFlow extends FragmentActivity implements ActionBar.TabListener {
    private ViewPager viewPager;
    private DetailWorkFlowAdapter mAdapter;
    private ActionBar actionBar;
    // Tab titles
    private String[] tabs = { "Need To Act", "History", "Work Flow" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_work_flow);
        System.out.println("DeatilWorkFlow ACTIVITY");

        // Initilization
        viewPager = (ViewPager) findViewById(R.id.pager);
        // getActionBar returns the framework action bar, which tab navigation needs, and it must
        // be non-null before the calls below.
        actionBar = getActionBar();
        mAdapter = new DetailWorkFlowAdapter(getSupportFragmentManager(), tabs.length);

        viewPager.setAdapter(mAdapter);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Adding Tabs
        for (String tab_name : tabs) {
            actionBar.addTab(actionBar.newTab().setText(tab_name)
                    .setTabListener(this));
        }

        /**
         * on swiping the viewpager make respective tab selected
         * */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with a swipe. The tab selection this causes calls
                // onTabSelected, which sets the same page again.
                actionBar.setSelectedNavigationItem(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });



    }

    /**
     * Takes a View so its signature fits a layout onClick attribute. It only shows a short toast.
     */
    public void onclick1(View view) {
        Toast.makeText(getApplicationContext(), "Tab1 Have Clicked", Toast.LENGTH_SHORT).show();
    }

    public void onclick2(View view) {
        Toast.makeText(getApplicationContext(), "Tab2 Have Clicked", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab,
                              FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab,
                                FragmentTransaction ft) {
    }
}
