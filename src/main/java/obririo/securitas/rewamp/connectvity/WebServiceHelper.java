/*
 * Builds request URLs for login, the user menu, password recovery, site check-in/out and debtor
 * collection screens, filling them from the session's user details, the device id and the current
 * time. Each method overwrites the shared url field and returns it; nothing is sent from here.
 */
package obririo.securitas.rewamp.connectvity;

import android.content.Context;
import android.net.Uri;

import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import obririo.securitas.util.Util;

public class WebServiceHelper {


    private String url,BaseURL;
    private Context context;
    private SessionManager session;
    private Util util;
    private HashMap<String, String> user;



    /**
     * User details are read once here; only getMenuUrl rereads them, and that refresh also feeds
     * the check-in builders called after it.
     */
    public WebServiceHelper(Context context) {
        this.context = context;
        BaseURL= "https://www.app.example/";
        session = new SessionManager(context);
        util = new Util(context);
        user = session.getUserDetails();
    }

    /**
     * The user name and password are URL-encoded, but the company code and device id are appended
     * as they are.
     */
    public String AuthanticateUserUrl(String mUserName, String mPass, String mEcode) {
        url = BaseURL + "BPMMobileSyncAPI.svc/AuthanticateUserMultiRole?"
                + "UserID="+Uri.encode(mUserName)
                +"&Password="+Uri.encode(mPass)
                +"&ECode="+mEcode
                +"&IMINumber="+session.getImeiNumber();
        return url;
    }

    public String getMenuUrl(){
        user = session.getUserDetails();
        url = BaseURL + "BPMMobileSyncAPI.svc/GetUserMenu?UID="
                +user.get("uid")
                +"&EID="+user.get("EID")
                +"&Key="+user.get("bpmkey")
                +"&IMINumber="+session.getImeiNumber()
                +"&UserRole="+user.get("userRoles")
                +"&ST=complete";
        return url;
    }

    public String getForgotPasswordUrl(String mUserName, String mEcode) {
        url=BaseURL+"BPMMobileOffline.svc/ForgotPassword?"
                +"&UserName="+Uri.encode(mUserName)
                +"&ECODE="+mEcode;
        return url;
    }

    /**
     * The phone time is taken when the URL is built, so build it just before sending; i is the
     * check-in/out flag, passed through unchanged.
     */
    public String getCheckInOutUrlNew(String mSiteId,int i) {
        util.getOsVersion();
        url=BaseURL+"dmsnewservice.svc/MailAlertCheckInCheckOutNew?"
                +"uid="+user.get("uid")
                +"&eid="+user.get("EID")
                +"&IMEI="+session.getImeiNumber()
                +"&siteid="+mSiteId
                +"&phonetime="+util.getCurrentDateTime()
                +"&checkinout="+i;

        return url;
    }

    /**
     * Same query as getCheckInOutUrlNew but for the V10 endpoint, which names the device parameter
     * DeviceId instead of IMEI.
     */
    public String getCheckInOutUrl(String mSiteId,int i) {
        url=BaseURL+"dmsnewservice.svc/MailAlertCheckInCheckOutNewV10?"
                +"uid="+user.get("uid")
                +"&eid="+user.get("EID")
                +"&DeviceId="+session.getImeiNumber()
                +"&siteid="+mSiteId
                +"&phonetime="+util.getCurrentDateTime()
                +"&checkinout="+i;

        return url;
    }

    /**
     * clusterid is appended unencoded, so it must already be URL-safe.
     */
    public String getCollectionSummaryUrl(String clusterid) {
        url = BaseURL+"dmsnewservice.svc/DebtorSummaryData?ClusterId"+
                "="+clusterid;
        return url;
    }


    /**
     * date is sent unchanged as FromDate, so its format must match what the service expects.
     */
    public String getCollectionDetailUrl(String  clusterid ,String customerid, String date) {
        url = BaseURL+"dmsnewservice.svc/DebtorDetailData?ClusterId"+
                "="+clusterid
                +"&Customerid="+customerid
                +"&FromDate="+ date;
        return url;
    }

    /**
     * JSON endpoint variant with the same parameters as getCheckInOutUrlNew.
     */
    public String getCheckInOutUrlForJson(String siteid, int checkInOut) {
        url=BaseURL+"dmsnewservice.svc/MailAlertCheckInCheckOutJson?"
                +"uid="+user.get("uid")
                +"&eid="+user.get("EID")
                +"&IMEI="+session.getImeiNumber()
                +"&siteid="+siteid
                +"&phonetime="+util.getCurrentDateTime()
                +"&checkinout="+checkInOut;

        return url;
    }

}
