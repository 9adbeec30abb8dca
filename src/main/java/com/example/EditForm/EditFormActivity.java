/*
 * Rebuilds a saved form document as an editable Android screen, then writes the edited values back
 * to the local database. Field definitions and stored values come from DatabaseClass.
 * createAllcontrol turns each field into a widget whose view id is the numeric field id, and
 * onCreate adds a label and then that widget to one vertical LinearLayout, `ll`. Every later step
 * finds values by walking `ll` and matching view ids: calculateValue fills formula fields,
 * velidation applies the database rules, and getAllDataFromLayout saves each value by its field
 * mapping. Image, signature and payment results arrive through onActivityResult into the HMCamera
 * and HMsignature maps, which the save pass reads. The Modify button runs calculate, validate and
 * save in that order.
 */
package com.example.EditForm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.ezetap.sdk.TransactionDetails;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import obririo.securitas.apmsecgps.AppSettingUrl;
import obririo.securitas.apmsecgps.ChildFormActivity;
import obririo.securitas.apmsecgps.DataLocalPdf;
import obririo.securitas.apmsecgps.DraftActivityUrl;
import obririo.securitas.apmsecgps.FragmentMainChild;
import obririo.securitas.apmsecgps.HttpChild;
import obririo.securitas.apmsecgps.LockupFilter;
import obririo.securitas.apmsecgps.MakeOfflinePDF;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.SpinnerDataAdapter;
import obririo.securitas.apmsecgps.ValidationData;

/**
 * Single-screen editor for one stored document. It keeps two keys for that document: `locid` for
 * offline-table rows and `sid` for master-data rows.
 */
public class EditFormActivity extends Activity {
	
	/**
	 * Value of the "docID" extra. Used as the key for every saveDataMasterDataEdit call.
	 */
	String sid;
	LinearLayout ll;
	/**
	 * Local row key from getLocalID, or the raw docID when the lookup returns null. It keys
	 * offline rows, child forms, stored images and dashboard values.
	 */
	String locid;
	/**
	 * Absolute path of the last temp file made by createImageFile. The camera writes into it, and
	 * AddImageAttachment later re-encodes it with the watermark.
	 */
	String mCurrentPhotoPath;
	
	/**
	 * Cleared after a successful payment result in onActivityResult.
	 */
	private boolean isPaymentRequired;
	/**
	 * Key under which the raw payment response JSON is put into HMsignature.
	 */
	private String paymentID;
	
	/**
	 * Static, so it is shared by every instance. The payment branch shows it as the TXN number
	 * when it is longer than two characters.
	 */
	static String TicketNumber;
	
	/**
	 * Request codes handled by onActivityResult: 0 is camera, 1 is gallery and 3 is signature. Any
	 * other code falls through to the payment-result branch.
	 */
	protected static final int CAMERA_REQUEST = 0;
	private static final String DEBUG_TAG = null;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	
	/**
	 * Copy of imageID taken when a gallery result arrives. It is the button id whose text is
	 * replaced and the HMsignature key, and a later gallery cancel marks this same key "null".
	 */
	String PhotuGrapgID;
	Bitmap bitmap;
	
	SessionManager session;
	HashMap<String, String> user;
	
	
	/**
	 * Main-form field definitions in display order, as returned by editGetForm. Each entry yields
	 * one label and one control in `ll`.
	 */
	ArrayList<EditFormActivityDataDisplay> editFormDatas;
	
	/**
	 * Child-item control definitions. These are appended to `ll` after the main fields, without
	 * labels.
	 */
	ArrayList<EditFormActivityDataDisplay> formChildData;
	
	boolean DRAFTPROPRRTY=false;
	
	DatabaseClass sqlite;
	Intent intent;
	
	int numberOfFormula=0;
	
	ScrollView sv;
	
	String childFormName="A";
	
	private TextToSpeech tts;
	
	boolean statusflag;
	/**
	 * Static id (as text) of the file-upload button last tapped. It is set before the picker
	 * dialog opens and read when the camera or gallery result returns, so only one pending pick is
	 * tracked at a time.
	 */
	static String imageID;
	/**
	 * Option ids gathered alongside spinner labels for master- or session-valued drop-downs. The
	 * list is shared, so ids from every such spinner pile up in one list.
	 */
	ArrayList<String> dropDownListID=new ArrayList<String>();
	
	
	private Intent pictureActionIntent = null;
	/**
	 * Raw map from control id text to a gallery image name, a signature value or a payment
	 * response. A gallery cancel stores the literal string "null".
	 */
	HashMap HMsignature=new HashMap<String, String>();
	/**
	 * Control id text mapped to "EID/filename" for camera photos. getAllDataFromLayout saves these
	 * for upload buttons, and the delete option removes the entry.
	 */
	HashMap<String, String> HMCamera=new HashMap<String, String>();
	
	String selectedImagePath;
    String UpdateValue="0";
  
	
	/**
	 * Furniture and other size totals used by the International Survey formulas. The sentinel "s"
	 * means they are not loaded yet, and calculateValue adds its crating formulas only once the
	 * furniture total differs from "s".
	 */
	String Furniture_Fixtures_Total_Size_in_C_ft="s";
	String Others_Total_Size_in_C_ft="s";
	boolean tansection=false;
	@SuppressLint("NewApi")
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content view is set, so this runs first.
		// The progress bar stays visible until the form is built.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		  setProgressBarVisibility(true);
		  session = new SessionManager(getApplicationContext());
		  user = session.getUserDetails();
		sqlite=new DatabaseClass(getApplicationContext());
		
		editFormDatas=new ArrayList<EditFormActivityDataDisplay>();
		formChildData=new ArrayList<EditFormActivityDataDisplay>();
		intent=getIntent();
		sid=intent.getStringExtra("docID");
		
		// Resolves the local row for the document. When the database has no mapping, the docID
		// extra itself is used as the local key.
		locid=sqlite.getLocalID(intent.getStringExtra("docID"));
		if(locid==null){
			if (!intent.getStringExtra("docID").isEmpty() || intent.getStringExtra("docID").length() > 0 || intent.getStringExtra("docID") != null) {
				locid = intent.getStringExtra("docID");
			}
		}
		// Called with the resolved locid before the form and child-control definitions are read
		// below.
		sqlite.addChildItemForEdit(locid,intent.getStringExtra("FormName"));
		
		System.out.println("ESIT EDIT EDIT EDIT ");
		
		try {
			// The ScrollView holds `ll`, and every control is appended to `ll` in order. Loops
			// elsewhere rely on these positions: index 0 is the first field's label, and scans
			// that start at 1 skip only that label.
			sv=new ScrollView(EditFormActivity.this);
			ll = new LinearLayout(EditFormActivity.this);
			ll.setPadding(5, 2, 5, 2);
			sv.setBackgroundColor(getResources().getColor(R.color.white));
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);
			
			Button btnNew = new Button(EditFormActivity.this);
			btnNew.setText(intent.getStringExtra("FormName"));
			btnNew.setBackgroundResource(R.drawable.bottom_bg);
			btnNew.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			// The action bar shows the form name in upper case.
			getActionBar().setTitle(intent.getStringExtra("FormName").toUpperCase());
			
			
			editFormDatas=sqlite.editGetForm(intent.getStringExtra("FormName"));
			formChildData=sqlite.getChildItemControlForEdtit(intent.getStringExtra("FormName"));
			System.out.println("LOC... "+intent.getStringExtra("locID"));
			System.out.println("docID... "+intent.getStringExtra("docID"));
			// Each field adds a label TextView and then its control. Hidden fields are still
			// added, with visibility GONE, so the position of every later label and control stays
			// the same.
			for(int fordis=0;fordis<editFormDatas.size();fordis++){
				
				System.out.println(" ITEM POSITION "+fordis);
				EditFormActivityDataDisplay formData=editFormDatas.get(fordis);
				ll.addView(createNewTextView(formData.getDisPlayName(),formData.getInvisible(),formData.isRequired));
				// Required, visible field ids are appended to the `mendetory` string, and
				// getAllDataFromLayout later tests membership with contains. For example, ids 12
				// and 345 turn "YESH" into "YESH12345".
				if(formData.isRequired.equals("1") && !formData.getInvisible().equals("1")){
					mendetory=mendetory+formData.getFieldID();
				}
				System.out.println("formData.getDisPlayName(0) "+formData.getDisPlayName());
				// Stored value for this field, looked up by form name, the "locID" extra, field
				// mapping, docID, drop-down settings and the session user name.
				String datareterive=sqlite.getDataOfflineTableDEASH(intent.getStringExtra("FormName"),intent.getStringExtra("locID"),formData.getFieldMapping(), intent.getStringExtra("docID"), formData.getDropdownType(), formData.getDropdown(),"",user.get("uName"));
				// drop-down data is only loaded for controls without an external lookup or with lookup "0"
				ArrayList<SpinnerDataAdapter> dropDownData;
				if(formData.getExternallookupformobile()==null){
					dropDownData=sqlite.getDropDownDataMainForm(formData.getFieldID(), formData.fieldType, intent.getStringExtra("FormName"), "");
				}else if(formData.getExternallookupformobile().equals("0")){
					dropDownData=sqlite.getDropDownDataMainForm(formData.getFieldID(), formData.fieldType, intent.getStringExtra("FormName"), "");
				}else{
					dropDownData=null;
				}
				// createAllcontrol chooses the widget from fieldType and prefills it with the
				// stored value. Drop-down data and the lookup value are passed only for main-form
				// fields.
				View view=createAllcontrol(formData.getFieldID(),
						formData.getDisPlayName(),
						formData.getFieldType(),
						formData.getDatatype(),
						formData.getInvisible(),
						formData.getIsEditable(),
						datareterive,
						formData.getDropdownType(),
						formData.getDropdown(),
						formData.getMaxLen(),
						formData.getExternallookupformobile(),
						dropDownData,
						formData.getLookupvalue()
						);
				
					ll.addView(view);
				
			}
			
			// Child-item controls get no label, no drop-down data and no lookup value, and they
			// never enter the required-id string.
			if(formChildData.size()!=0){
				for(int fordis=0;fordis<formChildData.size();fordis++){
					EditFormActivityDataDisplay formData=formChildData.get(fordis);
					View view=createAllcontrol(formData.getFieldID(),
							formData.getDisPlayName(),
							formData.getFieldType(),
							formData.getDatatype(),
							formData.getInvisible(),
							formData.getIsEditable(),
							sqlite.getDataOfflineTableDEASH(intent.getStringExtra("FormName"),intent.getStringExtra("locID"),formData.getFieldMapping(), intent.getStringExtra("docID"), formData.getDropdownType(), formData.getDropdown(),"",user.get("uName")),
							formData.getDropdownType(),
							formData.getDropdown(),
							formData.getMaxLen(),
							formData.getExternallookupformobile(),
							null,
							null);
					
						ll.addView(view);
				}
			}
			// Modify first recalculates formula fields so that the rules and the save see derived
			// values. It then validates and saves, and leaves the screen only when both succeed.
			// Its text "Modify" is also what getAllDataFromLayout looks for when it marks the row
			// for upload.
			Button modifyButton = new Button(EditFormActivity.this);
			modifyButton.setText("Modify");
			
			modifyButton.setOnClickListener(new OnClickListener()
			{
			  @Override
			  public void onClick(View v)
			  {
				  calculateValue();
				  if(velidation()){
					  if(getAllDataFromLayout()){
						  ShowMessageMoveBack("Your document name "+intent.getStringExtra("FormName")+" has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.");
					  }
					  
				  }
			  }
			});
			
			// Added to the layout only when getFormulanumber reports built-in formulas for this
			// form.
			Button calculateValue = new Button(EditFormActivity.this);
			calculateValue.setText("Calculate");
			
			calculateValue.setOnClickListener(new OnClickListener()
			{
			  @Override
			  public void onClick(View v)
			  {
				 calculateValue();
			  }
			});
			final Button printButton = new Button(EditFormActivity.this);
			printButton.setText("Print Report");
			
			printButton.setOnClickListener(new OnClickListener()
			{
			  @Override
			  public void onClick(View v)
			  {
				  // Label/value pairs collected in layout order for the offline PDF.
				  ArrayList<DataLocalPdf> data=new ArrayList<DataLocalPdf>();
				  System.out.println("TEST TEST");
				  calculateValue();
				  String label="";
				  
				  MakeOfflinePDF mop=new MakeOfflinePDF();
				  System.out.println(intent.getStringExtra("FormName"));
				  // Each TextView sets the current label with its "*" removed, and the next
				  // EditText, Spinner or DatePicker is paired with it. Classes are compared
				  // exactly, so AutoCompleteTextView and LinearLayout children add no row.
				  for(int i=0;i<ll.getChildCount();i++){
					 if(ll.getChildAt(i).getClass()==TextView.class){
						 TextView tv=(TextView)ll.getChildAt(i);
						  label=	tv.getText().toString().replace("*", "");
					  }else if( ll.getChildAt(i).getClass()==EditText.class){
						  EditText et=(EditText)ll.getChildAt(i);
						  String value=	et.getText().toString();
						  data.add(new DataLocalPdf(label,value));
					  }else if( ll.getChildAt(i).getClass()==Spinner.class){
						  Spinner spinner=(Spinner)ll.getChildAt(i);
						  String value=spinner.getSelectedItem().toString();
						  data.add(new DataLocalPdf(label, value));
					  }else if(ll.getChildAt(i).getClass()==Button.class){
						  Button btn=(Button)ll.getChildAt(i);
						  if(btn.getText().equals("signature")){
							String.valueOf(HMsignature.get(String.valueOf(btn.getId()))).equals("null");
						  }
							System.out.println("valuepdf "+label);
							System.out.println("valuepdf "+label);
							
					  }else if(ll.getChildAt(i).getClass()==DatePicker.class){
						  DatePicker dp=(DatePicker)ll.getChildAt(i);
						 // DatePicker months are zero-based, hence the +1, and only the last two
						 // year digits are kept. Day 5 with month index 2 gives "05/03/" followed
						 // by those two digits.
						 String date= correctDate(dp.getDayOfMonth())+"/"+correctDate(dp.getMonth()+1)+"/"+String.valueOf(dp.getYear()).substring(2);
						 data.add(new DataLocalPdf(label, date));
							System.out.println("valuepdf "+label);
							System.out.println("valuepdf "+label);
					  }
					 
				  }
				  System.out.println(sqlite.getPdfString(intent.getStringExtra("FormName")));
				  // The PDF layout string comes from getPdfString. If creation fails the user gets
				  // a toast and nothing else happens; otherwise DraftActivityUrl is started with
				  // request code 1.
				  if (!mop.createPDF(EditFormActivity.this, sqlite.getPdfString(intent.getStringExtra("FormName")), data)) {
					  Toast.makeText(EditFormActivity.this, "Unable to create the report", Toast.LENGTH_LONG).show();
					  return;
				  }
				  startActivityForResult(new Intent(EditFormActivity.this, DraftActivityUrl.class), 1);
			  }
			});
			
			// Buttons follow the fields in this order: Modify, the optional Calculate, and then at
			// most one of Draft or Print.
			ll.addView(modifyButton);
			if (getFormulanumber()!=0) {
				ll.addView(calculateValue);
			}
			final Button draft = new Button(EditFormActivity.this);
			// Draft saves without running velidation. Its "save" write comes after
			// getAllDataFromLayout, which sets "SAVE" when it reaches the Modify button, so the
			// empty draft value overwrites it.
			draft.setOnClickListener(new OnClickListener()
			{
			  @Override
			  public void onClick(View v)
			  {
				  calculateValue();
				  if(getAllDataFromLayout()){
					  sqlite.saveDataInOffLine("save", String.valueOf(locid), intent.getStringExtra("FormName"), "");
					  ShowMessageMoveBack("Document has been saved for draft");
				  }
			  }
			});
			draft.setText("Draft");
			modifyButton.setText("Modify");
			
			// The print-button setting picks the last button. Text longer than two characters
			// becomes the print label; "Draft" swaps in the draft button instead; the "Static
			// Survey Form" form gets neither.
			if (sqlite.getPrintButton(intent.getStringExtra("FormName")).length()>2) {
				printButton.setText(sqlite.getPrintButton(intent.getStringExtra("FormName")));
				if (sqlite.getPrintButton(intent.getStringExtra("FormName")).equals("Draft")) {
					ll.addView(draft);
				}else if (intent.getStringExtra("FormName").equalsIgnoreCase("Static Survey Form")) {
					System.out.println(intent.getStringExtra("FormName"));
				}else{
					
					ll.addView(printButton);
					}
				
			}
			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
			if (sv != null) {
				setContentView(sv);
			}
			Toast.makeText(EditFormActivity.this, "Unable to load the form", Toast.LENGTH_LONG).show();
		}
		setProgressBarVisibility(false);
		
		// Keeps the soft keyboard closed when the form opens.
		this.getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Builds one widget for a field definition. The field id is parsed as an integer and becomes
	 * the view id, so it must be numeric, and `length` must parse as an int for the types that
	 * apply a LengthFilter. The fieldType decides the result: EditText, DatePicker, Spinner, a
	 * LinearLayout with a fetch button, Button, AutoCompleteTextView, or null for an "Attendance
	 * ID" child item. An unknown type falls through to a plain EditText.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public View createAllcontrol(String id, String displayName,String fieldType,String datatype,String invisible,String isEditable,String datareterive,String selectdType,String dropDown,String length,String externallookupformobile,ArrayList<SpinnerDataAdapter>  edDataList,String lookupValue) {
		System.out.println("***************  isEditable  "+isEditable);
		System.out.println("***************  disPlayName "+displayName);
		System.out.println("***************  dropDown "+dropDown);
		if(fieldType.equals("Text Box")){
			
			android.view.ViewGroup.LayoutParams param = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			EditText editText = new EditText(EditFormActivity.this);
			editText.setLayoutParams(param);
			
			editText.setId(Integer.parseInt(id));
			// Caps typed input at the configured maximum length.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.valueOf(length)) });
			// Numeric fields get a number keyboard that also allows a decimal point.
			if(datatype.equals("Numeric")){
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
				         | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
			else if(datatype.equals("Text")){
			}else if(datatype.replace(" ", "").replace("\n", "").equalsIgnoreCase("Datetime")){
				
				DatePicker dp=new DatePicker(EditFormActivity.this);
				dp.setId(Integer.parseInt(id));
				 String[] st=datareterive.split("/");
				 System.out.println("******* "+st[2]);
				 System.out.println("******* "+st[1]);
				 System.out.println("******* "+st[0]);
				 // Subtracting 1 matches DatePicker's zero-based months, and the year is rebuilt
				 // by prefixing "20".
				 dp.updateDate(Integer.parseInt("20"+st[2]), Integer.parseInt(st[1])-1, Integer.parseInt(st[0]));
				 if(isEditable.equals("0")){
					 dp.setEnabled(false);
				   }
				return dp;
			}
			
			// Only "1" hides a field and only "0" disables it; any other value leaves the control
			// visible and enabled.
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				 editText.setEnabled(false);
			   }
			editText.setText(datareterive);
		return editText;
		} else if (fieldType.equals("Text Area")) {
			android.view.ViewGroup.LayoutParams param = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			EditText editText = new EditText(EditFormActivity.this);
			editText.setLayoutParams(param);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.valueOf(length)) });
			editText.setId(Integer.parseInt(id));
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				 editText.setEnabled(false);
			   }
			editText.setText(datareterive);
			return editText;
		}else if(fieldType.equals("Child Item")){
			android.view.ViewGroup.LayoutParams buttonLay = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Child-item button. Tapping it opens the child form that belongs to this document.
		final	Button btn=new Button(EditFormActivity.this);
			btn.setLayoutParams(buttonLay);
			btn.setText(displayName);
			btn.setId(Integer.parseInt(id));
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new OnClickListener() {


				@Override
				public void onClick(View arg0) {
					Intent classname;
					// The child form key comes from the button id. When no child rows exist yet
					// for this document, synced child data is copied into the offline table first,
					// so the child screen has rows to edit.
					String formkey = sqlite.getFormKey(String.valueOf(btn.getId()));
					String inLine = sqlite.getInLine(formkey);
					if (sqlite.getchilroCount(formkey, String.valueOf(locid))==0) {
						moveDataChildFormtoOfflinetable(locid, intent.getStringExtra("FormName"),formkey);
					}
					// The inline flag picks the screen: "0" opens ChildFormActivity, anything else
					// opens FragmentMainChild.
					if (inLine.equals("0")) 
						classname = new Intent(EditFormActivity.this, ChildFormActivity.class);
					else
						classname = new Intent(EditFormActivity.this, FragmentMainChild.class);
					
					
					
					// The child screen receives the parent form name twice, under "DocumentType"
					// and "DOCTYPE", plus the child key and the local document id.
					classname.putExtra("DocumentType", intent.getStringExtra("FormName"));
					classname.putExtra("FormName",formkey);
					classname.putExtra("LOCID", String.valueOf(locid));
					classname.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
					startActivity(classname);
				}

				private void moveDataChildFormtoOfflinetable(String locID,
						String mainFormName, String childName) {
					sqlite.chilSYNtoOffline(Integer.valueOf(locID), mainFormName, childName);
				}
			});
			// "Attendance ID" child items return no view even though their listener was built.
			if (displayName.equalsIgnoreCase("Attendance ID")) {
				return null;
			}else{
				return btn;
			}
		}else if(fieldType.equals("Child Item Total")){
			EditText editText = new EditText(EditFormActivity.this);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.valueOf(length)) });
			editText.setId(Integer.parseInt(id));
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				 editText.setEnabled(false);
			   }
			editText.setText(datareterive);
		return editText;
		}else if(fieldType.equals("Calculative Field")){
			EditText editText = new EditText(EditFormActivity.this);
			editText.setId(Integer.parseInt(id));
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				 editText.setEnabled(false);
			   }
			editText.setText(datareterive);
		return editText;
		}else if(fieldType.equals("Drop Down")){
			// Drop-downs take one of three shapes. A null lookup flag gives a plain spinner, "1"
			// gives a text box with a fetch button, and any other value gives a spinner with
			// master data and an optional lookup cascade.
			if(externallookupformobile==null){
				
				final Spinner spinner=new Spinner(EditFormActivity.this);
				spinner.setId(Integer.parseInt(id));
				spinner.setPopupBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
				if(invisible.equals("1")){
					spinner.setVisibility(View.GONE);
				}
				if(isEditable.equals("0")){
					 spinner.setEnabled(false);
				   }
				ArrayList<String> spinnerData=new ArrayList<String>();
				// Reads the first drop-down data entry, so this branch needs a non-empty
				// edDataList.
				String dataSpinner=String.valueOf(edDataList.get(0).getAdapterString());
				String[] adapterarray= dataSpinner.split("\\$");
				
				// Master- or session-valued fields offer only the stored value. Others split the
				// comma list, so "SELECT,Yes,No" gives three items.
				if((selectdType.equals("MASTER VALUED")) || selectdType.equals("SESSION VALUED")){
					spinnerData.add(datareterive);
				}
				else{
					String str=dropDown;
					String[] array=str.split(",");
					for (int i = 0; i < array.length; i++) {
						spinnerData.add(array[i]);
					}
				}
				ArrayAdapter<String> dd=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,spinnerData);
				// Picks the last item equal to the stored value once spaces and newlines are
				// removed and case is ignored, for example stored "yes " selects "Yes". With no
				// match, item 0 is selected.
				int position = 0;
				for (int i = 0; i < spinnerData.size(); i++) {
					if (spinnerData.get(i).replace(" ", "").replace("\n", "").equalsIgnoreCase(datareterive.replace(" ", "").replace("\n", ""))) {
						position=i;
					}
				}
				System.out.println("SPINNER "+datareterive+" position "+position);
				spinner.setAdapter(dd);
				spinner.setPopupBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
				spinner.setSelection(position);
				return spinner;
			}else{
				// External lookup field: an EditText with the field id plus a "Fetch … Data"
				// button. The button sends the typed text and that id to GetExterNalLookup, which
				// fills EditTexts by id. getAllDataFromLayout reads child 0 of this container.
				if(externallookupformobile.equals("1")){
						LinearLayout inner=new LinearLayout(this);
						inner.setOrientation(LinearLayout.VERTICAL);
						inner.setPadding(5, 2, 5, 2);
						inner.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));
						inner.setBackgroundResource(R.drawable.row_border);
						
						
						EditText dynamicEditText = new EditText(this);
						
						dynamicEditText.setBackgroundResource(R.drawable.row_border);
						dynamicEditText.setPadding(5, 2, 5, 2);
						dynamicEditText.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));
						dynamicEditText.setId(Integer.valueOf(id));
						
						Button btn=new Button(this);
						btn.setText("Fetch "+displayName+" Data");
						dynamicEditText.setPadding(5, 2, 5, 2);
						btn.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));
						
						inner.addView(dynamicEditText);
						inner.addView(btn);
						inner.getChildAt(1).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								new GetExterNalLookup(((EditText)inner.getChildAt(0)).getText().toString(),String.valueOf(((EditText)inner.getChildAt(0)).getId())).execute();
								
							}
						});
						
					    return inner;
			}else{
				
				final Spinner spinner=new Spinner(EditFormActivity.this);
				spinner.setId(Integer.parseInt(id));
				spinner.setPopupBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
				if(invisible.equals("1")){
					spinner.setVisibility(View.GONE);
				}
				if(isEditable.equals("0")){
					 spinner.setEnabled(false);
				   }
				ArrayList<String> spinnerData=new ArrayList<String>();
				
				// Master data is "$"-separated entries of the form "id~label". For example
				// "$7~North$9~South" adds the labels North and South and the ids 7 and 9. A string
				// with a single part, such as "7~North", adds nothing, and entries without "~" are
				// skipped.
				if((selectdType.equals("MASTER VALUED")) || selectdType.equals("SESSION VALUED")){
					System.out.println("YASH YASH YAHS YAHS ");
					System.out.println("***************  IN FORM "+edDataList.get(0).getAdapterString());
					String dataSpinner=String.valueOf(edDataList.get(0).getAdapterString());
					String[] adapterarray= dataSpinner.split("\\$");
					if (adapterarray.length>1) {
						for (int i = 0; i < adapterarray.length; i++) {
							System.out.println(adapterarray.length+"    adapterarray.length "+i);
							if (!adapterarray[i].isEmpty()) {
								String[] innerarray=adapterarray[i].split("~");
								System.out.println("ARRAY LENTH "+innerarray.length);
								if (innerarray.length>1) {
									spinnerData.add(innerarray[1]);
									dropDownListID.add(innerarray[0]);
									
								}
							}
							
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList"+spinnerData.size());
						System.out.println("dropDownListID"+dropDownListID.size());
						ArrayAdapter<String> dd=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,spinnerData);
						spinner.setAdapter(dd);
						spinner.setPopupBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
						System.out.println("WORK WORK WORK WORK"+edDataList.get(0).getCursorCount());
						if (Integer.parseInt(edDataList.get(0).getCursorCount())>100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}
				}
				else{
					String str=dropDown;
					String[] array=str.split(",");
					for (int i = 0; i < array.length; i++) {
						spinnerData.add(array[i]);
					}
				}
				// This adapter replaces the one set inside the master branch when setAdapter runs
				// below.
				ArrayAdapter<String> dd=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,spinnerData);

				// The lookup cascade is wired only when the field has a lookup value.
				if(lookupValue.length()>0){
					System.out.println("ENTER FOR 1447 :: LookUpValue "+lookupValue);
					spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Position 0, labels of one character or less, and the text "null"
							// never trigger the cascade, so a leading "SELECT" entry does nothing.
							// The non-short-circuit & evaluates all three tests.
							if(spinner.getSelectedItemPosition()>0 & spinner.getSelectedItem().toString().length()>1 & !spinner.getSelectedItem().toString().equals("null")){
								ArrayList<LockupFilter> lockupcontrol=new ArrayList<LockupFilter>();
								// The lookup setting is a comma list of "target-source" pairs.
								// Each target is paired with getFilterData for the document id of
								// the chosen option, for example "x12-Name" yields the target
								// "x12".
								String lookup=sqlite.getlockeup(String.valueOf(spinner.getId()));
								spinner.setBackgroundColor(getResources().getColor(R.color.materialgreen1));
								String currentData=spinner.getSelectedItem().toString();
								System.out.println("&&&&&&&"+lookup);
								
								String idData=sqlite.getDocId(spinner.getId(),intent.getStringExtra("FormName"),spinner.getSelectedItem().toString());
								System.out.println("iddata 1392 iddata iddata"+idData);
								String[] array= lookup.split(",");
								System.out.println("lockupString : "+lookup);
								LockupFilter lockupFilter;
								for (int i = 0; i < array.length; i++) {
									
									String []newArray=array[i].split("-");
									lockupFilter=new LockupFilter(newArray[0], sqlite.getFilterData(newArray[0],newArray[1],idData,spinner.getId()));
									lockupcontrol.add(lockupFilter);
									
								}
								
								ArrayList<LockupFilter> ddllist=new ArrayList<LockupFilter>();
								// Extra drop-down lookup rows for the chosen option are appended
								// to the same target list.
								ddllist=sqlite.getDDlLockup(String.valueOf(spinner.getId()), idData);
								if (ddllist.size()!=0) {
									lockupcontrol.addAll(ddllist);
								}
								
								// push the looked-up values into the matching controls of the form
								for (int i = 1; i <ll.getChildCount(); i++) {
									for (int j = 0; j <lockupcontrol.size(); j++) {
										// Targets match a view when the target string ends with
										// the view id: a target ending in "123" matches the view
										// whose id is 123.
										if (lockupcontrol.get(j).getControlId().endsWith(String.valueOf((ll.getChildAt(i).getId())))) {
											if(ll.getChildAt(i).getClass()==EditText.class){
												((EditText)ll.getChildAt(i)).setText(lockupcontrol.get(j).getData());
												
											}else if(ll.getChildAt(i).getClass()==Spinner.class){
												String selected=((Spinner)ll.getChildAt(i)).getSelectedItem().toString();
												 
												int asa=((Spinner)ll.getChildAt(i)).getAdapter().getCount();
												System.out.println("Adpter Cout : "+lockupcontrol.get(j).getData());
												System.out.println("Adpter Cout $$$$ : "+lockupcontrol.get(j).getData().length());
												// Data of the form "S|…" rebuilds the target
												// spinner's list from "$"-separated "id~label"
												// entries after the "|", with "SELECT" first. For
												// example "S|$4~A$5~B" gives SELECT, A, B, and the
												// previous selection is restored if it is still
												// present.
												if (lockupcontrol.get(j).getData().split("\\|")[0].equals("S") && lockupcontrol.get(j).getData().replace(" ", "").length()!=0) {
													System.out.println("Enterd in sssss");
													ArrayList<String> da=new ArrayList<String>();
													da.add("SELECT");
													String[] ad = lockupcontrol.get(j).getData().split("\\|")[1].split("\\$");
													for (int k = 0; k < ad.length; k++) {
														if (ad[k].length()!=0) {
															da.add(ad[k].split("~")[1].toString());
														}
														
													}
													
													ArrayAdapter<String> ada=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,da);
													((Spinner)ll.getChildAt(i)).setAdapter(ada);
													for (int l = 0; l < ada.getCount(); l++) {
														System.out.println(datareterive+" :: VALUE :"+((Spinner)ll.getChildAt(i)).getAdapter().getItem(l));
														if (((Spinner)ll.getChildAt(i)).getAdapter().getItem(l).equals(selected)) {
															((Spinner)ll.getChildAt(i)).setSelection(l);
															break;
														}
													}
													
												}
												else{
													// For non-empty data, a value that isContentTIDin
													// recognises for the target is first turned into its
													// display text by getValueBtTID, and that item is
													// selected. Otherwise the item equal to the raw data
													// is selected, and empty data leaves only "SELECT"
													// in the list.
													if(lockupcontrol.get(j).getData().length()!=0){
														boolean status=false;
														if (sqlite.isContentTIDin(String.valueOf(ll.getChildAt(i).getId()),lockupcontrol.get(j).getData())) {
															status=true;
															String newdata = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(i).getId()),lockupcontrol.get(j).getData());
															for (int k = 0; k < asa; k++) {
																System.out.println(" VALUE :"+((Spinner)ll.getChildAt(i)).getAdapter().getItem(k));
																if (((Spinner)ll.getChildAt(i)).getAdapter().getItem(k).equals(newdata)) {
																	((Spinner)ll.getChildAt(i)).setSelection(k);
																	break;
																}
															}
														}
														if (status==false) {
															for (int k = 0; k < asa; k++) {
																System.out.println(" VALUE :"+((Spinner)ll.getChildAt(i)).getAdapter().getItem(k));
																if (((Spinner)ll.getChildAt(i)).getAdapter().getItem(k).equals(lockupcontrol.get(j).getData())) {
																	((Spinner)ll.getChildAt(i)).setSelection(k);
																	break;
																}
															}
														}
														
													}else{
														ArrayList<String> da=new ArrayList<String>();
														da.add("SELECT");
														ArrayAdapter<String> ada=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,da);
														((Spinner)ll.getChildAt(i)).setAdapter(ada);
													}
												}
											}
											
										}
										
									}
								}
							}
						}
						
						
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}
				
				
				int position = 0;
				for (int i = 0; i < spinnerData.size(); i++) {
					if (spinnerData.get(i).replace(" ", "").replace("\n", "").equalsIgnoreCase(datareterive.replace(" ", "").replace("\n", ""))) {
						position=i;
					}
				}
				System.out.println("SPINNER "+datareterive+" position "+position);
				spinner.setAdapter(dd);
				spinner.setPopupBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
				spinner.setSelection(position);
				return spinner;
				}
			}
			
		}else if(fieldType.equals("File Uploader")){
			android.view.ViewGroup.LayoutParams buttonLay = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Upload button. Tapping it records its id in imageID, which the camera or gallery result
		// later uses to find the button and the HMCamera key.
		final	Button btn=new Button(EditFormActivity.this);
			btn.setText(displayName);
			btn.setId(Integer.valueOf(id));
			btn.setBackgroundResource(R.drawable.bluegradient);
			
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					imageID=String.valueOf(btn.getId());
					buildAlertMessageNoGps(EditFormActivity.this, String.valueOf(btn.getId()));
				}
			});
			btn.setLayoutParams(buttonLay);
			return btn;
			
		}else if(fieldType.equals("Lookup")){
			// Lookup fields are plain EditTexts that the cascades and GetExterNalLookup fill by
			// id.
			android.view.ViewGroup.LayoutParams param = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			EditText editText = new EditText(EditFormActivity.this);
			editText.setLayoutParams(param);
			editText.setId(Integer.parseInt(id));
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Integer.valueOf(length)) });
			if(invisible.equals("1")){
				editText.setVisibility(View.GONE);
			}
			if(isEditable.equals("0")){
				 editText.setEnabled(false);
			   }
			editText.setText(datareterive);
		return editText;
		}else if(fieldType.equals("AutoComplete")){
			// Suggestions load from the database once three or more characters are typed.
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(EditFormActivity.this);
			autocomlet.setId(Integer.parseInt(id));
			autocomlet.setHint("Please type minimum  3 character for filtering");
		autocomlet.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				if (arg0.length()>=3) {
					InputFilter[] fArray = new InputFilter[1];
			        // Each change with at least three characters lifts the length cap back to 100,
			        // undoing the cap that a picked suggestion sets.
			        fArray[0] = new InputFilter.LengthFilter(100);
			        autocomlet.setFilters(fArray);
			        System.out.println("CharSequence ");
					String rawData=sqlite.getAutoCompleteData(String.valueOf(autocomlet.getId()),arg0.toString());
					ArrayAdapter<String> da;
					
					// Raw suggestions are split on ":" when that gives two or more parts, and on
					// "," otherwise. Both "A:B" and "A,B" give [A, B].
					if (rawData.split(":").length>=2) {
						da=new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view,rawData.split(":"));
					}else{
						 da=new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view,rawData.split(","));
					}
					System.out.println("row DAta "+rawData);
					autocomlet.setAdapter(da);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		autocomlet.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// After a suggestion is picked for a field with a lookup value and text longer
				// than three characters, the text is capped at its current length. The same target
				// cascade as the spinner version then runs, but without the extra drop-down rows,
				// id-to-text mapping or selection restore.
				if(lookupValue.length()>0 && autocomlet.getText().length()>3){
					InputFilter[] fArray = new InputFilter[1];
					
			       
					ArrayList<LockupFilter> lockupcontrol=new ArrayList<LockupFilter>();
					int size=autocomlet.getText().toString().length();
					 fArray[0] = new InputFilter.LengthFilter(Integer.valueOf(size));
					 autocomlet.setFilters(fArray);
					 System.out.println("autocomlet :: "+autocomlet.getText().toString());
					String lookup=sqlite.getlockeup(String.valueOf(autocomlet.getId()));
					
					String currentData=autocomlet.getText().toString();
					System.out.println(lookup);
					String idData=sqlite.getDocId(autocomlet.getId(),intent.getStringExtra("FormName"),autocomlet.getText().toString());
					System.out.println("idata 1658 "+idData);
					String[] array= lookup.split(",");
					LockupFilter lockupFilter;
					for (int i = 0; i < array.length; i++) {
						
						String []newArray=array[i].split("-");
						lockupFilter=new LockupFilter(newArray[0], sqlite.getFilterData(newArray[0],newArray[1],idData,autocomlet.getId()));
						lockupcontrol.add(lockupFilter);
					}
					
					for (int i = 1; i <ll.getChildCount(); i++) {
						for (int j = 0; j <lockupcontrol.size(); j++) {
							if (lockupcontrol.get(j).getControlId().endsWith(String.valueOf((ll.getChildAt(i).getId())))) {
								if(ll.getChildAt(i).getClass()==EditText.class){
									((EditText)ll.getChildAt(i)).setText(lockupcontrol.get(j).getData());
								}else if(ll.getChildAt(i).getClass()==Spinner.class){
									System.out.println("PROBLEM "+String.valueOf((ll.getChildAt(i).getClass()))+" Data: "+lockupcontrol.get(j).getData());
									
									int asa=((Spinner)ll.getChildAt(i)).getAdapter().getCount();
									System.out.println("Adpter Cout : "+lockupcontrol.get(j).getData());
									// An "S|…" result rebuilds the target spinner list with
									// "SELECT" first and sets no selection.
									if (lockupcontrol.get(j).getData().split("\\|")[0].equals("S")) {
										ArrayList<String> da=new ArrayList<String>();
										da.add("SELECT");
										String[] ad = lockupcontrol.get(j).getData().split("\\|")[1].split("\\$");
										for (int k = 0; k < ad.length; k++) {
											if (ad[k].length()!=0) {
												da.add(ad[k].split("~")[1].toString());
											}
											
										}
										
										ArrayAdapter<String> ada=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,da);
										((Spinner)ll.getChildAt(i)).setAdapter(ada);
									}else{
										if(lockupcontrol.get(j).getData().length()!=0){
											for (int k = 0; k < asa; k++) {
												System.out.println(" VALUE :"+((Spinner)ll.getChildAt(i)).getAdapter().getItem(k));
												if (((Spinner)ll.getChildAt(i)).getAdapter().getItem(k).equals(lockupcontrol.get(j).getData())) {
													((Spinner)ll.getChildAt(i)).setSelection(k);
													break;
												}
											}
										}else{
											ArrayList<String> da=new ArrayList<String>();
											da.add("SELECT");
											ArrayAdapter<String> ada=new ArrayAdapter<String>(EditFormActivity.this, R.layout.spinner_view,da);
											((Spinner)ll.getChildAt(i)).setAdapter(ada);
										}
									}
								}
								
							}
							
						}
					}
				}
				
			}
		});
		autocomlet.setText(datareterive);
		return autocomlet;
		}else if(fieldType.equalsIgnoreCase("signature")){
			
				android.view.ViewGroup.LayoutParams buttonLay = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				// Signature button. It is given no id and no click listener here.
				Button btn = new Button(EditFormActivity.this);
			btn.setLayoutParams(buttonLay);
			btn.setText(displayName);
			btn.setBackgroundResource(R.drawable.bluegradient);
			return btn;
			}else {
			
				// Fallback for any other field type. Here "1" explicitly enables the field and "0"
				// disables it.
				android.view.ViewGroup.LayoutParams param = new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				EditText editText = new EditText(EditFormActivity.this);
				editText.setId(Integer.parseInt(id));
				editText.setLayoutParams(param);
				if(invisible.equals("1")){
					editText.setVisibility(View.GONE);
				}
				if(isEditable.equals("0")){
					editText.setEnabled(false);
				}else if(isEditable.equals("1")){
					editText.setEnabled(true);
				}
				
				System.out.println("******  Problem Problem Problem Problem"+displayName+"  "+datatype);
				editText.setText(datareterive);
			return editText;
			}
		}
	
	/**
	 * Required control ids, concatenated after the starting value "YESH", which means no ids.
	 * onCreate and every velidation call append to it and nothing resets it, so ids added by
	 * earlier velidation runs stay.
	 */
	String mendetory="YESH";

	/**
	 * Builds a field label. Required fields get a trailing "*", which printing and formula
	 * matching strip but the save pass does not. Hidden fields get hidden labels so that the
	 * positions in `ll` stay the same.
	 */
	private View createNewTextView(String text,String invisible,String isRequired) {
		
		final LayoutParams lprams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(this);
		tv.setPadding(0, 25, 0, 0);
		tv.setLayoutParams(lprams);
		
		if(isRequired.equals("1")){
			tv.setText(text+"*");
		}else{
			tv.setText(text);
		}
		
		
	if(invisible.equals("1")){
			tv.setVisibility(View.GONE);
		}
		Typeface face = Typeface.createFromAsset(getAssets(),"33535gillsansmt.ttf");
		tv.setTypeface(null, Typeface.BOLD); 
		tv.setTypeface(face);
		tv.setTextColor(getResources().getColor(R.color.labelColor));
		tv.setTextSize(20);
		return tv;
	}
	
	/**
	 * The first successful save in this activity deletes and re-adds the "M" row for the document.
	 * Later saves reuse that row.
	 */
	boolean add=true;
	boolean delete=true;
	/**
	 * Two passes over `ll`. The first collects labels of required fields that are empty and stops
	 * with a message; the second writes every mapped value to the offline table by locid and,
	 * mostly, to master data by sid. It returns true once the dashboard title is saved.
	 */
	public boolean getAllDataFromLayout(){

		System.out.println("String.valueOf(locid) "+locid);
				ArrayList<String> toval=new ArrayList<String>();
				String label="";
				for (int i = 1; i <ll.getChildCount(); i++) {
				// The label text, including any "*", is remembered for the control that follows
				// it.
				if(ll.getChildAt(i).getClass()==TextView.class){
					TextView labal=(TextView) ll.getChildAt(i);
					label=labal.getText().toString();
					
					
					if(sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((TextView) ll.getChildAt(i)).getId())).equals("NO")){
						
						}
						
				}else if(ll.getChildAt(i).getClass()==EditText.class){
					System.out.println("****"+mendetory);
					if(!mendetory.equals("YESH")){
						
						if(mendetory.contains(String.valueOf(((EditText) ll.getChildAt(i)).getId()))){
							System.out.println("**** "+label);
							// An empty required EditText, or a required Spinner showing "SELECT"
							// or "null", adds its label. Two misses produce "Please fill these
							// fields Name*,City*,".
							if (((EditText)ll.getChildAt(i)).getText().length()==0) {
								toval.add(label);
							}
						}
					}
					
				}else if(ll.getChildAt(i).getClass()==Spinner.class){
					if(!mendetory.equals("YESH")){
						
						if(mendetory.contains(String.valueOf(((Spinner) ll.getChildAt(i)).getId()))){
							if (((Spinner)ll.getChildAt(i)).getSelectedItem().toString().equals("SELECT") || ((Spinner)ll.getChildAt(i)).getSelectedItem().toString().equals("null") ) {
								toval.add(label);
							}
						}
					}
					
				}else if(ll.getChildAt(i).getClass()==RadioGroup.class){
					
					
				}
				}
				if (toval.size()>0) {
					String mysg="";
					for (int i = 0; i < toval.size(); i++) {
						mysg=mysg+toval.get(i).toString()+",";
					}
					ShowMessage("Please fill these fields "+mysg);
					return false;
				}
					
					
					
					HashMap userDetails = session.getUserDetails();
					if(add){
						sqlite.DeleteModifyRow(intent.getStringExtra("FormName"),String.valueOf(locid),"M");
						sqlite.addNewRowInOffLineDataOfForm(intent.getStringExtra("FormName"),String.valueOf(locid),"M","1");
						add=false;
					}
					
				String title="";
				String subtitle="";
				String subtitle1="";
				
				// A mapping of "NO" means the control is not stored. Every other control's value
				// goes to both tables.
				for (int i = 1; i < ll.getChildCount(); i++) {
					if(ll.getChildAt(i).getClass()==TextView.class){
						TextView labal=(TextView) ll.getChildAt(i);
						String value=labal.getText().toString();
						// The text of TextViews at indices 1, 3 and 5 starts title, subtitle and
						// subtitle1. Values of controls at indices 2, 4 and 6 are appended after
						// "::", and the result is saved as the title and "subtitle~subtitle1".
						if (i==1) {
							title=value;
						}
						if (i==3) {
							subtitle=value;
						}
						if (i==5) {
							subtitle1=value;
						}
						
						
					if(sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((TextView) ll.getChildAt(i)).getId())).equals("NO")){
						
						}
					}else if(ll.getChildAt(i).getClass()==EditText.class){
						String fileNameMapping=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((EditText) ll.getChildAt(i)).getId()));
						System.out.println("............. "+((EditText) ll.getChildAt(i)).getText().toString());
						if (i==2) {
							title=title+"::"+((EditText) ll.getChildAt(i)).getText().toString();
						}
						if (i==4) {
							subtitle=subtitle+"::"+((EditText) ll.getChildAt(i)).getText().toString();
						}
						if (i==6) {
							subtitle1=subtitle1+"::"+((EditText) ll.getChildAt(i)).getText().toString();
						}
						if(fileNameMapping.equals("NO")){
							
						}else{
							sqlite.saveDataInOffLine(fileNameMapping, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
							sqlite.saveDataMasterDataEdit(fileNameMapping, String.valueOf(sid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
						
						}
					}else if(ll.getChildAt(i).getClass()==LinearLayout.class){
						// External-lookup container: its value is the text of child 0. It is
						// written to master data with saveDataMasterData under locid, not sid.
						String fileNameMapping=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getId()));
						if(fileNameMapping.equals("NO")){
							
						}else{
							sqlite.saveDataInOffLine(fileNameMapping, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getText()));
							sqlite.saveDataMasterData(fileNameMapping, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(((EditText)((LinearLayout)ll.getChildAt(i)).getChildAt(0)).getText()));
						}
			
					}
					else if(ll.getChildAt(i).getClass()==Spinner.class){
						String spin="";
					 String fileNameMapping=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Spinner) ll.getChildAt(i)).getId()));
					 if(fileNameMapping.equals("NO")){
						 
						 }else{
							 // When the chosen option's document id equals the user's uid, the
							 // offline value gets "[]" plus the UserID, for example "Option[]42".
							 // Master data always gets the plain text.
							 if (sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString()).equals(userDetails.get("uid"))) {
									spin=((Spinner)ll.getChildAt(i)).getSelectedItem().toString()+"[]"+userDetails.get("UserID");
								}else{
									spin=((Spinner)ll.getChildAt(i)).getSelectedItem().toString();
								}
								
								sqlite.saveDataInOffLine(fileNameMapping, String.valueOf(locid), intent.getStringExtra("FormName"), spin);
								sqlite.saveDataMasterDataEdit(fileNameMapping, String.valueOf(sid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
						 }
						 
						 if (i==2) {
							title=title+"::"+((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							}
							if (i==4) {
								subtitle=subtitle+"::"+((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							}
							if (i==6) {
								subtitle1=subtitle1+"::"+((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							}
							
					}else if(ll.getChildAt(i).getClass()==RadioGroup.class){
						
					}else if(ll.getChildAt(i).getClass()==AutoCompleteTextView.class){
						String fileName=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));
						if(fileName.equals("NO")){
							
						}else{
							sqlite.saveDataInOffLine(fileName, String.valueOf(locid), intent.getStringExtra("FormName"), ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
							sqlite.saveDataMasterDataEdit(fileName, String.valueOf(sid), intent.getStringExtra("FormName"), ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
						
						}
						
					} else if(ll.getChildAt(i).getClass()==DatePicker.class){
						String fileNameMapping=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
						if(fileNameMapping.equals("NO")){
							System.out.println("NO NO No NO NO ON");
						}else{
							// Dates are saved as zero-padded dd/MM/yy, the same format
							// createAllcontrol expects when it reloads them.
							String s2 = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());
							String s3 = correctDate(((DatePicker) ll.getChildAt(i)).getMonth()+1);
							String s4=String.valueOf(((DatePicker) ll.getChildAt(i)).getYear()).substring(2);
							System.out.println("DDDDDDDDDDDDDDD  "+s2+"/"+s3+"/"+s4+"....."+fileNameMapping);
							
							if (i==2) {
								title=title+"::"+String.valueOf(s2+"/"+s3+"/"+s4);
							}
							if (i==4) {
								subtitle=subtitle+"::"+String.valueOf(s2+"/"+s3+"/"+s4);
							}
							if (i==6) {
								subtitle1=subtitle1+"::"+String.valueOf(s2+"/"+s3+"/"+s4);
							}
							
							sqlite.saveDataInOffLine(fileNameMapping, String.valueOf(locid), intent.getStringExtra("FormName"),String.valueOf(s2+"/"+s3+"/"+s4));
							sqlite.saveDataMasterDataEdit(fileNameMapping, String.valueOf(sid), intent.getStringExtra("FormName"),String.valueOf(s2+"/"+s3+"/"+s4));
						}
							
					}else if(ll.getChildAt(i).getClass()==Button.class && !((Button) ll.getChildAt(i)).getText().equals("signature")){
							
							if(((Button) ll.getChildAt(i)).getText().equals("Modify") || ((Button) ll.getChildAt(i)).getText().equals("Final Save")){
								sqlite.setFlag(String.valueOf(locid), intent.getStringExtra("FormName"), "Pending for Edit update");
								sqlite.saveDataInOffLine("trycount", String.valueOf(locid), intent.getStringExtra("FormName"), "0");
								sqlite.saveDataInOffLine("save", String.valueOf(locid), intent.getStringExtra("FormName"), "SAVE");
								
							}else{
								// Upload buttons save only camera captures from HMCamera. Gallery
								// picks kept in HMsignature are not written here.
								String fileMapping=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),String.valueOf(((Button) ll.getChildAt(i)).getId()));
								System.out.println("********************::"+((Button) ll.getChildAt(i)).getId()+"::");
								System.out.println(HMCamera.containsKey(String.valueOf((((Button) ll.getChildAt(i)).getId()))));
								if (HMCamera.containsKey(String.valueOf((((Button) ll.getChildAt(i)).getId())))) {
									System.out.println(" (HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId())))).toString() "+HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId()))).toString());
									sqlite.saveDataInOffLine(fileMapping, String.valueOf(locid), intent.getStringExtra("FormName"),HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId()))).toString());
									sqlite.saveDataMasterDataEdit(fileMapping, String.valueOf(sid), intent.getStringExtra("FormName"),HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId()))).toString());
								}
							}
						
						
					}
					
				}
				sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"), String.valueOf(locid), title, subtitle+"~"+subtitle1);
				
				return true;

	}
	/**
	 * Draws the watermark text in red, size 50, at x = 150 and 100 px above the bottom of a
	 * same-sized copy of the image. If the file cannot be decoded, decodeFile returns null and
	 * reading the width throws.
	 */
	private Bitmap addWaterMarkImage(String src,String watermark) {
		   Bitmap newBitmap=null;
			 System.out.println("filePath "+src);
		    System.out.println("watermark "+watermark);
		      
		    File file = new File(src);

		            BitmapFactory.Options opt = new BitmapFactory.Options();

		            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);

		             newBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());

		             Canvas myCanvas = new Canvas(newBitmap);
		             myCanvas.drawBitmap(bm, 0, 0, null);

		             Paint myPaint = new Paint();
		             
		             myPaint.setColor(Color.RED);
		             myPaint.setTextSize(50);
		             myPaint.setAntiAlias(true);
		            
		             myCanvas.drawText(watermark,150, bm.getHeight() - 100, myPaint);

		    return newBitmap;

	}
	
	/**
	 * Modal info dialog; OK only dismisses it.
	 */
	public void ShowMessage(String messege){
	    final Dialog dialog = new Dialog(EditFormActivity.this);  
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.messagedilogbox);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    TextView OkMassage=(TextView)dialog.findViewById(R.id.okButton);
	    OkMassage.setText(messege);
	    Button ok=(Button)dialog.findViewById(R.id.msgbutton);
		ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
	       });
		
			dialog.show();
		}
	/**
	 * After OK, backPress is cleared first, so onBackPressed skips the exit prompt and closes the
	 * screen.
	 */
	public void ShowMessageMoveBack(String messege){
	    final Dialog dialog = new Dialog(EditFormActivity.this);  
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.messagedilogbox);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    TextView OkMassage=(TextView)dialog.findViewById(R.id.okButton);
	    OkMassage.setText(messege);
	    Button ok=(Button)dialog.findViewById(R.id.msgbutton);
		ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					backPress=false;
					onBackPressed();
				}
	       });
		
			dialog.show();
		}
	
	/**
	 * True only when an active network exists and reports connected.
	 */
	public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	/**
	 * While true, Back asks for confirmation. Every leaving path sets it false before calling
	 * onBackPressed, so the call goes through to the default finish.
	 */
	boolean backPress=true;
	@Override
	public void onBackPressed() {
	if(backPress){
		ShowMessageMoveBackPress("Are you sure to exit without saving document.");
			}else{
				super.onBackPressed();
			}
	}
	
	/**
	 * Both buttons leave the screen; only the order of dismiss and clearing the flag differs.
	 */
	public void ShowMessageMoveBackPressForDraft(String messege){
		
			    final Dialog dialog = new Dialog(EditFormActivity.this);  
			    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.backpress);
			    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			    Button ok=(Button)dialog.findViewById(R.id.ok);
			    TextView tv=(TextView)dialog.findViewById(R.id.showmassage);
			    tv.setText(messege);
				ok.setOnClickListener(new OnClickListener() {
		
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();
							backPress=false;
							onBackPressed();
						}
			       });
			    Button cancle=(Button)dialog.findViewById(R.id.cancle);
				cancle.setOnClickListener(new OnClickListener() {
					
						@Override
						public void onClick(View arg0) {
							backPress=false;
							dialog.dismiss();
							onBackPressed();
						}
			       });
				
				dialog.show();
			}
		
	
	/**
	 * Background fetch for an external lookup field. The query carries the user's bpmkey and EID
	 * plus the URL-encoded field id and typed value. The XML reply lists DropDownData elements,
	 * each with an Item and a ControlID.
	 */
	class GetExterNalLookup extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;
		String urlExterNalLookup = null;
		Document document;
		
		
		private GetExterNalLookup(String value,String fieldID) {

			urlExterNalLookup = "https://www.bpm.example/BPMMobile.svc/GetExterNalLookup?Key="
					+ user.get("bpmkey") + "&EID="+user.get("EID")+"&FieldID="+Uri.encode(fieldID)+"&Value="+Uri.encode(value);
			
			System.out.println("GetExterNalLookup FieldID="+fieldID);
		}
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(EditFormActivity.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {

			// Any failure is swallowed and leaves document null, and onPostExecute reports that as
			// a bad entry.
			try {
				document = new HttpChild().getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			boolean isEror=false;
			if(document!=null){
				
				NodeList nodList = document.getElementsByTagName("DropDownData");
				for (int i = 0; i < nodList.getLength(); i++) {
					Element employee = (Element) nodList.item(i);
					// An Item of ":" marks an error and stops the loop. Items before it have
					// already been written.
					if(getValue(employee, "Item").equals(":")){
						isEror=true;
						break;
					}
					((EditText) findViewById(Integer.parseInt(getValue(employee, "ControlID").toString()))).setText(getValue(employee, "Item"));
				}
				
			}else{
				ShowMessage("Please enter correct GC No.");
			}
			if(isEror){
				ShowMessage("Please enter correct GC No.");
			}

			super.onPostExecute(result);
			
		}

	}
	
	/**
	 * Derives calculated fields. It builds "{Label}=expression" formulas (built in for two forms,
	 * otherwise from the database), replaces labels with "(id)", replaces ids on the right side
	 * with current values, evaluates with exp4j and writes the rounded result into the left-side
	 * control. With A = 11, B = 12 and Total = 13: "{Total}={A}+{B}" becomes "(13)=(11)+(12)",
	 * then "(13)=4+2.5", which evaluates to 6.5 and writes 7.
	 */
	public void calculateValue(){
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("yash in survey");
				// Refreshes the furniture and other totals for this document. The controls with
				// these fixed ids then show the fresh numbers.
				Furniture_Fixtures_Total_Size_in_C_ft=String.valueOf(sqlite.getallTotalFurnitureFixtures(String.valueOf(locid)));
				Others_Total_Size_in_C_ft=String.valueOf(sqlite.getallTotalOther(String.valueOf(locid)));
				for (int i = 1; i <ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getId()==5767) {
						System.out.println("TRUE ");
						((EditText)ll.getChildAt(i)).setText(String.valueOf(Furniture_Fixtures_Total_Size_in_C_ft));
					}else if(ll.getChildAt(i).getId()==5793){
						System.out.println("TRUE ");
						((EditText)ll.getChildAt(i)).setText(String.valueOf(Others_Total_Size_in_C_ft));
					}
				}
		}
		ArrayList<String> formula=new ArrayList<String>();
		
		if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
					
				formula.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
				formula.add("{Misc Charges}={Carpenter Charges}+{Escort}");
				formula.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
				formula.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
				formula.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
				formula.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
				formula.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
		
		}else if (intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")) {
			
				if (!Furniture_Fixtures_Total_Size_in_C_ft.equals("s")) {
					// Totals are inserted as literal numbers. For example, 100 and 41.2 give a CBM
					// value of 141.2 / 35.3 = 4.
					formula.add("{Crating Volume}= {"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"}");
					formula.add("{Crating Volume in CBM}=({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})/{35.3}");
					formula.add("{Crating Volume in LBS}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{6.5}");
					for (int i = 0; i < ll.getChildCount(); i++) {
						if (ll.getChildAt(i).getId()==5736) {
							// The text of this fixed control chooses the kilogram factor: "SEA
							// FREIGHT" uses 2.95 and anything else uses 5.665.
							if (((EditText)ll.getChildAt(i)).getText().toString().equals("SEA FREIGHT")) {
								formula.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{2.95}");
								formula.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{2.95}");
							}else{
								formula.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{5.665}");
								formula.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{5.665}");
							}
						}
					}
					
				}
				
		}else {
			
			formula=sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
		}
		
		
		System.out.println("********"+formula.size());
		for (int i = 0; i < formula.size(); i++) {
			System.out.println("********"+formula.get(i).toString()
					);
		}
		// replace {label} with the control id, then the control id with its current value
		for (int i = 0; i <ll.getChildCount(); i++) {
			if(ll.getChildAt(i).getClass()==TextView.class){
				TextView labal=(TextView) ll.getChildAt(i);
				String label=labal.getText().toString().replace("*", "");
				for (int j = 0; j < formula.size(); j++) {
					if (formula.get(j).toLowerCase().contains(label.toLowerCase())) {
						// Labels shorter than two characters are never replaced, so single-letter
						// labels stay unresolved.
						if(label.length()>=2){
							formula.set(j, formula.get(j).replace("{"+label+"}", "("+sqlite.getID(intent.getStringExtra("FormName"), label)+")"));
						}
						
					}
				}
				
			}else if(ll.getChildAt(i).getClass()==EditText.class){
				int view=((EditText)ll.getChildAt(i)).getId();
				for (int j = 0; j < formula.size(); j++) {
					// The contains test matches id text anywhere, so id 12 also hits a formula
					// with "(123)". The replace, however, targets the exact "(12)" token, so only
					// that token changes.
					if (formula.get(j).contains(String.valueOf(view))) {
						String[] array=formula.get(j).split("=");
						if(((EditText)ll.getChildAt(i)).getText().toString().length()>0){
							// A leading dot gets a "0" in front, so ".5" becomes "0.5". Text that
							// is not digits and dots becomes "0", and an empty field also
							// contributes "0".
							if (((EditText)ll.getChildAt(i)).getText().toString().substring(0, 1).equals(".")) {
								array[1]= array[1].replace("("+view+")"
										,isNumeric("0"+((EditText)ll.getChildAt(i)).getText().toString()));
							}else{
								array[1]= array[1].replace("("+view+")"
										,isNumeric(((EditText)ll.getChildAt(i)).getText().toString()));
							}
						}else{
							array[1]= array[1].replace("("+view+")","0");
						}
						formula.set(j,array[0]+"="+array[1] );
					}
				}
			}
		}
		System.out.println("FINAL FORMULA "+formula.size());
		for (int i = 0; i < formula.size(); i++) {
			System.out.println("********"+i+"..."+formula.get(i).toString()
					);
		}
		// Formulas without "=" are left alone. A formula that exp4j rejects keeps its text and is
		// skipped, so its target field is not changed.
		for (int j = 0; j < formula.size(); j++) {
			String[] st=formula.get(j).toString().split("=");
			if (st.length>1) {
					double result = 0;
					try
					{   
						result= new ExpressionBuilder(st[1]).build().calculate();
						System.out.println("CALCULATON ANS: "+j+"...."+result);
					}
					catch (UnknownFunctionException e)
					{
					    // the function used does not exist
						e.printStackTrace();
						continue;
					}
					catch (UnparsableExpressionException e)
					{
					    // the expression has errors, for example mismatched parentheses
						e.printStackTrace();
						continue;
					}
					
					formula.set(j,st[0]+"="+result);
				}
		}
		for (int i = 0; i <ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass()==EditText.class) {
				int view=((EditText)ll.getChildAt(i)).getId();
				for (int j = 0; j < formula.size(); j++) {
					// The left side with its parentheses removed must equal the EditText id
					// exactly. Math.round rounds half up, so 2.5 becomes 3. Text that cannot be
					// parsed leaves the field as it was.
					if (formula.get(j).split("=")[0].replace("(", "").replace(")", "").trim().equals(String.valueOf(view))) {
						System.out.println("ID ID ID iD "+view);
						try {
							int nu=formula.get(j).split("=")[1].lastIndexOf('.');
							System.out.println("null int in t int "+nu);
							long val=Math.round(Double.parseDouble(formula.get(j).split("=")[1]));
							((EditText)ll.getChildAt(i)).setText(String.valueOf(val));
						} catch (Exception e) {
						}
					}
				}
			}
		}
    }
	/**
	 * Compares the text after the last '.' with "0". Without a dot the whole string is compared,
	 * so "0" returns "0" and "10" comes back unchanged.
	 */
	public String correctValue(String data){
		System.out.print("YES ");
		if(data.substring(data.lastIndexOf('.') + 1).equals("0")){
			System.out.print("YES ");
			return String.valueOf(Integer.parseInt(data));
		}else{
			System.out.print("NO ");
			return data;
		}
	}
	/**
	 * Keeps the value only when every character is a digit or a dot, so "12.5" stays and "-3" or
	 * "1e5" become "0". An empty string stays empty, and "1.2.3" also passes.
	 */
	public  static String isNumeric(String value) 
	{ 
	String new_value = value; 
	if(value.length() != value.replaceAll("[^.0-9]", "").length()) { 
		// not all chars are digits or dots
	  new_value = "0";
	}
	return new_value;
	}
	/**
	 * Exit confirmation: OK closes the screen, and Cancel only dismisses the dialog, leaving
	 * backPress true.
	 */
	public void ShowMessageMoveBackPress(String messege){
	    final Dialog dialog = new Dialog(EditFormActivity.this);  
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.backpress);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    TextView tv=(TextView)dialog.findViewById(R.id.showmassage);
	    tv.setText(messege);
	    Button ok=(Button)dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					backPress=false;
					onBackPressed();
				}
	       });
		Button cancel=(Button)dialog.findViewById(R.id.cancle);
		cancel.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
	       });
			dialog.show();
		}
	
	/**
	 * Pads one-digit numbers with a leading zero: 7 gives "07" and 12 stays "12". Any length other
	 * than two gets the prefix, so 123 gives "0123".
	 */
	public String correctDate(int date){
		String correctDate="";
		String currentDateValue=String.valueOf(date);
		if(currentDateValue.length()==2){
			correctDate=String.valueOf(date);
		}else{
			correctDate="0"+String.valueOf(date);
		}
		
		return correctDate;
	}
	/**
	 * Applies the form's validation rules in order and returns false at the first failure, after
	 * showing that rule's message. Mandatory rules return no failures; they add a field to
	 * `mendetory` so that the save pass enforces it.
	 */
	public boolean  velidation(){
		boolean returnType=false;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
		ArrayList<ValidationData> vData=new ArrayList<ValidationData>();
		vData=sqlite.getValidationData(intent.getStringExtra("FormName"));
		System.out.println("LENTH "+vData.size());
		for(int i=0;i<vData.size();i++){
			if(vData.get(i).getValType().equals("Mandatory")){
				String val=getValueFromLayout(vData.get(i).getFldID());
				// Conditional requirement: when the rule's field has a value, the id in the
				// operator, with "fld" removed, becomes required. For example, filling fld10 under
				// operator "fld20" makes 20 required.
				if(val.length()>=1){
					mendetory=mendetory+vData.get(i).getOperator().replace("fld", "");
				}
			}else if(vData.get(i).getValType().equals("Static")){
				String val=getValueFromLayout(vData.get(i).getFldID());
				System.out.println("SATATIC VALUE "+val);
				// Only plain decimal values are compared with the rule value. Empty or non-numeric
				// fields skip the rule, and a field of "150" fails a "<=" rule with value "100".
				if(!isNumeric(val).equals("0") && val.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
					
				
				if (vData.get(i).getOperator().equals("<=")) {
				
					 if (Double.parseDouble(val) > Double.parseDouble(vData.get(i).getValue())) {
						ShowMessage(vData.get(i).getErr_Msg());
						return returnType;
					}
				}else if(vData.get(i).getOperator().equals("==")){
					if (Double.parseDouble(val) != Double.parseDouble(vData.get(i).getValue())) {
						ShowMessage(vData.get(i).getErr_Msg());
						return returnType;
					}
				}else if(vData.get(i).getOperator().equals("!=")){
					if (Double.parseDouble(val) == Double.parseDouble(vData.get(i).getValue())) {
						ShowMessage(vData.get(i).getErr_Msg());
						return returnType;
					}
				}else if(vData.get(i).getOperator().equals(">")){
					if (Double.parseDouble(val) <= Double.parseDouble(vData.get(i).getValue())) {
						ShowMessage(vData.get(i).getErr_Msg());
						return returnType;
					}
				}else if(vData.get(i).getOperator().equals(">=")){
					if (Double.parseDouble(val) < Double.parseDouble(vData.get(i).getValue())) {
						ShowMessage(vData.get(i).getErr_Msg());
						return returnType;
					}
				}else if(vData.get(i).getOperator().equals("<")){
					if(val.length()!=0 && vData.get(i).getValue().length()!=0){
						if (Double.parseDouble(val) >= Double.parseDouble(vData.get(i).getValue())) {
							ShowMessage(vData.get(i).getErr_Msg());
							return returnType;
						}
					}
					
				}
				}
				
			}else if(vData.get(i).getValType().equals("Field")){
				System.out.println("This is Field validation "+vData.get(i).getOperator());
				// Field rules compare two controls. A rule value containing ":" is only logged and
				// never checked.
				String[] str=vData.get(i).getValue().split(":");
				if (str.length>1) {
					System.out.println("unn "+str.length);
				}else{
					System.out.println("getOperator() ==");
					// non-numeric values are compared as dd/MM/yy dates
					if(vData.get(i).getOperator().equals("==")){
							String val1=getValueFromLayout(vData.get(i).getFldID());
							String val2=getValueFromLayout(vData.get(i).getValue());
							// Values that isNumeric turns into "0" are parsed as dd/MM/yy dates,
							// and a parse failure only logs, so the rule passes. Numeric values
							// are compared as ints when both sides are non-empty.
							if(isNumeric(val1).equals("0")){
								try {
									 Date date1 = simpleDateFormat.parse(val1);
									 Date date2 = simpleDateFormat.parse(val2);
									 Calendar cal1 = Calendar.getInstance();
								        Calendar cal2 = Calendar.getInstance();
								        cal1.setTime(date1);
								        cal2.setTime(date2);
									 System.out.println("OPretor ==");
								       // Both calendars come from getInstance with the same
								       // settings, so equality comes down to the two parsed days
								       // being the same.
								       if (!cal1.equals(cal2)) {
								    	ShowMessage(vData.get(i).getErr_Msg());
										return returnType;
								    }

								 } catch (ParseException e) {
								  e.printStackTrace();
								 }
							}else{
								if (val1.length()!=0 && val2.length()!=0) {
									if (Integer.parseInt(val1) != Integer.parseInt(val2)) {
										ShowMessage(vData.get(i).getErr_Msg());
										return returnType;
									}
								}
								
							}
							
					
					}else if(vData.get(i).getOperator().equals("!=")){
						System.out.println("getOperator() !=");
						String val1=getValueFromLayout(vData.get(i).getFldID());
						String val2=getValueFromLayout(vData.get(i).getValue());
						if(isNumeric(val1).equals("0")){
							try {
								 Date date1 = simpleDateFormat.parse(val1);
								 Date date2 = simpleDateFormat.parse(val2);
								 Calendar cal1 = Calendar.getInstance();
							        Calendar cal2 = Calendar.getInstance();
							        cal1.setTime(date1);
							        cal2.setTime(date2);
								 System.out.println("OPretor !=");
								 if (cal1.equals(cal2)) {
									 ShowMessage(vData.get(i).getErr_Msg());
									 	return returnType;
								}

							 } catch (ParseException e) {
							  e.printStackTrace();
							 }
						}else{
							if (val1.length()!=0 && val2.length()!=0) {
								if (Integer.parseInt(val1) == Integer.parseInt(val2)) {
									ShowMessage(vData.get(i).getErr_Msg());
									return returnType;
								}
							}
							
						}
						
						
					}else if(vData.get(i).getOperator().equals(">")){
						System.out.println("getOperator() >");
						String val1=getValueFromLayout(vData.get(i).getFldID());
						String val2=getValueFromLayout(vData.get(i).getValue());
						if(isNumeric(val1).equals("0")){
							try {
								 Date date1 = simpleDateFormat.parse(val1);
								 Date date2 = simpleDateFormat.parse(val2);
								 Calendar cal1 = Calendar.getInstance();
							        Calendar cal2 = Calendar.getInstance();
							        cal1.setTime(date1);
							        cal2.setTime(date2);
							        // ">" passes only when the second field's date is strictly
							        // before the first.
							        if (!cal2.before(cal1)) {
										ShowMessage(vData.get(i).getErr_Msg());
										return returnType;
									}else{
										System.out.println("Date1 is after Date2");
									}
							        

							 } catch (ParseException e) {
							  e.printStackTrace();
							 }
						}else{
							if (val1.length()!=0 && val2.length()!=0) {
								if (Integer.parseInt(val1) <=Integer.parseInt(val2)) {
									ShowMessage(vData.get(i).getErr_Msg());
									return returnType;
								}
							}
							
						}
						
						
					}else if(vData.get(i).getOperator().equals(">=")){
						System.out.println("getOperator() >=");
						String val1=getValueFromLayout(vData.get(i).getFldID());
						String val2=getValueFromLayout(vData.get(i).getValue());
						if(isNumeric(val1).equals("0")){
							try {
								 Date date1 = simpleDateFormat.parse(val1);
								 Date date2 = simpleDateFormat.parse(val2);
								 Calendar cal1 = Calendar.getInstance();
							        Calendar cal2 = Calendar.getInstance();
							        cal1.setTime(date1);
							        cal2.setTime(date2);
							        // ">=" fails only when the second date is after the first.
							        if (!cal2.before(cal1) && !cal1.equals(cal2)) {
										ShowMessage(vData.get(i).getErr_Msg());
										return returnType;
									}
							        

							 } catch (ParseException e) {
							  e.printStackTrace();
							 }
						}else{
							if (val1.length()!=0 && val2.length()!=0) {
								if (Integer.parseInt(val1) < Integer.parseInt(val2)) {
									ShowMessage(vData.get(i).getErr_Msg());
									return returnType;
								}
							}
							
						}
						
						
						
					}else if(vData.get(i).getOperator().equals("<")){
						System.out.println("getOperator() <");
						String val1=getValueFromLayout(vData.get(i).getFldID());
						String val2=getValueFromLayout(vData.get(i).getValue());
						if(isNumeric(val1).equals("0")){
							try {
								 Date date1 = simpleDateFormat.parse(val1);
								 Date date2 = simpleDateFormat.parse(val2);
								 Calendar cal1 = Calendar.getInstance();
							        Calendar cal2 = Calendar.getInstance();
							        cal1.setTime(date1);
							        cal2.setTime(date2);
							        System.out.println("OPretor <");
							        // "<" passes only when the second date is strictly after the
							        // first.
							        if (!cal2.after(cal1)) {
										ShowMessage(vData.get(i).getErr_Msg());
										return returnType;
									}

							 } catch (ParseException e) {
							  e.printStackTrace();
							 }
						}else{
							if (val1.length()!=0 && val2.length()!=0) {
								if (Integer.parseInt(val1) >=Integer.parseInt(val2)) {
									ShowMessage(vData.get(i).getErr_Msg());
									return returnType;
								}
							}
							
						}
						
						
					}else if(vData.get(i).getOperator().equals("<=")){
						System.out.println("getOperator() <=");
						String val1=getValueFromLayout(vData.get(i).getFldID());
						String val2=getValueFromLayout(vData.get(i).getValue());
						System.out.println("1 "+val1);
						System.out.println("1 "+val2);
						if(isNumeric(val1).equals("0")){
							try {
								 Date date1 = simpleDateFormat.parse(val1);
								 Date date2 = simpleDateFormat.parse(val2);
								 Calendar cal1 = Calendar.getInstance();
							        Calendar cal2 = Calendar.getInstance();
							        cal1.setTime(date1);
							        cal2.setTime(date2);
							        System.out.println("OPretor <=");
							        // "<=" fails only when the second date is before the first.
							        if (!cal2.after(cal1) && !cal1.equals(cal2)) {
										ShowMessage(vData.get(i).getErr_Msg());
										return returnType;
									}

							 } catch (ParseException e) {
							  e.printStackTrace();
							 }
						}else{
							if (val1.length()!=0 && val2.length()!=0) {
								if (Integer.parseInt(val1) > Integer.parseInt(val2)) {
									ShowMessage(vData.get(i).getErr_Msg());
									return returnType;
								}
							}
							
						}
						
						
					}
				}
				
			}
		}
		returnType=true;
		
		System.out.println("returnType "+returnType);
		return returnType;
	}
	/**
	 * Strips "fld" from the key and returns the value of the control with that id: a DatePicker as
	 * dd/MM/yy, EditText text, or Spinner selection. It returns "" when no such control exists or
	 * when the control is another type, such as an AutoCompleteTextView or LinearLayout.
	 */
	public String getValueFromLayout(String data){
		String value="";
		String id=data.replace("fld", "");
		for (int i = 1; i < ll.getChildCount(); i++) {
			if(String.valueOf(ll.getChildAt(i).getId()).equals(id)){
				if(ll.getChildAt(i).getClass()==DatePicker.class){
					DatePicker dp=(DatePicker) ll.getChildAt(i);
					value=String.valueOf(correctDate(dp.getDayOfMonth())+"/"+correctDate(dp.getMonth()+1)+"/"+String.valueOf(dp.getYear()).substring(2));
				}else if(ll.getChildAt(i).getClass()==EditText.class){
					EditText et=(EditText) ll.getChildAt(i);
					value=et.getText().toString();
				}else if(ll.getChildAt(i).getClass()==Spinner.class){
					Spinner sp=(Spinner) ll.getChildAt(i);
					value=sp.getSelectedItem().toString();
				}
			}
		}
		return value;
		
	}
	@Override
	protected void onResume() {
		// Reloads the survey totals on every resume, including the first one after onCreate and
		// each return from a child form, so the next calculateValue uses current totals.
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("yash in survey");
				Furniture_Fixtures_Total_Size_in_C_ft=String.valueOf(sqlite.getallTotalFurnitureFixtures(String.valueOf(locid)));
				Others_Total_Size_in_C_ft=String.valueOf(sqlite.getallTotalOther(String.valueOf(locid)));
		}
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	/**
	 * Picture-source chooser. Gallery asks for any image through ACTION_GET_CONTENT. Camera writes
	 * the full-size photo into a new temp file shared through FileProvider under the app's
	 * authority, and the result returns to onActivityResult.
	 */
	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						pictureActionIntent = new Intent(
								Intent.ACTION_GET_CONTENT, null);

						pictureActionIntent.setType("image/*");
						System.out.println("image image image imageimage image image ");
						pictureActionIntent.putExtra("return-data", true);
						startActivityForResult(pictureActionIntent,
								GALLERY_PICTURE);
					}
				});

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				        // Ensure that there's a camera activity to handle the intent
				        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				            // Create the File where the photo should go
				            File photoFile = null;
				            // If the file cannot be created, photoFile stays null and the camera
				            // is not started.
				            try {
				                photoFile = createImageFile();
				            } catch (IOException ex) {
				                
				            }
				            // Continue only if the File was successfully created
				            if (photoFile != null) {
				                Uri photoURI = FileProvider.getUriForFile(EditFormActivity.this,
				                        "obririo.securitas.apmsecgps",
				                        photoFile);
				                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
				            }
				        }						}
				});
		myAlertDialog.show();
	}

	
	
	/**
	 * Creates a uniquely named ".jpg" in the app's external pictures folder, making the folder
	 * when needed. createTempFile adds random characters after the timestamp prefix, and the path
	 * is kept for the later watermark step.
	 */
	private File createImageFile() throws IOException {
	    // Create an image file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    String imageFileName = "JPEG_" + timeStamp + "_";
	    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	    if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

	    File image = File.createTempFile(
	        imageFileName,  /* prefix */
	        ".jpg",         /* suffix */
	        storageDir      /* directory */
	    );

	    mCurrentPhotoPath = image.getAbsolutePath();
	    return image;
	}
	
	
	/**
	 * Counts only the built-in formulas and decides only whether Calculate is shown. Quotation
	 * Domestic Movement gives 10, International Survey gives 3 plus 2 when the fixed control id is
	 * in the layout, and every other form gives 0.
	 */
	private int getFormulanumber(){
		ArrayList<String> formula=new ArrayList<String>();
		
		if(intent.getStringExtra("FormName").equals("Quotation Domestic Movement")){
					formula.add("{Freight Charges} ={Distance}*{Volume in Cft}*{Freight Rate}");
					formula.add("{Packing Charge}= {Volume in Cft}*{Packing Rate}");
					formula.add("{Total Costing}={Freight Charges}+{Packing Charge}");
					formula.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
					formula.add("{Misc Charges}={Carpenter Charges}+{Escort}");
					formula.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
					formula.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
					formula.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
					formula.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
					formula.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
		
		}else if (intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")) {
			
					formula.add("{Crating Volume}= {"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"}");
					formula.add("{Crating Volume in CBM}=({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})/{35.3}");
					formula.add("{Crating Volume in LBS}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{6.5}");
					for (int i = 0; i < ll.getChildCount(); i++) {
						if (ll.getChildAt(i).getId()==5736) {
							if (((EditText)ll.getChildAt(i)).getText().equals("SEA FREIGHT")) {
								formula.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{2.95}");
								formula.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{2.95}");
							}else{
								formula.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{5.665}");
								formula.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{" + Others_Total_Size_in_C_ft+"})*{5.665}");
							}
						}
					}
				
		}
		return formula.size();
	}
	/**
	 * Text of the first child element with that tag, or "" when none exists.
	 */
	public String getValue(Element item, String name) {
		return getElementValue(item.getElementsByTagName(name).item(0));
	}

	/**
	 * Returns the first direct text node's value, or "" for a null node or one without text
	 * children.
	 */
	public final String getElementValue(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (kid = elem.getFirstChild(); kid != null; kid = kid
						.getNextSibling()) {
					if (kid.getNodeType() == Node.TEXT_NODE) {
						return kid.getNodeValue();
					}
				}
			}
		}
		return "";
	}
	/**
	 * Upload options for one file button id: camera, delete or gallery. Each option dismisses the
	 * dialog first; camera and gallery results come back through onActivityResult keyed by
	 * imageID.
	 */
	private void buildAlertMessageNoGps(final Context context,final String id) {
		
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				       .create();
		    alertDialog.show();
		    alertDialog.setContentView(R.layout.dialog_gpsprompt); 
		    Button cameraButton = (Button) alertDialog.findViewById(R.id.bttn_Camera);
		    Button deleteButton = (Button) alertDialog.findViewById(R.id.bttn_Delete);
		    Button galleryButton = (Button) alertDialog.findViewById(R.id.bttn_Gallery);
		    cameraButton.setOnClickListener(new OnClickListener()
		    {
		        @Override
		        public void onClick(View v)
		        {
		             alertDialog.dismiss();
		             Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				        // Ensure that there's a camera activity to handle the intent
				        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				            // Create the File where the photo should go
				            File photoFile = null;
				            try {
				                photoFile = createImageFile();
				            } catch (IOException ex) {
				                
				            }
				            // Continue only if the File was successfully created
				            if (photoFile != null) {
				                Uri photoURI = FileProvider.getUriForFile(EditFormActivity.this,
				                        "obririo.securitas.apmsecgps",
				                        photoFile);
				                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
				            }
				        }	
		        }
		    });
		    deleteButton.setOnClickListener(new OnClickListener()
		    {
		        @Override
		        public void onClick(View v)
		        {
		             // Delete clears the stored value in both tables under locid and drops the id
		             // from both maps. The button text is left unchanged.
		             alertDialog.dismiss();
		             String controlName=sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),id);
		    			sqlite.saveDataInOffLine(controlName, String.valueOf(locid), intent.getStringExtra("FormName"),"");
		    			sqlite.saveDataMasterData(controlName, String.valueOf(locid), intent.getStringExtra("FormName"),"");
		    			if (HMsignature.containsKey(id)) {
		    				HMsignature.remove(id);
						}
		    			HMCamera.remove(id);
		    			
		    			Toast.makeText(EditFormActivity.this, "Image Deleted", Toast.LENGTH_SHORT).show();
		        }
		    });
		    galleryButton.setOnClickListener(new OnClickListener()
		    {
		        @Override
		        public void onClick(View v)
		        {
		             alertDialog.dismiss();
		        	pictureActionIntent = new Intent(
							Intent.ACTION_GET_CONTENT, null);

					pictureActionIntent.setType("image/*");
					pictureActionIntent.putExtra("return-data", true);
					startActivityForResult(pictureActionIntent,
							GALLERY_PICTURE);
		        }
		    });
		    
		    alertDialog.show();

	}
	
	/**
	 * Text drawn on the next camera photo, built from the configured controls. It is reset at the
	 * start of every activity result and later becomes the button's label.
	 */
	String waterMarkVAlue="";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		waterMarkVAlue="";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				 if (data != null)
				 {
		                    Bitmap bittest=data.getExtras()!=null ? (Bitmap) data.getExtras().get("data") : null;

					 // Resolves the picked content to a file path through the "_data" column. It
					 // names the image EID_uid_timestamp plus the original extension, for example
					 // ".png" when the source ends in png.
					 Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

					 if (cursor != null)
					 {
		                    cursor.moveToFirst();

		                    String filePath = cursor.getString(cursor.getColumnIndex("_data"));
		                    cursor.close();
		                    selectedImagePath=filePath;

		                    System.out.println("SRC SRC "+filePath);
		                    
		                    File file=new File(filePath);
		                    
		                    System.out.println("FILE NAME FILE NAME :"+file.getName()+file.getName().substring(file.getName().lastIndexOf(".")+1, file.getName().length()));
		                    
		                    HashMap userDetails = session.getUserDetails();
		                	String nameIMG=(String) userDetails.get("EID")+"_"+(String) userDetails.get("uid")+"_"+new SimpleDateFormat("yyyy-MM-ddHHmmss").format(new Date()).toString()+"."+file.getName().substring(file.getName().lastIndexOf(".")+1, file.getName().length());
		                    
		                    
		                   
		                    PhotuGrapgID=imageID;
		                    System.out.println("NAME NAME NAME "+PhotuGrapgID);
		                    System.out.println("NAME NAME NAME"+filePath);
		                    System.out.println("NAME NAME NAME"+nameIMG);
		                    
		                    System.out.println("NAME NAME NAME"+intent.getStringExtra("DocumentType"));
		                    ((Button)findViewById(Integer.parseInt(PhotuGrapgID))).setText(nameIMG);
		                    sqlite.storeImageForMainForm(selectedImagePath, nameIMG,String.valueOf(locid));
		                    HMsignature.put(PhotuGrapgID, nameIMG);

		                }
		                else{
		                	new BitmapDrawable(getResources(), data.getData().getPath());
		                }

				  }
				  else
				  {
					 Toast.makeText(getApplicationContext(), "Cancelled1", Toast.LENGTH_SHORT).show();
				  }
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				// A gallery cancel marks the last picked id with the literal "null".
				HMsignature.put(PhotuGrapgID,"null");
			}
		}
		else if (requestCode == CAMERA_REQUEST)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// the watermark is built from the values of the controls configured for this image field
				String droDownVlue=sqlite.getDroDownVlue(Integer.parseInt(imageID));
				// The setting is a comma list of "{Label}" entries, and each label resolves to a
				// control id. EditText and Spinner values are appended with trailing spaces, so
				// two controls holding "A" and "B" give "A B ".
				if (droDownVlue.length()>2) {
					String[] arr=droDownVlue.split(",");
					ArrayList<String> controlid = new ArrayList<String>();
					for (int i = 0; i < arr.length; i++) {
						if (arr[i].length()>2) {
							controlid.add(sqlite.getID(intent.getStringExtra("FormName"), arr[i].replace("{", "").replace("}", "")));
						}

					}
					
					for (int i = 0; i < ll.getChildCount(); i++) {
						for (int j = 0; j < controlid.size(); j++) {
							if (String.valueOf(ll.getChildAt(i).getId()).equals(controlid.get(j).toString())) {
								if(ll.getChildAt(i).getClass()==EditText.class){
									EditText et= (EditText)	ll.getChildAt(i);
									waterMarkVAlue=(waterMarkVAlue+et.getText().toString()+" ");
								}
								if(ll.getChildAt(i).getClass()==Spinner.class){
									Spinner spin=(Spinner)	ll.getChildAt(i);
									waterMarkVAlue=(waterMarkVAlue+spin.getSelectedItem().toString()+" ");
								}
							}
							
						}
					}
					
				}
				// Runs after the watermark text is complete, because the task reads it in the
				// background.
				new AddImageAttachment().execute();
				
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
			}
		}
		 else if (requestCode == SIGNATURE)
			{
				if (resultCode == 1001)
				{
					// The "key" extra is "id,value". For example "45,sign.png" maps 45 to
					// sign.png.
					HMsignature.put(data.getStringExtra("key").split(",")[0], data.getStringExtra("key").split(",")[1]);
					
				}
				
			}else{
				Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
				String messageText="";	
				// Result code 2001 is a success. The response JSON becomes TransactionDetails and
				// the raw text is kept under paymentID. The amount is shown with two decimals, so
				// "1234.5" appears as "1234.50".
				if(resultCode == 2001) {
					try{
						TransactionDetails transactionDetails = TransactionDetails.getTransactionDetails(new JSONObject(data.getStringExtra("responseData")));
						
						HMsignature.put(paymentID, data.getStringExtra("responseData").toString());
						messageText = "Auth : " + transactionDetails.getAuthCode();
						messageText += "\nAmount : " + String.format("%.2f",Double.valueOf(transactionDetails.getTotalAmount()));
						messageText += "\nTxn :" + transactionDetails.getTransactionId();
						
						if(transactionDetails.isSignatureAttached()) {
							messageText += "\nSignature attached.";
						} else {
							messageText += "\nSignature not captured.";
						}
						isPaymentRequired=false;
						
						// After a payment, the form is saved and a leaving dialog follows. The
						// ticket number is shown only when it is longer than two characters.
						if(getAllDataFromLayout()){
							delete=false;
							DRAFTPROPRRTY=false;
							if (TicketNumber.length()>2) {
								ShowMessageMoveBack("Your "+intent.getStringExtra("FormName")+" has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.",TicketNumber);
							}else{
								ShowMessageMoveBack("Your "+intent.getStringExtra("FormName")+" has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.","");
							}
							
						}
						
					} catch(Exception e) {
						Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
						e.printStackTrace();
					}
					
				}else {
					try{
						// Failures show the error code and message from the response, or a generic
						// text when the JSON cannot be read.
						JSONObject responseData = new JSONObject(data.getStringExtra("responseData"));
						String errorText = "Error:" + responseData.get("errorCode");
						messageText = errorText + "\n" + responseData.get("errorMessage");
					} catch(Exception e) {
						e.printStackTrace();
						messageText = "Error:\n Could not complete transation.";
					}
				}
				
				// The text stays empty only when the success path throws before building it. In
				// that case no dialog appears.
				if(messageText.length() > 0) {
					showMsgDialog(messageText );
				}

			}
			
	}
	/**
	 * Non-cancelable notice that only its OK button closes.
	 */
	protected void showMsgDialog(String messageText) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        
	        builder.setMessage(messageText)
	               .setCancelable(false)
	               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	   dialog.dismiss();
	                   }
	               });
	        AlertDialog alert = builder.create();
	        alert.show();

	}


/**
 * Leaving dialog with an optional "TXN Number" line, shown only for titles longer than two
 * characters. It cannot be cancelled, so OK is the only way out, and OK closes the screen.
 */
public void ShowMessageMoveBack(String messege,String title){
    final Dialog dialog = new Dialog(EditFormActivity.this);  
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.messagedilogbox);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    TextView OkMassage=(TextView)dialog.findViewById(R.id.okButton);
    TextView field=(TextView)dialog.findViewById(R.id.field);
    if (title.length()>2) {
    	 field.setText("TXN Number "+title);
	}
   
    OkMassage.setText(messege);
    dialog.setCancelable(false);
    Button ok=(Button)dialog.findViewById(R.id.msgbutton);
	ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				backPress=false;
				DRAFTPROPRRTY=false;
				onBackPressed();
			}
       });
	
		dialog.show();
	}

/**
 * Replaces the captured photo with a watermarked JPEG at AppSettingUrl.compressionPer quality, off
 * the main thread. It records the new name for the upload button, and a progress dialog blocks
 * input until it finishes.
 */
class AddImageAttachment extends AsyncTask<Void, Void, Void>{
	ProgressDialog dialog;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog=new ProgressDialog(EditFormActivity.this);
		dialog.setMessage("Saving your attachment..");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		HashMap userDetails = session.getUserDetails();
		// Name is EID, "_", uid and the current millis with no separator between the last two: uid
		// "7" and millis 1700 give "E_71700.jpg" for EID "E".
		String nameIMG=(String) userDetails.get("EID")+"_"+(String) userDetails.get("uid")+""+System.currentTimeMillis()+".jpg";
		File imagefile = new File(mCurrentPhotoPath);
		try {

			// The watermarked bitmap is built in full before the file is opened for writing,
			// because writing replaces the source image.
			Bitmap bitmap = Bitmap.createBitmap(addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue));
			imagefile.createNewFile();

			// Opening and closing a stream cuts the file to zero bytes before the second stream
			// writes the JPEG.
			FileOutputStream fileoutputstream = new FileOutputStream(imagefile);
			fileoutputstream.close();

			FileOutputStream stream = new FileOutputStream(imagefile);
			try {
	    	bitmap.compress(Bitmap.CompressFormat.JPEG, AppSettingUrl.compressionPer, stream);
			} finally {
		     stream.close();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// The camera path is recorded even after an IOException, because the catch only prints it.
		HMCamera.put(imageID, (String) userDetails.get("EID")+"/"+nameIMG);
		 System.out.print("VAL "+HMCamera.get(imageID)+"::"+imageID);
		 System.out.print("VAL "+HMCamera.containsKey(imageID));
		sqlite.storeImageForMainForm(mCurrentPhotoPath, nameIMG,String.valueOf(locid));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		((Button) findViewById(Integer.parseInt(imageID))).setText(waterMarkVAlue);
		dialog.dismiss();
		super.onPostExecute(result);
	}
	
	
}

}
