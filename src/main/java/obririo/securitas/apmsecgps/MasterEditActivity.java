/*
 * Builds an edit screen for one stored master record at run time and saves the user's changes back
 * to the local database. onCreate reads the form's field definitions from DatabaseClass, and for
 * each field it adds a label followed by a control from createAllcontrol to one vertical
 * LinearLayout (ll). Each control's view id is the numeric field id, and every later step finds
 * controls by walking ll's children and matching id or exact class. The Modify button runs the
 * steps in a fixed order: calculateValue evaluates formulas into EditTexts, velidation applies
 * stored rules, and getAllDataFromLayout writes each value to the offline and master tables and
 * flags the record for sync. Drop-down, autocomplete and external lookups fill other controls, and
 * onActivityResult records picked images, signatures and payment results in HMsignature.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * The layout relies on a fixed child order in ll. Index 0 is the heading button, each field adds a
 * label and then its control, and the Modify button comes last. That is why most loops start at
 * index 1 and why the summary code reads labels at 1, 3 and 5 and values at 2, 4 and 6.
 */
public class MasterEditActivity extends Activity {
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. A result
	 * with any other request code is handled there as a payment result.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;

	private static final String DEBUG_TAG = null;

	ScrollView sv;
	Intent intent;
	/**
	 * Record id used as the key for every database read and write on this screen. It is copied
	 * from the "docID" extra, which onCreate fills from getMasterTid.
	 */
	String locid;
	SessionManager session;
	DatabaseClass sqlite;
	LinearLayout ll;
	/**
	 * Field definitions for the form, in display order. Each entry yields one label and one
	 * control in ll.
	 */
	ArrayList<MasterEditActivityDataDisplay> editFormDatas;
	MasterEditActivityDataDisplay formData;
	ArrayList<MasterEditActivityDataDisplay> formChildData;
	Button editBtn ;
	/**
	 * Session details for the signed-in user. "uName" feeds default values, "bpmkey" and "EID" go
	 * into the external lookup URL, and "uid" and "UserID" are used when saving drop-down values.
	 */
	HashMap<String, String> user;
	private TextToSpeech tts;
	boolean DRAFTPROPRRTY = false;
	int numberOfFormula = 0;
	String childFormName = "A";
	/**
	 * Ids that run parallel to the display texts of MASTER VALUED and SESSION VALUED spinners. A
	 * single list is shared by all such spinners and grows in the order they are built.
	 */
	ArrayList<String> dropDownListID = new ArrayList<>();
	boolean tansection = false;
@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress window feature has to be requested before setContentView. The bar stays
		// visible while the form is built and is hidden at the end of onCreate.
		requestWindowFeature(Window.FEATURE_PROGRESS);

		setProgressBarVisibility(true);

		session = new SessionManager(getApplicationContext());
		user = session.getUserDetails();
		sqlite = new DatabaseClass(getApplicationContext());
		editFormDatas = new ArrayList<MasterEditActivityDataDisplay>();
		formChildData = new ArrayList<MasterEditActivityDataDisplay>();
		intent = getIntent();
		// The record id is looked up from the form name and item name, then stored back into the
		// intent as both "locID" and "docID" so that later getStringExtra calls all see the same
		// id.
		String loc_id = sqlite.getMasterTid(intent.getStringExtra("FormName"),
				intent.getStringExtra("itemname"));
		intent.putExtra("locID", loc_id);
		intent.putExtra("docID", loc_id);

		locid = intent.getStringExtra("docID");

		System.out.println("ESIT EDIT EDIT EDIT ");

		// If any field fails to build, the exception is caught, a toast is shown and
		// setContentView is never reached, so the screen keeps no form layout.
		try {

			sv = new ScrollView(MasterEditActivity.this);

			ll = new LinearLayout(MasterEditActivity.this);
			ll.setPadding(5, 2, 5, 2);
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);
			// The heading is ll's child 0. Loops that read field values start at 1 so that this
			// button is never treated as a field.
			Button mainHeading = new Button(MasterEditActivity.this);
			mainHeading.setText(intent.getStringExtra("FormName"));
			mainHeading.setBackgroundResource(R.drawable.bottom_bg);
			mainHeading
					.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			ll.addView(mainHeading);
			editFormDatas = sqlite
					.editMasterForm(intent.getStringExtra("FormName"));
			formChildData = sqlite
					.getMasterItemControlForEdtit(intent
							.getStringExtra("FormName"));
			// Each pass adds two children, a label and then its control. Field n (counting from 0)
			// therefore has its label at index 2n+1 and its control at 2n+2; for example, the
			// first field's label is at 1 and its control at 2.
			for (int i = 0; i < editFormDatas.size(); i++) {
				System.out.println(" ITEM POSITION " + i);
				formData = editFormDatas.get(i);
				ll.addView(createNewTextView(formData.getDisPlayName(),
						formData.getInvisible(), formData.isRequired));
				// Required, visible field ids are appended to the string mendetory, which starts
				// as "YESH". For example, required fields 101 and 102 give "YESH101102", and
				// getAllDataFromLayout later checks control ids against this string.
				if(formData.isRequired.equals("1")&&!formData.getInvisible().equals("1")){
					mendetory=mendetory+formData.getFieldID();		
				}
				System.out.println("formData.getDisPlayName(0) "
						+ formData.getDisPlayName());

				// The control's starting value comes from getDataOfflineTableDEASH for this
				// record. Drop-down source data is loaded only when the external-lookup flag is
				// null or "0"; for any other flag value, null is passed.
				View view = createAllcontrol(formData.getFieldID(),
						formData.getDisPlayName(), formData.getFieldType(),
						formData.getDatatype(), formData.getInvisible(),
						formData.getIsEditable(),
						sqlite.getDataOfflineTableDEASH(
								intent.getStringExtra("FormName"),
								intent.getStringExtra("locID"),
								formData.getFieldMapping(), intent
										.getStringExtra("docID"),
								formData.getDropdownType(),
								formData.getDropdown(), "", user.get("uName")),
								formData.getDropdownType(), formData.getDropdown(),
								formData.getMaxLen(),formData.getExternallookupformobile(),
								formData.getExternallookupformobile()==null?
										sqlite.getDropDownDataMainForm(formData.getFieldID(),formData.fieldType, intent.getStringExtra("FormName"),""):
											formData.getExternallookupformobile().equals("0")
							?sqlite.getDropDownDataMainForm(formData.getFieldID(),formData.fieldType, intent.getStringExtra("FormName"),""):null, formData.getLookupvalue());
				ll.addView(view);
			}

			// The button's text "Modify" is what getAllDataFromLayout looks for to set the
			// record's sync flag. The button is added last so that this flag is written after all
			// field values.
			editBtn = new Button(MasterEditActivity.this);
			editBtn.setText("Modify");
			editBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The order matters: formulas run first so that validation and saving see the
					// computed values. The success message appears only when validation passes and
					// getAllDataFromLayout has not stopped on an empty required field.
					calculateValue();
					if(velidation()){
						if (getAllDataFromLayout()) {
							ShowMessageMoveBack("Your document name "+intent.getStringExtra("FormName")+" has been successfully"
									+ " saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.");
						}
					}
				}
			});
			ll.addView(editBtn);

			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(MasterEditActivity.this, "Unable to load the form", Toast.LENGTH_LONG).show();
		}
		setProgressBarVisibility(false);
		// Keeps the soft keyboard hidden when the form first opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	/**
	 * "s" marks totals that have not been loaded yet. The crating formulas in calculateValue are
	 * built only once onResume or calculateValue has replaced it with database totals.
	 */
	String Furniture_Fixtures_Total_Size_in_C_ft="s";
	String Others_Total_Size_in_C_ft="s";
	/**
	 * Evaluates the form's formulas, which take the form "{Label}=expression", and writes the
	 * results into EditTexts. It first turns each "{Label}" into "(id)", then puts each EditText's
	 * current text in place of its "(id)" on the right side, evaluates the right side with exp4j,
	 * and finally writes the rounded result into the control whose id is on the left.
	 */
	public void calculateValue() {
		// For this form, the two totals are read from the database for this record and written
		// directly into the controls with ids 5767 and 5793.
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("alex in survey");
			Furniture_Fixtures_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalFurnitureFixtures(String.valueOf(locid)));
			Others_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalOther(String.valueOf(locid)));

			// Starts at index 1 to skip the heading button.
			for (int i = 1; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getId() == 5767) {
					System.out.println("TRUE ");
					((EditText) ll.getChildAt(i))
							.setText(String.valueOf(Furniture_Fixtures_Total_Size_in_C_ft));
				} else if (ll.getChildAt(i).getId() == 5793) {
					System.out.println("TRUE ");
					((EditText) ll.getChildAt(i))
							.setText(String.valueOf(Others_Total_Size_in_C_ft));
				}
			}
		}
		// The formula list has three possible sources: a fixed list for "Quotation Domestic
		// Movement", crating formulas for "International Survey", or the database list for any
		// other form name.
		ArrayList<String> mainFormFormula = new ArrayList<>();

		if (intent.getStringExtra("FormName").equals(
				"Quotation Domestic Movement")) {
			mainFormFormula
					.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			mainFormFormula
					.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			mainFormFormula
					.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			mainFormFormula
					.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			mainFormFormula
					.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
			mainFormFormula
					.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
			mainFormFormula
					.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");

		} else if (intent.getStringExtra("FormName")
				.equalsIgnoreCase("International Survey")) {

			// While the totals still hold "s", no crating formulas are added and the survey form
			// gets an empty formula list. The totals are inserted as literal numbers inside
			// braces, so no label replacement applies to them.
			if (!Furniture_Fixtures_Total_Size_in_C_ft.equals("s")) {

				mainFormFormula
						.add("{Crating Volume}= {"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"}");
				mainFormFormula
						.add("{Crating Volume in CBM}=({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})/{35.3}");
				mainFormFormula
						.add("{Crating Volume in LBS}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{6.5}");

				// The weight multiplier depends on the text of control 5736. "SEA FREIGHT" uses
				// 2.95 and any other text uses 5.665. For example, totals 10 and 5 give 15*2.95 =
				// 44.25 for sea freight and 15*5.665 = 84.975 otherwise.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getId() == 5736) {
						if (((EditText) ll.getChildAt(i)).getText().toString().equals(
								"SEA FREIGHT")) {
							
							mainFormFormula
									.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{2.95}");
							mainFormFormula
									.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{2.95}");
							
						} else {
							
							mainFormFormula
									.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{5.665}");
							mainFormFormula
									.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{5.665}");
						}

					}
				}
			}

		}
		else{
		 // Every other form takes its formulas from the database by form name.
		 mainFormFormula =	sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
		 }
		System.out.println("********"+mainFormFormula.size());
		for (int i = 0; i < mainFormFormula.size(); i++) {
			System.out.println("********"
					+ mainFormFormula.get(i).toString());
		}

		// replace field labels with control ids, then control ids with the current values
		for (int i = 0; i < ll.getChildCount(); i++) {

			// getClass() equality matches plain TextView labels only, so EditText and Button
			// children, which are TextView subclasses, are not treated as labels.
			if (ll.getChildAt(i).getClass() == TextView.class) {
				String st = ((TextView) ll.getChildAt(i)).getText()
						.toString();
				// Required labels end in "*" (added by createNewTextView). Removing it lets the
				// label text match the "{Label}" spelling used in formulas.
				st = st.replace("*", "");
				for (int j = 0; j < mainFormFormula.size(); j++) {

					if (mainFormFormula.get(j).toLowerCase()
							.contains(st.toLowerCase())) {

						// The containment test ignores case, but the replacement looks only for
						// the exact "{label}", so a formula that spells the label with different
						// case keeps its placeholder. Labels shorter than 2 characters are never
						// replaced. For example, "{Escort}" becomes "(123)" when getID returns
						// 123.
						if (st.length() >= 2) {
							mainFormFormula.set(j, mainFormFormula.get(j)
									.replace(
											"{" + st + "}",
											"("
													+ sqlite.getID(
															intent.getStringExtra("FormName")
															, st)
													+ ")"));
						}
					}
				}
			} else if (ll.getChildAt(i).getClass() == EditText.class) {
			
				// The id test is a substring test on the whole formula text, so id 12 also selects
				// a formula that mentions "(123)". Only the exact "(12)" is then replaced.
				int id = ((EditText) ll.getChildAt(i)).getId();
						
				for (int j = 0; j < mainFormFormula.size(); j++) {

					// Only the right-hand side is rewritten, so the "(id)" target on the left
					// survives for the write-back loop. For example, "(101)=(102)+(103)" with 102
					// holding "5" and 103 holding ".5" becomes "(101)=5+0.5".
					if (mainFormFormula.get(j).contains(String.valueOf(id))) {
						String strData[] = mainFormFormula.get(j).split("=");
						// An empty field contributes "0". Non-empty text goes through isNumeric,
						// which turns anything containing characters other than digits and dots
						// into "0"; for example, "12a" becomes "0".
						if (((EditText) ll.getChildAt(i)).getText().toString()
								.length() > 0) {
							if (((EditText) ll.getChildAt(i)).getText()
									.toString().substring(0, 1).equals(".")) {
								strData[1] = strData[1].replace(
										"(" + id + ")",
										isNumeric("0"+
												((EditText) ll
														.getChildAt(i))
														.getText().toString()));
								
							} else {
								strData[1] = strData[1].replace(
										"(" + id + ")",
										isNumeric(
												((EditText) ll
														.getChildAt(i))
														.getText().toString()));
							
							}
					
						} else {
							strData[1] = strData[1].replace("(" + id + ")",
									"0");
						}

						// The formula is rebuilt immediately, so later EditTexts in the loop work
						// on the partly substituted text. Each control replaces only its own
						// "(id)".
						mainFormFormula.set(j, strData[0] + "=" + strData[1]);
					}

				}

			}
		}
	
		System.out.println("FINAL FORMULA "+mainFormFormula.size());
		for (int i = 0; i < mainFormFormula.size(); i++) {
			System.out.println("********"+i+"..."
					+ mainFormFormula.get(i).toString());
		} for (int i = 0; i < mainFormFormula.size(); i++) {

					// All substitution is finished before any formula is evaluated, so a formula
					// that uses another formula's target reads that target's current text and not
					// the value computed in this same call.
					String ss[] = mainFormFormula.get(i).toString()
							.split("=");
					// A formula with no "=" is left as it is and is never evaluated.
					if (ss.length > 1) {
						// If exp4j cannot parse the expression or meets an unknown function, the
						// formula is skipped and its target is left unchanged.
						double javaValue = 0.0;
						try {
							javaValue = new ExpressionBuilder(ss[1])
									.build().calculate();
						System.out.println("CALCULATON ANS: "+i+"...."+javaValue);
						} catch (UnknownFunctionException e) {
							e.printStackTrace();
							continue;
						} catch (UnparsableExpressionException e) {
							e.printStackTrace();
							continue;
						}
						// The formula becomes "(id)=number", which the write-back loop below
						// matches on its left side.
						mainFormFormula.set(i, ss[0] + "=" + javaValue);
					}
				}

		// Write-back compares each EditText id with the left side after stripping brackets and
		// spaces. The result is rounded to a whole number, so 44.25 becomes "44" and 84.975
		// becomes "85".
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == EditText.class) {
				int id = ((EditText) ll.getChildAt(i)).getId();

				for (int j = 0; j < mainFormFormula.size(); j++) {

					if (mainFormFormula.get(j).split("=")[0]
							.replace("(", "").replace(")", "").trim().equals(String.valueOf(id))) {
									System.out.println("ID ID ID iD "+id);
						// If a formula was skipped by exp4j, its right side is still an
						// expression, parseDouble throws, and the empty catch leaves that
						// control's text unchanged.
						try{
						
						int dotIndex = mainFormFormula.get(j).split("=")[1].lastIndexOf('.');
						System.out.println("null int in t int "+dotIndex);
						((EditText)ll.getChildAt(i)).setText(String.valueOf(Math.round(Double.parseDouble(mainFormFormula.get(j).split("=")[1]))));
						}catch(Exception e){
							
						}
					}
				}

			}

		}

	}
	String mCurrentPhotoPath;
	/**
	 * Holds the camera watermark text. onActivityResult resets it to empty on each result and then
	 * builds it from the configured controls.
	 */
	String waterMarkVAlue = "";

	/**
	 * Creates an empty JPEG in the app's external Pictures directory and records its path in
	 * mCurrentPhotoPath. createTempFile adds a unique part after the "JPEG_<yyyyMMdd_HHmmss>_"
	 * prefix, so two captures in the same second get different files.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new java.util.Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!storageDir.exists())
			storageDir.mkdirs();
		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				storageDir /* directory */
				);

		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Builds the single view for one field by dispatching on strType. Any type not listed falls
	 * through to a plain EditText at the end. Views that set an id use id, so id must parse as an
	 * integer or a NumberFormatException is thrown. Throughout, isVisble "1" hides the view (GONE)
	 * and strisEditable "0" disables it. Where a length filter is applied, maxLen must also parse
	 * as an integer.
	 */
	public View createAllcontrol(String id, String disPlayName,
			String strType, String strDataType, String isVisble,
			String strisEditable, String strDefaultValue, String dropDownType,
			String dropDown, String maxLen, String externalLookupformobile, ArrayList<SpinnerDataAdapter> externalLookupformobileval, String lookupvalue) {

		System.out.println("***************  isEditable  "+strisEditable);
		System.out.println("***************  disPlayName "+disPlayName);
		System.out.println("***************  dropDown "+dropDown);
		if (strType.equals("Text Box")) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			EditText v = new EditText(this);
			v.setLayoutParams(params);
			// The view id equals the field id. Formulas, validation and saving all find this
			// control through that id.
			v.setId(Integer.parseInt(id));

			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(Integer.valueOf(maxLen));
			v.setFilters(filters);
			
			// Numeric fields accept digits with an optional decimal point.
			if (strDataType.equals("Numeric")) {
				v.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			} else if (strDataType.equals("Text")) {

			} else if (strDataType.replace(" ", "").replace("\n", "")
					.equalsIgnoreCase("Datetime")) {

				// A Datetime field returns a DatePicker in place of the EditText built above,
				// which is discarded. getValueFromLayout and getAllDataFromLayout read the picker
				// as dd/MM/yy.
				DatePicker dp = new DatePicker(this);
				dp.setId(Integer.parseInt(id));
				
				String dateStrings[] = strDefaultValue.split("/");

				if (strisEditable.equals("0")) {
					dp.setEnabled(false);
				}

				return dp;
			}
			// This branch hides the view when the flag equals "1".
			if (isVisble.equals("1")) {
				v.setVisibility(View.GONE);
			}
			if (strisEditable.equals("0")) {
				v.setEnabled(false);
			}
			v.setText(strDefaultValue);
			return v;
		} else if (strType.equals("Text Area")) {
			// Built the same way as a Text Box, but the data type is not applied.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			EditText v = new EditText(this);
			v.setLayoutParams(params);
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(Integer.valueOf(maxLen));
			v.setFilters(filters);
			v.setId(Integer.parseInt(id));
			if (isVisble.equals("1")) {
				v.setVisibility(View.GONE);
			}
			if (strisEditable.equals("0")) {
				v.setEnabled(false);
			}
			v.setText(strDefaultValue);
			return v;

		} else if (strType.equals("Child Item")) {

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Opens the child form linked to this field. The button id is the field id, which
			// getFormKey turns into the child form key.
			Button btn = new Button(this);
			btn.setLayoutParams(params);
			btn.setText(disPlayName);
			btn.setId(Integer.parseInt(id));
			btn.setBackgroundResource(R.drawable.bluegradient);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String key = sqlite.getFormKey(String
							.valueOf(btn.getId()));

					sqlite.getInLine(key);

					// If the record has no child rows yet, the child data is copied into the
					// offline table before the child screen opens, so that screen has rows to
					// show.
					if (sqlite.getchilroCount(key, String.valueOf(locid)) == 0) {
						moveDataChildFormtoOfflinetable(
								locid,
								intent.getStringExtra("FormName"), key);
					}

					// The child screen receives the child key as "FormName", the parent form name
					// as both "DocumentType" and "DOCTYPE", and the record id as "LOCID".
					Intent inent = new Intent();
					inent.putExtra("DocumentType",
							intent.getStringExtra("FormName"));
					inent.putExtra("FormName", key);
					inent.putExtra("LOCID",
							String.valueOf(locid));
					inent.putExtra("DOCTYPE",
							intent.getStringExtra("FormName"));
				
					startActivity(inent);
				}

				private void moveDataChildFormtoOfflinetable(String string,
						String string2, String child_Key) {
					// Integer.valueOf requires the record id to be numeric; otherwise a
					// NumberFormatException is thrown from the click handler.
					sqlite.chilSYNtoOffline(Integer.valueOf(string), string2,
							child_Key);

				}
			});
			return btn;
		}
		else if (strType.equals("Child Item Total")) {

			// Same as a Text Box except that no layout params are set on the returned EditText.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			EditText v = new EditText(this);
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(Integer.valueOf(maxLen));
			v.setFilters(filters);
			v.setId(Integer.parseInt(id));
			if (isVisble.equals("1")) {
				v.setVisibility(View.GONE);
			}
			if (strisEditable.equals("0")) {
				v.setEnabled(false);
			}
			v.setText(strDefaultValue);
			return v;
		} else if (strType.equals("Calculative Field")) {

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// No length filter is applied here. The value is normally filled in by calculateValue.
			EditText v = new EditText(this);

			v.setId(Integer.parseInt(id));
			if (isVisble.equals("1")) {
				v.setVisibility(View.GONE);
			}
			if (strisEditable.equals("0")) {
				v.setEnabled(false);
			}
			v.setText(strDefaultValue);
			return v;
		} else if (strType.equals("Drop Down")) {

			// Three kinds of drop-down are built here. A null external-lookup flag gives a spinner
			// from the default value or a comma-separated list. Flag "1" gives a text box with a
			// fetch button. Any other value gives a spinner parsed from "id~text" entries that can
			// also drive lookups.
			if(externalLookupformobile==null){
				Spinner spin = new Spinner(this);
				spin.setId(Integer.parseInt(id));
				spin.setBackgroundColor(getResources().getColor(
						R.color.materialgreen1));

				if (isVisble.equals("1")) {
					spin.setVisibility(View.GONE);
				}
				if (strisEditable.equals("0")) {
					spin.setEnabled(false);
				}

				ArrayList<String> list = new ArrayList<String>();
				String adapterarray[] = String.valueOf(
						externalLookupformobileval.get(0)
						.getAdapterString()).split("\\$");
				// Master- and session-valued lists show only the stored value. Other lists come
				// from splitting dropDown on commas.
				if (dropDownType.equals("MASTER VALUED") || dropDownType.equals("SESSION VALUED")) {
						list.add(strDefaultValue);
				}
				else {

					String[] splits = dropDown.split(",");
					for (int i = 0; i < splits.length; i++) {
						list.add(splits[i]);

					}

				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						MasterEditActivity.this, R.layout.spinner_view, list);
				int j = 0;
				// Selects the last entry that matches the default value, ignoring spaces, newlines
				// and case, or index 0 if none matches. For example, the list "Yes,No" with
				// default " no" selects index 1.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).replace(" ", "").replace("\n", "")
							.equalsIgnoreCase(strDefaultValue.replace(" ", "").replace("\n", ""))) {
						j = i;
					}
				}
				System.out.println("SPINNER "+strDefaultValue+" position "+j);
				spin.setAdapter(adapter);
				spin.setSelection(j);
				return spin;
			}
			else if(externalLookupformobile.equals("1")){
				// Returns a LinearLayout, not the field control itself. The inner EditText carries
				// the field id, and getAllDataFromLayout reads it as child 0 of this container.
				final LinearLayout llInner = new LinearLayout(MasterEditActivity.this);
				llInner.setOrientation(LinearLayout.VERTICAL);
				llInner.setPadding(5, 2, 5, 2);
				llInner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				final EditText editTXt = new EditText(MasterEditActivity.this);
				editTXt.setBackgroundResource(R.drawable.row_border); 
				editTXt.setPadding(5, 2, 5, 2);
				editTXt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				editTXt.setId(Integer.valueOf(id));
				Button btnExLookup = new Button(MasterEditActivity.this);
				btnExLookup.setText("Fetch "+disPlayName+" Data");
				editTXt.setPadding(5, 2, 5, 2);
				btnExLookup.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				
				llInner.addView(editTXt);
				llInner.addView(btnExLookup);
				
				llInner.getChildAt(1).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						// Sends the typed text and the EditText's id to the server. The response
						// fills controls by id in onPostExecute.
						GetExterNalLookup exlookup = new GetExterNalLookup(((EditText)llInner.getChildAt(0)).getText().toString(),String.valueOf(((EditText)llInner.getChildAt(0)).getId()));
						exlookup.execute();
					}
				});
				
				return llInner;
			}
			else {
				// This spinner can also push looked-up values into other controls when lookupvalue
				// is not empty.
				Spinner spin = new Spinner(this);
				spin.setId(Integer.parseInt(id));
				spin.setBackgroundColor(getResources().getColor(
						R.color.materialgreen1));

				if (isVisble.equals("1")) {
					spin.setVisibility(View.GONE);
				}
				if (strisEditable.equals("0")) {
					spin.setEnabled(false);
				}

				ArrayList<String> list = new ArrayList<String>();
				if (dropDownType.equals("MASTER VALUED") || dropDownType.equals("SESSION VALUED")) {
					
						System.out.println("ALEX ALEX ALEX ALEX ");
						
						System.out.println("***************  IN FORM "+externalLookupformobileval.get(0).getAdapterString());
						
						// entries come as "id~text" separated by '$'
						String adapterarray[] = String.valueOf(
								externalLookupformobileval.get(0)
								.getAdapterString()).split("\\$");
						// Entries are parsed only when the data splits into more than one '$'
						// part, so a single entry with no '$' leaves the list empty. Empty parts
						// and parts without '~' are skipped. For example, "$12~North$13~South"
						// gives texts [North, South] and ids [12, 13].
						if(adapterarray.length >1){
						for (int i = 0; i < adapterarray.length; i++) {
							System.out.println(adapterarray.length
									+ "    adapterarray.length " + i);
							if (!adapterarray[i].isEmpty()) {
								
								String ChildData[] = adapterarray[i]
										.split("~");
								System.out.println("ARRAY LENTH "
										+ ChildData.length);
								if(ChildData.length>1){
									
									list.add(ChildData[1]);
								dropDownListID.add(ChildData[0]);}
							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList"+list.size());
						System.out.println("dropDownListID"+dropDownListID.size());
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								MasterEditActivity.this, R.layout.spinner_view, list);
						spin.setAdapter(adapter);
						 
						System.out.println("WORK WORK WORK WORK"+externalLookupformobileval.get(0).getCursorCount());
						if(Integer.parseInt(externalLookupformobileval.get(0).getCursorCount())>100){
							System.out.println("WORK WORK WORK WORK");
							
						}
						}
					
				}
				else {

					// Lists that are not master- or session-valued come from the comma-separated
					// dropDown string.
					String[] splits = dropDown.split(",");
					for (int i = 0; i < splits.length; i++) {
						list.add(splits[i]);

					}

					
				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						MasterEditActivity.this, R.layout.spinner_view, list);
				// The lookup listener is attached only when the field has a lookup configuration
				// (a non-empty lookupvalue).
				if(lookupvalue.length()>0){
					System.out.println("ENTER FOR 1447 :: LookUpValue "+lookupvalue);
					
				spin.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long rowId) {
						// Position 0 is treated as a placeholder and never triggers a lookup.
						// Selections of one character or the text "null" do not trigger one
						// either. The single & operators evaluate all three tests.
						if(spin.getSelectedItemPosition()>0
								&spin.getSelectedItem().toString().length()>1
								&!spin.getSelectedItem().toString().equals("null")){
						// The lookup setting is a comma-separated list of "control-column" pairs.
						// Each pair becomes a filter whose data getFilterData returns for the
						// selected document id. For example, "101-x,102-y" yields filters for
						// controls ending in 101 and 102.
						String lookidValue = sqlite.getlockeup(String.valueOf(spin.getId()));
						String vaule = spin.getSelectedItem().toString();
						System.out.println("&&&&&&&"+lookidValue);
						String iddata = sqlite.getDocId(spin.getId(),intent.getStringExtra("FormName") ,spin.getSelectedItem().toString());
						System.out.println("iddata 1392 iddata iddata"+iddata);
						
						ArrayList<LockupFilter> filters = new ArrayList<>();
						String[] lookupParts = lookidValue.split(",");
						
						System.out.println("lockupString : "+lookidValue);
						
						for (int cc = 0; cc < lookupParts.length; cc++) {
							String lookupPair[] = lookupParts[cc].split("-");
							filters.add(new LockupFilter(lookupPair[0], sqlite.getFilterData(lookupPair[0], lookupPair[1], iddata, spin.getId())));
							}

					// Extra filters from the drop-down lookup table are appended after the
					// configured ones.
					ArrayList<LockupFilter> ddldata = sqlite.getDDlLockup(String.valueOf(spin.getId()),iddata);
					if (ddldata.size()!=0) {
						filters .addAll(ddldata);
						}
						// push the looked-up values into the matching controls
						for (int j = 1; j < ll.getChildCount(); j++) {
							for (int k = 0; k < filters.size(); k++) {
								// A child matches when its id is a suffix of the filter's control
								// id. For example, "fld101" matches child 101, and so does "1101".
								if (filters.get(k).getControlId().endsWith(String.valueOf(ll.getChildAt(j).getId()))) {
									
									if(ll.getChildAt(j).getClass() == EditText.class){
										
										((EditText)ll.getChildAt(j)).setText(filters.get(k).getData());
									}
									else if(ll.getChildAt(j).getClass() == Spinner.class){
										// The current selection is saved first so it can be
										// restored after the spinner's adapter is replaced.
										String aa  = ((Spinner)ll.getChildAt(j)).getSelectedItem().toString();
										int hh = ((Spinner)ll.getChildAt(j)).getAdapter().getCount();
										System.out.println("Adpter Cout : "+filters.get(k).getData() );
										System.out.println("Adpter Cout $$$$ : "+filters.get(k).getData().length());
									
										// Data of the form "S|$id~text$id~text" replaces the
										// spinner's list. For example, "S|$1~A$2~B" gives [SELECT,
										// A, B], and the earlier selection is reselected if its
										// text is still in the list.
										if(filters.get(k).getData().split("\\|")[0].equals("S")&&filters.get(k).getData().replace(" ", "").length()!=0){
											System.out.println("Enterd in sssss");
											
											ArrayList<String> sts= new ArrayList<>();
											
												sts.add("SELECT");
											
											String[] slpits = filters.get(k).getData().split("\\|")[1].split("\\$");
											
											
											for (int l = 0; l < slpits.length; l++) {
												if(slpits[l].length()!=0){
												sts.add(slpits[l].split("~")[1].toString());}
												
											}
											 ArrayAdapter<String> adapter = new ArrayAdapter<String>(
														MasterEditActivity.this, R.layout.spinner_view, sts);
												 ((Spinner) ll
															.getChildAt(j)).setAdapter(adapter);
												 for (int ii = 0; ii < adapter.getCount(); ii++) {
														System.out.println(strDefaultValue+" :: VALUE :"+((Spinner) ll
																.getChildAt(j)).getAdapter().getItem(ii));
														if(((Spinner) ll
																.getChildAt(j)).getAdapter().getItem(ii).equals(aa)){
															((Spinner) ll
																	.getChildAt(j)).setSelection(ii);
															break;
														}
														
													}
										}
										else{
											
									// Non-empty data is either a TID, which getValueBtTID turns
									// into display text, or the display text itself. In both cases
									// the first matching entry is selected. Empty data resets the
									// spinner to a single "SELECT".
									if(filters.get(k).getData().length()!=0){
										
										if(sqlite.isContentTIDin(String.valueOf(ll.getChildAt(j).getId()), filters.get(k).getData())){
											
											String getText = sqlite.getValueBtTID(String.valueOf(ll.getChildAt(j).getId()), filters.get(k).getData());
											for (int ii = 0; ii < hh; ii++) {
												System.out.println(" VALUE :"+((Spinner) ll
														.getChildAt(j)).getAdapter().getItem(ii));
												if(((Spinner) ll
														.getChildAt(j)).getAdapter().getItem(ii).equals(getText)){
													((Spinner) ll
															.getChildAt(j)).setSelection(ii);
													break;
												}
												
											}
											
										}else {
											for (int ii = 0; ii < hh; ii++) {
												System.out.println(" VALUE :"+((Spinner) ll
														.getChildAt(j)).getAdapter().getItem(ii));
												if(((Spinner) ll
														.getChildAt(j)).getAdapter().getItem(ii).equals(filters.get(k).getData())){
													((Spinner) ll
															.getChildAt(j)).setSelection(ii);
													break;
												}
												
											}
										}
										
									}
									else{
										ArrayList<String> sts= new ArrayList<>();
										
										sts.add("SELECT");
										
										 ArrayAdapter<String> adapter = new ArrayAdapter<String>(
													MasterEditActivity.this, R.layout.spinner_view, sts);
											 ((Spinner) ll
														.getChildAt(j)).setAdapter(adapter);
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
				// The default selection is chosen the same way as for the simple spinner: the last
				// entry that matches ignoring spaces, newlines and case, or index 0.
				int j = 0;
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).replace(" ", "").replace("\n", "")
							.equalsIgnoreCase(strDefaultValue.replace(" ", "").replace("\n", ""))) {
						j = i;
					}
				}
				System.out.println("***************  disPlayName "+disPlayName);
				System.out.println("SPINNER "+strDefaultValue+" position "+j);
				spin.setAdapter(adapter);
				spin.setSelection(j);
				return spin;
			}

		} else if (strType.equals("File Uploader")) {

			// Opens PdfViewer on a document URL built from a fixed base plus the field's stored
			// value, which is used as the folder name.
			Button fileGuploder = new Button(this);
			fileGuploder.setText(disPlayName);
			fileGuploder.setId(Integer.valueOf(id));
			fileGuploder.setBackgroundResource(R.drawable.bluegradient);

			fileGuploder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String drive = "https://bpm.formsvc.example/Docs/";
					String folderName =strDefaultValue;
					// imageID is static and shared. It records which button started the action so
					// that onActivityResult can find that button again.
					imageID = String.valueOf(fileGuploder.getId());
					String fileURL = drive + folderName;

					Intent detailsView = new Intent(
							getApplicationContext(),
							PdfViewer.class);
					detailsView.putExtra("url", fileURL);
					startActivity(detailsView);

				}
			});
			fileGuploder.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			return fileGuploder;

		} else if (strType.equals("Lookup")) {

			// A Lookup field is a plain EditText with a length limit. Its value is filled only
			// from the stored default here.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			EditText v = new EditText(this);
			v.setLayoutParams(params);
			v.setId(Integer.parseInt(id));

			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(Integer.valueOf(maxLen));
			v.setFilters(filters);
			if (isVisble.equals("1")) {
				v.setVisibility(View.GONE);
			}
			if (strisEditable.equals("0")) {
				v.setEnabled(false);
			}
			v.setText(strDefaultValue);
			return v;

		} else if (strType.equals("AutoComplete")) {

			// Suggestions are queried only after at least 3 characters are typed, and a new
			// adapter is built on each change. The data is split on ':' when that yields at least
			// two parts and on ',' otherwise; for example, "a:b" and "a,b" both give [a, b].
			final AutoCompleteTextView autocomlet;
			autocomlet = new AutoCompleteTextView(MasterEditActivity.this);
			autocomlet.setId(Integer.parseInt(id));
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start,
						int before, int count) {

					if (text.length() >= 3) {

						// widen the length limit while filtering
						InputFilter[] filters = new InputFilter[1];
						filters[0] = new InputFilter.LengthFilter(100);
						autocomlet.setFilters(filters);

						System.out.println("CharSequence ");
						ArrayAdapter<String> adapter = null;
						String rowDAta = sqlite.getAutoCompleteData(
								String.valueOf(autocomlet.getId()),
								text.toString());
						if (rowDAta.split(":").length >= 2) {
							adapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view, rowDAta.split(":"));
						} else {
							adapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view, rowDAta.split(","));
						}

						System.out.println("row DAta " + rowDAta);

						autocomlet.setAdapter(adapter);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable editable) {

				}
			});

			// When a suggestion is picked, the field has a lookup setting and the text is longer
			// than 3 characters, the length limit is clamped to the picked text's length and the
			// lookup fills other controls. This follows the spinner version, with three
			// differences: an "S|" list keeps no previous selection, data is matched as display
			// text without TID mapping, and the "S" check does not require non-blank data.
			autocomlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (lookupvalue.length() > 0
							&& autocomlet.getText().length() > 3) {
						InputFilter[] filters = new InputFilter[1];
						filters[0] = new InputFilter.LengthFilter(Integer
								.valueOf(autocomlet.getText().toString()
										.length()));
						autocomlet.setFilters(filters);
						System.out.println("autocomlet :: "
								+ autocomlet.getText().toString());
						String lookidValue = sqlite.getlockeup(String
								.valueOf(autocomlet.getId()));
						String vaule = autocomlet.getText().toString();
						System.out.println(lookidValue);
						String iddata = sqlite.getDocId(autocomlet.getId(),
								intent.getStringExtra("FormName"), autocomlet
										.getText().toString());
						System.out.println("idata 1658 " + iddata);

						ArrayList<LockupFilter> lookupFilters = new ArrayList<>();
						String[] lookupParts = lookidValue.split(",");

						for (int cc = 0; cc < lookupParts.length; cc++) {
							String lookupPair[] = lookupParts[cc].split("-");
							lookupFilters.add(new LockupFilter(lookupPair[0], sqlite.getFilterData(
									lookupPair[0], lookupPair[1], iddata, autocomlet.getId())));
						}

						for (int j = 1; j < ll.getChildCount(); j++) {
							for (int k = 0; k < lookupFilters.size(); k++) {
								if (lookupFilters.get(k)
										.getControlId()
										.endsWith(
												String.valueOf(ll.getChildAt(j)
														.getId()))) {
									if (ll.getChildAt(j).getClass() == EditText.class) {
										((EditText) ll.getChildAt(j))
												.setText(lookupFilters.get(k).getData());
									}

									else if (ll.getChildAt(j).getClass() == Spinner.class) {
										System.out
												.println("PROBLEM "
														+ String.valueOf(ll
																.getChildAt(j)
																.getClass())
														+ " Data: "
														+ lookupFilters.get(k).getData());

										int hh = ((Spinner) ll.getChildAt(j))
												.getAdapter().getCount();
										System.out.println("Adpter Cout : "
												+ lookupFilters.get(k).getData());

										if (lookupFilters.get(k).getData().split("\\|")[0]
												.equals("S")) {

											ArrayList<String> sts = new ArrayList<>();

											sts.add("SELECT");

											String[] slpits = lookupFilters.get(k)
													.getData().split("\\|")[1]
													.split("\\$");

											for (int l = 0; l < slpits.length; l++) {
												if (slpits[l].length() != 0) {
													sts.add(slpits[l].split("~")[1]
															.toString());
												}

											}
											ArrayAdapter<String> adapter = new ArrayAdapter<String>(
													MasterEditActivity.this,
													R.layout.spinner_view, sts);
											((Spinner) ll.getChildAt(j))
													.setAdapter(adapter);

										} else {

											if (lookupFilters.get(k).getData().length() != 0) {

												for (int ii = 0; ii < hh; ii++) {
													System.out
															.println(" VALUE :"
																	+ ((Spinner) ll
																			.getChildAt(j))
																			.getAdapter()
																			.getItem(ii));
													if (((Spinner) ll
															.getChildAt(j))
															.getAdapter()
															.getItem(ii)
															.equals(lookupFilters.get(k)
																	.getData())) {
														((Spinner) ll
																.getChildAt(j))
																.setSelection(ii);
														break;
													}

												}
											} else {
												ArrayList<String> sts = new ArrayList<>();

												sts.add("SELECT");

												ArrayAdapter<String> adapter = new ArrayAdapter<String>(
														MasterEditActivity.this,
														R.layout.spinner_view,
														sts);
												((Spinner) ll.getChildAt(j))
														.setAdapter(adapter);
											}
										}
									}
								}
							}
						}
					}
				}
			});
			// The default text is set after the watcher is attached, so a stored value of 3 or
			// more characters also runs the suggestion query once.
			autocomlet.setText(strDefaultValue);
			return autocomlet;
		}  else if(strType.equalsIgnoreCase("signature")){
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The signature button gets no id and no click listener here.
			Button signature=new Button(MasterEditActivity.this);
			
			signature.setLayoutParams(params);
			signature.setText(disPlayName);
			signature.setBackgroundResource(R.drawable.bluegradient);
			return signature;
			
		}
		// Fallback for unrecognised types. Unlike the other branches, "1" explicitly enables the
		// field.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		EditText v = new EditText(this);
		v.setId(Integer.parseInt(id));
		v.setLayoutParams(params);
		if (isVisble.equals("1")) {
			v.setVisibility(View.GONE);
		}
		if (strisEditable.equals("0")) {
			v.setEnabled(false);
		} else if(strisEditable.equals("1")) {
			v.setEnabled(true);
		}
		System.out.println("******  Problem Problem Problem Problem"+disPlayName+"  "+strDataType);
		 v.setText(strDefaultValue);
		return v;

	}

	/**
	 * Builds a field label and appends "*" when the field is required. No id is set, so the label
	 * keeps View.NO_ID.
	 */
	private View createNewTextView(String text, String invisible,
			String isRequired) {
		final ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);
		if(isRequired.equals("1")){
			textView.setText(text+"*");
		}else{
		textView.setText(text);
		}
		// Hidden fields also hide their label, so the label and control pair stays hidden
		// together.
		if (invisible.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		return textView;
	}

	/**
	 * Shows the message in a custom dialog whose only button closes it. The activity stays open.
	 */
	public void ShowMessage(String Message) {

		final Dialog dwindow = new Dialog(MasterEditActivity.this);
		dwindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dwindow.setContentView(R.layout.messagedilogbox);
		dwindow.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView okButton = (TextView) dwindow.findViewById(R.id.okButton);
		okButton.setText(Message);
		Button msgbutton = (Button) dwindow.findViewById(R.id.msgbutton);

		msgbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dwindow.dismiss();

			}
		});
		dwindow.show();
	}

	/**
	 * Clears backPress before calling onBackPressed, so the exit confirmation is skipped and the
	 * activity closes.
	 */
	public void ShowMessageMoveBack(String Message) {

		final Dialog dwindow = new Dialog(MasterEditActivity.this);
		dwindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dwindow.setContentView(R.layout.messagedilogbox);
		dwindow.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView okButton = (TextView) dwindow.findViewById(R.id.okButton);
		okButton.setText(Message);
		Button msgbutton = (Button) dwindow.findViewById(R.id.msgbutton);

		msgbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dwindow.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		dwindow.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		// otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * While true, Back shows a confirmation dialog. Dialog handlers set it to false and call
	 * onBackPressed again to actually leave.
	 */
	boolean backPress = true;
	/**
	 * Required field ids are appended here by onCreate and velidation. If it still equals "YESH",
	 * getAllDataFromLayout treats no field as required.
	 */
	String mendetory = "YESH";
	/**
	 * True until the first save that gets past the required-field check. At that point the
	 * record's "M" offline row is deleted and recreated once, and later saves in this activity
	 * write into that row.
	 */
	boolean add=true;
	boolean delete=true;
	@Override
	public void onBackPressed() {
		if (backPress) {

			ShowMessageMoveBackPress("Are you sure to exit without saving document.");
		} else
			super.onBackPressed();
	}

	/**
	 * Both buttons close the dialog, clear backPress and leave the screen.
	 */
	public void ShowMessageMoveBackPressForDraft(String Message) {

		final Dialog d = new Dialog(MasterEditActivity.this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.backpress);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		Button okButton = (Button) d.findViewById(R.id.ok);
		TextView showmassage = (TextView) d.findViewById(R.id.showmassage);
		showmassage.setText(Message);
		okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				d.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		Button cancle = (Button) d.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				backPress = false;
				d.dismiss();
				onBackPressed();
			}

		});

		d.show();
	}

	/**
	 * Returns the input unchanged when every character is a digit or a dot, and "0" otherwise. For
	 * example, "12.5" returns "12.5", "-4" returns "0", and "1.2.3" is returned as is. An empty
	 * string returns "" because both lengths are 0.
	 */
	public static String isNumeric(String strNum) {
		if (strNum.length() == strNum.replaceAll("[^.0-9]", "").length()) {
			return strNum;
		} else {
			return "0";
		}

	}

	/**
	 * OK leaves without saving. Cancel only closes the dialog and keeps backPress set.
	 */
	public void ShowMessageMoveBackPress(String Message) {

		final Dialog d = new Dialog(MasterEditActivity.this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.backpress);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView showmassage = (TextView) d.findViewById(R.id.showmassage);
		showmassage.setText(Message);
		Button okButton = (Button) d.findViewById(R.id.ok);
		okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				d.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		Button cancle = (Button) d.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				d.dismiss();

			}

		});

		d.show();
	}

	/**
	 * Pads a one-digit day or month with a leading zero; for example, 3 gives "03" and 12 gives
	 * "12".
	 */
	public String correctDate(int month) {
		return String.valueOf(month).length() == 2 ? String.valueOf(month)
				: "0" + String.valueOf(month);
	}

	boolean statusflag;

	/**
	 * Applies the form's stored rules. Mandatory rules never fail here. Static rules compare a
	 * field with a constant, and Field rules compare two fields as integers or as dd/MM/yy dates.
	 * The first failing rule shows its message, stops the loop and makes the method return false.
	 */
	public boolean velidation() {
		SimpleDateFormat formate = new SimpleDateFormat("dd/MM/yy");
		ArrayList<ValidationData> arr = new ArrayList<>();
		arr = sqlite.getValidationData(intent.getStringExtra("FormName"));
		System.out.println("LENTH " + arr.size());
		boolean returnType = true;
		for (int i = 0; i < arr.size(); i++) {

			if (arr.get(i).getValType().equals("Mandatory")) {

				String str = getValueFromLayout(arr.get(i).getFldID());
			
				if (str.length() >= 1) {
					// A Mandatory rule is conditional: once its field has any value, the id named
					// in the rule's operator column (with "fld" removed) is added to mendetory, so
					// getAllDataFromLayout will then require that other field.
					mendetory=mendetory+arr.get(i).getOperator().replace("fld", "");
				}
			}
			else if (arr.get(i).getValType().equals("Static")) {
				String str = getValueFromLayout(arr.get(i).getFldID());
				System.out.println("SATATIC VALUE "+str);
				// Static rules compare the field's number with a constant and are skipped for an
				// empty or non-numeric value and for a value of exactly "0".
				if(!isNumeric(str).equals("0") && str.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
				// Worked example: operator "<=" with value "100" fails when the field holds "150"
				// and passes when it holds "80".
				if (arr.get(i).getOperator().equals("<=")) {
					if (Double.parseDouble(str) > Double.parseDouble(arr.get(i)
							.getValue())) {
						ShowMessage(arr.get(i).getErr_Msg());
						returnType = false;
						break;
					}
				} else if (arr.get(i).getOperator().equals("==")) {
					if (Double.parseDouble(str) != Double.parseDouble(arr.get(i)
							.getValue())) {
						ShowMessage(arr.get(i).getErr_Msg());
						returnType = false;
						break;
					}
				} else if (arr.get(i).getOperator().equals("!=")) {
					if (Double.parseDouble(str) == Double.parseDouble(arr.get(i)
							.getValue())) {
						ShowMessage(arr.get(i).getErr_Msg());
						returnType = false;
						break;
					}
				} else if (arr.get(i).getOperator().equals(">")) {
					if (Double.parseDouble(str) <= Double.parseDouble(arr.get(i)
							.getValue())) {
						ShowMessage(arr.get(i).getErr_Msg());
						returnType = false;
						break;
					}
				} else if (arr.get(i).getOperator().equals(">=")) {
					if (Double.parseDouble(str) < Double.parseDouble(arr.get(i)
							.getValue())) {
						ShowMessage(arr.get(i).getErr_Msg());
						returnType = false;
						break;
					}
				} else if (arr.get(i).getOperator().equals("<")) {
					// Only the "<" case checks that both strings are non-empty. The other cases
					// rely on the numeric pattern test above.
					if (str.length() != 0
							& arr.get(i).getValue().length() != 0) {
						if (Double.parseDouble(str) >= Double.parseDouble(arr.get(i)
								.getValue())) {
							ShowMessage(arr.get(i).getErr_Msg());
							returnType = false;
							break;
						}
					}
				}
			}}

			else if (arr.get(i).getValType().equals("Field")) {
				System.out.println("This is Field validation "+arr.get(i).getOperator());
				// A rule value containing ':' is not evaluated and passes.
				String[] valueParts=arr.get(i).getValue().split(":");
				if(valueParts.length>1){
					System.out.println("unn "+valueParts.length);
				}
				else {
					System.out.println("getOperator() ==");
					if (arr.get(i).getOperator().equals("==")) {
						String str = getValueFromLayout(arr.get(i).getFldID());
						String str1 = getValueFromLayout((arr.get(i).getValue()));
						// Both fields are compared as integers. A field that is empty, "0" or
						// contains characters other than digits and dots goes to the date branch
						// instead, where a ParseException is only printed and the rule passes.
						if (!isNumeric(str).equals("0")) {
							
						if (str.length() != 0 & str1.length() != 0) {
							if (Integer.parseInt(str) != Integer.parseInt(str1)) {
								ShowMessage(arr.get(i).getErr_Msg());
								returnType = false;
								break;
							}
						}} else {
							// Dates are parsed with the dd/MM/yy pattern, which is the format
							// getValueFromLayout produces for DatePicker fields.
							try {
								Date date1 = formate.parse(str);
								Date date2 = formate.parse(str1);
								
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								cal1.setTime(date1);
								cal2.setTime(date2);
								System.out.println("OPretor ==");
								if (cal1.equals(cal2)) {
									
								} else {
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						}
					} else if (arr.get(i).getOperator().equals("!=")) {
						System.out.println("getOperator() !=");
						String str = getValueFromLayout(arr.get(i).getFldID());
						String str1 = getValueFromLayout((arr.get(i).getValue()));
						if (!isNumeric(str).equals("0")) {
						if (str.length() != 0 & str1.length() != 0) {
							
								if (Integer.parseInt(str) == Integer
										.parseInt(str1)) {
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}
						
					}
						else {
							try {
								Date date1 = formate.parse(str);
								Date date2 = formate.parse(str1);
								
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								cal1.setTime(date1);
								cal2.setTime(date2);
								System.out.println("OPretor !=");
								if (cal1.equals(cal2)) {
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						}
					} else if (arr.get(i).getOperator().equals(">")) {
						System.out.println("getOperator() >");
						String str = getValueFromLayout(arr.get(i).getFldID());
						String str1 = getValueFromLayout((arr.get(i).getValue()));
					
						if (!isNumeric(str).equals("0")) {
							if (str.length() != 0 & str1.length() != 0) {
							if (Integer.parseInt(str) <= Integer
									.parseInt(str1)) {
								ShowMessage(arr.get(i).getErr_Msg());
								returnType = false;
								break;
							}
						}} else {
							try {
								Date date1 = formate.parse(str);
								Date date2 = formate.parse(str1);
								
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								cal1.setTime(date1);
								cal2.setTime(date2);
								if (cal1.after(cal2)){
									
									System.out.println("Date1 is after Date2");
								}
								else{
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;

								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						}
						
					} else if (arr.get(i).getOperator().equals(">=")) {
						System.out.println("getOperator() >=");
						String str = getValueFromLayout(arr.get(i).getFldID());
						String str1 = getValueFromLayout((arr.get(i).getValue()));
						
						if (!isNumeric(str).equals("0")) {
							if (str.length() != 0 & str1.length() != 0) {
							if (Integer.parseInt(str) < Integer
									.parseInt(str1)) {
								ShowMessage(arr.get(i).getErr_Msg());
								returnType = false;
								break;
							}
						}} else {
							try {
								Date date1 = formate.parse(str);
								Date date2 = formate.parse(str1);
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								cal1.setTime(date1);
								cal2.setTime(date2);
								
								// For ">=", the rule passes when the second date is before the
								// first or both are equal.
								if(cal2.before(cal1)||cal1.equals(cal2)){
								}
								
								else{
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;

								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						}
						
					} else if (arr.get(i).getOperator().equals("<")) {
						System.out.println("getOperator() <");
						String str = getValueFromLayout(arr.get(i).getFldID());
						String str1 = getValueFromLayout((arr.get(i).getValue()));
						if (!isNumeric(str).equals("0")) {
							if (str.length() != 0 & str1.length() != 0) {
							if (Integer.parseInt(str) >= Integer
									.parseInt(str1)) {
								ShowMessage(arr.get(i).getErr_Msg());
								returnType = false;
								break;
							}
						}} else {
							try {
								Date date1 = formate.parse(str);
								Date date2 = formate.parse(str1);
								
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								cal1.setTime(date1);
								cal2.setTime(date2);
								System.out.println("OPretor <");
								// For "<", equal dates fail because the first date must be
								// strictly before the second.
								if (!cal1.before(cal2)) {
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						}
					} else if (arr.get(i).getOperator().equals("<=")) {
						System.out.println("getOperator() <=");
						String str = getValueFromLayout(arr.get(i).getFldID());
						String str1 = getValueFromLayout((arr.get(i).getValue()));
						System.out.println("1 "+str);
						System.out.println("1 "+str1);
					
						if (!isNumeric(str).equals("0")) {
							if (str.length() != 0 & str1.length() != 0) {
							if (Integer.parseInt(str) > Integer
									.parseInt(str1)) {
								ShowMessage(arr.get(i).getErr_Msg());
								returnType = false;
								break;
							}
							
						}
						
						} else {
							try {
								Date date1 = formate.parse(str);
								Date date2 = formate.parse(str1);
								
								Calendar cal1 = Calendar.getInstance();
								Calendar cal2 = Calendar.getInstance();
								cal1.setTime(date1);
								cal2.setTime(date2);
								System.out.println("OPretor <=");
								if (cal1.after(cal2)) {
									ShowMessage(arr.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						}
					}
				}
			}
		}

		System.out.println("returnType " + returnType);
		
		return returnType;

	}

	/**
	 * Returns the current value of the control whose id matches fieldId, with any "fld" prefix
	 * removed, or "" when none matches. A DatePicker is formatted as dd/MM/yy with the year cut to
	 * its last two digits. Only DatePicker, plain EditText and Spinner are read, so
	 * AutoCompleteTextView fields and external-lookup containers return "".
	 */
	public String getValueFromLayout(String fieldId) {
		String value = "";
		fieldId = fieldId.replace("fld", "");
		// Index 0 is the heading. If several children share the id, the last one wins.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (String.valueOf(ll.getChildAt(i).getId()).equals(fieldId)) {
				if (ll.getChildAt(i).getClass() == DatePicker.class) {
					String date = correctDate(((DatePicker) ll.getChildAt(i))
							.getDayOfMonth())
							+ "/"
							+ correctDate(((DatePicker) ll.getChildAt(i))
									.getMonth() + 1)
							+ "/"
							+ String.valueOf(
									((DatePicker) ll.getChildAt(i)).getYear())
									.substring(2);
					value = date;

				} else if (ll.getChildAt(i).getClass() == EditText.class) {
					value = ((EditText) ll.getChildAt(i)).getText().toString();
				}  else if (ll.getChildAt(i).getClass() == Spinner.class) {
					value = ((Spinner) ll.getChildAt(i))
							.getSelectedItem().toString();
				}
			}
		}
		return value;
	}


	/**
	 * Reloads the survey totals whenever the screen comes back to the foreground, for example
	 * after a child form closes, so the next calculateValue uses current totals.
	 */
	@Override
	protected void onResume() {
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("alex in survey");
			Furniture_Fixtures_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalFurnitureFixtures(String.valueOf(locid)));
			Others_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalOther(String.valueOf(locid)));
		}

		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Offers gallery or camera as the picture source. Both start activities whose results arrive
	 * in onActivityResult under their request codes.
	 */
	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
				MasterEditActivity.this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						pictureActionIntent = new Intent(
								Intent.ACTION_GET_CONTENT, null);

						pictureActionIntent.setType("image/*");

						System.out.println("image image image imageimage image image ");
						pictureActionIntent.putExtra("return-data", true);
						startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
					}

				});

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent takePictureIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Ensure that there's a camera activity to handle the
						// intent
						if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
							// Create the File where the photo should go
							File photoFile = null;
							try {
								photoFile = createImageFile();
							} catch (IOException ex) {
								// Error occurred while creating the File

							}
							// Continue only if the File was successfully created
							if (photoFile != null) {
								// FileProvider builds a content URI for the new file so the camera
								// app can write to it. The authority string has to match the
								// FileProvider configured for this app.
								Uri photoURI = FileProvider.getUriForFile(
										MasterEditActivity.this,
										"obririo.securitas.apmsecgps",
										photoFile);
								takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
										photoURI);
								startActivityForResult(takePictureIntent, CAMERA_REQUEST);
							}
						}
					}
				});

		myAlertDialog.show();
	}

	private Intent pictureActionIntent = null;
	static String imageID;

	/**
	 * Maps a control id to a stored value: a picked image's file name, the text "null" after a
	 * cancelled pick, a signature value, or a raw payment response under paymentID.
	 */
	HashMap HMsignature = new HashMap<>();
	HashMap<String, String> HMCamera = new HashMap<>();
	String UpdateValue = "0";
	String PhotuGrapgID;
	Bitmap bitmap;
	String selectedImagePath;
	/**
	 * Returns how many fixed formulas apply to the current form: 10 for "Quotation Domestic
	 * Movement", 3 plus 2 for each child with id 5736 for "International Survey", and 0 for any
	 * other form. Unlike calculateValue, it does not check whether the totals are still "s".
	 */
	private int getFormulanumber() {
		ArrayList<String> mainFormFormula = new ArrayList<>();
		if (intent.getStringExtra("FormName").equals("Quotation Domestic Movement")) {
			mainFormFormula
			.add("{Freight Charges} ={Distance}*{Volume in Cft}*{Freight Rate}");
			mainFormFormula
					.add("{Packing Charge}= {Volume in Cft}*{Packing Rate}");
			mainFormFormula
					.add("{Total Costing}={Freight Charges}+{Packing Charge}");
			mainFormFormula
					.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			mainFormFormula
					.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			mainFormFormula
					.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			mainFormFormula
					.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			mainFormFormula
					.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
			mainFormFormula
					.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
			mainFormFormula
					.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");


		} else if (intent.getStringExtra("FormName")
				.equalsIgnoreCase("International Survey")) {

				mainFormFormula
						.add("{Crating Volume}= {"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"}");
					mainFormFormula
						.add("{Crating Volume in CBM}=({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})/{35.3}");
				mainFormFormula
						.add("{Crating Volume in LBS}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{6.5}");

				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getId() == 5736) {
						if (((EditText) ll.getChildAt(i)).getText().toString().equals(
								"SEA FREIGHT")) {
							
							mainFormFormula
									.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{2.95}");
									mainFormFormula
									.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{2.95}");
							
						} else {
							
							mainFormFormula
									.add("{Crating Volume in Kgs}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{5.665}");
							mainFormFormula
									.add("{Crating Volume in KG}= ({"+Furniture_Fixtures_Total_Size_in_C_ft+"}+{"+Others_Total_Size_in_C_ft+"})*{5.665}");
						}

					}
				}
		}
		return mainFormFormula.size();

	}

	/**
	 * Returns the text of the first element named name under item, or "" when there is no such
	 * element.
	 */
	public String getValue(Element item, String name) {

		NodeList nodes = item.getElementsByTagName(name);
		return getElementValue(nodes.item(0));

	}

	/**
	 * Returns the value of the first direct text-node child. For example, <Item>abc</Item> gives
	 * "abc", and an empty element or null gives "".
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
	 * Despite its name, this offers camera, delete and gallery actions for the image field whose
	 * button id is buttonID.
	 */
	private void buildAlertMessageNoGps(Context context,
			final String buttonID) {

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// The content view is set after show() because an AlertDialog installs its own layout when
		// it is first shown.
		dialog.setContentView(R.layout.dialog_gpsprompt);

		Button Camera = (Button) dialog.findViewById(R.id.bttn_Camera);
		Button delete = (Button) dialog.findViewById(R.id.bttn_Delete);
		Button Gallery = (Button) dialog.findViewById(R.id.bttn_Gallery);
		Camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Ensure that there's a camera activity to handle the intent
				if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
					// Create the File where the photo should go
					File photoFile = null;
					try {
						photoFile = createImageFile();
					} catch (IOException ex) {
						// Error occurred while creating the File

					}
					// Continue only if the File was successfully created
					if (photoFile != null) {
						Uri photoURI = FileProvider.getUriForFile(MasterEditActivity.this,
								"obririo.securitas.apmsecgps", photoFile);
						takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
								photoURI);
						startActivityForResult(takePictureIntent,
								CAMERA_REQUEST);
					}
				}
			}
		});

		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Delete clears the field in both the offline and master tables for this record
				// and forgets the pending name in HMsignature.
				String fieldMapping = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"), buttonID);
				sqlite.saveDataInOffLine(fieldMapping, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				sqlite.saveDataMasterData(fieldMapping, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				if (HMsignature.containsKey(buttonID)) {
					HMsignature.remove(buttonID);
				}
				Toast.makeText(MasterEditActivity.this, "Image Deleted",
						Toast.LENGTH_SHORT).show();

			}
		});
		Gallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT,
						null);

				pictureActionIntent.setType("image/*");
				pictureActionIntent.putExtra("return-data", true);
				startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
			}
		});

		dialog.show();
	}

	static String TicketNumber;

	/**
	 * Handles the results of four kinds of action, matched by request code: gallery pick, camera
	 * capture, signature, and, for any other code, a payment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {

		String payemntMessage = "";
		waterMarkVAlue = "";

		super.onActivityResult(requestCode, resultCode, returnedIntent);

		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == RESULT_OK) {
				if (returnedIntent != null) {

					// A gallery result usually carries no extras. The file path is read from the DATA
					// column of the returned content URI.
					Bitmap bitmap = returnedIntent.getExtras() != null ? (Bitmap) returnedIntent.getExtras().get("data") : null;

					Uri selectedImageUri = returnedIntent.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					// The file path is read from the DATA column of the first row. The picked
					// file's extension is kept for the stored name.
					Cursor cursor = getContentResolver().query(
							selectedImageUri, null, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);

						selectedImagePath = cursor.getString(columnIndex);
						cursor.close();

						System.out.println("SRC SRC " + selectedImagePath);
						File mFile = new File(selectedImagePath);
						System.out.println("FILE NAME FILE NAME :"
								+ mFile.getName()
								+ mFile.getName().substring(
										mFile.getName().lastIndexOf(".") + 1,
										mFile.getName().length()));

						HashMap<String, String> us = session.getUserDetails();
						// The stored name is "<EID>_<uid>_<yyyy-MM-ddHHmmss>.<ext>", where ext is
						// the text after the last '.'. For example, "pic.jpg" gives "jpg"; a name
						// with no '.' is used whole as the extension.
						String name = us.get("EID")
								+ "_"
								+ us.get("uid")
								+ "_"
								+ (new SimpleDateFormat("yyyy-MM-ddHHmmss"))
										.format(new Date()).toString() + "."
								+ mFile.getName().substring(
										mFile.getName().lastIndexOf(".") + 1,
										mFile.getName().length());

						// PhotuGrapgID takes the id of the button that started the pick; that
						// button's text is replaced with the stored name.
						PhotuGrapgID = imageID;
						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out.println("NAME NAME NAME"
								+ selectedImagePath);
						System.out.println("NAME NAME NAME" + name);
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));
						((Button) findViewById(Integer.parseInt(PhotuGrapgID)))
								.setText(name);
						// The database records both the picked path and the new name for this
						// record. HMsignature then maps the button id to that name.
						sqlite.storeImageForMainForm(selectedImagePath, name,
								String.valueOf(locid));

						HMsignature.put(PhotuGrapgID, name);

					} else {
						new BitmapDrawable(getResources(),
								returnedIntent.getData().getPath());
					}
				} else {
					Toast.makeText(getApplicationContext(), "Cancelled1", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// A cancelled pick stores the text "null" for the last picked button id.
				if (resultCode == RESULT_CANCELED) {
					HMsignature.put(PhotuGrapgID, "null");
				}

			}
		} else if (requestCode == CAMERA_REQUEST) {
			if (resultCode == RESULT_OK) {
				// collect the values of the configured controls for the watermark text
				String droppictureID = sqlite.getDroDownVlue(Integer
						.parseInt(imageID));
				// The camera's target button lists its watermark sources as "{Label}" entries.
				// Entries of 2 characters or fewer are skipped, and the rest are mapped to control
				// ids by label. EditText and Spinner values are joined with spaces; for example,
				// values "A" and "B" give "A B ".
				if (droppictureID.length() > 2) {
					String dropSplit[] = droppictureID.split(",");
					ArrayList<String> droIDS = new ArrayList<String>();
					for (int i = 0; i < dropSplit.length; i++) {
						if (dropSplit[i].length() > 2) {
							droIDS.add(sqlite.getID(
									intent.getStringExtra("FormName"),
									dropSplit[i].replace("{", "").replace("}",
											"")));
						}
					}
					for (int i = 0; i < ll.getChildCount(); i++) {
						for (int j = 0; j < droIDS.size(); j++) {
							if (String.valueOf(ll.getChildAt(i).getId()).equals(
									droIDS.get(j).toString())) {
								if (ll.getChildAt(i).getClass() == EditText.class) {
									waterMarkVAlue = waterMarkVAlue
											+ ((EditText) ll.getChildAt(i))
													.getText().toString() + " ";
								}
								if (ll.getChildAt(i).getClass() == Spinner.class) {
									waterMarkVAlue = waterMarkVAlue
											+ ((Spinner) ll.getChildAt(i))
													.getSelectedItem()
													.toString() + " ";
								}
							}
						}
					}
				}
			}

			else {
				if (resultCode == RESULT_CANCELED) {
					Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT)
							.show();
				}

			}
		} else if (requestCode == SIGNATURE) {
			// Only result code 1001 is handled. The "key" extra must hold "buttonId,value", and
			// the value is stored under that button id.
			if (resultCode == 1001) {
				HMsignature.put(returnedIntent.getStringExtra("key").split(",")[0],
						returnedIntent.getStringExtra("key").split(",")[1]);
			}
		}

		else {
			Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
			// Any result other than 2001 is reported as a failure, using errorCode and
			// errorMessage from the "responseData" JSON. If that JSON is missing or cannot be
			// read, a generic failure text is shown.
			if (resultCode != 2001 /* paymentActivity.RESULT_APPROVED */) {
				try {
					JSONObject response = new JSONObject(returnedIntent
							.getStringExtra("responseData"));
					String failureReason = "Error:" + response.get("errorCode");
					payemntMessage = failureReason + "\n" + response.get("errorMessage");

				} catch (Exception e) {

					e.printStackTrace();
					payemntMessage = "Error:\n Could not complete transation.";

				}

			} else {

				try {
					JSONObject response = new JSONObject(returnedIntent
							.getStringExtra("responseData"));

					TransactionDetails txnDetails = TransactionDetails
							.getTransactionDetails(response);
					// The raw response is kept under paymentID. The summary shows the auth code,
					// the amount with two decimals (for example, "150" gives "150.00"), the
					// transaction id and whether a signature was attached.
					HMsignature.put(paymentID, returnedIntent.getStringExtra("responseData")
							.toString());
					payemntMessage = "Auth : " + txnDetails.getAuthCode();
					payemntMessage += "\nAmount : "
							+ String.format("%.2f",
									Double.valueOf(txnDetails.getTotalAmount()));
					payemntMessage += "\nTxn :" + txnDetails.getTransactionId();
					if (txnDetails.isSignatureAttached()) {
						payemntMessage += "\nSignature attached.";
					} else {
						payemntMessage += "\nSignature not captured.";
					}

					// Marks the payment as done once the approved response has been read without
					// error.
					isPaymentRequired = false;

				} catch (Exception e) {
					Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
					e.printStackTrace();
				}
			}

			// An approved response that throws while being read leaves the message empty, so no
			// dialog appears.
			if (payemntMessage.length() > 0) {
				showMsgDialog(payemntMessage);
			}
		}
	}

	/**
	 * The dialog cannot be dismissed with Back; only its OK button closes it.
	 */
	protected void showMsgDialog(String fluraMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(fluraMessage).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows a final message and then leaves the screen. The transaction line appears only when
	 * TxnNumber is longer than 2 characters.
	 */
	public void ShowMessageMoveBack(String Message, String TxnNumber) {

		final Dialog dwindow = new Dialog(MasterEditActivity.this);
		dwindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dwindow.setContentView(R.layout.messagedilogbox);
		dwindow.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView okButton = (TextView) dwindow.findViewById(R.id.okButton);

		TextView field = (TextView) dwindow.findViewById(R.id.field);
		if (TxnNumber.length() > 2) {
			field.setText("TXN Number " + TxnNumber);
		}
		okButton.setText(Message);
		dwindow.setCancelable(false);
		Button msgbutton = (Button) dwindow.findViewById(R.id.msgbutton);

		msgbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dwindow.dismiss();
				backPress = false;
				DRAFTPROPRRTY = false;
				onBackPressed();
			}
		});
		dwindow.show();
	}

	private boolean isPaymentRequired;
	private String paymentID;

	/**
	 * Saves the screen in two passes over ll. The first pass only checks required fields and
	 * returns false without writing anything if any are empty. The second pass writes every mapped
	 * control to both the offline and master tables, writes the sync flags when it reaches the
	 * Modify button, and saves a short dashboard summary.
	 */
	public boolean getAllDataFromLayout() {
System.out.println("String.valueOf(locid) "+locid);
		ArrayList<String> arra = new ArrayList<>();

		// first pass: collect the labels of empty mandatory fields
		String controlName = "";
		// controlName keeps the most recent label text, including any "*", so an empty required
		// control is reported by the label just above it.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				String editTextContent = ((TextView) ll.getChildAt(i)).getText()
						.toString();
				controlName = editTextContent;
				// The result of this mapping lookup is discarded.
				sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId())).equals("NO");
			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				System.out.println("****"+mendetory);
				
				// Membership is a substring test on mendetory, so an id whose digits appear
				// anywhere in that string counts as required.
				if (!mendetory.equals("YESH")
						&& (mendetory.contains(String
								.valueOf(((EditText) ll.getChildAt(i)).getId())))) {
					System.out.println("**** "+controlName);
					if (((EditText) ll.getChildAt(i)).getText().length() == 0) {
						arra.add(controlName);
						
					}
				}
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				if (!mendetory.equals("YESH")
						&& (mendetory.contains(String
								.valueOf(((Spinner) ll.getChildAt(i)).getId())))) {
					// A spinner still showing "SELECT" or "null" counts as empty.
					if (((Spinner) ll.getChildAt(i)).getSelectedItem()
							.toString().equals("SELECT")
							|| ((Spinner) ll.getChildAt(i)).getSelectedItem()
									.toString().equals("null")) {
						arra.add(controlName);
					}
				}
			}
		}
		if (arra.size() > 0) {
			String fields = "";
			for (int j = 0; j < arra.size(); j++) {
				// Labels are joined with a trailing comma each; for example, "Name*,City*,".
				fields = fields + arra.get(j).toString() + ",";
			}
			
			ShowMessage("Please fill these fields " + fields);
			return false;
		}

		HashMap userDetails=session.getUserDetails();

		// The record's "M" row is recreated only on the first save that passes the required-field
		// check. See add.
		if (add) {
			sqlite.DeleteModifyRow(intent.getStringExtra("FormName"),
					String.valueOf(locid), "M");
			sqlite.addNewRowInOffLineDataOfForm(
					intent.getStringExtra("FormName"), String.valueOf(locid),
					"M", "1");
			add=false;
		}
		// The summary uses the first three fields: labels at indexes 1, 3 and 5 and values at 2, 4
		// and 6, joined by "::". For example, label "Name*" with value "A" gives "Name*::A". Only
		// EditText, Spinner and DatePicker values are added.
		String temp1="";
		String temp2="";
		String temp3="";
		
		// second pass: save every control and build the dashboard summary
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				String editTextContent = ((TextView) ll.getChildAt(i)).getText()
						.toString();
				if(i==1){
					temp1=editTextContent;
				}
				if(i==3){
					temp2=editTextContent;
				}
				if(i==5){
					temp3=editTextContent;
				}
				
				sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(((TextView) ll.getChildAt(i)).getId())).equals("NO");
			} else if (ll.getChildAt(i).getClass() == EditText.class) {
				String fieldName = sqlite
						.getFieldNameMapping(
								intent.getStringExtra("FormName"),
								String.valueOf(((EditText) ll.getChildAt(i))
										.getId()));

				System.out.println("............. "+((EditText) ll.getChildAt(i)).getText().toString());

				if(i==2){
					temp1=temp1+"::"+((EditText) ll.getChildAt(i)).getText().toString();
				}
				if(i==4){
					temp2=temp2+"::"+((EditText) ll.getChildAt(i)).getText().toString();
				}
				if(i==6){
					temp3=temp3+"::"+((EditText) ll.getChildAt(i)).getText().toString();
				}
				
				// A mapping of "NO" means the control has no column and is not saved.
				if (fieldName.equals("NO")) {

				} else {
					sqlite.saveDataInOffLine(fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							((EditText) ll.getChildAt(i)).getText().toString());

					sqlite.saveDataMasterDataEdit(fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"), ((EditText) ll
									.getChildAt(i)).getText().toString());
				}
			} else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
				// For an external lookup, the value is read from the EditText at child 0.
				EditText lookupText = (EditText) ((LinearLayout) ll.getChildAt(i)).getChildAt(0);
				// The EditText at child 0 carries the field id, so the mapping is looked up
				// through it.
				String fieldName = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(lookupText.getId()));
				if (!fieldName.equals("NO")) {
					sqlite.saveDataInOffLine(fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							String.valueOf(lookupText.getText()));
					sqlite.saveDataMasterDataEdit(fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							String.valueOf(lookupText.getText()));
				}
			}

			 else if (ll.getChildAt(i).getClass() == Spinner.class) {
				String fieldName = sqlite.getFieldNameMapping(intent.getStringExtra("FormName"),
						String.valueOf(((Spinner) ll.getChildAt(i)).getId()));

				if (fieldName.equals("NO")) {

				} else {
					
					// When the selected entry's document id equals the current uid, the offline
					// value gets "[]" plus the UserID appended. The master table always receives
					// the plain display text.
					if(sqlite.getDocIdForMasterDataTable(((Spinner) ll.getChildAt(i)).getId(),
							intent.getStringExtra("FormName"), ((Spinner) ll.getChildAt(i)).getSelectedItem().toString()).equals(userDetails.get("uid"))){
						sqlite.saveDataInOffLine(fieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((Spinner) ll.getChildAt(i)).getSelectedItem()
										.toString()+"[]"+(String)userDetails.get("UserID"));	
					}else{
					sqlite.saveDataInOffLine(fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							((Spinner) ll.getChildAt(i)).getSelectedItem()
									.toString());}
					
					sqlite.saveDataMasterDataEdit(fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"), ((Spinner) ll
									.getChildAt(i)).getSelectedItem()
									.toString());

				}
				if(i==2){
					temp1=temp1+"::"+((Spinner) ll
							.getChildAt(i)).getSelectedItem().toString();
				}
				if(i==4){
					temp2=temp2+"::"+((Spinner) ll
							.getChildAt(i)).getSelectedItem().toString();
				}
				if(i==6){
					temp3=temp3+"::"+((Spinner) ll
							.getChildAt(i)).getSelectedItem().toString();
				}
			} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
				// AutoCompleteTextView is an EditText subclass, but the exact-class tests above
				// let it reach this branch.
				String fieldName = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"), String
								.valueOf(((AutoCompleteTextView) ll.getChildAt(i))
										.getId()));
				if (fieldName.equals("NO")) {

				} else {
					sqlite.saveDataInOffLine(
							fieldName,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							((AutoCompleteTextView) ll.getChildAt(i)).getText()
									.toString());

					sqlite.saveDataMasterDataEdit(fieldName, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							((AutoCompleteTextView) ll.getChildAt(i)).getText()
									.toString());
				}
			} else if (ll.getChildAt(i).getClass() == DatePicker.class) {
				String fieldName = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"), String
								.valueOf(((DatePicker) ll.getChildAt(i)).getId()));
				if (fieldName.equals("NO")) {
					System.out.println("NO NO No NO NO ON");
				} else {
					// Dates are saved in the same dd/MM/yy form that validation parses.
					String DateString = correctDate(((DatePicker) ll.getChildAt(i))
							.getDayOfMonth())
							+ "/"
							+ correctDate(((DatePicker) ll.getChildAt(i))
									.getMonth() + 1)
							+ "/"
							+ String.valueOf(
									((DatePicker) ll.getChildAt(i)).getYear())
									.substring(2);

					System.out.println("DDDDDDDDDDDDDDD  " + DateString+"....."+fieldName);
					if(i==2){
						temp1=temp1+"::"+String.valueOf(DateString);
					}
					if(i==4){
						temp2=temp2+"::"+String.valueOf(DateString);
					}
					if(i==6){
						temp3=temp3+"::"+String.valueOf(DateString);
					}
					sqlite.saveDataInOffLine(fieldName, String.valueOf(locid),intent.getStringExtra("FormName"),String.valueOf(DateString));
							sqlite.saveDataMasterDataEdit(fieldName, String.valueOf(locid),intent.getStringExtra("FormName"), String.valueOf(DateString));
				}

			} else if (ll.getChildAt(i).getClass() == Button.class
					&& !((Button) ll.getChildAt(i)).getText().equals("signature")) {
				// Reaching the Modify button, which is the last child, marks the record as pending
				// an edit update and resets its retry count. Because the button comes last, this
				// happens after every field has been written.
				if (((Button) ll.getChildAt(i)).getText().equals("Modify")||((Button) ll.getChildAt(i))
								.getText().equals("Final Save")) {
					sqlite.setFlag(String.valueOf(locid),
							intent.getStringExtra("FormName"),
							"Pending for Edit update");
					sqlite.saveDataInOffLine("trycount",
							String.valueOf(locid),
							intent.getStringExtra("FormName"), "0");
					sqlite.saveDataInOffLine("save", String.valueOf(locid),
							intent.getStringExtra("FormName"), "SAVE");
				} else {
					// Other buttons are saved only when HMCamera holds a value for their id.
					String fieldName = sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"), String
									.valueOf(((Button) ll.getChildAt(i)).getId()));
					System.out.println("********************::"
							+ (((Button) ll.getChildAt(i)).getId()) + "::");
					System.out.println(HMCamera.containsKey(String
							.valueOf((((Button) ll.getChildAt(i)).getId()))));

					if (HMCamera.containsKey(String.valueOf((((Button) ll
							.getChildAt(i)).getId())))) {
						System.out
								.println(" (HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId())))).toString() "
										+ (HMCamera.get(String.valueOf((((Button) ll
										.getChildAt(i)).getId())))).toString());
						sqlite.saveDataInOffLine(
								fieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								(HMCamera.get(String.valueOf((((Button) ll
										.getChildAt(i)).getId())))).toString());
						sqlite.saveDataMasterDataEdit(
								fieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								(HMCamera.get(String.valueOf((((Button) ll
										.getChildAt(i)).getId())))).toString());

					}
				}
			}
		}
			// The summary is saved after the loop, when the three label/value pairs are complete.
			sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"),String.valueOf(locid),temp1,
					temp2+"~"+temp3);
		return true;

	}
	
	/**
	 * Fetches values for an external-lookup field from the server on a background thread and
	 * writes them into EditTexts by control id on the UI thread.
	 */
	class GetExterNalLookup extends AsyncTask<Void, Void, Void> {
		
		String urlExterNalLookup= null;
		
		Document document;
		private ProgressDialog pdialog;
		

		/**
		 * Only the typed value is URI-encoded; the field id is inserted as given.
		 */
		private  GetExterNalLookup(String Value, String ID){
			urlExterNalLookup="https://www.bpm.formsvc.example/BPMMobile.svc/GetExterNalLookup?Key="
					+ user.get("bpmkey") + "&EID=" + user.get("EID")
					+ "&FieldID="+ID+"&Value="+Uri.encode(Value);
			
			System.out.println("GetExterNalLookup FieldID="+ID+"&Value="+Value);

		}
		
		@Override
		protected void onPreExecute() {
			// The progress dialog is shown before the background work starts and dismissed in
			// onPostExecute.
			pdialog = new ProgressDialog(MasterEditActivity.this);
			pdialog.setMessage("Fetching data....");
			pdialog.show();
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Any exception leaves document null, which onPostExecute reports to the user.
			try {
				document = null;
				HttpChild http = new HttpChild();
				document = http.getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void dummy) {

			pdialog.dismiss();
			boolean showMessage = false;
			if (document != null) {

				Element rec;

				// Each DropDownData record names a ControlID and an Item. That ControlID must be
				// the id of an EditText on this screen, or the cast fails.
				NodeList nl = document.getElementsByTagName("DropDownData");

				for (int ii = 0; ii < nl.getLength(); ii++) {

					rec = (Element) nl.item(ii);

					// An Item of ":" ends processing and shows the error. Records processed before
					// it have already been written.
					if (getValue(rec, "Item").equals(":")) {
						showMessage = true;
						break;
					}
					
					((EditText)findViewById(Integer.parseInt(getValue(rec, "ControlID").toString()))).setText(getValue(rec, "Item"));
				}
			} else {
				showMessage = true;
			}

			// The message is shown both for a missing response and for a ":" record.
			if (showMessage) {
				ShowMessage("Please enter correct GC No.");
			}
			super.onPostExecute(dummy);

		}
	}



}
