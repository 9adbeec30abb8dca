/*
 * Wraps the app's server calls: each request method builds a WebServices client from APIClient,
 * enqueues an asynchronous call with an "application/text" argument, and reports the outcome by
 * posting a MessageEvent with a result code and text on the default EventBus, except checkUpdate,
 * which sends an Android broadcast instead. Some handlers post the raw body for subscribers to
 * interpret, while others parse it first: forgetPassword reads XML through
 * convertStringToDocument, and the collection and check-in handlers map JSON with Gson and write
 * rows through DatabaseClass. getAllMenu, getValue and getElementValue turn an already parsed menu
 * Document into MenuData objects. The class keeps no state between calls beyond its log tag, so
 * its methods can be called in any order.
 */
package obririo.securitas.rewamp.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.database.DatabaseClass;
import com.google.gson.Gson;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obririo.securitas.apmsecgps.MenuData;
import obririo.securitas.rewamp.bean.ExReportData;
import obririo.securitas.rewamp.bean.NewCheckinOutResponse;
import obririo.securitas.rewamp.connectvity.APIClient;
import obririo.securitas.rewamp.connectvity.WebServices;
import obririo.securitas.rewamp.debtor.DebtorSummary;
import obririo.securitas.rewamp.debtor.details.DebtorDetailBean;
import obririo.securitas.util.MessageEvent;

public class UserManager {
    private static final String TAG = UserManager.class.getSimpleName();

    /**
     * Posts AUTHENTICATING_USER_FAILURE when the body contains "Fail" anywhere, case-sensitively,
     * so "LoginFailed" counts as failure while "FAILED" is posted as success; any other readable
     * body goes out whole with AUTHENTICATING_USER_SUCCESS for the subscriber to parse.
     */
    public void authenticatingUser(final String url) {
        Log.e(TAG, "AuthenticatingUser  URL --> " + url);

        // create is called on every request here and in each method below, so no service proxy is
        // kept between calls.
        WebServices wserv = APIClient.getClient().create(WebServices.class);

        wserv.verifyOptAndLogin("application/text", url).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Retrofit leaves body() null for a non-2xx response, so that case throws here
                    // and ends in the catch with SERVER_ERROR; string() reads and closes the whole
                    // body, so it can be read only once.
                    String resp = response.body().string().toString();
                    Log.e(TAG, "AuthenticatingUser response--> " + resp);
                    if (resp.contains("Fail")) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.AUTHENTICATING_USER_FAILURE, "oops something going wrong"));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.AUTHENTICATING_USER_SUCCESS, resp));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
                }
            }

            // Retrofit calls this on transport errors such as no connection or a timeout, not on
            // HTTP error statuses, which arrive in onResponse.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
            }
        });
    }

    /**
     * Posts the raw menu body with GET_MENU_SUCCESS without checking it; turning it into MenuData
     * is left to the subscriber through convertStringToDocument and getAllMenu.
     */
    public void getMenus(final String url) {
        Log.e(TAG, "getMenu URL--> " + url);

        WebServices wserv = APIClient.getClient().create(WebServices.class);

        wserv.connectToServer("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    String string = response.body().string().toString();
                    Log.e(TAG, "Menus response--> " + string);

                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_MENU_SUCCESS, string));


                } catch (Exception ex) {
                    ex.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
            }
        });
    }

    /**
     * Expects a non-null Document; walks every element named Menu anywhere in the tree, in
     * document order, and builds one MenuData per element from its first FormName, ImageName, MID,
     * MenuName and PMenu descendants, in that argument order. A missing child becomes "", and a
     * document with no Menu elements gives an empty list.
     */
    public ArrayList<MenuData> getAllMenu(Document xmlResponse) {
        ArrayList<MenuData> menuItems = new ArrayList();
        NodeList nodeList = xmlResponse.getElementsByTagName("Menu");
        int i = 0;
        while (true) {
            if (i >= nodeList.getLength()) {
                break;
            }
            // The cast holds because getElementsByTagName returns only Element nodes.
            Element item = (Element)nodeList.item(i);
            MenuData tempData = new MenuData(getValue(item, "FormName"), getValue(item, "ImageName"),
                    getValue(item, "MID"), getValue(item, "MenuName"), getValue(item, "PMenu"));
            menuItems.add(tempData);
            i++;
        }
        return menuItems;
    }

    /**
     * Looks only at the first descendant with that tag; when none exists item(0) is null and
     * getElementValue turns that into "".
     */
    public String getValue(Element item, String str) {
        return getElementValue(item.getElementsByTagName(str).item(0));
    }

    /**
     * Returns the value of the first direct child of node type 3, the DOM text node, so
     * <MID>42</MID> gives "42"; a CDATA section is type 4 and is skipped, text split by a child
     * element yields only its first part, and a null or childless node gives "".
     */
    public final String getElementValue(Node node) {
        Node child;
        if (node != null) {
            if (node.hasChildNodes()) {
                for (child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() == 3) {
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }


    /**
     * Shares the connectToServer call with getMenus and setCheckInOut; a readable body is handed
     * to forgotPwd, which picks the event to post.
     */
    public void forgetPassword(final String url) {

        Log.e(TAG, "ForgetPassword URL --> " + url);
        WebServices wserv = APIClient.getClient().create(WebServices.class);
        wserv.connectToServer("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    String string = response.body().string().toString();
                    Log.e(TAG, "ForgetPassword Response--> " + string);
                    forgotPwd(string);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
            }
        });

    }

    /**
     * Three outcomes: an unparsable body posts SERVER_ERROR, ForgotPasswordResult text exactly
     * equal to "Successfully" posts ACTION_ON_FORGET_PWD_SUCCESS, and any other text posts the
     * literal code 8000. If the document has no ForgotPasswordResult element, item(0) is null, the
     * lookup throws, and the catch in forgetPassword posts SERVER_ERROR.
     */
    private void forgotPwd(String xmlResponse) {
        Document doc = convertStringToDocument(xmlResponse);
        // When parsing fails the shared failure code 8000 is posted.
        if (doc == null) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
        } else
            if (doc.getElementsByTagName("ForgotPasswordResult").item(0).getTextContent().toString().equals("Successfully")) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_ON_FORGET_PWD_SUCCESS, "Password Reset link has been sent to your email id"));

            } else {
                EventBus.getDefault().post(new MessageEvent(8000, "UserID NOT PRESENT"));
            }
    }

    /**
     * Posts the raw body with ACTION_CHECK_IN_OUT_SUCCESS for any readable response without
     * inspecting its content, unlike newCheckInCheckOutJson.
     */
    public void setCheckInOut(final String url) {

        Log.e(TAG, "checkInCheckOut--> " + url);
        WebServices wserv = APIClient.getClient().create(WebServices.class);
        wserv.connectToServer("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    String string = response.body().string().toString();
                    Log.e(TAG, "response--> " + string);

                    EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_CHECK_IN_OUT_SUCCESS, string));

                } catch (Exception ex) {
                    ex.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
            }
        });
    }
    /**
     * Reports through a broadcast with action obririo.securitas.apmsecgps.UpdateAvailable and the
     * whole body in the extra updateValue, not through EventBus; errors are only logged, so a
     * receiver hears nothing when the call or the read fails.
     */
    public void checkUpdate(String url, final Context context) {

        Log.e(TAG, "checkUpdate--> " + url);

        WebServices wserv = APIClient.getClient().create(WebServices.class);
        wserv.checkAppUpdate("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result2 = response.body().string().toString();
                        Log.e(TAG, "------------Fource Update Response------------" + result2);
                        Intent bintent = new Intent();
                        bintent.setAction("obririo.securitas.apmsecgps.UpdateAvailable");
                        bintent.putExtra("updateValue", result2);
                        context.sendBroadcast(bintent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
            }
        });

    }

    /**
     * Maps the JSON body with Gson; a non-empty result list replaces the stored collection summary
     * and posts GET_COLLECTION_SUMMERY_SUCCESS with the raw JSON. An empty list posts the error
     * code with "Data set not found" and leaves stored rows as they were, while malformed JSON, an
     * empty body or a missing list throws and posts the same code with the generic text.
     */
    public void getDebtorCollectionSummary(String url, final Context context){
        Log.e(TAG, "CollectionSummary--> " + url);

        WebServices wserv = APIClient.getClient().create(WebServices.class);
        wserv.checkAppUpdate("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result2 = response.body().string().toString();
                    Log.e(TAG, "------------CollectionSummary Response------------" + result2);
                    DebtorSummary debtorSummary = new Gson().fromJson(result2, DebtorSummary.class);
                    if (debtorSummary.getDebtorSummaryDataResult().size() > 0) {
                        DatabaseClass databaseClass = new DatabaseClass(context);
                        // Deleting before saving keeps old and new rows from mixing; if saving
                        // throws after the delete, the table stays emptied and the catch posts the
                        // error.
                        databaseClass.deleteCollSummary();
                        databaseClass.saveCollSummary(debtorSummary.getDebtorSummaryDataResult());
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_SUMMERY_SUCCESS, result2));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_SUMMERY_ERROR, "Data set not found"));
                    }
                } catch (Exception ex) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_SUMMERY_ERROR, "oops something going wrong"));
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_SUMMERY_ERROR, "oops something going wrong"));
            }
        });
    }

    /**
     * Same flow as getDebtorCollectionSummary, but mapped to DebtorDetailBean, stored in the
     * collection details table and reported with the GET_COLLECTION_DETAILS codes.
     */
    public void getDebtorCollectionDetails(String url, final Context context){
        Log.e(TAG, "CollectionSummary--> " + url);

        WebServices wserv = APIClient.getClient().create(WebServices.class);
        wserv.checkAppUpdate("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result2 = response.body().string().toString();
                    Log.e(TAG, "------------Collectionmk Response------------" + result2);
                    DebtorDetailBean debtorDetailBean = new Gson().fromJson(result2, DebtorDetailBean.class);
                    if (debtorDetailBean.getDebtorDetailDataResult().size() > 0) {
                        DatabaseClass databaseClass = new DatabaseClass(context);
                        databaseClass.deleteCollDetails();
                        databaseClass.saveCollDetails(debtorDetailBean.getDebtorDetailDataResult());
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_DETAILS_SUCCESS, result2));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_DETAILS_ERROR, "Data set not found"));
                    }
                } catch (Exception ex) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_DETAILS_ERROR, "oops something going wrong"));
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GET_COLLECTION_DETAILS_ERROR, "oops something going wrong"));
            }
        });
    }

    /**
     * Reads only the first entry of the JSON result list: status "1", compared ignoring case,
     * posts NEW_CHECK_IN_OUT_SUCCESS with its message; any other status stores an exception row
     * through DatabaseClass, with value as its uid, and posts NEW_CHECK_IN_OUT_FAILURE with that
     * message. Unlike the collection methods, parse errors here post SERVER_ERROR.
     */
    public void newCheckInCheckOutJson(final String url, final String value, final Context context) {

        Log.e(TAG, "NewCheckInCheckOutJson--> " + url);

        WebServices wserv = APIClient.getClient().create(WebServices.class);
        wserv.checkAppUpdate("application/text", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result2 = response.body().string().toString();
                    Log.e(TAG, "------------NewCheckInCheckOutJson Response------------" + result2);
                    NewCheckinOutResponse newCheckinOutResponse = new Gson().fromJson(result2, NewCheckinOutResponse.class);
                    // An empty list posts NEW_CHECK_IN_OUT_FAILURE with the generic text and saves
                    // nothing; a null list throws and ends in SERVER_ERROR.
                    if (newCheckinOutResponse.getMailAlertCheckInCheckOutJsonResult().size() > 0) {
                        String msg = ((NewCheckinOutResponse.MailAlertCheckInCheckOutJsonResult) newCheckinOutResponse.getMailAlertCheckInCheckOutJsonResult().get(0)).getMessage();
                        if (((NewCheckinOutResponse.MailAlertCheckInCheckOutJsonResult) newCheckinOutResponse.getMailAlertCheckInCheckOutJsonResult().get(0)).getStatus().equalsIgnoreCase("1")) {
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.NEW_CHECK_IN_OUT_SUCCESS, msg));
                        } else {
                            // Example: a URL ending in "=0" records CheckOut, while one ending in
                            // "1", or in any other character, records CheckIn.
                            ExReportData reportData = new ExReportData();
                            // The last character of the URL tells check-out ("0") from check-in
                            if (url.substring(url.length() - 1).equalsIgnoreCase("0")) {
                                reportData.setEventOn("CheckOut");
                            } else {
                                reportData.setEventOn("CheckIn");
                            }
                            // Concatenating with "" stores a null value or message as the text
                            // "null" instead of throwing.
                            reportData.setUid("" + value);
                            reportData.setDocName("CheckIn/Checkout");
                            reportData.setEventTime(getCurrentDateTime());
                            reportData.setExceptionMsg("" + msg);
                            // The exception row keeps the complete request URL, and its time comes
                            // from getCurrentDateTime.
                            reportData.setRawData(url);
                            new DatabaseClass(context).saveException(reportData);
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.NEW_CHECK_IN_OUT_FAILURE, msg));
                        }
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.NEW_CHECK_IN_OUT_FAILURE, "oops something going wrong"));
                    }
                } catch (Exception ex) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure--> ");
                EventBus.getDefault().post(new MessageEvent(MessageEvent.SERVER_ERROR, "oops something going wrong"));
            }
        });
    }


    // Common Methods
    public Document convertStringToDocument(String str) {
        // Returns null on any failure, including malformed XML or a null str, whose StringReader
        // constructor throws inside the try, so callers must check for null as forgotPwd does.
        DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
        // Refuse DOCTYPE declarations where the parser supports it, so external entities are not resolved
        try {
            newInstance.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ignored) {
        }
        // Applied whether or not the feature above was accepted, so entity references are left
        // unexpanded either way.
        newInstance.setExpandEntityReferences(false);
        try {
            return newInstance.newDocumentBuilder().parse(new InputSource(new StringReader(str)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Formats the current time in the default locale and time zone; the single S prints
     * milliseconds without padding, so 7 ms appears as ".7" and 250 ms as ".250".
     */
    public String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(Long.valueOf(Calendar.getInstance().getTime().getTime()));
    }
}
