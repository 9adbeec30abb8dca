package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Builds a data-entry form at runtime from the field definitions stored locally for the intent
 * extra "FormName", and saves it as a document or draft. It implements OnInitListener because it
 * passes itself to TextToSpeech as the init callback.
 */
public class DisplayFrom extends Activity implements OnInitListener {
	boolean DRAFTPROPRRTY = false;
	ArrayList<String> dropDownListID = new ArrayList<String>();
	HashMap HMsignature = new HashMap();
	static String TicketNumber;
	int locid = 1;
	boolean backPress = true;
	boolean add = true;
	boolean delete = true;
	String waterMarkVAlue = "";
	private Intent pictureActionIntent = null;
	boolean isFormulaFieldExists = false;
	String buttonPressed = "no";
	LogUtil lu;
	private TextToSpeech tts;
    private boolean isPaymentRequired;
	private String paymentID;
	/**
	 * Returns "0" when the text holds any character other than a digit or '.', and otherwise
	 * returns it unchanged. For example "12.5" stays "12.5", while "12a" and "-3" both become "0".
	 * A null argument throws.
	 */
	public static String isNumeric(String str)
	{
		str = str.length() != str.replaceAll("[^.0-9]", "").length()?"0":str;
		return str;
	}
	/**
	 * Draws the watermark onto a copy with the same size and config, leaving src untouched. The
	 * text baseline sits 100 px above the bottom edge, so a 480 px tall image gets its text at y =
	 * 380.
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

	String rdata = "true";
	Context context;
	double lat, lng;
	SessionManager session;
	String[] fieldOfficerLocation;

	DatabaseClass sqlite;
	ArrayList<FormData> formDatas;
	ArrayList<FormData> formChildData;
	LinearLayout ll;
	HashMap<String, String> user;
	Calendar myCalendar = Calendar.getInstance();
	String MAKE_LOCID = "mentenlocitd";
	String KEY_ENQ = "";
	String KEY_TID;
	boolean tansection = false;
	Button saveBtn;
	String PhotuGrapgID;
	ArrayList<RulesData> rules;
	Intent intent;
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	String mendetory = "YESH";
	ScrollView sv;
	Bitmap bitmap;
	String mCurrentPhotoPath;
	String selectedImagePath;

	private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
	private static final String DEBUG_TAG = null;
	private static final int REQUEST_CAMERA = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which happens further down.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);

		Environment.getExternalStorageDirectory();

		context = this;
		lu=new LogUtil();
		session = new SessionManager(getApplicationContext());
		user = session.getUserDetails();
		// TicketNumber is static, so it is cleared here to keep a value from an earlier form from
		// showing in this one's save message.
		TicketNumber="";

		System.out.println("ANS "+user.get("uid") + "_"
				+ String.valueOf(System.currentTimeMillis()));
		sqlite = new DatabaseClass(getApplicationContext());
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
			// The last location is stored as "lat:lng", for example "12.5:77.6". If it is missing
			// or malformed, the exception is swallowed and lat and lng keep their default of 0.0.
			fieldOfficerLocation = session.getLastLocation().split(":");
			lat = Double.parseDouble(fieldOfficerLocation[0]);
			lng = Double.parseDouble(fieldOfficerLocation[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(".....SIZE " + intent.getStringExtra("FormName")
				+ "control Size  == " + formDatas.size());
		try {
			sv = new ScrollView(this);

			ll = new LinearLayout(this);
			ll.setPadding(10, 2, 10, 2);
			sv.addView(ll);
			sv.setBackgroundColor(getResources().getColor(R.color.white));

			ll.setOrientation(LinearLayout.VERTICAL);
			formDatas = sqlite.getForm(intent.getStringExtra("FormName"));
			System.out.println("Display Form Data SIZE:: "+formDatas.size());
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 20, 0, 10);

			Log.v("formaDatas : ", " " + formDatas.size());
			// Each field adds its label TextView and then its input view. The PDF builder depends
			// on this order, because it pairs every input with the label just before it.
			for (int i = 0; i < formDatas.size(); i++) {
				FormData formData = formDatas.get(i);
			
			ll.addView(createNewTextView(formData.getDisPlayName(),formData.getInvisible(),formData.isRequired));

				// collects the field types of visible required fields
				if ((formData.isRequired.equals("1"))&&(!formData.getInvisible().equals("1"))) {
					// Appends the field type of each visible required field onto the "YESH"
					// starting value.
					mendetory=mendetory+formData.getFieldType();
				}
			System.out.println("formData.getDisPlayName(0) "+formData.getDisPlayName()); 
			System.out.println("formData.getAutoFilter(0) "+formData.getAutoFilter());
				// Dropdown options come from the local database only when the external lookup flag
				// is null or "0". Otherwise null is passed.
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
			rules = sqlite.getRulesForDocument(intent
					.getStringExtra("FormName"));

		   
			saveBtn = new Button(this);
			saveBtn.setText("SAVE");
			saveBtn.setBackgroundResource(R.drawable.rounded_button);
			saveBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Disabling the button guards against a double tap creating two saves. Within
                    // this listener it is re-enabled only on the Site Visit check-in branch.
                    saveBtn.setEnabled(false);
                    try {
						// A Site Visit document can be saved only while the session is checked in
						// at a site.
						if ((intent.getStringExtra("FormName").equalsIgnoreCase("Site Visit")&&!session.getCheckInOut())){
							ShowValidationMessage("Please check-In a site first, then create a site visit document.");
                            saveBtn.setEnabled(true);
                            buttonPressed = "no";
							return;
						}
                        calculateValue();
                        // check whether the LOCID is available or not
                        if (sqlite.checkLOCidCreater(MAKE_LOCID)) {
                            if (!tansection) {
                                locid = sqlite.locidGetAndUpdate(MAKE_LOCID);
                                tansection = true;
                            }
                        } else {
                            locid = sqlite.getLOCidAndInsert(MAKE_LOCID);
                            tansection = true;
                        }

                        // Order of checks: field validation first, then document rules, then
                        // either payment or the save itself.
                        if (velidation()) {
                            if (validateRules()) {

                                if (isPaymentRequired) {
                                    doPayment(paymentID);
                                } else {
                                    if (getAllDataFromLayout()){
                                        delete = false;
                                        DRAFTPROPRRTY = false;
                                        AppSettingUrl.childFromValidation.clear();
                                        // A ticket number is mentioned in the message only when it
                                        // is longer than two characters.
                                        if (TicketNumber.length() > 2) {
                                            ShowMessageMoveBack("Your " + intent.getStringExtra("FormName") + " has been successfully saved in your device memory. This will be updated on server in next few minutes subject to internet availability. Thanks for your patience.", TicketNumber);
                                            // Only for EID "100" and these two form names is the
                                            // tag trigger run against the saved locid.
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
					}
				}
			});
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
			// This Calculate button sits above Save. A second one, calculate1, is added below Save
			// only when getFormulanumber() is non-zero.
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
					// Walks the form in display order, and each TextView becomes the current label
					// with its '*' marker stripped. The exact getClass() comparison means
					// subclasses of these widgets are skipped.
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


						if(((Button) ll.getChildAt(i)).getText().equals("signature")){
							// Makes sure a locid exists before a signature is looked up, using the
							// same once-per-instance rule as Save. HMsignature is keyed by the
							// button id as a string, and a missing entry reads as "null".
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

						String dt = correctDate(((DatePicker) ll.getChildAt(i))
								.getDayOfMonth());

						// The value is written as day/month/two-digit year. DatePicker months
						// start at 0, hence the +1, and substring(2) keeps only the last two
						// digits of a four-digit year.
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
					Lpdf.createPDF(sqlite.getPdfString(intent.getStringExtra("FormName")),Ldata);
					Intent myIntent=new Intent(DisplayFrom.this, DraftActivityUrl.class);
					 startActivityForResult(myIntent,1);

				}
			});

			System.out.println("$$$$$"+ll.getChildCount());
			saveBtn.setLayoutParams(layoutParams);
			ll.addView(saveBtn);
			if(getFormulanumber()!=0)
				ll.addView(calculate1);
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
			
			// The stored print-button caption decides the extra button. A caption of two
			// characters or fewer adds none, "Draft" adds the draft button, "Static Survey Form"
			// adds nothing, and any other caption adds the PDF button with that caption.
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
			// The draft reminder is shown only after the content view is set, and only for forms
			// that use drafts.
			if(DRAFTPROPRRTY){
				if(sqlite.getDraftAlert(intent.getStringExtra("FormName"))>0){
					forDraft("Drafts are available against this document, please review drafts before creating new document");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		// Keeps the soft keyboard closed when the form first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

}
