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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.loginInfo.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StandInServer;

/** Drives the app as its host and its user do: starts activities the app asks for, waits, types, clicks, draws screens. */
public final class AppDriver {
	static {
		// The VM name Retrofit checks to hand its answers to the main thread, as on a device.
		System.setProperty("java.vm.name", "Dalvik");
	}

	private AppDriver() {
	}

	/** Starts the stand-in server, grants the manifest's permissions as the user would, and turns GPS on. */
	public static Application device() {
		forgetEarlierTests();
		StandInServer.start();
		StandInServer.reset();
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
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		LAUNCHED.add(controller);
		return controller.get();
	}

	private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

	/**
	 * Robolectric resets Android's state between tests but not the app's and libraries' statics: activities of an
	 * earlier test stay subscribed to EventBus's default bus, and FileProvider keeps the earlier test's folders. Closes
	 * those activities and starts the new test on a fresh default bus and an empty FileProvider cache.
	 */
	private static void forgetEarlierTests() {
		for (ActivityController<?> c : LAUNCHED) close(c);
		LAUNCHED.clear();
		try {
			java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
			bus.setAccessible(true);
			bus.set(null, null);
			java.lang.reflect.Field folders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
			folders.setAccessible(true);
			((java.util.Map<?, ?>) folders.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stops and destroys the launched activities that have finished, as the system does once the next one shows. */
	public static void closeFinished() {
		for (java.util.Iterator<ActivityController<?>> i = LAUNCHED.iterator(); i.hasNext(); ) {
			ActivityController<?> c = i.next();
			if (!c.get().isFinishing()) continue;
			close(c);
			i.remove();
		}
	}

	private static void close(ActivityController<?> c) {
		try {
			c.pause().stop().destroy();
		} catch (RuntimeException alreadyGone) {
			// an activity the app finished itself
		}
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

	/** Taps the view as a finger would (scrolled into sight, not a double tap): a down and an up event at its centre. */
	public static void tap(View view) {
		view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = android.os.SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first shown TextView under the view whose text equals the given text, else whose trimmed text does; or null. */
	public static TextView findText(View root, String text) {
		TextView exact = findText(root, text, false);
		return exact != null ? exact : findText(root, text, true);
	}

	private static TextView findText(View root, String text, boolean trimmed) {
		if (root instanceof TextView && root.isShown()) {
			String shown = ((TextView) root).getText().toString();
			if (trimmed ? text.trim().equals(shown.trim()) : text.equals(shown)) return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text, trimmed);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Taps the text shown on the activity's screen (a menu row, a button, a list entry). */
	public static void tapText(Activity activity, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		TextView view = findText(root, text);
		for (RecyclerView list : lists(root, new ArrayList<>())) {
			for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
				list.scrollToPosition(i);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				view = findText(root, text);
			}
		}
		if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
		tap(view);
	}

	private static List<RecyclerView> lists(View root, List<RecyclerView> found) {
		if (root instanceof RecyclerView) found.add((RecyclerView) root);
		else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) lists(((ViewGroup) root).getChildAt(i), found);
		return found;
	}
}
