/*
 * Uploads stored GPS records: for each non-null intent, onHandleIntent loads every record from
 * DatabaseClass and, when any exist, posts them in one Retrofit call. A SUCCESS status in the
 * reply leads to deletion from the database through that reply, followed by a log of the remaining
 * count. On Android O and later, onCreate first puts the service in the foreground with an ongoing
 * notification. Exceptions are caught and logged at each level, so a failed upload deletes nothing
 * and the records stay for a later run.
 */
package obririo.securitas.location;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.database.DatabaseClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obririo.securitas.apmsecgps.R;
import obririo.securitas.rewamp.connectvity.APIClient;
import obririo.securitas.rewamp.connectvity.WebServices;

/**
 * 
 * Pushes the stored GPS records to the server.
 * 
 */
public class ServiceGPSPush extends IntentService {
	private static final String TAG = ServiceGPSPush.class.getSimpleName();

	public ServiceGPSPush() {
		// IntentService uses this name for its worker thread.
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// Below O no channel or foreground notification is set up, so the service runs without
			// one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String NOTIFICATION_CHANNEL_ID = "SendingGps";
				String channelName = "GpsChannet";
				NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName,
						NotificationManager.IMPORTANCE_NONE);
				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(chan);
                }
                Notification.Builder notificationBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
				notificationBuilder.setOngoing(true);
				notificationBuilder.setSmallIcon(R.drawable.icon);
				notificationBuilder.setContentTitle("Updating").setContentText("Wait for finish updating");
				startForeground(142, notificationBuilder.build());
			}
			Log.e(TAG, "onCreate");

		} catch (Exception e) {
			Log.e(TAG, "onCreate Exception!--> " + e.getMessage());
		}
	}

	/**
	 * Other foreground setup: on O and later it uses channel MergedService, id 141 and minimum
	 * priority; below O it starts foreground with id 142 and an empty Notification.
	 */
	private void startServiceOreoCondition() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			String NOTIFICATION_CHANNEL_ID = "MergedService";
			String channelName = "LiveMergedApp";
			NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName,
					NotificationManager.IMPORTANCE_NONE);
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(chan);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
			Notification notification = notificationBuilder.setCategory(Notification.CATEGORY_SERVICE)
					.setSmallIcon(R.drawable.icon).setPriority(NotificationCompat.PRIORITY_MIN).build();
			startForeground(141, notification);
		} else {
			startForeground(142, new Notification());
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (intent != null) {
				String strIntent = intent.getAction();
				Log.e(TAG, "onHandleIntent");
				// A fresh DatabaseClass is made per intent; an empty list makes no network call.
				DatabaseClass sqlite = new DatabaseClass(getApplicationContext());
				ArrayList<GpsDataObj> locationList = sqlite.getGpsDataList();
				if (locationList.size() > 0) {
					Log.e(TAG, "onHandleIntent Size -> " + locationList.size());
					pushGPSRecordToServer(locationList);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "onHandleIntent Exception!--> " + e.getMessage());
		}

	}

	/**
	 * Sends the whole list in one postData request and runs it synchronously with execute, passing
	 * the result into the Callback by hand instead of using enqueue.
	 */
	public void pushGPSRecordToServer(List<GpsDataObj> locationList) {
		WebServices apiService =
				APIClient.getClient().create(WebServices.class);

		// execute blocks on the worker thread, so the response is handled in the callback
		// before onHandleIntent returns.
		Call<GPSResponse> call = apiService.postData(locationList);
		try {
			Callback<GPSResponse> callback = new Callback<GPSResponse>() {

				@Override
				public void onResponse(Call<GPSResponse> call, Response<GPSResponse> response) {
					try {

						GPSResponse clsApmResp = response.body();
						Log.e(TAG," Push to SERVER GPS response"+ response.toString());
						// Status matches ignoring case; a null body or status throws here and is
						// only printed, so nothing is deleted.
						if(clsApmResp.getStatus().equalsIgnoreCase("SUCCESS")){
							removedRecordFromDB(clsApmResp);
						}


					} catch (Exception e) {

						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(Call<GPSResponse> call, Throwable t) {
					Log.e(TAG, "onFailure response");

				}
			};
			try {
				callback.onResponse(call, call.execute());
			} catch (Exception e) {
				// Errors from execute, such as network I/O failures, go to onFailure, which only
				// logs.
				callback.onFailure(call, e);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Which rows go is up to deleteLocationGps, given the whole reply; getGPSCount afterwards is
	 * logged as the number still stored.
	 */
	private void removedRecordFromDB(GPSResponse clsApmResp) {
		try {
			DatabaseClass sqlite = new DatabaseClass(this);
			sqlite.deleteLocationGps(clsApmResp);
			Integer Size = sqlite.getGPSCount();
			Log.e(TAG, "InStack!--> " + Size);
		} catch (Exception e) {
			Log.e(TAG, "removedRecordFromDB Exception!--> " + e.getMessage());
		}

	}

}
