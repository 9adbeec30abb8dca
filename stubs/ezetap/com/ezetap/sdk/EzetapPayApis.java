// Stand-in for the Ezetap payment SDK's EzetapPayApis (replaces com.ezetap.sdk): no card device or billing service, every payment answers unpaid.
package com.ezetap.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class EzetapPayApis {
	public static EzetapPayApis create(EzetapApiConfig config) {
		return new EzetapPayApis();
	}

	/**
	 * Posts to the main thread the activity's onActivityResult(requestCode, RESULT_CANCELED, data): no payment was
	 * made. data's "responseData" extra is a JSON object with errorCode and errorMessage, as the callers read it.
	 */
	public void startCardPayment(final Activity activity, final int requestCode, String userName, double amount,
			String orderNumber, double cashback, String mobileNumber, String remarks, String email, String reference2,
			String reference3) {
		Map<String, String> response = new HashMap<String, String>();
		response.put("errorCode", "NOT_PAID");
		response.put("errorMessage", "No card payment service is available; no payment was made.");
		final Intent data = new Intent().putExtra("responseData", new JSONObject(response).toString());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
							Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, data);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
