package obririo.securitas.apmsecgps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.loginInfo.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StandInServer;

/** Drives the app as its host and its user do: starts activities the app asks for, waits, types, clicks, draws screens. */
public final class AppDriver {
	private AppDriver() {
	}

	/** Starts the stand-in server, grants the manifest's permissions as the user would, and turns GPS on. */
	public static Application device() {
		StandInServer.start();
		Application app = RuntimeEnvironment.getApplication();
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
			shadowOf(app).grantPermissions(info.requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return app;
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper (and the clock, by step) until the condition holds; background threads run meanwhile. */
	public static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		while (true) {
			main.idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			main.idleFor(Duration.ofMillis(100));
		}
	}

	/** The next activity the app started (after idling), created and resumed as the system would, or null. */
	public static Activity followNext() {
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		Intent next = shadowOf(app).getNextStartedActivity();
		if (next == null || next.getComponent() == null) return null;
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			return launch(cls, next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the app starts another activity and opens it. */
	public static Activity awaitNext(String what, long timeoutMs) {
		Application app = RuntimeEnvironment.getApplication();
		waitUntil(what, () -> shadowOf(app).peekNextStartedActivity() != null, timeoutMs);
		return followNext();
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	public static File screenshot(Activity activity, String name) {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		int w = root.getWidth() > 0 ? root.getWidth() : 360, h = root.getHeight() > 0 ? root.getHeight() : 640;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}

	/** Logs in through the login screen as the user would and waits on MainMenu until the initial sync completes. */
	public static Activity loginAndSync(String user, String password) {
		Application app = device();
		SessionManager session = new SessionManager(app);
		if (session.getImeiNumber().length() == 0) session.setImeiNumber("357642051670972");
		Activity login = launch(MainActivity.class, new Intent());
		((EditText) login.findViewById(R.id.userName)).setText(user);
		((EditText) login.findViewById(R.id.newPassword)).setText(password);
		((EditText) login.findViewById(R.id.companyID)).setText("SEC");
		((MainActivity) login).submitLoginInfo(null);
		Activity menu = awaitNext("MainMenu after login", 20000);
		waitUntil("the initial sync", () -> new SessionManager(app).isSyncComplete(), 120000);
		return menu;
	}
}
