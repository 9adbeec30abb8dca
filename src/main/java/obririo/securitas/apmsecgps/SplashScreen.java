/*
 * Shows a splash screen for two seconds and then routes the user. onStart checks the session: a
 * logged-in user whose sync is complete gets the timer at once, while anyone else also needs an
 * internet connection, or else a blocking message closes the activity. When the timer ends,
 * hideSplash checks the session again and opens the next screen. onStop cancels the timer so the
 * redirect does not fire after the screen is left.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.loginInfo.SessionManager;

import java.lang.reflect.Field;

import obririo.securitas.rewamp.activity.MainMenu;

public class SplashScreen extends Activity {
	private SplashScreenCount cd;
	private SessionManager session;
	/**
	 * Total splash time in milliseconds; interval only sets how often onTick runs, and onTick does
	 * nothing.
	 */
	private final long startTime = 2000;
	private final long interval = 100;
	private LogUtil lu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splace_screen);

		lu = new LogUtil();
	}

	protected void onStart()
	{
		super.onStart();

		// session class instance
		session = new SessionManager(getApplicationContext());

		lu.LogText("Splash screen point 1",session.getUserName(),session.getUID());

		if(session.isLoggedIn() && session.isSyncComplete()){
            // A new timer is built on every start because onStop cancels the previous one.
            cd = new SplashScreenCount(startTime, interval);
		cd.start();

		}
		else
		{
			// Only this path needs connectivity; without it no timer starts and the dialog is the
			// only way out.
			if(!new ConnectionDetector(SplashScreen.this).isConnectingToInternet())
			{
				ShowMessage("Internet seems not connected...!!!");
			}
			else
			{
                cd = new SplashScreenCount(startTime, interval);
				cd.start();
			}


		}


	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cd != null) {
			cd.cancel();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splace_screen, menu);
		return true;
	}

	public class SplashScreenCount extends CountDownTimer {

		public SplashScreenCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			lu.LogText("Splash screen point 2",session.getUserName(),session.getUID());
			hideSplash();
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	public void hideSplash() {
		lu.LogText("Splash screen point 4", session.getUserName(), session.getUID());
		session.getUserDetails();
		// Repeats the onStart test: the logged-in and synced case goes to MainMenu with extra
		// "main" set to "SPLACE", and every other case goes to MainActivity. Both branches finish
		// the splash so Back does not return to it.
		if (session.isLoggedIn() && session.isSyncComplete()) {
			Intent j = new Intent(this, MainMenu.class);
			j.putExtra("main", "SPLACE"  );
			startActivity(j);
			SplashScreen.this.finish();
		}
		else
		{
			Intent j = new Intent(this, MainActivity.class);
			startActivity(j);
			SplashScreen.this.finish();
		}
	}

	public void ShowMessage(String msg)
	{
		final Dialog dialog = new Dialog(SplashScreen.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		// Not cancelable, so the button is the only way to dismiss it, and that button also
		// finishes the activity.
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// The message text goes into the view whose id is okButton, and the button is msgbutton.
		TextView tvMessage = (TextView) dialog.findViewById(R.id.okButton);
		tvMessage.setText(msg);
		Button btndone = (Button) dialog.findViewById(R.id.msgbutton);
		btndone.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	private String getAppVersion()
	{
		String appversion = "Unknown App";

		try
		{
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// Joins versionCode and versionName, so code 3 and name "1.2" give "3,1.2"; the
			// fallback stays if the package lookup fails.
			appversion = pInfo.versionCode + "," + pInfo.versionName;
			Log.e("AppVersion Build->", "" + appversion);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return appversion;
	}

	private int getOsSdkVersion()
	{
		Integer sdkVersion = 0;
		try
		{
			sdkVersion = android.os.Build.VERSION.SDK_INT;
			Log.e("AppVersion SDK->", "" + sdkVersion);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return sdkVersion;
	}

	private String getAndroidOsVersion()
	{
		String osVer = "Unknown Os";
		try
		{
			// Scans every public constant of Build.VERSION_CODES and keeps the name of the last
			// one equal to the running SDK level, or the fallback if none matches.
			final Field[] fields = Build.VERSION_CODES.class.getFields();
			for (final Field field : fields)
			{
				String fieldName = field.getName();
				int fieldValue = -1;

				try
				{
					fieldValue = field.getInt(Build.VERSION_CODES.class);
				}
				catch (final IllegalAccessException e)
				{
					e.printStackTrace();
				}

				if (fieldValue == Build.VERSION.SDK_INT)
				{
					osVer = fieldName;
				}
			}
			Log.e("AppVersion Name->", "" + osVer);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return osVer;
	}

	public String getUniqueID()
	{
		String myAndroidDeviceId = "";
		myAndroidDeviceId= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		return myAndroidDeviceId;
	}
}
