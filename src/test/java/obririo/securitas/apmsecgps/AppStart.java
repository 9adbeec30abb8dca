package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (see README): launches the launcher activity as the host does, with the stand-in server
 * running, follows the screens the app opens by itself, prints each and writes its PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
	@Test
	public void start() {
		AppDriver.device();
		Activity activity = AppDriver.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
		for (int i = 0; activity != null && i < 10; i++) {
			System.out.println("activity reached: " + activity.getClass().getName());
			AppDriver.screenshot(activity, i + "-" + activity.getClass().getSimpleName());
			Activity current = activity;
			try {
				activity = AppDriver.awaitNext("the next screen", 5000);
			} catch (AssertionError nothingMore) {
				activity = null;
			}
			if (activity == null) AppDriver.screenshot(current, i + "-" + current.getClass().getSimpleName());
		}
	}
}
