/*
 * Fetches form, menu, master, user and authorization data from the server and stores it through
 * DatabaseClass, and sends check-in, GPS, saved documents, invoices and exception reports back.
 * Each network method builds a WebServices client from APIClient and enqueues one Retrofit call.
 * Its callback parses the reply, mostly as XML through convertStringToDocument, and may pass it to
 * a private saver. Most of them then report the outcome as a MessageEvent on the default EventBus.
 * No method returns server data, so callers learn results only from these events. Several savers
 * read delimited records: "::" separates the records and "|" separates the fields.
 */
package obririo.securitas.rewamp.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.google.gson.Gson;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.http.NameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obririo.securitas.apmsecgps.ChildData;
import obririo.securitas.apmsecgps.DeleteDocuments;
import obririo.securitas.apmsecgps.FormDefinitionData;
import obririo.securitas.apmsecgps.FormValidaionData;
import obririo.securitas.apmsecgps.HttpChild;
import obririo.securitas.apmsecgps.HttpFormDefinitionData;
import obririo.securitas.apmsecgps.HttpFormValidaionData;
import obririo.securitas.apmsecgps.HttpMasterData;
import obririo.securitas.apmsecgps.HttpMasterDefinition;
import obririo.securitas.apmsecgps.HttpMenu;
import obririo.securitas.apmsecgps.MasterDefinition;
import obririo.securitas.apmsecgps.MenuData;
import obririo.securitas.rewamp.bean.ExReportData;
import obririo.securitas.rewamp.bean.InvoiceResponse;
import obririo.securitas.rewamp.bean.SyncDetailBean;
import obririo.securitas.rewamp.connectvity.APIClient;
import obririo.securitas.rewamp.connectvity.WebServices;
import obririo.securitas.util.MessageEvent;

/**
 * Holds no state except the log tag, so one instance can serve any number of calls. Each method
 * creates its own WebServices client, and each saver creates its own DatabaseClass.
 */
public class BackgroundTaskMgr {
    /**
     * Log tag taken from the class name and used by every Log call in this class.
     */
    private final String TAG=BackgroundTaskMgr.class.getSimpleName();

    /**
     * Sends the check-in or check-out request text unchanged and returns cTime in the success
     * event, so the subscriber can tell which local time the reply belongs to. Any reply that
     * parses as XML counts as success; its content is not inspected.
     */
    public void syncCheckInOut(String layoutCode,String cTime)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        // connectToServer takes a content type and the request text. Every fetch method in this
        // class passes "application/text" and its own layoutCode.
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        // enqueue returns at once and the result arrives later in one of the two callbacks, so
        // this method never reports success or failure to its caller directly.
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    // Retrofit's body() is null for an unsuccessful HTTP status. An error status
                    // therefore throws here and ends in the SERVER_ERROR branch, not in the
                    // failure branch.
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    // A null document means the text was not well-formed XML.
                    // convertStringToDocument reports this by returning null instead of throwing.
                    if(doc!=null) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SEND_CHECK_IN_OUT_SUCCESS,cTime));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SEND_CHECK_IN_OUT_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception inside the handler, including a null body, is reported with
                    // the generic SERVER_ERROR code and a fixed message.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport problems such as no connection or a timeout arrive here; this method
                // does not retry the call.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });


    }

    /**
     * Follows the same flow as syncCheckInOut with GPS event codes. It also logs the request text
     * and the raw reply.
     */
    public void syncGPSOnOff(String layoutCode,String cTime)
    {
        Log.e(TAG,"syncGPSOnOff--> "+layoutCode);

        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    // ResponseBody.string() reads the whole body and closes it, so the body can be
                    // read only once; the log below prints this same string.
                    String responseXMLString=response.body().string().toString();
                    Log.e(TAG,"response--> "+responseXMLString);

                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        // cTime is passed back unchanged so the subscriber can match this reply to
                        // the local GPS change it sent.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SEND_GPS_ONOFF_SUCCESS,cTime));
                    }
                    else
                    {
                        // The failure event carries a fixed message, not the reply, so a
                        // subscriber cannot see what the server actually sent.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SEND_GPS_ONOFF_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable is not logged, so the cause of a transport failure is not recorded
                // here.
                Log.e(TAG,"onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });

    }

    /**
     * Uploads one locally saved document and then rewrites its local rows from the server's reply
     * through updateDocId. localID and docType together select those rows; uid is used only when
     * an exception record is written. A normal reply posts no event; only parse, read or transport
     * errors post SERVER_ERROR.
     */
    public void postSavedDocument(final Context mContext, final String docType,String localID,List<NameValuePair> nVPList,final String uid)
    {


        // List.toString renders the elements inside square brackets, separated by ", "; each
        // element's text comes from its own toString.
        String layoutCode=nVPList.toString();

        // Strips the enclosing brackets, so "[X, Y]" becomes "X, Y". An empty list renders as "[]"
        // and gives an empty body.
        String aftertrim=layoutCode.substring(1,layoutCode.length()-1);

        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        // Copied into a final local so the anonymous callback can read it.
        final String finalLocalID = localID;
        // The body is sent as plain text, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), aftertrim);
        Log.e(TAG, "PostSavedDocument AFTER KAAT --> " + aftertrim.toString());
        // The save endpoint is passed explicitly as the first argument, together with the content
        // type and the body.
        Call<ResponseBody> tokenCall=apiService.postToServerNew("https://www.server.example/BPMMobile.svc/SaveDataA","text/plain",body);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                   String responseXMLString=response.body().string().toString();
                   Log.e(TAG,"PostSavedDocument =response--> "+responseXMLString);
                   // If parsing fails, doc is null and the next line throws; the catch turns this
                   // into SERVER_ERROR, and updateDocId is not called.
                   Document doc=convertStringToDocument(responseXMLString);
                   NodeList mlist=doc.getElementsByTagName("string");
                   // Only the first <string> element is read, and only the part before the first
                   // "~". For example, "Your DocID is 10234~more" gives "Your DocID is 10234", and
                   // text with no "~" gives the whole text.
                   String[] split=mlist.item(0).getTextContent().toString().split("~");

                    // Both branches pass the message to updateDocId, which chooses the row update
                    // from the message text and its digits. The else branch also records the reply
                    // as an exception entry for this user and document type.
                    if(split[0].contains("Your DocID is"))
                    {
                        updateDocId(mContext, finalLocalID, docType, split[0]);
                    }else
                    {
                        updateDocId(mContext, finalLocalID, docType, split[0]);
                        // The exception entry keeps the full bracketed request text (layoutCode,
                        // not the trimmed body) as raw data, with the time from
                        // getCurrentDateTime.
                        ExReportData exReportData = new ExReportData();
                        exReportData.setUid("" + uid);
                        exReportData.setDocName(docType);
                        exReportData.setEventOn("Save Document");
                        exReportData.setEventTime(getCurrentDateTime());
                        exReportData.setExceptionMsg("" + split[0].toString());
                        exReportData.setRawData(layoutCode);
                        DatabaseClass databaseClass = new DatabaseClass(mContext);
                        databaseClass.saveException(exReportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Reads the server's save message and rewrites the local rows of one document, keyed by
     * localtimeid and DocumentType, in masterdata and dessbord, and also in offlinedataofform when
     * an id is found. The branch is chosen from the message text and the digits it contains,
     * tested in the order written below.
     */
    private void updateDocId(Context mContext,String localId,String docType,String str)
    {
        // Bind values follow the placeholder order: localtimeid first, then DocumentType.
        String[] where1={localId,docType};
        // cv collects the changes for masterdata and cv1 the changes for dessbord.
        ContentValues cv=new ContentValues();
        ContentValues cv1=new ContentValues();
        DatabaseClass databaseClass = new DatabaseClass(mContext);
        // This call runs for every reply, before any branch below is chosen.
        databaseClass.increaseCountOfflineTable(localId);
        SQLiteDatabase sqLiteDatabase = databaseClass.getWritableDatabase();
        try{
            // Keeps only the digits of the whole message. "Your DocID is 10234" gives "10234", and
            // a message without digits gives an empty string. Digits from anywhere are joined, so
            // "Row 2 saved as 5678" gives "25678".
            String docId= str.replaceAll("[^0-9]", "");
            Log.e(TAG,"updateDocId---> "+str+" -- docId ="+docId);
            // Tested first, so an error message takes this branch even if it holds five or more
            // digits. masterdata keeps the message in indexchild and dessbord shows it in
            // labeltextone; docid is left as it was.
            if(str.contains("Error(s)"))
            {
                cv.put("indexchild",str);
                // Clearing localtimeid in masterdata means later updates keyed by this localId no
                // longer match that row.
                cv.putNull("localtimeid");
                cv1.put("labeltextone",str);
            }
            else if(docId.length() > 4)
            {
                // More than four digits is taken as a server document id. "10234" (five digits)
                // lands here; "123" does not. masterdata gets the id in TID, and dessbord gets it
                // in docid with the message as its label.
                cv.put("TID", docId);
                cv.putNull("indexchild");
                cv.putNull("localtimeid");
                cv1.put("docid", docId);
                cv1.put("labeltextone", str);

                // offlinedataofform also receives the id, with isauth set to "0" and save set to
                // an empty string, for the same localtimeid and DocumentType.
                ContentValues cv2 = new ContentValues();
                cv2.put("isauth", "0");
                cv2.put("save", "");
                cv2.put("docid", docId);

                sqLiteDatabase.update("offlinedataofform", cv2, "localtimeid=? AND DocumentType=?", where1);
            }
            else if(str.contains("must be unique"))
            {
                // A uniqueness message with four or fewer digits ends here. docid gets the literal
                // "DocID" and the label shows the digits, so "Value must be unique" gives the
                // label "Your DocID is ".
                cv.putNull("indexchild");
                cv.putNull("localtimeid");
                cv1.put("docid", "DocID");
                cv1.put("labeltextone", "Your DocID is "+docId);
            }
            else
            {
                // Any other message only clears indexchild and localtimeid in masterdata.
                cv.putNull("indexchild");
                cv.putNull("localtimeid");
            }

            // Both tables use the same where clause and bind values, and masterdata is updated
            // first.
            sqLiteDatabase.update("masterdata", cv, "localtimeid=? AND DocumentType=?", where1);
            sqLiteDatabase.update("dessbord", cv1, "localtimeid=? AND DocumentType=?", where1);
            databaseClass.close();
        }
        catch (Exception e)
        {
            // Failures are only printed and the caller gets no signal. Updates already applied
            // stay in place, because no transaction wraps them.
            e.printStackTrace();
        }
        finally {
            // Runs on both paths, so the helper is closed even when an update throws.
            databaseClass.close();
        }
    }

    //TODO PERFORM ALL BACKGROUND TASKS
    public void getUserMenuBg(String layoutCode, final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        // Fetches the user's menu. For a parseable reply, saveGetUserMenuBg stores the entries,
        // and then the success event carries the raw XML.
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        // The saver runs before the success event is posted, so subscribers see
                        // the menu already stored. If the saver throws, SERVER_ERROR is posted
                        // instead of success.
                        saveGetUserMenuBg(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_USER_MENU_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_USER_MENU_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches field definitions. saveMasterDefinitionDocument writes each one into two tables
     * before SAVE_MASTER_DIF_BG_SUCCESS is posted with the raw reply.
     */
    public void getMasterDefinitionDocumentBG(String layoutCode,final Context context)
    {
        Log.e(TAG,"getMasterDefinitionDocumentBG--> "+layoutCode);

        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        // Can throw partway through the list; rows written before the exception
                        // stay stored, because no transaction is opened in this class.
                        saveMasterDefinitionDocument(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SAVE_MASTER_DIF_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SAVE_MASTER_DIF_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches child form rows and passes them to saveGetChildItemDefaultValueALLBG. Success,
     * failure and error follow the same paths as the other fetch methods.
     */
    public void getChildItemDefaultValueALLBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveGetChildItemDefaultValueALLBG(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_CHILD_ITEM_DEFAULT_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_CHILD_ITEM_DEFAULT_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches master document records from the SyncDataResult element. savegetMasterDocumentBG
     * stores them and also indexes the current user's own records for search.
     */
    public void getMasterDocumentBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        savegetMasterDocumentBG(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_MASTER_DOC_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_MASTER_DOC_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches validation rules and stores them with saveGetFormValidation before
     * GET_FORM_VALIDATION_BG_SUCCESS is posted.
     */
    public void getSaveGetFormValidationBG(String layoutCode,final Context context)
    {

        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveGetFormValidation(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_FORM_VALIDATION_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_FORM_VALIDATION_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }
    /**
     * Fetches form definitions and stores them with saveFormDetailsBG.
     */
    public void getFormDetailsBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveFormDetailsBG(context,doc);
                        // Posts the numeric codes 1049 and 1050 directly rather than named
                        // MessageEvent constants, so subscribers must compare against these
                        // literal values.
                        EventBus.getDefault().post(new MessageEvent(1049,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(1050,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches user records and stores them through saveSyncUser, which reads the SyncUserResult
     * element.
     */
    public void getSyncUserBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveSyncUser(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_USER_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_USER_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }
    /**
     * Fetches document detail rows. syncDocDetaial reads them through HttpFormDefinitionData
     * instead of splitting the text itself.
     */
    public void getSyncDocDetaialBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        syncDocDetaial(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_DOC_DETAIL_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_DOC_DETAIL_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches the authorization matrix. saveAuthMatrix inserts one row per delimited record from
     * SyncAuthMatrixResult.
     */
    public void getSyncAuthMatrixBG(String layoutCode, final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveAuthMatrix(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_AUTH_MATRIX_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_AUTH_MATRIX_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    /**
     * Fetches records from SyncDataAResult and stores them through saveSyncDataUidBG, which uses
     * the same field order as savegetMasterDocumentBG.
     */
    public void getSyncDataUidBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();

                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveSyncDataUidBG(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_DATA_UID_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_DATA_UID_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }


    /**
     * Fetches delete rules and applies them to local data through saveLastMobileSync before the
     * success event.
     */
    public void getLastMobileSyncBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();

                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveLastMobileSync(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_LAST_MOBILE_SYNC_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_LAST_MOBILE_SYNC_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }
    /**
     * Stores the reply with saveLastMobileSync, the same saver used by getLastMobileSyncBG, so the
     * reply is read as delete rules; only the event codes differ.
     */
    public void getSyncAcknowledgementBG(String layoutCode,final Context context)
    {
        //Create Api Rest Client
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Document doc=convertStringToDocument(responseXMLString);
                    if(doc!=null) {
                        saveLastMobileSync(context,doc);
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_ACKNOWLEDGEMENT_BG_SUCCESS,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SYNC_ACKNOWLEDGEMENT_BG_FAILURE,"oops something going wrong"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }


    //TODO SAVE DATA INTO DATA BASE
    private void saveLastMobileSync(Context context,Document doc)
    {
        // Reads delete rules from the reply with HttpMasterData and applies each one through
        // DeleteDocumentData, passing document type, field, number of days and active flag.
        HttpMasterData httpMasterData = new HttpMasterData();
        DatabaseClass databaseClass = new DatabaseClass(context);
        ArrayList<DeleteDocuments> getAllDeleteDocuments = httpMasterData.getAllDeleteDocuments(doc);

        if (getAllDeleteDocuments.size() != 0) {
            for (int i = 0; i < getAllDeleteDocuments.size(); i++) {
                // Each rule has its own try, so one failing rule is printed and the remaining
                // rules are still applied.
                try {
                    databaseClass.DeleteDocumentData(getAllDeleteDocuments.get(i).getDocumentType(), getAllDeleteDocuments.get(i).getField(), getAllDeleteDocuments.get(i).getNoOfDays(),getAllDeleteDocuments.get(i).getIsActive());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Splits the text of the first SyncDataAResult element into records on "::" and fields on "|".
     * Each record long enough is passed to saveMasterAData. A missing element makes item(0) null,
     * which throws; the fetch callback reports this as SERVER_ERROR.
     */
    private void saveSyncDataUidBG(Context context,Document doc)
    {
         DatabaseClass databaseClass = new DatabaseClass(context);
        // getElementsByTagName searches the whole tree, so the element may sit at any depth; only
        // the first match is read.
        NodeList mlist = doc.getElementsByTagName("SyncDataAResult");
        Log.e(TAG, "String data " + String.valueOf(mlist.item(0).getTextContent().toString()));
        // "r1::r2::" gives two records, because split drops trailing empty strings, while
        // "r1::::r2" gives an empty record between them.
        String[] split = mlist.item(0).getTextContent().toString().split("::");
        for (int i = 0; i < split.length; i++) {

            // Appending "*tz" keeps trailing empty fields, which split would otherwise drop.
            // "a|b|" splits into 2 fields, but "a|b|*tz" gives 3, and the last one ("*tz") becomes
            // "" again when passed on. The pipe is escaped because a bare "|" regex would split
            // between every character.
            String[] split1 = (split[i] + "*tz").split("\\|");

            // Records with ten or fewer fields, such as an empty one (which splits to just "*tz"),
            // are skipped. Longer records must have at least 81 fields because index 80 is read. A
            // shorter record throws, which ends the loop and prevents the success event.
            if (split1.length > 10) {
                Log.e(TAG, "SIZE SIZE "+split1.length+"  && "+split1[0]);
                // Fields are reordered: 2, then 4 to 73, then 3, 0 and 1, then 74 to 80. The
                // callee's parameter order depends on this mapping, so any change must keep both
                // in step.
                databaseClass.saveMasterAData(split1[2], split1[4],
                        split1[5], split1[6],
                        split1[7], split1[8],
                        split1[9], split1[10],
                        split1[11], split1[12],
                        split1[13], split1[14],
                        split1[15], split1[16],
                        split1[17], split1[18],
                        split1[19], split1[20],
                        split1[21], split1[22],
                        split1[23], split1[24],
                        split1[25], split1[26],
                        split1[27], split1[28],
                        split1[29], split1[30],
                        split1[31], split1[32],
                        split1[33], split1[34],
                        split1[35], split1[36],
                        split1[37], split1[38],
                        split1[39], split1[40],
                        split1[41], split1[42],
                        split1[43], split1[44],
                        split1[45], split1[46],
                        split1[47], split1[48],
                        split1[49], split1[50],
                        split1[51], split1[52],
                        split1[53], split1[54],
                        split1[55], split1[56],
                        split1[57], split1[58],
                        split1[59], split1[60],
                        split1[61], split1[62],
                        split1[63], split1[64],
                        split1[65], split1[66],
                        split1[67], split1[68],
                        split1[69], split1[70],
                        split1[71], split1[72],
                        split1[73], split1[3],
                        split1[0], split1[1],
                        split1[74], split1[75],
                        split1[76], split1[77],
                        split1[78], split1[79],
                        split1[80].replace("*tz", ""));
                Log.e(TAG, " partial sync for syncdataA ");
            }
        }

    }    private void saveAuthMatrix(Context context,Document doc)
    {
        // Uses the same record format as saveSyncDataUidBG but reads SyncAuthMatrixResult. It
        // passes fields 0 to 81 in order to insertSyncAuthMatrix, so each kept record needs at
        // least 82 fields, and "*tz" is stripped from field 81.
        DatabaseClass databaseClass = new DatabaseClass(context);
        NodeList mlist1 = doc.getElementsByTagName("SyncAuthMatrixResult");
        String[] split2 = mlist1.item(0).getTextContent().toString().split("::");
        for (int k = 0; k < split2.length; k++) {
            // The same "*tz" suffix keeps empty trailing fields, so a record ending in "|" still
            // supplies a value for the last parameter.
            String[] split1 = (split2[k] + "*tz").split("\\|");
            if (split1.length > 10) {
                databaseClass.insertSyncAuthMatrix(split1[0], split1[1],
                        split1[2], split1[3],
                        split1[4], split1[5],
                        split1[6], split1[7],
                        split1[8], split1[9],
                        split1[10], split1[11],
                        split1[12], split1[13],
                        split1[14], split1[15],
                        split1[16], split1[17],
                        split1[18], split1[19],
                        split1[20], split1[21],
                        split1[22], split1[23],
                        split1[24], split1[25],
                        split1[26], split1[27],
                        split1[28], split1[29],
                        split1[30], split1[31],
                        split1[32], split1[33],
                        split1[34], split1[35],
                        split1[36], split1[37],
                        split1[38], split1[39],
                        split1[40], split1[41],
                        split1[42], split1[43],
                        split1[44], split1[45],
                        split1[46], split1[47],
                        split1[48], split1[49],
                        split1[50], split1[51],
                        split1[52], split1[53],
                        split1[54], split1[55],
                        split1[56], split1[57],
                        split1[58], split1[59],
                        split1[60], split1[61],
                        split1[62], split1[63],
                        split1[64], split1[65],
                        split1[66], split1[67],
                        split1[68], split1[69],
                        split1[70], split1[71],
                        split1[72], split1[73],
                        split1[74], split1[75],
                        split1[76], split1[77],
                        split1[78], split1[79],
                        split1[80], split1[81].replace("*tz", ""));
            }
        }
    }
    /**
     * Relies on HttpFormDefinitionData.getSyncDetailArray to parse the XML and inserts one row per
     * SyncDetailBean with twelve values. An empty list inserts nothing.
     */
    private void syncDocDetaial(Context context,Document doc)
    {
        DatabaseClass databaseClass = new DatabaseClass(context);
        HttpFormDefinitionData httpFormDefinitionData = new HttpFormDefinitionData();
        ArrayList<SyncDetailBean> getSyncDetailArray = httpFormDefinitionData.getSyncDetailArray(doc);
        for (int k = 0; k < getSyncDetailArray.size(); k++) {
            SyncDetailBean syncDetailBean = getSyncDetailArray.get(k);
            databaseClass.insertSyncDocDetails(syncDetailBean.getTid(), syncDetailBean.getUserid(),
                    syncDetailBean.getDocid(), syncDetailBean.getFdate(), syncDetailBean.getTdate(),
                    syncDetailBean.getPtat(), syncDetailBean.getAtat(), syncDetailBean.getAprstatus(),
                    syncDetailBean.getRemarks(), syncDetailBean.getPathID(), syncDetailBean.getOrdering(),
                    syncDetailBean.getDocNature());
        }
    }
    /**
     * Reads SyncUserResult in the same "::" and "|" format and passes fields 0 to 74 in order to
     * updateUserTableData, so each kept record needs at least 75 fields.
     */
    private void saveSyncUser(Context context,Document doc)
    {
        DatabaseClass databaseClass = new DatabaseClass(context);
        NodeList mlist1 = doc.getElementsByTagName("SyncUserResult");
        String mList1Str = mlist1.item(0).getTextContent().toString();
        Log.e(TAG, "LINE LINE 2735");
        String[] split2 = mList1Str.split("::");
        for (int k = 0; k < split2.length; k++) {
            // As in the other delimited savers, the "*tz" suffix keeps empty trailing fields, and
            // it is removed again from field 74 below.
            String[] split1 = (split2[k] + "*tz").split("\\|");
            if (split1.length > 10) {
                databaseClass.updateUserTableData(split1[0], split1[1],
                        split1[2], split1[3],
                        split1[4], split1[5],
                        split1[6], split1[7],
                        split1[8], split1[9],
                        split1[10], split1[11],
                        split1[12], split1[13],
                        split1[14], split1[15],
                        split1[16], split1[17],
                        split1[18], split1[19],
                        split1[20], split1[21],
                        split1[22], split1[23],
                        split1[24], split1[25],
                        split1[26], split1[27],
                        split1[28], split1[29],
                        split1[30], split1[31],
                        split1[32], split1[33],
                        split1[34], split1[35],
                        split1[36], split1[37],
                        split1[38], split1[39],
                        split1[40], split1[41],
                        split1[42], split1[43],
                        split1[44], split1[45],
                        split1[46], split1[47],
                        split1[48], split1[49],
                        split1[50], split1[51],
                        split1[52], split1[53],
                        split1[54], split1[55],
                        split1[56], split1[57],
                        split1[58], split1[59],
                        split1[60], split1[61],
                        split1[62], split1[63],
                        split1[64], split1[65],
                        split1[66], split1[67],
                        split1[68], split1[69],
                        split1[70], split1[71],
                        split1[72], split1[73],
                        split1[74].replace("*tz", "")
                );
                Log.e(TAG, "BACK");
            }
        }
        Log.e(TAG, "LINE LINE 2785");
    }
    /**
     * Writes each FormDefinitionData from HttpFormDefinitionData.getAllFormArray with
     * saveFormDefinitionDataUpdate. The arguments are positional, so their order must match the
     * callee's parameter list exactly.
     */
    private void saveFormDetailsBG(Context context,Document doc)
    {
        HttpFormDefinitionData httpFormDefinitionData = new HttpFormDefinitionData();
        DatabaseClass databaseClass = new DatabaseClass(context);
        ArrayList<FormDefinitionData> getAllFromArray = httpFormDefinitionData.getAllFormArray(doc);
        if (getAllFromArray.size() != 0) {
            for (int k = 0; k < getAllFromArray.size(); k++) {
                // Prints one line to standard output for each form stored.
                System.out.println("GetFormDetails");
                    databaseClass.saveFormDefinitionDataUpdate((getAllFromArray.get(k)).getFormName(), (getAllFromArray.get(k)).getEID(),
                                                                (getAllFromArray.get(k)).getFormType(),(getAllFromArray.get(k)).getFormSource(),
                                                                (getAllFromArray.get(k)).getIsActive(),   (getAllFromArray.get(k)).getEventName(),
                                                                (getAllFromArray.get(k)).getSubEvent(),   (getAllFromArray.get(k)).getFormCaption(),
                                                                (getAllFromArray.get(k)).getFormDesc(),   (getAllFromArray.get(k)).getLayoutType(),
                                                                   (getAllFromArray.get(k)).getCurstatus(),  (getAllFromArray.get(k)).getLayoutdata(),
                                                                   (getAllFromArray.get(k)).getIscalendar(), (getAllFromArray.get(k)).getIsWorkFlow(),
                                                                   (getAllFromArray.get(k)).getHistory(),     (getAllFromArray.get(k)).getIsPush(),
                                                                (getAllFromArray.get(k)).getIsRoleDef(), (getAllFromArray.get(k)).getDocMapping(),
                                                               (getAllFromArray.get(k)).getPUBLICVIEW(), (getAllFromArray.get(k)).getPUBLICENTRY(),
                                                                (getAllFromArray.get(k)).getDocNature(),  (getAllFromArray.get(k)).getHasdefaultvalue(),
                                                                (getAllFromArray.get(k)).getAttahcedFileSize(),  (getAllFromArray.get(k)).getShowUploader(),
                                                                (getAllFromArray.get(k)).getEnableWS(),  (getAllFromArray.get(k)).getLastupdate(),
                                                                (getAllFromArray.get(k)).getEnableDraft(), (getAllFromArray.get(k)).getIsinlineediting(),
                                                                (getAllFromArray.get(k)).getInlinetype(), (getAllFromArray.get(k)).getInlinesourcedoc(),
                                                                (getAllFromArray.get(k)).getInlinefilter(), (getAllFromArray.get(k)).getInlinefilterdisplay(),
                                                                (getAllFromArray.get(k)).getUniqueKeys(), (getAllFromArray.get(k)).getUniqueKeys_ExChars(),
                                                                (getAllFromArray.get(k)).getSortingFields(),(getAllFromArray.get(k)).getIsDefaultRows(),
                                                                (getAllFromArray.get(k)).getEnableCRM(),(getAllFromArray.get(k)).getIsUserCreation(),
                                                               (getAllFromArray.get(k)).getEnable_mail_On_CRM(),(getAllFromArray.get(k)).getEnableAddRow());
            }
        }
    }
    /**
     * Writes each validation rule through updateSaveValidation in this order: document type,
     * validation type, field id, operator, value, error message, tid.
     */
    private void saveGetFormValidation(Context context,Document doc)
    {
        HttpFormValidaionData httpFormValidaionData = new HttpFormValidaionData();
        DatabaseClass databaseClass = new DatabaseClass(context);
        ArrayList<FormValidaionData> getAllFromArray = httpFormValidaionData.getAllFormArray(doc);

        for (int k = 0; k < getAllFromArray.size(); k++) {
            databaseClass.updateSaveValidation(getAllFromArray.get(k).getDocType(), getAllFromArray.get(k).getValType(), getAllFromArray.get(k).getFldID(), getAllFromArray.get(k).getOperator(), getAllFromArray.get(k).getValue(), getAllFromArray.get(k).getErr_MSG(), getAllFromArray.get(k).getTid());
        }
    }
    /**
     * Uses the same record format and field reordering as saveSyncDataUidBG but reads
     * SyncDataResult. It calls deltaDatasaveMasterData with an extra trailing empty string and
     * also saves some records for search.
     */
    private void savegetMasterDocumentBG(Context context,Document doc)
    {
        DatabaseClass databaseClass = new DatabaseClass(context);
        // The session is read once before the loop; its uid decides which records go to
        // saveforSearch.
        SessionManager sessionManager = new SessionManager(context);
        HashMap<String, String> currentUser = sessionManager.getUserDetails();

        NodeList mlist = doc.getElementsByTagName("SyncDataResult");
        String[] split = mlist.item(0).getTextContent().toString().split("::");

        for (int i = 0; i < split.length; i++) {
            // The suffixed text is kept in mTemp because it is also the raw record that
            // saveforSearch receives below.
            String mTemp = split[i] + "*tz";
            String[] split1 = mTemp.split("\\|");

            if (split1.length > 10) {
                // Each kept record needs at least 81 fields because index 80 is read; a shorter
                // record throws and stops the remaining records.
                databaseClass.deltaDatasaveMasterData(split1[2], split1[4], split1[5], split1[6], split1[7], split1[8], split1[9], split1[10], split1[11], split1[12], split1[13], split1[14], split1[15], split1[16], split1[17], split1[18], split1[19], split1[20], split1[21], split1[22], split1[23], split1[24], split1[25], split1[26], split1[27], split1[28], split1[29], split1[30], split1[31], split1[32], split1[33], split1[34], split1[35], split1[36], split1[37], split1[38], split1[39], split1[40], split1[41], split1[42], split1[43], split1[44], split1[45], split1[46], split1[47], split1[48], split1[49], split1[50], split1[51], split1[52], split1[53], split1[54], split1[55], split1[56], split1[57], split1[58], split1[59], split1[60], split1[61], split1[62], split1[63], split1[64], split1[65], split1[66], split1[67], split1[68], split1[69], split1[70], split1[71], split1[72], split1[73], split1[3], split1[0], split1[1], split1[74], split1[75], split1[76], split1[77], split1[78], split1[79], split1[80].replace("*tz", ""), "");

                // Only records whose field 78 equals the session uid are saved for search, keyed
                // by field 0. The stored text is the "*tz"-suffixed record with "tz" appended once
                // more.
                if (split1[78].replace("*tz", "").equals(currentUser.get("uid"))) {
                    databaseClass.saveforSearch(split1[0], mTemp + "tz");
                }
            }
        }
    }
    /**
     * Passes each ChildData's child form name and its fifty field values to deltaChildForms, in
     * field order 1 to 50.
     */
    private void saveGetChildItemDefaultValueALLBG(Context context,Document doc)
    {
        DatabaseClass databaseClass = new DatabaseClass(context);
        HttpChild httpChild = new HttpChild();
        ArrayList<ChildData> getAllFromArray = httpChild.getAllFormArray(doc);

        if (getAllFromArray.size() != 0) {
            for (int k = 0; k < getAllFromArray.size(); k++) {
                ChildData childData = getAllFromArray.get(k);
                databaseClass.deltaChildForms(childData.getChildFormName(),
                        childData.getFld1(), childData.getFld2(),
                        childData.getFld3(), childData.getFld4(),
                        childData.getFld5(), childData.getFld6(),
                        childData.getFld7(), childData.getFld8(),
                        childData.getFld9(), childData.getFld10(),
                        childData.getFld11(), childData.getFld12(),
                        childData.getFld13(), childData.getFld14(),
                        childData.getFld15(), childData.getFld16(),
                        childData.getFld17(), childData.getFld18(),
                        childData.getFld19(), childData.getFld20(),
                        childData.getFld21(), childData.getFld22(),
                        childData.getFld23(), childData.getFld24(),
                        childData.getFld25(), childData.getFld26(),
                        childData.getFld27(), childData.getFld28(),
                        childData.getFld29(), childData.getFld30(),
                        childData.getFld31(), childData.getFld32(),
                        childData.getFld33(), childData.getFld34(),
                        childData.getFld35(), childData.getFld36(),
                        childData.getFld37(), childData.getFld38(),
                        childData.getFld39(), childData.getFld40(),
                        childData.getFld41(), childData.getFld42(),
                        childData.getFld43(), childData.getFld44(),
                        childData.getFld45(), childData.getFld46(),
                        childData.getFld47(), childData.getFld48(),
                        childData.getFld49(), childData.getFld50());
            }
        }
    }
    /**
     * Writes each definition twice: all 40 values through deltaDataSavemasterDefinitions and a
     * subset through deltaDataSsToreDataForForm. dropData is applied to the dropdown value in
     * both, so a session-user placeholder is replaced in each table.
     */
    private void saveMasterDefinitionDocument(Context context,Document doc)
    {
        DatabaseClass databaseClass = new DatabaseClass(context);
        HttpMasterDefinition httpMasterDefinition = new HttpMasterDefinition();
        ArrayList<MasterDefinition> getAllFromArray = httpMasterDefinition.getAllFormArray(doc);

        if (getAllFromArray.size() != 0) {
            for (int k = 0; k < getAllFromArray.size(); k++) {
                MasterDefinition masterDefinition =  getAllFromArray.get(k);
                databaseClass.deltaDataSavemasterDefinitions(
                        masterDefinition.getAutoFilter(),
                        masterDefinition.getCal_Fields(),
                        masterDefinition.getCal_Text(),
                        masterDefinition.getDBTableName(),
                        masterDefinition.getDefaultValue(),
                        masterDefinition.getDocumentType(),
                        masterDefinition.getDropDownType(),
                        masterDefinition.getEID(),
                        masterDefinition.getFieldID(),
                        masterDefinition.getFieldMapping(),
                        masterDefinition.getFieldNature(),
                        masterDefinition.getFieldType(),
                        masterDefinition.getInLineEditing(),
                        masterDefinition.getInvisible(),
                        masterDefinition.getIsSession(),
                        masterDefinition.getKC_LOGIC(),
                        masterDefinition.getKC_STATUS(),
                        masterDefinition.getKC_VALUE(),
                        masterDefinition.getMaxLen(),
                        masterDefinition.getMinLen(),
                        masterDefinition.getShowOnAmendment(),
                        masterDefinition.getShowOnDocDetail(),
                        masterDefinition.getDatatype(),
                        masterDefinition.getDependentON(),
                        masterDefinition.getDisplayName(),
                        masterDefinition.getDisplayOrder(),
                        dropData(masterDefinition.getDropdown(),context),
                        masterDefinition.getIsActive(),
                        masterDefinition.getIsEditable(),
                        masterDefinition.getIsImieno(),
                        masterDefinition.getIsMail(),
                        masterDefinition.getIsPhoneNo(),
                        masterDefinition.getIsRequired(),
                        masterDefinition.getIsSearch(),
                        masterDefinition.getIsWorkFlow(),
                        masterDefinition.getIseditonAmend(),
                        masterDefinition.getIsunique(),
                        masterDefinition.getLookupvalue(),
                        masterDefinition.getDDllookupvalue(),
                        masterDefinition.getExternallookupformobile()
                );

                // getDocumentType is passed twice, in the fourth and eleventh positions. dropData
                // is evaluated again here, so the session is read a second time when the
                // placeholder is present.
                databaseClass.deltaDataSsToreDataForForm(masterDefinition.getFieldType(),
                        masterDefinition.getDisplayName(),
                        masterDefinition.getFieldID(),
                        masterDefinition.getDocumentType(),
                        masterDefinition.getAutoFilter(),
                        dropData(masterDefinition.getDropdown(),context),
                        masterDefinition.getDisplayOrder(),
                        masterDefinition.getLookupvalue(),
                        masterDefinition.getDatatype(),
                        masterDefinition.getFieldMapping(),
                        masterDefinition.getDocumentType(),
                        masterDefinition.getInvisible(),
                        masterDefinition.getIsEditable(),
                        masterDefinition.getCal_Text(),
                        masterDefinition.getIsRequired(),
                        masterDefinition.getMaxLen(),
                        masterDefinition.getMinLen(),
                        masterDefinition.getDefaultValue(),
                        masterDefinition.getDDllookupvalue(),
                        masterDefinition.getExternallookupformobile()
                );
            }
        }
    }

    /**
     * Replaces the exact value "SESSION-USER-UID" with "$", the session uid, "~" and the session
     * user name, so uid "42" and name "guard" give "$42~guard". Any other value is returned
     * unchanged. drop must not be null, and missing session entries become the text "null", as in
     * "$null~null".
     */
    public String dropData(String drop, Context context) {
        if (drop.equals("SESSION-USER-UID")) {
            SessionManager sessionManager = new SessionManager(context);
            HashMap<String, String> currentUser = sessionManager.getUserDetails();
            drop = "$" + currentUser.get("uid") + "~" + currentUser.get("uName");
        }
        return drop;
    }
    private void saveGetUserMenuBg(Context context,Document doc)
    {
        DatabaseClass databaseClass = new DatabaseClass(context);
        ArrayList<MenuData> emptyList = new ArrayList<MenuData>();
        HttpMenu httpMenu = new HttpMenu();
        // getAllMenu parses the document that getUserMenuBg has already checked is not null.
        ArrayList<MenuData> getAllMenuElement = httpMenu.getAllMenu(doc);

        if (getAllMenuElement.size() != 0) {
            for (int k = 0; k < getAllMenuElement.size(); k++) {
                MenuData menuData = getAllMenuElement.get(k);
                // Each entry is passed as form name, image name, MID, menu name and PMenu value;
                // an empty list writes nothing.
                databaseClass.deltaDataMenu(menuData.getFormName(), menuData.getImageName(), menuData.getMID(),
                        menuData.getMenuName(), menuData.getPMenu());
            }
        }
    }
    //TODO CONVERT STRING TO DOCUMENT
    public Document convertStringToDocument(String xmlStr) {
        // Parses the text into a DOM tree and returns null on any failure, such as malformed XML
        // or parser setup errors; callers treat null as the failure case. A new factory and
        // builder are made on each call, so concurrent callbacks share no parser.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Installs the resolver from HttpFormDefinitionData before parsing, so entities that
            // need outside resolution go through it instead of the default lookup.
            builder.setEntityResolver(HttpFormDefinitionData.NO_EXTERNAL_ENTITIES);
            // A StringReader source means the parser receives characters that are already decoded;
            // any encoding named in the XML declaration is not used to decode bytes.
            Document doc = builder.parse(new InputSource( new StringReader( xmlStr )));
            return doc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the invoice update text as plain text to the update endpoint and reports through the
     * invoice event codes. Exceptions and transport failures use SAVE_INVOICE_MODULE_ERROR, not
     * SERVER_ERROR.
     */
    public void postSavedInvoice(final Context mContext, final String docType,String layoutCode)
    {
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        // layoutCode is sent unchanged; unlike postSavedDocument, no surrounding characters are
        // stripped.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), layoutCode);
        Log.e(TAG, "INVOICE UPDATE DATA --> " + layoutCode.toString());
        Call<ResponseBody> tokenCall=apiService.postToServerNew("https://www.server.example/BPMWS.svc/UpdateData","text/plain",body);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    Log.e(TAG,"INVOICE UPDATE DATA =response--> "+responseXMLString);
                    Document doc=convertStringToDocument(responseXMLString);
                    // The event carries the text of the first <string> element; a reply without
                    // one throws and results in the error event.
                    NodeList mlist=doc.getElementsByTagName("string");
                    String  result=mlist.item(0).getTextContent().toString();
                    // Success is decided by searching the whole raw reply, not just result, for
                    // the fixed confirmation phrase.
                    if(responseXMLString.contains("Record updated successfully."))
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SAVE_INVOICE_MODULE_SUCCESS,result));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.SAVE_INVOICE_MODULE_FAILURE,result));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SAVE_INVOICE_MODULE_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SAVE_INVOICE_MODULE_ERROR,"oops something going wrong"));
            }
        });
    }

    //TODO BG  GET ALL INVOICE MODULE
    public void getPartialInvoiceModule(String layoutCode,final Context context)
    {
        Log.e(TAG,"getPartialInvoiceModule--> "+layoutCode);
        // Unlike the other fetch methods, reads the reply as JSON with Gson into InvoiceResponse.
        // Status 1 saves its data with saveInvoiceModule; any other status posts the failure event
        // without touching the database.
        WebServices apiService = APIClient.getClient().create(WebServices.class);
        Call<ResponseBody> tokenCall=apiService.connectToServer("application/text",layoutCode);
        tokenCall.enqueue(new Callback<ResponseBody>(){
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                try
                {
                    String responseXMLString=response.body().string().toString();
                    // Gson returns null for an empty body, so getStatus then throws and
                    // SERVER_ERROR is posted.
                    InvoiceResponse invoiceResponse= new Gson().fromJson(responseXMLString, InvoiceResponse.class);

                    if(invoiceResponse.getStatus()==1)
                    {
                        DatabaseClass db=new DatabaseClass(context);
                        db.saveInvoiceModule(invoiceResponse.getData());
                    // The success event carries the raw JSON text and is posted only after
                    // saveInvoiceModule returns.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.INVOICE_MODULE_SUCCESS_BG,responseXMLString));
                    }
                    else
                    {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.INVOICE_MODULE_FAILURE_BG,"oops something going wrong"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR,"oops something going wrong"));
            }
        });
    }

    //-------------- Exception Management ------------//
    public void syncExceptionsWithServer(List<ExReportData> reportDataList, final Context context) {
        // Uploads the given exception reports in one call and passes the reply to removeRecord,
        // which deletes the entries the server confirms. Failures are only logged, so nothing is
        // posted on the event bus and nothing is deleted.
        Call<ResponseBody> call = APIClient.getClient().create(WebServices.class).postExceptionReport(reportDataList);
        // The outer try covers only the enqueue call; errors while handling the reply are caught
        // inside onResponse.
        try {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        String responseXMLString = response.body().string().toString();
                        Log.e(TAG, "syncExceptionsWithServer response Body" + response.body());
                        // The reply is read as text here and parsed as JSON inside removeRecord.
                        removeRecord(responseXMLString,context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e(TAG, "onFailure response");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of objects, each with an integer Status and a string EventTime. Each
     * entry with Status 1 deletes the exception details for that EventTime. For example,
     * [{"Status":1,"EventTime":"t1"},{"Status":0,"EventTime":"t2"}] deletes only t1.
     */
    private void removeRecord(String response,Context context) {
        try {
            JSONArray arr = new JSONArray(response);
            for(int i=0; i<arr.length(); i++)
            {
                JSONObject jsonObject = arr.getJSONObject(i);
                // getInt also accepts a numeric string such as "1". A missing key or a non-numeric
                // value throws, which stops the loop, but deletions already made stay.
                int status = jsonObject.getInt("Status");
                if(status==1)
                {
                    String eventTime = jsonObject.getString("EventTime");
                    // A new DatabaseClass is created for each confirmed entry.
                    DatabaseClass db = new DatabaseClass(context);
                    db.deleteExceptionDetails(eventTime);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "removedRecord Exception!--> " + e.getMessage());
        }
    }

    /**
     * Formats the current time in the device's default time zone and locale. The single "S" prints
     * milliseconds without padding, so 5 ms gives ".5" and 123 ms gives ".123".
     */
    public String getCurrentDateTime()
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        // format(Object) accepts the millisecond count, boxed as a Long, because DateFormat
        // formats any Number as a date.
        String str = sdf.format(Calendar.getInstance().getTime().getTime());
        return str;
    }
}
