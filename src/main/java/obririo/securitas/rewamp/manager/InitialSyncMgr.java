/*
 * Fetches configuration, form and master data from the server and stores it in the local database,
 * reporting each outcome on the default EventBus. Every public method sends its request string
 * through the same connectToServer call. In the asynchronous callback the reply is parsed as XML
 * by convertStringToDocument (or as JSON by Gson for the invoice module), handed to a private save
 * method, and then announced with a success event. A reply that fails to parse gives a
 * method-specific failure event; a transport failure gives SERVER_ERROR, as do exceptions while
 * saving in all but the first two request methods. The save methods either map parser beans onto
 * DatabaseClass calls or split a delimited text payload into rows and fields, and some clear their
 * table before inserting. Nothing here orders the requests: each runs on its own, and callers
 * learn that it finished only through its event.
 */
package obririo.securitas.rewamp.manager;

import android.content.Context;
import android.util.Log;

import com.example.database.DatabaseClass;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obririo.securitas.apmsecgps.ChildData;
import obririo.securitas.apmsecgps.FormDefinitionData;
import obririo.securitas.apmsecgps.FormValidaionData;
import obririo.securitas.apmsecgps.HttpChild;
import obririo.securitas.apmsecgps.HttpFormDefinitionData;
import obririo.securitas.apmsecgps.HttpFormValidaionData;
import obririo.securitas.apmsecgps.HttpMasterDefinition;
import obririo.securitas.apmsecgps.HttpPDFTemplet;
import obririo.securitas.apmsecgps.HttpRules;
import obririo.securitas.apmsecgps.MasterDefinition;
import obririo.securitas.apmsecgps.PDFTempletData;
import obririo.securitas.apmsecgps.RulesData;
import obririo.securitas.rewamp.bean.EntityInfoBean;
import obririo.securitas.rewamp.bean.InvoiceResponse;
import obririo.securitas.rewamp.bean.SyncDocDetailBean;
import obririo.securitas.rewamp.bean.WorkFlowSetting;
import obririo.securitas.rewamp.connectvity.APIClient;
import obririo.securitas.rewamp.connectvity.WebServices;
import obririo.securitas.rewamp.httpnode.HttpEntityInfo;
import obririo.securitas.rewamp.httpnode.HttpSyncDocDetails;
import obririo.securitas.rewamp.httpnode.HttpWorkFlow;
import obririo.securitas.util.MessageEvent;

/**
 * Holds no state besides TAG. Each request builds its own call, and each save method constructs
 * its own DatabaseClass from the Context it is given, so nothing carries over from one request to
 * the next.
 */
public class InitialSyncMgr {

    /**
     * Resolves to the simple class name. Every request method except getInvoiceModule logs its
     * request string through this tag at error level.
     */
    private final String TAG = InitialSyncMgr.class.getSimpleName();

    /**
     * Requests the child form definitions and, if the reply parses as XML, replaces the stored
     * child form rows through saveChildData. Unlike most of the other methods, an exception while
     * reading or saving posts GET_CHILD_FORM_FAILURE instead of SERVER_ERROR, so only a transport
     * failure gives SERVER_ERROR here. The method returns at once and the outcome arrives later as
     * an event.
     */
    public void ChildForm(String mRequest, final Context mContext) {

        // The whole request string is written to the error log, so whatever the caller puts in
        // mRequest ends up in logcat.
        Log.e(TAG, "ChildForm--> " + mRequest);

        // Every request method in this class uses this same connectToServer call with the fixed
        // content type argument; only the request string and the handling of the reply differ.
        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        // enqueue runs the call asynchronously, so ChildForm returns before anything is stored.
        // Saving happens inside onResponse, on whichever thread Retrofit delivers the callback.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx HTTP status, so such replies throw
                    // NullPointerException here and go to the catch block. string() consumes the
                    // body, so the text is kept in value and used for both parsing and the event.
                    String value = response.body().string().toString();

                    // convertStringToDocument returns null rather than throwing on malformed XML,
                    // and that null is what sends control to the else branch.
                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // The save runs before the success event is posted, so subscribers
                        // reacting to GET_CHILD_FORM_SUCCESS can already read the new rows. If the
                        // save throws, no success event is sent.
                        saveChildData(document, mContext);

                        // The success event carries the raw reply text, not the parsed Document.
                        MessageEvent event = new MessageEvent(MessageEvent.GET_CHILD_FORM_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_CHILD_FORM_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }

                } catch (Exception e) {
                    // Catches anything thrown by reading the body, parsing or saveChildData,
                    // including a ClassCastException from the cast there. The stack trace goes to
                    // standard error, and subscribers get the same failure code as for an
                    // unparseable reply.
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.GET_CHILD_FORM_FAILURE, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for network-level errors, where no HTTP response exists at all. The
                // Throwable is not put into the event; subscribers get only the generic message.
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Turns the child form document into ChildData objects with HttpChild and writes each one as a
     * row made of its child form name followed by fld1 to fld50. The old child form rows are
     * deleted only when the parse gave at least one entry, so an empty or unrecognised reply keeps
     * the previous data.
     */
    private void saveChildData(Document document, Context context) {
        HttpChild requestManager = new HttpChild();
        // getAllFormArray returns a raw ArrayList. Its elements are cast to ChildData below, so
        // any other element type throws ClassCastException, which the callback's catch handles.
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {

            DatabaseClass databaseClass = new DatabaseClass(context);

            //delete all old data
            databaseClass.deleteAllDataChildData();

            //add new data
            for (int i = 0; i < mArrayLists.size(); i++) {

                ChildData data = (ChildData) mArrayLists.get(i);

                // Fields are read directly rather than through getters, in the order of the parsed
                // list. If an insert fails part-way, the delete above has already run, so the
                // table keeps only the rows inserted before the failure.
                databaseClass.childForms(data.getChildFormName(), data.fld1, data.fld2, data.fld3, data.fld4, data.fld5, data.fld6,
                        data.fld7, data.fld8, data.fld9, data.fld10, data.fld11, data.fld12, data.fld13, data.fld14,
                        data.fld15, data.fld16, data.fld17, data.fld18, data.fld19, data.fld20, data.fld21, data.fld22,
                        data.fld23, data.fld24, data.fld25, data.fld26, data.fld27, data.fld28, data.fld29, data.fld30,
                        data.fld31, data.fld32, data.fld33, data.fld34, data.fld35, data.fld36, data.fld37, data.fld38,
                        data.fld39, data.fld40, data.fld41, data.fld42, data.fld43, data.fld44, data.fld45, data.fld46,
                        data.fld47, data.fld48, data.fld49, data.fld50);
            }
        }
    }

    /**
     * Requests the field definitions of all forms and stores them through saveDataOFAllForm, which
     * appends without clearing. As in ChildForm, an exception while reading or saving posts
     * GET_ALL_FORM_FAILURE rather than SERVER_ERROR.
     */
    public void getDataOFAllForm(String mRequest, final Context mContext) {
        Log.e(TAG, "getDataOFAllForm--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Each parsed field is written twice, through savemasterDefinitions and
                        // then through sToreDataForForm; see saveDataOFAllForm.
                        saveDataOFAllForm(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_ALL_FORM_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_ALL_FORM_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.GET_ALL_FORM_FAILURE, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests the rule definitions. saveRules clears the stored rules and inserts the new set,
     * but only when the reply yields at least one rule. An unparseable reply posts
     * GET_SYNC_RULE_FAILURE.
     */
    public void SyncRuleEngine(String mRequest, final Context mContext) {

        Log.e(TAG, "SyncRuleEngine--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Runs before the event, so subscribers to GET_SYNC_RULE_SUCCESS see the
                        // replaced rule set.
                        saveRules(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_RULE_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_RULE_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }

                } catch (Exception e) {
                    // From this method on, every XML request method reports caught exceptions as
                    // SERVER_ERROR, the same code a transport failure uses, so subscribers cannot
                    // tell the two apart by code.
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests form definitions for approval and stores them through saveDataOFAllFormForApproval,
     * whose body matches saveDataOFAllForm. Success is signalled with GET_FORM_APPROVAL_SUCCESS
     * rather than GET_ALL_FORM_SUCCESS.
     */
    public void getDataOFAllFormForApproval(String mRequest, final Context mContext) {
        Log.e(TAG, "getDataOFAllFormForApproval--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Appends through both DatabaseClass field stores without deleting earlier
                        // rows.
                        saveDataOFAllFormForApproval(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_FORM_APPROVAL_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_FORM_APPROVAL_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests master sync data. No Http parser class is involved: the text of the first
     * SyncDataResult element is saved as one value through saveMasterData, after the old master
     * data is cleared.
     */
    public void getMasterSyncData(String mRequest, final Context mContext) {
        Log.e(TAG, "getMasterSyncData--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // item(0) is null when the reply has no SyncDataResult element, so
                        // getTextContent throws NullPointerException and the catch posts
                        // SERVER_ERROR before the delete runs, which keeps the old master data.
                        // getTextContent joins all descendant text, so any markup nested inside
                        // the element is flattened.
                        String masterSyncData = document.getElementsByTagName("SyncDataResult").item(0).getTextContent().toString();

                        DatabaseClass db = new DatabaseClass(mContext);
                        //remove all old data
                        db.deleteAllDataMaster();
                        // The delete runs first. If saveMasterData throws, the master data stays
                        // cleared and the event is SERVER_ERROR.
                        db.saveMasterData(masterSyncData);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_DATA_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_DATA_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests field validation rules and appends them through saveValidationForm. No delete is
     * issued here, so how repeated rows are handled is left to DatabaseClass.saveValidation.
     */
    public void getFormValidaion(String mRequest, final Context mContext) {
        Log.e(TAG, "getFormValidaion--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // A reply that parses but has no validation entries still counts as
                        // success; the save just skips the database.
                        saveValidationForm(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_FORM_VALIDATION_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_FORM_VALIDATION_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests PDF templates. savePDFTemplet inserts the four values of each template and does not
     * clear earlier ones.
     */
    public void getPDFTemplet(String mRequest, final Context mContext) {
        Log.e(TAG, "getPDFTemplet--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // As with the other parser-based saves, an empty parse is silent and is
                        // still followed by the success event.
                        savePDFTemplet(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_PDF_TEMPLET_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_PDF_TEMPLET_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests form definitions. saveFormDetails replaces all stored definitions, but only when
     * the reply parses to at least one form.
     */
    public void getFormDetails(String mRequest, final Context mContext) {

        Log.e(TAG, "getFormDetails--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // The delete inside saveFormDetails happens only after the parse gives
                        // entries, so a reply without forms leaves the stored definitions in
                        // place.
                        saveFormDetails(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_FORM_DETAILS_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_FORM_DETAILS_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests user records. The text of the first SyncUserResult element is a delimited payload
     * passed to syncUser, which checks every row before clearing and refilling the user table.
     * mRequest is not read inside the callback.
     */
    public void getSyncUser(final String mRequest, final Context mContext) {
        Log.e(TAG, "getSyncUser--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Holds the user rows taken from the first SyncUserResult element. A
                        // missing element throws NullPointerException before syncUser runs, so the
                        // user table is left untouched.
                        String masterMandatoryFields = document.getElementsByTagName("SyncUserResult").item(0).getTextContent().toString();

                        // syncUser throws ArrayIndexOutOfBoundsException for any row with 11 to 74
                        // fields. That goes to the catch below, so no success event is posted and
                        // the table keeps its previous rows.
                        syncUser(masterMandatoryFields, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_USER_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_USER_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests workflow settings. saveWorkFlowSetting inserts each setting without clearing
     * existing ones.
     */
    public void getWorkFlowSetting(String mRequest, final Context mContext) {

        Log.e(TAG, "getWorkFlowSetting--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // An empty parse is not treated as failure: nothing is stored and
                        // GET_WORK_FLOW_SETTING_SUCCESS is still posted.
                        saveWorkFlowSetting(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_WORK_FLOW_SETTING_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_WORK_FLOW_SETTING_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests entity settings. saveEntityInfo inserts one row for each parsed entity, with no
     * delete first.
     */
    public void getEntityInfo(String mRequest, final Context mContext) {

        Log.e(TAG, "getEntityInfo--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Each EntityInfoBean is mapped column by column onto insertEntity inside
                        // the save.
                        saveEntityInfo(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_ENTITY_INFO_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_ENTITY_INFO_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests the SyncDataA payload, a '::'-separated list of '|'-separated rows, and stores the
     * rows through saveSyncDataA with some fields reordered.
     */
    public void getSyncDataA(String mRequest, final Context mContext) {

        Log.e(TAG, "getSyncDataA--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // saveSyncDataA reads SyncDataAResult directly from the document; a
                        // missing element throws and ends in SERVER_ERROR.
                        saveSyncDataA(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_A_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_A_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests document details. saveDocDetails passes them to DatabaseClass as one list rather
     * than row by row.
     */
    public void getSyncDocDetails(String mRequest, final Context mContext) {

        Log.e(TAG, "getSyncDocDetails--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Nothing is deleted first; an empty parse skips the database and still
                        // reports success.
                        saveDocDetails(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_DOC_DETAIL_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_DOC_DETAIL_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests the authorisation matrix. syncAuthMatrix inserts each row from the
     * SyncAuthMatrixResult text, reading 82 fields per row.
     */
    public void getSyncAuthMatrix(String mRequest, final Context mContext) {

        Log.e(TAG, "getSyncAuthMatrix--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // Rows are inserted as they are parsed, so a short row stops the loop with
                        // earlier rows already stored.
                        syncAuthMatrix(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_AUTH_MATRIX_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC__AUTH_MATRIX_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests CRM data. saveCRMData parses the SyncCRMDATAResult text into rows of 81 fields.
     */
    public void getCrmData(String mRequest, final Context mContext) {

        Log.e(TAG, "getCrmData--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        // A row with 11 to 80 fields throws inside saveCRMData; the catch then
                        // posts SERVER_ERROR, and any rows saved before it stay stored.
                        saveCRMData(document, mContext);

                        MessageEvent event = new MessageEvent(MessageEvent.GET_CRM_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_CRM_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Requests child data rows and appends them through saveSyncChildData, which has no row-length
     * guard.
     */
    public void getSyncChildData(String mRequest, final Context mContext) {

        Log.e(TAG, "getSyncChildData--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    if (document != null) {
                        saveSyncChildData(document, mContext);

                        // Unlike the other success events, this one carries the fixed text
                        // "response" instead of the reply, so subscribers cannot read the payload
                        // from it.
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_CHILD_DATA_SUCCESS, "response");
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_CHILD_DATA_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Sends an acknowledgement request and stores nothing. The reply only has to parse as XML for
     * GET_SYNC_ACKNOWLEDGEMENT_SUCCESS to be posted with the raw text.
     */
    public void getSyncAcknowledgeMent(String mRequest, final Context mContext) {

        Log.e(TAG, "getSyncAcknowledgeMent--> " + mRequest);

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();

                    Document document = convertStringToDocument(value);
                    // Only well-formedness is checked; an XML reply with any content, including an
                    // error element, still counts as success.
                    if (document != null) {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_ACKNOWLEDGEMENT_SUCCESS, value);
                        EventBus.getDefault().post(event);

                    } else {
                        MessageEvent event = new MessageEvent(MessageEvent.GET_SYNC_ACKNOWLEDGEMENT_FAILURE, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Splits the SyncChildResult text into rows on '::' and each row into fields on '|', then
     * inserts the first 74 fields of each row. There is no length guard: a row with fewer fields
     * throws ArrayIndexOutOfBoundsException, which the callback reports as SERVER_ERROR, and the
     * rows inserted before it remain.
     */
    private void saveSyncChildData(Document document, Context context) {
        String dataResult = document.getElementsByTagName("SyncChildResult").item(0).getTextContent().toString();
        // split drops trailing empty strings, so a payload ending in '::' gives no empty last row.
        // An empty payload gives a single empty string, which the check below skips.
        String[] childDataA = dataResult.split("::");

        DatabaseClass db = new DatabaseClass(context);
        for (int i = 0; i < childDataA.length; i++) {
            // Skips empty segments, such as the one between two adjacent '::' separators;
            // equalsIgnoreCase with "" is only an emptiness test.
            if (!childDataA[i].equalsIgnoreCase("")) {
                // The '*tz' sentinel keeps trailing empty fields: "a|b|" splits into 2 fields, but
                // "a|b|*tz" splits into 3, the last being "*tz". Without it, a row whose last
                // values are empty would come up short and throw.
                childDataA[i] += "*tz";
                // '|' is a regex metacharacter, so it is escaped for split.
                String[] mDocRowTmp = childDataA[i].split("\\|");

                // Index 73 is the last field when the row has exactly 74, and replace strips the
                // sentinel from it, turning "*tz" into "" or "x*tz" into "x". With more than 74
                // fields the sentinel lies beyond index 73 and the extra fields are ignored.
                db.addNewChildRowInChildData(mDocRowTmp[0], mDocRowTmp[1], mDocRowTmp[2], mDocRowTmp[3], mDocRowTmp[4],
                        mDocRowTmp[5], mDocRowTmp[6], mDocRowTmp[7], mDocRowTmp[8], mDocRowTmp[9],
                        mDocRowTmp[10], mDocRowTmp[11], mDocRowTmp[12], mDocRowTmp[13], mDocRowTmp[14],
                        mDocRowTmp[15], mDocRowTmp[16], mDocRowTmp[17], mDocRowTmp[18], mDocRowTmp[19],
                        mDocRowTmp[20], mDocRowTmp[21], mDocRowTmp[22], mDocRowTmp[23], mDocRowTmp[24],
                        mDocRowTmp[25], mDocRowTmp[26], mDocRowTmp[27], mDocRowTmp[28], mDocRowTmp[29],
                        mDocRowTmp[30], mDocRowTmp[31], mDocRowTmp[32], mDocRowTmp[33], mDocRowTmp[34],
                        mDocRowTmp[35], mDocRowTmp[36], mDocRowTmp[37], mDocRowTmp[38], mDocRowTmp[39],
                        mDocRowTmp[40], mDocRowTmp[41], mDocRowTmp[42], mDocRowTmp[43], mDocRowTmp[44],
                        mDocRowTmp[45], mDocRowTmp[46], mDocRowTmp[47], mDocRowTmp[48], mDocRowTmp[49],
                        mDocRowTmp[50], mDocRowTmp[51], mDocRowTmp[52], mDocRowTmp[53], mDocRowTmp[54],
                        mDocRowTmp[55], mDocRowTmp[56], mDocRowTmp[57], mDocRowTmp[58], mDocRowTmp[59],
                        mDocRowTmp[60], mDocRowTmp[61], mDocRowTmp[62], mDocRowTmp[63], mDocRowTmp[64],
                        mDocRowTmp[65], mDocRowTmp[66], mDocRowTmp[67], mDocRowTmp[68], mDocRowTmp[69],
                        mDocRowTmp[70], mDocRowTmp[71], mDocRowTmp[72], mDocRowTmp[73].replace("*tz", ""));
            }
        }
    }

    /**
     * Parses the SyncCRMDATAResult text with the same split and sentinel scheme as
     * saveSyncChildData, but with a guard. Rows with 10 or fewer fields are skipped, rows with 81
     * or more are saved from indices 0 to 80, and a row with 11 to 80 fields throws
     * ArrayIndexOutOfBoundsException part-way and stops the loop.
     */
    private void saveCRMData(Document document, Context context) {
        String CRMSyncDATA = document.getElementsByTagName("SyncCRMDATAResult").item(0).getTextContent().toString();


        // An empty payload gives one segment "". With the sentinel it becomes "*tz", a single
        // field, so the guard skips it and nothing is saved.
        String[] splitNew = CRMSyncDATA.split("::");

        DatabaseClass db = new DatabaseClass(context);

        for (int i = 0; i < splitNew.length; i++) {
            splitNew[i] += "*tz";
            String[] mDocRowTmp = splitNew[i].split("\\|");
            // The guard keeps out filler segments; it does not ensure the 81 fields the call
            // reads.
            if (mDocRowTmp.length > 10) {
                db.saveCrmData(mDocRowTmp[0], mDocRowTmp[1], mDocRowTmp[2], mDocRowTmp[3],
                        mDocRowTmp[4], mDocRowTmp[5], mDocRowTmp[6], mDocRowTmp[7], mDocRowTmp[8],
                        mDocRowTmp[9], mDocRowTmp[10], mDocRowTmp[11], mDocRowTmp[12], mDocRowTmp[13],
                        mDocRowTmp[14], mDocRowTmp[15], mDocRowTmp[16], mDocRowTmp[17], mDocRowTmp[18],
                        mDocRowTmp[19], mDocRowTmp[20], mDocRowTmp[21], mDocRowTmp[22], mDocRowTmp[23],
                        mDocRowTmp[24], mDocRowTmp[25], mDocRowTmp[26], mDocRowTmp[27], mDocRowTmp[28],
                        mDocRowTmp[29], mDocRowTmp[30], mDocRowTmp[31], mDocRowTmp[32], mDocRowTmp[33],
                        mDocRowTmp[34], mDocRowTmp[35], mDocRowTmp[36], mDocRowTmp[37], mDocRowTmp[38],
                        mDocRowTmp[39], mDocRowTmp[40], mDocRowTmp[41], mDocRowTmp[42], mDocRowTmp[43],
                        mDocRowTmp[44], mDocRowTmp[45], mDocRowTmp[46], mDocRowTmp[47], mDocRowTmp[48],
                        mDocRowTmp[49], mDocRowTmp[50], mDocRowTmp[51], mDocRowTmp[52], mDocRowTmp[53],
                        mDocRowTmp[54], mDocRowTmp[55], mDocRowTmp[56], mDocRowTmp[57], mDocRowTmp[58],
                        mDocRowTmp[59], mDocRowTmp[60], mDocRowTmp[61], mDocRowTmp[62], mDocRowTmp[63],
                        mDocRowTmp[64], mDocRowTmp[65], mDocRowTmp[66], mDocRowTmp[67], mDocRowTmp[68],
                        mDocRowTmp[69], mDocRowTmp[70], mDocRowTmp[71], mDocRowTmp[72], mDocRowTmp[73],
                        mDocRowTmp[74], mDocRowTmp[75], mDocRowTmp[76], mDocRowTmp[77], mDocRowTmp[78],
                        mDocRowTmp[79], mDocRowTmp[80].replace("*tz", ""));
                // Printed to standard output once for each saved row.
                System.out.println("IN DATA BASE");
            }
        }
    }

    /**
     * Stores the authorisation matrix rows from SyncAuthMatrixResult. It uses the same split,
     * sentinel and guard as saveCRMData, but each row supplies indices 0 to 81, so 82 fields are
     * needed. No delete comes before the inserts.
     */
    private void syncAuthMatrix(Document document, Context context) {
        String AuthMatrixString = document.getElementsByTagName("SyncAuthMatrixResult").item(0).getTextContent().toString();
        String[] authMatrix = AuthMatrixString.split("::");

        DatabaseClass db = new DatabaseClass(context);
        for (int i = 0; i < authMatrix.length; i++) {
            authMatrix[i] += "*tz";
            String[] mDocRowTmp = authMatrix[i].split("\\|");
            // Worked case: a row of exactly 82 values has 81 separators. After '*tz' is appended,
            // the last value carries the sentinel and becomes index 81, which the call below
            // strips.
            if (mDocRowTmp.length > 10) {
                db.insertSyncAuthMatrix(mDocRowTmp[0], mDocRowTmp[1], mDocRowTmp[2], mDocRowTmp[3], mDocRowTmp[4],
                        mDocRowTmp[5], mDocRowTmp[6], mDocRowTmp[7], mDocRowTmp[8], mDocRowTmp[9],
                        mDocRowTmp[10], mDocRowTmp[11], mDocRowTmp[12], mDocRowTmp[13], mDocRowTmp[14],
                        mDocRowTmp[15], mDocRowTmp[16], mDocRowTmp[17], mDocRowTmp[18], mDocRowTmp[19],
                        mDocRowTmp[20], mDocRowTmp[21], mDocRowTmp[22], mDocRowTmp[23], mDocRowTmp[24],
                        mDocRowTmp[25], mDocRowTmp[26], mDocRowTmp[27], mDocRowTmp[28], mDocRowTmp[29],
                        mDocRowTmp[30], mDocRowTmp[31], mDocRowTmp[32], mDocRowTmp[33], mDocRowTmp[34],
                        mDocRowTmp[35], mDocRowTmp[36], mDocRowTmp[37], mDocRowTmp[38], mDocRowTmp[39],
                        mDocRowTmp[40], mDocRowTmp[41], mDocRowTmp[42], mDocRowTmp[43], mDocRowTmp[44],
                        mDocRowTmp[45], mDocRowTmp[46], mDocRowTmp[47], mDocRowTmp[48], mDocRowTmp[49],
                        mDocRowTmp[50], mDocRowTmp[51], mDocRowTmp[52], mDocRowTmp[53], mDocRowTmp[54],
                        mDocRowTmp[55], mDocRowTmp[56], mDocRowTmp[57], mDocRowTmp[58], mDocRowTmp[59],
                        mDocRowTmp[60], mDocRowTmp[61], mDocRowTmp[62], mDocRowTmp[63], mDocRowTmp[64],
                        mDocRowTmp[65], mDocRowTmp[66], mDocRowTmp[67], mDocRowTmp[68], mDocRowTmp[69],
                        mDocRowTmp[70], mDocRowTmp[71], mDocRowTmp[72], mDocRowTmp[73], mDocRowTmp[74],
                        mDocRowTmp[75], mDocRowTmp[76], mDocRowTmp[77], mDocRowTmp[78], mDocRowTmp[79],
                        mDocRowTmp[80], mDocRowTmp[81].replace("*tz", ""));
            }
        }
    }

    /**
     * Unlike the other parser-based saves, this uses a typed list and a single DatabaseClass call
     * for the whole batch. An empty list skips constructing the database helper at all.
     */
    private void saveDocDetails(Document document, Context context) {
        HttpSyncDocDetails requestManager = new HttpSyncDocDetails();
        ArrayList<SyncDocDetailBean> mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() > 0) {
            DatabaseClass databaseClass = new DatabaseClass(context);
            databaseClass.insertSyncDocDetailsStatementMk(mArrayLists);
        }
    }

    /**
     * Stores SyncDataAResult rows with the fields reordered: indices 2 and 4 to 73 go first, then
     * 3, 0 and 1, then 74 to 80. So saveMasterAData's parameter order differs from the wire order.
     * Rows need 81 fields, and the guard and failure behaviour match saveCRMData.
     */
    private void saveSyncDataA(Document document, Context context) {
        if (document != null) {

            DatabaseClass db = new DatabaseClass(context);

            // A missing SyncDataAResult element throws NullPointerException here, before any row
            // is written.
            String dataResult = document.getElementsByTagName("SyncDataAResult").item(0).getTextContent().toString();
            String[] dataA = dataResult.split("::");
            for (int i = 0; i < dataA.length; i++) {
                dataA[i] += "*tz";
                String[] mDocRowTmp = dataA[i].split("\\|");
                if (mDocRowTmp.length > 10) {
                    // Worked mapping for a row v0|v1|…|v80: the call receives v2, v4 … v73, then
                    // v3, v0, v1, then v74 … v80, with the sentinel stripped from v80.
                    db.saveMasterAData(mDocRowTmp[2], mDocRowTmp[4], mDocRowTmp[5], mDocRowTmp[6],
                            mDocRowTmp[7], mDocRowTmp[8], mDocRowTmp[9], mDocRowTmp[10], mDocRowTmp[11],
                            mDocRowTmp[12], mDocRowTmp[13], mDocRowTmp[14], mDocRowTmp[15], mDocRowTmp[16],
                            mDocRowTmp[17], mDocRowTmp[18], mDocRowTmp[19], mDocRowTmp[20], mDocRowTmp[21],
                            mDocRowTmp[22], mDocRowTmp[23], mDocRowTmp[24], mDocRowTmp[25], mDocRowTmp[26],
                            mDocRowTmp[27], mDocRowTmp[28], mDocRowTmp[29], mDocRowTmp[30], mDocRowTmp[31],
                            mDocRowTmp[32], mDocRowTmp[33], mDocRowTmp[34], mDocRowTmp[35], mDocRowTmp[36],
                            mDocRowTmp[37], mDocRowTmp[38], mDocRowTmp[39], mDocRowTmp[40], mDocRowTmp[41],
                            mDocRowTmp[42], mDocRowTmp[43], mDocRowTmp[44], mDocRowTmp[45], mDocRowTmp[46],
                            mDocRowTmp[47], mDocRowTmp[48], mDocRowTmp[49], mDocRowTmp[50], mDocRowTmp[51],
                            mDocRowTmp[52], mDocRowTmp[53], mDocRowTmp[54], mDocRowTmp[55], mDocRowTmp[56],
                            mDocRowTmp[57], mDocRowTmp[58], mDocRowTmp[59], mDocRowTmp[60], mDocRowTmp[61],
                            mDocRowTmp[62], mDocRowTmp[63], mDocRowTmp[64], mDocRowTmp[65], mDocRowTmp[66],
                            mDocRowTmp[67], mDocRowTmp[68], mDocRowTmp[69], mDocRowTmp[70], mDocRowTmp[71],
                            mDocRowTmp[72], mDocRowTmp[73], mDocRowTmp[3], mDocRowTmp[0], mDocRowTmp[1],
                            mDocRowTmp[74], mDocRowTmp[75], mDocRowTmp[76], mDocRowTmp[77], mDocRowTmp[78],
                            mDocRowTmp[79], mDocRowTmp[80].replace("*tz", ""));
                }
            }
        }
    }

    /**
     * Maps each EntityInfoBean produced by HttpEntityInfo onto insertEntity, one getter per
     * column. Nothing is deleted first, and an empty parse never touches the database.
     */
    private void saveEntityInfo(Document document, Context context) {
        HttpEntityInfo requestManager = new HttpEntityInfo();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);
            for (int i = 0; i < mArrayLists.size(); i++) {
                // Each argument fetches and casts the list element again. The order of the getters
                // must follow insertEntity's parameter order, because values are passed by
                // position only.
                dataBase.insertEntity(((EntityInfoBean)
                        mArrayLists.get(i)).getEID(), ((EntityInfoBean)
                        mArrayLists.get(i)).getCod(), ((EntityInfoBean)
                        mArrayLists.get(i)).getName(), ((EntityInfoBean)
                        mArrayLists.get(i)).getIsAuth(), ((EntityInfoBean)
                        mArrayLists.get(i)).getAccountTyp(), ((EntityInfoBean)
                        mArrayLists.get(i)).getCreatdDate(), ((EntityInfoBean)
                        mArrayLists.get(i)).getAddsticker(), ((EntityInfoBean)
                        mArrayLists.get(i)).getDomainname(), ((EntityInfoBean)
                        mArrayLists.get(i)).getURL(), ((EntityInfoBean)
                        mArrayLists.get(i)).getTheme(), ((EntityInfoBean)
                        mArrayLists.get(i)).getLayout(), ((EntityInfoBean)
                        mArrayLists.get(i)).getpVisit(), ((EntityInfoBean)
                        mArrayLists.get(i)).getWebHead(), ((EntityInfoBean)
                        mArrayLists.get(i)).getLogo(), ((EntityInfoBean)
                        mArrayLists.get(i)).getFooter(), ((EntityInfoBean)
                        mArrayLists.get(i)).getUserID(), ((EntityInfoBean)
                        mArrayLists.get(i)).getLocalLileSystem(), ((EntityInfoBean)
                        mArrayLists.get(i)).getMinchar(), ((EntityInfoBean)
                        mArrayLists.get(i)).getMaxchar(), ((EntityInfoBean)
                        mArrayLists.get(i)).getIsWorkFlow(), ((EntityInfoBean)
                        mArrayLists.get(i)).getHeaderImage(), ((EntityInfoBean)
                        mArrayLists.get(i)).getHeaderStrip(), ((EntityInfoBean)
                        mArrayLists.get(i)).getUVDTyp(), ((EntityInfoBean)
                        mArrayLists.get(i)).getUVUsrField(), ((EntityInfoBean)
                        mArrayLists.get(i)).getUVVehicleField(), ((EntityInfoBean)
                        mArrayLists.get(i)).getVIDTyp(), ((EntityInfoBean)
                        mArrayLists.get(i)).getVIVehicleField(), ((EntityInfoBean)
                        mArrayLists.get(i)).getVIImeiField(), ((EntityInfoBean)
                        mArrayLists.get(i)).getIsgpsactivated(), ((EntityInfoBean)
                        mArrayLists.get(i)).getMapType(), ((EntityInfoBean)
                        mArrayLists.get(i)).getAPIKey(), ((EntityInfoBean)
                        mArrayLists.get(i)).getUVStartDateTime(), ((EntityInfoBean)
                        mArrayLists.get(i)).getUVEndDateTime(), ((EntityInfoBean)
                        mArrayLists.get(i)).getCurStatus(), ((EntityInfoBean)
                        mArrayLists.get(i)).getVIDriverNamefield(), ((EntityInfoBean)
                        mArrayLists.get(i)).getVIDrivermnofield(), ((EntityInfoBean)
                        mArrayLists.get(i)).getAppType(), ((EntityInfoBean)
                        mArrayLists.get(i)).getWserrorEmail(), ((EntityInfoBean)
                        mArrayLists.get(i)).getSMSAlertMNo(), ((EntityInfoBean)
                        mArrayLists.get(i)).getMailAlertID(), ((EntityInfoBean)
                        mArrayLists.get(i)).getReloadSeconds(), ((EntityInfoBean)
                        mArrayLists.get(i)).getDefaultpage(), ((EntityInfoBean)
                        mArrayLists.get(i)).getStartmonth(), ((EntityInfoBean)
                        mArrayLists.get(i)).getEndmonth(), ((EntityInfoBean)
                        mArrayLists.get(i)).getFtpFolder(), ((EntityInfoBean)
                        mArrayLists.get(i)).getMapHomePage(), ((EntityInfoBean)
                        mArrayLists.get(i)).getMapReportPage(), ((EntityInfoBean)
                        mArrayLists.get(i)).getCheckDeviceReg(), ((EntityInfoBean)
                        mArrayLists.get(i)).getEnablMap(), ((EntityInfoBean)
                        mArrayLists.get(i)).getEnablTracking(), ((EntityInfoBean)
                        mArrayLists.get(i)).getAngle(), ((EntityInfoBean)
                        mArrayLists.get(i)).getTime(), ((EntityInfoBean)
                        mArrayLists.get(i)).getDistance());
            }
        }
    }

    /**
     * Maps each WorkFlowSetting from HttpWorkFlow onto insertWorkFlow. It only inserts, with no
     * prior delete, and skips the database entirely when the parse is empty.
     */
    private void saveWorkFlowSetting(Document document, Context context) {
        HttpWorkFlow requestManager = new HttpWorkFlow();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);
            for (int i = 0; i < mArrayLists.size(); i++) {
                // Values are passed by position, so the getter order must stay in step with
                // insertWorkFlow's parameters.
                dataBase.insertWorkFlow(((WorkFlowSetting)
                        mArrayLists.get(i)).getTID(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getEID(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getDord(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getStatusName(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getDocumenttype(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getIsauth(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getApprove(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getReject(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getReconsider(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getRejectStatus(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAmendment(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getRecall(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getCancel(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getManagebyotherRole(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getIsallowskip(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getRoleName(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getEdit(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getSplit(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getCurDocStatus(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getNewDocStatus(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAprovaltype(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getExpirydate(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAfterhours(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getCopy(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAutostatus(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAutoaction(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAutonextstatus(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getIsactive(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getRemarks(), ((WorkFlowSetting)
                        mArrayLists.get(i)).getAllowprint());
            }
        }
    }

    /**
     * Stores user rows from the SyncUserResult text in two passes. The first pass rejects the
     * whole payload if any row has 11 to 74 fields. The second clears the user table and inserts
     * every row with more than 10 fields, using indices 0 to 74.
     */
    private void syncUser(String data, Context context) {
        String[] dataA = data.split("::");

        for (String row : dataA) {
            // Counts fields the way the insert loop will see them, sentinel included, without
            // changing dataA. For example, "a|b|" counts 3 and is skipped later, while a row of 74
            // values counts 74 and throws.
            int fieldCount = (row + "*tz").split("\\|").length;
            // Rows of 10 or fewer fields are allowed through and skipped later; rows of 75 or more
            // pass and are read up to index 74.
            if (fieldCount > 10 && fieldCount < 75) {
                throw new ArrayIndexOutOfBoundsException("user row has " + fieldCount + " fields");
            }
        }

        DatabaseClass db = new DatabaseClass(context);
        // The user table is cleared only after every row has been checked. A response whose rows
        // all fail the length check still leaves the table empty, but a row with 11 to 74 fields
        // throws above, before the delete, so the old rows stay.
        db.deleteAllFormUSER();
        for (int i = 0; i < dataA.length; i++) {
            // Here the sentinel is appended to the array element itself, while the check above
            // used a temporary string; both give the same split.
            dataA[i] += "*tz";
            String[] mDocRowTmp = dataA[i].split("\\|");
            // The call reads indices 0 to 74, so each row needs 75 fields. Rows with 11 to 74
            // fields were already rejected before the delete.
            if (mDocRowTmp.length > 10) {
                // Fields past index 74 are ignored. For a row of exactly 75 values, the sentinel
                // sits on index 74 and replace removes it.
                db.inserDataInUser(mDocRowTmp[0], mDocRowTmp[1], mDocRowTmp[2], mDocRowTmp[3],
                        mDocRowTmp[4], mDocRowTmp[5], mDocRowTmp[6], mDocRowTmp[7], mDocRowTmp[8],
                        mDocRowTmp[9], mDocRowTmp[10], mDocRowTmp[11], mDocRowTmp[12], mDocRowTmp[13],
                        mDocRowTmp[14], mDocRowTmp[15], mDocRowTmp[16], mDocRowTmp[17], mDocRowTmp[18],
                        mDocRowTmp[19], mDocRowTmp[20], mDocRowTmp[21], mDocRowTmp[22], mDocRowTmp[23],
                        mDocRowTmp[24], mDocRowTmp[25], mDocRowTmp[26], mDocRowTmp[27], mDocRowTmp[28],
                        mDocRowTmp[29], mDocRowTmp[30], mDocRowTmp[31], mDocRowTmp[32], mDocRowTmp[33],
                        mDocRowTmp[34], mDocRowTmp[35], mDocRowTmp[36], mDocRowTmp[37], mDocRowTmp[38],
                        mDocRowTmp[39], mDocRowTmp[40], mDocRowTmp[41], mDocRowTmp[42], mDocRowTmp[43],
                        mDocRowTmp[44], mDocRowTmp[45], mDocRowTmp[46], mDocRowTmp[47], mDocRowTmp[48],
                        mDocRowTmp[49], mDocRowTmp[50], mDocRowTmp[51], mDocRowTmp[52], mDocRowTmp[53],
                        mDocRowTmp[54], mDocRowTmp[55], mDocRowTmp[56], mDocRowTmp[57], mDocRowTmp[58],
                        mDocRowTmp[59], mDocRowTmp[60], mDocRowTmp[61], mDocRowTmp[62], mDocRowTmp[63],
                        mDocRowTmp[64], mDocRowTmp[65], mDocRowTmp[66], mDocRowTmp[67], mDocRowTmp[68],
                        mDocRowTmp[69], mDocRowTmp[70], mDocRowTmp[71], mDocRowTmp[72], mDocRowTmp[73],
                        mDocRowTmp[74].replace("*tz", ""));
            }
        }
    }

    /**
     * Replaces the stored form definitions with those parsed by HttpFormDefinitionData. The old
     * ones are cleared only when the new list is non-empty, so a reply without forms never empties
     * the store.
     */
    private void saveFormDetails(Document document, Context context) {
        HttpFormDefinitionData requestManager = new HttpFormDefinitionData();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);

            // Clearing happens before any insert, so an exception during the loop leaves only the
            // definitions inserted so far.
            dataBase.deleteAllFormDefination();
            for (int i = 0; i < mArrayLists.size(); i++) {
                // Every getter is passed by position in saveFormDefinitionData's parameter order;
                // the last two on the final line belong to the same call.
                dataBase.saveFormDefinitionData(((FormDefinitionData)
                        mArrayLists.get(i)).getFormName(), ((FormDefinitionData)
                        mArrayLists.get(i)).getEID(), ((FormDefinitionData)
                        mArrayLists.get(i)).getFormType(), ((FormDefinitionData)
                        mArrayLists.get(i)).getFormSource(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsActive(), ((FormDefinitionData)
                        mArrayLists.get(i)).getEventName(), ((FormDefinitionData)
                        mArrayLists.get(i)).getSubEvent(), ((FormDefinitionData)
                        mArrayLists.get(i)).getFormCaption(), ((FormDefinitionData)
                        mArrayLists.get(i)).getFormDesc(), ((FormDefinitionData)
                        mArrayLists.get(i)).getLayoutType(), ((FormDefinitionData)
                        mArrayLists.get(i)).getCurstatus(), ((FormDefinitionData)
                        mArrayLists.get(i)).getLayoutdata(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIscalendar(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsWorkFlow(), ((FormDefinitionData)
                        mArrayLists.get(i)).getHistory(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsPush(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsRoleDef(), ((FormDefinitionData)
                        mArrayLists.get(i)).getDocMapping(), ((FormDefinitionData)
                        mArrayLists.get(i)).getPUBLICVIEW(), ((FormDefinitionData)
                        mArrayLists.get(i)).getPUBLICENTRY(), ((FormDefinitionData)
                        mArrayLists.get(i)).getDocNature(), ((FormDefinitionData)
                        mArrayLists.get(i)).getHasdefaultvalue(), ((FormDefinitionData)
                        mArrayLists.get(i)).getAttahcedFileSize(), ((FormDefinitionData)
                        mArrayLists.get(i)).getShowUploader(), ((FormDefinitionData)
                        mArrayLists.get(i)).getEnableWS(), ((FormDefinitionData)
                        mArrayLists.get(i)).getLastupdate(), ((FormDefinitionData)
                        mArrayLists.get(i)).getEnableDraft(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsinlineediting(), ((FormDefinitionData)
                        mArrayLists.get(i)).getInlinetype(), ((FormDefinitionData)
                        mArrayLists.get(i)).getInlinesourcedoc(), ((FormDefinitionData)
                        mArrayLists.get(i)).getInlinefilter(), ((FormDefinitionData)
                        mArrayLists.get(i)).getInlinefilterdisplay(), ((FormDefinitionData)
                        mArrayLists.get(i)).getUniqueKeys(), ((FormDefinitionData)
                        mArrayLists.get(i)).getUniqueKeys_ExChars(), ((FormDefinitionData)
                        mArrayLists.get(i)).getSortingFields(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsDefaultRows(), ((FormDefinitionData)
                        mArrayLists.get(i)).getEnableCRM(), ((FormDefinitionData)
                        mArrayLists.get(i)).getIsUserCreation(), ((FormDefinitionData)mArrayLists.get(i)).getEnable_mail_On_CRM(),((FormDefinitionData)mArrayLists.get(i)).getEnableAddRow());
            }
        }
    }

    /**
     * Appends each PDFTempletData from HttpPDFTemplet through savePDFTemplete; no existing
     * templates are removed here.
     */
    private void savePDFTemplet(Document document, Context context) {
        HttpPDFTemplet requestManager = new HttpPDFTemplet();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);

            for (int i = 0; i < mArrayLists.size(); i++) {
                // Passes getTid(), the template name, the body and the document type, in that
                // order.
                dataBase.savePDFTemplete(((PDFTempletData)
                        mArrayLists.get(i)).getTid(), ((PDFTempletData)
                        mArrayLists.get(i)).getTemplateName(), ((PDFTempletData)
                        mArrayLists.get(i)).getBody(), ((PDFTempletData)
                        mArrayLists.get(i)).getDocumentType());
            }
        }
    }

    /**
     * Appends each FormValidaionData through saveValidation, with getTid() passed last, after the
     * document type, validation type, field, operator, value and error message.
     */
    private void saveValidationForm(Document document, Context context) {
        HttpFormValidaionData requestManager = new HttpFormValidaionData();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);

            for (int i = 0; i < mArrayLists.size(); i++) {
                dataBase.saveValidation(((FormValidaionData)
                        mArrayLists.get(i)).getDocType(), ((FormValidaionData)
                        mArrayLists.get(i)).getValType(), ((FormValidaionData)
                        mArrayLists.get(i)).getFldID(), ((FormValidaionData)
                        mArrayLists.get(i)).getOperator(), ((FormValidaionData)
                        mArrayLists.get(i)).getValue(), ((FormValidaionData)
                        mArrayLists.get(i)).getErr_MSG(), ((FormValidaionData)
                        mArrayLists.get(i)).getTid());
            }
        }
    }

    /**
     * Has the same body as saveDataOFAllForm: each MasterDefinition goes to savemasterDefinitions
     * and then to sToreDataForForm, and the dropdown value passes through dropData both times.
     * Nothing is deleted first.
     */
    private void saveDataOFAllFormForApproval(Document document, Context context) {
        HttpMasterDefinition requestManager = new HttpMasterDefinition();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);
            for (int i = 0; i < mArrayLists.size(); i++) {

                MasterDefinition mMasterDataTmp = (MasterDefinition) mArrayLists.get(i);

                // The full definition is passed by position. dropData returns the dropdown
                // unchanged, but a null dropdown throws NullPointerException there, which stops
                // the remaining fields.
                dataBase.savemasterDefinitions(mMasterDataTmp.getAutoFilter(),
                        mMasterDataTmp.getCal_Fields(), mMasterDataTmp.getCal_Text(), mMasterDataTmp.getDBTableName(),
                        mMasterDataTmp.getDefaultValue(), mMasterDataTmp.getDocumentType(), mMasterDataTmp.getDropDownType(),
                        mMasterDataTmp.getEID(), mMasterDataTmp.getFieldID(), mMasterDataTmp.getFieldMapping(),
                        mMasterDataTmp.getFieldNature(), mMasterDataTmp.getFieldType(), mMasterDataTmp.getInLineEditing(),
                        mMasterDataTmp.getInvisible(), mMasterDataTmp.getIsSession(), mMasterDataTmp.getKC_LOGIC(),
                        mMasterDataTmp.getKC_STATUS(), mMasterDataTmp.getKC_VALUE(), mMasterDataTmp.getMaxLen(),
                        mMasterDataTmp.getMinLen(), mMasterDataTmp.getShowOnAmendment(), mMasterDataTmp.getShowOnDocDetail(),
                        mMasterDataTmp.getDatatype(), mMasterDataTmp.getDependentON(), mMasterDataTmp.getDisplayName(),
                        mMasterDataTmp.getDisplayOrder(), dropData(mMasterDataTmp.getDropdown()),
                        mMasterDataTmp.getIsActive(), mMasterDataTmp.getIsEditable(), mMasterDataTmp.getIsImieno(),
                        mMasterDataTmp.getIsMail(), mMasterDataTmp.getIsPhoneNo(), mMasterDataTmp.getIsRequired(),
                        mMasterDataTmp.getIsSearch(), mMasterDataTmp.getIsWorkFlow(), mMasterDataTmp.getIseditonAmend(),
                        mMasterDataTmp.getIsunique(), mMasterDataTmp.getLookupvalue(), mMasterDataTmp.getFixedValuedFilter(),
                        mMasterDataTmp.getDDllookupvalue(), mMasterDataTmp.getExternallookupformobile(), mMasterDataTmp.getIsTotal(),
                        mMasterDataTmp.getMultiLookUpVal(), mMasterDataTmp.getDdlMultilookupval(), mMasterDataTmp.getIsgeofence_filter(),
                        mMasterDataTmp.getShowOnCrm(), mMasterDataTmp.getEditOnCrm());

                // Passes a narrower subset of the same definition. getDocumentType() appears
                // twice, in the fourth and eleventh positions, so both of those parameters get the
                // same value.
                dataBase.sToreDataForForm(mMasterDataTmp.getFieldType(),
                        mMasterDataTmp.getDisplayName(), mMasterDataTmp.getFieldID(),
                        mMasterDataTmp.getDocumentType(), mMasterDataTmp.getAutoFilter(),
                        dropData(mMasterDataTmp.getDropdown()), mMasterDataTmp.getDisplayOrder(),
                        mMasterDataTmp.getLookupvalue(), mMasterDataTmp.getDatatype(),
                        mMasterDataTmp.getFieldMapping(), mMasterDataTmp.getDocumentType(),
                        mMasterDataTmp.getInvisible(), mMasterDataTmp.getIsEditable(),
                        mMasterDataTmp.getCal_Text(), mMasterDataTmp.getIsRequired(),
                        mMasterDataTmp.getMaxLen(), mMasterDataTmp.getMinLen(),
                        mMasterDataTmp.getDefaultValue(), mMasterDataTmp.getDDllookupvalue(),
                        mMasterDataTmp.getExternallookupformobile(), mMasterDataTmp.getIsgeofence_filter(),
                        mMasterDataTmp.getShowOnCrm(), mMasterDataTmp.getEditOnCrm());

            }
        }
    }

    /**
     * Replaces the stored rules with those parsed by HttpRules. As in saveFormDetails, an empty
     * parse leaves the old rules in place.
     */
    private void saveRules(Document document, Context context) {
        HttpRules requestManager = new HttpRules();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);

            //delete all rules
            dataBase.deleteAllRules();
            //insert new rules
            for (int i = 0; i < mArrayLists.size(); i++) {
                // Rules are written one at a time after the delete, so an exception mid-loop
                // leaves a partial rule set.
                dataBase.saveallRules(((RulesData)
                        mArrayLists.get(i)).getRuleID(), ((RulesData)
                        mArrayLists.get(i)).getEID(), ((RulesData)
                        mArrayLists.get(i)).getRuleName(), ((RulesData)
                        mArrayLists.get(i)).getIsActive(), ((RulesData)
                        mArrayLists.get(i)).getRuleDesc(), ((RulesData)
                        mArrayLists.get(i)).getFormSource(), ((RulesData)
                        mArrayLists.get(i)).getDocumentType(), ((RulesData)
                        mArrayLists.get(i)).getWhentoRun(), ((RulesData)
                        mArrayLists.get(i)).getCondition(), ((RulesData)
                        mArrayLists.get(i)).getSuccActiontype(), ((RulesData)
                        mArrayLists.get(i)).getSuccActionField(), ((RulesData)
                        mArrayLists.get(i)).getSuccMsg(), ((RulesData)
                        mArrayLists.get(i)).getFailActiontype(), ((RulesData)
                        mArrayLists.get(i)).getFailActionField(), ((RulesData)
                        mArrayLists.get(i)).getErrorMsg(), ((RulesData)
                        mArrayLists.get(i)).getCreatedBy(), ((RulesData)
                        mArrayLists.get(i)).getCreatedOn(), ((RulesData)
                        mArrayLists.get(i)).getLastupdatedon(), ((RulesData)
                        mArrayLists.get(i)).getControlField(), ((RulesData)
                        mArrayLists.get(i)).getTargetControlField());
            }
        }
    }

    /**
     * Stores the field definitions of every form from HttpMasterDefinition output, writing each
     * field through two DatabaseClass calls. No rows are deleted beforehand.
     */
    private void saveDataOFAllForm(Document document, Context context) {
        HttpMasterDefinition requestManager = new HttpMasterDefinition();
        ArrayList mArrayLists = requestManager.getAllFormArray(document);

        if (mArrayLists.size() != 0) {
            DatabaseClass dataBase = new DatabaseClass(context);
            for (int i = 0; i < mArrayLists.size(); i++) {

                MasterDefinition mMasterDataTmp = (MasterDefinition) mArrayLists.get(i);

                dataBase.savemasterDefinitions(mMasterDataTmp.getAutoFilter(),
                        mMasterDataTmp.getCal_Fields(), mMasterDataTmp.getCal_Text(), mMasterDataTmp.getDBTableName(),
                        mMasterDataTmp.getDefaultValue(), mMasterDataTmp.getDocumentType(), mMasterDataTmp.getDropDownType(),
                        mMasterDataTmp.getEID(), mMasterDataTmp.getFieldID(), mMasterDataTmp.getFieldMapping(),
                        mMasterDataTmp.getFieldNature(), mMasterDataTmp.getFieldType(), mMasterDataTmp.getInLineEditing(),
                        mMasterDataTmp.getInvisible(), mMasterDataTmp.getIsSession(), mMasterDataTmp.getKC_LOGIC(),
                        mMasterDataTmp.getKC_STATUS(), mMasterDataTmp.getKC_VALUE(), mMasterDataTmp.getMaxLen(),
                        mMasterDataTmp.getMinLen(), mMasterDataTmp.getShowOnAmendment(), mMasterDataTmp.getShowOnDocDetail(),
                        mMasterDataTmp.getDatatype(), mMasterDataTmp.getDependentON(), mMasterDataTmp.getDisplayName(),
                        mMasterDataTmp.getDisplayOrder(), dropData(mMasterDataTmp.getDropdown()),
                        mMasterDataTmp.getIsActive(), mMasterDataTmp.getIsEditable(), mMasterDataTmp.getIsImieno(),
                        mMasterDataTmp.getIsMail(), mMasterDataTmp.getIsPhoneNo(), mMasterDataTmp.getIsRequired(),
                        mMasterDataTmp.getIsSearch(), mMasterDataTmp.getIsWorkFlow(), mMasterDataTmp.getIseditonAmend(),
                        mMasterDataTmp.getIsunique(), mMasterDataTmp.getLookupvalue(), mMasterDataTmp.getFixedValuedFilter(),
                        mMasterDataTmp.getDDllookupvalue(), mMasterDataTmp.getExternallookupformobile(), mMasterDataTmp.getIsTotal(),
                        mMasterDataTmp.getMultiLookUpVal(), mMasterDataTmp.getDdlMultilookupval(), mMasterDataTmp.getIsgeofence_filter(),
                        mMasterDataTmp.getShowOnCrm(), mMasterDataTmp.getEditOnCrm());

                // Runs after savemasterDefinitions for the same field. If it throws, that field is
                // present in the first store but missing from the second.
                dataBase.sToreDataForForm(mMasterDataTmp.getFieldType(),
                        mMasterDataTmp.getDisplayName(), mMasterDataTmp.getFieldID(),
                        mMasterDataTmp.getDocumentType(), mMasterDataTmp.getAutoFilter(),
                        dropData(mMasterDataTmp.getDropdown()), mMasterDataTmp.getDisplayOrder(),
                        mMasterDataTmp.getLookupvalue(), mMasterDataTmp.getDatatype(),
                        mMasterDataTmp.getFieldMapping(), mMasterDataTmp.getDocumentType(),
                        mMasterDataTmp.getInvisible(), mMasterDataTmp.getIsEditable(),
                        mMasterDataTmp.getCal_Text(), mMasterDataTmp.getIsRequired(),
                        mMasterDataTmp.getMaxLen(), mMasterDataTmp.getMinLen(),
                        mMasterDataTmp.getDefaultValue(), mMasterDataTmp.getDDllookupvalue(),
                        mMasterDataTmp.getExternallookupformobile(), mMasterDataTmp.getIsgeofence_filter(),
                        mMasterDataTmp.getShowOnCrm(), mMasterDataTmp.getEditOnCrm());
            }
        }
    }

    /**
     * Returns value unchanged for every input, "SESSION-USER-UID" included. A null value throws
     * NullPointerException from equals.
     */
    public String dropData(String value) {
        if (value.equals("SESSION-USER-UID")) {

        }
        return value;
    }

    /**
     * Parses an XML string into a DOM Document and returns null on any failure instead of
     * throwing; the request callbacks treat null as an unparseable reply. A new factory and
     * builder are made on each call. The factory's default is not namespace-aware, so
     * getElementsByTagName in the callers matches tag names as written, prefix included.
     */
    public Document convertStringToDocument(String xmlStr) {
        DocumentBuilder builder;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        try {
            // reject DOCTYPE declarations so external entities are never resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // parser does not support the feature
        }

        // Reached whether or not the feature above could be set. When it could not, the factory's
        // default handling of DOCTYPE declarations applies.
        try {
            builder = factory.newDocumentBuilder();
            // StringReader supplies characters, so any encoding declared in the XML prolog plays
            // no part in decoding.
            Document doc = builder.parse(new InputSource(new StringReader(xmlStr)));
            return doc;
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed XML, an empty string and any other parse error all map to null, with the
            // stack trace on standard error.
            return null;
        }

    }

    /**
     * Requests the invoice module as JSON rather than XML. Gson maps the reply onto
     * InvoiceResponse, and only a status of 1 leads to saveInvoiceModule and
     * INVOICE_MODULE_SUCCESS. Unlike the other request methods, it writes nothing to the log.
     */
    public void getInvoiceModule(String mRequest, final Context mContext) {

        Call<ResponseBody> call = APIClient.getClient()
                .create(WebServices.class)
                .connectToServer("application/text", mRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String value = response.body().string().toString();
                    Gson gson = new Gson();
                    // fromJson returns null for an empty body, so the status read below throws
                    // NullPointerException and the catch posts SERVER_ERROR. Malformed JSON throws
                    // JsonSyntaxException, which goes to the same place.
                    InvoiceResponse mInvoiceResponse = gson.fromJson(value, InvoiceResponse.class);
                    // intValue() throws NullPointerException when getStatus() returns null, which
                    // also ends in SERVER_ERROR rather than the failure event below.
                    if (mInvoiceResponse.getStatus().intValue() == 1) {
                        // The data is saved before the success event, so subscribers find it
                        // stored. A throw from saveInvoiceModule becomes SERVER_ERROR.
                        new DatabaseClass(mContext).saveInvoiceModule(mInvoiceResponse.getData());

                        MessageEvent event = new MessageEvent(MessageEvent.INVOICE_MODULE_SUCCESS, value);
                        EventBus.getDefault().post(event);
                    } else {
                        // Any status other than 1, such as 0 or a negative value, posts an event
                        // whose code is the literal 1063 rather than a MessageEvent constant.
                        MessageEvent event = new MessageEvent(1063, "oops something going wrong");
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                    EventBus.getDefault().post(event);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // As in the XML methods, a transport failure reports SERVER_ERROR without the
                // Throwable.
                MessageEvent event = new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong");
                EventBus.getDefault().post(event);
            }
        });
    }
}
