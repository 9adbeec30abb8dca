package com.example.Approval;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the approval screen, in tab order: "Need To Act" and "History".
 */
public class DetailWorkFlowAdapter extends FragmentPagerAdapter {

	public DetailWorkFlowAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		if (index == 0) {
			return new NeedFragmentList();
		}
		return new HistryFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
