/*
 * Turns the logged-in user's session data into sync request URLs and hands each URL to the initial
 * sync manager. The constructor reads the session once and URL-encodes the user id, entity id,
 * key, device id and roles, which every later URL reuses. getServiceUrl runs one step of an
 * eighteen-step sync chosen by the count stored in the session and returns a progress line for
 * display. This class never changes that count, so stepping through the chain depends on whoever
 * updates it. getCheckInOutUrl only builds a check-in or check-out address and sends nothing.
 */
package obririo.securitas.rewamp.connectvity;

import android.content.Context;
import android.net.Uri;

import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import obririo.securitas.rewamp.manager.AppManager;

public class SyncServiceHelper {


    private Context mContext;
    private SessionManager sessionManager;
    /**
     * Snapshot of the session's user details taken in the constructor; values changed in the
     * session later are not seen here.
     */
    private HashMap<String, String> user;
    public String BASE_URL;
    /**
     * Encoded identity values, fixed at construction and reused by every URL this class builds.
     */
    private String UID,KEY_EID,KEY_BPMKEY,DEVICE_ID,USER_ROLE;
    /**
     * Value sent as ST, or as DataFlag for the invoice step; reset at the start of every
     * getServiceUrl call.
     */
    private String SERVICE_DATA="";


    /**
     * Encoding once here keeps characters such as '&' or spaces from breaking the query; for
     * example, a role "a b" is sent as "a%20b".
     */
    public SyncServiceHelper(Context context) {
        this.mContext = context;
        sessionManager = new SessionManager(mContext);
        user = sessionManager.getUserDetails();

        // Every URL built here starts from this base address except the invoice step.
        BASE_URL="https://www.app.example/";
        UID = Uri.encode(user.get("uid"));
        KEY_EID = Uri.encode(user.get("EID"));
        KEY_BPMKEY = Uri.encode(user.get("bpmkey"));
        DEVICE_ID = Uri.encode(sessionManager.getImeiNumber());
        USER_ROLE = Uri.encode(user.get("userRoles"));
    }

    /**
     * siteid and phoneTime are appended unencoded, so the caller must pass URL-safe text; checkin
     * true gives checkinout=1, false gives 0.
     */
    public String getCheckInOutUrl(boolean checkin,String siteid,String phoneTime){
        String mUrl="";
        if (checkin) {
            mUrl = BASE_URL+"dmsnewservice.svc/MailAlertCheckInCheckOutNew?uid=" + UID + "&eid=" + KEY_EID + "&IMEI=" + DEVICE_ID + "&siteid=" + siteid + "&phonetime=" + phoneTime + "&checkinout=" + 1;
        } else {
            mUrl = BASE_URL+"dmsnewservice.svc/MailAlertCheckInCheckOutNew?uid=" + UID + "&eid=" + KEY_EID + "&IMEI=" + DEVICE_ID + "&siteid=" + siteid + "&phonetime=" + phoneTime + "&checkinout=" + 0;
        }
        // The two branches differ only in the checkinout flag.
        return mUrl;
    }

    // Starts the sync step matching the stored sync count and returns its status text
    public String getServiceUrl(boolean isInitialSync){

        // An initial sync sends ST=complete, any other sync sends ST=partial.
        if (isInitialSync){
            SERVICE_DATA = "complete";
        }else {
            SERVICE_DATA = "partial";
        }

        String mUrl="";
        String mSyncStatus="";

        // Counts 1 to 18 each select one endpoint; any other value builds nothing, calls no
        // manager and returns an empty status.
        int syncCount = sessionManager.getSyncCount();

        // Only one step runs per call; which branch is taken depends on syncCount alone, while
        // isInitialSync only changes the ST value.
        if (syncCount == 1){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetChildItemDefaultValueALL?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            // The URL is only passed on, together with the context; the request and its response
            // are handled by the initial sync manager.
            AppManager.getAppManager().getInitialSyncMgr().ChildForm(mUrl,mContext);
            mSyncStatus="1/17 GetChildItemDefaultValueALL data Syncing...";

        }else if (syncCount == 2){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetDataOFAllForm?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getDataOFAllForm(mUrl,mContext);
            mSyncStatus="2/17 GetDataOFAllForm data Syncing...";

        }else if (syncCount == 3){
            // This step sends only the entity id, with no user, key, device, sync type or role.
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncRuleEngine?EID=" + KEY_EID;
            AppManager.getAppManager().getInitialSyncMgr().SyncRuleEngine(mUrl,mContext);
            mSyncStatus="3/17 SyncRuleEngine data Syncing...";

        }else if (syncCount == 4){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetDataOFAllFormForApproval?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getDataOFAllFormForApproval(mUrl,mContext);
            mSyncStatus="4/17 GetDataOFAllFormForApproval data Syncing...";

        }else if (syncCount == 5){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncData?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getMasterSyncData(mUrl,mContext);
            mSyncStatus="5/17 SyncData data Syncing...";

        }else if (syncCount == 6){
            // Unlike most steps, this one leaves out the user role; steps 7 and 11 do the same.
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetFormValidaion?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA;
            AppManager.getAppManager().getInitialSyncMgr().getFormValidaion(mUrl,mContext);
            mSyncStatus="6/17 SyncData data Syncing...";

        }else if (syncCount == 7){
            mUrl= BASE_URL+"BPMMobileSyncAPI.svc/GetPDFTemplet?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA;
            AppManager.getAppManager().getInitialSyncMgr().getPDFTemplet(mUrl,mContext);
            mSyncStatus="7/17 SyncData data Syncing...";

        }else if (syncCount == 8){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetFormDetails?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getFormDetails(mUrl,mContext);
            mSyncStatus="8/17 getFormDetails data Syncing...";

        }else if (syncCount == 9){
            mUrl= BASE_URL+"BPMMobileSyncAPI.svc/SyncUser?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getSyncUser(mUrl,mContext);
            mSyncStatus="9/17 SyncUser data Syncing...";

        }else if (syncCount == 10){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetWorkFlowSetting?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getWorkFlowSetting(mUrl,mContext);
            mSyncStatus="10/17 SyncUser data Syncing...";

        }else if (syncCount == 11){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/GetEntityInfo?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA;
            AppManager.getAppManager().getInitialSyncMgr().getEntityInfo(mUrl,mContext);
            mSyncStatus="11/17 SyncUser data Syncing...";

        }else if (syncCount == 12){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncDataA?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getSyncDataA(mUrl,mContext);
            mSyncStatus="12/17 SyncUser data Syncing...";

        }else if (syncCount == 13){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncDocDetails?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getSyncDocDetails(mUrl,mContext);
            mSyncStatus="13/17 SyncUser data Syncing...";

        }else if (syncCount == 14){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncAuthMatrix?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getSyncAuthMatrix(mUrl,mContext);
            mSyncStatus="14/17 SyncUser data Syncing...";

        }else if (syncCount == 15){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncCRMDATA?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getCrmData(mUrl,mContext);
            mSyncStatus="15/17 SyncUser data Syncing...";

        }else if (syncCount == 16){
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/SyncChild?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID + "&ST=" + SERVICE_DATA + "&URole=" + USER_ROLE;
            AppManager.getAppManager().getInitialSyncMgr().getSyncChildData(mUrl,mContext);
            mSyncStatus="16/17 SyncUser data Syncing...";

        }else if (syncCount == 17){

            // The invoice step goes to a separate host and uses its own parameter names, passing
            // the sync type as DataFlag.
            mUrl = "https://invoice.example/Invoice.svc/GetInvoiceDocumentData?Eid=" + KEY_EID + "&Uid=" + UID + "&DataFlag=" + SERVICE_DATA;
            AppManager.getAppManager().getInitialSyncMgr().getInvoiceModule(mUrl,mContext);
            mSyncStatus="17/18 Invoice data Syncing...";

        }else if(syncCount == 18){
            // The last step sends neither sync type nor role.
            mUrl=BASE_URL+"BPMMobileSyncAPI.svc/Syncacknowledgement?UID=" + UID + "&EID=" + KEY_EID + "&Key=" + KEY_BPMKEY + "&IMINumber=" + DEVICE_ID ;
            AppManager.getAppManager().getInitialSyncMgr().getSyncAcknowledgeMent(mUrl,mContext);
            mSyncStatus="18/18 SyncUser data Syncing...";
        }
        // For example, a stored count of 3 calls SyncRuleEngine and returns "3/17 SyncRuleEngine
        // data Syncing...".
        return mSyncStatus;
    }




}
