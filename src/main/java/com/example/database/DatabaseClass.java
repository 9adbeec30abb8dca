/*
 * Holds the app's SQLite data: definitions of forms, fields, menus, rules and workflow, master
 * records, documents in progress with child rows, dashboard rows, images, and GPS, invoice,
 * collection and exception rows. Most tables are built from a column-name array that is also the
 * order in which cv pairs a caller's values with columns. A local document's main and child rows
 * in offlinedataofform (child rows have docid 'C'), its masterdata row and its dashboard row share
 * one localtimeid. Drop-down options are "$id~label" text that the helpers translate both ways.
 * Column names taken from definitions pass isCol or fld before entering SQL.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.EditForm.EditFormActivityDataDisplay;
import com.example.dashboardgrid.DashBordArrayList;

import java.util.ArrayList;

import obririo.securitas.apmsecgps.ChieldDropDownData;
import obririo.securitas.apmsecgps.DataLocalPdf;
import obririo.securitas.apmsecgps.DessboarMainFormData;
import obririo.securitas.apmsecgps.FormData;
import obririo.securitas.apmsecgps.LockupFilter;
import obririo.securitas.apmsecgps.MasterEditActivityDataDisplay;
import obririo.securitas.apmsecgps.RowItem;
import obririo.securitas.apmsecgps.RulesData;
import obririo.securitas.apmsecgps.SpinnerDataAdapter;
import obririo.securitas.apmsecgps.ValidationData;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.example.Approval.NeedToActList;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import obririo.securitas.apmsecgps.ChildMappingHeader;
import obririo.securitas.apmsecgps.DailyVisit;
import obririo.securitas.location.GPSResponse;
import obririo.securitas.location.GpsDataObj;
import obririo.securitas.rewamp.bean.CustomerBean;
import obririo.securitas.rewamp.bean.ExReportData;
import obririo.securitas.rewamp.bean.InvoiceBean;
import obririo.securitas.rewamp.bean.InvoiceResponse;
import obririo.securitas.rewamp.bean.SyncDocDetailBean;
import obririo.securitas.rewamp.debtor.DebtorSummary;
import obririo.securitas.rewamp.debtor.details.DebtorDetailBean;

/**
 * SQLiteOpenHelper caches the connection returned by getWritableDatabase and getReadableDatabase,
 * so each helper here fetches it per call and none of them closes the database.
 */
public class DatabaseClass extends SQLiteOpenHelper {

    /**
     * Set by getApprovaldetails on every call; as statics they hold only the most recent action
     * and form type, shared by all instances.
     */
    public static String actionNameDb = "";
    public static String actionNameFormType = "";

    private static final String DB_NAME = "apmsecgps.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade, which drops and recreates every table, so
     * all local documents and synced data are lost.
     */
    private static final int DB_VERSION = 1;

    /**
     * These names are concatenated into SQL text throughout; onCreate runs only when the database
     * file is first created, so a changed name or column reaches an existing install only through
     * onUpgrade.
     */
    static final String T_OFFLINE = "offlinedataofform", T_MASTER = "masterdata", T_DESS = "dessbord", T_IMAGE = "imagetable",
            T_MDEF = "MasterDefinitionTable", T_FORMDATA = "FormData", T_MENU = "menu", T_FORMDEF = "formdefinition",
            T_RULES = "rules", T_VALID = "validation", T_PDF = "pdftemplate", T_ENTITY = "entity", T_WORKFLOW = "workflow",
            T_DOCDET = "syncdocdetails", T_USERS = "users", T_AUTH = "authmatrix", T_CRM = "crmdata",
            T_CHILDDEF = "childdefault", T_CHILDDATA = "childdata", T_LOCID = "locid", T_SEARCH = "searchindex";

    /**
     * fld1 to fld70, the generic value columns that form fields point to through FieldMapping.
     */
    static final String[] FLD = flds(1, 70);
    /**
     * offlinedataofform layout: localtimeid, DocumentType, FormName, docid, then fld1..fld70;
     * childRow relies on these first four positions.
     */
    static final String[] OFFLINE = cat(new String[]{"localtimeid", "DocumentType", "FormName", "docid"}, FLD);
    // masterdata columns in saveMasterAData's parameter order: wire[2], wire[4..73], wire[3], wire[0], wire[1], wire[74..80]
    static final String[] MASTER = cat(new String[]{"TID"}, FLD, new String[]{"w3", "skey", "DocumentType", "w74", "w75", "w76", "w77", "uid", "w79", "w80"});
    /**
     * SaveDessBoardValue fills these in order, putting the local id in both localtimeid and docid
     * and "Pending" in labeltextone.
     */
    static final String[] DESS = {"localtimeid", "DocumentType", "docid", "labeltextone", "labeltexttwo", "labeltextthree", "uid"};
    /**
     * storeImageForChildForm inserts in this order; the extra FieldID column defaults to 'YES',
     * which its delete condition FieldID!='NO' matches.
     */
    static final String[] IMAGE = {"ImageName", "imagepath", "localtimeid", "indexchild", "DocumentType", "FormName", "FieldMapping", "offlinename"};
    static final String[] MDEF = {"AutoFilter", "Cal_Fields", "Cal_Text", "DBTableName", "DefaultValue", "DocumentType", "DropDownType", "EID",
            "FieldID", "FieldMapping", "FieldNature", "FieldType", "InLineEditing", "Invisible", "IsSession", "KC_LOGIC", "KC_STATUS", "KC_VALUE",
            "MaxLen", "MinLen", "ShowOnAmendment", "ShowOnDocDetail", "Datatype", "DependentON", "displayName", "displayOrder", "DropDown",
            "IsActive", "IsEditable", "IsImieno", "IsMail", "IsPhoneNo", "IsRequired", "IsSearch", "IsWorkFlow", "IseditonAmend", "Isunique",
            "Lookupvalue", "FixedValuedFilter", "DDllookupvalue", "Externallookupformobile", "IsTotal", "MultiLookUpVal", "DdlMultilookupval",
            "Isgeofence_filter", "ShowOnCrm", "EditOnCrm"};
    /**
     * Delta rows carry the first 38 MDEF columns (through Lookupvalue) and then DDllookupvalue and
     * Externallookupformobile, skipping FixedValuedFilter; a delta row's value 38 therefore lands
     * in DDllookupvalue.
     */
    static final String[] MDEF_DELTA = cat(java.util.Arrays.copyOf(MDEF, 38), new String[]{"DDllookupvalue", "Externallookupformobile"});
    /**
     * sToreDataForForm keys on positions 3 (DocumentType) and 2 (FieldID) of this order.
     */
    static final String[] FORMDATA = {"FieldType", "displayName", "FieldID", "DocumentType", "AutoFilter", "DropDown", "displayOrder",
            "Lookupvalue", "Datatype", "FieldMapping", "FormName", "Invisible", "IsEditable", "Cal_Text", "IsRequired", "MaxLen", "MinLen",
            "DefaultValue", "DDllookupvalue", "Externallookupformobile", "Isgeofence_filter", "ShowOnCrm", "EditOnCrm"};
    static final String[] MENU = {"FormName", "ImageName", "MID", "MenuName", "PMenu"};
    /**
     * saveFormDefinitionDataUpdate keys on position 0, FormName.
     */
    static final String[] FORMDEF = {"FormName", "EID", "FormType", "FormSource", "IsActive", "EventName", "SubEvent", "FormCaption",
            "FormDesc", "LayoutType", "curstatus", "layoutdata", "Iscalendar", "isWorkFlow", "History", "isPush", "isRoleDef", "DocMapping",
            "PUBLICVIEW", "PUBLICENTRY", "DocNature", "hasdefaultvalue", "AttahcedFileSize", "ShowUploader", "EnableWS", "lastupdate",
            "enableDraft", "isinlineediting", "inlinetype", "inlinesourcedoc", "inlinefilter", "inlinefilterdisplay", "UniqueKeys",
            "UniqueKeys_ExChars", "SortingFields", "IsDefaultRows", "enableCRM", "isUserCreation", "enable_mail_On_CRM", "EnableAddRow"};
    /**
     * getRulesForDocument reads these back with SELECT *, relying on _id being column 0 and these
     * 20 following in this order.
     */
    static final String[] RULES = {"RuleID", "EID", "RuleName", "IsActive", "RuleDesc", "FormSource", "DocumentType", "WhentoRun",
            "Condition", "SuccActiontype", "SuccActionField", "SuccMsg", "FailActiontype", "FailActionField", "ErrorMsg", "CreatedBy",
            "CreatedOn", "Lastupdatedon", "ControlField", "TargetControlField"};
    /**
     * updateSaveValidation keys on position 6, tid.
     */
    static final String[] VALID = {"DocType", "ValType", "fldID", "Operator", "Value", "Err_MSG", "tid"};
    static final String[] PDF = {"tid", "TemplateName", "Body", "DocumentType"};
    /**
     * insertEntity keys on position 0, EID; getApiKey reads APIKey from the newest row of an EID.
     */
    static final String[] ENTITY = {"EID", "Code", "Name", "isAuth", "AccountType", "CreatedDate", "addsticker", "domainname", "URL",
            "theme", "layout", "pVisit", "webHead", "logo", "footer", "UserID", "localfilesystem", "minchar", "maxchar", "isWorkFlow",
            "headerImage", "headerstrip", "UVDType", "UVUserField", "UVVehicleField", "VIDType", "VIVehicleField", "VIImeiField",
            "isgpsactivated", "mapType", "APIKey", "UVStartDateTime", "UVEndDateTime", "CurStatus", "VIDriverNamefield", "VIDrivermnofield",
            "AppType", "wserrorEmail", "SMSAlertMNo", "MailAlertID", "ReloadSeconds", "defaultpage", "Startmonth", "Endmonth", "FtpFolder",
            "MapHomePage", "MapReportPage", "CheckDeviceReg", "EnableMap", "EnableTracking", "angle", "Time", "Distance"};
    /**
     * insertWorkFlow keys on TID; getWorkFlowControl reads the action flag columns named in
     * ACTIONS.
     */
    static final String[] WORKFLOW = {"TID", "EID", "Dord", "StatusName", "Documenttype", "isauth", "Approve", "Reject", "Reconsider",
            "RejectStatus", "Amendment", "Recall", "Cancel", "ManagebyotherRole", "isallowskip", "RoleName", "Edit", "Split", "curDocStatus",
            "NewDocStatus", "aprovaltype", "expirydate", "afterhours", "Copy", "autostatus", "autoaction", "autonextstatus", "isactive",
            "remarks", "allowprint"};
    /**
     * insertSyncDocDetailsStatementMk binds values in exactly this order.
     */
    static final String[] DOCDET = {"tid", "userid", "docid", "fdate", "tdate", "ptat", "atat", "aprstatus", "remarks", "pathID",
            "Ordering", "DocNature"};
    // server-row tables: wire[i] goes to column "c"+i, except wire[4..73] which go to fld1..fld70
    static final String[] USERS = wire(75), AUTH = wire(82), CRM = wire(81), CHILDDATA = wire(74);
    /**
     * ChildFormName then fld1..fld50; addChildRows copies only these 50 value columns into child
     * rows.
     */
    static final String[] CHILDDEF = cat(new String[]{"ChildFormName"}, flds(1, 50));
    /**
     * skey keys a search row, data holds the whole pipe-joined record and uid its owner.
     */
    static final String[] SEARCH = {"skey", "data", "uid"};

    public DatabaseClass(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The extra columns give a fresh row trycount '0', onEdit '0', isauth '1' and an empty
        // indexchild.
        db.execSQL(ddl(T_OFFLINE, OFFLINE, ", indexchild TEXT DEFAULT '', isauth TEXT DEFAULT '1', save TEXT DEFAULT '', trycount TEXT DEFAULT '0', onEdit TEXT DEFAULT '0'"));
        // Rows saved from server data leave localtimeid NULL; only rows created on the device set
        // it, which DELETEATT and DeleteDocumentData use to tell the two apart.
        db.execSQL(ddl(T_MASTER, MASTER, ", localtimeid TEXT, indexchild TEXT, isauth TEXT DEFAULT '0'"));
        db.execSQL(ddl(T_DESS, DESS, ""));
        db.execSQL(ddl(T_IMAGE, IMAGE, ", FieldID TEXT DEFAULT 'YES'"));
        db.execSQL(ddl(T_MDEF, MDEF, ""));
        db.execSQL(ddl(T_FORMDATA, FORMDATA, ""));
        db.execSQL(ddl(T_MENU, MENU, ""));
        db.execSQL(ddl(T_FORMDEF, FORMDEF, ""));
        db.execSQL(ddl(T_RULES, RULES, ""));
        db.execSQL(ddl(T_VALID, VALID, ""));
        db.execSQL(ddl(T_PDF, PDF, ""));
        db.execSQL(ddl(T_ENTITY, ENTITY, ""));
        db.execSQL(ddl(T_WORKFLOW, WORKFLOW, ""));
        db.execSQL(ddl(T_DOCDET, DOCDET, ""));
        db.execSQL(ddl(T_USERS, USERS, ""));
        db.execSQL(ddl(T_AUTH, AUTH, ""));
        db.execSQL(ddl(T_CRM, CRM, ""));
        db.execSQL(ddl(T_CHILDDEF, CHILDDEF, ""));
        db.execSQL(ddl(T_CHILDDATA, CHILDDATA, ""));
        db.execSQL(ddl(T_SEARCH, SEARCH, ""));
        // The name column is the counter key; PRIMARY KEY lets getLOCidAndInsert ignore a second
        // insert of the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + T_LOCID + " (name TEXT PRIMARY KEY, value INTEGER)");
        // same as MainMenu's CREATE ... IF NOT exists (CollectionSummary also gets Pay and MonthName, read by DebtorActivity)
        db.execSQL("CREATE TABLE IF NOT EXISTS InvoiceModule (id INTEGER PRIMARY KEY AUTOINCREMENT, Approver_Action_Remarks TEXT, Attachment TEXT, Customer_Code TEXT, Customer_Name TEXT, Doc_ID TEXT, Expected_Date_of_Payment TEXT, Invoice_Amount TEXT, Invoice_Date TEXT, Invoice_Number TEXT, Invoice_Sub_Date TEXT, Payterm TEXT, Remark TEXT, IsAcknowledge TEXT, User_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CollectionSummary (id INTEGER PRIMARY KEY AUTOINCREMENT, Bill TEXT, Ded TEXT, Due TEXT, OnAccount TEXT, Tds TEXT, Pay TEXT, MonthName TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CollectionDetail (id INTEGER PRIMARY KEY AUTOINCREMENT, Bill TEXT, Ded TEXT, Due TEXT, MonthName TEXT, OnAccount TEXT, Pay TEXT, Tds TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ExceptionsDetail (id INTEGER PRIMARY KEY AUTOINCREMENT, UserId TEXT, DocName TEXT, ExceptionMsg TEXT, RawData TEXT, EventOn TEXT, EventTime TEXT)");
        // cTime is the primary key, so two GPS points with the same cTime text cannot both be
        // stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS GpsRecord (cTime TEXT PRIMARY KEY, eId TEXT, iemi TEXT, latitude TEXT, longitude TEXT, altitude TEXT, angle INTEGER, IsGPS INTEGER, IsGPRS TEXT, nosat INTEGER, distance TEXT, speed TEXT, strength INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // sqlite_ tables belong to SQLite itself and android_metadata to Android, so they are left
        // out of the drop list.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name!='android_metadata'", null);
        // Names are collected and the cursor closed before any table is dropped.
        ArrayList<String> names = new ArrayList<String>();
        while (c.moveToNext()) names.add(c.getString(0));
        c.close();
        for (String n : names) db.execSQL("DROP TABLE IF EXISTS " + n);
        // Recreates everything, including the tables onCreate adds with its own CREATE statements.
        onCreate(db);
    }

    /**
     * Prefixes an autoincrement _id and declares every column TEXT; extra must start with ", "
     * since it goes right before the closing parenthesis. Example: ddl("menu", MENU, "") gives
     * "CREATE TABLE IF NOT EXISTS menu (_id INTEGER PRIMARY KEY AUTOINCREMENT, FormName TEXT, ...,
     * PMenu TEXT)".
     */
    private static String ddl(String table, String[] cols, String extra) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String c : cols) sb.append(", ").append(c).append(" TEXT");
        return sb.append(extra).append(")").toString();
    }

    /**
     * Inclusive on both ends: flds(1, 3) gives fld1, fld2, fld3.
     */
    static String[] flds(int from, int to) {
        String[] r = new String[to - from + 1];
        for (int i = from; i <= to; i++) r[i - from] = "fld" + i;
        return r;
    }

    /**
     * Keeps the given order, so cat(a, b) lists all of a before b.
     */
    static String[] cat(String[]... parts) {
        ArrayList<String> l = new ArrayList<String>();
        for (String[] p : parts) for (String s : p) l.add(s);
        return l.toArray(new String[0]);
    }

    /**
     * Example for n = 75: c0..c3, then fld1 for i = 4 through fld70 for i = 73, then c74; a server
     * row's field i therefore lands in the table's i-th column.
     */
    private static String[] wire(int n) {
        String[] r = new String[n];
        for (int i = 0; i < n; i++) r[i] = i >= 4 && i <= 73 ? "fld" + (i - 3) : "c" + i;
        return r;
    }

    // ---- 1. menus
    public void addMenu(String formName, String imageName, String mid, String menuName, String pMenu) {
        ins(T_MENU, MENU, formName, imageName, mid, menuName, pMenu);
    }

    public void deltaDataMenu(String formName, String imageName, String mid, String menuName, String pMenu) {
        // Matches on MID, so a changed menu replaces its row and an unknown MID is inserted.
        upsert(T_MENU, MENU, "MID=?", new String[]{mid}, formName, imageName, mid, menuName, pMenu);
    }

    public void deleteAllDataFromMenu() {
        del(T_MENU, null);
    }

    public ArrayList<RowItem> getMenu(String pMenu) {
        ArrayList<RowItem> r = new ArrayList<RowItem>();
        // Entries come in insertion order, with null columns turned into "".
        for (String[] m : rows("SELECT ImageName, MenuName, MID FROM menu WHERE PMenu=? ORDER BY _id", pMenu))
            r.add(new RowItem(nz(m[0]), nz(m[1]), nz(m[2])));
        return r;
    }

    public String testMenu(String menuName) {
        // "" when no menu has that name.
        return one("SELECT FormName FROM menu WHERE MenuName=?", menuName);
    }

    public String getMenuImageName(String menuName) {
        return one("SELECT ImageName FROM menu WHERE MenuName=?", menuName);
    }

    public String getDoctypeByMenuName(String name) {
        // A MenuName match sorts before a FormName match because MenuName=? evaluates to 1 for it.
        // Example: "Leave" with a menu row MenuName "Leave", FormName "LeaveForm" gives
        // "LeaveForm".
        String t = one("SELECT FormName FROM menu WHERE MenuName=? OR FormName=? ORDER BY MenuName=? DESC", name, name, name);
        // With no match the name itself is taken as the document type, "" for null.
        return t.length() == 0 ? nz(name) : t;
    }

    // role change: everything the next full sync brings again; local documents, images and the LOCID counter stay
    public void DELETEATT() {
        // Clears every definition and server-copy table; offlinedataofform, dessbord, imagetable
        // and locid are not in the list.
        for (String t : new String[]{T_MENU, T_FORMDEF, T_MDEF, T_FORMDATA, T_RULES, T_VALID, T_PDF, T_ENTITY, T_WORKFLOW,
                T_DOCDET, T_USERS, T_AUTH, T_CRM, T_CHILDDEF, T_CHILDDATA, T_SEARCH}) del(t, null);
        // Only masters saved from server data go; rows created on the device have localtimeid set
        // and survive.
        del(T_MASTER, "localtimeid IS NULL");
    }

    // ---- 2. form definitions and field metadata
    public void saveFormDefinitionData(String... v) {
        // Plain insert: calling it twice for the same form stores two rows, whereas
        // saveFormDefinitionDataUpdate replaces by FormName.
        ins(T_FORMDEF, FORMDEF, v);
    }

    public void saveFormDefinitionDataUpdate(String... v) {
        upsert(T_FORMDEF, FORMDEF, "FormName=?", new String[]{v[0]}, v);
    }

    public void deleteAllFormDefination() {
        del(T_FORMDEF, null);
    }

    // one row per (DocumentType, FieldID): MDEF[5]/MDEF[8], FORMDATA[3]/FORMDATA[2]
    public void savemasterDefinitions(String... v) {
        // v[5] and v[8] are DocumentType and FieldID in MDEF order.
        upsert(T_MDEF, MDEF, "DocumentType=? AND FieldID=?", new String[]{v[5], v[8]}, v);
    }

    public void deltaDataSavemasterDefinitions(String... v) {
        // Same key positions as savemasterDefinitions, because both lie within the first 38
        // columns that MDEF_DELTA shares with MDEF.
        upsert(T_MDEF, MDEF_DELTA, "DocumentType=? AND FieldID=?", new String[]{v[5], v[8]}, v);
    }

    public void sToreDataForForm(String... v) {
        upsert(T_FORMDATA, FORMDATA, "DocumentType=? AND FieldID=?", new String[]{v[3], v[2]}, v);
    }

    public void deltaDataSsToreDataForForm(String... v) {
        // Same column set and key as the full load.
        sToreDataForForm(v);
    }

    public void savePDFTemplete(String tid, String templateName, String body, String documentType) {
        // tid identifies a template; one document type may have several, and readers take the
        // newest.
        upsert(T_PDF, PDF, "tid=?", new String[]{tid}, tid, templateName, body, documentType);
    }

    public String getPdfString(String formName) {
        // Newest template by _id; "" when the type has none.
        return one("SELECT Body FROM pdftemplate WHERE DocumentType=? ORDER BY _id DESC", formName);
    }

    // "Draft" when the form definition enables drafts, else the caption of the form's PDF template
    public String getPrintButton(String formName) {
        // "" when the form has no definition, which then falls through to the template caption.
        String d = one("SELECT enableDraft FROM formdefinition WHERE FormName=?", formName);
        if (d.equals("1") || d.equalsIgnoreCase("true")) return "Draft";
        // "" when there is also no template, leaving no print caption.
        return one("SELECT TemplateName FROM pdftemplate WHERE DocumentType=? ORDER BY _id DESC", formName);
    }

    /**
     * displayOrder is TEXT, so without the cast "10" would sort before "9"; non-numeric text casts
     * to 0 and sorts first.
     */
    private static final String ORDER = " ORDER BY CAST(displayOrder AS INTEGER)";

    // FieldType goes into FormData's fieldID slot and FieldID into its fieldType slot: DisplayFrom reads them crosswise
    public ArrayList<FormData> getForm(String formName) {
        // Only the field definitions of that one form, in display order.
        return formDatas("DocumentType=?", formName);
    }

    // field definitions matching cond, in FormData's crosswise shape (see getForm)
    ArrayList<FormData> formDatas(String cond, String... args) {
        // cond is pasted into SQL and must carry its own ? placeholders matching args.
        ArrayList<FormData> r = new ArrayList<FormData>();
        for (String[] f : rows("SELECT FieldType, displayName, FieldID, AutoFilter, DropDown, displayOrder, Lookupvalue, Datatype, FieldMapping,"
                + " DocumentType, Invisible, IsEditable, Cal_Text, IsRequired, MaxLen, MinLen, DefaultValue, IsPhoneNo, DDllookupvalue,"
                + " Externallookupformobile, MultiLookUpVal, DdlMultilookupval, Isgeofence_filter FROM MasterDefinitionTable WHERE " + cond + ORDER, args)) {
            // Positions 14 and 19 of this SELECT are MaxLen and Externallookupformobile.
            fix(f, 14, 19);
            r.add(new FormData(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15],
                    f[16], f[17], f[18], f[19], f[20], f[21], f[22]));
        }
        return r;
    }

    // nulls to "", MaxLen (index maxLen) "" to "0", Externallookupformobile (index ext) "" to null: callers test it with ==null / equals("0")
    private static void fix(String[] f, int maxLen, int ext) {
        // The null pass runs first, so the empty checks below also catch columns that were NULL.
        for (int i = 0; i < f.length; i++) f[i] = nz(f[i]);
        if (f[maxLen].length() == 0) f[maxLen] = "0";
        // Because of the null pass, both a NULL and an empty Externallookupformobile end up null.
        if (f[ext].length() == 0) f[ext] = null;
    }

    /**
     * Ends with FieldType so callers append the comparison; a NULL FieldType matches neither
     * "='Child Item'" nor "!='Child Item'" and is left out of both lists.
     */
    private static final String EDIT20 = "SELECT FieldID, displayName, FieldType, AutoFilter, DefaultValue, DropDown, displayOrder, Lookupvalue,"
            + " Datatype, FieldMapping, DocumentType, Invisible, IsEditable, Cal_Text, IsRequired, MaxLen, MinLen, IsPhoneNo, DropDownType,"
            + " Externallookupformobile FROM MasterDefinitionTable WHERE DocumentType=? AND FieldType";

    private ArrayList<EditFormActivityDataDisplay> editForm(String formName, String typeCond) {
        ArrayList<EditFormActivityDataDisplay> r = new ArrayList<EditFormActivityDataDisplay>();
        for (String[] f : rows(EDIT20 + typeCond + ORDER, formName)) {
            // Here MaxLen is position 15 and Externallookupformobile 19, unlike in formDatas,
            // because FieldID comes first in this SELECT.
            fix(f, 15, 19);
            r.add(new EditFormActivityDataDisplay(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13],
                    f[14], f[15], f[16], f[17], f[18], f[19]));
        }
        return r;
    }

    /**
     * Same query and clean-up as editForm, only building the master edit screen's row type.
     */
    private ArrayList<MasterEditActivityDataDisplay> masterForm(String formName, String typeCond) {
        ArrayList<MasterEditActivityDataDisplay> r = new ArrayList<MasterEditActivityDataDisplay>();
        for (String[] f : rows(EDIT20 + typeCond + ORDER, formName)) {
            fix(f, 15, 19);
            r.add(new MasterEditActivityDataDisplay(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13],
                    f[14], f[15], f[16], f[17], f[18], f[19]));
        }
        return r;
    }

    public ArrayList<EditFormActivityDataDisplay> editGetForm(String formName) {
        // Fields other than child-item fields.
        return editForm(formName, "!='Child Item'");
    }

    public ArrayList<EditFormActivityDataDisplay> getChildItemControlForEdtit(String formName) {
        // Only the child-item fields.
        return editForm(formName, "='Child Item'");
    }

    public ArrayList<MasterEditActivityDataDisplay> editMasterForm(String formName) {
        return masterForm(formName, "!='Child Item'");
    }

    public ArrayList<MasterEditActivityDataDisplay> getMasterItemControlForEdtit(String formName) {
        return masterForm(formName, "='Child Item'");
    }

    public ArrayList<DessboarMainFormData> GetDessBordDataUnEdit(String formName) {
        ArrayList<DessboarMainFormData> r = new ArrayList<DessboarMainFormData>();
        // Seven definition columns per field, nulls as "", in display order.
        for (String[] f : rows("SELECT displayName, FieldMapping, DropDownType, DropDown, Externallookupformobile, FieldType, ShowOnCrm"
                + " FROM MasterDefinitionTable WHERE DocumentType=?" + ORDER, formName))
            r.add(new DessboarMainFormData(nz(f[0]), nz(f[1]), nz(f[2]), nz(f[3]), nz(f[4]), nz(f[5]), nz(f[6])));
        return r;
    }

    public String getFieldNameMapping(String formName, String fieldId) {
        String m = one("SELECT FieldMapping FROM MasterDefinitionTable WHERE DocumentType=? AND FieldID=?", formName, fieldId);
        // "NO" when the field is unknown or has no mapping.
        return m.length() == 0 ? "NO" : m;
    }

    public String getmappingFromFieldType(String formName, String fieldType) {
        // First field of that type by display order; "" when none.
        return one("SELECT FieldMapping FROM MasterDefinitionTable WHERE DocumentType=? AND FieldType=?" + ORDER, formName, fieldType);
    }

    public String getID(String formName, String displayName) {
        // Trims both the stored label and the argument, so " Name " matches "Name"; a null label
        // compares as "".
        return one("SELECT FieldID FROM MasterDefinitionTable WHERE DocumentType=? AND TRIM(displayName)=?", formName, nz(displayName).trim());
    }

    // column of the field definition with that FieldID (view ids are unique across forms)
    private String def(String column, String fieldId) {
        // column is pasted into SQL, so callers pass only fixed column names; the result is ""
        // when no definition has that FieldID.
        return one("SELECT " + column + " FROM MasterDefinitionTable WHERE FieldID=?", fieldId);
    }

    public String getDiespalyName(int fieldId) {
        // The int view id is matched as text.
        return def("displayName", String.valueOf(fieldId));
    }

    public String getControlFieldType(int fieldId) {
        return def("FieldType", String.valueOf(fieldId));
    }

    public String getDroDownVlue(int fieldId) {
        return def("DropDown", String.valueOf(fieldId));
    }

    public String getFormKey(String fieldId) {
        // Same as getDroDownVlue, for a FieldID already held as text.
        return def("DropDown", fieldId);
    }

    public String getInLine(String childFormName) {
        String v = one("SELECT isinlineediting FROM formdefinition WHERE FormName=?", childFormName);
        // "0" when the child form has no definition or an empty flag.
        return v.length() == 0 ? "0" : v;
    }

    public ArrayList<String> getInlineEditingForm(String childFormName) {
        ArrayList<String> r = new ArrayList<String>();
        r.add(getInLine(childFormName));
        // [0] is the inline flag, [1] inlinefilter, [2] inlinesourcedoc; the last two are "" when
        // absent.
        r.add(one("SELECT inlinefilter FROM formdefinition WHERE FormName=?", childFormName));
        r.add(one("SELECT inlinesourcedoc FROM formdefinition WHERE FormName=?", childFormName));
        return r;
    }

    public String getUniquekeys(String caption) {
        // A FormCaption match sorts before a FormName match.
        return one("SELECT UniqueKeys FROM formdefinition WHERE FormCaption=? OR FormName=? ORDER BY FormCaption=? DESC", caption, caption, caption);
    }

    public String getFormType(String formName) {
        return one("SELECT FormType FROM formdefinition WHERE FormName=?", formName);
    }

    public String getFormNameFromCaption(String caption) {
        String f = one("SELECT FormName FROM formdefinition WHERE FormCaption=?", caption);
        // Falls back to the caption itself, "" for null.
        return f.length() == 0 ? nz(caption) : f;
    }

    public String getEnableAddRowStatus(String childFormName) {
        return one("SELECT EnableAddRow FROM formdefinition WHERE FormName=?", childFormName);
    }

    public String getCalText(String fieldId) {
        return def("Cal_Text", fieldId);
    }

    public String Cal_Fields(String fieldId) {
        return def("Cal_Fields", fieldId);
    }

    public void upDateFormDataDropDown(String controlId, String dropDownValue) {
        // Written to both definition tables so readers of either see the new options.
        upd(T_MDEF, "DropDown", dropDownValue, "FieldID=?", controlId);
        upd(T_FORMDATA, "DropDown", dropDownValue, "FieldID=?", controlId);
    }

    public ArrayList<ChieldDropDownData> getDropDownData(String controlId) {
        ArrayList<ChieldDropDownData> r = new ArrayList<ChieldDropDownData>();
        // A one-element list pairing the field's Lookupvalue with its option string.
        r.add(new ChieldDropDownData(def("Lookupvalue", controlId), def("DropDown", controlId)));
        return r;
    }

    public String getDropDownString(String fieldId) {
        return def("DropDown", fieldId);
    }

    // ---- 3. master data, drop-downs, look-ups
    // a SyncData(A) row in saveMasterAData's parameter order (see MASTER)
    static String[] masterOrder(String[] w) {
        // Slots follow MASTER: TID, fld1..fld70, w3, skey, DocumentType, w74..w80.
        String[] v = new String[81];
        v[0] = w[2];
        System.arraycopy(w, 4, v, 1, 70);
        v[71] = w[3];
        v[72] = w[0];
        v[73] = w[1];
        System.arraycopy(w, 74, v, 74, 7);
        // saveMasterData appends "*tz" to the raw row because String.split drops trailing empty
        // strings: "a|b|" splits into 2 parts but "a|b|*tz" into 3. With exactly 81 fields the
        // marker sits in wire field 80, and this removes it from the stored value.
        v[80] = v[80].replace("*tz", "");
        return v;
    }

    public void saveMasterData(String syncDataResult) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Rows are separated by "::" and fields by "|"; an empty result gives one empty row,
            // which the length check skips.
            for (String row : syncDataResult.split("::")) {
                String[] w = (row + "*tz").split("\\|");
                // Rows with fewer than 81 fields are skipped silently, since masterOrder reads up
                // to field 80.
                if (w.length > 80) db.insert(T_MASTER, null, cv(MASTER, masterOrder(w)));
            }
            // One transaction: either every accepted row is inserted or, on an exception, none.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAllDataMaster() {
        del(T_MASTER, null);
    }

    public void saveMasterAData(String... v) {
        // Positions 0 and 73 are TID and DocumentType, so the same server id can exist once per
        // document type.
        upsert(T_MASTER, MASTER, "TID=? AND DocumentType=?", new String[]{v[0], v[73]}, v);
    }

    public void deltaDatasaveMasterData(String... v) {
        saveMasterAData(v);
    }

    public void addNewRowInMasterData(String formName, String locid, String uid) {
        // Only one master row per local id and form; w74 gets the creation time as yyyy-MM-dd
        // HH:mm:ss, which formCount matches by prefix. TID stays NULL, marking the row as local.
        if (count("SELECT COUNT(*) FROM masterdata WHERE localtimeid=? AND DocumentType=?", locid, formName) == 0)
            ins(T_MASTER, new String[]{"localtimeid", "DocumentType", "uid", "w74"}, locid, formName, uid, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    public void saveDataMasterData(String column, String locid, String docType, String value) {
        // Updates one column of the local master row of that form.
        upd(T_MASTER, column, value, "localtimeid=? AND DocumentType=?", locid, docType);
    }

    public void saveDataMasterDataEdit(String column, String docId, String docType, String value) {
        // docId may be a server TID or a local id.
        upd(T_MASTER, column, value, "(TID=? OR localtimeid=?) AND DocumentType=?", docId, docId, docType);
    }

    // a failed upload: the dashboard row, its document and its pending local rows
    public void deleteRecordFromMaster(String documentId, String documentName) {
        // The local id is looked up before the dashboard row is deleted below.
        String lt = one("SELECT localtimeid FROM dessbord WHERE docid=? AND DocumentType=?", documentId, documentName);
        del(T_MASTER, "(TID=? OR localtimeid=?) AND DocumentType=?", documentId, lt, documentName);
        // Without a dashboard row lt is "", so only the TID match removes master rows and the
        // local offline rows are left untouched.
        if (lt.length() > 0) del(T_OFFLINE, "localtimeid=? AND DocumentType=?", lt, documentName);
        del(T_DESS, "docid=? AND DocumentType=?", documentId, documentName);
    }

    public String getLocalID(String docId) {
        // masterdata first, then the local document rows by server docid; null when neither has
        // one.
        String l = oneOrNull("SELECT localtimeid FROM masterdata WHERE TID=? AND localtimeid IS NOT NULL", docId);
        return l != null ? l : oneOrNull("SELECT localtimeid FROM offlinedataofform WHERE docid=? AND localtimeid IS NOT NULL", docId);
    }

    // a draft's masterdata row only keeps its user (GetDraftData): lists and counts of documents leave it out
    static final String NOT_DRAFT = " AND NOT EXISTS (SELECT 1 FROM offlinedataofform o WHERE o.localtimeid=masterdata.localtimeid AND o.indexchild='Draft')";

    // {TID, list text} of the masters of a type; text = the key columns joined by " - "
    private ArrayList<String[]> masterItems(String masterType, String keys) {
        // Example: keys "fld1, fld3" give SELECT TID, fld1, fld3; an unknown key becomes the
        // literal '' and shows as an empty part.
        StringBuilder sel = new StringBuilder("SELECT TID");
        for (String k : keys.split(",")) sel.append(", ").append(isCol(MASTER, k.trim()) ? k.trim() : "''");
        ArrayList<String[]> r = new ArrayList<String[]>();
        // masterType may be a caption; rows stored under either the given text or its form name
        // are listed.
        String dt = getFormNameFromCaption(masterType);
        // NOT_DRAFT names masterdata directly, so this query must keep the table unaliased.
        for (String[] row : rows(sel + " FROM masterdata WHERE (DocumentType=? OR DocumentType=?)" + NOT_DRAFT + " ORDER BY _id", masterType, dt)) {
            StringBuilder t = new StringBuilder();
            // Joins the key columns with " - ": a row {T1, "ABC", "Pune"} gives "ABC - Pune".
            for (int i = 1; i < row.length; i++) t.append(i > 1 ? " - " : "").append(nz(row[i]));
            r.add(new String[]{nz(row[0]), t.toString()});
        }
        return r;
    }

    public ArrayList<String> getmasterItemslist(String masterType, String keys, int keyCount) {
        ArrayList<String> r = new ArrayList<String>();
        // Only a keyCount of 1 or 2 uses keys; any other count lists by fld1.
        for (String[] m : masterItems(masterType, keyCount == 1 || keyCount == 2 ? keys : "fld1")) r.add(m[1]);
        return r;
    }

    public String getMasterTid(String formName, String itemName) {
        String keys = getUniquekeys(formName);
        // "".split(",") has length 1, so the keys.length() check below is what sends a form
        // without unique keys to fld1.
        int n = keys.split(",").length;
        // Must build item text exactly as getmasterItemslist does, since the match below is on
        // that text; the first equal text wins, "" when none.
        for (String[] m : masterItems(formName, (n == 1 && keys.length() > 0) || n == 2 ? keys : "fld1"))
            if (m[1].equals(itemName)) return m[0];
        return "";
    }

    public ArrayList<String> getItemsList(String part1, String part2) {
        // part2 goes into SQL and must be a masterdata column; otherwise the list is empty.
        if (!isCol(MASTER, part2)) return new ArrayList<String>();
        // Distinct non-empty values of that column for the document type.
        return list("SELECT DISTINCT " + part2 + " FROM masterdata WHERE DocumentType=? AND IFNULL(" + part2 + ",'')!=''", part1);
    }

    // "$id~label$id~label" -> {id, label} pairs
    static ArrayList<String[]> options(String dropDown) {
        ArrayList<String[]> r = new ArrayList<String[]>();
        // The leading "$" yields an empty first piece, dropped below because it has no "~".
        for (String o : nz(dropDown).split("\\$")) {
            // Splits at the first "~" only, so a label may itself contain "~". Example:
            // "$T1~Pune$T2~Mumbai" gives {T1, Pune} and {T2, Mumbai}.
            String[] p = o.split("~", 2);
            if (p.length == 2) r.add(p);
        }
        return r;
    }

    static String idForLabel(String dropDown, String label) {
        // First exact, case-sensitive label match; null when none.
        for (String[] o : options(dropDown)) if (o[1].equals(label)) return o[0];
        return null;
    }

    static String labelForId(String dropDown, String id) {
        for (String[] o : options(dropDown)) if (o[0].equals(id)) return o[1];
        return null;
    }

    static boolean isCol(String[] cols, String c) {
        // The check used before a name read from data is pasted into SQL.
        for (String s : cols) if (s.equals(c)) return true;
        return false;
    }

    // value of column col of the master document TID=tid ("" when unknown)
    private String masterVal(String col, String tid) {
        // "" also when no master has that TID.
        return isCol(MASTER, col) ? one("SELECT " + col + " FROM masterdata WHERE TID=?", tid) : "";
    }

    // "target-source,target-source" -> {target, source}
    private static ArrayList<String[]> pairs(String s) {
        ArrayList<String[]> r = new ArrayList<String[]>();
        for (String p : nz(s).split(",")) {
            // Splits at the first hyphen: "f12-fld3" gives {f12, fld3}; pieces without a hyphen
            // are dropped.
            String[] a = p.trim().split("-", 2);
            if (a.length == 2) r.add(a);
        }
        return r;
    }

    private static String digits(String s) {
        // Keeps only digits, turning a target token such as "f12" into FieldID "12".
        return s.replaceAll("[^0-9]", "");
    }

    public String getDocId(int fieldId, String formName, String selectedText) {
        return getDocIdForMasterDataTable(fieldId, formName, selectedText);
    }

    // key of the picked option; the text itself for plain lists
    public String getDocIdForMasterDataTable(int fieldId, String formName, String selectedText) {
        String id = idForLabel(def("DropDown", String.valueOf(fieldId)), selectedText);
        // Example: options "$T1~Pune" and text "Pune" give "T1"; text "Other" is returned as it
        // is; null gives "".
        return id != null ? id : nz(selectedText);
    }

    public String getlockeup(String fieldId) {
        return def("Lookupvalue", fieldId);
    }

    public String getFilterData(String targetKey, String sourceField, String docId, int sourceFieldId) {
        // Only sourceField and docId are used: the value of that column in master docId.
        return masterVal(sourceField, docId);
    }

    // DDllookupvalue "target-source,...": the target drop-down keeps the options whose master has source == docId
    public ArrayList<LockupFilter> getDDlLockup(String fieldId, String docId) {
        ArrayList<LockupFilter> r = new ArrayList<LockupFilter>();
        for (String[] p : pairs(def("DDllookupvalue", fieldId))) {
            // The result is "S|" followed by the kept options as "$id~label"; the "S|" piece has
            // no "~", so options() skips it.
            StringBuilder sb = new StringBuilder("S|");
            for (String[] o : options(def("DropDown", digits(p[0]))))
                if (masterVal(p[1], o[0]).equals(docId)) sb.append("$").append(o[0]).append("~").append(o[1]);
            r.add(new LockupFilter(p[0], sb.toString()));
        }
        return r;
    }

    // target spinner id -> option text to select, from the picked master's source columns
    private ArrayList<DataLocalPdf> fillFrom(String pairsText, String fieldId, String selectedText) {
        ArrayList<DataLocalPdf> r = new ArrayList<DataLocalPdf>();
        String tid = idForLabel(def("DropDown", fieldId), selectedText);
        // Empty when the selected text is not one of this field's options.
        if (tid == null) return r;
        for (String[] p : pairs(pairsText)) {
            String v = masterVal(p[1], tid), target = digits(p[0]);
            // If the source value is an option id of the target, the target gets that option's
            // label; otherwise the raw value.
            String l = labelForId(def("DropDown", target), v);
            r.add(new DataLocalPdf(target, l != null ? l : v));
        }
        return r;
    }

    public ArrayList<DataLocalPdf> getDDlLockupAllControlArray(String fieldId, String formName, String selectedText) {
        return fillFrom(def("DDllookupvalue", fieldId), fieldId, selectedText);
    }

    public ArrayList<DataLocalPdf> getListForMultilookUpValue(String fieldId, String formName, String selectedText, Context ctx) {
        // Same as getDDlLockupAllControlArray but reads the pairs from MultiLookUpVal; formName
        // and ctx are not used.
        return fillFrom(def("MultiLookUpVal", fieldId), fieldId, selectedText);
    }

    public ArrayList<String> getMultilookupValue(String fieldId, String formName, String selectedText, Context ctx) {
        ArrayList<String> r = new ArrayList<String>();
        // "SELECT" is always the first entry, ahead of the distinct non-empty values.
        r.add("SELECT");
        for (DataLocalPdf d : getListForMultilookUpValue(fieldId, formName, selectedText, ctx))
            if (d.getValue().length() > 0 && !r.contains(d.getValue())) r.add(d.getValue());
        return r;
    }

    // the controls a MultiLookUpVal fills, comma separated
    public String getmultiLooUpDependency(String multiLookUpVal) {
        StringBuilder sb = new StringBuilder();
        // Example: "f12-fld2, f15-fld3" gives "12,15".
        for (String[] p : pairs(multiLookUpVal)) sb.append(sb.length() > 0 ? "," : "").append(digits(p[0]));
        return sb.toString();
    }

    public boolean isContentTIDin(String fieldId, String data) {
        // True when data is the id of one of the field's options.
        return labelForId(def("DropDown", fieldId), data) != null;
    }

    public String getValueBtTID(String fieldId, String tid) {
        // "" when tid is not an option id.
        return nz(labelForId(def("DropDown", fieldId), tid));
    }

    public String getAutoCompleteData(String fieldId, String typed) {
        StringBuilder sb = new StringBuilder();
        for (String[] o : options(def("DropDown", fieldId)))
            if (o[1].toLowerCase().contains(typed.toLowerCase())) sb.append(sb.length() > 0 ? ":" : "").append(o[1]);
        return sb.toString();
    }

    public String checkValidAutocompDataInMainForm(String fieldId, String text) {
        ArrayList<String[]> o = options(def("DropDown", fieldId));
        // "true" when the field has no options, the text is empty, or the text is an exact label;
        // otherwise the field's display name, for the caller's message.
        return o.isEmpty() || nz(text).length() == 0 || idForLabel(def("DropDown", fieldId), text) != null ? "true" : def("displayName", fieldId);
    }

    // the user's own entry of the field's option list
    public String getLoockUpValue(String formName, String lookupName, String uid, String fieldId) {
        // lookupName is used as the option string itself; formName and fieldId are not read.
        return nz(labelForId(lookupName, uid));
    }

    // users rows: c0 = uid, c1 = user name, c2 = UserID, fld1..fld70 = the user's attributes (session keys name one of them)
    public String getTidforDrop(String uName, String sessionKey) {
        // sessionKey is pasted into SQL and must be a users column; null when it is not or when no
        // user has that name.
        return isCol(USERS, sessionKey) ? oneOrNull("SELECT " + sessionKey + " FROM users WHERE c1=?", uName) : null;
    }

    private String dropDownOf(String formName, String displayName) {
        // "" when the form has no field with that label.
        return one("SELECT DropDown FROM MasterDefinitionTable WHERE DocumentType=? AND displayName=?", formName, displayName);
    }

    public String getFilteredsessiondata(String sessionKey, String uName, String displayName, String formName, String tid) {
        // "" when tid is not among the field's options.
        return nz(labelForId(dropDownOf(formName, displayName), tid));
    }

    public ArrayList<String> getFilteredSessionArrayData(String sessionKey, String uName, String displayName, String formName, String uid) {
        ArrayList<String> r = new ArrayList<String>();
        r.add("SELECT");
        for (String[] o : options(dropDownOf(formName, displayName)))
            if (o[0].equals(uid) || count("SELECT COUNT(*) FROM masterdata WHERE TID=? AND uid=?", o[0], uid) > 0) r.add(o[1]);
        return r;
    }

    public String getSiteTID(String siteAddress) {
        // LIKE only narrows the candidates (it ignores ASCII case and treats % and _ as
        // wildcards); idForLabel then demands an exact label.
        for (String dd : list("SELECT DropDown FROM MasterDefinitionTable WHERE DropDown LIKE ?", "%~" + siteAddress + "%")) {
            String id = idForLabel(dd, siteAddress);
            if (id != null) return id;
        }
        // "" when no definition lists that exact label.
        return "";
    }

    public ArrayList<SpinnerDataAdapter> getDropDownDataMainForm(String fieldId, String fieldType, String formName, String extra) {
        // When the FieldID exists in several forms, the definition of formName sorts first.
        String dd = one("SELECT DropDown FROM MasterDefinitionTable WHERE FieldID=? ORDER BY DocumentType=? DESC", fieldId, formName);
        ArrayList<SpinnerDataAdapter> r = new ArrayList<SpinnerDataAdapter>();
        // One entry: the option string and its option count as text, "$T1~A$T2~B" giving "2".
        r.add(new SpinnerDataAdapter(dd, String.valueOf(options(dd).size())));
        return r;
    }

    // typed text of a look-up source: its drop-down targets get the masters whose source column holds the text
    public void dropDownLateBinding(String fieldId, String formName, String text) {
        // Empty text leaves every target list unchanged.
        if (text == null || text.length() == 0) return;
        for (String[] p : pairs(def("Lookupvalue", fieldId))) {
            // The source is pasted into SQL, so pairs whose source is not a masterdata column are
            // skipped.
            if (!isCol(MASTER, p[1])) continue;
            StringBuilder sb = new StringBuilder();
            // Masters whose source column equals the typed text become "$TID~fld1" options.
            for (String[] m : rows("SELECT TID, fld1 FROM masterdata WHERE " + p[1] + "=? AND TID IS NOT NULL", text))
                sb.append("$").append(m[0]).append("~").append(nz(m[1]));
            // Only overwrites when at least one master matched, and the new list is stored in both
            // definition tables, so it stays for later screens.
            if (sb.length() > 0) upDateFormDataDropDown(digits(p[0]), sb.toString());
        }
    }

    // stored value of a synced/saved document, drop-down ids shown as their labels
    public String getDataOfflineTableDEASH(String formName, String locID, String fieldMapping, String docID, String dropdownType,
                                           String dropdown, String showOnCrm, String uName) {
        // fieldMapping is pasted into SQL and must be a masterdata column.
        if (!isCol(MASTER, fieldMapping)) return "";
        // Matches the server TID or a local id; ORDER BY TID=? DESC prefers the row whose TID is
        // docID.
        String v = one("SELECT " + fieldMapping + " FROM masterdata WHERE (TID=? OR localtimeid=? OR localtimeid=?) AND DocumentType=?"
                + " ORDER BY TID=? DESC", docID, docID, locID, formName, docID);
        String l = labelForId(dropdown, v);
        // Ids are shown as labels only for MASTER VALUED and SESSION VALUED fields; other types,
        // or ids not found in dropdown, return the stored value.
        return l != null && ("MASTER VALUED".equals(dropdownType) || "SESSION VALUED".equals(dropdownType)) ? l : v;
    }

    public String getDataOfflineForDropDownamAndEditBox(String formName, String locID, String fieldMapping, String docID,
                                                        String dropdownType, String dropdown, String uName, String externalLookup) {
        // The mapping must be an offlinedataofform column or the result is "".
        if (!isCol(OFFLINE, fieldMapping)) return "";
        // Reads the main local row whose localtimeid equals docID; locID is not used.
        String v = one("SELECT " + fieldMapping + " FROM offlinedataofform WHERE localtimeid=? AND DocumentType=? AND docid!='C'", docID, formName);
        String l = labelForId(dropdown, v);
        return l != null && ("MASTER VALUED".equals(dropdownType) || "SESSION VALUED".equals(dropdownType)) ? l : v;
    }

    // ---- 4. local documents, drafts, LOCID counter, dashboard, images
    public boolean checkLOCidCreater(String key) {
        // True once the counter key has been created.
        return count("SELECT COUNT(*) FROM locid WHERE name=?", key) > 0;
    }

    public int locidGetAndUpdate(String key) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Increment and read share one transaction, so the returned value is the new one: a
            // stored 2 becomes 3 and 3 is returned.
            db.execSQL("UPDATE locid SET value=value+1 WHERE name=?", new Object[]{key});
            // An unknown key updates nothing and count() gives 0.
            int v = count("SELECT value FROM locid WHERE name=?", key);
            db.setTransactionSuccessful();
            return v;
        } finally {
            db.endTransaction();
        }
    }

    public int getLOCidAndInsert(String key) {
        ContentValues v = new ContentValues();
        v.put("name", key);
        v.put("value", 2);
        // CONFLICT_IGNORE leaves an existing key untouched, so a new key starts at and returns 2
        // while an existing one returns its current value without incrementing.
        getWritableDatabase().insertWithOnConflict(T_LOCID, null, v, SQLiteDatabase.CONFLICT_IGNORE);
        return count("SELECT value FROM locid WHERE name=?", key);
    }

    public void addNewRowInOffLineDataOfForm(String docType, String locid, String docid, String onEdit) {
        // For a main row DocumentType and FormName are both the document type; child rows put the
        // child form in FormName.
        ins(T_OFFLINE, new String[]{"DocumentType", "FormName", "localtimeid", "docid", "onEdit"}, docType, docType, locid, docid, onEdit);
    }

    public void DeleteModifyRow(String docType, String locid, String docid) {
        // Removes only the row whose docid also matches.
        del(T_OFFLINE, "DocumentType=? AND localtimeid=? AND docid=?", docType, locid, docid);
    }

    public void addNewRowInOffLineTableDataForDraft(String docType, String locid, String docid) {
        // indexchild 'Draft' marks it; GetDraftData and getDraftAlert list only draft rows whose
        // docid is 'M'.
        ins(T_OFFLINE, new String[]{"DocumentType", "FormName", "localtimeid", "docid", "indexchild"}, docType, docType, locid, docid, "Draft");
    }

    // the main row (child rows share localtimeid/DocumentType and have docid 'C')
    public void saveDataInOffLine(String column, String locid, String docType, String value) {
        upd(T_OFFLINE, column, value, "localtimeid=? AND DocumentType=? AND docid!='C'", locid, docType);
    }

    public void setFlag(String locid, String docType, String flag) {
        // The same flag goes into the local main row and into the master row matched by local id
        // or TID.
        saveDataInOffLine("indexchild", locid, docType, flag);
        upd(T_MASTER, "indexchild", flag, "(localtimeid=? OR TID=?) AND DocumentType=?", locid, locid, docType);
    }

    public void SaveDessBoardValue(String docType, String locid, String title, String subtitle) {
        // null when there is no master row yet; GetDessBordData then shows the row to every user.
        String uid = oneOrNull("SELECT uid FROM masterdata WHERE localtimeid=? AND DocumentType=?", locid, docType);
        // docid starts out equal to the local id and labeltextone as "Pending";
        // GetNextRecallingrData leaves out rows whose docid still equals localtimeid.
        upsert(T_DESS, DESS, "localtimeid=? AND DocumentType=?", new String[]{locid, docType}, locid, docType, locid, "Pending", title, subtitle, uid);
    }

    private ArrayList<DashBordArrayList> dash(String sql, String... args) {
        ArrayList<DashBordArrayList> r = new ArrayList<DashBordArrayList>();
        // The third column stays null when stored null, which DashBordArrayList reads as a synced
        // document.
        for (String[] d : rows(sql, args)) r.add(new DashBordArrayList(nz(d[0]), nz(d[1]), d[2]));
        return r;
    }

    public ArrayList<DashBordArrayList> GetDessBordData(String uid) {
        // Newest first; rows without a uid are included for any user.
        return dash("SELECT DocumentType, docid, labeltextone FROM dessbord WHERE uid=? OR uid IS NULL ORDER BY _id DESC", uid);
    }

    public ArrayList<DashBordArrayList> GetDraftData(String uid) {
        // The local id fills the document id slot and indexchild ("Draft") the message slot;
        // ownership comes from the masterdata row's uid.
        return dash("SELECT DocumentType, localtimeid, indexchild FROM offlinedataofform WHERE docid='M' AND indexchild='Draft'"
                + " AND localtimeid IN (SELECT localtimeid FROM masterdata WHERE uid=?) ORDER BY _id DESC", uid);
    }

    // uploaded documents of this device (server id known)
    public ArrayList<DashBordArrayList> GetNextRecallingrData() {
        return dash("SELECT DocumentType, docid, labeltextone FROM dessbord WHERE docid!=localtimeid AND docid!='DocID' ORDER BY _id DESC");
    }

    public void deleteAllDataFromDeashBoard() {
        del(T_DESS, null);
    }

    public void deleteDarft(String locid) {
        // All rows of the local id go, child rows included.
        del(T_OFFLINE, "localtimeid=?", locid);
        // The master row is removed only when it has no TID, so a draft of a synced document keeps
        // its server record.
        del(T_MASTER, "localtimeid=? AND TID IS NULL", locid);
        del(T_DESS, "localtimeid=?", locid);
    }

    public void deleteDataFromOfflineTable(String locid) {
        del(T_OFFLINE, "localtimeid=?", locid);
    }

    public int getDraftAlert(String formName) {
        // Counts only main draft rows (docid 'M') of that form.
        return count("SELECT COUNT(*) FROM offlinedataofform WHERE DocumentType=? AND docid='M' AND indexchild='Draft'", formName);
    }

    public void storeImageForMainForm(String imagePath, String imageName, String locid) {
        // FieldID takes its 'YES' default.
        ins(T_IMAGE, new String[]{"imagepath", "ImageName", "localtimeid"}, imagePath, imageName, locid);
    }

    public String getImageForShow(String imageName) {
        // Matches the stored or the offline name; the newest row wins.
        return one("SELECT imagepath FROM imagetable WHERE ImageName=? OR offlinename=? ORDER BY _id DESC", imageName, imageName);
    }

    public void increaseCountOfflineTable(String localId) {
        // trycount is text; NULL counts as 0, and every row with that local id, child rows
        // included, is incremented.
        getWritableDatabase().execSQL("UPDATE offlinedataofform SET trycount=CAST(IFNULL(trycount,'0') AS INTEGER)+1 WHERE localtimeid=?",
                new Object[]{localId});
    }

    // ---- 6. validation, rules, formulas
    public void saveValidation(String... v) {
        // Plain insert in VALID order; updateSaveValidation replaces by tid instead.
        ins(T_VALID, VALID, v);
    }

    public void updateSaveValidation(String... v) {
        upsert(T_VALID, VALID, "tid=?", new String[]{v[6]}, v);
    }

    public ArrayList<ValidationData> getValidationData(String formName) {
        ArrayList<ValidationData> r = new ArrayList<ValidationData>();
        // Rules in insertion order for the document type, nulls as "".
        for (String[] v : rows("SELECT ValType, fldID, Operator, Value, Err_MSG FROM validation WHERE DocType=? ORDER BY _id", formName))
            r.add(new ValidationData(nz(v[0]), nz(v[1]), nz(v[2]), nz(v[3]), nz(v[4])));
        return r;
    }

    public void saveallRules(String... v) {
        ins(T_RULES, RULES, v);
    }

    public void deleteAllRules() {
        del(T_RULES, null);
    }

    public ArrayList<RulesData> getRulesForDocument(String formName) {
        ArrayList<RulesData> r = new ArrayList<RulesData>();
        // SELECT * puts _id at index 0, so f[1]..f[20] are the RULES columns in table order.
        for (String[] f : rows("SELECT * FROM rules WHERE DocumentType=? ORDER BY _id", formName)) {
            for (int i = 0; i < f.length; i++) f[i] = nz(f[i]);
            r.add(new RulesData(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16],
                    f[17], f[18], f[19], f[20]));
        }
        return r;
    }

    // "FieldID=Cal_Text" of the form's calculated fields
    public ArrayList<String> getMainFormFormula(String formName) {
        // Example: FieldID 101 with Cal_Text "X" gives "101=X"; fields with an empty or NULL
        // Cal_Text are left out.
        return list("SELECT FieldID || '=' || Cal_Text FROM MasterDefinitionTable WHERE DocumentType=? AND FieldType='Calculative Field'"
                + " AND IFNULL(Cal_Text,'')!=''" + ORDER, formName);
    }

    static ContentValues cv(String[] cols, String... vals) {
        ContentValues v = new ContentValues();
        // Values pair with columns by position and stop at the shorter array: extra values are
        // dropped and missing ones leave columns at their defaults.
        for (int i = 0; i < cols.length && i < vals.length; i++) v.put(cols[i], vals[i]);
        return v;
    }

    void ins(String table, String[] cols, String... vals) {
        getWritableDatabase().insert(table, null, cv(cols, vals));
    }

    // update the rows matching where, insert when there is none
    void upsert(String table, String[] cols, String where, String[] args, String... vals) {
        ContentValues v = cv(cols, vals);
        // Update and insert are two separate statements; every matching row is updated, and the
        // insert happens only when none matched.
        if (getWritableDatabase().update(table, v, where, a(args)) == 0) getWritableDatabase().insert(table, null, v);
    }

    int upd(String table, String column, String value, String where, String... args) {
        ContentValues v = new ContentValues();
        v.put(column, value);
        // Returns the number of rows changed.
        return getWritableDatabase().update(table, v, where, a(args));
    }

    int del(String table, String where, String... args) {
        // A null where deletes every row of the table.
        return getWritableDatabase().delete(table, where, a(args));
    }

    // rows of a query, every column as String (null stays null)
    ArrayList<String[]> rows(String sql, String... args) {
        ArrayList<String[]> r = new ArrayList<String[]>();
        Cursor c = getReadableDatabase().rawQuery(sql, a(args));
        try {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                // getString gives text for numeric columns too, so counts and sums come back as
                // strings.
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                r.add(row);
            }
        } finally {
            c.close();
        }
        return r;
    }

    // first column of every row, nulls as ""
    ArrayList<String> list(String sql, String... args) {
        ArrayList<String> r = new ArrayList<String>();
        for (String[] row : rows(sql, args)) r.add(nz(row[0]));
        return r;
    }

    // first column of the first row, or null
    String oneOrNull(String sql, String... args) {
        Cursor c = getReadableDatabase().rawQuery(sql, a(args));
        try {
            // Only the first column of the first row is read; the cursor is closed either way.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    // first column of the first row, "" when none
    String one(String sql, String... args) {
        return nz(oneOrNull(sql, args));
    }

    int count(String sql, String... args) {
        String n = oneOrNull(sql, args);
        // The first column must be integer text; anything else throws NumberFormatException,
        // unlike n(), which reads it as 0.
        return n == null ? 0 : Integer.parseInt(n);
    }

    // selection args: null binds are not allowed, null matches nothing anyway
    static String[] a(String[] args) {
        if (args == null) return null;
        // Works on a copy, so the caller's array keeps its nulls.
        String[] r = args.clone();
        for (int i = 0; i < r.length; i++) if (r[i] == null) r[i] = "";
        return r;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // child rows of one document in offlinedataofform
    static final String CH = "FormName=? AND localtimeid=? AND docid='C'";
    /**
     * "fld1,fld2,...,fld70", the select list for all value columns.
     */
    static final String F70 = TextUtils.join(",", FLD);
    /**
     * Workflow column names; getWorkFlowControl returns actions in this order within each step.
     */
    static final String[] ACTIONS = {"Approve", "Reject", "Reconsider", "Amendment", "Recall", "Cancel", "Edit", "Split", "Copy"};
    /**
     * Document types of customer and site master records.
     */
    static final String CUST = "Customer Master", SITE = "Site Master";
    /**
     * Order of the values saveInvoiceModule passes.
     */
    static final String[] INV = {"User_Name", "Customer_Code", "Customer_Name", "Invoice_Number", "Invoice_Sub_Date", "Invoice_Date",
            "Invoice_Amount", "Approver_Action_Remarks", "Expected_Date_of_Payment", "Payterm", "Doc_ID", "Attachment", "Remark"};
    /**
     * Column order shared by the collection inserts, getCollDetailsData and detail().
     */
    static final String[] COLL = {"Bill", "Ded", "Due", "MonthName", "OnAccount", "Pay", "Tds"};

    static boolean fld(String c) {
        // Accepts fld1..fld70 exactly: "fld0", "fld71" and "fld07" fail; this is the check before
        // a mapping is pasted into SQL.
        return c != null && c.matches("fld([1-9]|[1-6][0-9]|70)");
    }

    static double dbl(String s) {
        try {
            // Any failure, null included, gives 0: "12.5" gives 12.5, "" gives 0.
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    static String marks(int n) {
        StringBuilder b = new StringBuilder();
        // marks(3) gives "?,?,?", one placeholder per bound value of an IN list.
        for (int i = 0; i < n; i++) b.append(i == 0 ? "?" : ",?");
        return b.toString();
    }

    // query with null-safe arguments and values
    ArrayList<String[]> q(String sql, String... a) {
        // Nulls in the argument array are replaced in place.
        for (int i = 0; i < a.length; i++) a[i] = nz(a[i]);
        ArrayList<String[]> r = rows(sql, a);
        for (String[] x : r) for (int i = 0; i < x.length; i++) x[i] = nz(x[i]);
        return r;
    }

    String v(String sql, String... a) {
        ArrayList<String[]> r = q(sql, a);
        // "" when the query returns no row.
        return r.isEmpty() ? "" : r.get(0)[0];
    }

    int n(String sql, String... a) {
        // Goes through dbl, so "3.0" gives 3 and an empty or non-numeric result gives 0.
        return (int) dbl(v(sql, a));
    }

    static ArrayList<ArrayList<ArrayList<String>>> pair(ArrayList<ArrayList<String>> values, ArrayList<ArrayList<String>> labels) {
        ArrayList<ArrayList<ArrayList<String>>> r = new ArrayList<ArrayList<ArrayList<String>>>();
        // [0] holds the value rows and [1] the label rows, row for row.
        r.add(values);
        r.add(labels);
        return r;
    }

    static ArrayList<ArrayList<ArrayList<String>>> table(ArrayList<String[]> rows, String... labels) {
        ArrayList<ArrayList<String>> v = new ArrayList<ArrayList<String>>(), l = new ArrayList<ArrayList<String>>();
        for (String[] r : rows) {
            v.add(new ArrayList<String>(Arrays.asList(r)));
            // Each row gets its own copy of the same label list. Example: two result rows with
            // labels "Status", "Role" give two value rows and two label rows ["Status", "Role"].
            l.add(new ArrayList<String>(Arrays.asList(labels)));
        }
        return pair(v, l);
    }

    void childRow(String locid, String parent, String child, String idx, String... flds) {
        // The first four OFFLINE columns get the local id, parent type, child form and docid "C";
        // flds fills fld1 onward, and unset fld columns stay NULL.
        ContentValues v = cv(OFFLINE, cat(new String[]{locid, parent, child, "C"}, flds));
        v.put("indexchild", idx);
        getWritableDatabase().insert(T_OFFLINE, null, v);
    }

    // child rows from..from+n-1 (n<0: one per default row), filled from the child form's default rows at the same position
    void addChildRows(String locid, String parent, String child, int from, int n) {
        // Default rows come in insertion order with their 50 value columns.
        ArrayList<String[]> d = q("SELECT " + TextUtils.join(",", flds(1, 50)) + " FROM " + T_CHILDDEF + " WHERE ChildFormName=? ORDER BY _id", child);
        if (n < 0) n = d.size();
        // Child rows are numbered from 1 and row i takes default row i. Example: from 3, n 2 and
        // three defaults: row 3 gets default 3 and row 4 gets empty fields.
        for (int i = from; i < from + n; i++) childRow(locid, parent, child, String.valueOf(i), i <= d.size() ? d.get(i - 1) : new String[0]);
    }

    int offCount(String child, String locid) {
        // Counts the child rows of one child form within the document.
        return n("SELECT COUNT(*) FROM " + T_OFFLINE + " WHERE " + CH, child, locid);
    }

    void delChild(String child, String locid, String idx) {
        // Leaves a gap in the numbering; updateIndexPositon closes it.
        del(T_OFFLINE, CH + " AND indexchild=?", nz(child), nz(locid), nz(idx));
    }

    double sum(String child, String locid, String col) {
        // TOTAL gives 0.0 for no rows and CAST turns non-numeric text into 0; a column outside
        // fld1..fld70 gives 0.
        return fld(col) ? dbl(v("SELECT TOTAL(CAST(" + col + " AS REAL)) FROM " + T_OFFLINE + " WHERE " + CH, child, locid)) : 0;
    }

    // total of the child form's size-in-cubic-feet column (the last column labelled "...cft"/"c ft"/"c.ft")
    double cft(String locid, String child) {
        // DESC picks the column with the highest display order; with no such column the mapping is
        // "" and the total 0.
        return sum(child, locid, v("SELECT FieldMapping FROM FormData WHERE DocumentType=? AND (displayName LIKE '%cft%' OR displayName LIKE '%c ft%'"
                + " OR displayName LIKE '%c.ft%') ORDER BY CAST(displayOrder AS INTEGER) DESC", child));
    }

    public void childForms(String... v) {
        // Plain insert in CHILDDEF order.
        ins(T_CHILDDEF, CHILDDEF, v);
    }

    public void deltaChildForms(String... v) {
        // Keyed on the child form name and its first value; ifnull lets a NULL fld1 match an empty
        // key.
        upsert(T_CHILDDEF, CHILDDEF, "ChildFormName=? AND ifnull(fld1,'')=?", new String[]{nz(v[0]), nz(v[1])}, v);
    }

    public void deleteAllDataChildData() {
        del(T_CHILDDEF, null);
    }

    public void addNewChildRowInChildData(String... v) {
        // Keyed on c0. The queries here read c1 as the parent document id, c2 as the child form
        // and c3 as the row sequence.
        upsert(T_CHILDDATA, CHILDDATA, "c0=?", new String[]{nz(v[0])}, v);
    }

    public void chilSYNtoOffline(int locid, String parentDocType, String childFormName) {
        // One local child row per default row, numbered from 1.
        addChildRows(String.valueOf(locid), parentDocType, childFormName, 1, -1);
    }

    public void chilInlineSYNtoOffline(int locid, String parentDocType, String childFormName, int rowCount) {
        // rowCount rows from 1, filled from defaults where they exist.
        addChildRows(String.valueOf(locid), parentDocType, childFormName, 1, rowCount);
    }

    public void updateInlineSYNtoOffline(int locid, String parentDocType, String childFormName, int rowCount, String type) {
        String l = String.valueOf(locid);
        // Otherwise rowCount rows are appended, numbered from count+1 and filled from the defaults
        // at those positions.
        int c = offCount(childFormName, l);
        // Delete removes the rows numbered above count minus rowCount, that is the last rowCount:
        // with 5 rows and rowCount 2, rows 4 and 5 go. This relies on rows being numbered
        // 1..count.
        if ("delete".equals(type))
            getWritableDatabase().execSQL("DELETE FROM " + T_OFFLINE + " WHERE " + CH + " AND CAST(indexchild AS INTEGER)>?", new Object[]{nz(childFormName), l, c - rowCount});
        else addChildRows(l, parentDocType, childFormName, c + 1, rowCount);
    }

    // [0] TID of the option picked in control controlId, [1] number of the inline source document's child rows under it
    public ArrayList<String> getInlineDefaultRowCount(String controlData, String controlId, String inlineDoc) {
        // "" when controlData is not one of the control's options, which then counts nothing.
        String tid = nz(idForLabel(v("SELECT DropDown FROM " + T_MDEF + " WHERE FieldID=?", controlId), controlData));
        return new ArrayList<String>(Arrays.asList(tid, String.valueOf(n("SELECT COUNT(*) FROM " + T_CHILDDATA + " WHERE c1=? AND c2=?", tid, inlineDoc))));
    }

    // local child rows, else the synced child rows of server document locid
    public int getchilroCount(String childFormName, String locid) {
        int c = offCount(childFormName, locid);
        // Falls back to synced rows only when no local child row exists.
        return c > 0 ? c : n("SELECT COUNT(*) FROM " + T_CHILDDATA + " WHERE c2=? AND c1=?", childFormName, locid);
    }

    public ArrayList<ChildMappingHeader> getCildFormHeader(String childFormName) {
        ArrayList<ChildMappingHeader> r = new ArrayList<ChildMappingHeader>();
        // Child column headers come from FormData, in display order, nulls as "".
        for (String[] f : q("SELECT FieldType, displayName, Datatype, FieldMapping, FieldID, DropDown, IsEditable, IsRequired, Lookupvalue, DDllookupvalue,"
                + " DefaultValue FROM FormData WHERE DocumentType=?" + ORDER, childFormName))
            r.add(new ChildMappingHeader(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]));
        return r;
    }

    public ArrayList<ChildMappingHeader> getInlineCildFormHeader(String childFormName) {
        return getCildFormHeader(childFormName);
    }

    // "Label=expression" from the first child column with a Cal_Text
    public String getChildFormula(String childFormName) {
        // Only Cal_Text longer than two characters counts and the first such column by display
        // order wins. Example: label "Amount", Cal_Text "Qty*Rate" gives "Amount=Qty*Rate"; "NO"
        // when none.
        for (String[] f : q("SELECT displayName, Cal_Text FROM FormData WHERE DocumentType=? AND length(Cal_Text)>2" + ORDER, childFormName))
            return f[1].contains("=") ? f[1] : f[0] + "=" + f[1];
        return "NO";
    }

    public String getChieldData(String rowIndex, String fieldMapping, String childFormName, String locid) {
        // "" for a non-fld mapping or a missing row.
        return fld(fieldMapping) ? v("SELECT " + fieldMapping + " FROM " + T_OFFLINE + " WHERE " + CH + " AND indexchild=?", childFormName, locid, rowIndex) : "";
    }

    public String getChieldDataNew(String rowNo, String fieldMapping, String childFormName, String locid, String seqNo) {
        if (!fld(fieldMapping)) return "";
        // Synced row first, matching the sequence numerically so "07" equals "7"; otherwise the
        // local row at rowNo.
        ArrayList<String[]> r = q("SELECT " + fieldMapping + " FROM " + T_CHILDDATA + " WHERE c2=? AND c1=? AND CAST(c3 AS INTEGER)=CAST(? AS INTEGER)", childFormName, locid, seqNo);
        return r.isEmpty() ? getChieldData(rowNo, fieldMapping, childFormName, locid) : r.get(0)[0];
    }

    public String getChieldSequence(String childFormName, String locid) {
        // MIN gives NULL with no rows, which q turns into "".
        String s = v("SELECT MIN(CAST(c3 AS INTEGER)) FROM " + T_CHILDDATA + " WHERE c2=? AND c1=?", childFormName, locid);
        return s.isEmpty() ? "0" : s;
    }

    // option string of a child column given its DropDown (or its FieldID)
    public String getChildDropdownEdit(String dropDown) {
        // If the argument is a FieldID in FormData, its DropDown; otherwise the argument itself,
        // null included.
        String d = oneOrNull("SELECT DropDown FROM FormData WHERE FieldID=?", nz(dropDown));
        return d != null ? d : dropDown;
    }

    public ArrayList<String> getchildItemList(String childFormName, String locid) {
        // The child form's first column by display order labels each row.
        String m = v("SELECT FieldMapping FROM FormData WHERE DocumentType=?" + ORDER, childFormName);
        ArrayList<String> r = new ArrayList<String>();
        // Example: row 1 with "Chair" gives "1. Chair"; a non-fld mapping gives "1. ".
        for (String[] x : q("SELECT indexchild, " + (fld(m) ? m : "''") + " FROM " + T_OFFLINE + " WHERE " + CH + " ORDER BY CAST(indexchild AS INTEGER)", childFormName, locid))
            r.add(x[0] + ". " + x[1]);
        return r;
    }

    public String getChildFormName(String displayName, String parentFormName) {
        // Commas are stripped: "Items," gives "Items".
        return v("SELECT DropDown FROM " + T_MDEF + " WHERE DocumentType=? AND displayName=? AND FieldType='Child Item'", parentFormName, displayName).replace(",", "");
    }

    public ArrayList<DessboarMainFormData> getChileFormLableAndMapping(String childFormName) {
        ArrayList<DessboarMainFormData> r = new ArrayList<DessboarMainFormData>();
        // Reads MasterDefinitionTable, unlike getCildFormHeader, which reads FormData.
        for (String[] f : q("SELECT displayName, FieldMapping, DropDownType, DropDown, Externallookupformobile, FieldType, ShowOnCrm FROM " + T_MDEF
                + " WHERE DocumentType=?" + ORDER, childFormName))
            r.add(new DessboarMainFormData(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
        return r;
    }

    public String getDropDownType(String childFormName, String label) {
        return v("SELECT DropDownType FROM " + T_MDEF + " WHERE DocumentType=? AND displayName=?", childFormName, label);
    }

    // label of a stored master id: from the child form's option lists, else the master record's first field
    public String getDropDownValue(String childFormName, String storedValue) {
        for (String d : list("SELECT DropDown FROM " + T_MDEF + " WHERE DocumentType=?", nz(childFormName))) {
            String l = labelForId(d, storedValue);
            if (l != null) return l;
        }
        // Falls back to fld1 of the master whose TID is the value, then to the value itself.
        String m = v("SELECT fld1 FROM " + T_MASTER + " WHERE TID=?", storedValue);
        return m.isEmpty() ? nz(storedValue) : m;
    }

    public void addNewChildRowInOfflineTable(String rowIndex, String locid, String parentDocType, String childFormName) {
        // A row with only its number set and every fld column NULL.
        childRow(locid, parentDocType, childFormName, rowIndex);
    }

    public void insertRowForAddChildRow(String parentDocType, String childFormName, String locid, String rowIndex) {
        childRow(locid, parentDocType, childFormName, rowIndex);
    }

    public void upDateRowForAddChildRow(String childFormName, String locid, String rowIndex, String column, String value) {
        // Columns outside fld1..fld70 are ignored without error.
        if (fld(column)) upd(T_OFFLINE, column, value, CH + " AND indexchild=?", nz(childFormName), nz(locid), nz(rowIndex));
    }

    public void deleteRowForMandatory(String locid, String childFormName, String rowIndex) {
        delChild(childFormName, locid, rowIndex);
    }

    public void deleteRowOtherChild(int rowIndex, String childFormName, String locid) {
        delChild(childFormName, locid, String.valueOf(rowIndex));
    }

    public void updateIndexPositon(String childFormName, String locid, int removedIndex) {
        // Run after deleting row k: every row above k moves down one. Example: deleting 2 of 1..4
        // turns 3 and 4 into 2 and 3.
        getWritableDatabase().execSQL("UPDATE " + T_OFFLINE + " SET indexchild=CAST(indexchild AS INTEGER)-1 WHERE " + CH + " AND CAST(indexchild AS INTEGER)>?",
                new Object[]{nz(childFormName), nz(locid), removedIndex});
    }

    public void removeSelectedCheckedRow(int locid, String childFormName, String rowIndex) {
        // Takes the local id as an int; same delete as deleteRowOtherChild, also without
        // renumbering.
        delChild(childFormName, String.valueOf(locid), rowIndex);
    }

    // replaces the cell's pending image; an empty picName (cancelled capture) clears the cell
    public void storeImageForChildForm(String childRow, String imagePath, String picName, String parentDocType, String childFormName,
                                       String locid, String fieldMapping, String offlineName) {
        // Rows with FieldID 'NO' are kept; rows with the default 'YES' are replaced.
        del(T_IMAGE, "localtimeid=? AND indexchild=? AND FormName=? AND FieldMapping=? AND FieldID!='NO'", nz(locid), nz(childRow), nz(childFormName), nz(fieldMapping));
        boolean has = nz(picName).length() > 0;
        if (has) ins(T_IMAGE, IMAGE, picName, imagePath, locid, childRow, parentDocType, childFormName, fieldMapping, offlineName);
        // The cell stores offlineName, not picName, when an image was taken.
        upDateRowForAddChildRow(childFormName, locid, childRow, fieldMapping, has ? offlineName : "");
    }

    // copies the synced child rows of document locid into local child rows once
    public void addChildItemForEdit(String locid, String formName) {
        // Any local child row means the document was already copied, so local edits are not
        // overwritten.
        if (n("SELECT COUNT(*) FROM " + T_OFFLINE + " WHERE localtimeid=? AND DocumentType=? AND docid='C'", locid, formName) > 0) return;
        String form = "";
        int i = 0;
        // Ordered by child form, then numeric sequence, so numbering can restart per form.
        for (String[] r : q("SELECT c2, " + F70 + " FROM " + T_CHILDDATA + " WHERE c1=? ORDER BY c2, CAST(c3 AS INTEGER)", locid)) {
            // Example: rows (A, 1), (A, 2), (B, 5) become A rows 1 and 2 and B row 1.
            i = r[0].equals(form) ? i + 1 : 1;
            form = r[0];
            // Columns 1..70 of the result are fld1..fld70.
            childRow(locid, formName, form, String.valueOf(i), Arrays.copyOfRange(r, 1, 71));
        }
    }

    // a drop-down cell of an inline child row offers the value of the source document's row rowIndex
    public ArrayList<SpinnerDataAdapter> getDropDownDataInlineForm(String fieldId, String fieldType, String childFormName, String inlineFieldMapping,
                                                                   String inlineDoc, String controlId, String controlTid, int rowIndex) {
        // OFFSET rowIndex-1 takes row rowIndex, counted from 1, of the source document's rows.
        String s = fld(inlineFieldMapping) ? v("SELECT " + inlineFieldMapping + " FROM " + T_CHILDDATA + " WHERE c1=? AND c2=? ORDER BY CAST(c3 AS INTEGER) LIMIT 1 OFFSET "
                + (rowIndex - 1), controlTid, inlineDoc) : "";
        // Without a value the field's own options are offered.
        if (s.isEmpty()) return getDropDownDataMainForm(fieldId, fieldType, childFormName, "");
        ArrayList<SpinnerDataAdapter> r = new ArrayList<SpinnerDataAdapter>();
        // A single option whose id and label are both the value: "5" gives "$5~5".
        r.add(new SpinnerDataAdapter("$" + s + "~" + s, "1"));
        return r;
    }

    public String getInlineFieldmapping(String displayName, String inlineDoc) {
        // FormData rows are listed first in the UNION ALL; v keeps only the first row returned.
        return v("SELECT FieldMapping FROM FormData WHERE DocumentType=? AND displayName=? UNION ALL SELECT FieldMapping FROM " + T_MDEF
                + " WHERE DocumentType=? AND displayName=?", inlineDoc, displayName, inlineDoc, displayName);
    }

    // 'Child Item Total' fields: DropDown = child form, Cal_Text = child column (mapping or label) to add up
    public ArrayList<DataLocalPdf> childItemTotal(String formName, String locid) {
        ArrayList<DataLocalPdf> r = new ArrayList<DataLocalPdf>();
        for (String[] f : q("SELECT FieldID, DropDown, Cal_Text FROM " + T_MDEF + " WHERE DocumentType=? AND FieldType='Child Item Total'", formName)) {
            // Commas removed from the child form name, as in getChildFormName.
            String child = f[1].replace(",", "");
            // Cal_Text may be the mapping or the label; braces are stripped for the label match,
            // so "{Amount}" matches label "Amount".
            String m = v("SELECT FieldMapping FROM FormData WHERE DocumentType=? AND (FieldMapping=? OR displayName=?)", child, f[2], f[2].replaceAll("[{}]", ""));
            // No matching mapping gives a total of 0.
            r.add(new DataLocalPdf(f[0], String.valueOf(sum(child, locid, m))));
        }
        return r;
    }

    public String getChildTotalSizeinCft(String locid, String childFormName) {
        // Returned as Java's double text: 12.5 gives "12.5", zero gives "0.0".
        return String.valueOf(cft(locid, childFormName));
    }

    public String getChildTotalSizeinCftOther(String locid, String childFormName) {
        // Same value as getChildTotalSizeinCft.
        return String.valueOf(cft(locid, childFormName));
    }

    public double getallTotalFurnitureFixtures(String locid) {
        // Fixed child form name "Furniture Fixtures".
        return cft(locid, "Furniture Fixtures");
    }

    public double getallTotalOther(String locid) {
        // Fixed child form name "Others".
        return cft(locid, "Others");
    }

    public boolean isBetweenMinMax(String fieldId, String value) {
        for (String[] f : q("SELECT MinLen, MaxLen FROM FormData WHERE FieldID=?", fieldId)) {
            // max 0 means no upper limit. Example: MinLen 2, MaxLen 0: "a" fails, "abc" passes.
            int len = nz(value).length(), max = (int) dbl(f[1]);
            return len >= dbl(f[0]) && (max == 0 || len <= max);
        }
        // Only the first definition row is checked; no row means no limits.
        return true;
    }

    public String checkValidAutocompData(String fieldId) {
        // The field's label, "" when unknown.
        return v("SELECT displayName FROM FormData WHERE FieldID=?", fieldId);
    }

    public void insertWorkFlow(String... v) {
        // Keyed on TID at position 0.
        upsert(T_WORKFLOW, WORKFLOW, "TID=?", new String[]{nz(v[0])}, v);
    }

    // actions flagged "1" in the workflow steps of the document's current status (authmatrix c3)
    public ArrayList getWorkFlowControl(String formName, String docId) {
        // Example: a step with Approve and Reject '1' and a later one with Edit '1' give [Approve,
        // Reject, Edit]; repeats are skipped.
        ArrayList<String> r = new ArrayList<String>();
        // The current status is c3 of the document's authmatrix row; steps with NULL isactive
        // count as active.
        for (String[] w : q("SELECT " + TextUtils.join(",", ACTIONS) + " FROM " + T_WORKFLOW + " WHERE Documenttype=? AND StatusName=(SELECT c3 FROM " + T_AUTH
                + " WHERE c0=? LIMIT 1) AND ifnull(isactive,'')!='0' ORDER BY CAST(Dord AS INTEGER)", formName, docId))
            for (int i = 0; i < ACTIONS.length; i++) if (w[i].equals("1") && !r.contains(ACTIONS[i])) r.add(ACTIONS[i]);
        return r;
    }

    // fields of the action form named in the step's aprovaltype; none when the step names no form
    public ArrayList<FormData> getApprovaldetails(String actionUpper, String docId, String actionText) {
        String[] d = {"", ""};
        // LEFT JOIN keeps the document when no step matches, leaving aprovaltype ""; the lowest
        // Dord step comes first.
        for (String[] x : q("SELECT a.c1, ifnull(w.aprovaltype,'') FROM " + T_AUTH + " a LEFT JOIN " + T_WORKFLOW
                + " w ON w.Documenttype=a.c1 AND w.StatusName=a.c3 WHERE a.c0=? ORDER BY CAST(w.Dord AS INTEGER) LIMIT 1", docId)) d = x;
        // Without an authmatrix row the type comes from the master record.
        if (d[0].isEmpty()) d[0] = v("SELECT DocumentType FROM " + T_MASTER + " WHERE TID=?", docId);
        actionNameDb = actionUpper;
        // Falls back to the document type when the step names no form.
        actionNameFormType = d[1].isEmpty() ? d[0] : d[1];
        return d[1].isEmpty() ? new ArrayList<FormData>() : getForm(d[1]);
    }

    public void deleteAllDataForDocumentApproval(String docId, String uid) {
        // Only that user's approval row for the document.
        del(T_AUTH, "c0=? AND c77=?", nz(docId), nz(uid));
    }

    public ArrayList<NeedToActList> getRecordNeedToAct(String uid) {
        ArrayList<NeedToActList> r = new ArrayList<NeedToActList>();
        // c77 is the user; c0, c2, c3 and c74..c76 fill the list entry.
        for (String[] a : q("SELECT c0, c2, c3, c74, c75, c76 FROM " + T_AUTH + " WHERE c77=? ORDER BY _id", uid))
            r.add(new NeedToActList(a[0], a[1], a[2], a[3], a[4], a[5]));
        return r;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getDocumentDetails(String docId) {
        // User name from users.c1 where userid matches c0, otherwise the raw userid; steps in
        // numeric Ordering.
        return table(q("SELECT ifnull((SELECT c1 FROM " + T_USERS + " WHERE c0=userid),userid), fdate, tdate, ptat, atat, aprstatus, remarks FROM " + T_DOCDET
                + " WHERE docid=? ORDER BY CAST(Ordering AS INTEGER)", docId), "User", "From Date", "To Date", "PTAT", "ATAT", "Status", "Remarks");
    }

    // workflow steps after the document's current one
    public ArrayList<ArrayList<ArrayList<String>>> getRecordFutureMovement(String docId) {
        // ?1 binds the single docId in both places; with no current step the subquery is NULL and
        // no row matches.
        return table(q("SELECT StatusName, RoleName, Dord FROM " + T_WORKFLOW + " WHERE Documenttype=(SELECT c1 FROM " + T_AUTH + " WHERE c0=?1 LIMIT 1)"
                + " AND CAST(Dord AS INTEGER)>(SELECT CAST(w.Dord AS INTEGER) FROM " + T_WORKFLOW + " w, " + T_AUTH + " a WHERE a.c0=?1"
                + " AND w.Documenttype=a.c1 AND w.StatusName=a.c3 LIMIT 1) ORDER BY CAST(Dord AS INTEGER)", docId), "Status", "Role", "Level");
    }

    // CRM rows of the document (c2): the fields of their form (c1) marked ShowOnCrm
    public ArrayList<ArrayList<ArrayList<String>>> getCrmDetails(String docId) {
        ArrayList<ArrayList<String>> v = new ArrayList<ArrayList<String>>(), l = new ArrayList<ArrayList<String>>();
        // c[0] is the form name and c[1..70] are fld1..fld70.
        for (String[] c : q("SELECT c1, " + F70 + " FROM " + T_CRM + " WHERE c2=?", docId)) {
            ArrayList<String> vr = new ArrayList<String>(), lr = new ArrayList<String>();
            for (String[] f : q("SELECT displayName, FieldMapping FROM " + T_MDEF + " WHERE DocumentType=? AND ShowOnCrm='1'" + ORDER, c[0]))
                if (fld(f[1])) {
                    lr.add(f[0]);
                    // "fld12" gives substring 12 and c[12], the CRM row's fld12.
                    vr.add(c[Integer.parseInt(f[1].substring(3))]);
                }
            v.add(vr);
            l.add(lr);
        }
        return pair(v, l);
    }

    public void insertSyncAuthMatrix(String... v) {
        // AUTH has 82 columns, so position 77 is c77, the user; one row per document and user.
        upsert(T_AUTH, AUTH, "c0=? AND c77=?", new String[]{nz(v[0]), nz(v[77])}, v);
    }

    public void saveCrmData(String... v) {
        upsert(T_CRM, CRM, "c0=?", new String[]{nz(v[0])}, v);
    }

    public void insertSyncDocDetails(String... v) {
        upsert(T_DOCDET, DOCDET, "tid=?", new String[]{nz(v[0])}, v);
    }

    public void insertSyncDocDetailsStatementMk(ArrayList<SyncDocDetailBean> rows) {
        SQLiteDatabase db = getWritableDatabase();
        // Compiled once and rebound for every row.
        SQLiteStatement d = db.compileStatement("DELETE FROM " + T_DOCDET + " WHERE tid=?"),
                s = db.compileStatement("INSERT INTO " + T_DOCDET + " (" + TextUtils.join(",", DOCDET) + ") VALUES (" + marks(DOCDET.length) + ")");
        db.beginTransaction();
        try {
            for (SyncDocDetailBean b : rows) {
                String[] v = {b.getTid(), b.getUserid(), b.getDocid(), b.getFdate(), b.getTdate(), b.getPtat(), b.getAtat(), b.getAprstatus(),
                        b.getRemarks(), b.getPathID(), b.getOrdering(), b.getDocNature()};
                // Delete then insert per tid acts as an upsert inside one transaction; nulls are
                // bound as "".
                d.bindString(1, nz(v[0]));
                d.executeUpdateDelete();
                for (int i = 0; i < v.length; i++) s.bindString(i + 1, nz(v[i]));
                s.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            d.close();
            s.close();
        }
    }

    public String getApiKey(String eid) {
        // Newest entity row of that EID; "" when none.
        return v("SELECT APIKey FROM " + T_ENTITY + " WHERE EID=? ORDER BY _id DESC", eid);
    }

    public ArrayList<GpsDataObj> getGpsDataList() {
        ArrayList<GpsDataObj> r = new ArrayList<GpsDataObj>();
        // Points in cTime text order.
        for (String[] g : rows("SELECT cTime, eId, iemi, latitude, longitude, altitude, angle, IsGPS, IsGPRS, nosat, distance, speed, strength FROM GpsRecord ORDER BY cTime"))
            r.add(new GpsDataObj(g[0], g[1], g[2], g[3], g[4], g[5], g[6], g[7], g[8], g[9], g[10], g[11], g[12]));
        return r;
    }

    public int getGPSCount() {
        return n("SELECT COUNT(*) FROM GpsRecord");
    }

    // the reply acknowledges the whole pushed list
    public void deleteLocationGps(GPSResponse resp) {
        // resp is not read.
        del("GpsRecord", null);
    }

    // documents of a form created on date (yyyy-MM-dd; null = this month), by the creation date in masterdata.w74
    int formCount(String formName, String date) {
        // A null date means the current month, the yyyy-MM prefix of the device clock; a given
        // date matches the start of the creation time in w74. Drafts are left out.
        return n("SELECT COUNT(*) FROM " + T_MASTER + " WHERE DocumentType=? AND w74 LIKE ?" + NOT_DRAFT, formName,
                (date != null ? date : new SimpleDateFormat("yyyy-MM").format(new Date())) + "%");
    }

    public int getSiteVisitCount(String formName, String date) {
        // Same count as the other three per-form counters; only formName tells them apart.
        return formCount(formName, date);
    }

    public int getUnScheduledSiteVisitCount(String formName, String date) {
        return formCount(formName, date);
    }

    public int getIncidentReportingCount(String formName, String date) {
        return formCount(formName, date);
    }

    public int getComplaintsRegisteredCount(String formName, String date) {
        return formCount(formName, date);
    }

    // beat plan rows: fld1 date, fld2 serial, fld3 outlet, fld4 beat, fld5 outlet TID
    public ArrayList<DailyVisit> getDailyVisitReport(String date, String formName, String uid) {
        ArrayList<DailyVisit> r = new ArrayList<DailyVisit>();
        // Ordered numerically by serial; values passed as serial, beat, outlet, outlet TID and
        // record TID.
        for (String[] x : q("SELECT fld2, fld4, fld3, fld5, TID FROM " + T_MASTER + " WHERE DocumentType=? AND uid=? AND fld1=? ORDER BY CAST(fld2 AS INTEGER)", formName, uid, date))
            r.add(new DailyVisit(x[0], x[1], x[2], x[3], x[4]));
        return r;
    }

    ArrayList<CustomerBean> beans(ArrayList<String[]> rows) {
        ArrayList<CustomerBean> r = new ArrayList<CustomerBean>();
        // Only TID and name are filled.
        for (String[] x : rows) {
            CustomerBean b = new CustomerBean();
            b.settId(x[0]);
            b.setCustomerName(x[1]);
            r.add(b);
        }
        return r;
    }

    // customers: masterdata "Customer Master" (fld1 name); sites: "Site Master" (fld1 name, fld2 customer TID, fld3 address)
    public String getCustomerListTid() {
        StringBuilder b = new StringBuilder();
        // Each TID is followed by a comma, trailing one included: "T1,T2,".
        for (String t : list("SELECT TID FROM " + T_MASTER + " WHERE DocumentType=? AND ifnull(TID,'')!='' ORDER BY fld1", CUST)) b.append(t).append(',');
        return b.toString();
    }

    public ArrayList<CustomerBean> getCustomerListOneTimeTID(String tidList) {
        // split drops trailing empties, so "T1,T2," gives two TIDs; an empty list gives one empty
        // TID that matches nothing.
        String[] a = nz(tidList).split(",");
        // CUST is bound first for DocumentType, then one placeholder per TID.
        return beans(q("SELECT TID, fld1 FROM " + T_MASTER + " WHERE DocumentType=? AND TID IN (" + marks(a.length) + ") ORDER BY fld1", cat(new String[]{CUST}, a)));
    }

    public ArrayList<String> getCustomerListoneTime(String tidList) {
        String[] a = nz(tidList).split(",");
        return list("SELECT TID FROM " + T_MASTER + " WHERE DocumentType=? AND TID IN (" + marks(a.length) + ")", cat(new String[]{CUST}, a));
    }

    public ArrayList<String> getTotalSitesList(ArrayList<String> customers) {
        // Sites whose fld2 customer TID is in the list.
        return list("SELECT TID FROM " + T_MASTER + " WHERE DocumentType=? AND fld2 IN (" + marks(customers.size()) + ")", cat(new String[]{SITE}, customers.toArray(new String[0])));
    }

    // sites of a customer given by TID or by name
    public ArrayList<CustomerBean> getSitesListTID(String customer) {
        // ?2 is bound once and used twice, so three arguments cover four placeholders.
        return beans(q("SELECT TID, fld1 FROM " + T_MASTER + " WHERE DocumentType=?1 AND (fld2=?2 OR fld2 IN (SELECT TID FROM " + T_MASTER
                + " WHERE DocumentType=?3 AND fld1=?2)) ORDER BY fld1", SITE, customer, CUST));
    }

    public void saveInvoiceModule(List<InvoiceResponse.Datum> data) {
        // One upsert per invoice keyed on Doc_ID, values in INV order; no transaction spans the
        // loop.
        for (InvoiceResponse.Datum d : data)
            upsert("InvoiceModule", INV, "Doc_ID=?", new String[]{nz(d.getDoc_ID())}, d.getUser_Name(), d.getCustomer_Code(), d.getCustomer_Name(),
                    d.getInvoice_Number(), d.getInvoice_Sub_Date(), d.getInvoice_Date(), d.getInvoice_Amount(), d.getApprover_Action_Remarks(),
                    d.getExpected_Date_of_Payment(), d.getPayterm(), d.getDoc_ID(), d.getAttachment(), d.getRemark());
    }

    // "true" (Home): only invoices not yet acknowledged
    public ArrayList<InvoiceBean> getAllInvoiceList(String flag) {
        ArrayList<InvoiceBean> r = new ArrayList<InvoiceBean>();
        // Newest first by id.
        for (String[] x : q("SELECT Doc_ID, Customer_Name, Invoice_Number, Invoice_Date FROM InvoiceModule"
                + ("true".equals(flag) ? " WHERE ifnull(IsAcknowledge,'')!='1'" : "") + " ORDER BY id DESC")) {
            InvoiceBean b = new InvoiceBean();
            b.setDocId(x[0]);
            b.setDocName(x[1]);
            b.setInvoiceNo(x[2]);
            b.setInvoiceDate(x[3]);
            r.add(b);
        }
        return r;
    }

    public void saveCollSummary(List<DebtorSummary.DebtorSummaryDataResult> rows) {
        // Six values go to the first six COLL columns, Bill through Pay, so Tds stays NULL in
        // summary rows.
        for (DebtorSummary.DebtorSummaryDataResult b : rows)
            ins("CollectionSummary", COLL, b.getBill(), b.getDed(), b.getDue(), b.getMonthName(), b.getOnAccount(), b.getPay());
    }

    public void deleteCollSummary() {
        del("CollectionSummary", null);
    }

    public List<DebtorSummary.DebtorSummaryDataResult> getCollSummary() {
        List<DebtorSummary.DebtorSummaryDataResult> r = new ArrayList<DebtorSummary.DebtorSummaryDataResult>();
        for (String[] x : rows("SELECT Bill, Ded, Due, MonthName, OnAccount, Pay FROM CollectionSummary ORDER BY id")) {
            // DebtorSummaryDataResult is an inner class, so a DebtorSummary instance is needed to
            // create it.
            DebtorSummary.DebtorSummaryDataResult b = new DebtorSummary().new DebtorSummaryDataResult();
            b.setBill(x[0]);
            b.setDed(x[1]);
            b.setDue(x[2]);
            b.setMonthName(x[3]);
            b.setOnAccount(x[4]);
            b.setPay(x[5]);
            r.add(b);
        }
        return r;
    }

    public void saveCollDetails(List<DebtorDetailBean.DebtorDetail> rows) {
        // All seven COLL columns are filled, Tds included.
        for (DebtorDetailBean.DebtorDetail b : rows)
            ins("CollectionDetail", COLL, b.getBill(), b.getDed(), b.getDue(), b.getMonthName(), b.getOnAccount(), b.getPay(), b.getTds());
    }

    public void deleteCollDetails() {
        del("CollectionDetail", null);
    }

    DebtorDetailBean.DebtorDetail detail(String[] x) {
        // Positions follow COLL: Bill, Ded, Due, MonthName, OnAccount, Pay, Tds.
        DebtorDetailBean.DebtorDetail b = new DebtorDetailBean().new DebtorDetail();
        b.setBill(x[0]);
        b.setDed(x[1]);
        b.setDue(x[2]);
        b.setMonthName(x[3]);
        b.setOnAccount(x[4]);
        b.setPay(x[5]);
        b.setTds(x[6]);
        return b;
    }

    public List<DebtorDetailBean.DebtorDetail> getCollDetailsData() {
        List<DebtorDetailBean.DebtorDetail> r = new ArrayList<DebtorDetailBean.DebtorDetail>();
        for (String[] x : rows("SELECT " + TextUtils.join(",", COLL) + " FROM CollectionDetail ORDER BY id")) r.add(detail(x));
        return r;
    }

    // totals of the month rows
    public DebtorDetailBean.DebtorDetail getCollSumManualeData() {
        // TOTAL gives 0.0 on an empty table, so there is always one row to read; MonthName is
        // empty.
        return detail(rows("SELECT TOTAL(CAST(Bill AS REAL)), TOTAL(CAST(Ded AS REAL)), TOTAL(CAST(Due AS REAL)), '', TOTAL(CAST(OnAccount AS REAL)),"
                + " TOTAL(CAST(Pay AS REAL)), TOTAL(CAST(Tds AS REAL)) FROM CollectionDetail").get(0));
    }

    // users: c3 BD name, c74 zone
    public String getDbAndCName(String empId) {
        // "c3/c74" of the first matching user; "" when none.
        for (String[] u : q("SELECT c3, c74 FROM " + T_USERS + " WHERE c0=?", empId)) return u[0] + "/" + u[1];
        return "";
    }

    public void saveException(ExReportData d) {
        ins("ExceptionsDetail", new String[]{"UserId", "DocName", "ExceptionMsg", "RawData", "EventOn", "EventTime"},
                d.getUid(), d.getDocName(), d.getExceptionMsg(), d.getRawData(), d.getEventOn(), d.getEventTime());
    }

    public List<ExReportData> getExceptionList() {
        List<ExReportData> r = new ArrayList<ExReportData>();
        for (String[] x : rows("SELECT UserId, DocName, ExceptionMsg, RawData, EventOn, EventTime FROM ExceptionsDetail ORDER BY id")) {
            ExReportData d = new ExReportData();
            d.setUid(x[0]);
            d.setDocName(x[1]);
            d.setExceptionMsg(x[2]);
            d.setRawData(x[3]);
            d.setEventOn(x[4]);
            d.setEventTime(x[5]);
            r.add(d);
        }
        return r;
    }

    public void deleteExceptionDetails(String eventTime) {
        // Removes every exception row with that EventTime.
        del("ExceptionsDetail", "EventTime=?", nz(eventTime));
    }

    public void insertEntity(String... v) {
        // Keyed on EID.
        upsert(T_ENTITY, ENTITY, "EID=?", new String[]{nz(v[0])}, v);
    }

    public void inserDataInUser(String... v) {
        // Plain insert; updateUserTableData replaces by c0 instead.
        ins(T_USERS, USERS, v);
    }

    public void updateUserTableData(String... v) {
        upsert(T_USERS, USERS, "c0=?", new String[]{nz(v[0])}, v);
    }

    public void deleteAllFormUSER() {
        del(T_USERS, null);
    }

    public void saveforSearch(String key, String rawRow) {
        String[] w = nz(rawRow).split("\\|");
        // The uid is wire field 78, the same field masterOrder puts in the uid column; rows with
        // fewer fields get "".
        upsert(T_SEARCH, SEARCH, "skey=?", new String[]{nz(key)}, key, rawRow, w.length > 78 ? w[78] : "");
    }

    // index rows in the SyncData wire layout (key|form|TID|w3|fld1..fld70|w74..w80) for the user's synced documents
    public void createDtataForAdvanceSearch(String uid) {
        // Rebuilds 81 fields in wire order: key (skey, else TID), DocumentType, TID, w3,
        // fld1..fld70, w74..w77, uid, w79, w80; nulls become "".
        for (String[] m : q("SELECT ifnull(skey,TID), DocumentType, TID, w3, " + F70 + ", w74, w75, w76, w77, uid, w79, w80 FROM " + T_MASTER
                + " WHERE uid=? AND ifnull(TID,'')!=''", uid))
            ins(T_SEARCH, SEARCH, m[0], TextUtils.join("|", m), uid);
    }

    public void DeleteRepeatData() {
        // Keeps only the newest row per skey, so repeated createDtataForAdvanceSearch calls leave
        // one row each.
        del(T_SEARCH, "_id NOT IN (SELECT MAX(_id) FROM " + T_SEARCH + " GROUP BY skey)");
    }

    public ArrayList<String> getSearchData(String input) {
        // Substring match over the whole pipe-joined row; % and _ in the input act as wildcards.
        // Newest first.
        return list("SELECT data FROM " + T_SEARCH + " WHERE data LIKE ? ORDER BY _id DESC", "%" + nz(input) + "%");
    }

    // drops synced documents whose date column (yyyy-MM-dd...) is older than noOfDays
    public void DeleteDocumentData(String documentType, String field, String noOfDays, String isActive) {
        // Needs isActive "1" or "true" and a masterdata column name, since field is pasted into
        // SQL.
        if (!("1".equals(isActive) || "true".equalsIgnoreCase(isActive)) || !Arrays.asList(MASTER).contains(field)) return;
        // Compares the first ten characters as text with date('now', '-N days') in UTC. Example:
        // noOfDays "30" gives "-30 days"; non-numeric gives "-0 days", today. localtimeid IS NULL
        // limits it to synced rows.
        String w = "DocumentType=? AND localtimeid IS NULL AND substr(" + field + ",1,10)<date('now',?)", days = "-" + (int) dbl(noOfDays) + " days";
        // Dashboard rows go first, while the subquery can still find their master rows.
        del(T_DESS, "DocumentType=? AND docid IN (SELECT TID FROM " + T_MASTER + " WHERE " + w + ")", nz(documentType), nz(documentType), days);
        del(T_MASTER, w, nz(documentType), days);
    }

    // copies the database into backup, a file in the app's own folder that other apps can't read
    public void getDatabaseBackup(File backup) {
        FileChannel src = null, dst = null;
        try {
            // When the database uses write-ahead logging, this folds the log into the main file so
            // the copy holds recent commits.
            v("PRAGMA wal_checkpoint(FULL)");
            src = new FileInputStream(getReadableDatabase().getPath()).getChannel();
            dst = new FileOutputStream(backup).getChannel();
            dst.transferFrom(src, 0, src.size());
        } catch (IOException e) {
            // The trace is printed and the method returns normally; both channels are still closed
            // below.
            e.printStackTrace();
        } finally {
            closeQuietly(src);
            closeQuietly(dst);
        }
    }

    private static void closeQuietly(Closeable c) {
        // Null channels, from a failed open, are skipped.
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void executeSQLquery(String sql) {
        // Runs the text as given, as one statement.
        getWritableDatabase().execSQL(sql);
    }

    public String getTriggerReplaceValue(String fieldName, String locid) {
        // Value of a fld column of the local main row; "" for other names.
        return fld(fieldName) ? v("SELECT " + fieldName + " FROM " + T_OFFLINE + " WHERE localtimeid=? AND docid!='C'", locid) : "";
    }

    // masterdata.w79 = '1': the record was taken up by a later document of the chain
    public void tigger(String keyTid, String targetFormName) {
        // Only records of the target form type with that TID.
        if (keyTid != null) upd(T_MASTER, "w79", "1", "TID=? AND DocumentType=?", keyTid, nz(targetFormName));
    }

    // releases the records the draft's key fields (fld1/fld10, stored as option text) point to
    public void untigger(String locid, String formName) {
        for (String[] f : q("SELECT FieldMapping, DropDown FROM " + T_MDEF + " WHERE DocumentType=? AND FieldMapping IN ('fld1','fld10')", formName)) {
            // The stored option text is converted back to a TID through the field's own options;
            // unmatched text is skipped.
            String t = idForLabel(f[1], v("SELECT " + f[0] + " FROM " + T_OFFLINE + " WHERE localtimeid=? AND DocumentType=? AND docid!='C'", locid, formName));
            // Clears w79 on that TID whatever its document type.
            if (t != null) upd(T_MASTER, "w79", "", "TID=?", t);
        }
    }

    // marks the tag records named in the document's "Tag" fields (by TID or by number in fld1) as used
    public void getTTSLTriggerTagNO(String locid, String formName) {
        // Any field whose label contains "Tag", ignoring ASCII case.
        for (String m : list("SELECT FieldMapping FROM " + T_MDEF + " WHERE DocumentType=? AND displayName LIKE '%Tag%'", nz(formName)))
            if (fld(m)) {
                String s = "SELECT " + m + " FROM " + T_MASTER + " WHERE localtimeid=? AND DocumentType=?";
                // s appears twice, so its two arguments repeat after the form name; only records
                // of other document types are marked.
                upd(T_MASTER, "w79", "1", "DocumentType!=? AND (TID IN (" + s + ") OR fld1 IN (" + s + "))", nz(formName), nz(locid), nz(formName), nz(locid), nz(formName));
            }
    }

    // the form's 'Auto Number' field becomes its DefaultValue (prefix) followed by the enquiry number
    public void createAutonumberUpdate(String formName, int locid, String enquiryNo) {
        String l = String.valueOf(locid);
        for (String[] f : q("SELECT FieldMapping, DefaultValue FROM " + T_MDEF + " WHERE DocumentType=? AND FieldType='Auto Number'", formName))
            if (fld(f[0])) {
                // Example: DefaultValue "ENQ-" and enquiry number "15" give "ENQ-15", written to
                // the local main row and the master row.
                upd(T_OFFLINE, f[0], f[1] + enquiryNo, "localtimeid=? AND DocumentType=? AND docid!='C'", l, nz(formName));
                upd(T_MASTER, f[0], f[1] + enquiryNo, "localtimeid=? AND DocumentType=?", l, nz(formName));
            }
    }

    // child columns "Item" and "Qty"/"Quantity" move the "Balance"/"Stock" field of the item's master record (Sales -, Purchase +)
    public void updateInventoryBalance(String formName, String locid) {
        // Any form whose name contains "Sales Document" subtracts; every other form adds.
        double sign = formName.contains("Sales Document") ? -1 : 1;
        String map = "SELECT FieldMapping FROM FormData WHERE DocumentType=? AND ";
        // Each child form that has rows in the document.
        for (String child : list("SELECT DISTINCT FormName FROM " + T_OFFLINE + " WHERE localtimeid=? AND DocumentType=? AND docid='C'", nz(locid), formName)) {
            // The first label match is taken for item and for quantity; both must be fld columns.
            String item = v(map + "displayName LIKE '%Item%'", child), qty = v(map + "(displayName LIKE '%Qty%' OR displayName LIKE '%Quantity%')", child);
            if (fld(item) && fld(qty))
                for (String[] r : q("SELECT " + item + ", " + qty + " FROM " + T_OFFLINE + " WHERE " + CH, child, locid))
                    for (String[] m : q("SELECT TID, DocumentType FROM " + T_MASTER + " WHERE TID=?1 OR fld1=?1", r[0])) {
                        // Balance column of the item master's own form type.
                        String b = v("SELECT FieldMapping FROM " + T_MDEF + " WHERE DocumentType=? AND (displayName LIKE '%Balance%' OR displayName LIKE '%Stock%')", m[1]);
                        // Adds sign times quantity as REAL: stock 10 with a Sales quantity of 3
                        // becomes 7.0.
                        if (fld(b))
                            getWritableDatabase().execSQL("UPDATE " + T_MASTER + " SET " + b + "=CAST(" + b + " AS REAL)+? WHERE TID=?", new Object[]{sign * dbl(r[1]), m[0]});
                    }
        }
    }
}
