package com.example.Approval;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the approval screen, in tab order: "Need To Act", "History" and, for DeatilWorkFlow's third tab, "Work Flow".
 */
public class DetailWorkFlowAdapter extends FragmentPagerAdapter {
	private final int count;

	public DetailWorkFlowAdapter(FragmentManager fm) {
		this(fm, 2);
	}

	DetailWorkFlowAdapter(FragmentManager fm, int count) {
		super(fm);
		this.count = count;
	}

	@Override
	public Fragment getItem(int index) {
		if (index == 0) {
			return new NeedFragmentList();
		}
		if (index == 1) {
			return new HistryFragment();
		}
		return new WorkFlowFragment();
	}

	@Override
	public int getCount() {
		return count;
	}
}
