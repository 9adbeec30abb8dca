/*
 * Answers FargmentList selections by showing a FargmentForm, either in a detail pane or over the
 * whole content; onCreate picks the mode once from the layout and onURLSelected follows it.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

public class FragmentMainChild extends Activity implements
		FargmentList.OnURLSelectedListener {

	/**
	 * Set only in onCreate; true means the layout has a displayDetail pane.
	 */
	boolean detailPage = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("AndroidFragmentActivity", "onCreate()");

		setContentView(R.layout.fragmentmain);

		if (findViewById(R.id.displayDetail) != null) {
			detailPage = true;
			getFragmentManager().popBackStack();

			FargmentForm detailFragment = (FargmentForm) getFragmentManager()
					.findFragmentById(R.id.displayDetail);

			// The framework may already have restored the fragment, so one is added only when none
			// is found.
			if (detailFragment == null) {
				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				detailFragment = new FargmentForm();
				fragmentTransaction.add(R.id.displayDetail, detailFragment,
						"Detail_Fragment1");
				fragmentTransaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmentTransaction.commit();
			}
		}

	}

	@Override
	public void onURLSelected(String urltodisplay, int selectedname) {

		Log.v("AndroidFragmentActivity", urltodisplay);
		if (detailPage) {
			FargmentForm detailFragment = (FargmentForm) getFragmentManager()
					.findFragmentById(R.id.displayDetail);
			// The existing fragment is reused and only its content changes, so no back-stack entry
			// is made.
			detailFragment.updateURLContent(urltodisplay, selectedname);

		} else {
			FargmentForm newFragment = new FargmentForm();
			newFragment.setURLContent(urltodisplay);
			FragmentTransaction fragmentTransaction = getFragmentManager()
					.beginTransaction();
			// Replacing android.R.id.content covers the whole activity content, and addToBackStack
			// lets Back return to the previous view.
			fragmentTransaction.replace(android.R.id.content, newFragment);
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();

		}

	}

	@Override
	public void onBackPressed() {
		System.out.println("BACK main");
		super.onBackPressed();
	}
}
