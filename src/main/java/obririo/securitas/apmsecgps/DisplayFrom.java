/*
 * Builds a data-entry form at run time and stores what the user enters in the local database.
 * onCreate reads the field list for the "FormName" extra and adds a label and a control per field
 * to ll, then the Calculate, Save and draft or print buttons. Control listeners recalculate
 * formulas, copy lookup data into sibling fields, open child-form, camera, signature and
 * card-payment screens, and start remote lookups. Save runs calculateValue, fixes the row key
 * locid, checks velidation and validateRules, optionally takes a payment, and then
 * getAllDataFromLayout writes every mapped control to the offline and master tables under locid.
 * HMsignature carries image, signature and payment results from onActivityResult to the save.
 */
package obririo.securitas.apmsecgps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.example.calculation.DateValidator;
import com.example.calculation.TimeValidation;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import com.ezetap.sdk.EzetapApiConfig;
import com.ezetap.sdk.EzetapPayApis;
import com.ezetap.sdk.TransactionDetails;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a data-entry form at runtime from the field definitions stored locally for the intent
 * extra "FormName", and saves it as a document or draft. It implements OnInitListener because it
 * passes itself to TextToSpeech as the init callback.
 *
 * This screen builds form controls at run time from field metadata into ll. Most fill-in loops
 * start at child 1, so child 0 of ll is never filled by them.
 *
 * Activity that evaluates form formulas from the layout's fields and shows validation dialogs and messages.
 *
 * A form screen whose input controls are children of ll. Its rules name those controls by their
 * numeric view ids inside condition text.
 *
 * Form screen whose fields are children of ll. Rule conditions and saved values are resolved
 * against those fields by view id.
 *
 * Activity that shows a form built at runtime inside ll. getAllDataFromLayout checks the controls
 * in layout order and then writes each mapped value to the offline table and the master-data
 * table. Both writes use the row key locid.
 *
 * Activity that shows a dynamic form: image capture and watermarking,
 * validation dialogs, and background tasks that fill form fields from remote data.
 */
public class DisplayFrom extends Activity implements OnInitListener {
	/**
	 * Draft-mode flag. onCreate sets it when the form's print-button text is "Draft". While it is
	 * true, onPause and onBackPressed save a draft as soon as any spinner after child 0 has left
	 * its first entry. A completed save, the draft button, the exit prompt's Cancel and the
	 * success dialog set it back to false.
	 */
	boolean DRAFTPROPRRTY = false;
	/**
	 * Ids taken from "id~text" drop-down entries, appended by makeView for every spinner it
	 * builds, in build order. It is one list for the whole form, and each spinner's own list also
	 * starts with SELECT, so positions here do not line up with any single spinner's entries.
	 */
	ArrayList<String> dropDownListID = new ArrayList<String>();
	/**
	 * Maps a control id, as a String, to a stored image name. A missing key and the text "null"
	 * both count as no image.
	 *
	 * Maps a field id to its captured value, such as an image name, a signature or a payment
	 * response.
	 */
	HashMap HMsignature = new HashMap();
	/**
	 * Ticket text shown after a save. onCreate resets it to "" because the field is static and
	 * would otherwise keep the ticket of a document saved on an earlier screen.
	 * getAllDataFromLayout sets it when the form maps an Auto Number field, and the success dialog
	 * shows it only when it is longer than 2 characters.
	 */
	static String TicketNumber;
	/**
	 * Row key under which every table write for this document is made. It starts at 1, which
	 * onResume treats as no row yet. The first Save, child-form, upload, signature, print or draft
	 * action replaces it with a key taken from the MAKE_LOCID counter.
	 */
	int locid = 1;
	/**
	 * While true, onBackPressed intercepts Back with a draft save or an exit prompt. Dialogs set
	 * it to false before they call onBackPressed, so that second call falls through to the
	 * platform handler and closes the screen.
	 */
	boolean backPress = true;
	/**
	 * True until the first save or draft inserts this document's rows. Later calls see false and
	 * update the existing row instead, so a draft saved earlier on this screen becomes the final
	 * document instead of a second row.
	 */
	boolean add = true;
	boolean delete = true;
	/**
	 * Text stamped on a camera photo: the values of the fields listed for the upload button, each
	 * followed by a space. onActivityResult clears and rebuilds it for each result, and
	 * AddImageAttachment draws it on the photo and then shows it as the button text.
	 */
	String waterMarkVAlue = "";
	private Intent pictureActionIntent = null;
	/**
	 * Set by makeView when it builds a Calculative Field. The field loop runs before onCreate
	 * checks it, so by then it covers every field of the form.
	 */
	boolean isFormulaFieldExists = false;
	String buttonPressed = "no";
	LogUtil lu;
	private TextToSpeech tts;
    /**
     * Set when makeView builds a PG Control. While true, Save calls doPayment instead of saving,
     * and the save itself runs from onActivityResult after an approved payment. An approved
     * payment or a wrong payment mode clears it.
     */
    private boolean isPaymentRequired;
	/**
	 * Field id of the last PG Control built; doPayment receives it, and the approved payment
	 * response is stored in HMsignature under it so the save writes it to that field's column.
	 */
	private String paymentID;
	/**
	 * Returns str when every character is a digit or '.', and "0" otherwise, by comparing the
	 * length before and after stripping all other characters. Examples: "12.5" stays "12.5"; "-3"
	 * becomes "0" because the '-' is removed; "1.2.3" is kept; "" stays "" because nothing is
	 * removed. Callers treat a "0" result for an input other than "0" as not numeric.
	 */
	public static String isNumeric(String str)
	{
		str = str.length() != str.replaceAll("[^.0-9]", "").length()?"0":str;
		return str;
	}
	/**
	 * Returns a new bitmap of the same size and config as src with watermark drawn over a copy of
	 * it in red at text size 8, 2 px from the left edge with the baseline 100 px above the bottom.
	 * src itself is left unchanged.
	 */
	public static Bitmap mark(Bitmap src, String watermark) {
		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(src, 0, 0, null);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setTextSize(8);
		paint.setStrokeWidth(5);
		paint.setAntiAlias(true);
		canvas.drawText(watermark, 2, h - 100, paint);
		return result;
	}

	/**
	 * Last result of checkValidAutocompDataInMainForm. "true" means the autocomplete text is a
	 * known value; any other value is the field name that the error message then names.
	 */
	String rdata = "true";
	Context context;
	/**
	 * Officer position parsed from the session's last location, stored as "lat:lng". If that text
	 * is missing or not two numbers, both stay 0.0, and a save with GPS switched on then stores
	 * "0.0,0.0".
	 */
	double lat, lng;
	SessionManager session;
	String[] fieldOfficerLocation;

	DatabaseClass sqlite;
	ArrayList<FormData> formDatas;
	ArrayList<FormData> formChildData;
	/**
	 * Vertical container for every field label and control, followed by the buttons. Code finds
	 * controls by walking its children and comparing ids, so the child order is part of the save,
	 * print, formula and rule logic.
	 */
	LinearLayout ll;
	HashMap<String, String> user;
	Calendar myCalendar = Calendar.getInstance();
	/**
	 * Name of the database counter that hands out locid values; each screen asks it for one key
	 * through checkLOCidCreater, locidGetAndUpdate or getLOCidAndInsert.
	 */
	String MAKE_LOCID = "mentenlocitd";
	/**
	 * Enquiry text and its document id taken from the form's key spinner (fld1, or fld10 for
	 * International Survey and Packing Document) during a save or draft; they feed the tigger
	 * calls and createAutonumberUpdate at the Save button.
	 */
	String KEY_ENQ = "";
	String KEY_TID;
	boolean tansection = false;
	Button saveBtn;
	String PhotuGrapgID;
	/**
	 * Rules for this form. SUBMIT rules run on Save through validateRules; CONTROL rules run
	 * through parseruleCondition when the spinner they name changes.
	 */
	ArrayList<RulesData> rules;
	Intent intent;
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	/**
	 * The value "YESH" turns off the required-field check. Any other value is a list that is
	 * searched for control ids. EditText controls are searched by their tag instead of their id.
	 *
	 * Validation appends to this string; it starts as "YESH" and is never cleared here.
	 */
	String mendetory = "YESH";
	ScrollView sv;
	Bitmap bitmap;
	/**
	 * Absolute path of the file the camera writes into; createImageFile sets it before the capture
	 * intent starts, and AddImageAttachment reads, watermarks and overwrites that file.
	 */
	String mCurrentPhotoPath;
	String selectedImagePath;

	private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
	private static final String DEBUG_TAG = null;
	/**
	 * Permission request code. It shares the value 1 with GALLERY_PICTURE, but it comes back
	 * through onRequestPermissionsResult rather than onActivityResult, so the two are never
	 * compared with each other.
	 */
	private static final int REQUEST_CAMERA = 1;

	/**
	 * Builds the whole screen once: session and database set-up, the title bar in the theme
	 * colour, the officer location, then the form inside a ScrollView. The field loop, the button
	 * set-up and setContentView share one try block, so an exception there is printed and the
	 * remaining steps, including setContentView, are skipped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is set; the progress bar shows
		// while the form is built and is hidden again at the end of onCreate.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);

		Environment.getExternalStorageDirectory();

		context = this;
		lu=new LogUtil();
		session = new SessionManager(getApplicationContext());
		user = session.getUserDetails();
		TicketNumber="";

		System.out.println("ANS "+user.get("uid") + "_"
				+ String.valueOf(System.currentTimeMillis()));
		sqlite = new DatabaseClass(getApplicationContext());
		// Passing this as the listener makes onInit run when the speech engine is ready; speakOut
		// then reads a prompt aloud when required fields are blank.
		tts = new TextToSpeech(this, this);
		formDatas = new ArrayList<FormData>();
		formChildData = new ArrayList<FormData>();
		intent = getIntent();
		rules = new ArrayList<RulesData>();
		getActionBar().setTitle(intent.getStringExtra("caption"));
		ColorDrawable colorDrawable = new ColorDrawable();
		colorDrawable.setColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		getActionBar().setBackgroundDrawable(colorDrawable);
		try {
			// A missing or malformed location throws here and is only printed, leaving lat and lng
			// at 0.0.
			fieldOfficerLocation = session.getLastLocation().split(":");
			lat = Double.parseDouble(fieldOfficerLocation[0]);
			lng = Double.parseDouble(fieldOfficerLocation[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(".....SIZE " + intent.getStringExtra("FormName")
				+ "control Size  == " + formDatas.size());
		try {
			// sv scrolls ll and is what setContentView shows; runtimeAction2 and runTumeAction
			// later detach and re-attach ll to it after changing controls.
			sv = new ScrollView(this);

			ll = new LinearLayout(this);
			ll.setPadding(10, 2, 10, 2);
			sv.addView(ll);
			sv.setBackgroundColor(getResources().getColor(R.color.white));

			ll.setOrientation(LinearLayout.VERTICAL);
			// Field definitions in display order. Each one adds a label at an even child index of
			// ll and its control at the next odd index, which is why most fill-in loops start at
			// child 1.
			formDatas = sqlite.getForm(intent.getStringExtra("FormName"));
			System.out.println("Display Form Data SIZE:: "+formDatas.size());
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Shared by the Calculate, print, draft and Save buttons: full width with 20 px above
			// and 10 px below.
			layoutParams.setMargins(0, 20, 0, 10);

			Log.v("formaDatas : ", " " + formDatas.size());
			for (int i = 0; i < formDatas.size(); i++) {
				FormData formData = formDatas.get(i);
			
			// Label first, then the control. getAllDataFromLayout and the print button take the
			// label seen last as the name of the control that follows it.
			ll.addView(createNewTextView(formData.getDisPlayName(),formData.getInvisible(),formData.isRequired));

				// collects the field types of visible required fields
				if ((formData.isRequired.equals("1"))&&(!formData.getInvisible().equals("1"))) {
					// Appends the value of getFieldType, which is the value makeView receives as
					// its control id, so mendetory becomes "YESH" followed by the ids of visible
					// required fields run together with no separator.
					mendetory=mendetory+formData.getFieldType();
				}
			System.out.println("formData.getDisPlayName(0) "+formData.getDisPlayName()); 
			System.out.println("formData.getAutoFilter(0) "+formData.getAutoFilter());
				// The argument order swaps two getters against makeView's parameter names:
				// getFieldType's value arrives as FieldID and becomes the control id, while
				// getFieldID's value arrives as FieldType and selects the kind of control.
				// Drop-down data is read locally when the external-lookup flag is null or "0"; for
				// any other flag the list is null. getAutoFilter arrives as sessionKey and
				// getIsPhone as CallFlag.
				View aa = makeView(formData.getFieldType(),
						formData.getDisPlayName(),formData.getFieldID(),formData.getAutoFilter(),
						formData.getExternallookupformobile()==null? sqlite.getDropDownDataMainForm(
								formData.getFieldType(), formData.getFieldID(),intent
								.getStringExtra("FormName"),""):formData.getExternallookupformobile().equals("0")?sqlite.getDropDownDataMainForm(
										formData.getFieldType(), formData.getFieldID(),intent
										.getStringExtra("FormName"),""):null,
						formData.getLookupvalue(),formData.getDatatype(),formData.getInvisible(),
						formData.getIsEditable(),formData.getMaxLen(),formData.getMinLen(),formData.getDefaultValue(),
						formData.getIsPhone(),formData.getExternallookupformobile(),
						formData.getDDllookupvalue(),formData.getMultiLookUpVal(),formData.getDdlMultilookupval(),formData.dropdown);
				ll.addView(aa);
			}
			// Loaded after the controls exist. The rule listeners in makeView read this field when
			// a selection fires, so they see this list rather than the empty one created earlier.
			rules = sqlite.getRulesForDocument(intent
					.getStringExtra("FormName"));

		   
			// Save button. Its text "SAVE" also marks it inside ll: getAllDataFromLayout and
			// autoSaveDocForDraft write the document-level values when their loops reach it, after
			// the field controls above it.
			saveBtn = new Button(this);
			saveBtn.setText("SAVE");
			saveBtn.setBackgroundResource(R.drawable.rounded_button);
			saveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Disabling the button guards against a double tap creating two saves. The OK of a
                    // failure message or a wrong payment mode enables it again.
                    saveBtn.setEnabled(false);
                    try {
						// Site Visit documents need an active check-in held in the session;
						// without one the save stops here and the button is enabled again.
						if ((intent.getStringExtra("FormName").equalsIgnoreCase("Site Visit")&&!session.getCheckInOut())){
							ShowValidationMessage("Please check-In a site first, then create a site visit document.");
                            saveBtn.setEnabled(true);
                            buttonPressed = "no";
							return;
						}
                        // Recalculates the formula fields first, so velidation, the rules and the
                        // stored values all see current results.
                        calculateValue();
                        // check whether the LOCID is available or not
                        if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
                            if (!tansection) {
                                // While the counter exists, only the first of these blocks on a
                                // screen takes a new key; tansection then keeps the same locid for
                                // retries, child forms, uploads and signatures. When the counter
                                // is missing, getLOCidAndInsert creates it and returns a key.
                                locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
                                tansection = true;
                            }
                        } else {
                            locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
                            tansection = true;
                        }

                        // Field checks run before rule checks, and either stops the save on
                        // failure. Both report through dialogs whose OK enables the Save button
                        // again.
                        if (velidation()) {
                            if (validateRules()) {

                                if (isPaymentRequired) {
                                    // The save is deferred here: doPayment starts the card-payment
                                    // screen, and onActivityResult calls getAllDataFromLayout
                                    // after an approved result.
                                    doPayment(paymentID);
                                } else {
                                    // Returns false after showing its own message and enabling the
                                    // button when a required field is blank or an autocomplete
                                    // value is invalid; the save then ends without a success
                                    // dialog.
                                    if (getAllDataFromLayout()){
                                        // After a stored document, draft auto-save is switched off
                                        // so leaving the screen writes no draft over it, and the
                                        // child-form validity map is reset for the next document.
                                        delete = false;
                                        DRAFTPROPRRTY = false;
                                        AppSettingUrl.childFromValidation.clear();
                                        if (TicketNumber.length() > 2) {
                                            ShowMessageMoveBack("Your " + intent.getStringExtra("FormName") + " has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.", TicketNumber);
                                            // For EID "100", the two named forms also call
                                            // getTTSLTriggerTagNO with this locid and the form
                                            // name.
                                            if (user.get("EID").equals("100") && (intent.getStringExtra("FormName").equals("Cell Site PV") || intent.getStringExtra("FormName").equals("Wasted Tags at Site"))) {
                                                sqlite.getTTSLTriggerTagNO(String.valueOf(locid), intent.getStringExtra("FormName"));
                                            }
                                        } else {
                                            ShowMessageMoveBack("Your " + intent.getStringExtra("FormName") + " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.", "");
                                        }
                                    }
                                }
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						lu.LogText("save error : "+e.getMessage(),session.getUserName(),session.getUID());
						saveBtn.setEnabled(true);
						ShowMessage("The document could not be saved. Please check the entered values and try again.");
					}
				}
			});
			// Added to ll only when makeView built at least one Calculative Field; it recalculates
			// the formulas without saving.
			Button calculate = new Button(this);
			calculate.setBackgroundResource(R.drawable.rounded_button);
			calculate.setLayoutParams(layoutParams);
			calculate.setText("Calculate");
			calculate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					calculateValue();
				}
			});
			if(isFormulaFieldExists)
				ll.addView(calculate);

			Button calculate1 = new Button(this);
			calculate1.setText("Calculate");
			calculate1.setBackgroundResource(R.drawable.rounded_button);
			calculate1.setLayoutParams(layoutParams);
			calculate1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					calculateValue();
				}
			});

			// Print button. It pairs each value control with the label text seen just before it,
			// '*' removed, and passes the pairs to MakeOfflinePDF with the form's template string.
			// The checks compare exact classes, so AutoCompleteTextView and fetch-field
			// LinearLayout children add no pair.
			Button getPDF = new Button(this);
			getPDF.setBackgroundResource(R.drawable.rounded_button);
			getPDF.setLayoutParams(layoutParams);
			getPDF.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("TEST TEST");
					calculateValue();
					ArrayList<DataLocalPdf> Ldata;
					String xx ="";
					Ldata = new ArrayList<DataLocalPdf>();
					MakeOfflinePDF Lpdf   = new MakeOfflinePDF();
					System.out.println(intent.getStringExtra("FormName"));
					// Walks from child 0; xx keeps the last label text, so each value is paired
					// with the label directly above it.
					for(int i=0;i<ll.getChildCount();i++){

					if(ll.getChildAt(i).getClass() == TextView.class){
						xx = ((TextView) ll.getChildAt(i)).getText().toString().replace("*","");

					}
					else if(ll.getChildAt(i).getClass() == EditText.class){

						String yy  = ((EditText) ll.getChildAt(i)).getText().toString();
						Ldata.add(new DataLocalPdf(xx,yy));


					}
					else if(ll.getChildAt(i).getClass() == Spinner.class){

						String yy  = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
						Ldata.add(new DataLocalPdf(xx, yy));

					}
					else if(ll.getChildAt(i).getClass() == Button.class){


						// For signature buttons this only makes sure a locid exists; no pair is
						// added for any button.
						if(((Button) ll.getChildAt(i)).getText().equals("signature")){
							if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
						        if (!tansection) {
						            locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
						            tansection = true;
						        }
						    } else {
						        locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
						        tansection = true;
						    }
						    if ((String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null"))) {

						    }
						}


						System.out.println("valuepdf "+ xx);
						System.out.println("valuepdf "+ xx);


					}
					else if(ll.getChildAt(i).getClass() == DatePicker.class){

						// Dates become dd/MM/yy with zero padding from correctDate. DatePicker's
						// getMonth counts from 0, so a month index of 2 and day 5 give "05/03/"
						// followed by the last two digits of the year.
						String dt = correctDate(((DatePicker) ll.getChildAt(i))
								.getDayOfMonth());

						String yy = String.valueOf(dt
								+ "/"
								+ correctDate(((DatePicker) ll.getChildAt(i))
										.getMonth() + 1)
								+ "/"
								+ String.valueOf(
										((DatePicker) ll.getChildAt(i)).getYear())
										.substring(2));
						Ldata.add(new DataLocalPdf(xx, yy));
						System.out.println("valuepdf "+ xx);

						System.out.println("valuepdf "+ xx);


					}

					}
					System.out.println(sqlite.getPdfString(intent.getStringExtra("FormName")));
					// On a failed report the method returns before opening DraftActivityUrl; on
					// success the draft-list screen opens.
					if (!Lpdf.createPDF(DisplayFrom.this, sqlite.getPdfString(intent.getStringExtra("FormName")),Ldata)) {
						Toast.makeText(DisplayFrom.this, "Unable to create the report", Toast.LENGTH_LONG).show();
						return;
					}
					Intent myIntent=new Intent(DisplayFrom.this, DraftActivityUrl.class);
					 startActivity(myIntent);

				}
			});

			System.out.println("$$$$$"+ll.getChildCount());
			// After the fields, ll holds the Calculate button when a formula field exists, then
			// Save, then at most one of the draft or print buttons.
			saveBtn.setLayoutParams(layoutParams);
			ll.addView(saveBtn);
			if(getFormulanumber()!=0)
				ll.addView(calculate1);
			// Draft button: saves the current values as a draft with triggers, clears draft mode
			// so onPause does not save again while the screen closes, and shows a message whose OK
			// leaves the screen.
			Button draftbutton = new Button(this);
			draftbutton.setBackgroundResource(R.drawable.rounded_button);
			draftbutton.setLayoutParams(layoutParams);
			draftbutton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					autoSaveDocForDraft(true);
					DRAFTPROPRRTY = false;
					ShowMessageMoveBack("Document has been saved for draft", "");
					
				}
			});
			
			// The form's print-button text picks the extra button: "Draft" turns on draft mode and
			// adds the draft button, Static Survey Form gets none, and any other text longer than
			// 2 characters labels the print button.
			if (sqlite.getPrintButton(intent.getStringExtra("FormName"))
					.length() > 2) {
				getPDF.setText(sqlite.getPrintButton(intent
						.getStringExtra("FormName")));
				if (sqlite.getPrintButton(intent.getStringExtra("FormName"))
						.equals("Draft")) {
					DRAFTPROPRRTY = true;
					draftbutton.setText("Save as Draft ");
					ll.addView(draftbutton);
				}else if(intent.getStringExtra("FormName").equalsIgnoreCase("Static Survey Form")){
					System.out.println(intent.getStringExtra("FormName"));	
				}
				else {
					ll.addView(getPDF);
				}
			}
			setContentView(sv);
			// In draft mode, a notice tells the user when saved drafts of this form already exist;
			// it does not block creating a new document.
			if(DRAFTPROPRRTY){
				if(sqlite.getDraftAlert(intent.getStringExtra("FormName"))>0){
					forDraft("Drafts are available against this document, please review drafts before creating new document");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		setProgressBarVisibility(false);
		
		// Keeps the soft keyboard closed when the screen opens even though an EditText may take
		// focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Creates the control for one field and returns it for onCreate to add to ll. FieldType
	 * selects the branch. Every control id is Integer.parseInt(FieldID), so a non-numeric id
	 * throws and ends onCreate's build. Text fields return EditText, lists return Spinner, fetch
	 * fields return a LinearLayout with an EditText and a button, and child, upload, signature and
	 * payment fields return Buttons.
	 */
	private View makeView(String FieldID, String DisPlayName,
			String FieldType, String sessionKey,
			ArrayList<SpinnerDataAdapter> spinarAdapter, String LookUpValue,
			String DataType, String Hide, String Editable, String MaxLength,
			String EnableCall, String DefaultValue, String CallFlag,
			String enableFetch, String ddlLoockup, String MultiLookUpVal,
			String EnableFlag, String lookupName) {
		System.out.println("***************  isEditable  " + Editable);
		System.out.println("***************  DisPlayName " + DisPlayName);
		System.out.println("***************  Field Type " + FieldType);
		System.out.println("MultiLookUpVal :: " + MultiLookUpVal);

		String sentence = "Book Your Domain And Get     Online Today.";
		String efect = sentence.replaceAll("\\s+", " ");
		// rejects typed symbols and punctuation
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// contains tests whether the typed text appears inside the list, so a single
				// listed character such as "%" or a run like "()" is dropped by returning "",
				// while letters, digits or a mixed insert such as "a+" pass because returning null
				// keeps the input as typed.
				if (source != null
						&& "+\u00d7\u00f7=%\u20ac\u00a3\u00a5\u20a9#$/^&*()'\":;!?,".contains("" + source)) {
					return "";
				}
				return null;
			}
		};
		// Auto Number: a single-line text field holding what the user types; the ticket number
		// itself is generated when getAllDataFromLayout reaches the Save button.
		if (FieldType.equals("Auto Number")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					// Runs before each edit and replaces the length-only filter installed at
					// creation with the symbol filter plus the same length limit, built by
					// withMaxLength.
					editText.setFilters(withMaxLength(filter, MaxLength));
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			// Id and tag hold the same number. getAllDataFromLayout looks up an EditText's
			// required status and its column name by the tag; the other code uses the id.
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			// MaxLength "0" means no limit; any other value must be an integer, or valueOf throws.
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			editText.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			if (CallFlag.equals("1")) {
				System.out
						.println("///////////////////////////////////////////////////////////////////");
				// With the phone flag set, a long press dials only when the text is exactly 10
				// characters, while a plain tap dials whatever the field holds.
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ editText.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}
				});
				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ editText.getText().toString()));
						startActivity(callIntent);
					}
				});
			}
			final ArrayList<String> dropDownSpinnerID = new ArrayList<String>();
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					// Losing focus recalculates all formulas, so totals follow the edited value.
					if (!f) {
						calculateValue();
					}
				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		} else if (FieldType.equals("Text Box")) {
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.setPadding(10, 10, 10, 10);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(withMaxLength(filter, MaxLength));
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// Writes the picked date as dd/MM/yy into this field. myCalendar is shared by every
			// date field, so the next picker opens on the last date picked anywhere on the form.
			final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
									  int monthOfYear, int dayOfMonth) {
					myCalendar.set(Calendar.YEAR, year);
					myCalendar.set(Calendar.MONTH, monthOfYear);
					myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					String myFormat = "dd/MM/yy";
					SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
							Locale.US);

					editText.setText(sdf.format(myCalendar.getTime()));
				}

			};
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			editText.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			// Paints the field green after it loses focus with text and restores the rounded
			// background when it is empty; setting a background resource resets the padding, so it
			// is set again.
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						if (editText.getText().length() >= 1) {
							editText.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
							editText.setFilters(withMaxLength(filter, MaxLength));

						} else {
							editText.setBackgroundResource(R.drawable.rounded_edittext);
							editText.setPadding(10, 10, 10, 10);
						}
					}
				}
			});
			if (CallFlag.equals("1")) {
				// Long press dials a 10-character number. The tap listener below does nothing, so
				// unlike Auto Number a tap does not dial.
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ editText.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}
				});
				editText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
			editText.setLayoutParams(params2);
			// Numeric fields start at "0". Gaining focus clears that starting "0", and losing focus
			// recalculates.
			if (DataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// This listener replaces the colouring listener set above, because a view keeps
				// one focus listener, so numeric fields never turn green.
				editText.setText("0");
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View arg0, boolean arg1) {
						if (!arg1) {
							calculateValue();
						} else if (editText.getText().toString().equals("0")) {
							editText.setText("");
							editText.setPadding(10, 10, 10, 10);
						}
					}
				});
			} else if (DataType.equals("Text")) {
				// plain text needs no extra setup
			} else if (DataType.equals("New Datetime")) {
				// New Datetime fills in the current time as yyyy-MM-dd HH:mm:ss.S in the device
				// time zone, once, when the form is built.
				String myFormat = "yyyy-MM-dd HH:mm:ss.S";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

				Date date5 = Calendar.getInstance().getTime();
				long timeinmilis = date5.getTime();
				editText.setText(sdf.format(timeinmilis));
			} else if (DataType.equals("Time")) {
				if (Hide.equals("1")) {
					editText.setVisibility(View.GONE);
				}
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				Time now = new Time(Time.getCurrentTimezone());
				now.setToNow();
				// Hour and minute are joined without zero padding, so five past nine shows "9:5";
				// the focus check below replaces any text TimeValidation rejects with the current
				// HH:mm and shows a message.
				editText.setText(now.hour + ":" + now.minute);
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean f) {
						if (!f) {
							// When focus is lost check that the text
							// field has valid values.
							String data = editText.getText().toString();
							TimeValidation validator = new TimeValidation();
							if (!validator.validate(data)) {
								// Time is invalid, fall back to the current time
								SimpleDateFormat sdf = new SimpleDateFormat(
										"HH:mm");
								String currentDateandTime = sdf
										.format(new Date());
								editText.setText(currentDateandTime
										.toString());
								editText.setPadding(10, 10, 10, 10);
								editText.setFilters(withMaxLength(filter, MaxLength));
								ShowMessage("Please Enter Time In Correct Format");
							}
						}
					}
				});

				if (Editable.equals("0")) {
					editText.setEnabled(false);
				}
			} else if (DataType.replace(" ", "").trim().equals("Datetime")) {
				editText.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
							if (DataType.replace(" ", "").trim()
									.equals("Datetime")) {
								new DatePickerDialog(DisplayFrom.this, date,
										myCalendar.get(Calendar.YEAR),
										myCalendar.get(Calendar.MONTH),
										myCalendar.get(Calendar.DAY_OF_MONTH))
										.show();
							}

						}

						return true;
					}
				});
				editText.setInputType(InputType.TYPE_CLASS_DATETIME);
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
				String currentDateandTime = sdf.format(new Date());
				// Starts with today's date as dd/MM/yy; on focus loss DateValidator must accept
				// the text, or it is reset to today with a message.
				editText.setText(currentDateandTime.toString());
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean f) {
						if (!f) {
							System.out.println("LOST FOCUSE LOST FOCUSE");
							String data = editText.getText().toString();
							DateValidator validator = new DateValidator();
							if (!validator.validate(data)) {
								// Date is invalid!
								ShowMessage("Please Enter Date In Correct Format like dd/mm/yy ");
								SimpleDateFormat sdf = new SimpleDateFormat(
										"dd/MM/yy");
								String currentDateandTime = sdf
										.format(new Date());
								editText.setText(currentDateandTime
										.toString());
								editText.setPadding(10, 10, 10, 10);
								editText.setFilters(withMaxLength(filter, MaxLength));
							}
						}
					}
				});

				if (Hide.equals("1")) {
					editText.setVisibility(View.GONE);
				}
				if (Editable.equals("0")) {
					editText.setEnabled(false);
				}
			}

			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			// The hide and read-only flags are applied once more here for every DataType,
			// including Numeric and Text, which set neither above.
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			// A non-empty default replaces the text a DataType branch set, such as the numeric "0"
			// or today's date.
			if (DefaultValue.length() != 0) {
				editText.setText(DefaultValue);
				editText.setPadding(10, 10, 10, 10);
			}
			return editText;
		} else if (FieldType.equals("Text Area")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(withMaxLength(filter, MaxLength));
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			editText.setLayoutParams(params2);
			editText.setPadding(10, 10, 10, 10);
			editText.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			editText.setText(DefaultValue);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			if (CallFlag.equals("1")) {
				editText.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View arg0) {
						if (editText.getText().length() == 10) {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"
									+ editText.getText().toString()));
							startActivity(callIntent);
						}

						System.out.println("LONG LONG ");
						return false;
					}
				});
			}
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						calculateValue();
					}
				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		} else if (FieldType.equals("Child Item")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			Button buton = new Button(DisplayFrom.this);
			buton.setId(Integer.parseInt(FieldID));
			buton.setLayoutParams(params2);
			buton.setBackgroundResource(R.drawable.rounded_button);
			buton.setText(DisPlayName);
			buton.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			buton.setTextColor(Color.WHITE);
			buton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String formKey = sqlite.getFormKey(FieldID);
					sqlite.getInLine(formKey);
					if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
						if (!tansection) {
							locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
							tansection = true;
						}
					} else {
						locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
						tansection = true;
					}

					ArrayList<String> InlineCondition = sqlite
							.getInlineEditingForm(formKey);
					// "1" marks an inline child form, anything else a normal child form
					if (InlineCondition.get(0).equals("1")) {
						Intent i = new Intent(DisplayFrom.this,
								InlineChildFormActivity.class);
						// The lookup text has the form "left=right" with '|'-separated parts on
						// each side. Example "a-12|x=y|34": control is ["y","34"], so the spinner
						// with id 34 supplies controlData, and controlAll is ["a","12"], so "12"
						// is sent as controlId.
						String[] controlLookup = InlineCondition.get(1)
								.split("\\=");
						String[] control = controlLookup[1].split("\\|");
						String[] controlArray = controlLookup[0].split("\\|");
						String[] controlAll = controlArray[0].split("-");
						String controlData = "";
						// Child 0 is skipped, and the matched child is cast to Spinner, so the
						// named id must belong to a Spinner.
						for (int temp = 1; temp < ll.getChildCount(); temp++) {
							if (control[1]
									.equals(String.valueOf(ll.getChildAt(temp)
											.getId()))) {
								controlData = ((Spinner) ll.getChildAt(temp))
										.getSelectedItem().toString();
								break;
							}
						}
						ArrayList<String> defaultValue = sqlite
								.getInlineDefaultRowCount(controlData,
										control[1], InlineCondition.get(2)
												.toString());

						// defaultValue holds the tid at index 0 and the expected row count at
						// index 1, both looked up for the selected value.
						int rowCount = Integer.valueOf(defaultValue.get(1)
								.toString());

						int count = sqlite.getchilroCount(formKey,
								String.valueOf(locid));
						// Brings the stored child rows in line with the expected count. Example
						// with 5 expected: none stored copies 5 rows in, 7 stored deletes 2, and 3
						// stored appends 2.
						if (count == 0) {
							// Inline Sync table to Offline table
							moveDataInlineChildFormtoOfflinetable(locid,
									intent.getStringExtra("FormName"), formKey,
									rowCount);
						} else {
							String type;
							if (count > rowCount) {
								type = "delete";
								rowCount = count - rowCount;
							} else {
								type = "append";
								rowCount = rowCount - count;
							}
							updateDataInlineChildFormtoOfflinetable(locid,
									intent.getStringExtra("FormName"), formKey,
									rowCount, type);
						}
						i.putExtra("FormName", formKey);
						i.putExtra("LOCID", String.valueOf(locid));
						i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
						i.putExtra("controlData", controlData);
						i.putExtra("controlId", controlAll[1]);
						i.putExtra("controlTid", defaultValue.get(0)
								.toString());
						i.putExtra("inlineDoc",
								InlineCondition.get(2).toString());
						startActivity(i);
					} else {
						int count = sqlite.getchilroCount(formKey,
								String.valueOf(locid));
						// Copies rows only when this document has none yet, so edits made on an
						// earlier visit to the child form are kept.
						if (count == 0) {
							// move Data from Sync table to Offline table
							moveDataChildFormtoOfflinetable(locid,
									intent.getStringExtra("FormName"), formKey);
						}
						Intent i = new Intent(DisplayFrom.this,
								ChildFormActivity.class);
						i.putExtra("FormName", formKey);
						i.putExtra("LOCID", String.valueOf(locid));
						i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
						startActivity(i);
					}
				}

				// Thin wrappers over the database calls that copy or adjust the child rows for
				// this locid.
				private void moveDataChildFormtoOfflinetable(int locid,
															 String intenttype, String formKey) {
					sqlite.chilSYNtoOffline(locid, intenttype, formKey);
				}

				private void moveDataInlineChildFormtoOfflinetable(int locid,
																   String intenttype, String formKey, int rowCount) {
					sqlite.chilInlineSYNtoOffline(locid, intenttype, formKey,
							rowCount);
				}

				private void updateDataInlineChildFormtoOfflinetable(int locid,
																	 String intenttype, String formKey, int rowCount, String type) {
					sqlite.updateInlineSYNtoOffline(locid, intenttype, formKey,
							rowCount, type);
				}
			});
			if (Hide.equals("1")) {
				buton.setVisibility(View.GONE);
			}
			return buton;
		} else if (FieldType.equals("Child Item Total")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText1 = new EditText(DisplayFrom.this);
			editText1.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText1.setFilters(withMaxLength(filter, MaxLength));
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText1.setBackgroundResource(R.drawable.rounded_edittext);

			editText1.setPadding(10, 10, 10, 10);
			if (!MaxLength.equals("0")) {
				editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			editText1.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			editText1.setTag(Integer.parseInt(FieldID));
			editText1.setId(Integer.parseInt(FieldID));
			editText1.setText("0");
			editText1.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText1.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText1.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			editText1.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						calculateValue();
					}
				}
			});
			editText1.setSingleLine(true);
			editText1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText1;
		} else if (FieldType.equals("Calculative Field")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			final EditText editText2 = new EditText(DisplayFrom.this);
			editText2.setBackgroundResource(R.drawable.rounded_edittext);
			editText2.setPadding(10, 10, 10, 10);
			editText2.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText2.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText2.setTag(Integer.parseInt(FieldID));
			editText2.setId(Integer.parseInt(FieldID));
			isFormulaFieldExists = true;
			editText2.setText(DefaultValue);
			editText2.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			editText2.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText2.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText2.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}

			editText2.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						System.out.println("LOST FOCUSE LOST FOCUSE");
						calculateValue();
					}
				}
			});
			editText2.setSingleLine(true);
			editText2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText2;
		} else if (FieldType.equals("Multi LookUP")) {
			Spinner listView = new Spinner(DisplayFrom.this);
			listView.setId(Integer.parseInt(FieldID));
			listView.setBackgroundResource(R.drawable.rounded_edittext);
			ArrayList<String> dropDownList = new ArrayList<String>();
			dropDownList.add("SELECT");
			// Parse rules: with no '$' and no ',' the text is split on '~' ("a~b" gives a, b);
			// with no '$' but commas the parts are upper-cased ("red,blue" gives RED, BLUE); with
			// '$' each non-empty "id~text" part adds its text to the list and its id to
			// dropDownListID ("$7~Alpha$9~Beta" gives Alpha, Beta and ids 7, 9).
			if (spinarAdapter != null) {
				String[] lengthChecker = String.valueOf(
						spinarAdapter.get(0).getAdapterString()).split("\\$");
				if (lengthChecker.length == 1) {
					String[] CommaArray = String.valueOf(
							spinarAdapter.get(0).getAdapterString()).split(",");
					if (CommaArray.length == 1) {
						String[] plainData = String.valueOf(
								spinarAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < plainData.length; i++) {
							dropDownList.add(plainData[i]);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					} else {
						for (int i = 0; i < CommaArray.length; i++) {
							dropDownList.add(CommaArray[i].toUpperCase());
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					}
				} else if (lengthChecker.length > 1) {
					for (int i = 0; i < lengthChecker.length; i++) {
						if (!lengthChecker[i].isEmpty()) {
							String[] cursorColmn = lengthChecker[i]
									.split("~");
							if (cursorColmn.length > 1) {
								dropDownList.add(cursorColmn[1]);
								dropDownListID.add(cursorColmn[0]);
							}
						}
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							DisplayFrom.this,
							R.layout.spinner_view, dropDownList);
					listView.setAdapter(adapter);
					listView.setPopupBackgroundDrawable(new ColorDrawable(
							Color.parseColor("#FFFFFF")));
					int dropDownLenth = Integer.parseInt(spinarAdapter.get(0)
							.getCursorCount());
				}
			}
			// The final adapter wraps the same dropDownList object, so it shows the same entries
			// as any adapter set above, and it is the one left in place.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					DisplayFrom.this, R.layout.spinner_view, dropDownList) {
				@Override
				public View getView(int position, View convertView,
									ViewGroup parent) {
					return super.getView(position, convertView, parent);
				}

				@Override
				public View getDropDownView(int position, View convertView,
											ViewGroup parent) {
					return super.getDropDownView(position, convertView, parent);
				}
			};
			listView.setAdapter(adapter);
			listView.setPopupBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#FFFFFF")));
			return listView;
		}
		else if (FieldType.equals("Drop Down") || FieldType
				.equals("LookupDDL")) {
			// The external-lookup flag picks the kind: null gives a plain spinner that fills
			// sibling fields, "1" gives a text field with a fetch button, and any other value,
			// such as "0", gives a spinner with rule colouring, lookups, session filtering and
			// auto-selection.
			if (enableFetch == null) {
				// Plain spinner: lists are parsed as in Multi LookUP. A hidden spinner is gone
				// from the layout but stays in ll, so it is still validated and saved.
				final Spinner listView = new Spinner(DisplayFrom.this);
				listView.setBackgroundResource(R.drawable.rounded_edittext);
				listView.setId(Integer.parseInt(FieldID));
				ArrayList<String> dropDownList = new ArrayList<String>();
				// Needs a non-null list with at least one entry; onCreate loads it from the
				// database whenever the flag is null or "0".
				String[] lengthChecker = String.valueOf(
						spinarAdapter.get(0).getAdapterString()).split("\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length "
						+ lengthChecker.length);
				dropDownList.add("SELECT");
				if (lengthChecker.length == 1) {
					String[] CommaArray = String.valueOf(
							spinarAdapter.get(0).getAdapterString()).split(
							",");
					if (CommaArray.length == 1) {
						String[] plainData = String.valueOf(
								spinarAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < plainData.length; i++) {
							dropDownList.add(plainData[i]);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
					} else {
						for (int i = 0; i < CommaArray.length; i++) {
							dropDownList.add(CommaArray[i].toUpperCase());
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					}
					System.out.println("Drop DOWN 2 " + DisPlayName);
				}
				else {
					System.out.println("Drop DOWN 3 " + DisPlayName);
					if (lengthChecker.length > 1) {
						System.out.println("Drop DOWN 3 unempty" + DisPlayName);
						for (int i = 0; i < lengthChecker.length; i++) {
							System.out
									.println(lengthChecker.length
											+ "    adapterarray.length " + i);
							System.out.println("Drop DOWN 3 unempty in loop "
									+ DisPlayName + " " + "adapterarray[i] "
									+ lengthChecker[i]);
							if (!lengthChecker[i].isEmpty()) {
								String[] cursorColmn = lengthChecker[i]
										.split("~");
								System.out.println("ARRAY LENTH "
										+ cursorColmn.length);
								if (cursorColmn.length > 1) {
									dropDownList.add(cursorColmn[1]);
									dropDownListID.add(cursorColmn[0]);
								}
							}
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList);
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
						int dropDownLenth = Integer.parseInt(spinarAdapter.get(
								0).getCursorCount());
					}
				}

				final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						DisplayFrom.this, R.layout.spinner_view, dropDownList) {
					@Override
					public View getView(int position, View convertView,
										ViewGroup parent) {
						return super.getView(position, convertView, parent);
					}

					@Override
					public View getDropDownView(int position, View convertView,
												ViewGroup parent) {
						return super.getDropDownView(position, convertView, parent);
					}
				};
				listView.setAdapter(adapter);
				listView.setPopupBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#FFFFFF")));

				// With a lookup setting, choosing an entry past SELECT whose text is longer than 1
				// character copies data into sibling fields, unless MultiLookUpVal is longer than
				// 5 characters, in which case it is only printed.
				if (LookUpValue.length() > 0) {
					System.out.println("ENTER FOR 1243 :: LookUpValue " + LookUpValue);
					listView.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							Log.d("MMMM", "------------------ 1 ---------------");
							listView.getSelectedItemPosition();
							if (listView.getSelectedItemPosition() > 0) {
								if (listView.getSelectedItem().toString().length() > 1) {
									System.out.println("MultiLookUpVal ::out  " + MultiLookUpVal);
									if (MultiLookUpVal.length() > 5) {
										System.out.println("MultiLookUpVal :: " + MultiLookUpVal);
									} else {
										String x = sqlite
												.getlockeup(String.valueOf(listView.getId()));
										listView.getSelectedItem().toString();
										String idata = sqlite.getDocId(
												listView.getId(),
												intent.getStringExtra("FormName"),
												listView.getSelectedItem().toString());
										System.out.println("iddata 1191 Displayform" + idata);
										ArrayList<LockupFilter> filterArray1 = new ArrayList<LockupFilter>();
										// The lookup string is a comma list of "target-source"
										// pairs; each pair reads its value for the chosen document
										// id, and getDDlLockup adds more pairs for the same
										// spinner.
										String[] lockUpDataArray = x.split(",");
										for (int i = 0; i < lockUpDataArray.length; i++) {
											System.out.println("dataArray[i] " + lockUpDataArray[i]);
											String[] secondArray = lockUpDataArray[i].split("\\-");

											filterArray1.add((new LockupFilter(
													secondArray[0],
													sqlite.getFilterData(secondArray[0],
															secondArray[1], idata,
															listView.getId()))));
										}
										ArrayList<LockupFilter> arrayList = new ArrayList<LockupFilter>();
										arrayList = sqlite.getDDlLockup(String.valueOf(listView.getId()), idata);
										if (arrayList.size() != 0) {
											filterArray1.addAll(arrayList);
										}

										// A target matches a child when its control id ends with
										// the child's id digits, so "fld12" matches child 12 and
										// also child 2. Matched children are cast to EditText.
										for (int temp = 1; temp < ll.getChildCount(); temp++) {
											for (int i = 0; i < filterArray1.size(); i++) {
												if (filterArray1.get(i).getControlId()
														.endsWith(String.valueOf(ll.getChildAt(temp).getId()))) {
													((EditText) ll.getChildAt(temp))
															.setText(filterArray1.get(i).getData());
												}
											}
										}
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				}
				if (Hide.equals("1")) {
					listView.setVisibility(View.GONE);
				}
				return listView;
			} else if (enableFetch.equals("1")) {
				// Fetch field: an inner vertical layout with the text field as child 0, carrying
				// the field id, and the fetch button as child 1. The button sends the typed text
				// to GetExterNalLookup, which writes returned items into fields by id; saving
				// reads child 0 of this layout.
				final LinearLayout llInner = new LinearLayout(DisplayFrom.this);
				llInner.setOrientation(LinearLayout.VERTICAL);
				llInner.setPadding(5, 2, 5, 2);
				llInner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				llInner.setBackgroundResource(R.drawable.row_border);
				EditText MapperText = new EditText(DisplayFrom.this);
				MapperText.setPadding(5, 2, 5, 2);
				MapperText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				MapperText.setId(Integer.valueOf(FieldID));
				Button fetchButton = new Button(DisplayFrom.this);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params2.setMargins(0, 20, 0, 10);
				fetchButton.setLayoutParams(params2);
				fetchButton.setBackgroundResource(R.drawable.rounded_button);
				fetchButton.setText("Fetch " + DisPlayName + " Data");
				MapperText.setPadding(5, 2, 5, 2);
				fetchButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				llInner.addView(MapperText);
				llInner.addView(fetchButton);
				llInner.getChildAt(1).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						new GetExterNalLookup(((EditText) llInner.getChildAt(0)).getText().toString(), String.valueOf(((EditText) llInner.getChildAt(0)).getId())).execute(new Void[0]);

					}
				});
				return llInner;
			} else {

				final Spinner listView = new Spinner(DisplayFrom.this);
				listView.setId(Integer.parseInt(FieldID));

				// A read-only drop-down is disabled but still validated and saved like the others.
				if (Editable.equals("0")) {
					listView.setEnabled(false);
				}
				ArrayList<String> dropDownList = new ArrayList<String>();
				String[] lengthChecker = String.valueOf(
						spinarAdapter.get(0).getAdapterString()).split("\\$");
				System.out.println("Drop DOWN 1 " + DisPlayName);
				System.out.println("adapterarray.length "
						+ lengthChecker.length);
				dropDownList.add("SELECT");
				if (lengthChecker.length == 1) {
					String[] CommaArray = String.valueOf(
							spinarAdapter.get(0).getAdapterString()).split(
							",");
					if (CommaArray.length == 1) {
						String[] plainData = String.valueOf(
								spinarAdapter.get(0).getAdapterString())
								.split("~");
						for (int i = 0; i < plainData.length; i++) {
							dropDownList.add(plainData[i]);
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList) {
							@Override
							public View getView(int position, View convertView,
												ViewGroup parent) {
								return super.getView(position, convertView,
										parent);
							}
							@Override
							public View getDropDownView(int position,
														View convertView, ViewGroup parent) {
								View view = super.getDropDownView(position,
										convertView, parent);

								Typeface externalFont = Typeface
										.createFromAsset(getAssets(),
												"33535gillsansmt.ttf");
								((TextView) view)
										.setTypeface(null, Typeface.BOLD);
								((TextView) view)
										.setTypeface(externalFont);

								return view;
							}
						};
						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					} else {
						for (int i = 0; i < CommaArray.length; i++) {
							dropDownList.add(CommaArray[i].toUpperCase());
						}

						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList) {
							@Override
							public View getView(int position, View convertView,
												ViewGroup parent) {
								return super.getView(position, convertView,
										parent);
							}

							@Override
							public View getDropDownView(int position,
														View convertView, ViewGroup parent) {
								return super.getDropDownView(position,
										convertView, parent);
							}
						};


						listView.setAdapter(adapter);
						listView.setPopupBackgroundDrawable(new ColorDrawable(
								Color.parseColor("#FFFFFF")));
					}
					System.out.println("Drop DOWN 2 " + DisPlayName);
				} else {
					System.out.println("Drop DOWN 3 " + DisPlayName);
					if (lengthChecker.length > 1) {
						System.out.println("Drop DOWN 3 unempty"
								+ DisPlayName);
						for (int i = 0; i < lengthChecker.length; i++) {
							System.out.println(lengthChecker.length
									+ "    adapterarray.length " + i);
							System.out.println("Drop DOWN 3 unempty in loop "
									+ DisPlayName + " "
									+ "adapterarray[i] " + lengthChecker[i]);
							if (!lengthChecker[i].isEmpty()) {
								System.out.println("MODI");
								String[] cursorColmn = lengthChecker[i]
										.split("~");
								System.out.println("ARRAY LENTH "
										+ cursorColmn.length);
								if (cursorColmn.length > 1) {
									dropDownList.add(cursorColmn[1]);
									dropDownListID.add(cursorColmn[0]);
								}
							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList"
								+ dropDownList.size());
						System.out.println("dropDownListID"
								+ dropDownListID.size());
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								DisplayFrom.this,
								R.layout.spinner_view, dropDownList) {
							@Override
							public View getView(int position, View convertView,
												ViewGroup parent) {
								return super.getView(position, convertView,
										parent);
							}

							@Override
							public View getDropDownView(int position,
														View convertView, ViewGroup parent) {
								return super.getDropDownView(position,
										convertView, parent);
							}
						};
						listView.setAdapter(adapter);

						System.out.println("WORK WORK WORK WORK" + spinarAdapter.get(0).getCursorCount());
						int dropDownLenth = Integer.parseInt(spinarAdapter
								.get(0).getCursorCount());
						if (dropDownLenth > 100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}
				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						DisplayFrom.this, R.layout.spinner_view, dropDownList) {
					@Override
					public View getView(int position, View convertView,
										ViewGroup parent) {
						return super.getView(position, convertView, parent);
					}

					@Override
					public View getDropDownView(int position,
												View convertView, ViewGroup parent) {
						return super.getDropDownView(position, convertView,
								parent);
					}
				};

				// This adapter again wraps the same list and is the one left in place; its popup
				// is grey.
				listView.setAdapter(adapter);
				listView.setPopupBackgroundDrawable(new ColorDrawable(
						Color.parseColor("#A9A9A9")));

				listView.setBackgroundResource(R.drawable.rounded_edittext);
				// Rule listener for CONTROL rules on this spinner: after a real choice each rule's
				// condition goes through parseruleCondition, and its target, cast to EditText,
				// gets a red border on failure when the action is CHANGE DROPDOWN COLOR, or a
				// plain border on success. A spinner keeps one listener, so the lookup listener
				// set below replaces this one when a lookup setting exists.
				listView.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						if (!listView.getSelectedItem().toString()
								.equals("SELECT")) {
							listView.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
							for (int i = 0; i < rules.size(); i++) {
								if (rules.get(i).getControlField()
										.equals(String.valueOf(listView.getId()))) {
									if (rules.get(i).getWhentoRun()
											.equals("CONTROL")) {
										boolean condition = parseruleCondition(rules
												.get(i).getCondition());
										if ((!condition)
												&& (rules
												.get(i)
												.getFailActiontype()
												.equals("CHANGE DROPDOWN COLOR"))) {
											EditText et2 = (EditText) ll
													.findViewById(Integer.valueOf(rules
															.get(i)
															.getTargetControlField()));
											et2.setBackgroundResource(R.drawable.red_border);
										}
										if (condition) {
											EditText et2 = (EditText) ll
													.findViewById(Integer.valueOf(rules
															.get(i)
															.getTargetControlField()));
											et2.setBackgroundResource(R.drawable.row_border);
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
				if (LookUpValue.length() > 0 || ddlLoockup.length() > 0) {
					System.out.println("ENTER FOR 1447 :: LookUpValue " + LookUpValue);
					listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							Log.d("MMMM", "------------------ 2 ---------------");
							listView.getSelectedItemPosition();
							// Multi-lookup values keyed by control id for the chosen text.
							// Matching EditText children take the value; matching Spinner children
							// get the list from getMultilookupValue and then select the entry
							// equal to the value.
							ArrayList<DataLocalPdf> arrayList = sqlite.getListForMultilookUpValue(String.valueOf(listView.getId()),
									intent.getStringExtra("FormName"), listView.getSelectedItem().toString(), DisplayFrom.this);
							if (arrayList.size() != 0 && listView.getSelectedItem().toString() != null) {
								ArrayList<String> arrayList1 = sqlite.getMultilookupValue(String.valueOf(listView.getId()),
										intent.getStringExtra("FormName"),
										listView.getSelectedItem().toString(), DisplayFrom.this);
								System.out.println("SIZE " + arrayList.size());
								System.out.println("arrayList " + arrayList);
								for (int temp = 1; temp < ll.getChildCount(); temp++) {
									for (int j = 0; j < arrayList.size(); j++) {
										System.out.println("array list key " + arrayList.get(j).getKeypdf().toString());
										System.out.println("chield id " + String.valueOf(ll.getChildAt(temp).getId()));

										if (arrayList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(temp).getId()))) {
											System.out.println("YESY YESY ");

											// Matching EditText children get the looked-up value. Matching
											// Spinner children get the multi-lookup list and
											// select the entry equal to the stored value.
											if (ll.getChildAt(temp).getClass() == EditText.class) {
												((EditText) ll.getChildAt(temp)).setText(arrayList.get(j).getValue());
											} else if (ll.getChildAt(temp).getClass() == Spinner.class) {
												((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
												ArrayAdapter<String> multiAdapter = new ArrayAdapter<String>(getApplicationContext(),
														R.layout.spinner_view, arrayList1) {
													@Override
													public View getView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super.getView(
																position,
																convertView,
																parent);
													}

													@Override
													public View getDropDownView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super
																.getDropDownView(
																		position,
																		convertView,
																		parent);
													}
												};
												((Spinner) ll.getChildAt(temp)).setAdapter(multiAdapter);
											}
											if (ll.getChildAt(temp).getClass() == Spinner.class) {
												int listSize = ((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
												for (int l = 0; l < listSize; l++) {
													System.out.println("getAdapter " + ((Spinner) ll.getChildAt(temp)).getAdapter().getItem(l));
													System.out.println("getValue " + arrayList.get(j).getValue());
													if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(l).equals(arrayList.get(j).getValue())) {
														((Spinner) ll.getChildAt(temp)).setSelection(l);
														System.out.println("YESY YESY " + (Spinner) ll.getChildAt(temp));
														break;
													}
												}
											}
										}
									}
								}
							}
							// Uses & rather than &&, so all three tests are evaluated; the block
							// runs only for a choice past SELECT whose text is non-empty and not
							// "null".
							if (listView.getSelectedItemPosition() > 0 & listView.getSelectedItem().toString().length() > 0
									& !listView.getSelectedItem().toString().equals("null")) {
								System.out.println("ENTER FOR 1454 DISPLAY FORM:: LookUpValue " + LookUpValue);
								System.out.println("MultiLookUpVal ::1615 " + MultiLookUpVal);
								// DDL lookup: for each related control, a matching Spinner selects
								// the entry equal to the stored value; its selection is left as it
								// was when no entry matches.
								if (ddlLoockup.length() > 0) {
									System.out.println("ddlLoockup*********");
									ArrayList<DataLocalPdf> ddlArrayList = sqlite.getDDlLockupAllControlArray(String.valueOf(listView.getId()), intent.getStringExtra("FormName"), listView.getSelectedItem().toString());
									System.out.println("SIZE " + ddlArrayList.size());
									for (int temp = 1; temp < ll.getChildCount(); temp++) {
										for (int j = 0; j < ddlArrayList.size(); j++) {
											System.out.println("@@@@@@@@ " + ddlArrayList.get(j).getKeypdf().toString());
											if (ddlArrayList.get(j).getKeypdf().toString().equals(String.valueOf(ll.getChildAt(temp).getId()))) {
												System.out.println("YESY YESY ");
												if (ll.getChildAt(temp).getClass() == Spinner.class) {
													int listSize = ((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
													for (int l = 0; l < listSize; l++) {
														if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(l).equals(ddlArrayList.get(j).getValue())) {
															((Spinner) ll.getChildAt(temp)).setSelection(l);
															break;
														}
													}
												}
											}
										}
									}
								}
								try {
									if (MultiLookUpVal.length() > 5) {
										System.out.println("DISPLAY FORM 1685 :: " + MultiLookUpVal);
										String valueData = sqlite.getmultiLooUpDependency(MultiLookUpVal);
										System.out.println("1690 Desplay Form " + valueData);
									}
								} catch (Exception e) {
									System.out.println(e);
								}

								String x = sqlite.getlockeup(String.valueOf(listView.getId()));
								if (!x.isEmpty() && x != null) {
									// Choosing a Site Address on a Site Visit stores that site's
									// tid in the session.
									if (intent.getStringExtra("FormName").equalsIgnoreCase("Site Visit")
											&& DisPlayName.contains("Site Address")) {
										String spinVla = listView.getSelectedItem().toString();
										String siteTID = sqlite.getSiteTID(spinVla);
										session.setSite(siteTID);
									}
									String idata = sqlite.getDocId(listView.getId(), intent.getStringExtra("FormName"), listView.getSelectedItem().toString());
									ArrayList<LockupFilter> filterArray = new ArrayList<LockupFilter>();
									String[] lockUpFieldArray = x.split(",");
									System.out.println("lockupString : " + x);
									listView.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
									// Pairs from the lookup string are read only when it is longer
									// than 3 characters; the DDL pairs below are added either way.
									if (x.length() > 3) {
										for (int i = 0; i < lockUpFieldArray.length; i++) {
											String[] secondArray = lockUpFieldArray[i].split("\\-");
											System.out.println("DF 1703 secondArray lenth : " + secondArray.length);
											System.out.println("DF 1704 secondArray[0] : " + secondArray[0]);
											System.out.println("DF 1705 secondArray[0] : " + secondArray[0]);
											filterArray.add((new LockupFilter(secondArray[0], sqlite.getFilterData(secondArray[0],
													secondArray[1], idata, listView.getId()))));
										}
									}
									ArrayList<LockupFilter> ddlFilterArray = new ArrayList<LockupFilter>();
									ddlFilterArray = sqlite.getDDlLockup(String.valueOf(listView.getId()), idata);
									if (ddlFilterArray.size() != 0) {
										filterArray.addAll(ddlFilterArray);
									}
									for (int temp = 1; temp < ll.getChildCount(); temp++) {
										for (int i = 0; i < filterArray.size(); i++) {
											// Same ends-with match as above. EditText children
											// take the data as text. For Spinner children, data
											// starting "S|" or blank rebuilds the list, so
											// "S|$4~North$5~South" gives SELECT, North, South;
											// other data is first translated from a tid to its
											// display text when isContentTIDin knows it, and the
											// equal entry is selected.
											if (filterArray.get(i).getControlId().endsWith(String.valueOf(ll.getChildAt(temp).getId()))) {
												if (ll.getChildAt(temp).getClass() == EditText.class) {
													((EditText) ll.getChildAt(temp)).setText(filterArray.get(i).getData());

												} else if (ll.getChildAt(temp).getClass() == Spinner.class) {
													int listSize = ((Spinner) ll.getChildAt(temp)).getAdapter().getCount();
													System.out.println("Adpter Cout : " + filterArray.get(i).getData());
													System.out.println("Adpter Cout $$$$ : " + (filterArray.get(i).getData()).length());
													if (!filterArray.get(i).getData().split("\\|")[0].equals("S") && ((filterArray.get(i).getData()).replace(" ", "")).length() != 0) {
														if (filterArray.get(i).getData().length() != 0) {
															if (sqlite.isContentTIDin(String.valueOf(ll.getChildAt(temp).getId()), filterArray.get(i).getData())) {
																String valueBetweenArry = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(temp).getId()),
																		filterArray.get(i).getData());
																for (int j = 0; j < listSize; j++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j));
																	if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j).equals(valueBetweenArry)) {
																		((Spinner) ll.getChildAt(temp)).setSelection(j);
																		break;
																	}
																}
															} else {
																for (int j = 0; j < listSize; j++) {
																	System.out.println(" VALUE :" + ((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j));
																	if (((Spinner) ll.getChildAt(temp)).getAdapter().getItem(j).equals(filterArray.get(i).getData())) {
																		((Spinner) ll.getChildAt(temp)).setSelection(j);
																		break;
																	}
																}
															}
														} else {
															ArrayList<String> array_sppiner = new ArrayList<String>();
															array_sppiner.add("SELECT");
															ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(DisplayFrom.this,
																	R.layout.spinner_view, array_sppiner) {
																@Override
																public View getView(
																		int position,
																		View convertView,
																		ViewGroup parent) {
																	return super.getView(
																			position,
																			convertView,
																			parent);
																}

																@Override
																public View getDropDownView(
																		int position,
																		View convertView,
																		ViewGroup parent) {
																	return super
																			.getDropDownView(
																					position,
																					convertView,
																					parent);
																}
															};
															((Spinner) ll.getChildAt(temp)).setAdapter(selectAdapter);
														}
													} else {
														System.out.println("Enterd in sssss");
														ArrayList<String> array_sppiner = new ArrayList<String>();
														array_sppiner.add("SELECT");
														if (filterArray.get(i).getData().length() != 0) {
															String[] spinnerValu = filterArray.get(i).getData().split("\\|")[1].split("\\$");
															for (int k = 0; k < spinnerValu.length; k++) {
																if (spinnerValu[k].length() != 0) {
																	array_sppiner.add(spinnerValu[k].split("~")[1].toString());
																}
															}
														}
														ArrayAdapter<String> selectAdapter = new ArrayAdapter<String>(DisplayFrom.this,
																R.layout.spinner_view, array_sppiner) {
															@Override
															public View getView(
																	int position,
																	View convertView,
																	ViewGroup parent) {
																return super.getView(
																		position,
																		convertView,
																		parent);
															}

															@Override
															public View getDropDownView(
																	int position,
																	View convertView,
																	ViewGroup parent) {
																return super
																		.getDropDownView(
																				position,
																				convertView,
																				parent);
															}
														};
														((Spinner) ll.getChildAt(temp)).setAdapter(selectAdapter);
													}
												}
											}
										}
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				}
				if (Hide.equals("1")) {
					listView.setVisibility(View.GONE);
				}
				// A two-entry list whose real entry is the user's name is preselected.
				if ((listView.getAdapter().getCount() == 2)
						&& (listView.getAdapter().getItem(1)
						.equals(user.get("uName")))) {
					listView.setSelection(1);
				}
				if ((listView.getAdapter().getCount() == 2)
						&& (listView.getAdapter().getItem(1)
						.equals(user.get("uName")))) {
					listView.setSelection(1);
				}
				// With an auto-filter key, the user's tid for that key decides: when it differs
				// from the user's UserID, the entry equal to the filtered value is selected, or
				// the first entry if none matches; when it equals, the list is replaced by the
				// values filtered for the user's uid, without a SELECT entry.
				if ((sessionKey.length() > 1)) {
					String tid = this.sqlite.getTidforDrop(user.get("uName"),
							sessionKey);
					if (tid != null) {
						if (!tid.equals(user.get("UserID"))) {
							String filterData = this.sqlite.getFilteredsessiondata(
									sessionKey, user.get("uName"), DisPlayName,
									intent.getStringExtra("FormName"), tid);
							int selection = 0;
							for (int j = 0; j < listView.getAdapter().getCount(); j++) {
								if (listView.getAdapter().getItem(j).equals(filterData)) {
									selection = j;
									break;
								}
							}
							listView.setSelection(selection);
						} else {
							String useridFilter = user.get("uid");
							ArrayList<String> filterLookupData = this.sqlite
									.getFilteredSessionArrayData(sessionKey,
											user.get("uName"), DisPlayName,
											intent.getStringExtra("FormName"),
											useridFilter);
							ArrayAdapter<String> adapterFilterSp = new ArrayAdapter<String>(
									getApplicationContext(), R.layout.spinner_view,
									filterLookupData);
							listView.setAdapter(adapterFilterSp);
						}
					}
				}
				// A list with exactly two entries, SELECT and one real value, selects the real
				// value so the user need not choose.
				if (listView.getAdapter().getCount() == 2) {
					listView.setSelection(1);
				}
				return listView;
			}
		} else if (FieldType.equals("File Uploader")) {
			final Button btn = new Button(DisplayFrom.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 20, 0, 10);
			btn.setLayoutParams(params2);
			btn.setText(DisPlayName);
			btn.setId(Integer.valueOf(FieldID));
			btn.setBackgroundResource(R.drawable.rounded_button);
			btn.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					PhotuGrapgID = String
							.valueOf(btn.getId());
					// The upload setting lists fields as "{Label}" separated by commas; each named
					// field must hold a value before the camera opens, and the same values later
					// become the photo watermark.
					String dropDownOnPhotoGraphy = sqlite.getDroDownVlue(btn
							.getId());
					if (dropDownOnPhotoGraphy.length() > 2) {
						String[] tId = dropDownOnPhotoGraphy.split(",");
						ArrayList<String> conditionArray = new ArrayList<String>();
						for (int t = 0; t < tId.length; t++) {
							if (tId[t].length() > 2) {
								String queryData = sqlite.getID(
										intent.getStringExtra("FormName"),
										tId[t].replace("{", "").replace("}", ""));
								conditionArray.add(queryData);
							}
						}
						boolean cameraOpen = true;
						// An empty EditText or a spinner still on its first entry shows a message
						// and blocks the camera. break leaves only the inner loop, so the scan of
						// the layout continues.
						for (int i = 0; i < ll.getChildCount(); i++) {
							for (int j = 0; j < conditionArray.size(); j++) {
								System.out.println(conditionArray.get(j)
										.toString());
								if (String.valueOf(ll.getChildAt(i).getId())
										.equals(conditionArray.get(j)
												.toString())) {
									if (ll.getChildAt(i).getClass() == EditText.class) {
										if (((EditText) ll.getChildAt(i))
												.getText().length() == 0) {
											String controlName = sqlite
													.getDiespalyName(ll
															.getChildAt(i)
															.getId());
											ShowMessage("Please Enter Value in "
													+ controlName);
											cameraOpen = false;
											break;
										}
									} else if (ll.getChildAt(i).getClass() == Spinner.class) {
										if (((Spinner) ll.getChildAt(i))
												.getSelectedItemPosition() == 0) {
											String controlName = sqlite
													.getDiespalyName(ll
															.getChildAt(i)
															.getId());
											ShowMessage("Please Select "
													+ controlName);
											cameraOpen = false;
											break;
										}

									}
								}
							}
						}
						if (cameraOpen) {
							if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
								if (!tansection) {
									locid = sqlite
											.locidGetAndUpdate(MAKE_LOCID);
									tansection = true;
								}
							} else {
								locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
								tansection = true;
							}
							if (ContextCompat
									.checkSelfPermission(
											DisplayFrom.this,
											Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
								// Permission is requested only when no rationale is due; otherwise
								// the tap ends without opening the camera. A granted request
								// resumes in onRequestPermissionsResult, which calls startDialog.
								if (!ActivityCompat
										.shouldShowRequestPermissionRationale(
												DisplayFrom.this,
												Manifest.permission.CAMERA)) {
									ActivityCompat
											.requestPermissions(
													DisplayFrom.this,
													new String[]{Manifest.permission.CAMERA},
													REQUEST_CAMERA);
								}
							} else {
								// Permission is already granted.
								startDialog();
							}
						}
					} else {
						if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
							if (!tansection) {
								locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
								tansection = true;
							}
						} else {
							locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
							tansection = true;
						}
						// Without listed prerequisite fields the locid is fixed and the camera
						// choice opens directly, subject to the same permission step.
						if (ContextCompat.checkSelfPermission(
								DisplayFrom.this,
								Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							if (!ActivityCompat
									.shouldShowRequestPermissionRationale(
											DisplayFrom.this,
											Manifest.permission.CAMERA)) {
								ActivityCompat.requestPermissions(
										DisplayFrom.this,
										new String[]{Manifest.permission.CAMERA},
										REQUEST_CAMERA);
							}
						} else {
							// Permission is already granted.
							startDialog();
						}
					}
				}

			});
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			btn.setLayoutParams(params);
			return btn;
		} else if (FieldType.equals("Radio Button")) {
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			RadioGroup radioGroup = new RadioGroup(DisplayFrom.this);
			for (int i = 0; i < 1; i++) {
				RadioButton button = new RadioButton(DisplayFrom.this);
				button.setId(i);
				button.setText("TEST");
				radioGroup.addView(button);
			}
			return radioGroup;
		} else if (FieldType.equals("Lookup")) {
			System.out.println("**** " + DisPlayName + " ++++ " + FieldID);
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setId(Integer.parseInt(FieldID));
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.setPadding(10, 10, 10, 10);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(withMaxLength(filter, MaxLength));
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			String dynamicData = "";

			// lookupName comes from the field's drop-down property; a failed lookup is printed and
			// leaves only the default text.
			if (lookupName != null && lookupName.length() > 0) {
				try {

					dynamicData = sqlite.getLoockUpValue(
							intent.getStringExtra("FormName"), lookupName,
							session.getUID(), FieldID);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String data = DefaultValue + dynamicData;
			editText.setText(data);
			Typeface externalFont = Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf");
			editText.setTextColor(getResources().getColor(R.color.black));
			if (!MaxLength.equals("0")) {
				editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
						Integer.valueOf(MaxLength))});
			}
			editText.setTag(Integer.parseInt(FieldID));
			if (DataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editText.setText("0");
			}
			editText.setLayoutParams(params2);
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (Editable.equals("0")) {
				editText.setEnabled(false);
			} else {
				System.out.println("NOT EDIT " + DisPlayName);
			}
			editText.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (editText.getText().length() == 10) {
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ editText.getText().toString()));
						startActivity(callIntent);
					}
					return false;
				}
			});
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean f) {
					if (!f) {
						if (editText.getText().length() >= 1) {

							editText.getBackground()
									.setColorFilter(
											getResources()
													.getColor(
															R.color.materialgreen),
											PorterDuff.Mode.SRC_ATOP);
							editText.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						} else {
							editText.setBackgroundResource(R.drawable.rounded_edittext);
							editText.setPadding(10, 10, 10, 10);
						}
					}
				}
			});
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		} else if (FieldType.equals("AutoComplete")) {
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(
					DisplayFrom.this);
			autocomlet.setId(Integer.parseInt(FieldID));
			autocomlet.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			autocomlet.setTextColor(getResources().getColor(R.color.black));
			autocomlet.setTypeface(null, Typeface.NORMAL);
			autocomlet
					.setHint("Please type minimum  3 character for filtering");
			autocomlet.setHintTextColor(getResources().getColor(R.color.black));
			autocomlet.setSingleLine(true);
			autocomlet.setBackgroundResource(R.drawable.rounded_edittext);
			autocomlet.setPadding(10, 10, 10, 10);
			autocomlet.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View arg0, boolean f) {
					if (!f) {
						// On focus loss a non-empty value must be one the database accepts;
						// otherwise rdata names the field, the message shows and the text is
						// cleared.
						if (autocomlet.getText().length() > 0) {
							rdata = sqlite
									.checkValidAutocompDataInMainForm(String
													.valueOf(autocomlet.getId()),
											autocomlet.getText().toString());
							if (!rdata.equals("true")) {
								ShowValidationMessage("Please Enter Correct Value in "
										+ rdata);
								autocomlet.setText("");
							}
						}
					}
				}
			});
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence ss, int start,
										  int before, int count) {
					// Selecting a suggestion also fires onTextChanged; this check skips the
					// database query for that programmatic change.
					if (autocomlet.isPerformingCompletion()) {
						return;
					}
					if (ss.length() >= 3) {
						System.out.println("CharSequence ");
						String data = sqlite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()),
								ss.toString());
						// Suggestions are the ':'-separated parts of the returned string.
						SpecialAdapter adapter = new SpecialAdapter(
								getApplicationContext(),
								R.layout.spinner_view, data.split(":"));
						System.out.println("row DAta " + data);
						autocomlet.setAdapter(adapter);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0,
											  int arg1, int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});
			// fills the dependent fields from the picked suggestion
			autocomlet.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int position, long arg3) {
					if (LookUpValue.length() > 0) {
						if (autocomlet.getText().length() > 3) {
							System.out.println("autocomlet :: "
									+ autocomlet.getText().toString());

							String x = sqlite
									.getlockeup(String.valueOf(autocomlet
											.getId()));

							String dropDownString = sqlite
									.getDropDownString(String.valueOf(autocomlet
											.getId()));
							// The drop-down string starts with '$', so part 0 is empty and
							// position + 1 picks the clicked row's entry. Example
							// "$11~Alpha$12~Beta" with position 1 gives "12~Beta" and document id
							// "12".
							String splitE = dropDownString.split("\\$")[position + 1];
							String[] stringValue = splitE.split("~");
							String idata = stringValue[0];
							System.out.println("idata 1658 " + idata);
							ArrayList<LockupFilter> filterArray1 = new ArrayList<LockupFilter>();
							String[] lockUpFieldArray = x.split(",");
							for (int i = 0; i < lockUpFieldArray.length; i++) {
								String[] secondArray = lockUpFieldArray[i]
										.split("\\-");

								filterArray1.add((new LockupFilter(
										secondArray[0], sqlite.getFilterData(
										secondArray[0], secondArray[1],
										idata, autocomlet.getId()))));
							}
							for (int temp = 1; temp < ll.getChildCount(); temp++) {
								for (int i = 0; i < filterArray1.size(); i++) {
									if (filterArray1
											.get(i)
											.getControlId()
											.endsWith(
													String.valueOf(ll.getChildAt(
															temp).getId()))) {
										if (ll.getChildAt(temp).getClass() == EditText.class) {
											((EditText) ll.getChildAt(temp))
													.setText(filterArray1.get(i)
															.getData());
											((EditText) ll.getChildAt(temp))
													.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
										} else if (ll.getChildAt(temp)
												.getClass() == Spinner.class) {
											System.out.println("PROBLEM "
													+ ll.getChildAt(temp)
													.getClass()
													+ " Data: "
													+ filterArray1.get(i).getData());
											int listSize = ((Spinner) ll
													.getChildAt(temp))
													.getAdapter().getCount();
											System.out.println("Adpter Cout : "
													+ filterArray1.get(i).getData());
											// Data starting "S|" replaces the spinner's list with
											// SELECT plus the texts of its "id~text" parts; other
											// non-empty data selects the equal entry, and empty
											// data leaves only SELECT.
											if (filterArray1.get(i).getData().split("\\|")[0].equals("S")) {
												ArrayList<String> array_sppiner = new ArrayList<String>();
												array_sppiner.add("SELECT");
												String[] spinnerValu = filterArray1
														.get(i).getData()
														.split("\\|")[1]
														.split("\\$");
												for (int k = 0; k < spinnerValu.length; k++) {
													if (spinnerValu[k].length() != 0) {
														array_sppiner
																.add(spinnerValu[k]
																		.split("~")[1]
																		.toString());
													}
												}
												ArrayAdapter<String> adapter = new ArrayAdapter<String>(
														DisplayFrom.this,
														R.layout.spinner_view,
														array_sppiner) {
													@Override
													public View getView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super.getView(
																position,
																convertView,
																parent);
													}

													@Override
													public View getDropDownView(
															int position,
															View convertView,
															ViewGroup parent) {
														return super
																.getDropDownView(
																		position,
																		convertView,
																		parent);
													}
												};
												((Spinner) ll
														.getChildAt(temp))
														.setAdapter(adapter);
											} else {
												if (filterArray1.get(i)
														.getData().length() != 0) {
													for (int j = 0; j < listSize; j++) {
														System.out
																.println(" VALUE :"
																		+ ((Spinner) ll
																		.getChildAt(temp))
																		.getAdapter()
																		.getItem(j));
														if (((Spinner) ll
																.getChildAt(temp))
																.getAdapter()
																.getItem(j)
																.equals(filterArray1
																		.get(i)
																		.getData())) {

															((Spinner) ll
																	.getChildAt(temp))
																	.setSelection(j);
															break;
														}
													}
												} else {
													ArrayList<String> array_sppiner = new ArrayList<String>();
													array_sppiner
															.add("SELECT");
													ArrayAdapter<String> adapter = new ArrayAdapter<String>(
															DisplayFrom.this,
															R.layout.spinner_view,
															array_sppiner) {
														@Override
														public View getView(
																int position,
																View convertView,
																ViewGroup parent) {
															return super
																	.getView(position,
																			convertView,
																			parent);
														}

														@Override
														public View getDropDownView(
																int position,
																View convertView,
																ViewGroup parent) {
															return super
																	.getDropDownView(
																			position,
																			convertView,
																			parent);
														}
													};
													((Spinner) ll
															.getChildAt(temp))
															.setAdapter(adapter);
												}

											}
										}
									}
								}
							}
							autocomlet.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						}
						System.out.println("LOST FOCUSE LOST FOCUSE");

					}
				}
			});
			return autocomlet;

		} else if (FieldType.equalsIgnoreCase("signature")) {
			final Button Signature = new Button(DisplayFrom.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 20, 0, 10);
			Signature.setLayoutParams(params2);
			Signature.setBackgroundResource(R.drawable.rounded_button);
			Signature.setId(Integer.parseInt(FieldID));
			Signature.setText("signature");
			Signature.setTextColor(Color.WHITE);
			Signature.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));

			Signature.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The locid is fixed before the signature screen opens, so the signature is
					// stored against this document's row.
					String dataTable = intent.getStringExtra("FormName");
					System.out.println("$$$$$$$$$$ "
							+ intent.getStringExtra("FormName"));
					// This local intent shadows the field. The extras are copied from the
					// activity's own intent first. The id key is spelled "LOCid" here, unlike
					// "LOCID" for child forms. The locid is taken here as the upload and child taps do.
					if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
						if (!tansection) {
							locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
							tansection = true;
						}
					} else {
						locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
						tansection = true;
					}
					Intent intent = new Intent(DisplayFrom.this,
							Signature.class);
					intent.putExtra("FormName", dataTable);
					intent.putExtra("LOCid", String.valueOf(locid));
					intent.putExtra("fieldID",
							String.valueOf(Signature.getId()));
					startActivityForResult(intent, SIGNATURE);
				}

			});
			return Signature;
		} else if (FieldType.equalsIgnoreCase("PG Control")) {
			isPaymentRequired = true;
			// A later PG Control replaces paymentID, so the last one built is the one paid.
			paymentID = FieldID;
			Button payNowButton = new Button(DisplayFrom.this);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params2.setMargins(0, 20, 0, 10);
			payNowButton.setLayoutParams(params2);
			payNowButton.setBackgroundResource(R.drawable.rounded_button);
			payNowButton.setId(Integer.parseInt(FieldID));
			payNowButton.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if (Hide.equals("1")) {
				payNowButton.setVisibility(View.GONE);
			}
			System.out.println("DEFAULT DEFAULT " + FieldType);
			payNowButton.setText(DefaultValue);
			payNowButton.setLayoutParams(params3);
			payNowButton.setEnabled(false);
			return payNowButton;
		} else {
			// Formula Field and every other type become a read-only text field
			FieldType.equals("Formula Field");
			ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The field is disabled, so only code such as calculateValue or a lookup changes its
			// text.
			final EditText editText = new EditText(DisplayFrom.this);
			editText.setBackgroundResource(R.drawable.rounded_edittext);
			editText.setPadding(10, 10, 10, 10);
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
					editText.setFilters(new InputFilter[]{filter});
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			editText.setTag(Integer.parseInt(FieldID));
			editText.setId(Integer.parseInt(FieldID));
			if (Hide.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			editText.setText(DefaultValue);
			editText.setLayoutParams(params2);
			editText.setEnabled(false);
			editText.setSingleLine(true);
			editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			return editText;
		}

	}

	/** The filter, with the field's length limit unless MaxLength is "0" (no limit). */
	private InputFilter[] withMaxLength(InputFilter filter, String MaxLength) {
		return MaxLength.equals("0") ? new InputFilter[]{filter}
				: new InputFilter[]{filter, new InputFilter.LengthFilter(Integer.valueOf(MaxLength))};
	}

	/**
	 * Label for one field: required fields get a trailing '*', which calculateValue and the print
	 * button strip before use, and labels of invisible fields are hidden together with their
	 * control.
	 */
	private View createNewTextView(String text, String VisiBility, String mandatory) {
		final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final TextView textView = new TextView(DisplayFrom.this);
		textView.setPadding(0, 25, 0, 5);// in pixels (left, top, right, bottom)
		textView.setLayoutParams(lparams);
		if (mandatory.equals("1")) {
			textView.setText(text + "*");
		} else {
			textView.setText(text);
		}

		if (VisiBility.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		Typeface externalFont = Typeface.createFromAsset(getAssets(),
				"33535gillsansmt.ttf");
		textView.setTypeface(null, Typeface.BOLD);
		textView.setTypeface(externalFont);
		textView.setTextColor(getResources().getColor(R.color.labelColor));
		textView.setTextSize(20);
		return textView;
	}

    // Replaces field labels and ids in the form's formulas with the layout's values,
    // evaluates them and writes the rounded results back into the target fields.
    public void calculateValue(){
        try {
            ArrayList<String> listReplaceFormula;
            ArrayList<String> listOfFormula = new ArrayList<>();
            // Formulas have the form target=expression with field labels in braces. Example
            // "{Total}={Qty}*{Rate}" with label ids 30, 12 and 13 becomes "(30)=(12)*(13)"; with
            // Qty text "4" and Rate "2.5" the right side becomes "(4)*(2.5)", evaluates to 10.0,
            // and field 30 shows "10" after rounding.
            listOfFormula = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
            // An empty list has nothing to evaluate, so the method returns at once.
            if (listOfFormula.size() == 0) {
                return;
            }
            System.out.println("FORMULA SIZE "+listOfFormula.size());
            for ( int a = 0 ; a < listOfFormula.size(); a++){
                System.out.println(a+" "+listOfFormula.get(a));
            }

            for (int i = 0; i < ll.getChildCount(); i++) {
                if(i==25)
                    System.out.println("gggg");
                // Labels are matched case-insensitively but replaced only where "{label}" appears
                // with the same case, and labels shorter than 2 characters are ignored. The '*' of
                // required labels is removed first.
                if (ll.getChildAt(i).getClass() == TextView.class) {
                    String label = ((TextView) ll.getChildAt(i)).getText().toString().replace("*", "");
                    for (int j = 0; j < listOfFormula.size(); j++) {
                        if (listOfFormula.get(j).toLowerCase().contains(label.toLowerCase())&& label.length()>=2) {
                            // listReplaceFormula is the same list object, so set changes
                            // listOfFormula in place; the reassignments keep that one list.
                            listReplaceFormula = listOfFormula;
                            listReplaceFormula.set(j, listReplaceFormula.get(j).replace("{" + label + "}", "(" + sqlite.getID(intent.getStringExtra("FormName"), label) + ")"));
                            listOfFormula = listReplaceFormula;
                        }
                    }
                } else if (ll.getChildAt(i).getClass() == EditText.class) {
                    // Only exact EditText children supply values, read as they are now, so a
                    // formula that uses another formula's target sees that target's previous value
                    // until the next call.
                    int id = ((EditText) ll.getChildAt(i)).getId();
                    for (int j = 0; j < listOfFormula.size(); j++) {
                        if (listOfFormula.get(j).contains(String.valueOf(id))) {
                            String[] cal = listOfFormula.get(j).split("=");
                            if (cal.length > 1) {
                                if (((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {
                                    // A leading '.' gets a 0 in front, so ".5" becomes "0.5"; text
                                    // that isNumeric rejects becomes "0", and an empty field
                                    // becomes "0".
                                    if (((EditText) ll.getChildAt(i)).getText().toString().substring(0, 1).equals(".")) {
                                        cal[1] = cal[1].replace("(" + id + ")", isNumeric("0" + ((EditText) ll.getChildAt(i)).getText().toString()));
                                    } else {
                                        cal[1] = cal[1].replace("(" + id + ")", isNumeric(((EditText) ll.getChildAt(i)).getText().toString()));
                                    }
                                } else {
                                    cal[1] = cal[1].replace("(" + id + ")", "0");
                                }
                                listReplaceFormula = listOfFormula;
                                listReplaceFormula.set(j, cal[0] + "=" + cal[1]);
                                listOfFormula = listReplaceFormula;
                            }
                        }
                    }
                }
            }

            System.out.println("FINAL FORMULA " + listOfFormula.size());
            for ( int a = 0 ; a< listOfFormula.size(); a++){
                System.out.println("********"+a+"..."+listOfFormula.get(a).toString() );
            }

            for ( int i = 0 ; i <listOfFormula.size(); i++){
                String name = listOfFormula.get(i).toString();
                String[] cal = name.split("=");
                if (cal.length > 1) {
                    // A formula with an unknown function or unparsable text is skipped, so its
                    // target field keeps its value; res stays 0 only on an ArithmeticException.
                    double res=0;
                    try {
                        System.out.println("cal[1] cal[1] cal[1] "+cal[1]);
                        // Commas are removed from the right side before it is built and evaluated.
                        res = new ExpressionBuilder(cal[1].replace(",","")).build().calculate();

                        System.out.println("CALCULATON ANS: " + i + "...."+res);
                    } catch (UnknownFunctionException e1) {
                        e1.printStackTrace();
                        continue;
                    } catch (UnparsableExpressionException e1) {
                        e1.printStackTrace();
                        continue;
                    } catch (ArithmeticException e1) {
                        System.out.println("Exception ID ID ID iD ");
                    }

                        listReplaceFormula = listOfFormula;
                    listReplaceFormula.set(i, cal[0] + "=" + res);
                        listOfFormula = listReplaceFormula;
                }
            }

            // Writes results back: the left side without parentheses must equal the field id, and
            // Math.round gives a whole number, so 2.5 shows "3". A right side that is not a
            // number, such as a skipped formula, fails parseDouble and leaves the field as it was.
            for (int i = 0; i < ll.getChildCount(); i++) {
                if (ll.getChildAt(i).getClass() == EditText.class) {
                    int id = ((EditText) ll.getChildAt(i)).getId();
                    for ( int j =0 ; j < listOfFormula.size(); j++) {
                        if( listOfFormula.get(j).split("=").length > 1) {
                            if (listOfFormula.get(j).split("=")[0].replace("(", "").replace(")", "").trim().equals(String.valueOf(id))) {
                                System.out.println("ID ID ID iD " + id  );
                                try {
                                    System.out.println("null int in t int " + listOfFormula.get(j).split("=")[1]);
                                    ((EditText) ll.getChildAt(i)).setText(String.valueOf(Math.round(Double.parseDouble(listOfFormula.get(j).split("=")[1]))));
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            System.out.println("Exception ID ID ID iD ");
            e.printStackTrace();
        }
    }




    /**
     * Exit prompt in draft mode: OK saves the draft with triggers and leaves, while Cancel leaves
     * without saving and turns draft mode off so onPause does not save either.
     */
    public void ShowMessageMoveBackPressForDraft(String string) {
        final Dialog dialog = new Dialog(DisplayFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button ok = (Button) dialog.findViewById(R.id.ok);
        TextView tv = (TextView) dialog.findViewById(R.id.showmassage);
        tv.setText(string);
        ok.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backPress = false;
                autoSaveDocForDraft(true);
                onBackPressed();
            }
        });
        Button cancle = (Button) dialog.findViewById(R.id.cancle);
        cancle.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPress = false;
                DRAFTPROPRRTY = false;
                System.out.println("NO NO nO NO NO nO NO NO nO NO NO nO NO NO nO  ");
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Exit prompt outside draft mode: OK leaves without saving, Cancel only closes the prompt.
     */
    public void ShowMessageMoveBackPress(String string) {
        final Dialog dialog = new Dialog(DisplayFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.backpress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button ok = (Button) dialog.findViewById(R.id.ok);
        TextView tv = (TextView) dialog.findViewById(R.id.showmassage);
        tv.setText(string);
        ok.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                backPress = false;
                onBackPressed();
            }
        });
        Button cancle = (Button) dialog.findViewById(R.id.cancle);
        cancle.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Pads one-digit numbers with a leading zero: 5 gives "05", 12 stays "12".
     */
    public String correctDate(int date) {
        return String.valueOf(date).length() == 2 ? String.valueOf(date): "0" + String.valueOf(date);
    }

    /**
     * Checks the form's stored validation rows in order and returns false at the first failure
     * after showing its message. Mandatory rows add fields to the required list, Static rows
     * compare a field with a fixed number, and Field rows compare two fields as numbers or as
     * dd/MM/yy dates.
     */
    public boolean velidation() {
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy");
        ArrayList<ValidationData> valdata = new ArrayList<>();
        valdata = this.sqlite.getValidationData(intent.getStringExtra("FormName"));
        for (int i = 0; i < valdata.size(); i++) {
            if (((ValidationData) valdata.get(i)).getValType().equals("Mandatory")) {
                // A Mandatory row fires only when its own field has text; its operator names
                // another field, which is appended to mendetory without the "fld" prefix, so
                // "fld27" adds "27".
                if(getValueFromLayout(((ValidationData) valdata.get(i)).getFldID()).length()>=1){
                    mendetory=mendetory + ((ValidationData) valdata.get(i)).getOperator().replace("fld","");
                }

            } else if (((ValidationData) valdata.get(i)).getValType().equals("Static")) {
                String ss = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                System.out.println("SATATIC VALUE "+ss);
                // Static rules are skipped when the value is empty or not a plain number (isNumeric gives "0").
                if (ss.length() > 0 && (ss.equals("0") || !DisplayFrom.isNumeric(ss).equals("0"))) {
                    if (((ValidationData) valdata.get(i)).getOperator().equals("<=")) {
                        // Example: rule "<=" with value "100" and field text "120" shows the
                        // message and stops; field text "abc" skips the row because isNumeric
                        // turns it into "0".
                        if (!(Double.parseDouble(ss) <= Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("==")) {
                        if (!(Double.parseDouble(ss) == Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("!=")) {
                        if ((Double.parseDouble(ss) == Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals(">")) {
                        if (!(Double.parseDouble(ss) > Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals(">=")) {
                        if (!(Double.parseDouble(ss) >= Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("<") && ss.length() != 0 && ((ValidationData) valdata.get(i)).getValue().length() != 0 && !(Double.parseDouble(ss) < Double.parseDouble(((ValidationData) valdata.get(i)).getValue()))) {
                        ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                        return false;
                    }
                }
            } else if (((ValidationData) valdata.get(i)).getValType().equals("Field")) {
                String[] unn = ((ValidationData) valdata.get(i)).getValue().split(":");

                // A compare value holding ':' skips the row.
                if (unn.length > 1) {
                    System.out.println("unn " + unn.length);
                }else {
                    System.out.println("getOperator() ==");
                    if ((valdata.get(i)).getOperator().equals("==")) {
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        // When the first field is not a plain number (isNumeric "0"), both fields are compared
                        // as dd/MM/yy dates, and a date that fails to parse skips the rule without
                        // failing validation.
                        if (DisplayFrom.isNumeric(ss1).equals("0") && !ss1.equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                System.out.println("OPretor ==");
                                if (!(fCal.equals(tCal))) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) == Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if ((valdata.get(i)).getOperator().equals("!=")) {
                        System.out.println("getOperator() !=");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0") && !ss1.equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                System.out.println("OPretor !=");
                                // Date form of !=: equal dates fail.
                                if ((fCal.equals(tCal))) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && Double.parseDouble(ss1) == Double.parseDouble(ss2)) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if ((valdata.get(i)).getOperator().equals(">")) {
                        System.out.println("getOperator() >");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0") && !ss1.equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                // Date form of >: fails unless the first date is strictly after
                                // the second.
                                if (!fCal.after(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e22) {
                                e22.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) > Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals(">=")) {
                        System.out.println("getOperator() >=");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0") && !ss1.equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                // Date form of >=: fails when the second date is after the first,
                                // so equal dates pass.
                                if (!tCal.before(fCal) && !fCal.equals(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e222) {
                                e222.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) >= Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("<")) {
                        System.out.println("getOperator() <");
                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0") && !ss1.equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                System.out.println("OPretor <");
                                // Date form of <: fails unless the first date is strictly before
                                // the second.
                                if (!fCal.before(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e2222) {
                                e2222.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) < Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }

                    } else if (((ValidationData) valdata.get(i)).getOperator().equals("<=")) {

                        String ss1 = getValueFromLayout(((ValidationData) valdata.get(i)).getFldID());
                        String ss2 = getValueFromLayout(((ValidationData) valdata.get(i)).getValue());
                        if (DisplayFrom.isNumeric(ss1).equals("0") && !ss1.equals("0")) {
                            try {
                                Date fromDate = format1.parse(ss1);
                                Date toDate = format1.parse(ss2);
                                Calendar fCal = Calendar.getInstance();
                                Calendar tCal = Calendar.getInstance();
                                fCal.setTime(fromDate);
                                tCal.setTime(toDate);
                                // Date form of <=: fails when the first date is after the second,
                                // so equal dates pass.
                                if (!tCal.after(fCal) && !fCal.equals(tCal)) {
                                    ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                                    return false;
                                }
                            } catch (ParseException e22222) {
                                e22222.printStackTrace();
                            }
                        } else if (ss1.length() != 0 && ss2.length() != 0 && !(Double.parseDouble(ss1) <= Double.parseDouble(ss2))) {
                            ShowMessage(((ValidationData) valdata.get(i)).getErr_Msg());
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

	// Evaluates every SUBMIT rule against the current values of the form controls.
	// Each group closed by ')' is replaced by {true}/{false} and the resulting expression
	// is handed to parseBooleanString; a failing rule shows its error message.
	public boolean validateRules()
	{
		boolean valid  = true;
		
		for(int k =0;k<rules.size();k++)
		{
			
			if(rules.get(k).getWhentoRun().equals("SUBMIT"))
			{
				// '#' in the stored condition stands for a double quote. Splitting on ')' gives
				// one group per closing parenthesis; every group but the last is evaluated in the
				// branch below, and the last may begin with the && or || that joins it to the
				// group before.
				String query = rules.get(k).getCondition();
				String strNew = query.replace('#', '"');
				String actualCondition = strNew.replace("\n", "");
			    String[] actualConditionVal = actualCondition.split("\\)");
			
			    String controlValue = "";
			    for(int i = 0;i< actualConditionVal.length;i++)
			    {
			    	
			    	if(i != actualConditionVal.length -1)
			    	{
			    	
				    	boolean result = false;
				    	// An && group: parts are checked in order and the loop stops at the first
				    	// false one. For each part, the last child from index 1 whose id appears
				    	// in the part supplies controlValue, and the test runs when the scan
				    	// reaches the last child.
				    	if(actualConditionVal[i].contains("&&"))
				    	{
				    		String[]parts  = actualConditionVal[i].split("&&");
				    		boolean tempRes = false;
				    		for(int s = 0;s<parts.length && (s == 0 || tempRes);s++)
				    		{
				    			tempRes = false;
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						// controlValue is shared across parts and groups, so a
				    						// part whose text names no control is compared with
				    						// the value left by the part before.
				    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					
				    					if(ll.getChildAt(l).getClass() == AutoCompleteTextView.class)
				    					{
				    						controlValue = ((AutoCompleteTextView)ll.getChildAt(l)).getText().toString();
				    					}
				    					if(parts[s].contains("DAY"))
				    					{
				    						controlValue = getDay(controlValue);
				    					}
				    					
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal = parts[s].trim().split("==")[1];
				    						// == passes when the text after == contains the value,
				    						// so a value of "Yes" passes == "Yes,No" and an empty
				    						// value always passes; != is the reverse.
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("!=")) 				
				    					{
				    						String condnVal = parts[s].trim().split("!=")[1];
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    						else
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    					}
				    					if(parts[s].contains(">"))
				    					{
				    						String condnVal = parts[s].trim().split(">")[1];
				    						// > compares integers, reading an empty value as 0;
				    						// any other non-integer text makes valueOf throw.
				    						int val = controlValue.equals("") ? 0: Integer.valueOf(controlValue);
				    						if(val  > Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		// The group's text inside the whole condition is replaced by {true} or
				    		// {false} for parseBooleanString.
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else if(actualConditionVal[i].contains("||"))
				    	{
				    		String[]parts  = actualConditionVal[i].split("\\|\\|");
				    		boolean tempRes = false;
				    		// An || group stops at the first true part.
				    		for(int s = 0;s<parts.length && !tempRes;s++)
				    		{
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					if(parts[s].contains("DAY"))
				    					{
				    						controlValue = getDay(controlValue);
				    					}
				    					
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal = parts[s].trim().split("==")[1];
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("!=")) 				
				    					{
				    						String condnVal = parts[s].trim().split("!=")[1];
				    						if(condnVal.contains(controlValue))
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    						else
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else if(actualConditionVal[i].contains("DATERANGE"))
				    	{
				    		// DATERANGE: the comma parts name two date fields, or GETCURDATE for
				    		// today. The day count is the first date minus the second in whole
				    		// days, truncated, so a first date nine days after the second gives 9.
				    		ArrayList<String> listDates  = new ArrayList<String>();
				    		String[]parts  = actualConditionVal[i].split(",");
				    		
				    		boolean tempRes = false;
				    		
				    		for(int s = 0;s<parts.length;s++)
				    		{
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					
				    				}
				    				// GETCURDATE adds today and stops scanning the children for
				    				// that part, so the part's own comparison is not run; the part
				    				// that reaches the last child compares the dates gathered so
				    				// far.
				    				if(parts[s].contains("GETCURDATE"))
				    				{
				    					 Calendar c = Calendar.getInstance();
								        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
								        String formattedDate = df.format(c.getTime());
								        listDates.add(formattedDate);
								        break;
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					
				    					if(parts[s].contains(">="))
				    					{
				    						String condnVal  = parts[s].trim().split(">=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    long difference = date1.getTime() - date2.getTime();
				    						    // Divides the millisecond difference by 86,400,000.
				    						    // A parse failure leaves the count at 0, and fewer
				    						    // than two dates makes listDates.get throw.
				    						    days = (difference/(1000*60*60*24));
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    					
				    						if(days >= Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("<="))
				    					{
				    						String condnVal  = parts[s].trim().split("<=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    long difference = date1.getTime() - date2.getTime();
				    						    days = (difference/(1000*60*60*24));
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days <= Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal  = parts[s].trim().split("==")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    long difference = date1.getTime() - date2.getTime();
				    						    days = (difference/(1000*60*60*24));
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days == Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else if(actualConditionVal[i].contains("MONTHDIFF"))
				    	{
				    		// MONTHDIFF counts the second date minus the first in calendar months,
				    		// ignoring days: a first date in November and a second in February of
				    		// the next year give (1 - 10) + 12 = 3.
				    		ArrayList<String> listDates  = new ArrayList<String>();
				    		String[]parts  = actualConditionVal[i].split(",");
				    		
				    		boolean tempRes = false;
				    		
				    		for(int s = 0;s<parts.length;s++)
				    		{
				    			for(int l = 1;l< ll.getChildCount();l++)
				    			{
				    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
				    				{
				    					if(ll.getChildAt(l).getClass() == EditText.class)
				    					{
				    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
				    					}
				    					if(ll.getChildAt(l).getClass() == Spinner.class)
				    					{
				    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
				    					}
				    					
				    				}
				    				if(parts[s].contains("GETCURDATE"))
				    				{
				    					 Calendar c = Calendar.getInstance();
								        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
								        String formattedDate = df.format(c.getTime());
								        listDates.add(formattedDate);
								        break;
				    				}
				    				if(l == ll.getChildCount() - 1)
				    				{
				    					
				    					if(parts[s].contains(">="))
				    					{
				    						String condnVal  = parts[s].trim().split(">=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    
				    						    Calendar c1 = Calendar.getInstance();
				    						    c1.setTime(date1);
				    						    Calendar c2 = Calendar.getInstance();
				    						    c2.setTime(date2);
				    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    					
				    						if(days >= Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("<="))
				    					{
				    						String condnVal  = parts[s].trim().split("<=")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    
				    						    Calendar c1 = Calendar.getInstance();
				    						    c1.setTime(date1);
				    						    Calendar c2 = Calendar.getInstance();
				    						    c2.setTime(date2);
				    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days <= Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					if(parts[s].contains("=="))
				    					{
				    						String condnVal  = parts[s].trim().split("==")[1];
				    						Date date1;
				    						Date date2;
				    						long days = 0;
				    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
				    						try {
				    							date1 = dates.parse(listDates.get(0).toString());
				    						    date2 = dates.parse(listDates.get(1).toString());
				    						    
				    						    Calendar c1 = Calendar.getInstance();
				    						    c1.setTime(date1);
				    						    Calendar c2 = Calendar.getInstance();
				    						    c2.setTime(date2);
				    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
				    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
				    						} catch (ParseException e) {
				    							e.printStackTrace();
				    						}
				    						
				    						if(days == Integer.valueOf(condnVal.trim()))
				    						{
				    							System.out.println("True");
				    							tempRes = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							tempRes = false;
				    						}
				    					}
				    					
				    				}
				    			}
				    		}
				    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
				    	}
				    	else 
				    	{
							
							// A group with neither operator; its outcome goes into result, which
							// stays false unless a test below sets it.
							for(int l = 1;l< ll.getChildCount();l++)
							{
								if(actualConditionVal[i].contains(String.valueOf(ll.getChildAt(l).getId())))
								{
									if(ll.getChildAt(l).getClass() == EditText.class)
									{
										controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
									}
									if(ll.getChildAt(l).getClass() == Spinner.class)
									{
										controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
									}
									
								}
								if(l == ll.getChildCount() - 1)
								{
									if(actualConditionVal[i].contains("=="))
									{
										String condnVal = actualConditionVal[i].trim().split("==")[1];
										if(condnVal.contains(controlValue))
										{
											System.out.println("True");
											result = true;
										}
										else
										{
											System.out.println("false");
											result = false;
										}
									}
									if(actualConditionVal[i].contains("!=")) 				
									{
										String condnVal = actualConditionVal[i].trim().split("!=")[1];
										if(condnVal.contains(controlValue))
										{
											System.out.println("false");
											result = false;
										}
										else
										{
											System.out.println("True");
											result = true;
										}
									}
									if(actualConditionVal[i].contains(">"))
				    				{
				    						String condnVal = actualConditionVal[i].trim().split(">")[1];
				    						if(Integer.valueOf(controlValue)  > Integer.valueOf(condnVal))
				    						{
				    							System.out.println("True");
				    							result = true;
				    						}
				    						else
				    						{
				    							System.out.println("false");
				    							result = false;
				    						}
				    				}
									
									
								}
							}
						}
			    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(result) + "}");
			    	}
			    	if(i == actualConditionVal.length - 1)
			    	{
			    		
			    		// the last group may start with the operator that joins it to the previous one
			    		String copy = actualConditionVal[i].trim().charAt(0) +""+ actualConditionVal[i].trim().charAt(1);
			    		String updated = copy.toString().equals("||") ? actualConditionVal[i].replace(actualConditionVal[i].trim().charAt(0), ' ').replace(actualConditionVal[i].trim().charAt(1), ' '):copy.toString().equals("&&") ? actualConditionVal[i].replace(actualConditionVal[i].trim().charAt(0), ' ').replace(actualConditionVal[i].trim().charAt(1), ' ') : actualConditionVal[i];
							
							System.out.println(copy);
					    	if(updated.trim().contains("&&"))
					    	{
					    		String[]parts  = updated.split("&&");
					    		boolean tempRes = false;
					    		for(int s = 0;s<parts.length && (s == 0 || tempRes);s++)
					    		{
					    			tempRes = false;
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					
					    					
					    					if(parts[s].contains("DAY"))
					    					{
					    						controlValue = getDay(controlValue);
					    					}
					    					
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal = parts[s].trim().split("==")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("!=")) 				
					    					{
					    						String condnVal = parts[s].trim().split("!=")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    						else
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(tempRes) + "}");
					    	}
					    	else if(updated.trim().contains("||"))
					    	{	
					    		String[]parts  = actualConditionVal[i].split("\\|\\|");
					    		boolean tempRes = false;
					    		for(int s = 0;s<parts.length && !tempRes;s++)
					    		{
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					if(parts[s].contains("DAY"))
					    					{
					    						controlValue = getDay(controlValue);
					    					}
					    					
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal = parts[s].trim().split("==")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("!=")) 				
					    					{
					    						String condnVal = parts[s].trim().split("!=")[1];
					    						if(condnVal.contains(controlValue))
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    						else
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(tempRes) + "}");
					    	}
					    	
					    	else if(updated.trim().contains("DATERANGE"))
					    	{
					    		ArrayList<String> listDates  = new ArrayList<String>();
					    		String[]parts  = actualConditionVal[i].split(",");
					    		
					    		boolean tempRes = false;
					    		
					    		for(int s = 0;s<parts.length;s++)
					    		{
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					
					    				}
					    				if(parts[s].contains("GETCURDATE"))
					    				{
					    					 Calendar c = Calendar.getInstance();
									        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
									        String formattedDate = df.format(c.getTime());
									        listDates.add(formattedDate);
									        break;
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					
					    					if(parts[s].contains(">="))
					    					{
					    						String condnVal  = parts[s].trim().split(">=")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    long difference = date1.getTime() - date2.getTime();
					    						    days = (difference/(1000*60*60*24));
					    						    
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    					
					    						if(days >= Integer.valueOf(condnVal))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("<="))
					    					{
					    						String condnVal  = parts[s].trim().split("<=")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    long difference = date1.getTime() - date2.getTime();
					    						    days = (difference/(1000*60*60*24));
					    						    
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days <= Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal  = parts[s].trim().split("==")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    long difference = date1.getTime() - date2.getTime();
					    						    days = (difference/(1000*60*60*24));
					    						   
					    						    
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days == Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(tempRes) + "}");
					    	}
					    	else if(actualConditionVal[i].contains("MONTHDIFF"))
					    	{
					    		ArrayList<String> listDates  = new ArrayList<String>();
					    		String[]parts  = actualConditionVal[i].split(",");
					    		
					    		boolean tempRes = false;
					    		
					    		for(int s = 0;s<parts.length;s++)
					    		{
					    			for(int l = 1;l< ll.getChildCount();l++)
					    			{
					    				if(parts[s].contains(String.valueOf(ll.getChildAt(l).getId())))
					    				{
					    					if(ll.getChildAt(l).getClass() == EditText.class)
					    					{
					    						listDates.add(((EditText)ll.getChildAt(l)).getText().toString());
					    					}
					    					if(ll.getChildAt(l).getClass() == Spinner.class)
					    					{
					    						controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
					    					}
					    					
					    				}
					    				if(parts[s].contains("GETCURDATE"))
					    				{
					    					 Calendar c = Calendar.getInstance();
									        SimpleDateFormat df=new SimpleDateFormat("dd/MM/yy");
									        String formattedDate = df.format(c.getTime());
									        listDates.add(formattedDate);
									        break;
					    				}
					    				if(l == ll.getChildCount() - 1)
					    				{
					    					
					    					if(parts[s].contains(">="))
					    					{
					    						String condnVal  = parts[s].trim().split(">=")[1];
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    
					    						    Calendar c1 = Calendar.getInstance();
					    						    c1.setTime(date1);
					    						    Calendar c2 = Calendar.getInstance();
					    						    c2.setTime(date2);
					    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
					    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    					
					    						if(days >= Integer.valueOf(condnVal))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("<="))
					    					{
					    						String condnVal  = parts[s].trim().split("<=")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    
					    						    Calendar c1 = Calendar.getInstance();
					    						    c1.setTime(date1);
					    						    Calendar c2 = Calendar.getInstance();
					    						    c2.setTime(date2);
					    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
					    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days <= Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					if(parts[s].contains("=="))
					    					{
					    						String condnVal  = parts[s].trim().split("==")[1].trim();
					    						Date date1;
					    						Date date2;
					    						long days = 0;
					    						SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yy");
					    						try {
					    							date1 = dates.parse(listDates.get(0).toString());
					    						    date2 = dates.parse(listDates.get(1).toString());
					    						    Calendar c1 = Calendar.getInstance();
					    						    c1.setTime(date1);
					    						    Calendar c2 = Calendar.getInstance();
					    						    c2.setTime(date2);
					    						    int monthDiff = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
					    						    days = monthDiff+(c2.get(Calendar.YEAR) -c1.get(Calendar.YEAR) )*12;
					    						} catch (ParseException e) {
					    							e.printStackTrace();
					    						}
					    						
					    						if(days == Integer.valueOf(condnVal.trim()))
					    						{
					    							System.out.println("True");
					    							tempRes = true;
					    						}
					    						else
					    						{
					    							System.out.println("false");
					    							tempRes = false;
					    						}
					    					}
					    					
					    				}
					    			}
					    		}
					    		actualCondition = actualCondition.replace(actualConditionVal[i], "{" + String.valueOf(tempRes) + "}");
					    	}
					    	else
					    	{
					    		boolean temp =false;
					    		for(int l = 1;l< ll.getChildCount();l++)
		    				{
		    					
		    					if(updated.trim().contains(String.valueOf(ll.getChildAt(l).getId())) )
		    					{
		    						
		    						if(ll.getChildAt(l).getClass() == EditText.class)
		    						{
		    							controlValue = ((EditText)ll.getChildAt(l)).getText().toString();
		    						}
		    						if(ll.getChildAt(l).getClass() == Spinner.class)
		    						{
		    							controlValue = ((Spinner)ll.getChildAt(l)).getSelectedItem().toString();
		    						}
		    						
		    						if(ll.getChildAt(l).getClass() == AutoCompleteTextView.class)
			    					{
			    						controlValue = ((AutoCompleteTextView)ll.getChildAt(l)).getText().toString();
			    					}
		    						
		    						
		    					}
		    					
		    					
		    					
		    					if(l == ll.getChildCount() - 1)
		    					{
		    						
		    						if(updated.trim().contains("=="))
		    						{
		    							
		    							String condnVal = actualConditionVal[i].trim().split("==")[1];
		    							if(condnVal.contains(controlValue))
		    							{
		    								System.out.println("True");
		    								temp = true;
		    							}
		    							else
		    							{
		    								System.out.println("false");
		    								temp = false;
		    							}
		    						}
		    						if(updated.trim().contains("!=")) 				
		    						{
		    							
		    							String condnVal = actualConditionVal[i].trim().split("!=")[1];
		    							if(condnVal.contains(controlValue))
		    							{
		    								System.out.println("false");
		    								temp = false;
		    							}
		    							else
		    							{
		    								System.out.println("True");
		    								temp = true;
		    							}
		    						}
		    						if(updated.trim().contains(">"))
		    						{
		    							
		    							String condnVal = actualConditionVal[i].trim().split(">")[1];
		    							if(Integer.valueOf(controlValue)  > Integer.valueOf(condnVal))
		    							{
		    								System.out.println("True");
		    								temp = true;
		    							}
		    							else
		    							{
		    								System.out.println("false");
		    								temp = false;
		    							}
		    						}
		    					}
		    				}
						
					    		actualCondition = actualCondition.replace(updated.trim(), "{" + String.valueOf(temp) + "}");
					    	}
					   
						
				    	
				    }
			    }
			    // Closing parentheses are removed, leaving the {true}/{false} terms and the
			    // operators between them.
			    String finalCondn = actualCondition.replaceAll("\\)", "").trim();
			    System.out.println(finalCondn);
			    // One reduction pass per group is allowed. A failing rule shows its own message
			    // and marks the result false, and the remaining SUBMIT rules are still checked.
			    if(parseBooleanString(finalCondn,actualConditionVal.length))
			    {
			    	System.out.println("true");
			    }
			    else
			    	{
			    	System.out.println("false");
			    	showMsgDialog(rules.get(k).getErrorMsg());
			    	valid = false;
			    }
			    
				
			}
			
		}
		return valid;
	}

	// returns the weekday name of a dd/MM/yy date, or the input unchanged if it can't be parsed
	public String getDay(String dateString){

		// Uses the default locale, so the day name follows the device language; condition text
		// naming a day must match that language.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");

		try {

			Date date = formatter.parse(dateString);

			SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
			dateString = sdf.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateString;

	}

	// reduces an expression of {true}/{false} terms joined by && and || in up to n passes
	public Boolean parseBooleanString(String str,int n){
		Boolean val=false;

		// Whitespace is removed first. In each pass every && pair is reduced before any || pair,
		// all occurrences at once. Example: "{true}&&{false}||{true}" becomes "{false}||{true}"
		// and then "{true}" in the first pass. If the text is not a single term after n passes,
		// the result is false.
		String str2 = str.replaceAll("\\s+", "");
		for(int i=0; i<n; i++)
		{

			if(str2.contains("{false}&&{false}"))
				str2=str2.replace("{false}&&{false}","{false}");
			if(str2.contains("{false}&&{true}"))
				str2=str2.replace("{false}&&{true}","{false}");	
			if(str2.contains("{true}&&{true}"))
				str2=str2.replace("{true}&&{true}","{true}");
			if(str2.contains("{true}&&{false}"))
				str2=str2.replace("{true}&&{false}","{false}");

			if(str2.contains("{false}||{false}"))
				str2=str2.replace("{false}||{false}","{false}");
			if(str2.contains("{true}||{false}"))
				str2=str2.replace("{true}||{false}","{true}");	
			if(str2.contains("{true}||{true}"))
				str2=str2.replace("{true}||{true}","{true}");
			if(str2.contains("{false}||{true}"))
				str2=str2.replace("{false}||{true}","{true}");

			if(str2.equals("{true}"))
				val=true;
			if(str2.equals("{false}"))
				val=false;
		}
		return val;
	}

	// evaluates a rule condition against the current values of the form fields
	public boolean parseruleCondition(String ruleCond){
		String value="";
		// Same grammar as validateRules: '#' for a double quote, groups split on ')', && parts
		// stopping at the first false, || parts at the first true, and == and != using contains on
		// the expected text. The rule listener in makeView calls this for CONTROL rules.
		String str2 = ruleCond.replace('#', '"').replace("\n", "");
		String []s2 =str2.split("\\)");
		for(int i=0;i<s2.length;i++)
		{
			if(i!=s2.length-1){

				if(s2[i].contains("&&")){
					String []s3= s2[i].split("&&");
					boolean ruletrue=false;
					for(int m=0;m<s3.length && (m == 0 || ruletrue);m++){

						ruletrue=false;
						// For each part, the last child from index 1 whose id appears in it
						// supplies value, and the test runs when the scan reaches the last child.
						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){

								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}
								// > here reads an empty value as 0 and parses both sides as
								// integers.
								if(s3[m].contains(">")){
									String []s21 = s3[m].trim().split(">");
									int vals21=0;
									if(!(value.equals("")))
									{
										vals21 = Integer.valueOf(value);
									}
									int v2 = Integer.valueOf(s21[1]);
									if((vals21) > v2){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}


							}
						}
					}
					str2=str2.replace(s2[i], "{"+String.valueOf(ruletrue)+"}");	


				}

				if(s2[i].contains("||")){

					String []s3= s2[i].split("\\|\\|");
					boolean ruletrue=false; 
					for(int m=0;m<s3.length && !ruletrue;m++){
						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){


								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										ruletrue=true;
										System.out.println("True");
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}


							}
						}
					}
					str2=str2.replace(s2[i], "{"+String.valueOf(ruletrue)+"}");		
				}
				else
				{

					for(int j=1;j<ll.getChildCount();j++)
					{

						if(s2[i].contains(String.valueOf(ll.getChildAt(j).getId()))){
							if(ll.getChildAt(j).getClass()==EditText.class)
							{
								value=((EditText)ll.getChildAt(j)).getText().toString();
							}
							if (ll.getChildAt(j).getClass() == Spinner.class) {
								value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
							}

						}
						if(j==ll.getChildCount()-1){

							if(s2[i].contains("==")){
								String []s21 = s2[i].trim().split("==");
								if(s21[1].contains(value)){
									System.out.println("True");
								}else{
									System.out.println("false");
								}

							}
							if(s2[i].contains("!=")){
								String []s21 = s2[i].trim().split("!=");
								if(s21[1].contains(value)){
									System.out.println("false");

								}else{
									System.out.println("True");
								}

							}
						}
					}
				}

			}
			if(i==s2.length-1)
			{


				StringBuilder sb = new StringBuilder();
				// The last group may start with the operator joining it to the group before; its
				// first two non-blank characters are checked for that.
				sb.append(s2[i].trim().charAt(0));
				sb.append(s2[i].trim().charAt(1));
				// the last part without its leading operator
				String cond;
				if(sb.toString().equals("||")){
					cond=s2[i].replace(s2[i].trim().charAt(0), ' ').replace(s2[i].trim().charAt(1), ' ');
				}
				else if(sb.toString().equals("&&")){
					cond=s2[i].replace(s2[i].trim().charAt(0), ' ').replace(s2[i].trim().charAt(1), ' ');
				}
				else{
					cond=s2[i];
				}
				System.out.println(sb);
				if(cond.trim().contains("&&")){

					String []s3= cond.split("&&");
					boolean ruletrue=false;
					for(int m=0;m<s3.length && (m == 0 || ruletrue);m++){

						ruletrue=false;
						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){
								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}
							}
						}
					}
					str2=str2.replace(cond.trim(), "{"+String.valueOf(ruletrue)+"}");	

				}
				if(cond.trim().contains("||")){

					String []s3= s2[i].split("\\|\\|");
					boolean ruletrue=false;

					for(int m=0;m<s3.length && !ruletrue;m++){


						for(int j=1;j<ll.getChildCount();j++)
						{
							if(s3[m].contains(String.valueOf(ll.getChildAt(j).getId()))){
								if(ll.getChildAt(j).getClass()==EditText.class)
								{
									value=((EditText)ll.getChildAt(j)).getText().toString();
								}
								if (ll.getChildAt(j).getClass() == Spinner.class) {
									value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
								}
								if(s3[m].contains("DAY")){
									value=getDay(value);
								}

							}
							if(j==ll.getChildCount()-1){

								if(s3[m].contains("==")){
									String []s21 = s3[m].trim().split("==");
									if(s21[1].contains(value)){
										System.out.println("True");
										ruletrue=true;
									}else{
										System.out.println("false");
										ruletrue=false;
									}

								}
								if(s3[m].contains("!=")){
									String []s21 = s3[m].trim().split("!=");
									if(s21[1].contains(value)){
										System.out.println("false");
										ruletrue=false;

									}else{
										System.out.println("True");
										ruletrue=true;
									}

								}
							}
						}
					}
					str2=str2.replace(cond.trim(), "{"+String.valueOf(ruletrue)+"}");	

				}else{
					boolean ruletrue=false;
					for(int j=1;j<ll.getChildCount();j++)
					{
						if(cond.trim().contains(String.valueOf(ll.getChildAt(j).getId()))){
							if(ll.getChildAt(j).getClass()==EditText.class)
							{
								value=((EditText)ll.getChildAt(j)).getText().toString();
							}
							if (ll.getChildAt(j).getClass() == Spinner.class) {
								value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
							}

						}
						if(j==ll.getChildCount()-1){
							if(cond.trim().contains("==")){
								String []s21 = s2[i].trim().split("==");
								if(s21[1].contains(value)){
									System.out.println("True");
									ruletrue=true;
								}else{
									System.out.println("false");
									ruletrue=false;
								}

							}
							if(cond.trim().contains("!=")){
								String []s21 = s2[i].trim().split("!=");
								if(s21[1].contains(value)){
									System.out.println("false");
									ruletrue=false;

								}else{
									System.out.println("True");
									ruletrue=true;
								}

							}
						}
					}
					str2=str2.replace(cond.trim(), "{"+String.valueOf(ruletrue)+"}");
				}

			}

		}
		String fin=str2.replaceAll("\\)", "");
		fin=fin.trim();
		System.out.println(fin);

		Boolean ru2 = parseBooleanString(fin,s2.length);




		return ru2;

	}



	/**
	 * Returns the current value of the control whose id equals key without "fld": a DatePicker as
	 * dd/MM/yy, an EditText's text or a Spinner's selected entry. Other kinds and unknown ids give
	 * "", and when several children share the id the last one wins.
	 */
	public String getValueFromLayout(String key){
		String value="";
		String id=key.replace("fld", "");
		for(int j=1;j<ll.getChildCount();j++){
			if((String.valueOf(ll.getChildAt(j).getId()).equals(id))){
				if(ll.getChildAt(j).getClass()==DatePicker.class) {
					String day = correctDate(((DatePicker) ll.getChildAt(j)).getDayOfMonth());
					String month = correctDate(((DatePicker) ll.getChildAt(j)).getMonth() + 1);
					String year = String.valueOf(((DatePicker) ll.getChildAt(j)).getYear()).substring(2);
					value = day  + "/" + month + "/" + year;
				}else if(ll.getChildAt(j).getClass()==EditText.class)
				{
					value=((EditText)ll.getChildAt(j)).getText().toString();
				}
				else if (ll.getChildAt(j).getClass() == Spinner.class) {
					value=((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
				}

			}
		}
		return value;

	}

	/**
	 * Refreshes Child Item Total fields on return from a child form: once a locid exists, each
	 * child whose id has a stored total gets it as text, cast to EditText. It also runs right
	 * after onCreate, when locid is still 1 and nothing is read.
	 */
	@Override
	protected void onResume(){

		System.out.println("yash onResume");
		ArrayList<DataLocalPdf> data = new ArrayList<DataLocalPdf>();
		if(locid!=1)
		{
			data=sqlite.childItemTotal(intent.getStringExtra("FormName"), String.valueOf(locid));


			for(int j=1;j<ll.getChildCount();j++)
			{
				for(int i=0;i<data.size();i++){
					if(data.get(i).getKeypdf().equals(String.valueOf(ll.getChildAt(j).getId()))) 
					{


						((EditText)ll.getChildAt(j)).setText(data.get(i).getValue());

					}

				}

			}
		}
		super.onResume();
	}

	/**
	 * Saves the document in three passes: a required-field check over all of ll, an insert or
	 * update of the row for locid, then one write per mapped control into the offline and
	 * master-data tables. It returns false with a message and the button enabled when a required
	 * value is missing or an autocomplete value is invalid, before any row is written.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "SimpleDateFormat", "WorldReadableFiles" })
	public boolean getAllDataFromLayout() {
		ArrayList<String> blankFldArray = new ArrayList<String>();
		String main1Panel = "", main2Panel = "", TicketNoPanel = "";
		String labelTemp = "";

		// This first loop starts at child 0 and only checks; nothing is written until every
		// required value is present.
		for (int i = 0; i < ll.getChildCount(); i++) {

			// The label read last names the next control in the blank-field list; the mapping
			// lookup in this pass is not used.
			if (ll.getChildAt(i).getClass() == TextView.class) {
				labelTemp = ((TextView) ll.getChildAt(i)).getText().toString();

				sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
			} else if (ll.getChildAt(i).getClass() == EditText.class) {

				// mendetory is one string searched with contains, so an id counts as required when
				// its digits appear anywhere in it: after "27" was appended, ids 2 and 7 count
				// too. "YESH" alone means nothing is required.
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains(String
							.valueOf(((EditText) ll.getChildAt(i)).getTag()))) {
						System.out.println("**** " + labelTemp);
						if (((EditText) ll.getChildAt(i)).getText().length() == 0) {
							blankFldArray.add(labelTemp);
						}
					}
				}
			} else if (ll.getChildAt(i).getClass() == Button.class) {

				if (!mendetory.equals("YESH")) {

					if (mendetory.contains(String.valueOf(((Button) ll
							.getChildAt(i)).getId()))) {
						if (((Button) ll.getChildAt(i)).getText().toString()
								.equalsIgnoreCase("signature")) {
							System.out.println("ENTER FOR signature");

							// A signature is missing when HMsignature has no entry for the button
							// id or holds the text "null", which a cancelled gallery pick stores.
							if (!HMsignature.containsKey(String.valueOf(((Button) ll.getChildAt(i))
											.getId()))
									|| HMsignature
											.get(String.valueOf(((Button) ll
													.getChildAt(i)).getId()))
											.equals("null")) {
								blankFldArray.add(labelTemp);
							}
						} else if (sqlite.getControlFieldType(((Button) ll
								.getChildAt(i)).getId()).equals("Child Item")) {
							System.out.println("ENTER FOR Child Item");
							// The child form key is the field's drop-down setting without commas.
							// The field is blank when this locid has no child row or the child
							// form is not marked valid in childFromValidation; a key absent from
							// that map makes get return null and booleanValue throw.
							String Name = sqlite.getDroDownVlue(((Button) ll
									.getChildAt(i)).getId());
							Name = Name.replace(",", "");
							int count = sqlite.getchilroCount(Name,
									String.valueOf(locid));
							if (count == 0
									|| !AppSettingUrl.childFromValidation.get(
											Name).booleanValue()) {
								System.out.println("COUNT "
										+ sqlite.getchilroCount(Name,
												String.valueOf(locid)));
								System.out.println("name "
										+ ((Button) ll.getChildAt(i)).getText());
								blankFldArray.add(labelTemp);
							}
						} else if (!HMsignature.containsKey(String
								.valueOf(((Button) ll.getChildAt(i)).getId()))
								|| HMsignature
										.get(String.valueOf(((Button) ll
												.getChildAt(i)).getId()))
										.equals("null")) {
							blankFldArray.add(labelTemp);
							System.out.println("OTHER IMAGE");
						}
					}
				}

			} else if (ll.getChildAt(i).getClass() == Spinner.class) {

				if (!mendetory.equals("YESH")) {

					if (mendetory.contains(String.valueOf(((Spinner) ll
							.getChildAt(i)).getId()))) {

						// A required spinner is blank on its first entry, on the text "null" or on
						// empty text.
						if ((((Spinner) ll.getChildAt(i))
								.getSelectedItemPosition() == 0 ||
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString().equals("null") ||
								((Spinner) ll.getChildAt(i)).getSelectedItem().toString().length() == 0)) {
							blankFldArray.add(labelTemp);
						}
					}

				}

			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {

				if (!mendetory.equals("YESH")) {

					if (mendetory
							.contains(String.valueOf(((AutoCompleteTextView) ll
											.getChildAt(i)).getId()))) {
						System.out.println("**** " + labelTemp);
						if (((AutoCompleteTextView) ll.getChildAt(i)).getText()
								.length() == 0) {
							blankFldArray.add(labelTemp);
						}
					}

				}

				// Every autocomplete value is checked, required or not, and an invalid one stops
				// the save before the blank-field message.
				String key = String
						.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
								.getId());
				String data = String
						.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
								.getText());
				rdata = sqlite.checkValidAutocompDataInMainForm(key, data);
				if (!rdata.equals("true")) {
					ShowValidationMessage("Please Enter Correct Value in "
							+ rdata);
					saveBtn.setEnabled(true);
					return false;
				}

			}

		}
		String blankfFiledName = "";
		// Blank labels are joined with a trailing comma and still carry their '*', and the prompt
		// is also spoken.
		if (blankFldArray.size() > 0) {
			for (int i = 0; i < blankFldArray.size(); i++) {
				blankfFiledName += blankFldArray.get(i).toString() + ",";
			}
			saveBtn.setEnabled(true);
			ShowMessage("Please fill these fields " + blankfFiledName);
			speakOut();
			return false;
		}
		// The first save inserts the offline row with docid "M" and the master row. When a draft
		// already inserted them, add is false and the row is updated instead: isauth "1",
		// indexchild cleared and docid "M".
		if (add) {
			DRAFTPROPRRTY = false;
			System.out
					.println("ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ADD ");
			sqlite.addNewRowInOffLineDataOfForm(intent.getStringExtra("FormName"), String.valueOf(locid), "M", "0");
			sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid), user.get("uid"));
			add = false;
		} else {
			DRAFTPROPRRTY = false;
			sqlite.saveDataInOffLine("isauth", String.valueOf(locid), intent.getStringExtra("FormName"), "1");
			sqlite.saveDataInOffLine("indexchild", String.valueOf(locid), intent.getStringExtra("FormName"), "");
			sqlite.saveDataInOffLine("docid", String.valueOf(locid), intent.getStringExtra("FormName"), "M");
			sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid), user.get("uid"));
		}

		labelTemp = "";
		String fieldname = "";
		// Write pass from child 1. Each control's id, or the tag for an EditText, is mapped to a
		// column name, and "NO" means the field is not stored.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				labelTemp = ((TextView) ll.getChildAt(i)).getText().toString();
				// Dashboard text: the TextView at child 1, 3 or 5 starts main1Panel, main2Panel or
				// TicketNoPanel, and a value control at child 2, 4 or 6 adds "::" and its value to
				// the same panel.
				if (i == 1) {
					main1Panel = labelTemp;
				}
				if (i == 3) {
					main2Panel = labelTemp;
				}

				if (i == 5) {
					TicketNoPanel = labelTemp;
				}

				sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId()));
			} else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
				// Fetch fields store the text of the EditText inside their layout.
				fieldname = sqlite.getFieldNameMapping(intent
						.getStringExtra("FormName"),
						String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getId()));
				if (!fieldname.equals("NO")) {
					sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(((EditText) ((LinearLayout) ll
									.getChildAt(i)).getChildAt(0)).getText()));
					sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText()));
				}
			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((EditText) ll.getChildAt(i)).getTag()));
				System.out.println("............. " + ((EditText) ll.getChildAt(i)).getText().toString());
				if (i == 2) {
					main1Panel += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
				}
				if (i == 4) {
					main2Panel += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
				}

				if (i == 6) {
					TicketNoPanel += "::" + ((EditText) ll.getChildAt(i)).getText().toString();
				}
				if (fieldname.equals("NO")) {
					System.out.println("NO NO NO NO NO NO NO NO ");
				} else {
					// A value that is not a number makes parseDouble throw, which ends the save in
					// the Save button's catch after the earlier columns were written.
					if (intent.getStringExtra("FormName").equals("Static Survey Form") && fieldname.equals("fld34")
							&& ((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {
						// the stored value for this field is never below 350
						double FindMax = Double.parseDouble(((EditText) ll.getChildAt(i)).getText().toString());
						System.out.println("VAl VAL VAL VAL " + FindMax);
						if (FindMax <= 350) {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "350");
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "350");
						} else {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
						}
					} else {
						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
					}
				}
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((Spinner) ll.getChildAt(i)).getId()));
				System.out.println("Spinner Spinner Spinner Spinner Spinner");
				if (fieldname.equals("NO")) {
					System.out.println("NO NO NO No no nO nO No no No No");
				} else {
					// keyId is the document id behind the chosen entry; the master table stores
					// it, while the offline table stores the visible text.
					String keyId = sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());

					if (intent.getStringExtra("FormName").equals("International Survey")
							|| intent.getStringExtra("FormName")
									.equals("Packing Document")) {
						if (fieldname.equals("fld10")) {
							System.out.println("fld10 fld10 fld10 fld10 fld10 fld10 GOT GOT GOT " + keyId);
							// The key spinner records its text and id here, before the loop
							// reaches the Save button, where the trigger and auto-number steps
							// read them.
							KEY_TID = keyId;
							KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							System.out.println("Spinner Spinner Spinner Spinner "
									+ fieldname + " Spinner " + keyId + " Spinner " + intent.getStringExtra("FormName"));
						}
					} else {
						if (fieldname.equals("fld1")) {
							System.out.println("GOT GOT GOT GOT " + keyId);
							KEY_TID = keyId;
							KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
							System.out.println("Spinner Spinner Spinner Spinner "
									+ fieldname + " Spinner " + keyId + " Spinner " + intent.getStringExtra("FormName"));
						}
					}

					System.out.println("Spinner Spinner Spinner Spinner " + fieldname + " Spinner " + keyId + " Spinner " + intent.getStringExtra("FormName"));
					// When the chosen entry's id is the user's uid, the offline value becomes the
					// text, "[]" and the user's UserID.
					if (keyId.equals(user.get("uid"))) {
						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString() + "[]" + user.get("UserID"));
					} else {

						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
					}

					// Quotation Domestic Movement keeps the visible text of fld1 in the master
					// table instead of the id.
					if (fieldname.equals("fld1")
							&& intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());
					} else {
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), keyId);
					}
				}
				if (i == 2) {
					main1Panel += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}
				if (i == 4) {
					main2Panel += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}

				if (i == 6) {
					TicketNoPanel += "::" + ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
				}
			} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {
				// radio groups are not stored here
			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));
				if (!fieldname.equals("NO")) {
					sqlite.saveDataInOffLine(fieldname,String.valueOf(locid),intent.getStringExtra("FormName"),((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
					sqlite.saveDataMasterData(fieldname, String.valueOf(locid),intent.getStringExtra("FormName"),((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
				}

			} else if (ll.getChildAt(i).getClass() == DatePicker.class) {
				fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
				if (fieldname.equals("NO")) {
					System.out.println("NO NO No NO NO ON");
				} else {
					String day = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());
					String month = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);
					String year = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear()).substring(2);
					System.out.println("DDDDDDDDDDDDDDD  " + day + "/" + month + "/" + year + "....." + fieldname);
					if (i == 2) {
						main1Panel += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}
					if (i == 4) {
						main2Panel += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}

					if (i == 6) {
						TicketNoPanel += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}

					sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(day + "/" + month + "/" + year));
					sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(day + "/" + month + "/" + year));
				}
			} else if (ll.getChildAt(i).getClass() == Button.class) {
				if (((Button) ll.getChildAt(i)).getText().equals("signature")) {
					fieldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"), String.valueOf(((Button) ll.getChildAt(i)).getId()));
					if (!fieldname.equals("NO")) {
						// String.valueOf of a missing entry is "null", so a missing and a
						// cancelled signature both store "NoSignature.png".
						if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")) {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "NoSignature.png");
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), "NoSignature.png");
						} else {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
						}
					}
				} else if (((Button) ll.getChildAt(i)).getText().equals("SAVE")) {
					fieldname = sqlite.getmappingFromFieldType(intent.getStringExtra("FormName"),"Auto Number");
					if (fieldname.length() != 0) {
						// Ticket number: the user's UserID, "_" and the current time as
						// ddMMyyHHmmss; it is written to the Auto Number column and shown in the
						// success message.
						TicketNumber = user.get("UserID") + "_" + new SimpleDateFormat("ddMMyyHHmmss").format(new Date()).toString();
						sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), TicketNumber);
						sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), TicketNumber);
					}

					fieldname = sqlite.getmappingFromFieldType(intent.getStringExtra("FormName"), "Geo Point");
					if (fieldname.length() != 0) {
						final LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

						// With GPS off, joining two nulls stores the text "null,null"; with GPS
						// on, the location read in onCreate is stored as "lat,lng".
						if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							sqlite.saveDataInOffLine(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
						} else {
							sqlite.saveDataInOffLine(fieldname,String.valueOf(locid),intent.getStringExtra("FormName"),lat + "," + lng);
							sqlite.saveDataMasterData(fieldname, String.valueOf(locid),
									intent.getStringExtra("FormName"), lat + ","
											+ lng);
						}

					}
					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						double value1 = Double.parseDouble(sqlite
								.getChildTotalSizeinCft(String.valueOf(locid),
										"Furniture Fixtures"));
						double value2 = Double.parseDouble(sqlite
								.getChildTotalSizeinCftOther(
										String.valueOf(locid), "Others"));
						double total = value1 + value2;
						System.out.println("Yy YAYA YA YAYA YA YA " + total);

						// Static Survey total of the two child size sums: fld50 holds the total
						// and fld25 holds it with a floor of 200. Example: 150 stores "150.0" and
						// "200"; 250 stores "250.0" in both.
						if (total > 200) {
							sqlite.saveDataInOffLine("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
							sqlite.saveDataMasterData("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));

							sqlite.saveDataInOffLine("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
							sqlite.saveDataMasterData("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
						} else {
							sqlite.saveDataInOffLine("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));
							sqlite.saveDataMasterData("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(total));

							sqlite.saveDataInOffLine("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(200));
							sqlite.saveDataMasterData("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(200));
						}
					}

					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						final LocationManager manager = (LocationManager) getApplicationContext()
								.getSystemService(Context.LOCATION_SERVICE);

						if (!manager
								.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							sqlite.saveDataInOffLine("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
							sqlite.saveDataMasterData("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
						} else {
							sqlite.saveDataInOffLine("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
							sqlite.saveDataMasterData("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
						}
					} else {
						if (intent.getStringExtra("FormName").equals("CFR")) {
							final LocationManager manager = (LocationManager) getApplicationContext()
									.getSystemService(Context.LOCATION_SERVICE);
							if (!manager
									.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
								sqlite.saveDataInOffLine("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
								sqlite.saveDataMasterData("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										null + "," + null);
							} else {
								sqlite.saveDataInOffLine("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"), lat
												+ "," + lng);
								sqlite.saveDataMasterData("fld55",
										String.valueOf(locid),
										intent.getStringExtra("FormName"), lat
												+ "," + lng);
							}
						} else if (intent.getStringExtra("FormName").equals(
								"Quotation Domestic Movement")) {
							// The auto-number update uses the enquiry text without "ENQ/" and up
							// to its first '-': "ENQ/123-A" gives "123".
							sqlite.createAutonumberUpdate(intent
									.getStringExtra("FormName"), locid, KEY_ENQ
									.replace("ENQ/", "").split("-")[0]);
						}
					}

					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						sqlite.tigger(KEY_TID, "Enquiry Master");
					} else if (intent.getStringExtra("FormName").equals(
							"Quotation Domestic Movement")) {

						final LocationManager manager = (LocationManager) getApplicationContext()
								.getSystemService(Context.LOCATION_SERVICE);
						if (!manager
								.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
							sqlite.saveDataInOffLine("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
							sqlite.saveDataMasterData("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									null + "," + null);
						} else {
							sqlite.saveDataInOffLine("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
							sqlite.saveDataMasterData("fld5",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + lng);
						}
					}
					// The save flag and try count are written only when no payment is pending; on
					// the payment path this method runs after isPaymentRequired was cleared, so
					// they are written then.
					if (!isPaymentRequired) {
						sqlite.saveDataInOffLine("save", String
								.valueOf(locid), intent
								.getStringExtra("FormName"), "SAVE");
						sqlite.saveDataInOffLine("trycount", String
								.valueOf(locid), intent
								.getStringExtra("FormName"), "0");
					}
					// Marks the master row as waiting for update.
					sqlite.saveDataMasterData("indexchild", String.valueOf(locid),intent.getStringExtra("FormName"), "Pending for update");
				} else {
					// Other buttons, such as uploads, payments and child items, store their
					// HMsignature value. A missing or "null" entry writes "NoSignature.png" to the
					// master table only; a stored value goes to both tables.
					System.out.println("START PG 1");
					fieldname = sqlite
							.getFieldNameMapping(intent
									.getStringExtra("FormName"), String
									.valueOf(((Button) ll.getChildAt(i))
											.getId()));
					if (fieldname.equals("NO")) {
						System.out.println("START PG 3 NO ");
					} else {
						System.out.println("START PG 4 NO ");
						if (String
								.valueOf(
										HMsignature
												.get(String
														.valueOf(((Button) ll
																.getChildAt(i))
																.getId())))
								.equals("null")) {
							System.out.println("START PG 6 null NO ");
							sqlite.saveDataMasterData(fieldname, String
									.valueOf(locid), intent
									.getStringExtra("FormName"),
									"NoSignature.png");
						} else {
							System.out.println("START PG 8 null NO ");
							System.out.println("ENTER ... "
									+ String.valueOf(((Button) ll.getChildAt(i))
											.getId()));
							if (HMsignature.containsKey(String.valueOf(
									((Button) ll.getChildAt(i)).getId()))) {
								System.out
										.println("ENTER ... "
												+ HMsignature
														.get(String
																.valueOf(((Button) ll
																		.getChildAt(i))
																		.getId())
																.toString()));

								sqlite.saveDataMasterData(
										fieldname,
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										HMsignature
												.get(String
														.valueOf(((Button) ll
																.getChildAt(i))
																.getId()))
												.toString());
								sqlite.saveDataInOffLine(
										fieldname,
										String.valueOf(locid),
										intent.getStringExtra("FormName"),
										HMsignature
												.get(String
														.valueOf(((Button) ll
																.getChildAt(i))
																.getId()))
												.toString());
							}
						}
					}

				}
			}
		}
		// Dashboard entry: main1Panel, and the second panel joined with '~' to the ticket panel.
		sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"),
				String.valueOf(locid), main1Panel, main2Panel + "~"
						+ TicketNoPanel);

		// Sales and purchase documents also update stock balances for this locid.
		if (intent.getStringExtra("FormName").contains("Sales Document")
				|| intent.getStringExtra("FormName").contains(
						"Purchase Document")) {
			sqlite.updateInventoryBalance(intent.getStringExtra("FormName"),
					String.valueOf(locid));
		}

		DRAFTPROPRRTY = false;
		return true;
	}

    /**
     * Writes the current values as a draft for locid, into the offline table only apart from the
     * first master row. It follows the save's field pass with differences: spinners store the
     * document id rather than the text, non-Save buttons store their HMsignature value, and the
     * Save button marks the row "Draft". trigger decides whether the form's tigger call runs;
     * onPause passes false.
     */
    public void autoSaveDocForDraft(boolean trigger) {
        if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
            if (tansection == false) {
                locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
                tansection = true;
            }
        } else {
            locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
            tansection = true;
        }

        // This local map hides the user field; its values are cast to String where used.
        HashMap user = session.getUserDetails();

        if (add) {
            sqlite.addNewRowInOffLineTableDataForDraft(intent.getStringExtra("FormName"),
                    String.valueOf(locid), "M");
            sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"), String.valueOf(locid), (String) user.get("uid"));
            add = false;
        }

        for (int i = 1; i < ll.getChildCount(); i++) {
            String NEWfldname = "";
            if (ll.getChildAt(i).getClass() == TextView.class) {

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((TextView) ll.getChildAt(i)).getId()));

                if (NEWfldname.equals("NO")) {
                    continue;
                }

            } else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
                System.out.println("LinearLayout $$$$ @@@@ ");

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getId()));

                // A fetch field sets KEY_ENQ to its text and KEY_TID to the fixed text "123".
                KEY_ENQ = String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText());
                KEY_TID = "123";

                if (!NEWfldname.equals("NO")) {
                    sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                            intent.getStringExtra("FormName"),
                            String.valueOf(((EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0)).getText()));
                }

            } else if (ll.getChildAt(i).getClass() == EditText.class) {

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((EditText) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {

                    if (intent.getStringExtra("FormName").equals("Static Survey Form") &&
                            NEWfldname.equals("fld34") &&
                            ((EditText) ll.getChildAt(i)).getText().toString().length() > 0) {

                        double val = Double.parseDouble(((EditText) ll.getChildAt(i)).getText().toString());

                        if (val <= 350.0) {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"), "350");
                        } else {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
                        }
                    } else {
                        sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                intent.getStringExtra("FormName"), ((EditText) ll.getChildAt(i)).getText().toString());
                    }
                }
            } else if (ll.getChildAt(i).getClass() == Spinner.class) {
                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((Spinner) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {

                    String docid = sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(),
                            intent.getStringExtra("FormName"),
                            ((Spinner) ll.getChildAt(i)).getSelectedItem().toString());

                    if (intent.getStringExtra("FormName").equals("International Survey") ||
                            intent.getStringExtra("FormName").equals("Packing Document")) {

                        if (NEWfldname.equals("fld10")) {
                            KEY_TID = docid;
                            KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                        }

                    } else {
                        if (NEWfldname.equals("fld1")) {
                            KEY_TID = docid;
                            KEY_ENQ = ((Spinner) ll.getChildAt(i)).getSelectedItem().toString();
                        }
                    }

                    // Entries whose id is the user's uid store the text, "[]" and UserID; others
                    // store the id alone.
                    if (docid.equals(user.get("uid"))) {
                        sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString() +
                                        "[]" + (String) user.get("UserID"));
                    } else {
                        sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                intent.getStringExtra("FormName"), docid);
                    }

                    if (NEWfldname.equals("fld1")) {
                        if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {

                        }
                    }
                }

            } else if (ll.getChildAt(i).getClass() == RadioGroup.class) {

                // radio groups are not saved in drafts

            } else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((AutoCompleteTextView) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {
                    sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                            intent.getStringExtra("FormName"), ((AutoCompleteTextView) ll.getChildAt(i)).getText().toString());
                }

            } else if (ll.getChildAt(i).getClass() == DatePicker.class) {

                NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                        String.valueOf(((DatePicker) ll.getChildAt(i)).getId()));

                if (!NEWfldname.equals("NO")) {

                    String spdate = correctDate(((DatePicker) ll.getChildAt(i)).getDayOfMonth());

                    String monthchoose = correctDate(((DatePicker) ll.getChildAt(i)).getMonth() + 1);

                    String formatted_year = String.valueOf(((DatePicker) ll.getChildAt(i)).getYear());

                    formatted_year = formatted_year.substring(2);

                    sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                            intent.getStringExtra("FormName"), String.valueOf(spdate + "/" +
                                    monthchoose + "/" + formatted_year));
                }

            } else if (ll.getChildAt(i).getClass() == Button.class) {
                if (!((Button) ll.getChildAt(i)).getText().equals("SAVE")) {
                    NEWfldname = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                            String.valueOf(((Button) ll.getChildAt(i)).getId()));
                    if (!NEWfldname.equals("NO")) {
                        if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")) {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"), "NoSignature.png");
                        } else {
                            sqlite.saveDataInOffLine(NEWfldname, String.valueOf(locid),
                                    intent.getStringExtra("FormName"),
                                    HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
                        }
                    }
                } else if (((Button) ll.getChildAt(i)).getText().equals("SAVE")) {

                    // At the Save button the row's indexchild is set to "Draft".
                    sqlite.saveDataInOffLine("indexchild", String.valueOf(locid), intent.getStringExtra("FormName"), "Draft");

                    if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
                        double a = Double.parseDouble(sqlite.getChildTotalSizeinCft(String.valueOf(locid), "Furniture Fixtures"));
                        double b = Double.parseDouble(sqlite.getChildTotalSizeinCftOther(String.valueOf(locid), "Others"));
                        double total = a + b;

                        // Same Static Survey totals as the final save: fld50 holds the total and
                        // fld25 has a floor of 200.
                        if (total > 200) {
                            sqlite.saveDataInOffLine("fld25", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(total));
                            sqlite.saveDataInOffLine("fld50", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(total));
                        } else {
                            sqlite.saveDataInOffLine("fld50", String.valueOf(locid), intent.getStringExtra("FormName"), String.valueOf(total));
                            sqlite.saveDataInOffLine("fld25", String.valueOf(locid), intent.getStringExtra("FormName"), "200");
                        }
                    }

                    //Static Survey
                    if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
                        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            sqlite.saveDataInOffLine("fld44", String.valueOf(locid), intent.getStringExtra("FormName"), lat + "," + lng);
                        } else {
                            sqlite.saveDataInOffLine("fld44", String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
                        }
                    } else if (intent.getStringExtra("FormName").equals("CFR")) {
                        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            sqlite.saveDataInOffLine("fld55", String.valueOf(locid), intent.getStringExtra("FormName"), lat + "," + lng);
                        } else {
                            sqlite.saveDataInOffLine("fld55", String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
                        }
                    } else if (intent.getStringExtra("FormName").equals("Enquiry Document")) {

                    } else if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {

                    }

                    //Triggers
                    if (intent.getStringExtra("FormName").equals("Static Survey Form")) {
                        // Each form passes its own target name to tigger with KEY_TID; forms not
                        // named here use "International Enquiry".
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "Enquiry Master");
                        }
                    } else if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {
                        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid), intent.getStringExtra("FormName"), lat + "," + lng);
                        } else {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid), intent.getStringExtra("FormName"), null + "," + null);
                        }
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "Static Survey Form");
                        }

                    } else if (intent.getStringExtra("FormName").equals("CFR")) {

                        if (trigger) {
                            sqlite.tigger(KEY_TID, "Quotation Domestic Movement");
                        }

                    } else if (intent.getStringExtra("FormName").equalsIgnoreCase("International Survey")) {
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "International Enquiry");
                        }
                    } else {
                        if (trigger) {
                            sqlite.tigger(KEY_TID, "International Enquiry");
                        }
                    }

                } else {
                    if (!sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
                            String.valueOf(((Button) ll.getChildAt(i)).getId())).equals("NO")) {

                        if (String.valueOf(HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId()))).equals("null")) {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid),
                                    intent.getStringExtra("FormName"), "NoSignature.png");
                        } else if (HMsignature.containsKey(String.valueOf(((Button) ll.getChildAt(i)).getId()))) {
                            sqlite.saveDataInOffLine("fld5", String.valueOf(locid),
                                    intent.getStringExtra("FormName"),
                                    HMsignature.get(String.valueOf(((Button) ll.getChildAt(i)).getId())).toString());
                        }
                    }
                }
            }
        }
    }


    //get formula number
    private int getFormulanumber() {
        int preCount = new ArrayList<String>().size();
        return preCount;
    }

    /**
     * In draft mode, leaving the screen for any reason, including opening the camera, a child form
     * or the signature screen, saves a draft without triggers once a spinner after child 0 has a
     * chosen entry.
     */
    @Override
    protected void onPause() {

        if (DRAFTPROPRRTY) {

            for (int i = 1; i < ll.getChildCount(); i++) {

                if (ll.getChildAt(i).getClass() == Spinner.class) {
                    if (!(((Spinner) ll.getChildAt(i)).getSelectedItemPosition() == 0)) {
                        //auto save fun
                        autoSaveDocForDraft(false);
                        break;
                    }
                }
            }
        }
        super.onPause();
    }

    /**
     * Non-cancellable message; OK enables Save again, which rule failures and payment results rely
     * on.
     */
    protected void showMsgDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(DisplayFrom.this);
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        saveBtn.setEnabled(true);

                    }

                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Starts a card payment for the PG Control whose id is passed in. That id's lookup names a
     * spinner whose selected text must equal the configured payment mode. The field setting is a
     * comma list: part 0 "name=id" of the amount field, part 1 the remarks, part 2 the
     * order-number field, part 3 the mobile field; "amt=41,Fee,ord=42,mob=43" reads fields 41, 42
     * and 43. Request code 2001 returns through onActivityResult's last branch.
     */
    void doPayment(String formName) {
        String lock = sqlite.getlockeup(formName);
        String payText = sqlite.getCalText(formName);
        String Cal_Fields = sqlite.Cal_Fields(formName);

        String lockType = (String) ((Spinner) findViewById(Integer.parseInt(lock))).getSelectedItem();
        if (payText.equalsIgnoreCase(lockType)) {
            // A non-numeric amount makes parseDouble throw into the Save button's catch.
            String mAmount = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[0].split("=")[1]))).getText().toString();
            String mOrderNo = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[2].split("=")[1]))).getText().toString();
            String mMob = ((EditText) findViewById(Integer.parseInt(Cal_Fields.split(",")[3].split("=")[1]))).getText().toString();
            String userID = "9000000000";
            String mAggregatorId = userID;
            System.out.println(" username   " + mAggregatorId);
            System.out.println(" amount     " + mAmount);
            System.out.println(" orderNo    " + mOrderNo);
            System.out.println(" mobileNo   " + mMob);
            String remarks = Cal_Fields.split(",")[1];

            EzetapApiConfig apiConfig;
            apiConfig = new EzetapApiConfig(ApiConfigConstants.authMode, "YOUR_EZETAP_API_KEY", "SAMPLE RELOCATION CO", "INR", ApiConfigConstants.appMode, true, ApiConfigConstants.preferredChannel);
            EzetapPayApis api = EzetapPayApis.create(apiConfig);
            api.startCardPayment(this,  2001, userID, Double.parseDouble(""+mAmount), mOrderNo, 0, ""+mMob, remarks, null, null, null);

        } else {
            // A mismatched mode clears the payment flag, so the next Save stores the document
            // without payment.
            isPaymentRequired = false;
            saveBtn.setEnabled(true);
            Toast.makeText(this, "Wrong payment mode selection", Toast.LENGTH_LONG).show();
        }
    }





    /**
     * Dialog with Camera, Delete and Gallery buttons for field id. Camera and Gallery close it and
     * start a capture or a pick; Delete forgets the stored image for id and leaves the dialog
     * open.
     */
    private void buildAlertMessageNoGps(final Context context, final String id) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        dialog.setContentView(R.layout.dialog_gpsprompt);

        Button Camera = (Button) dialog.findViewById(R.id.bttn_Camera);
        Button Delete = (Button) dialog.findViewById(R.id.bttn_Delete);
        Button Gallery = (Button) dialog.findViewById(R.id.bttn_Gallery);

        Camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

                pictureActionIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(pictureActionIntent, CAMERA_REQUEST);

            }
        });

        Delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (HMsignature.containsKey(id)) {
                    HMsignature.remove(id);
                }

                Toast.makeText(DisplayFrom.this, "Image Deleted",
                        Toast.LENGTH_SHORT).show();

            }
        });

        Gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                pictureActionIntent = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                pictureActionIntent.setType("image/*");
                pictureActionIntent.putExtra("return-data", true);
                startActivityForResult(pictureActionIntent, GALLERY_PICTURE);

            }
        });

        dialog.show();

    }

    /**
     * Fills placeholders in a stored SQL text and runs it. A ',' is added after every '}', the
     * text is split on ',', and each piece's text between '{' and '}' is replaced by its value for
     * this locid, looked up with "D_" removed. Example "UPDATE t SET a={D_x}" becomes "UPDATE t
     * SET a=v" when x gives v. Every piece must contain a '}', or substring throws.
     */
    public void createTrigger(String query) {

        String Str1 = query.replace("}", "},");
        String[] Strfirst_Array = Str1.split(",");

        for (String StrValue : Strfirst_Array) {

            StrValue = StrValue.substring(StrValue.indexOf("{") + 1);
            StrValue = StrValue.substring(0, StrValue.indexOf("}"));

            String getValue = sqlite.getTriggerReplaceValue(StrValue.replace("D_", ""), String.valueOf(locid));

            query = query.replace(StrValue, getValue);
        }

        sqlite.executeSQLquery(query.replace("{", "").replace("}", ""));
    }

    /**
     * Selects UK English; a missing or unsupported voice and a failed start are only logged.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * QUEUE_FLUSH drops anything still being spoken before the prompt.
     */
    private void speakOut() {

        tts.speak("please enter mandatory fields", TextToSpeech.QUEUE_FLUSH,
                null);
    }

    /**
     * Returns a copy of src with red text of size 50 drawn 150 px from the left and 100 px above
     * the bottom.
     */
    private Bitmap addWaterMarkImage(Bitmap src, String watermark) {

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);

        canvas.drawText(watermark, 150, src.getHeight() - 100, paint);

        return result;
    }
	
	/**
	 * Writes Data into the child whose id equals ID, cast to TextView so EditText fields work too,
	 * unless Data is empty. ll is then re-attached to the ScrollView and set as content again;
	 * ChildColumn is only printed.
	 */
	public void runtimeAction2(String ID, String Data, String ChildColumn) {
		System.out.println("ID" + ID);
		System.out.println("DATA" + Data);
		System.out.println("LUKUP" + ChildColumn);
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (!Data.isEmpty()) {
				if (ll.getChildAt(i).getId() == Integer.valueOf(ID)) {
					((TextView) ll.getChildAt(i)).setText(Data);
				}
			}
		}
		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);
	}

	/**
	 * Replaces the list of the spinner with id LookUpID by ChildValue. With a non-empty LoOKID,
	 * choosing an entry past the first tints the form green and, when online, starts
	 * DporDownDataFilter for the chosen document, whose results can call this method again for
	 * dependent spinners.
	 */
	public void runTumeAction(String LookUpID, ArrayList<String> ChildValue,
			String LoOKID) {
		System.out.println("******************************");
		System.out.println(LookUpID);
		System.out.println(ChildValue.size());
		System.out.println(LoOKID);
		System.out.println("******************************");
		ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,R.layout.spinner_view,
				ChildValue);
		System.out.println("spinnerArrayAdapter spinnerArrayAdapter"
				+ ll.getChildCount());
		for (int i = 0; i < ll.getChildCount(); i++) {
			ll.getChildAt(i).getClass();
			// Integer.valueOf runs for each child, so a non-numeric LookUpID throws.
			if (ll.getChildAt(i).getId() == Integer.valueOf(LookUpID)) {
				System.out.println("spinnerArrayAdapter spinnerArrayAdapter");
				((Spinner) ll.getChildAt(i))
						.setAdapter(spinnerArrayAdapter);
				if (LoOKID.length() != 0) {
					final int IndexPosition = i;
					((Spinner) ll.getChildAt((i)))
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int position, long arg3) {
									Log.d("MMMM", "------------------ 3 ---------------");
									if (((Spinner) ll.getChildAt((IndexPosition)))
											.getSelectedItemPosition() > 0) {
										ll.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));

										DporDownDataFilter dd = new DporDownDataFilter(
												String.valueOf(((Spinner) ll
														.getChildAt((IndexPosition)))
														.getId()),
												sqlite.getDocId(
														((Spinner) ll
																.getChildAt((IndexPosition)))
																.getId(),
														intent.getStringExtra("FormName"),
														((Spinner) ll
																.getChildAt((IndexPosition))).getSelectedItem()
																.toString()));
										if (isNetworkAvailable())
											dd.execute();
										else
											Toast.makeText(DisplayFrom.this,
													"Network Problem",
													Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}
							});
				}
			}
		}
		sv.removeAllViews();
		sv.addView(ll);
		setContentView(sv);
	}
	
	/**
	 * Returns the value of elem's first text child, or "" for a null element or one without a text
	 * child.
	 */
	public final String getElementValue(Node elem) {
		Node child;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (child = elem.getFirstChild(); child != null; child = child
						.getNextSibling()) {
					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Text of the first descendant with tag str; when none exists item(0) is null and the result
	 * is "".
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return this.getElementValue(n.item(0));
	}

	/**
	 * Offers only a Camera choice. The photo goes to a file from createImageFile, shared through
	 * the FileProvider authority named here; without storage permission the camera waits for
	 * onRequestPermissionsResult.
	 */
	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				DisplayFrom.this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						Intent takePictureIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (takePictureIntent
								.resolveActivity(getPackageManager()) != null) {
							// Create the File where the photo should go
							File photoFile = null;
							try {
								if (ContextCompat.checkSelfPermission(
										DisplayFrom.this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

									if (!ActivityCompat
											.shouldShowRequestPermissionRationale(
													DisplayFrom.this,
													Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
										ActivityCompat
												.requestPermissions(
														DisplayFrom.this,
														new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
														REQUEST_WRITE_EXTERNAL_STORAGE);
									}

								} else {

									photoFile = createImageFile();

								}
							} catch (IOException ex) {
								// Error occurred while creating the File

							}
							// No file, after a permission request or an IOException, means the
							// camera is not started.
							if (photoFile != null) {
								Uri photoURI = FileProvider.getUriForFile(
										DisplayFrom.this,
										"obririo.securitas.apmsecgps",
										photoFile);
								takePictureIntent.putExtra(
										MediaStore.EXTRA_OUTPUT, photoURI);
								startActivityForResult(takePictureIntent, CAMERA_REQUEST);
							}

						}
					}

				});
		myAlertDialog.show();
	}

	/**
	 * Resumes the step that asked: a camera grant reopens the choice dialog, and a storage grant
	 * creates the file and starts the camera directly. Denials show a toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {

		case REQUEST_CAMERA: {

			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startDialog();

			} else {
				Toast.makeText(DisplayFrom.this,
						"Unable to use camera without granting permission",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		case REQUEST_WRITE_EXTERNAL_STORAGE: {

			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				File photoFile = null;
				try {
					photoFile = createImageFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (photoFile != null) {
					Uri photoURI = FileProvider.getUriForFile(
							DisplayFrom.this,
							"obririo.securitas.apmsecgps",
							photoFile);
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							photoURI);
					startActivityForResult(takePictureIntent, CAMERA_REQUEST);
				}

			} else {

				Toast.makeText(DisplayFrom.this,
						"Unable to use Storage without granting permission",
						Toast.LENGTH_SHORT).show();
			}
			return;
		}
		}
	}

	/**
	 * Routes returned results by request code. Gallery picks and camera shots attach an image to
	 * the button in PhotuGrapgID, signatures store a "fieldId,value" pair on result code 1001, and
	 * every other code, including the payment's 2001, is read as a card-payment result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String msg = "";
		waterMarkVAlue = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE) {

			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bitmap photo = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
					// The picked file's path comes from the MediaStore DATA column of the returned
					// uri; the stored name joins EID, uid and a yyyy-MM-ddHHmmss stamp with '_'
					// and keeps the picked file's extension.
					Cursor cursor = getContentResolver().query(data.getData(),
							null, null, null, null);

					if (cursor != null) {
						String path = "";
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						path = cursor.getString(columnIndex);
						cursor.close();
						selectedImagePath = path;
						System.out.println("SRC SRC " + path);
						File file = new File(path);
						System.out.println("FILE NAME FILE NAME :"
								+ file.getName()
								+ file.getName().substring(
										file.getName().lastIndexOf(".") + 1,
										file.getName().length()));

						HashMap<String, String> user = session.getUserDetails();
						String name = user.get("EID") + "_"
								+ user.get("uid")+"_"
								+ new SimpleDateFormat("yyyy-MM-ddHHmmss")
										.format(new Date())
										.toString()
								+ "."
								+ file.getName().substring(
										file.getName().lastIndexOf(".") + 1,
										file.getName().length());

						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out.println("NAME NAME NAME" + path);
						System.out.println("NAME NAME NAME" + name);
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));
						((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
								.setText(name);
						sqlite.storeImageForMainForm(selectedImagePath, name,
								String.valueOf(locid));
						HMsignature.put(PhotuGrapgID, name);
					} else {
						new BitmapDrawable(getResources(), data.getData().getPath());
					}
				} else
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();

			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled pick stores the text "null", which the save treats as no image.
				HMsignature.put(PhotuGrapgID, "null");
			}
		} else if (requestCode == CAMERA_REQUEST) {
			if (resultCode == RESULT_OK) {
				String ChildColumn = sqlite.getDroDownVlue(Integer
						.parseInt(PhotuGrapgID));
				// Builds the watermark from the fields the upload button lists: each "{Label}" is
				// mapped to a control id, and that control's text or selected entry is appended
				// with a space.
				if (ChildColumn.length() > 2) {
					String[] lng = ChildColumn.split(",");
					ArrayList<String> s = new ArrayList<String>();

					for (int i = 0; i < lng.length; i++) {
						if (lng[i].length() > 2)
							s.add(sqlite.getID(
									intent.getStringExtra("FormName"),
									lng[i].replace("{", "").replace("}", "")));
					}
					for (int i = 0; i < ll.getChildCount(); i++)
						for (int k = 0; k < s.size(); k++)
							if (String.valueOf(ll.getChildAt(i).getId()).equals(
									s.get(k).toString())) {
								if (ll.getChildAt(i).getClass() == EditText.class)
									waterMarkVAlue += ((EditText) ll.getChildAt(i))
											.getText().toString() + " ";
								if (ll.getChildAt(i).getClass() == Spinner.class)
									waterMarkVAlue += ((Spinner) ll.getChildAt(i))
											.getSelectedItem().toString() + " ";
							}

				}
				// The photo is processed in the background; its progress dialog blocks the screen
				// until the button is relabelled.
				new AddImageAttachment().execute();

			} else if (resultCode == RESULT_CANCELED)
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();

		} else if (requestCode == SIGNATURE) {
			if (resultCode == 1001) {
				// The key extra is "fieldId,value"; the value is stored under the field id for the
				// save.
				HMsignature.put(data.getStringExtra("key").split(",")[0], data
						.getStringExtra("key").split(",")[1]);

			}
		} else {
			// Result of the card payment
			Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
			// Result code 2001 means success here; any other code shows the error code and message
			// from responseData, or a generic text when that JSON cannot be read.
			if (resultCode != 2001) {
				try {

					String reponseData = data.getStringExtra("responseData");
					JSONObject resObj = new JSONObject(reponseData);
					msg = "Error:" + resObj.get("errorCode") + "\n"
							+ resObj.get("errorMessage");
				} catch (Exception e) {
					e.printStackTrace();
					msg = "Error:\n Could not complete transation.";
				}

			}

			else {
				try {

					String reponseData = data.getStringExtra("responseData");
					JSONObject resObj = new JSONObject(reponseData);
					TransactionDetails transactionDetails = TransactionDetails
							.getTransactionDetails(resObj);

					// The whole response JSON is stored under the payment field and saved with the
					// document, which this branch saves right after clearing the payment flag.
					HMsignature.put(paymentID,
							data.getStringExtra("responseData").toString());
					msg = "Auth : " + transactionDetails.getAuthCode();
					msg += "\nAmount : " + String.format("%.2f", Double.valueOf(transactionDetails.getTotalAmount()));
					msg += "\nTxn :" + transactionDetails.getTransactionId();
					if (transactionDetails.isSignatureAttached())
						msg += "\nSignature attached.";
					else
						msg += "\nSignature not captured.";
					isPaymentRequired = false;
					if (getAllDataFromLayout()) {
						delete = false;
						DRAFTPROPRRTY = false;
						if (TicketNumber.length() > 2)
							ShowMessageMoveBack(
									"Your "
											+ intent.getStringExtra("FormName")
											+ " has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.",TicketNumber);
								
						else
							ShowMessageMoveBack(
									"Your "
											+ intent.getStringExtra("FormName")
											+ " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.","");
								
					}
				} catch (Exception e) {
					Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
					e.printStackTrace();
				}

			}

			// A built message is shown with showMsgDialog, whose OK enables Save again.
			if (msg.length() > 0)
				showMsgDialog(msg);
		}
	}

	/**
	 * Generic message dialog; OK enables Save, which every save failure relies on to allow another
	 * try.
	 */
	public void ShowMessage(String Message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		((TextView) dialog.findViewById(R.id.okButton)).setText(Message);
		Button msgokbutton = (Button) dialog.findViewById(R.id.msgbutton);
		msgokbutton.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		msgokbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				saveBtn.setEnabled(true);
			}
		});
		dialog.show();
	}

	/**
	 * Success dialog that cannot be cancelled. It shows the ticket when longer than 2 characters,
	 * and OK leaves the screen without the exit prompt or a draft save because backPress and draft
	 * mode are cleared first.
	 */
	public void ShowMessageMoveBack(String Message,String TicketNumber) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView messagePopup = (TextView) dialog.findViewById(R.id.okButton);
		TextView ticketField = (TextView) dialog.findViewById(R.id.field);
		if (TicketNumber.length() > 2)
			ticketField.setText("TXN Number "+TicketNumber);
		messagePopup.setText(Message);
		dialog.setCancelable(false);
		Button msgokbutton = (Button) dialog.findViewById(R.id.msgbutton);
		msgokbutton.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		msgokbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				backPress = false;
				DRAFTPROPRRTY=false;
				saveBtn.setEnabled(true);
				
				onBackPressed();
			}
		});
		dialog.show();
	}

	/**
	 * Information-only notice; OK just closes it.
	 */
	public void forDraft(String Message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		((TextView) dialog.findViewById(R.id.okButton)).setText(Message);
		Button msgokbutton = (Button) dialog.findViewById(R.id.msgbutton);
		msgokbutton.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		msgokbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check
		// if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * With backPress still true, draft mode saves a draft with triggers when any spinner from
	 * child 1 has a chosen entry and then calls itself, now reaching the platform handler; outside
	 * draft mode the exit prompt opens. Once backPress is false the screen closes normally.
	 */
	@Override
	public void onBackPressed() {
		System.out.println("DRAFTPROPRRTY " + DRAFTPROPRRTY);
		if (delete)
			System.out.println("BACk BACK BACK BACK BACAK");
		if (backPress) {

			if (DRAFTPROPRRTY) {
				backPress = false;
				for (int i = 1; i < ll.getChildCount(); i++)
					if (ll.getChildAt(i).getClass() == Spinner.class)
						if (((Spinner) ll.getChildAt(i))
								.getSelectedItemPosition() != 0) {
							autoSaveDocForDraft(true);
							break;
						}
				System.out
						.println("YESY YESY YESY YESY YESY YESY YESY YESY YESY YESY ");

				onBackPressed();
			} else {
				ShowMessageMoveBackPress("Are you sure to exit without saving document.");

			}
		}

		else
			super.onBackPressed();

	}

    /**
     * createTempFile adds random digits between the prefix and ".jpg", so each capture gets a new
     * file in the app's external Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat(
                "yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        // Remember the path so the attachment task can save to it
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes the saved photo at full size and returns a copy with red size-50 text 150 px from
     * the left and 100 px above the bottom.
     */
    private Bitmap addWaterMarkImage(String filePath, String watermark) {
        System.out.println("filePath " + filePath);
        System.out.println("watermark " + watermark);
        File imgFile = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
                options);
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);
        paint.setAntiAlias(true);
        canvas.drawText(watermark, 150f, bitmap.getHeight() - 100, paint);

        return bmp;
    }

    /**
     * Stops and releases the speech engine together with the screen.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Red-text message. Unlike ShowMessage its OK does not enable Save, so callers that stop a
     * save enable the button themselves before calling it.
     */
    public void ShowValidationMessage(String message) {

        final Dialog dialog = new Dialog(DisplayFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.messagedilogbox);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView t1 = (TextView) dialog.findViewById(R.id.okButton);
        t1.setText(message);
        t1.setTextColor(getResources().getColor(R.color.red));
        Button bookButton = (Button) dialog.findViewById(R.id.msgbutton);
        bookButton.setBackgroundColor(Color
                .parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Background save of a camera photo: onPreExecute shows a non-cancellable progress dialog,
     * doInBackground watermarks, rotates, shrinks and overwrites the photo file and records the
     * image name, and onPostExecute relabels the button and closes the dialog.
     */
    class AddImageAttachment extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DisplayFrom.this);
            progressDialog.setMessage("Saving your attachment..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> userInfo = session.getUserDetails();
            String imageName = userInfo.get("EID") + "_" + userInfo.get("uid")
                    + "_" + System.currentTimeMillis() + ".jpg";
            File file = new File(
                    mCurrentPhotoPath);

            FileOutputStream fileOutputStream;
            try {

                // Rotate the watermarked photo by 90 degrees, then save it at a quarter of its size
                Matrix matrix = new Matrix();
                // Worked sizes: a 4000 x 3000 shot is rotated to 3000 x 4000 and then stored as
                // 750 x 1000, a sixteenth of the pixels, as JPEG at quality 100.
                matrix.postRotate(90);

                Bitmap scaledBitmap = Bitmap.createBitmap(
                        addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue)
                        , 0, 0,
                        addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue).getWidth(),
                        addWaterMarkImage(mCurrentPhotoPath, waterMarkVAlue).getHeight(),
                        matrix, true);

                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                Bitmap scaledBitmap1 = Bitmap.createScaledBitmap(scaledBitmap,
                        scaledBitmap.getWidth() / 4,
                        scaledBitmap.getHeight() / 4, true);
                scaledBitmap1.compress(Bitmap.CompressFormat.JPEG, 100,
                        fileOutputStream);
                fileOutputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // HMsignature keeps "EID/name" while the database gets the bare name with the file
            // path; an IOException above is only printed and these records are still made.
            HMsignature.put(PhotuGrapgID,
                    userInfo.get("EID") + "/" + imageName);
            sqlite.storeImageForMainForm(mCurrentPhotoPath, imageName,
                    String.valueOf(locid));

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {

            Button b=(Button) findViewById(Integer.parseInt(PhotuGrapgID));
            // The button shows the watermark text rather than the file name.
            b.setText(waterMarkVAlue);
            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

	/**
	 * Fetches values for a fetch field from the remote lookup service and writes them into fields
	 * by control id.
	 */
	class GetExterNalLookup extends AsyncTask<Void, Void, Void> {
		String urlExterNalLookup = null;
		Document document;
		private ProgressDialog dialog;

		/**
		 * The request carries the user's key and EID, the field id and the URL-encoded typed
		 * value; an encoding failure leaves the URL null.
		 */
		private GetExterNalLookup(
				String lookUpValue, String lookUpField) {
			try {
				urlExterNalLookup = "https://www.bpm.vendor.example/BPMMobile.svc/GetExterNalLookup?Key="
						+ user.get("bpmkey")
						+ "&EID="
						+ user.get("EID")
						+ "&FieldID="
						+ lookUpField + "&Value="
						+ URLEncoder.encode(lookUpValue, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DisplayFrom.this);
			dialog.setMessage("Fetching data....");
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				document = new HttpChild()
						.getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {
				// a failed fetch leaves document null
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			if (document != null) {
				boolean flag = false;
				// Each DropDownData element holds a ControlID and an Item. Item ":" marks an
				// unknown value: the loop stops and the user is asked for a correct GC No., while
				// elements before it have already been written. Other items become the text of the
				// EditText with that id.
				NodeList itemNodes = document.getElementsByTagName("DropDownData");
				for (int i = 0; i < itemNodes.getLength(); i++) {

					Element itemElement = (Element) itemNodes.item(i);
					if (getValue(itemElement, "Item").equals(":")) {
						flag = true;
						break;
					} else {
						((EditText) findViewById(Integer
								.parseInt(getValue(itemElement, "ControlID")
										.toString())))
								.setText(getValue(itemElement, "Item"));
					}

				}

				if (flag) {
					ShowMessage("Please enter correct GC No.");
				}

			} else {

				ShowMessage("Please enter correct GC No.");
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches filtered drop-down data for the chosen document, stores it per control and rebuilds
	 * the affected controls. The constructor reads the user's EID and key from the session on the
	 * calling thread.
	 */
	public class DporDownDataFilter extends AsyncTask<Void, Void, Void> {

		String FieldID, DOCID, KEY_EID, KEY_BPMKEY;
		private ProgressDialog dialog;
		HttpFilterListener filterListener;
		ArrayList<FilterListener> listenerData;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(DisplayFrom.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
			super.onPreExecute();

			System.out.println("%%%%%%%%%%%" + FieldID + " @@ " + DOCID);
			System.out.println(KEY_BPMKEY + " @@ " + KEY_EID + " @@ " + FieldID
					+ " @@ " + DOCID);

			super.onPreExecute();
		}

		HashMap<String, String> user;

		DporDownDataFilter(String FieldID, String DOCID) {
			this.user = session.getUserDetails();
			this.FieldID = FieldID;
			this.DOCID = DOCID;
			this.KEY_EID = user.get("EID");
			this.KEY_BPMKEY = user.get("bpmkey");
			filterListener = new HttpFilterListener();
		}

		@Override
		protected Void doInBackground(Void... params) {

			String URL = "";
			try {
				URL = "https://www.bpm.vendor.example/BPMMobile.svc/DropDownFilter?Key="
						+ KEY_BPMKEY
						+ "&EID="
						+ KEY_EID
						+ "&FieldID="
						+ FieldID
						+ "&DOCID=" + URLEncoder.encode(DOCID, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Runs off the UI thread; the parsed list is read in onPostExecute.
			Document doc = filterListener.getDocumentForFilterListener(URL);
			listenerData = filterListener.getAllFormArray(doc);
			System.out.println("url " + URL);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			System.out.println("listenerData" + listenerData.size());

			// Each returned item is stored with a leading '$', or as "" when empty, matching the
			// '$' split that the rebuild below reads.
			for (int u = 0; u < listenerData.size(); u++) {
				FilterListener infoFilterListener = listenerData.get(u);
				
				if (infoFilterListener.getItem().isEmpty() == false) {
					sqlite.upDateFormDataDropDown(
							infoFilterListener.getControlID(),
							"$" + infoFilterListener.getItem());
				}
				else {
					sqlite.upDateFormDataDropDown(
							infoFilterListener.getControlID(),
							"");
				}
			}

			for (int u = 0; u < listenerData.size(); u++) {
				FilterListener infoFilterListener = listenerData.get(u);
				System.out.println(infoFilterListener.getControltype());
				if (infoFilterListener.getControltype().equals("Drop Down")) {
					System.out.println(infoFilterListener.getControltype());
					ArrayList<ChieldDropDownData> dropData = new ArrayList<ChieldDropDownData>();
					dropData = sqlite
							.getDropDownData(infoFilterListener.getControlID());
					ArrayList<String> data = new ArrayList<String>();
					data.add("SELECT");
					// Stored entries here are "id:text"; the text after ':' of each non-empty part
					// becomes a spinner entry after SELECT, and runTumeAction installs the list
					// with the control's lookup setting.
					for (int i = 0; i < dropData.get(0).getData().toString()
							.split("\\$").length; i++) {

						if (dropData.get(0).getData().toString().split("\\$")[i]
								.isEmpty() == false) {
							data.add(dropData.get(0).getData().toString()
									.split("\\$")[i].split(":")[1]);
						}
					}
					runTumeAction(infoFilterListener.getControlID(), data,
							dropData.get(0).getLockup());

				} else if (infoFilterListener.getControltype().equals("Lookup")) {
					System.out.println(infoFilterListener.getControltype());
					ArrayList<ChieldDropDownData> dropData = new ArrayList<ChieldDropDownData>();
					dropData = sqlite
							.getDropDownData(infoFilterListener.getControlID());

					// A Lookup control takes the text after ':' in the first part after the
					// leading '$', since part 0 of the split is empty.
					if (dropData.get(0).getData().isEmpty() == false) {
						runtimeAction2(infoFilterListener.getControlID(),
								dropData.get(0).getData().split("\\$")[1]
										.split(":")[1], dropData.get(0)
										.getLockup());
					}
				}
			}
		}
	}

}
