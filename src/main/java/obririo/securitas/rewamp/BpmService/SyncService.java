/*
 * Pushes form documents saved on the device to a server and keeps local data in step with it, as a
 * background service driven by one specific intent action. The work starts only when that action
 * arrives and a network connection is reported. Each call posts every pending parent document as
 * flattened text. The text is built from the offlinedataofform table, using field mappings read
 * from MasterDefinitionTable for parent fields and from FormData for child fields, with child
 * sections appended after the parent lines. At most once per 150 seconds per process, gated by the
 * shared static syncTime, the same call also promotes eligible rows to pending, requests fresh
 * master data, uploads pending images one by one and sends local exception reports. Every query
 * method opens its own DatabaseClass helper from the application context that onCreate stores.
 */
package obririo.securitas.rewamp.BpmService;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.example.servises.MappingData;
import com.example.servises.SendImageData;
import com.example.servises.ServerData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obririo.securitas.rewamp.bean.ExReportData;
import obririo.securitas.rewamp.connectvity.APIClient;
import obririo.securitas.rewamp.connectvity.WebServices;
import obririo.securitas.rewamp.manager.AppManager;
import obririo.securitas.util.Base64;
import obririo.securitas.util.ImageData;
import obririo.securitas.util.ImageUploadResponse;
import obririo.securitas.util.MessageEvent;
import obririo.securitas.util.Util;

/**
 * Subclasses IntentService, so each intent passed to startService or startForegroundService is
 * queued and handled one at a time on a single worker thread, and the service stops itself once
 * the queue is empty. All database and network work below therefore runs off the main thread,
 * while onMessageEvent runs on the main thread, as its Subscribe annotation requests.
 */
public class SyncService extends IntentService {

    /**
     * Only intents whose action equals this exact string trigger any work; an intent with any
     * other action, or none, is accepted and then ignored by onHandleIntent.
     */
    private static final String ACTION_PROCESS_UPDATES = "mynd.mbp.rewamp.broadcast.SyncBroadcast.action.PROCESS_SYNC";
    /**
     * Serves both as the log tag and, through the constructor, as the name IntentService gives its
     * worker thread.
     */
    private static final String TAG = SyncService.class.getSimpleName();
    /**
     * Epoch milliseconds of the last throttled sync, kept as text and parsed in parentData.
     * Because it is static, every instance in the process shares it, and it survives the service
     * being destroyed and recreated between intents, but not a process restart. The initial "0"
     * makes the first check after start always pass, because the current time minus zero is far
     * above 150,000.
     */
    static String syncTime = "0";
    private static long currentTimeMillis;
    /**
     * Scratch values that each getUserMenuBg call overwrites: the Base64 JPEG text and the trimmed
     * file name of the image being sent.
     */
    String Image, Filename;
    /**
     * Set to true in the upload callback after a Success status; this class never sets it back or
     * reads it.
     */
    boolean flagImage;
    /**
     * The four fields below are filled in onCreate, which runs before any onHandleIntent call, so
     * they are ready when the worker thread starts. parentData declares a local named sqlite, so
     * inside that method the name means the local helper, not this field.
     */
    private DatabaseClass sqlite;
    private SessionManager session;
    private Util util;
    /**
     * Holds the application context rather than the service itself; every DatabaseClass and
     * SessionManager made in the helper methods is built from it.
     */
    private Context context;

    /**
     * The system creates services through a public no-argument constructor, so this one must stay;
     * IntentService needs a worker-thread name and gets TAG.
     */
    public SyncService() {
        super(TAG);
    }

    /**
     * Runs on the main thread before the first intent is handled. Registering with EventBus first
     * means events posted during a sync reach onMessageEvent. On Android 8 and later the service
     * becomes a foreground service before any other setup. The helpers built last depend on the
     * application context fetched just before them, so those lines must keep their order.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        startServiceOreoCondition();
        context = getApplicationContext();
        session = new SessionManager(context);
        sqlite = new DatabaseClass(context);
        util = new Util(context);
    }

    /**
     * Acts only on API 26 and newer, where notification channels exist and a service started with
     * startForegroundService must call startForeground shortly after starting, or the system stops
     * the app. On older versions nothing happens here and the service runs as an ordinary
     * background service.
     */
    private void startServiceOreoCondition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "Securitas_01";
            String channelName = "Securitas running background";
            // Creating a channel whose id already exists adds no second channel, so repeating this
            // in every onCreate has no further effect. Default importance lets the notification
            // make sound and show everywhere without popping up over the screen.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setContentTitle("SecuritasBPM")
                    .setVibrate(null)
                    .setContentText("SecuritasBPM running background")
                    .build();

            // startForeground rejects an id of zero, so 1 is used; the notification stays while
            // the service runs in the foreground.
            startForeground(1, notification);
        }
    }

    /**
     * Called on the worker thread once per queued intent, and a null intent is ignored. For the
     * sync action the service first makes sure it is registered with EventBus, because registering
     * the same subscriber twice throws. It then runs parentData only when a connection is
     * reported. With no connection the intent is dropped and the saved rows wait for the next
     * matching intent.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null){
            final String action = intent.getAction();
            // equals is called on the constant, so a null action compares false instead of
            // throwing.
            if (ACTION_PROCESS_UPDATES.equals(action)) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                if (isNetworkAvailable()) {
                    parentData();
                }
            }
        }
    }

    /**
     * EventBus calls this for every posted MessageEvent and switches to the main thread because of
     * ThreadMode.MAIN. Only two event codes are handled, and both are only logged with their
     * details; any other code falls through the switch with no effect. The handler changes no
     * state, so save results have no influence on what the next sync sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.event) {
            case MessageEvent.DOC_SAVED_SUCCESS:
                Log.e(TAG, "DOC_SAVED_SUCCESS---> "+event.message+" --- "+ event.localId+" -- "+event.docType);
                break;
            case 5000:
                Log.e(TAG, "DOC_NOT_SAVED_FAILURE---> "+event.message);
                break;
        }
    }

    /**
     * IntentService ends the service once its queue empties, so onDestroy can run between sync
     * intents. Unregistering here keeps EventBus from holding or calling into a destroyed
     * instance; a later intent creates a new instance, which registers again in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Answers from the active network only. No active network gives false, and a network that
     * exists but is still connecting or is disconnected also gives false. A true result says a
     * link is up, not that the server can be reached, so the network calls that follow can still
     * fail. Reading this state requires the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Collects every imagetable row whose FieldID is not "NO" and tries to upload each one; a
     * successful upload sets FieldID to "NO", which drops the row from this query on later runs.
     * In SQL a NULL FieldID makes the FieldID!=? test unknown, so rows with a NULL FieldID are not
     * selected either. Names and paths are copied into a list first, so the database can be closed
     * before any network call.
     */
    private void getImageForUpload() {
        ArrayList<SendImageData> data = new ArrayList<>();
        SQLiteDatabase db = new DatabaseClass(context).getReadableDatabase();
        try {
            Cursor cursor = db.query("imagetable", new String[]{"ImageName", "imagepath"}, "FieldID!=?", new String[]{"NO"}, null, null, null,
                    null);
            // The count check guards the loop; moveToPosition then steps through rows 0 to count
            // minus one, so a three-row cursor yields three entries in cursor order.
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    data.add(new SendImageData(cursor.getString(cursor.getColumnIndex("ImageName")), cursor.getString(cursor.getColumnIndex("imagepath"))));
                }
            } else {
                Log.v("No image pending ", "for update");
            }
            // Closed before uploading, so no connection stays open during the network calls; each
            // successful upload opens its own helper to write its marker.
            cursor.close();
            db.close();
            // Each image is sent inside its own try. An exception from one image, such as a file
            // that no longer decodes, is printed and the loop moves on; that row keeps its FieldID
            // and is picked up again on the next run.
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {

                    try {
                        getUserMenuBg(data.get(i).getImagePath(), data.get(i).getImageName());
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            db.close();
            e.printStackTrace();
        }
    }

    /**
     * Sends one image and, on a Success status, marks its imagetable row as sent, matching both
     * name and path. BitmapFactory.decodeFile returns null for a missing or unreadable file, and
     * compress then throws; that exception reaches the per-image catch in getImageForUpload and no
     * request is sent. The request body is a one-element list, so each image costs one round trip.
     */
    public void getUserMenuBg(String filePath, String imageName) {
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality runs from 0 to 100; 10 keeps the pixel dimensions but discards most detail,
        // which keeps the encoded text small. The compressed bytes are then turned into Base64
        // text so they can travel in the request as a string.
        bmp.compress(Bitmap.CompressFormat.JPEG, 10, stream);
        byte[] bytes = stream.toByteArray();
        Image = Base64.encodeBytes(bytes);

        // Trimmed, so leading or trailing spaces in the stored name do not reach the server; the
        // database match in the callback uses imageName as passed in.
        Filename = imageName.trim();
        ImageData imagedata = new ImageData();

        // The same fixed id string is sent with every image, whoever is signed in.
        String id = "66";
        imagedata.setEid(id);
        imagedata.setFilename(Filename);
        imagedata.setImage(Image);
        List<ImageData> data = new ArrayList<>();
        data.add(imagedata);

        // Builds a new Retrofit service proxy from APIClient for each image and prepares the call
        // without sending it yet.
        Call<ImageUploadResponse> callImage = APIClient.getClient().create(WebServices.class).postImageAsBaseString(data);
        // execute blocks on the service's worker thread, so the image is marked sent before
        // onHandleIntent returns and the next tick does not send it again.
        Callback<ImageUploadResponse> callback = new Callback<ImageUploadResponse>() {
            // Receives the synchronous result. When the HTTP status is not successful, Retrofit
            // leaves body() null, so reading the status throws, the catch logs it, and the row
            // stays pending. Any status text other than Success, compared without regard to case,
            // also leaves the row untouched.
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                try {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        flagImage = true;
                        ContentValues values = new ContentValues();
                        // "NO" is the exact value that getImageForUpload's query excludes, so
                        // writing it retires the row from later runs.
                        values.put("FieldID", "NO");
                        // getReadableDatabase returns the same writable database as
                        // getWritableDatabase unless the file can only be opened read-only, so the
                        // update normally goes through here.
                        SQLiteDatabase database = new DatabaseClass(context).getReadableDatabase();
                        String whereClause = "ImageName=? AND imagepath=?";
                        // Both name and path must match, so only rows for this exact file are
                        // marked; two rows that share both values are both marked by this one
                        // update.
                        String[] whereArgs = {imageName, filePath};
                        database.update("imagetable", values, whereClause, whereArgs);
                        database.close();
                    }
                } catch (Exception x) {
                    Log.e("Exception ", " Exception Image not uploaded ------");
                    x.printStackTrace();
                }
            }

            // Reached when execute throws, for example on a timeout or an unreachable host; it
            // only logs, so the image is retried on a later run.
            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                Log.e("Error ", "Image not uploaded ------");
            }
        };
        // The callback's two methods are called directly instead of through enqueue. execute
        // returns the response on this thread, and any exception it throws, such as an
        // IOException, is routed to onFailure, which keeps all result handling in the callback.
        try {
            callback.onResponse(callImage, callImage.execute());
        } catch (Exception e) {
            callback.onFailure(callImage, e);
        }
    }

    /**
     * Loads every parent row ready to send: docid "M", isauth "1" and save "SAVE". parentData may
     * first promote rows to save "SAVE", so in a throttled run the rows promoted there are
     * included here in the same run. Each row becomes a ServerData holding its identifiers, 70
     * field values and onEdit flag. No matching rows give an empty list, and parentData then posts
     * nothing.
     */
    private ArrayList<ServerData> getPendingDoc() {
        DatabaseClass databaseClass = new DatabaseClass(context);
        SQLiteDatabase db = databaseClass.getWritableDatabase();
        ArrayList<ServerData> finalData = new ArrayList<>();
        // The projection names docid, indexchild, localtimeid, DocumentType, FormName, fld1 to
        // fld70 and onEdit; a new column must be listed here and given a setter call below before
        // it reaches ServerData.
        Cursor cursor = db.query("offlinedataofform", new String[]{"docid", "indexchild", "localtimeid", "DocumentType", "FormName",
                        "fld1", "fld2", "fld3", "fld4", "fld5", "fld6", "fld7", "fld8", "fld9", "fld10","fld11", "fld12", "fld13", "fld14",
                        "fld15", "fld16", "fld17", "fld18", "fld19", "fld20", "fld21", "fld22", "fld23", "fld24", "fld25", "fld26",
                        "fld27", "fld28", "fld29", "fld30", "fld31", "fld32", "fld33", "fld34", "fld35", "fld36", "fld37", "fld38", "fld39",
                        "fld40", "fld41", "fld42", "fld43", "fld44", "fld45", "fld46", "fld47", "fld48", "fld49", "fld50","fld51", "fld52", "fld53", "fld54",
                        "fld55", "fld56", "fld57", "fld58", "fld59", "fld60", "fld61", "fld62", "fld63", "fld64", "fld65", "fld66", "fld67", "fld68", "fld69", "fld70", "onEdit"}, "docid=? AND isauth=? AND save=?",
                new String[]{"M", "1", "SAVE"}, null, null, null, null);
        // do-while reads the current row before moving, so the count check is what stops it from
        // reading a row that does not exist when the query matches nothing.
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                ServerData serverData = new ServerData();
                serverData.setDocid(cursor.getString(cursor.getColumnIndex("docid")));
                serverData.setIndexchild(cursor.getString(cursor.getColumnIndex("indexchild")));
                serverData.setLocaltimeid(cursor.getString(cursor.getColumnIndex("localtimeid")));
                serverData.setDocumentType(cursor.getString(cursor.getColumnIndex("DocumentType")));
                serverData.setFormName(cursor.getString(cursor.getColumnIndex("FormName")));
                serverData.setFld1(cursor.getString(cursor.getColumnIndex("fld1")));
                serverData.setFld2(cursor.getString(cursor.getColumnIndex("fld2")));
                serverData.setFld3(cursor.getString(cursor.getColumnIndex("fld3")));
                serverData.setFld4(cursor.getString(cursor.getColumnIndex("fld4")));
                serverData.setFld5(cursor.getString(cursor.getColumnIndex("fld5")));
                serverData.setFld6(cursor.getString(cursor.getColumnIndex("fld6")));
                serverData.setFld7(cursor.getString(cursor.getColumnIndex("fld7")));
                serverData.setFld8(cursor.getString(cursor.getColumnIndex("fld8")));
                serverData.setFld9(cursor.getString(cursor.getColumnIndex("fld9")));
                serverData.setFld10(cursor.getString(cursor.getColumnIndex("fld10")));
                serverData.setFld11(cursor.getString(cursor.getColumnIndex("fld11")));
                serverData.setFld12(cursor.getString(cursor.getColumnIndex("fld12")));
                serverData.setFld13(cursor.getString(cursor.getColumnIndex("fld13")));
                serverData.setFld14(cursor.getString(cursor.getColumnIndex("fld14")));
                serverData.setFld15(cursor.getString(cursor.getColumnIndex("fld15")));
                serverData.setFld16(cursor.getString(cursor.getColumnIndex("fld16")));
                serverData.setFld17(cursor.getString(cursor.getColumnIndex("fld17")));
                serverData.setFld18(cursor.getString(cursor.getColumnIndex("fld18")));
                serverData.setFld19(cursor.getString(cursor.getColumnIndex("fld19")));
                serverData.setFld20(cursor.getString(cursor.getColumnIndex("fld20")));
                serverData.setFld21(cursor.getString(cursor.getColumnIndex("fld21")));
                serverData.setFld22(cursor.getString(cursor.getColumnIndex("fld22")));
                serverData.setFld23(cursor.getString(cursor.getColumnIndex("fld23")));
                serverData.setFld24(cursor.getString(cursor.getColumnIndex("fld24")));
                serverData.setFld25(cursor.getString(cursor.getColumnIndex("fld25")));
                serverData.setFld26(cursor.getString(cursor.getColumnIndex("fld26")));
                serverData.setFld27(cursor.getString(cursor.getColumnIndex("fld27")));
                serverData.setFld28(cursor.getString(cursor.getColumnIndex("fld28")));
                serverData.setFld29(cursor.getString(cursor.getColumnIndex("fld29")));
                serverData.setFld30(cursor.getString(cursor.getColumnIndex("fld30")));
                serverData.setFld31(cursor.getString(cursor.getColumnIndex("fld31")));
                serverData.setFld32(cursor.getString(cursor.getColumnIndex("fld32")));
                serverData.setFld33(cursor.getString(cursor.getColumnIndex("fld33")));
                serverData.setFld34(cursor.getString(cursor.getColumnIndex("fld34")));
                serverData.setFld35(cursor.getString(cursor.getColumnIndex("fld35")));
                serverData.setFld36(cursor.getString(cursor.getColumnIndex("fld36")));
                serverData.setFld37(cursor.getString(cursor.getColumnIndex("fld37")));
                serverData.setFld38(cursor.getString(cursor.getColumnIndex("fld38")));
                serverData.setFld39(cursor.getString(cursor.getColumnIndex("fld39")));
                serverData.setFld40(cursor.getString(cursor.getColumnIndex("fld40")));
                serverData.setFld41(cursor.getString(cursor.getColumnIndex("fld41")));
                serverData.setFld42(cursor.getString(cursor.getColumnIndex("fld42")));
                serverData.setFld43(cursor.getString(cursor.getColumnIndex("fld43")));
                serverData.setFld44(cursor.getString(cursor.getColumnIndex("fld44")));
                serverData.setFld45(cursor.getString(cursor.getColumnIndex("fld45")));
                serverData.setFld46(cursor.getString(cursor.getColumnIndex("fld46")));
                serverData.setFld47(cursor.getString(cursor.getColumnIndex("fld47")));
                serverData.setFld48(cursor.getString(cursor.getColumnIndex("fld48")));
                serverData.setFld49(cursor.getString(cursor.getColumnIndex("fld49")));
                serverData.setFld50(cursor.getString(cursor.getColumnIndex("fld50")));
                serverData.setFld51(cursor.getString(cursor.getColumnIndex("fld51")));
                serverData.setFld52(cursor.getString(cursor.getColumnIndex("fld52")));
                serverData.setFld53(cursor.getString(cursor.getColumnIndex("fld53")));
                serverData.setFld54(cursor.getString(cursor.getColumnIndex("fld54")));
                serverData.setFld55(cursor.getString(cursor.getColumnIndex("fld55")));
                serverData.setFld56(cursor.getString(cursor.getColumnIndex("fld56")));
                serverData.setFld57(cursor.getString(cursor.getColumnIndex("fld57")));
                serverData.setFld58(cursor.getString(cursor.getColumnIndex("fld58")));
                serverData.setFld59(cursor.getString(cursor.getColumnIndex("fld59")));
                serverData.setFld60(cursor.getString(cursor.getColumnIndex("fld60")));
                serverData.setFld61(cursor.getString(cursor.getColumnIndex("fld61")));
                serverData.setFld62(cursor.getString(cursor.getColumnIndex("fld62")));
                serverData.setFld63(cursor.getString(cursor.getColumnIndex("fld63")));
                serverData.setFld64(cursor.getString(cursor.getColumnIndex("fld64")));
                serverData.setFld65(cursor.getString(cursor.getColumnIndex("fld65")));
                serverData.setFld66(cursor.getString(cursor.getColumnIndex("fld66")));
                serverData.setFld67(cursor.getString(cursor.getColumnIndex("fld67")));
                serverData.setFld68(cursor.getString(cursor.getColumnIndex("fld68")));
                serverData.setFld69(cursor.getString(cursor.getColumnIndex("fld69")));
                serverData.setFld70(cursor.getString(cursor.getColumnIndex("fld70")));
                serverData.setOnEdit(cursor.getString(cursor.getColumnIndex("onEdit")));
                finalData.add(serverData);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it came from.
        cursor.close();
        db.close();
        return finalData;
    }

    /**
     * Returns display-name and field-column pairs for a form's parent fields, skipping rows whose
     * FieldType is "Child Item", which getChildDoc handles. parentData passes a row's FormName
     * here, so the DocumentType column is matched against that name. The ORDER BY casts
     * displayOrder to an integer, so orders 1, 2, 10 come out as 1, 2, 10 rather than the text
     * order 1, 10, 2, and that order sets the order of lines in the posted text.
     */
    private ArrayList<MappingData> getMappingOfFields(String docType) {
        ArrayList<MappingData> data = new ArrayList<>();
        SQLiteDatabase db = new DatabaseClass(context).getWritableDatabase();
        Cursor cursor = db.query("MasterDefinitionTable", new String[]{"displayName", "FieldMapping"}, "DocumentType=? AND FieldType!=?",
                new String[]{docType, "Child Item"}, null, null, " CAST(displayOrder AS INTEGER)",
                null);
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                MappingData mapper = new MappingData();
                mapper.setHeader(cursor.getString(cursor.getColumnIndex("displayName")));
                // FieldMapping holds a column name such as fld5, which the chain in parentData
                // resolves to the matching ServerData getter.
                mapper.setFildName(cursor.getString(cursor.getColumnIndex("FieldMapping")));
                data.add(mapper);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Runs once per sync intent, in two phases. The throttled phase runs only when more than 150
     * seconds have passed since syncTime: it promotes eligible rows to save "SAVE", stamps
     * syncTime, starts the master-data requests, uploads images and sends exception reports. The
     * second phase runs on every call and posts each pending parent document with its child
     * sections. Because promotion happens first, rows promoted in a throttled run are posted in
     * that same run.
     */
    private void parentData() {

        DatabaseClass sqlite = new DatabaseClass(context);
        SQLiteDatabase db = sqlite.getWritableDatabase();
        // Epoch milliseconds are far below 2^53, so a double holds them exactly. Example: if
        // syncTime was stamped 100,000 ms ago, the difference is 100,000 and the throttled phase
        // is skipped; at 151,000 ms it runs.
        double currentTime = System.currentTimeMillis();
        double parsedTime = Double.parseDouble(syncTime);
        double diffInMillis = currentTime - parsedTime;

        // 150 * 1000 is 150,000 ms, two and a half minutes; the comparison is strict, so a
        // difference of exactly 150,000 does not pass.
        if (diffInMillis > 150 * 1000) {
            // Rows with isauth "1", trycount "0", a save value other than SAVE and indexchild
            // "Pending for update" are switched to save "SAVE", which brings them into
            // getPendingDoc's selection. Rows with any other trycount are left as they are.
            ContentValues values = new ContentValues();
            values.put("save", "SAVE");
            db.update("offlinedataofform", values, "isauth=? AND trycount=? AND save!=? AND indexchild=?",
                    new String[]{"1", "0", "SAVE", "Pending for update"});

            // Stamped before the requests and uploads begin, so the next window is counted from
            // the start of this phase rather than its end.
            syncTime = String.valueOf(System.currentTimeMillis());

            // The order is: dispatch the server requests, then upload images synchronously, then
            // send exception reports only when the local list is not empty.
            syncAllService(context);
            getImageForUpload();
            List<ExReportData> exceptionList = sqlite.getExceptionList();
            if (exceptionList.size() > 0) {
                AppManager.getAppManager().getBTaskMgr().syncExceptionsWithServer(exceptionList, context);
            }

        }

        // This phase runs on every call, whether or not the throttled phase ran.
        ArrayList<ServerData> data = getPendingDoc();
        String value = null;
        for (int i = 0; i < data.size(); i++) {
            StringBuilder offlineDoc = new StringBuilder();
            // The mapping is looked up by each document's form name, so documents of different
            // forms each get their own header list.
            ArrayList<MappingData> mapper = getMappingOfFields(data.get(i).getFormName());
            for (int j = 0; j < mapper.size(); j++) {
                String header = mapper.get(j).getHeader();
                // Turns the mapping's column name, such as "fld12", into the matching ServerData
                // getter; the chain covers fld1 to fld70, the same columns getPendingDoc reads.
                if (mapper.get(j).getFildName().equals("fld1")) {
                    value = data.get(i).getFld1();
                } else if (mapper.get(j).getFildName().equals("fld2")) {
                    value = data.get(i).getFld2();
                } else if (mapper.get(j).getFildName().equals("fld3")) {
                    value = data.get(i).getFld3();
                } else if (mapper.get(j).getFildName().equals("fld4")) {
                    value = data.get(i).getFld4();
                } else if (mapper.get(j).getFildName().equals("fld5")) {
                    value = data.get(i).getFld5();
                } else if (mapper.get(j).getFildName().equals("fld6")) {
                    value = data.get(i).getFld6();
                } else if (mapper.get(j).getFildName().equals("fld7")) {
                    value = data.get(i).getFld7();
                } else if (mapper.get(j).getFildName().equals("fld8")) {
                    value = data.get(i).getFld8();
                } else if (mapper.get(j).getFildName().equals("fld9")) {
                    value = data.get(i).getFld9();
                } else if (mapper.get(j).getFildName().equals("fld10")) {
                    value = data.get(i).getFld10();
                } else if (mapper.get(j).getFildName().equals("fld11")) {
                    value = data.get(i).getFld11();
                } else if (mapper.get(j).getFildName().equals("fld12")) {
                    value = data.get(i).getFld12();
                } else if (mapper.get(j).getFildName().equals("fld13")) {
                    value = data.get(i).getFld13();
                } else if (mapper.get(j).getFildName().equals("fld14")) {
                    value = data.get(i).getFld14();
                } else if (mapper.get(j).getFildName().equals("fld15")) {
                    value = data.get(i).getFld15();
                } else if (mapper.get(j).getFildName().equals("fld16")) {
                    value = data.get(i).getFld16();
                } else if (mapper.get(j).getFildName().equals("fld17")) {
                    value = data.get(i).getFld17();
                } else if (mapper.get(j).getFildName().equals("fld18")) {
                    value = data.get(i).getFld18();
                } else if (mapper.get(j).getFildName().equals("fld19")) {
                    value = data.get(i).getFld19();
                } else if (mapper.get(j).getFildName().equals("fld20")) {
                    value = data.get(i).getFld20();
                } else if (mapper.get(j).getFildName().equals("fld21")) {
                    value = data.get(i).getFld21();
                } else if (mapper.get(j).getFildName().equals("fld22")) {
                    value = data.get(i).getFld22();
                } else if (mapper.get(j).getFildName().equals("fld23")) {
                    value = data.get(i).getFld23();
                } else if (mapper.get(j).getFildName().equals("fld24")) {
                    value = data.get(i).getFld24();
                } else if (mapper.get(j).getFildName().equals("fld25")) {
                    value = data.get(i).getFld25();
                } else if (mapper.get(j).getFildName().equals("fld26")) {
                    value = data.get(i).getFld26();
                } else if (mapper.get(j).getFildName().equals("fld27")) {
                    value = data.get(i).getFld27();
                } else if (mapper.get(j).getFildName().equals("fld28")) {
                    value = data.get(i).getFld28();
                } else if (mapper.get(j).getFildName().equals("fld29")) {
                    value = data.get(i).getFld29();
                } else if (mapper.get(j).getFildName().equals("fld30")) {
                    value = data.get(i).getFld30();
                } else if (mapper.get(j).getFildName().equals("fld31")) {
                    value = data.get(i).getFld31();
                } else if (mapper.get(j).getFildName().equals("fld32")) {
                    value = data.get(i).getFld32();
                } else if (mapper.get(j).getFildName().equals("fld33")) {
                    value = data.get(i).getFld33();
                } else if (mapper.get(j).getFildName().equals("fld34")) {
                    value = data.get(i).getFld34();
                } else if (mapper.get(j).getFildName().equals("fld35")) {
                    value = data.get(i).getFld35();
                } else if (mapper.get(j).getFildName().equals("fld36")) {
                    value = data.get(i).getFld36();
                } else if (mapper.get(j).getFildName().equals("fld37")) {
                    value = data.get(i).getFld37();
                } else if (mapper.get(j).getFildName().equals("fld38")) {
                    value = data.get(i).getFld38();
                } else if (mapper.get(j).getFildName().equals("fld39")) {
                    value = data.get(i).getFld39();
                } else if (mapper.get(j).getFildName().equals("fld40")) {
                    value = data.get(i).getFld40();
                } else if (mapper.get(j).getFildName().equals("fld41")) {
                    value = data.get(i).getFld41();
                } else if (mapper.get(j).getFildName().equals("fld42")) {
                    value = data.get(i).getFld42();
                } else if (mapper.get(j).getFildName().equals("fld43")) {
                    value = data.get(i).getFld43();
                } else if (mapper.get(j).getFildName().equals("fld44")) {
                    value = data.get(i).getFld44();
                } else if (mapper.get(j).getFildName().equals("fld45")) {
                    value = data.get(i).getFld45();
                } else if (mapper.get(j).getFildName().equals("fld46")) {
                    value = data.get(i).getFld46();
                } else if (mapper.get(j).getFildName().equals("fld47")) {
                    value = data.get(i).getFld47();
                } else if (mapper.get(j).getFildName().equals("fld48")) {
                    value = data.get(i).getFld48();
                } else if (mapper.get(j).getFildName().equals("fld49")) {
                    value = data.get(i).getFld49();
                } else if (mapper.get(j).getFildName().equals("fld50")) {
                    value = data.get(i).getFld50();
                } else if (mapper.get(j).getFildName().equals("fld51")) {
                    value = data.get(i).getFld51();
                } else if (mapper.get(j).getFildName().equals("fld52")) {
                    value = data.get(i).getFld52();
                } else if (mapper.get(j).getFildName().equals("fld53")) {
                    value = data.get(i).getFld53();
                } else if (mapper.get(j).getFildName().equals("fld54")) {
                    value = data.get(i).getFld54();
                } else if (mapper.get(j).getFildName().equals("fld55")) {
                    value = data.get(i).getFld55();
                } else if (mapper.get(j).getFildName().equals("fld56")) {
                    value = data.get(i).getFld56();
                } else if (mapper.get(j).getFildName().equals("fld57")) {
                    value = data.get(i).getFld57();
                } else if (mapper.get(j).getFildName().equals("fld58")) {
                    value = data.get(i).getFld58();
                } else if (mapper.get(j).getFildName().equals("fld59")) {
                    value = data.get(i).getFld59();
                } else if (mapper.get(j).getFildName().equals("fld60")) {
                    value = data.get(i).getFld60();
                }else if (mapper.get(j).getFildName().equals("fld61")) {
                    value = data.get(i).getFld61();
                } else if (mapper.get(j).getFildName().equals("fld62")) {
                    value = data.get(i).getFld62();
                } else if (mapper.get(j).getFildName().equals("fld63")) {
                    value = data.get(i).getFld63();
                } else if (mapper.get(j).getFildName().equals("fld64")) {
                    value = data.get(i).getFld64();
                } else if (mapper.get(j).getFildName().equals("fld65")) {
                    value = data.get(i).getFld65();
                } else if (mapper.get(j).getFildName().equals("fld66")) {
                    value = data.get(i).getFld66();
                } else if (mapper.get(j).getFildName().equals("fld67")) {
                    value = data.get(i).getFld67();
                } else if (mapper.get(j).getFildName().equals("fld68")) {
                    value = data.get(i).getFld68();
                } else if (mapper.get(j).getFildName().equals("fld69")) {
                    value = data.get(i).getFld69();
                } else if (mapper.get(j).getFildName().equals("fld70")) {
                    value = data.get(i).getFld70();
                }
                // Each parent field becomes one line of the form |header::value followed by a
                // newline. Example: header Amount mapped to fld3 holding 500 gives "|Amount::500".
                // The leading empty string only starts the concatenation.
                offlineDoc.append("" + "|" + header + "::" + value + "\n");
            }
            // Child sections come after all parent lines, found through the parent's DocumentType
            // and local time id.
            offlineDoc.append(getChildDoc(data.get(i).getDocumentType(), data.get(i).getLocaltimeid()));
            // User details are read from the session for every document, so a session change
            // between documents takes effect from the next one.
            HashMap<String, String> user = session.getUserDetails();
            List<NameValuePair> params = new ArrayList<>();
            String uid = user.get("uid");
            String eid = user.get("EID");
            String key = user.get("bpmkey");
            String imeiNum = session.getImeiNumber();
            // The whole request travels as one name-value pair. Its name joins uid, form name,
            // EID, the key and the session's IMEI number with tildes and ends with a tilde: uid
            // u1, form F, EID e2, key k and IMEI 9 give "u1~F~e2~k~9~". Its value is the document
            // text.
            params.add(new BasicNameValuePair(uid+"~"+data.get(i).getFormName()+"~"+eid+"~"+key+"~"+imeiNum+"~", new String(offlineDoc)));
            // postSavedDocument receives the form name, local time id and uid along with the
            // params. This class does not change the row after posting, so with save still "SAVE"
            // it stays in getPendingDoc's selection unless code outside this class changes it.
            AppManager.getAppManager().getBTaskMgr().postSavedDocument(context, data.get(i).getFormName(),
                    data.get(i).getLocaltimeid(), params, uid);

        }
    }

    /**
     * Builds the child sections for one parent document. Each MasterDefinitionTable row of
     * FieldType "Child Item" for the parent's document type names a child form in its DropDown
     * column. The text for that form's rows is appended in whatever order the query returns, since
     * no ORDER BY is given. A parent type with no child definitions yields an empty builder, so
     * nothing follows the parent lines.
     */
    private StringBuilder getChildDoc(String parentDocType, String localId) {
        DatabaseClass databaseClass = new DatabaseClass(context);
        SQLiteDatabase db = databaseClass.getWritableDatabase();
        StringBuilder offlineChild = new StringBuilder();
        Cursor cursor = db.query("MasterDefinitionTable", new String[]{"DropDown"}, "DocumentType=? AND FieldType=?",
                new String[]{parentDocType, "Child Item"}, null, null, null, null);
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                // The empty-string prefix only forces string concatenation; ChildDataForParent
                // already returns a String.
                offlineChild.append("" + ChildDataForParent(parentDocType, localId, cursor.getString(cursor.getColumnIndex("DropDown"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return offlineChild;
    }

    /**
     * Loads the child rows that belong to one parent: docid "C", the parent's DocumentType and
     * local time id, and FormName equal to the child form. The local time id is what ties children
     * to their parent. Rows come back as ServerData in query order, with no ORDER BY, and the list
     * is empty when the parent has no rows of that child form.
     */
    private ArrayList<ServerData> childDataForParent(String parentDocType, String localId, String childDocType) {
        DatabaseClass databaseClass = new DatabaseClass(context);
        SQLiteDatabase db = databaseClass.getWritableDatabase();
        ArrayList<ServerData> finalData = new ArrayList<>();
        Cursor cursor = db.query("offlinedataofform", new String[]{"docid", "indexchild", "localtimeid", "DocumentType", "FormName",
                        "fld1", "fld2", "fld3", "fld4", "fld4", "fld5", "fld6", "fld7", "fld8", "fld9", "fld10",
                        "fld11", "fld12", "fld13", "fld14", "fld15", "fld16", "fld17", "fld18", "fld19", "fld20",
                        "fld21", "fld22", "fld23", "fld24", "fld25", "fld26", "fld27", "fld28", "fld29", "fld30",
                        "fld31", "fld31", "fld32", "fld33", "fld34", "fld35", "fld36", "fld37", "fld38","fld39",
                        "fld40", "fld41", "fld42", "fld43", "fld44", "fld45", "fld46", "fld47", "fld48","fld49",
                        "fld50", "fld51", "fld52", "fld53", "fld54", "fld55", "fld56", "fld57", "fld58","fld59",
                        "fld60", "fld61", "fld62", "fld63", "fld64", "fld65", "fld66", "fld67", "fld68","fld69",
                        "fld70", "onEdit"}, "DocumentType=? AND localtimeid=? AND docid=? AND FormName=?",
                new String[]{parentDocType, localId, "C", childDocType}, null, null, null, null);
        // Same count guard as in getPendingDoc, so an empty result skips the do-while.
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                ServerData serverData = new ServerData();
                serverData.setDocid(cursor.getString(cursor.getColumnIndex("docid")));
                serverData.setIndexchild(cursor.getString(cursor.getColumnIndex("indexchild")));
                serverData.setLocaltimeid(cursor.getString(cursor.getColumnIndex("localtimeid")));
                serverData.setDocumentType(cursor.getString(cursor.getColumnIndex("DocumentType")));
                serverData.setFormName(cursor.getString(cursor.getColumnIndex("FormName")));
                serverData.setFld1(cursor.getString(cursor.getColumnIndex("fld1")));
                serverData.setFld2(cursor.getString(cursor.getColumnIndex("fld2")));
                serverData.setFld3(cursor.getString(cursor.getColumnIndex("fld3")));
                serverData.setFld4(cursor.getString(cursor.getColumnIndex("fld4")));
                serverData.setFld5(cursor.getString(cursor.getColumnIndex("fld5")));
                serverData.setFld6(cursor.getString(cursor.getColumnIndex("fld6")));
                serverData.setFld7(cursor.getString(cursor.getColumnIndex("fld7")));
                serverData.setFld8(cursor.getString(cursor.getColumnIndex("fld8")));
                serverData.setFld9(cursor.getString(cursor.getColumnIndex("fld9")));
                serverData.setFld10(cursor.getString(cursor.getColumnIndex("fld10")));
                serverData.setFld11(cursor.getString(cursor.getColumnIndex("fld11")));
                serverData.setFld12(cursor.getString(cursor.getColumnIndex("fld12")));
                serverData.setFld13(cursor.getString(cursor.getColumnIndex("fld13")));
                serverData.setFld14(cursor.getString(cursor.getColumnIndex("fld14")));
                serverData.setFld15(cursor.getString(cursor.getColumnIndex("fld15")));
                serverData.setFld16(cursor.getString(cursor.getColumnIndex("fld16")));
                serverData.setFld17(cursor.getString(cursor.getColumnIndex("fld17")));
                serverData.setFld18(cursor.getString(cursor.getColumnIndex("fld18")));
                serverData.setFld19(cursor.getString(cursor.getColumnIndex("fld19")));
                serverData.setFld20(cursor.getString(cursor.getColumnIndex("fld20")));
                serverData.setFld21(cursor.getString(cursor.getColumnIndex("fld21")));
                serverData.setFld22(cursor.getString(cursor.getColumnIndex("fld22")));
                serverData.setFld23(cursor.getString(cursor.getColumnIndex("fld23")));
                serverData.setFld24(cursor.getString(cursor.getColumnIndex("fld24")));
                serverData.setFld25(cursor.getString(cursor.getColumnIndex("fld25")));
                serverData.setFld26(cursor.getString(cursor.getColumnIndex("fld26")));
                serverData.setFld27(cursor.getString(cursor.getColumnIndex("fld27")));
                serverData.setFld28(cursor.getString(cursor.getColumnIndex("fld28")));
                serverData.setFld29(cursor.getString(cursor.getColumnIndex("fld29")));
                serverData.setFld30(cursor.getString(cursor.getColumnIndex("fld30")));
                serverData.setFld31(cursor.getString(cursor.getColumnIndex("fld31")));
                serverData.setFld32(cursor.getString(cursor.getColumnIndex("fld32")));
                serverData.setFld33(cursor.getString(cursor.getColumnIndex("fld33")));
                serverData.setFld34(cursor.getString(cursor.getColumnIndex("fld34")));
                serverData.setFld35(cursor.getString(cursor.getColumnIndex("fld35")));
                serverData.setFld36(cursor.getString(cursor.getColumnIndex("fld36")));
                serverData.setFld37(cursor.getString(cursor.getColumnIndex("fld37")));
                serverData.setFld38(cursor.getString(cursor.getColumnIndex("fld38")));
                serverData.setFld39(cursor.getString(cursor.getColumnIndex("fld39")));
                serverData.setFld40(cursor.getString(cursor.getColumnIndex("fld40")));
                serverData.setFld41(cursor.getString(cursor.getColumnIndex("fld41")));
                serverData.setFld42(cursor.getString(cursor.getColumnIndex("fld42")));
                serverData.setFld43(cursor.getString(cursor.getColumnIndex("fld43")));
                serverData.setFld44(cursor.getString(cursor.getColumnIndex("fld44")));
                serverData.setFld45(cursor.getString(cursor.getColumnIndex("fld45")));
                serverData.setFld46(cursor.getString(cursor.getColumnIndex("fld46")));
                serverData.setFld47(cursor.getString(cursor.getColumnIndex("fld47")));
                serverData.setFld48(cursor.getString(cursor.getColumnIndex("fld48")));
                serverData.setFld49(cursor.getString(cursor.getColumnIndex("fld49")));
                serverData.setFld50(cursor.getString(cursor.getColumnIndex("fld50")));
                serverData.setFld51(cursor.getString(cursor.getColumnIndex("fld51")));
                serverData.setFld52(cursor.getString(cursor.getColumnIndex("fld52")));
                serverData.setFld53(cursor.getString(cursor.getColumnIndex("fld53")));
                serverData.setFld54(cursor.getString(cursor.getColumnIndex("fld54")));
                serverData.setFld55(cursor.getString(cursor.getColumnIndex("fld55")));
                serverData.setFld56(cursor.getString(cursor.getColumnIndex("fld56")));
                serverData.setFld57(cursor.getString(cursor.getColumnIndex("fld57")));
                serverData.setFld58(cursor.getString(cursor.getColumnIndex("fld58")));
                serverData.setFld59(cursor.getString(cursor.getColumnIndex("fld59")));
                serverData.setFld60(cursor.getString(cursor.getColumnIndex("fld60")));
                serverData.setFld61(cursor.getString(cursor.getColumnIndex("fld61")));
                serverData.setFld62(cursor.getString(cursor.getColumnIndex("fld62")));
                serverData.setFld63(cursor.getString(cursor.getColumnIndex("fld63")));
                serverData.setFld64(cursor.getString(cursor.getColumnIndex("fld64")));
                serverData.setFld65(cursor.getString(cursor.getColumnIndex("fld65")));
                serverData.setFld66(cursor.getString(cursor.getColumnIndex("fld66")));
                serverData.setFld67(cursor.getString(cursor.getColumnIndex("fld67")));
                serverData.setFld68(cursor.getString(cursor.getColumnIndex("fld68")));
                serverData.setFld69(cursor.getString(cursor.getColumnIndex("fld69")));
                serverData.setFld70(cursor.getString(cursor.getColumnIndex("fld70")));
                serverData.setOnEdit(cursor.getString(cursor.getColumnIndex("onEdit")));
                finalData.add(serverData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return finalData;
    }

    /**
     * Returns display-name and field-column pairs for a child form from the FormData table. They
     * are ordered by displayOrder without a cast, so the order follows SQLite's comparison of the
     * values as stored. An unknown form gives an empty list, and its rows then produce only their
     * {} marker lines.
     */
    private ArrayList<MappingData> getChildMapping(String childDocType) {
        ArrayList<MappingData> data = new ArrayList<>();
        SQLiteDatabase db = new DatabaseClass(context).getWritableDatabase();
        Cursor cursor = db.query("FormData", new String[]{"displayName", "FieldMapping"}, "DocumentType=?", new String[]{childDocType},
                null, null, "displayOrder", null);
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            do {
                MappingData mapper = new MappingData();
                mapper.setHeader(cursor.getString(cursor.getColumnIndex("displayName")));
                // FieldMapping holds a column name such as fld5, which the chain in
                // ChildDataForParent resolves against the child row.
                mapper.setFildName(cursor.getString(cursor.getColumnIndex("FieldMapping")));

                data.add(mapper);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * Differs from childDataForParent only in the case of its first letter, which Java treats as a
     * separate method. Renders every child row of one child form as text: one header line, then
     * for each row a {} line, then for each mapped field a () line followed by header<>value.
     * Example: form Items with rows (Qty 2, Rate 50) and (Qty 1, Rate 30) gives |Items::, {}, (),
     * Qty<>2, (), Rate<>50, {}, (), Qty<>1, (), Rate<>30, each on its own line.
     */
    private String ChildDataForParent(String parentDocType, String localId, String childDocType) {
        ArrayList<ServerData> data = childDataForParent(parentDocType, localId, childDocType);
        StringBuilder childOfParent = new StringBuilder();
        // tempMK holds the last form name written as a header; its starting text lets the first
        // row write one.
        String value = null, tempMK = "temMk";
        for (int i = 0; i < data.size(); i++) {
            // The query fixes FormName to the child form, so all rows share it and the header line
            // is written once per call; the comparison ignores case.
            if (!tempMK.equalsIgnoreCase(data.get(i).getFormName())) {
                childOfParent.append("" + "|" + data.get(i).getFormName() + "::\n");
                tempMK = data.get(i).getFormName();
            }

            // Every child row opens with its own {} line, including the first one after the
            // header.
            childOfParent.append("" + "{}\n");
            // The mapping is fetched again for each row; it depends only on the form name, so
            // every row gets the same field list.
            ArrayList<MappingData> mapper = getChildMapping(data.get(i).getFormName());

            for (int j = 0; j < mapper.size(); j++) {
                // A () line comes before every field, including the first.
                childOfParent.append("()\n");
                String header = mapper.get(j).getHeader();
                if (mapper.get(j).getFildName().equals("fld1")) {
                    value = data.get(i).getFld1();
                } else if (mapper.get(j).getFildName().equals("fld2")) {
                    value = data.get(i).getFld2();
                } else if (mapper.get(j).getFildName().equals("fld3")) {
                    value = data.get(i).getFld3();
                } else if (mapper.get(j).getFildName().equals("fld4")) {
                    value = data.get(i).getFld4();
                } else if (mapper.get(j).getFildName().equals("fld5")) {
                    value = data.get(i).getFld5();
                } else if (mapper.get(j).getFildName().equals("fld6")) {
                    value = data.get(i).getFld6();
                } else if (mapper.get(j).getFildName().equals("fld7")) {
                    value = data.get(i).getFld7();
                } else if (mapper.get(j).getFildName().equals("fld8")) {
                    value = data.get(i).getFld8();
                } else if (mapper.get(j).getFildName().equals("fld9")) {
                    value = data.get(i).getFld9();
                } else if (mapper.get(j).getFildName().equals("fld10")) {
                    value = data.get(i).getFld10();
                } else if (mapper.get(j).getFildName().equals("fld11")) {
                    value = data.get(i).getFld11();
                } else if (mapper.get(j).getFildName().equals("fld12")) {
                    value = data.get(i).getFld12();
                } else if (mapper.get(j).getFildName().equals("fld13")) {
                    value = data.get(i).getFld13();
                } else if (mapper.get(j).getFildName().equals("fld14")) {
                    value = data.get(i).getFld14();
                } else if (mapper.get(j).getFildName().equals("fld15")) {
                    value = data.get(i).getFld15();
                } else if (mapper.get(j).getFildName().equals("fld16")) {
                    value = data.get(i).getFld16();
                } else if (mapper.get(j).getFildName().equals("fld17")) {
                    value = data.get(i).getFld17();
                } else if (mapper.get(j).getFildName().equals("fld18")) {
                    value = data.get(i).getFld18();
                } else if (mapper.get(j).getFildName().equals("fld19")) {
                    value = data.get(i).getFld19();
                } else if (mapper.get(j).getFildName().equals("fld20")) {
                    value = data.get(i).getFld20();
                } else if (mapper.get(j).getFildName().equals("fld21")) {
                    value = data.get(i).getFld21();
                } else if (mapper.get(j).getFildName().equals("fld22")) {
                    value = data.get(i).getFld22();
                } else if (mapper.get(j).getFildName().equals("fld23")) {
                    value = data.get(i).getFld23();
                } else if (mapper.get(j).getFildName().equals("fld24")) {
                    value = data.get(i).getFld24();
                } else if (mapper.get(j).getFildName().equals("fld25")) {
                    value = data.get(i).getFld25();
                } else if (mapper.get(j).getFildName().equals("fld26")) {
                    value = data.get(i).getFld26();
                } else if (mapper.get(j).getFildName().equals("fld27")) {
                    value = data.get(i).getFld27();
                } else if (mapper.get(j).getFildName().equals("fld28")) {
                    value = data.get(i).getFld28();
                } else if (mapper.get(j).getFildName().equals("fld29")) {
                    value = data.get(i).getFld29();
                } else if (mapper.get(j).getFildName().equals("fld30")) {
                    value = data.get(i).getFld30();
                } else if (mapper.get(j).getFildName().equals("fld31")) {
                    value = data.get(i).getFld31();
                } else if (mapper.get(j).getFildName().equals("fld32")) {
                    value = data.get(i).getFld32();
                } else if (mapper.get(j).getFildName().equals("fld33")) {
                    value = data.get(i).getFld33();
                } else if (mapper.get(j).getFildName().equals("fld34")) {
                    value = data.get(i).getFld34();
                } else if (mapper.get(j).getFildName().equals("fld35")) {
                    value = data.get(i).getFld35();
                } else if (mapper.get(j).getFildName().equals("fld36")) {
                    value = data.get(i).getFld36();
                } else if (mapper.get(j).getFildName().equals("fld37")) {
                    value = data.get(i).getFld37();
                } else if (mapper.get(j).getFildName().equals("fld38")) {
                    value = data.get(i).getFld38();
                }  else if (mapper.get(j).getFildName().equals("fld39")) {
                    value = data.get(i).getFld39();
                } else if (mapper.get(j).getFildName().equals("fld40")) {
                    value = data.get(i).getFld40();
                } else if (mapper.get(j).getFildName().equals("fld41")) {
                    value = data.get(i).getFld41();
                } else if (mapper.get(j).getFildName().equals("fld42")) {
                    value = data.get(i).getFld42();
                } else if (mapper.get(j).getFildName().equals("fld43")) {
                    value = data.get(i).getFld43();
                } else if (mapper.get(j).getFildName().equals("fld44")) {
                    value = data.get(i).getFld44();
                } else if (mapper.get(j).getFildName().equals("fld45")) {
                    value = data.get(i).getFld45();
                } else if (mapper.get(j).getFildName().equals("fld46")) {
                    value = data.get(i).getFld46();
                } else if (mapper.get(j).getFildName().equals("fld47")) {
                    value = data.get(i).getFld47();
                } else if (mapper.get(j).getFildName().equals("fld48")) {
                    value = data.get(i).getFld48();
                } else if (mapper.get(j).getFildName().equals("fld49")) {
                    value = data.get(i).getFld49();
                } else if (mapper.get(j).getFildName().equals("fld50")) {
                    value = data.get(i).getFld50();
                }  else if (mapper.get(j).getFildName().equals("fld51")) {
                    value = data.get(i).getFld51();
                } else if (mapper.get(j).getFildName().equals("fld52")) {
                    value = data.get(i).getFld52();
                } else if (mapper.get(j).getFildName().equals("fld53")) {
                    value = data.get(i).getFld53();
                } else if (mapper.get(j).getFildName().equals("fld54")) {
                    value = data.get(i).getFld54();
                } else if (mapper.get(j).getFildName().equals("fld55")) {
                    value = data.get(i).getFld55();
                } else if (mapper.get(j).getFildName().equals("fld56")) {
                    value = data.get(i).getFld56();
                } else if (mapper.get(j).getFildName().equals("fld57")) {
                    value = data.get(i).getFld57();
                } else if (mapper.get(j).getFildName().equals("fld58")) {
                    value = data.get(i).getFld58();
                } else if (mapper.get(j).getFildName().equals("fld59")) {
                    value = data.get(i).getFld59();
                } else if (mapper.get(j).getFildName().equals("fld60")) {
                    value = data.get(i).getFld60();
                }else if (mapper.get(j).getFildName().equals("fld61")) {
                    value = data.get(i).getFld61();
                } else if (mapper.get(j).getFildName().equals("fld62")) {
                    value = data.get(i).getFld62();
                } else if (mapper.get(j).getFildName().equals("fld63")) {
                    value = data.get(i).getFld63();
                } else if (mapper.get(j).getFildName().equals("fld64")) {
                    value = data.get(i).getFld64();
                } else if (mapper.get(j).getFildName().equals("fld65")) {
                    value = data.get(i).getFld65();
                } else if (mapper.get(j).getFildName().equals("fld66")) {
                    value = data.get(i).getFld66();
                } else if (mapper.get(j).getFildName().equals("fld67")) {
                    value = data.get(i).getFld67();
                } else if (mapper.get(j).getFildName().equals("fld68")) {
                    value = data.get(i).getFld68();
                } else if (mapper.get(j).getFildName().equals("fld69")) {
                    value = data.get(i).getFld69();
                } else if (mapper.get(j).getFildName().equals("fld70")) {
                    value = data.get(i).getFld70();
                }
                // Child field lines put <> between header and value and have no leading |, while
                // parent lines use :: and start with |.
                childOfParent.append("" + header + "<>" + value + "\n");
            }
        }
        return childOfParent.toString();
    }

    /**
     * Builds a fixed set of GET URLs carrying the signed-in user's identifiers and hands each one,
     * in the order written, to a task-manager method from AppManager. Each value is passed through
     * Uri.encode, so characters such as &, = or spaces in an id cannot break the query string. The
     * task-manager methods receive only the URL and context; how they run and what they store is
     * decided there.
     */
    private void syncAllService(Context context) {
        SessionManager session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        // Uri.encode percent-encodes everything except letters, digits and a few unreserved marks:
        // an id of "a b&c" becomes "a%20b%26c".
        String uid = Uri.encode(user.get("uid"));
        String eid = Uri.encode(user.get("EID"));
        String key = Uri.encode(user.get("bpmkey"));
        String imeiNo = Uri.encode(session.getImeiNumber());
        String userRole = Uri.encode(user.get("userRoles"));
        // All requests ask for partial data except the last-sync request, which hard-codes
        // complete.
        String syncType = "partial";
        // Base address for all requests except the invoice one, which uses the second base below.
        String scheme = "https://bpm.vendor.example/BPMMobileSyncAPI.svc/";
        String invoiceSyncScheme = "https://invoice.vendor.example/InvoiceService.svc/";

        String url;
        // This request names the role parameter UserRole; the later requests that send a role use
        // URole.
        url = scheme + "GetUserMenu?UID=" + uid + "&EID=" + eid + "&Key=" + key + "&IMINumber=" + imeiNo + "&UserRole=" + userRole + "&ST=" + syncType;

        // The menu request is dispatched first; the rest follow in the order written.
        AppManager.getAppManager().getBTaskMgr().getUserMenuBg(url, context);
        //-------------------Sync master definition data----------------//
        url = scheme + "GetDataOFAllForm?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType + "&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getMasterDefinitionDocumentBG(url, context);

        url = scheme + "GetChildItemDefaultValueALL?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType + "&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getChildItemDefaultValueALLBG(url, context);

        url = scheme + "SyncData?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType + "&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getMasterDocumentBG(url, context);

        // GetFormValidaion is requested without a role parameter, unlike its neighbours.
        url = scheme + "GetFormValidaion?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType;
        AppManager.getAppManager().getBTaskMgr().getSaveGetFormValidationBG(url, context);

        url = scheme + "GetFormDetails?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType + "&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getFormDetailsBG(url, context);

        url = scheme + "SyncUser?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&URole=" + userRole + "&ST=" + syncType;
        AppManager.getAppManager().getBTaskMgr().getSyncUserBG(url, context);

        url = scheme + "SyncDocDetails?UID=" + uid + "&EID=" + eid + "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType + "&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getSyncDocDetaialBG(url, context);

        url = scheme + "SyncAuthMatrix?UID=" + uid + "&EID=" + eid + "&Key=" + key + "&IMINumber=" + imeiNo + "&URole=" + userRole + "&ST=" + syncType;
        AppManager.getAppManager().getBTaskMgr().getSyncAuthMatrixBG(url, context);

        url = scheme + "SyncDataA?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=" + syncType + "&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getSyncDataUidBG(url, context);

        // Asks for ST=complete instead of the partial sync type used elsewhere.
        url = scheme + "GetLastMobileSync?UID=" + uid + "&EID=" + eid +
                "&Key=" + key + "&IMINumber=" + imeiNo + "&ST=complete&URole=" + userRole;
        AppManager.getAppManager().getBTaskMgr().getLastMobileSyncBG(url, context);

        // The invoice request uses the other base, different parameter names (Eid, Uid, DataFlag)
        // and sends no key or IMEI number.
        url = invoiceSyncScheme + "GetInvoiceDocumentData?Eid=" + eid + "&Uid=" + uid + "&DataFlag=" + syncType;
        AppManager.getAppManager().getBTaskMgr().getPartialInvoiceModule(url, context);

        // Dispatched last, with neither a sync type nor a role.
        url = scheme + "Syncacknowledgement?UID=" + uid + "&EID=" + eid + "&Key=" + key + "&IMINumber=" + imeiNo;
        AppManager.getAppManager().getBTaskMgr().getSyncAcknowledgementBG(url, context);
    }

}
