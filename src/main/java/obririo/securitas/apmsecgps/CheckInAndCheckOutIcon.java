/*
 * Screen that only shows the checkinandcheckouticon layout and has no behaviour of its own.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.os.Bundle;

public class CheckInAndCheckOutIcon extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkinandcheckouticon);
		
	}
	
	
}
