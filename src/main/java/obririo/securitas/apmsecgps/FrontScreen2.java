package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets no content view, so the window stays empty.
 */
public class FrontScreen2 extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
