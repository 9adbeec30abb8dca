package com.example.Approval;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of one document to act on, in tab order: "DOCUMENT", "MOVEMENT DETAILS" and "FEEDBACK".
 */
public class NeedToActDetailsAdapter extends FragmentPagerAdapter {

	public NeedToActDetailsAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new NeedToActDetailsfragment();
		case 1:
			return new DocumentDetailsfragment();
		default:
			return new ClaimDetailsfragment();
		}
	}

	@Override
	public int getCount() {
		return 3;
	}
}
