/*
 * Shows one saved record of a named form as a table of generated controls, recomputes its formula
 * fields, validates it and writes the values back to the local database. onCreate resolves the
 * record id from the form and item names, reads field definitions and stored values from
 * DatabaseClass, and builds each row with createNewTextView and createAllcontrol. The Modify
 * action runs calculateValue, then velidation, then getAllDataFromLayout, which saves the controls
 * it recognises and flags the record for upload. Gallery, camera, signature and payment results
 * return through onActivityResult; gallery, signature and payment results go into HMsignature
 * keyed by control id, and external lookups run in GetExterNalLookup. The backPress flag makes
 * leaving ask for confirmation until a dialog clears it.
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
import android.graphics.Color;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import java.util.StringTokenizer;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import obririo.securitas.image.ImageLoader;

/**
 * Deprecation warnings are suppressed for the whole class, which uses FILL_PARENT, ProgressDialog,
 * Resources.getColor(int), NetworkInfo and Window.FEATURE_PROGRESS.
 */
@SuppressWarnings("deprecation")
public class MasterViewActivity extends Activity {
	/**
	 * Root scroll view passed to setContentView; it holds ll as its only child.
	 */
	ScrollView sv;
	SessionManager session;
	DatabaseClass sqlite;
	HashMap<String, String> user;
	/**
	 * Vertical container inside sv. Its direct children are, in order, the form-name button at
	 * index 0, the table of field rows and the Modify button. Loops that start at index 1 skip the
	 * title button.
	 */
	LinearLayout ll;
	/**
	 * Only ever set, to false, by the two-argument ShowMessageMoveBack.
	 */
	boolean DRAFTPROPRRTY = false;
	/**
	 * Field definitions for the form from editMasterForm. The build loop in onCreate makes one
	 * table row per entry, in list order.
	 */
	ArrayList<MasterEditActivityDataDisplay> editFormDatas;
	/**
	 * Definition being built in the onCreate loop; afterwards it still refers to the last entry.
	 */
	MasterEditActivityDataDisplay formData;
	Intent intent;
	ArrayList<MasterEditActivityDataDisplay> formChildData;
	int numberOfFormula = 0;
	String childFormName = "A";
	/**
	 * Collects the id half of each 'id~text' option from master- or session-valued drop-downs.
	 * Entries are appended across every such drop-down in build order, and the list is never
	 * cleared.
	 */
	ArrayList<String> dropDownListID = new ArrayList<String>();
	private Intent pictureActionIntent = null;
	/**
	 * Copy of imageID taken when a gallery result arrives. It is used to find the uploader button
	 * and as the HMsignature key.
	 */
	String PhotuGrapgID;
	Bitmap bitmap;
	Button editBtn;
	String selectedImagePath;
	/**
	 * Per-activity map from control id to a stored file name or result text. A gallery pick puts
	 * the new file name and a cancelled pick puts the string 'null'. The delete button removes the
	 * entry, a signature result puts its split key, and a successful payment stores the raw
	 * response under paymentID.
	 */
	HashMap HMsignature = new HashMap<String, String>();
	/**
	 * Request codes passed to startActivityForResult. onActivityResult treats any other request
	 * code as a payment result.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int SIGNATURE = 3;
	/**
	 * Read by getAllDataFromLayout: a Button whose id is a key here has the mapped value saved as
	 * its field.
	 */
	HashMap<String, String> HMCamera = new HashMap<String, String>();
	String UpdateValue = "0";
	/**
	 * Survey totals are kept as strings. The initial 's' marks a total not yet loaded, and
	 * calculateValue builds no crating formulas while the furniture total still holds it.
	 */
	String Furniture_Fixtures_Total_Size_in_C_ft = "s";
	String Others_Total_Size_in_C_ft = "s";
	boolean tansection = false;
	/**
	 * While true, onBackPressed asks for confirmation instead of leaving. The dialogs set it to
	 * false before calling onBackPressed again.
	 */
	boolean backPress = true;
	private TextToSpeech tts;
	/**
	 * mendetory starts as the marker 'YESH'. onCreate appends the id of each visible required
	 * field and velidation may append more, so membership is tested with contains on this
	 * concatenation. Example: required ids 12 and 40 give 'YESH1240'.
	 */
	String locid, mendetory = "YESH";
	/**
	 * add stays true until the first successful save recreates the record's 'M' row in
	 * getAllDataFromLayout.
	 */
	boolean add = true, delete = true;
	/**
	 * imageID is set by the File Uploader button click and read in onActivityResult. Being static,
	 * it is shared by every instance of this activity.
	 */
	static String TicketNumber, imageID;
	/**
	 * Screen size in pixels from the display metrics. It sets text box width and image control
	 * size.
	 */
	int height, width;
	/**
	 * Cleared at the start of each onActivityResult and rebuilt from field values after a camera
	 * capture.
	 */
	String waterMarkVAlue = "";
	/**
	 * Set to false once a successful payment result has been parsed.
	 */
	private boolean isPaymentRequired;
	/**
	 * Key under which a successful payment response is stored in HMsignature.
	 */
	private String paymentID;
	private static final String DEBUG_TAG = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before any content is set; that happens at the
		// end of the try block below.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		// The session's user map supplies uName for the value lookup here, and EID, uid, UserID
		// and bpmkey later.
		session = new SessionManager(getApplicationContext());
		user = session.getUserDetails();
		sqlite = new DatabaseClass(getApplicationContext());
		editFormDatas = new ArrayList<MasterEditActivityDataDisplay>();
		formChildData = new ArrayList<MasterEditActivityDataDisplay>();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		intent = getIntent();
		// Resolves the record id from the form name and item name. It is stored under both locID
		// and docID, so later reads of either extra and the locid field all refer to the same
		// record.
		String locidPASS = sqlite.getMasterTid(intent.getStringExtra("FormName"), intent.getStringExtra("itemname"));
		intent.putExtra("locID", locidPASS);
		intent.putExtra("docID", locidPASS);

		locid = intent.getStringExtra("docID");
		// Any exception while building the rows skips setContentView and leaves the activity
		// without this layout. Examples are a non-numeric field id or length string, or a missing
		// font asset.
		try {
			sv = new ScrollView(this);
			ll = new LinearLayout(this);
			ll.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			ll.setPadding(10, 4, 10, 4);
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);
			// Title button showing the form name; as child 0 of ll it is skipped by the loops that
			// start at index 1.
			Button tvFormName = new Button(this);
			tvFormName.setText(intent.getStringExtra("FormName"));
			tvFormName.setBackgroundResource(R.drawable.bottom_bg);
			tvFormName.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			ll.addView(tvFormName);
			// Loads the field definitions, plus the child item controls, for the form named in the
			// intent.
			editFormDatas = sqlite.editMasterForm(intent
					.getStringExtra("FormName"));
			formChildData = sqlite
					.getMasterItemControlForEdtit(intent
							.getStringExtra("FormName"));
			TableLayout tl = new TableLayout(this);
			tl.setLayoutParams(new android.widget.TableRow.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT));
			// Stretching every column lets the label cell and the control cell share the row
			// width.
			tl.setStretchAllColumns(true);
			// Each field becomes a TableRow holding two LinearLayouts, one wrapping the label and
			// one wrapping the control. The rows are added to the table, not directly to ll.
			for (int i = 0; i < editFormDatas.size(); i++) {
				formData = editFormDatas.get(i);
				LinearLayout ll_inner = new LinearLayout(this);
				ll_inner.addView(createNewTextView(formData.getDisPlayName(),
						formData.getInvisible(), formData.isRequired));
				TableRow tr = new TableRow(this);
				tr.setGravity(Gravity.TOP);
				tr.addView(ll_inner);
				// Only required fields that are also visible are registered, so hidden required
				// fields are not checked on save.
				if (formData.isRequired.equals("1") && !formData.getInvisible().equals("1")) {
					mendetory = mendetory + formData.getFieldID();
				}
				// The stored value comes from getDataOfflineTableDEASH for this record and field
				// mapping. Drop-down options are loaded only when the external-lookup flag is null
				// or '0'. For '1' they are null, and createAllcontrol's Fetch branch does not read
				// them.
				View ll_controls = createAllcontrol(formData.getFieldID(),
						formData.getDisPlayName(), formData.getFieldType(),
						formData.getDatatype(), formData.getInvisible(),
						formData.getIsEditable(), sqlite
								.getDataOfflineTableDEASH(
										intent.getStringExtra("FormName"),
										intent.getStringExtra("locID"),
										formData.getFieldMapping(),
										intent.getStringExtra("docID"),
										formData.getDropdownType(),
										formData.getDropdown(), "",
										user.get("uName")), formData
								.getDropdownType(), formData.getDropdown(),
						formData.getMaxLen(), formData
								.getExternallookupformobile(),
						(formData.getExternallookupformobile()) == null ? sqlite
								.getDropDownDataMainForm(
										formData.getFieldID(),
										formData.fieldType,
										intent.getStringExtra("FormName"), "")
								: (formData.getExternallookupformobile()
										.equals("0") ? sqlite
										.getDropDownDataMainForm(
												formData.getFieldID(),
												formData.fieldType,
												intent
														.getStringExtra("FormName"),
												"") : null), formData.getLookupvalue());
				LinearLayout ll_controls_inner = new LinearLayout(this);
				ll_controls_inner.setGravity(Gravity.TOP);
				ll_controls_inner.setPadding(2, 0, 2, 10);
				// Image controls are detected by class name and sized to half the screen width and
				// a quarter of its height. On a 1080 by 1920 screen that is 540 by 480 pixels.
				if (ll_controls.getClass().toString().contains("ImageView")) {
					ll_controls.setLayoutParams(new LinearLayout.LayoutParams(
							width / 2, height / 4));
				}
				ll_controls_inner.addView(ll_controls);
				tr.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				tr.setGravity(Gravity.TOP);
				tr.addView(ll_controls_inner);
				tl.addView(tr);
			}
			ll.addView(tl);
			// The Modify button is added hidden. getAllDataFromLayout recognises the text 'Modify'
			// on a Button to flag the record for upload.
			editBtn = new Button(this);
			editBtn.setText("Modify");
			editBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Order matters: formulas are recomputed first, so validation and saving see
					// the derived values. Because of &&, nothing is saved when validation fails,
					// and the success dialog appears only after a save.
					calculateValue();
					if (velidation()
							&& getAllDataFromLayout()) {
						ShowMessageMoveBack("Your document name "
								+ intent.getStringExtra("FormName")
								+ " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.");
					}
				}
			});
			editBtn.setVisibility(View.GONE);
			ll.addView(editBtn);
			// sv becomes the content only after every row has been built.
			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setProgressBarVisibility(false);
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	}

	/**
	 * Recomputes formula fields. It builds 'target=expression' strings, swaps '{Field Name}' for
	 * '(id)' and then '(id)' for the field's current number. Each right side is evaluated with
	 * exp4j, and the rounded result goes into the TextView whose id is on the left. Example:
	 * '{Misc Charges}={Carpenter Charges}+{Escort}' with ids 11, 12 and 13 becomes
	 * '(11)=(12)+(13)'. Texts '250' and '.5' turn it into '(11)=250+0.5', which evaluates to 250.5
	 * and shows '251'.
	 */
	public void calculateValue() {
		// The exact name 'International Survey' reloads both totals for this record before any
		// formula is built; onResume does the same lookups.
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("yash in survey");
			Furniture_Fixtures_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalFurnitureFixtures(String.valueOf(locid)));
			Others_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalOther(String.valueOf(locid)));
			// The controls with ids 5767 and 5793 receive the two totals as text.
			for (int i = 1; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getId() == 5767) {
					System.out.println("TRUE ");
					((TextView) (ll.getChildAt(i)))
							.setText(String.valueOf(Furniture_Fixtures_Total_Size_in_C_ft));
				} else if (ll.getChildAt(i).getId() == 5793) {
					System.out.println("TRUE ");
					((TextView) (ll.getChildAt(i)))
							.setText(String.valueOf(Others_Total_Size_in_C_ft));
				}
			}

		}
		ArrayList<String> al = new ArrayList<String>();

		// Two form names use formulas written here; every other form takes its formulas from
		// getMainFormFormula.
		if (intent.getStringExtra("FormName").equals(
				"Quotation Domestic Movement")) {

			al.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			al.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			al.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			al.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			al.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
			al.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
			al.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
		} else if (intent.getStringExtra("FormName").equalsIgnoreCase(
				"International Survey")) {
			// The crating formulas inline both totals inside braces as literal numbers, so they
			// need no id substitution. They are built only once the furniture total is no longer
			// the 's' marker.
			if (!Furniture_Fixtures_Total_Size_in_C_ft.equals("s")) {
				al.add("{Crating Volume}= {"
						+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
						+ Others_Total_Size_in_C_ft + "}");
				al.add("{Crating Volume in CBM}=({"
						+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
						+ Others_Total_Size_in_C_ft + "})/{35.3}");
				al.add("{Crating Volume in LBS}= ({"
						+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
						+ Others_Total_Size_in_C_ft + "})*{6.5}");
				// The multiplier in the two weight formulas depends on the control with id 5736.
				// It is 2.95 when that control's text equals 'SEA FREIGHT' and 5.665 otherwise.
				// One pair of formulas is added per matching child.
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getId() == 5736) {
						if (((TextView) (ll.getChildAt(i))).getText().equals(
								"SEA FREIGHT")) {
							al.add("{Crating Volume in Kgs}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{2.95}");
							al.add("{Crating Volume in KG}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{2.95}");
						} else {
							al.add("{Crating Volume in Kgs}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{5.665}");
							al.add("{Crating Volume in KG}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{5.665}");
						}
					}
				}
			}
		} else {
			al = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
		}
		System.out.println("********" + al.size());
		for (int i = 0; i < al.size(); i++) {
			System.out.println("********" + al.get(i).toString());
		}
		// Replace field names in each formula with their control ids, then ids with values
		for (int i = 0; i < ll.getChildCount(); i++) {
			// Pass one: a plain TextView with no id is a row label. Its text, minus the '*'
			// required marker, names a field, and each '{name}' in the formulas becomes '(' plus
			// the id from getID plus ')'. The contains test ignores case but replace does not, so
			// only an exact-case '{name}' is rewritten. Names shorter than two characters are
			// ignored.
			if (ll.getChildAt(i).getClass() == TextView.class
					&& ll.getChildAt(i).getId() == View.NO_ID) {
				String fieldName = ((TextView) (ll.getChildAt(i))).getText()
						.toString().replace("*", "");
				for (int j = 0; j < al.size(); j++) {
					if (al.get(j).toLowerCase()
							.contains(fieldName.toLowerCase())
							&& fieldName.length() >= 2) {
						al.set(j,
								al.get(j)
										.replace(
												"{" + fieldName + "}",
												"("
														+ sqlite.getID(
																intent.getStringExtra("FormName"),
																fieldName) + ")"));
					}
				}
			} else if (ll.getChildAt(i).getClass() == TextView.class) {
				int id = ((TextView) (ll.getChildAt(i))).getId();
				for (int j = 0; j < al.size(); j++) {
					// contains is a plain substring test on the id digits, so a formula is split
					// whenever those digits appear anywhere in it. Only an exact '(id)' is
					// replaced.
					if (al.get(j).contains(String.valueOf(id))) {
						String[] split = al.get(j).split("=");
						if (((TextView) (ll.getChildAt(i))).getText().toString()
								.length() > 0) {
							// A value starting with '.' gets a leading zero, so '.5' becomes
							// '0.5'. Text that is not all digits and dots becomes '0' through
							// isNumeric, and an empty field becomes '0'.
							if (((TextView) (ll.getChildAt(i))).getText()
									.toString().substring(0, 1).equals(".")) {
								split[1] = split[1]
										.replace(
												"(" + id + ")",
												isNumeric("0"
														+ ((TextView) (ll
																.getChildAt(i)))
																.getText()
																.toString()));
							} else {
								split[1] = split[1]
										.replace(
												"(" + id + ")",
												isNumeric(((TextView) (ll
														.getChildAt(i)))
														.getText().toString()));
							}
						} else {
							split[1] = split[1].replace("(" + id + ")", "0");
						}
						// Only the first two pieces of the split are joined back, so anything
						// after a second '=' is lost.
						al.set(j, split[0] + "=" + split[1]);
					}
				}
			}
		}
		System.out.println("FINAL FORMULA " + al.size());
		for (int i = 0; i < al.size(); i++) {
			System.out.println("********" + i + "..." + al.get(i).toString());
		}
		// Evaluate every formula's right-hand side with exp4j. Formulas without an '=' are left as
		// they are. If the expression cannot be parsed or uses an unknown function, the formula
		// is skipped and the target field is left unchanged.
		for (int i = 0; i < al.size(); i++) {
			String[] split = al.get(i).toString().split("=");
			if (split.length > 1) {
				double resullt = 0;
				try {
					resullt = new ExpressionBuilder(split[1]).build().calculate();
					System.out.println("CALCULATON ANS: " + i + "...." + resullt);

				} catch (UnknownFunctionException e1) {
					e1.printStackTrace();
					continue;
				} catch (UnparsableExpressionException e1) {
					e1.printStackTrace();
					continue;
				}
				// Storing the numeric result as the right side lets the write-back parse it
				// directly, for example '(11)=250.5'.
				al.set(i, split[0] + "=" + resullt);
			}
		}
		// Write-back: the left side, with parentheses removed and trimmed, is compared with each
		// TextView id. The result is rounded with Math.round, so 250.5 shows as 251 and 2.4 as 2.
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class) {
				int id = ((TextView) (ll.getChildAt(i))).getId();
				for (int j = 0; j < al.size(); j++) {
					if (al.get(j).split("=")[0].replace("(", "")
							.replace(")", "").trim().equals(String.valueOf(id))) {
						System.out.println("ID ID ID iD " + id);
						// If the right side is not a number, for instance because its evaluation
						// was skipped above, parseDouble throws and the empty catch leaves that
						// field unchanged.
						try {
							int t = al.get(j).split("=")[1].lastIndexOf('.');
							System.out.println("null int in t int " + t);
							((TextView) (ll.getChildAt(i))).setText(String
									.valueOf(Math.round(Double.parseDouble(al
											.get(j).split("=")[1]))));
						} catch (Exception e) {
						}
					}
				}
			}
		}

	}

	/**
	 * Builds the view for one field. fieldType picks the widget, id becomes the view id, invisible
	 * '1' hides it and isEditable '0' disables it on most types. value is the stored text shown or
	 * selected. dropDownType, dropdown and adData feed drop-downs, and isMaster picks the
	 * drop-down style. A non-empty LookUpValue makes a selection fill other fields. id, and length
	 * wherever a length filter is set, must parse as integers or a NumberFormatException is
	 * thrown.
	 */
	public View createAllcontrol(String id, String disPlayName,
			String fieldType, String datatype, String invisible,
			String isEditable, String value, String dropDownType,
			String dropdown, String length, String isMaster,
			ArrayList<SpinnerDataAdapter> adData, final String LookUpValue) {
		System.out.println("***************  isEditable  " + fieldType);
		System.out.println("***************  disPlayName " + disPlayName);
		System.out.println("***************  dropDown " + dropdown);
		System.out.println("***************  dropDown " + value);
		// Text boxes are read-only TextViews half the screen wide. 'Numeric' sets a decimal number
		// input type, and 'Text' keeps the defaults.
		if (fieldType.equals("Text Box")) {
			LayoutParams layoutParams = new LayoutParams(width / 2,
					LayoutParams.WRAP_CONTENT);
			TextView rowData = new TextView(this);
			rowData.setLayoutParams(layoutParams);
			rowData.setId(Integer.parseInt(id));
			// The length filter caps the text at the field's maximum length.
			rowData.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(length)) });
			if (datatype.equals("Numeric")) {
				rowData.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			} else if (datatype.equals("Text")) {

			} else if (datatype.replace(" ", "").replace("\n", "")
					.equalsIgnoreCase("Datetime")) {
				DatePicker rowdDatePicker = new DatePicker(this);
				rowdDatePicker.setId(Integer.parseInt(id));
				String[] date = value.split("/");
				rowdDatePicker.setEnabled(false);
				TextView rd = new TextView(this);
				rd.setLayoutParams(layoutParams);
				rd.setText(value);
				rd.setTextSize(20);
				return rd;
			}
			if (isEditable.equals("0")) {
				rowData.setEnabled(false);
			}
			rowData.setText(value);
			rowData.setTextSize(18);
			return rowData;
		} else if (fieldType.equals("Text Area")) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			final EditText rowData = new EditText(this);
			rowData.setBackgroundResource(R.drawable.rounded_edittext);
			rowData.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			rowData.setId(Integer.parseInt(id));
			rowData.setLayoutParams(layoutParams);
			rowData.setPadding(10, 10, 10, 10);
			rowData.setTypeface(Typeface.createFromAsset(getAssets(),
					"33535gillsansmt.ttf"));
			if (isEditable.equals("0")) {
				rowData.setEnabled(false);
			}
			rowData.setSingleLine(true);
			// The keyboard action moves on to the next field.
			rowData.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			rowData.setText(value);
			return rowData;
		} else if (fieldType.equals("Child Item")) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			Button rowData = new Button(this);
			rowData.setLayoutParams(layoutParams);
			rowData.setText(disPlayName);
			rowData.setId(Integer.parseInt(id));
			rowData.setBackgroundResource(R.drawable.bluegradient);
			rowData.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The child form key comes from the button id. If no child rows exist yet for
					// locid, chilSYNtoOffline copies them into the offline table first, so the
					// child screen opens on this record's data.
					String chieldFormName = sqlite.getFormKey(String
							.valueOf(rowData.getId()));
					sqlite.getInLine(chieldFormName);
					int count = sqlite.getchilroCount(chieldFormName,
							String.valueOf(locid));
					if (count == 0) {
						moveDataChildFormtoOfflinetable(locid,
								intent.getStringExtra("FormName"),
								chieldFormName);
					}
					// The extras pass the parent form name twice, as DocumentType and DOCTYPE,
					// along with the record id as LOCID.
					Intent next = new Intent();
					next.putExtra("DocumentType",
							intent.getStringExtra("FormName"));
					next.putExtra("FormName", chieldFormName);
					next.putExtra("LOCID", String.valueOf(locid));
					next.putExtra("DOCTYPE",
							intent.getStringExtra("FormName"));
					startActivity(next);
				}

				private void moveDataChildFormtoOfflinetable(String locid2,
						String formToMove, String childFormName) {
					sqlite.chilSYNtoOffline(Integer.valueOf(locid2),
							formToMove, childFormName);
				}
			});
			TextView rd = new TextView(this);
			return rd;
		} else if (fieldType.equals("Child Item Total")) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			TextView rowData = new TextView(this);
			rowData.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(length)) });
			rowData.setId(Integer.parseInt(id));
			if (invisible.equals("1")) {
				rowData.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				rowData.setEnabled(false);
			}
			rowData.setText(value);
			return rowData;
		} else if (fieldType.equals("Calculative Field")) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			TextView rowData = new TextView(this);
			rowData.setId(Integer.parseInt(id));
			if (invisible.equals("1")) {
				rowData.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				rowData.setEnabled(false);
			}
			rowData.setText(value);
			return rowData;
		} else if (fieldType.equals("Drop Down")) {
			// isMaster is the field's external-lookup flag. null gives a fixed spinner, '1' gives
			// a text field with a Fetch button, and any other value gives a spinner that can drive
			// lookups.
			if (isMaster == null) {
				final Spinner rowData = new Spinner(this);
				rowData.setId(Integer.parseInt(id));
				rowData.setBackgroundColor(getResources().getColor(
						R.color.materialgreen1));
				if (invisible.equals("1")) {
					rowData.setVisibility(View.GONE);
				}
				if (isEditable.equals("0")) {
					rowData.setEnabled(false);
				}
				ArrayList<String> allValue = new ArrayList<String>();
				// adData must hold at least one element here, since its first entry is read and
				// split.
				String[] data = String.valueOf(adData.get(0).getAdapterString()).split("\\$");
				// Master- and session-valued lists show only the stored value. Other lists show
				// the comma-separated static options in order, without trimming.
				if (dropDownType.equals("MASTER VALUED")
						|| dropDownType.equals("SESSION VALUED")) {
					allValue.add(value);
				} else {
					String[] split = dropdown.split(",");
					for (int i = 0; i < split.length; i++) {
						allValue.add(split[i]);
					}
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						MasterViewActivity.this, R.layout.spinner_view,
						allValue);
				// The last option equal to value, once spaces and line breaks are removed and case
				// is ignored, is selected; otherwise position 0. Example: options 'Yes' and ' No'
				// with value 'no' select position 1.
				int len = 0;
				for (int g = 0; g < allValue.size(); g++) {
					if (allValue.get(g).replace(" ", "").replace("\n", "")
							.equalsIgnoreCase(value.replace(" ", "").replace(
									"\n", ""))) {
						len = g;
					}
				}
				System.out.println("SPINNER " + value + " position " + len);
				rowData.setAdapter(adapter);
				rowData.setSelection(len);
				return rowData;
			} else if (isMaster.equals("1")) {
				LinearLayout rdDel = new LinearLayout(this);
				rdDel.setOrientation(LinearLayout.VERTICAL);
				rdDel.setPadding(5, 2, 5, 2);
				rdDel.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				TextView rowData = new TextView(this);
				rowData.setBackgroundResource(R.drawable.row_border);
				rowData.setPadding(5, 2, 5, 2);
				rowData.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				rowData.setId(Integer.valueOf(id));
				Button rdButton = new Button(this);
				rdButton.setText("Fetch " + disPlayName + " Data");
				rowData.setPadding(5, 2, 5, 2);
				rdButton.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				rdDel.addView(rowData);
				rdDel.addView(rdButton);
				rdDel.getChildAt(1).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new GetExterNalLookup(((TextView) (rdDel
										.getChildAt(0))).getText().toString(),
										String.valueOf(((TextView) (rdDel
												.getChildAt(0))).getId()))
										.execute();
							}
						});
				return rdDel;
			} else {
				final Spinner rowData = new Spinner(this);
				rowData.setId(Integer.parseInt(id));
				rowData.setBackgroundColor(getResources().getColor(
						R.color.materialgreen1));
				if (invisible.equals("1")) {
					rowData.setVisibility(View.GONE);
				}
				if (isEditable.equals("0")) {
					rowData.setEnabled(false);
				}
				ArrayList<String> allValue = new ArrayList<String>();
				if (dropDownType.equals("MASTER VALUED")
						|| dropDownType.equals("SESSION VALUED")) {
					System.out.println("YASH YASH YAHS YAHS ");
					System.out.println("***************  IN FORM "
							+ adData.get(0).getAdapterString());
					// Option data is a '$'-separated list of 'id~text' entries. Example:
					// '$12~North$15~South' splits into '', '12~North' and '15~South'. The empty
					// piece is skipped, North and South become options, and 12 and 15 go to
					// dropDownListID. Entries without '~' are skipped, and a string with no '$'
					// yields no options at all.
					String[] data = String.valueOf(
							adData.get(0).getAdapterString()).split("\\$");
					if (data.length > 1) {
						for (int i = 0; i < data.length; i++) {
							System.out.println(data.length
									+ "    adapterarray.length " + i);
							if (!data[i].isEmpty()) {
								String adaterStringProperty[] = data[i]
										.split("~");
								System.out.println("ARRAY LENTH "
										+ adaterStringProperty.length);
								if (adaterStringProperty.length > 1) {
									allValue.add(adaterStringProperty[1]);
									dropDownListID
											.add(adaterStringProperty[0]);
								}
							}
							System.out.println("MODI 222 ");
						}
						System.out.println("dropDownList" + allValue.size());
						System.out.println("dropDownListID"
								+ dropDownListID.size());
						ArrayAdapter<String> adatpter = new ArrayAdapter<String>(
								MasterViewActivity.this,
								R.layout.spinner_view, allValue);
						rowData.setAdapter(adatpter);

						System.out.println("WORK WORK WORK WORK"
								+ adData.get(0).getCursorCount());
						if (Integer.parseInt(adData.get(0).getCursorCount()) > 100) {
							System.out.println("WORK WORK WORK WORK");
						}
					}
				} else {
					String[] split = dropdown.split(",");
					for (int i = 0; i < split.length; i++) {
						allValue.add(split[i]);
					}
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						MasterViewActivity.this, R.layout.spinner_view,
						allValue);
		
				// With a LookUpValue, choosing an option fills dependent fields from getDDlLockup.
				if (LookUpValue.length() > 0) {
					System.out.println("ENTER FOR 1447 :: " + "LookUpValue "
							+ LookUpValue);
					rowData.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							// The listener acts only for a position above 0 whose text is longer
							// than one character and is not 'null', so position 0 never triggers a
							// fill. The single & evaluates every operand.
							if (rowData.getSelectedItemPosition() > 0
									& rowData.getSelectedItem().toString()
											.length() > 1
									& !rowData.getSelectedItem().toString()
											.equals("null")) {
								String lookUp = sqlite
										.getlockeup(String.valueOf(rowData
												.getId()));
								String columnName = rowData.getSelectedItem()
										.toString();
								System.out.println("&&&&&&&" + lookUp);
								// docid identifies the chosen master record from the control id,
								// the form name and the selected text. getDDlLockup then returns
								// one LockupFilter per dependent control, carrying that control's
								// data.
								String docid = sqlite.getDocId(
										rowData.getId(),
										intent.getStringExtra("FormName"),
										rowData.getSelectedItem().toString());
								System.out.println("iddata 1392 iddata iddata"
										+ docid);
								ArrayList<LockupFilter> al = new ArrayList<LockupFilter>();
								String[] splitt = lookUp.split(",");
								System.out.println("lockupString : " + lookUp);
								for (int i = 0; i < splitt.length; i++) {
									String[] data = splitt[i].split("-");
								}
								ArrayList<LockupFilter> a2 = new ArrayList<LockupFilter>();
								ArrayList<LockupFilter> ddlLockup = sqlite
										.getDDlLockup(String.valueOf(rowData
												.getId()), docid);
								if (ddlLockup.size() != 0) {
									al.addAll(ddlLockup);
								}
								// For each child of ll from index 1 and each filter whose control
								// id ends with the child's id, TextViews get the data as text and
								// Spinners are refilled or reselected below. Matching is by
								// suffix, so a control id ending in '34' also matches a child with
								// id 4.
								for (int i = 1; i < ll.getChildCount(); i++) {
									for (int j = 0; j < al.size(); j++) {
										if (al.get(j).getControlId()
												.endsWith(
														String.valueOf(ll
																.getChildAt(i)
																.getId()))) {
											if (ll.getChildAt(i).getClass() == TextView.class) {
												((TextView) (ll.getChildAt(i)))
														.setText(al.get(j)
																.getData());
											} else if (ll.getChildAt(i)
													.getClass() == Spinner.class) {
												// The current selection is saved first so it can be
												// restored after the adapter is replaced.
												String beforValue = ((Spinner) (ll
														.getChildAt(i))).getSelectedItem().toString();
												int q = ((Spinner) (ll
														.getChildAt(i)))
														.getAdapter()
														.getCount();
												System.out
														.println("Adpter Cout : "
																+ al.get(j)
																		.getData());
												System.out
														.println("Adpter Cout $$$$ : "
																+ al.get(j)
																		.getData()
																		.length());
												// Data in the form 'S|$id~text$id~text' rebuilds the
												// options as 'SELECT' followed by each text. The
												// previous item is then reselected if it is still
												// present. Example: 'S|$7~North$9~South' gives
												// SELECT, North and South.
												if (al.get(j).getData()
														.split("\\|")[0]
														.equals("S")
														&& al.get(j).getData()
																.replace(" ",
																		"")
																.length() != 0) {
													System.out
															.println("Enterd in sssss");
													ArrayList<String> allValue1 = new ArrayList<String>();
													allValue1.add("SELECT");
													String[] data = al
															.get(j)
															.getData()
															.split("\\|")[1]
															.split("\\$");
													for (int g = 0; g < data.length; g++) {
														if (data[g]
																.length() != 0) {
															allValue1.add(data[g]
																	.split("~")[1]
																	.toString());
														}
													}
													ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
															MasterViewActivity.this,
															R.layout.spinner_view,
															allValue1);
													((Spinner) (ll
															.getChildAt(i)))
															.setAdapter(adapter1);
													for (int g = 0; g < adapter1
															.getCount(); g++) {
														System.out.println(value
																+ " :: VALUE :"
																+ ((Spinner) (ll
																		.getChildAt(i)))
																		.getAdapter()
																		.getItem(g));
														if (((Spinner) (ll
																.getChildAt(i)))
																.getAdapter()
																.getItem(g)
																.equals(beforValue)) {
															((Spinner) (ll
																	.getChildAt(i)))
																	.setSelection(g);
															break;
														}
													}
												} else {
													if (al.get(j).getData()
															.length() != 0) {

														// Other non-empty data is either a master id or is
														// itself the text to select. For a master id, found
														// by isContentTIDin, getValueBtTID turns it into the
														// display text. The first equal option is selected,
														// and nothing changes when none matches.
														if (sqlite
																.isContentTIDin(
																		String.valueOf(ll
																				.getChildAt(i)
																				.getId()),
																		al.get(
																				j)
																				.getData())) {
															String value = sqlite
																	.getValueBtTID(
																			String.valueOf(ll
																					.getChildAt(i)
																					.getId()),
																			al.get(
																					j)
																					.getData());
															for (int g = 0; g < q; g++) {
																System.out
																		.println(" VALUE :"
																				+ ((Spinner) (ll
																						.getChildAt(i)))
																						.getAdapter()
																						.getItem(g));
																if (((Spinner) (ll
																		.getChildAt(i)))
																		.getAdapter()
																		.getItem(
																				g)
																		.equals(value)) {
																	((Spinner) (ll
																			.getChildAt(i)))
																			.setSelection(g);
																	break;
																}
															}
														} else {
															for (int g = 0; g < q; g++) {
																System.out
																		.println(" VALUE :"
																				+ ((Spinner) (ll
																						.getChildAt(i)))
																						.getAdapter()
																						.getItem(g));
																if (((Spinner) (ll
																		.getChildAt(i)))
																		.getAdapter()
																		.getItem(
																				g)
																		.equals(al
																				.get(j)
																				.getData())) {
																	((Spinner) (ll
																			.getChildAt(i)))
																			.setSelection(g);
																	break;
																}
															}
														}
													} else {
														// Empty data resets the spinner to a single 'SELECT'
														// option.
														ArrayList<String> allValue1 = new ArrayList<String>();
														allValue1
																.add("SELECT");
														ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
																MasterViewActivity.this,
																R.layout.spinner_view,
																allValue1);
														((Spinner) (ll
																.getChildAt(i)))
																.setAdapter(adapter1);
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
				// This uses the same selection rule as the fixed spinner: last match ignoring
				// whitespace and case, else 0. The adapter set here replaces any adapter set
				// earlier in this branch.
				int len = 0;
				for (int g = 0; g < allValue.size(); g++) {
					if (allValue.get(g).replace(" ", "").replace("\n", "")
							.equalsIgnoreCase(value.replace(" ", "").replace(
									"\n", ""))) {
						len = g;
					}
				}
				System.out.println("***************  disPlayName " + disPlayName);
				System.out.println("SPINNER " + value + " position " + len);
				rowData.setAdapter(adapter);
				rowData.setSelection(len);
				return rowData;
			}

		} else if (fieldType.equals("File Uploader")) {
			// The upload button is created hidden. Its click stores the field id in imageID before
			// opening the camera, gallery and delete dialog, and onActivityResult relies on that
			// id.
			Button rdButton = new Button(this);
			rdButton.setText(disPlayName);
			rdButton.setId(Integer.valueOf(id));
			rdButton.setBackgroundResource(R.drawable.bluegradient);
			rdButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					imageID = String.valueOf(rdButton.getId());
					buildAlertMessageNoGps(MasterViewActivity.this,
							String.valueOf(rdButton.getId()));
				}
			});
			rdButton.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			rdButton.setVisibility(View.GONE);
			ImageView imageView = new ImageView(MasterViewActivity.this);
			imageView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			// A stored value is read as 'folder/name.ext': the second '/' token is the file name
			// and its second '.' token the extension, so 'docs/site.jpg' gives 'jpg'. A value
			// lacking a '/' followed by a '.' throws NoSuchElementException, and 'a/b.c.jpg'
			// yields 'c'.
			if (!value.equalsIgnoreCase("")) {
				StringTokenizer st = new StringTokenizer(value, "/");
				String name = st.nextToken();
				name = st.nextToken();
				StringTokenizer st1 = new StringTokenizer(name, ".");
				name = st1.nextToken();
				String extention = st1.nextToken();

				// jpg and png are passed to ImageLoader with the server URL and
				// R.drawable.defaultimage, and pdf shows a fixed logo. Any other extension sets no
				// image.
				if (extention.equalsIgnoreCase("jpg")
						|| extention.equalsIgnoreCase("png")) {
					String imageUrl = "https://www.portal.example/docs/" + value;
					ImageLoader imgLoader = new ImageLoader(
							getApplicationContext());
					imgLoader.DisplayImage(imageUrl, R.drawable.defaultimage,
							imageView);
					Log.v("image url: ", imageUrl);

				} else if (extention.equalsIgnoreCase("pdf")) {
					imageView.setImageResource(R.drawable.pdflogo);
				}
			} else {
				if (disPlayName.equalsIgnoreCase("File")) {
					imageView.setImageResource(R.drawable.pdflogo);
				} else if (disPlayName.equalsIgnoreCase("Image")) {
					imageView.setImageResource(R.drawable.defaultimage);
				} else {
					imageView.setImageResource(R.drawable.defaultimage);
				}
			}
			// The click parses value the same way and opens the zoom viewer for images or the PDF
			// viewer for pdf, passing the full URL plus value as fileName. An empty value only
			// shows a toast.
			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (!value.equalsIgnoreCase("")) {
						StringTokenizer st = new StringTokenizer(value, "/");
						String name = st.nextToken();
						name = st.nextToken();
						StringTokenizer st1 = new StringTokenizer(name, ".");
						name = st1.nextToken();
						String extention = st1.nextToken();
						if (extention.equalsIgnoreCase("jpg")
								|| extention.equalsIgnoreCase("png")) {
							Intent intent = new Intent(MasterViewActivity.this,
									ImageDownLoadAndZoomActivity.class);
							intent.putExtra("imageUrl", "https://www.portal.example/docs/"
									+ value);
							intent.putExtra("fileName", value);
							startActivity(intent);
						} else if (extention.equalsIgnoreCase("pdf")) {
							Intent intent = new Intent(MasterViewActivity.this,
									PdfDownloadAndViewActivity.class);
							intent.putExtra("imageUrl", "https://www.portal.example/docs/"
									+ value);
							intent.putExtra("fileName", value);
							startActivity(intent);
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"url not found", Toast.LENGTH_LONG).show();
					}
				}
			});
			return imageView;
		} else if (fieldType.equals("Lookup")) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			TextView rowData = new TextView(this);
			rowData.setLayoutParams(layoutParams);
			rowData.setId(Integer.parseInt(id));
			rowData.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(length)) });
			if (invisible.equals("1")) {
				rowData.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				rowData.setEnabled(false);
			}
			rowData.setText(value);
			return rowData;
		} else if (fieldType.equals("AutoComplete")) {
			// Filtering starts at three characters. Each change of that length or more resets the
			// length limit to 100 and reloads suggestions from getAutoCompleteData for this field
			// id.
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(
					this);
			autocomlet.setId(Integer.parseInt(id));
			autocomlet
					.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence cs, int arg1, int arg2,
						int arg3) {
					if (cs.length() >= 3) {
						InputFilter[] FilterArray = new InputFilter[1];
						FilterArray[0] = new InputFilter.LengthFilter(100);
						autocomlet.setFilters(FilterArray);
						System.out.println("CharSequence ");
						String rowData = sqlite.getAutoCompleteData(String
								.valueOf(autocomlet.getId()), cs.toString());
						ArrayAdapter<String> adapter;
						// Suggestions are split on ':' when that gives at least two pieces, else
						// on ','. Example: 'A:B' gives A and B through the colon split, while
						// 'A,B' has no ':' and gives A and B through the comma split.
						if (rowData.split(":").length >= 2) {
							adapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view,
									rowData.split(":"));
						} else {
							adapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view,
									rowData.split(","));
						}
						System.out.println("row DAta " + rowData);
						autocomlet.setAdapter(adapter);
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			autocomlet.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// After an item is picked, with a LookUpValue and more than three characters,
					// the length filter is locked to the current text length. Longer text then
					// cannot be typed until a later change of three or more characters restores
					// the 100 limit.
					if (LookUpValue.length() > 0 && autocomlet.getText().length()>3) {
						InputFilter[] FilterArray = new InputFilter[1];
						FilterArray[0] = new InputFilter.LengthFilter(
								autocomlet.getText().toString().length());
						autocomlet.setFilters(FilterArray);
						System.out.println("autocomlet :: "
								+ autocomlet.getText().toString());
						String lookUp = sqlite
								.getlockeup(String.valueOf(autocomlet.getId()));
						String columnName = autocomlet.getText().toString();
						System.out.println(lookUp);
						String docid = sqlite.getDocId(autocomlet.getId(),
								intent.getStringExtra("FormName"), autocomlet
										.getText().toString());
						System.out.println("idata 1658 " + docid);
						ArrayList<LockupFilter> al = new ArrayList<LockupFilter>();
						// The lookup string is a comma list of pairs joined by '-'; a pair without
						// '-' makes data[1] throw. The first part is the target control id, and
						// both parts go to getFilterData with docid and this field's id.
						String[] lockup = lookUp.split(",");
						for (int i = 0; i < lockup.length; i++) {
							String[] data = lockup[i].split("-");
							al.add(new LockupFilter(data[0], sqlite
									.getFilterData(data[0], data[1], docid,
											autocomlet.getId())));
						}
						// Propagation follows the spinner lookup above, except that an 'S|' list
						// is rebuilt without restoring the previous selection.
						for (int i = 1; i < ll.getChildCount(); i++) {
							for (int j = 0; j < al.size(); j++) {
								if (al.get(j).getControlId()
										.endsWith(
												String.valueOf(ll.getChildAt(i)
														.getId()))) {
									if (ll.getChildAt(i).getClass() == TextView.class) {
										((TextView) (ll.getChildAt(i)))
												.setText(al.get(j).getData());
									} else if (ll.getChildAt(i).getClass() == Spinner.class) {
										System.out
												.println("PROBLEM "
														+ String.valueOf(ll
																.getChildAt(i)
																.getClass())
														+ " Data: "
														+ al.get(j).getData());
										int q = ((Spinner) (ll.getChildAt(i)))
												.getAdapter().getCount();
										System.out
												.println("Adpter Cout : "
														+ al.get(j).getData());
										if (al.get(j).getData().split("\\|")[0]
												.equals("S")) {
											ArrayList<String> allValue1 = new ArrayList<String>();
											allValue1.add("SELECT");
											String[] data = al.get(j).getData()
													.split("\\|")[1]
													.split("\\$");
											for (int g = 0; g < data.length; g++) {
												if (data[g].length() != 0) {
													allValue1.add(data[g]
															.split("~")[1]
															.toString());
												}
											}
											ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
													MasterViewActivity.this,
													R.layout.spinner_view,
													allValue1);
											((Spinner) (ll.getChildAt(i)))
													.setAdapter(adapter1);
										} else if (al.get(j).getData().length() != 0) {
											for (int g = 0; g < q; g++) {
												System.out
														.println(" VALUE :"
																+ ((Spinner) (ll
																		.getChildAt(i)))
																		.getAdapter()
																		.getItem(g));
												if (((Spinner) (ll
														.getChildAt(i)))
														.getAdapter()
														.getItem(g)
														.equals(al.get(j)
																.getData())) {
													((Spinner) (ll
															.getChildAt(i)))
															.setSelection(g);
													break;
												}
											}
										} else {
											ArrayList<String> allValue1 = new ArrayList<String>();
											allValue1.add("SELECT");
											ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
													MasterViewActivity.this,
													R.layout.spinner_view,
													allValue1);
											((Spinner) (ll.getChildAt(i)))
													.setAdapter(adapter1);
										}
									}
								}
							}
						}
					}
				}
			});
			autocomlet.setText(value);
			return autocomlet;
		} else if (fieldType.equalsIgnoreCase("signature")) {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			Button rd = new Button(MasterViewActivity.this);
			rd.setLayoutParams(layoutParams);
			rd.setText(disPlayName);
			rd.setBackgroundResource(R.drawable.bluegradient);
			return rd;
		} else {
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			TextView rowData = new TextView(this);
			rowData.setId(Integer.parseInt(id));
			rowData.setLayoutParams(layoutParams);
			if (invisible.equals("1")) {
				rowData.setVisibility(View.GONE);
			}
			if (isEditable.equals("0")) {
				rowData.setEnabled(false);
			} else if (isEditable.equals("1")) {
				rowData.setEnabled(true);
			}
			System.out.println("******  Problem Problem Problem Problem"
					+ disPlayName + "  " + datatype);
			rowData.setText(value);
			return rowData;
		}
	}

	/**
	 * Builds a row label that never gets an id, which is how calculateValue and
	 * getAllDataFromLayout tell labels (View.NO_ID) from field controls. The text set last wins:
	 * the label as given, with '*' appended when isRequired is '1'. calculateValue strips that '*'
	 * before matching formulas.
	 */
	private View createNewTextView(String text, String invisible,
			String isRequired) {
		final LayoutParams lparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);
		textView.setText(text.trim());
		textView.setTextColor(Color.BLUE);
		textView.setTextSize(18);
		textView.setGravity(115);
		if (isRequired.equals("1")) {
			textView.setText(text + "*");
		} else {
			textView.setText(text);
		}
		if (invisible.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		return textView;
	}

	/**
	 * Shows msg in the custom message layout, where the text view has id okButton and msgbutton
	 * closes the dialog.
	 */
	public void ShowMessage(String msg) {
		final Dialog msgdialog = new Dialog(this);
		msgdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		msgdialog.setContentView(R.layout.messagedilogbox);
		msgdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView msgtext = (TextView) msgdialog.findViewById(R.id.okButton);
		msgtext.setText(msg);
		Button btn = (Button) msgdialog.findViewById(R.id.msgbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				msgdialog.dismiss();
			}
		});
		msgdialog.show();
	}

	/**
	 * The same dialog, but its button clears backPress before calling onBackPressed, so the
	 * activity closes without the exit confirmation.
	 */
	public void ShowMessageMoveBack(String msg) {
		final Dialog msgdialog = new Dialog(this);
		msgdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		msgdialog.setContentView(R.layout.messagedilogbox);
		msgdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView msgtext = (TextView) msgdialog.findViewById(R.id.okButton);
		msgtext.setText(msg);
		Button btn = (Button) msgdialog.findViewById(R.id.msgbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				msgdialog.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		msgdialog.show();
	}

	/**
	 * getActiveNetworkInfo returns null when there is no default network, and that counts as
	 * unavailable.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnected();
	}

	/**
	 * With backPress true the exit confirmation is shown. Its OK button clears the flag and calls
	 * this method again, which then closes through super.onBackPressed.
	 */
	@Override
	public void onBackPressed() {
		if (backPress) {
			ShowMessageMoveBackPress("Are you sure to exit without saving document.");
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Both buttons clear backPress and leave, so unlike ShowMessageMoveBackPress this dialog
	 * offers no way to stay.
	 */
	public void ShowMessageMoveBackPressForDraft(String msg) {
		final Dialog msgdialog = new Dialog(this);
		msgdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		msgdialog.setContentView(R.layout.backpress);
		msgdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		Button btn_ok = (Button) msgdialog.findViewById(R.id.ok);
		TextView msgtext = (TextView) msgdialog.findViewById(R.id.showmassage);
		msgtext.setText(msg);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				msgdialog.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		Button btn_clocse = (Button) msgdialog.findViewById(R.id.cancle);
		btn_clocse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				backPress = false;
				msgdialog.dismiss();
				onBackPressed();
			}
		});
		msgdialog.show();
	}

	/**
	 * Returns str when every character is a digit or '.', otherwise '0'. Examples: '12.5' stays
	 * '12.5', while '-3' and '1,000' give '0'. '' stays '' because removing nothing leaves the
	 * lengths equal, and '1.2.3' also passes unchanged.
	 */
	public static String isNumeric(String str) {
		if (str.length() != str.replaceAll("[^.0-9]", "").length()) {
			return "0";
		} else {
			return str;
		}
	}

	/**
	 * Exit confirmation: OK clears backPress and leaves, cancel only closes the dialog.
	 */
	public void ShowMessageMoveBackPress(String msg) {
		final Dialog msgdialog = new Dialog(this);
		msgdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		msgdialog.setContentView(R.layout.backpress);
		msgdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView msgtext = (TextView) msgdialog.findViewById(R.id.showmassage);
		msgtext.setText(msg);
		Button btn_ok = (Button) msgdialog.findViewById(R.id.ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				msgdialog.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		Button btn_clocse = (Button) msgdialog.findViewById(R.id.cancle);
		btn_clocse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				msgdialog.dismiss();
			}
		});
		msgdialog.show();
	}

	/**
	 * Pads with a zero whenever the number's text is not two characters long: 7 gives '07' and 12
	 * stays '12', while 123 would give '0123'.
	 */
	public String correctDate(int val) {
		if (String.valueOf(val).length() == 2)
			return String.valueOf(val);
		else
			return "0" + String.valueOf(val);
	}

	/**
	 * Runs the form's rules from getValidationData in order and stops at the first failing one,
	 * showing its error message and returning false. 'Mandatory' rules only extend mendetory,
	 * 'Static' rules compare a field with a fixed number, and 'Field' rules compare two fields.
	 * Fields are read with getValueFromLayout, so a field that is not found reads as ''.
	 */
	public boolean velidation() {
		SimpleDateFormat dateFormater = new SimpleDateFormat("dd/MM/yy");
		ArrayList<ValidationData> data = new ArrayList<ValidationData>();
		data = sqlite.getValidationData(intent.getStringExtra("FormName"));
		boolean returnType = true;
		System.out.println("LENTH " + data.size());
		for (int i = 0; i < data.size(); i++) {
			// For a Mandatory rule whose field is non-empty, the rule's operator text minus 'fld'
			// is appended to mendetory, which getAllDataFromLayout checks later.
			if (data.get(i).getValType().equals("Mandatory")) {
				String velue = getValueFromLayout(data.get(i).getFldID());
				if (velue.length() < 1) {
				} else {
					mendetory = mendetory
							+ data.get(i).getOperator().replace("fld", "");
				}
			} else if (data.get(i).getValType().equals("Static")) {
				String velue = getValueFromLayout(data.get(i).getFldID());
				System.out.println("SATATIC VALUE " + velue);
				// Static checks run only when isNumeric keeps the value. Text with anything but
				// digits and dots becomes '0' and is skipped, and so is a field reading exactly
				// '0'. Example: rule '<=' with value '100' and a field reading '120' fails,
				// because 120 > 100.
				String replace = isNumeric(velue);
				if (!replace.equals("0")) {
					if (data.get(i).getOperator().equals("<=")) {
						if (Double.parseDouble(velue) > Double.parseDouble(data
								.get(i).getValue())) {
							returnType = false;
							ShowMessage(data.get(i).getErr_Msg());
							break;
						}
					} else if (data.get(i).getOperator().equals("==")) {
						if (Double.parseDouble(velue) != Double.parseDouble(data
								.get(i).getValue())) {
							returnType = false;
							ShowMessage(data.get(i).getErr_Msg());
							break;
						}
					} else if (data.get(i).getOperator().equals("!=")) {
						if (Double.parseDouble(velue) == Double.parseDouble(data
								.get(i).getValue())) {
							returnType = false;
							ShowMessage(data.get(i).getErr_Msg());
							break;
						}
					} else if (data.get(i).getOperator().equals(">")) {
						if (Double.parseDouble(velue) <= Double.parseDouble(data
								.get(i).getValue())) {
							returnType = false;
							ShowMessage(data.get(i).getErr_Msg());
							break;
						}
					} else if (data.get(i).getOperator().equals(">=")) {
						if (Double.parseDouble(velue) < Double.parseDouble(data
								.get(i).getValue())) {
							returnType = false;
							ShowMessage(data.get(i).getErr_Msg());
							break;
						}
					} else if (data.get(i).getOperator().equals("<")) {
						// Only the '<' operator checks both strings for emptiness before parsing.
						if (velue.length() != 0 && data.get(i).getValue().length() != 0) {
							if (Double.parseDouble(velue) >= Double
									.parseDouble(data.get(i).getValue())) {
								ShowMessage(data.get(i).getErr_Msg());
								returnType = false;
								break;
							}
						}
					}
				}
			} else if (data.get(i).getValType().equals("Field")) {
				System.out.println("This is Field validation "
						+ data.get(i).getOperator());
				String fieldID = data.get(i).getValue();
				// A rule value containing ':' is not compared at all.
				String[] hereForm = fieldID.split(":");
				if (hereForm.length > 1) {
					System.out.println("unn " + hereForm.length);
				} else {
					System.out.println("getOperator() ==");
					// Each operator branch has the same shape. A first value rejected by isNumeric
					// sends both values through dateFormater as dd/MM/yy dates, and a
					// ParseException is only logged, so the rule passes. Otherwise both are
					// compared with Integer.parseInt when neither is empty. A failure shows the
					// rule's message and stops the loop.
					if (data.get(i).getOperator().equals("==")) {
						String velue = getValueFromLayout(data.get(i)
								.getFldID());
						String velue1 = getValueFromLayout(data.get(i)
								.getValue());
						String replace = isNumeric(velue);
						if (replace.equals("0")) {
							try {
								Date datev1 = dateFormater.parse(velue);
								Date datev2 = dateFormater.parse(velue1);
								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(datev1);
								c2.setTime(datev2);
								System.out.println("OPretor ==");
								if (!c1.equals(c2)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							if (velue.length() != 0 && velue1.length() != 0) {
								if (Integer.parseInt(velue) != Integer
										.parseInt(velue1)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							}
						}
					} else if (data.get(i).getOperator().equals("!=")) {
						System.out.println("getOperator() !=");
						String velue = getValueFromLayout(data.get(i)
								.getFldID());
						String velue1 = getValueFromLayout(data.get(i)
								.getValue());
						String replace = isNumeric(velue);
						if (replace.equals("0")) {
							try {
								Date datev1 = dateFormater.parse(velue);
								Date datev2 = dateFormater.parse(velue1);
								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(datev1);
								c2.setTime(datev2);
								System.out.println("OPretor !=");
								if (c1.equals(c2)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							if (velue.length() != 0 && velue1.length() != 0) {
								if (Integer.parseInt(velue) == Integer
										.parseInt(velue1)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							}
						}
					} else if (data.get(i).getOperator().equals(">")) {
						System.out.println("getOperator() >");
						String velue = getValueFromLayout(data.get(i)
								.getFldID());
						String velue1 = getValueFromLayout(data.get(i)
								.getValue());
						String replace = isNumeric(velue);
						if (replace.equals("0")) {
							Date datev1;
							try {
								datev1 = dateFormater.parse(velue);
								Date datev2 = dateFormater.parse(velue1);
								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(datev1);
								c2.setTime(datev2);
								if (c1.after(c2)) {
									System.out.println("Date1 is after Date2");
								} else {
									ShowMessage(data.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							if (velue.length() != 0 && velue1.length() != 0) {
								if (Integer.parseInt(velue) <= Integer
										.parseInt(velue1)) {
									ShowMessage(data.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}
						}
					} else if (data.get(i).getOperator().equals(">=")) {
						System.out.println("getOperator() >=");
						String velue = getValueFromLayout(data.get(i)
								.getFldID());
						String velue1 = getValueFromLayout(data.get(i)
								.getValue());
						String replace = isNumeric(velue);
						if (replace.equals("0")) {
							Date datev1;
							try {
								datev1 = dateFormater.parse(velue);
								Date datev2 = dateFormater.parse(velue1);
								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(datev1);
								c2.setTime(datev2);
								// '>=' passes when the second date is before the first or the two
								// are equal.
								if (c2.before(c1) || c1.equals(c2)) {
								} else {
									ShowMessage(data.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							if (velue.length() != 0 && velue1.length() != 0) {
								if (Integer.parseInt(velue) < Integer
										.parseInt(velue1)) {
									ShowMessage(data.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}
						}
					} else if (data.get(i).getOperator().equals("<")) {
						System.out.println("getOperator() <");
						String velue = getValueFromLayout(data.get(i)
								.getFldID());
						String velue1 = getValueFromLayout(data.get(i)
								.getValue());
						String replace = isNumeric(velue);
						if (replace.equals("0")) {
							try {
								Date datev1 = dateFormater.parse(velue);
								Date datev2 = dateFormater.parse(velue1);
								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(datev1);
								c2.setTime(datev2);
								System.out.println("OPretor <");
								if (!c1.before(c2)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							if (velue.length() != 0 && velue1.length() != 0) {
								if (Integer.parseInt(velue) >= Integer
										.parseInt(velue1)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							}
						}
					} else if (data.get(i).getOperator().equals("<=")) {
						System.out.println("getOperator() <=");
						String velue = getValueFromLayout(data.get(i)
								.getFldID());
						String velue1 = getValueFromLayout(data.get(i)
								.getValue());
						System.out.println("1 " + velue);
						System.out.println("1 " + velue1);
						String replace = isNumeric(velue);
						if (replace.equals("0")) {
							try {
								Date datev1 = dateFormater.parse(velue);
								Date datev2 = dateFormater.parse(velue1);
								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(datev1);
								c2.setTime(datev2);
								System.out.println("OPretor <=");
								// '<=' passes when the second date is after the first or the two
								// are equal.
								if (c2.after(c1) || c1.equals(c2)) {
								} else {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} else {
							if (velue.length() != 0 && velue1.length() != 0) {
								if (Integer.parseInt(velue) > Integer
										.parseInt(velue1)) {
									returnType = false;
									ShowMessage(data.get(i).getErr_Msg());
									break;
								}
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
	 * Looks up a field's current value by id. 'fld' is stripped from the argument, ll's children
	 * are scanned from index 1, and the last match wins. DatePickers give dd/MM/yy, so day 7 with
	 * getMonth 2 gives '07/03/' plus the year's last two digits. Exact TextViews give their text
	 * and Spinners their selected item. No match, or a match of another class, returns ''.
	 */
	public String getValueFromLayout(String replace) {
		String returnValue = "";
		replace = replace.replace("fld", "");
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (String.valueOf(ll.getChildAt(i).getId()).equals(replace)) {
				if (ll.getChildAt(i).getClass() == DatePicker.class) {
					returnValue = String
							.valueOf(correctDate(((DatePicker) (ll
									.getChildAt(i))).getDayOfMonth())
									+ "/"
									+ correctDate(((DatePicker) (ll
											.getChildAt(i))).getMonth() + 1)
									+ "/"
									+ String.valueOf(((DatePicker) (ll
											.getChildAt(i))).getYear())
											.substring(2));

				} else if (ll.getChildAt(i).getClass() == TextView.class) {
					returnValue = ((TextView) (ll.getChildAt(i))).getText()
							.toString();
				} else if (ll.getChildAt(i).getClass() == Spinner.class) {
					returnValue = ((Spinner) (ll.getChildAt(i)))
							.getSelectedItem().toString();
				}
			}
		}
		return returnValue;
	}

	/**
	 * Reloads the two survey totals for this record whenever the screen comes back, for example
	 * after a child form changed them. The next calculateValue then works from fresh numbers.
	 */
	protected void onResume() {
		if (intent.getStringExtra("FormName").equals("International Survey")) {
			System.out.println("yash in survey");
			Furniture_Fixtures_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalFurnitureFixtures(String.valueOf(locid)));
			Others_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalOther(String.valueOf(locid)));
		}
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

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
						System.out
								.println("image image image imageimage image image ");
						pictureActionIntent.putExtra("return-data", true);
						startActivityForResult(pictureActionIntent,
								GALLERY_PICTURE);
					}
				});
		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						if (intent.resolveActivity(getPackageManager()) != null) {
							File photoFile = null;
							try {
								photoFile = createImageFile();
							} catch (IOException ex) {
							}
							if (photoFile != null) {
								Uri photoURI = FileProvider
										.getUriForFile(
												MasterViewActivity.this,
												"obririo.securitas.apmsecgps",
												photoFile);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										photoURI);
								startActivityForResult(intent, CAMERA_REQUEST);
							}
						}
					}
				});
		myAlertDialog.show();
	}

	/**
	 * Absolute path of the last file made by createImageFile.
	 */
	String mCurrentPhotoPath;

	/**
	 * Names the file 'JPEG_' plus a yyyyMMdd_HHmmss timestamp and '_'. createTempFile adds a
	 * unique suffix and '.jpg', so two captures in the same second still get different files. The
	 * directory is the app's external Pictures folder, created if missing.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String imageFileName = "JPEG_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
				+ "_";
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (!storageDir.exists())
			storageDir.mkdirs();
		File image = File.createTempFile(imageFileName, ".jpg", storageDir);
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * Counts the formulas that would be built for the two hard-coded forms. Quotation Domestic
	 * Movement gives ten. International Survey gives three plus two for each direct child of ll
	 * with id 5736, without the 's' check that calculateValue makes. Any other form gives 0.
	 */
	private int getFormulanumber() {
		ArrayList<String> al = new ArrayList<String>();

		if (intent.getStringExtra("FormName").equals(
				"Quotation Domestic Movement")) {
			al.add("{Freight Charges} ={Distance}*{Volume in Cft}*{Freight Rate}");
			al.add("{Packing Charge}= {Volume in Cft}*{Packing Rate}");
			al.add("{Total Costing}={Freight Charges}+{Packing Charge}");
			al.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			al.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			al.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			al.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			al.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");
			al.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");
			al.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
		} else if (intent.getStringExtra("FormName").equalsIgnoreCase(
				"International Survey")) {
			al.add("{Crating Volume}= {" + Furniture_Fixtures_Total_Size_in_C_ft
					+ "}+{" + Others_Total_Size_in_C_ft + "}");
			al.add("{Crating Volume in CBM}=({"
					+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
					+ Others_Total_Size_in_C_ft + "})/{35.3}");
			al.add("{Crating Volume in LBS}= ({"
					+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
					+ Others_Total_Size_in_C_ft + "})*{6.5}");
			for (int i = 0; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getId() == 5736) {
					if (((TextView) (ll.getChildAt(i))).getText().equals(
							"SEA FREIGHT")) {
						al.add("{Crating Volume in Kgs}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{2.95}");
						al.add("{Crating Volume in KG}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{2.95}");
					} else {
						al.add("{Crating Volume in Kgs}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{5.665}");
						al.add("{Crating Volume in KG}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{5.665}");
					}
				}
			}
		}
		return al.size();
	}

	/**
	 * Returns the text of the first descendant element with this tag name, or '' when there is
	 * none.
	 */
	public String getValue(Element item, String name) {
		NodeList nodes = item.getElementsByTagName(name);
		return this.getElementValue(nodes.item(0));
	}

	/**
	 * Returns the value of the first text-node child. A null node, or an element whose children
	 * are only other node types such as CDATA sections, gives ''.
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
	 * Dialog for the uploader field eid with camera, delete and gallery buttons; each button
	 * closes the dialog before acting.
	 */
	private void buildAlertMessageNoGps(Context context, final String eid) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView because AlertDialog installs its own content when it
		// is first shown, which would otherwise replace the custom layout.
		dialog.show();
		dialog.setContentView(R.layout.dialog_gpsprompt);

		final Button bttn_Camera = (Button) dialog
				.findViewById(R.id.bttn_Camera);
		final Button bttn_Delete = (Button) dialog
				.findViewById(R.id.bttn_Delete);
		final Button bttn_Gallery = (Button) dialog
				.findViewById(R.id.bttn_Gallery);
		bttn_Camera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// resolveActivity returns null when no app can handle the capture intent, and then
				// nothing happens.
				if (intent.resolveActivity(getPackageManager()) != null) {
					File photoFile = null;
					try {
						photoFile = createImageFile();
					} catch (IOException ex) {
					}
					if (photoFile != null) {
						Uri photoURI = FileProvider.getUriForFile(
								MasterViewActivity.this,
								"obririo.securitas.apmsecgps", photoFile);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
						startActivityForResult(intent, CAMERA_REQUEST);
					}
				}
			}
		});
		bttn_Delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Delete maps eid to its storage column, blanks that column in both the offline
				// and master tables for this record, and drops any pending HMsignature entry.
				String apmControlID = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"), eid);
				sqlite.saveDataInOffLine(apmControlID, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				sqlite.saveDataMasterData(apmControlID, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				if (HMsignature.containsKey(eid)) {
					HMsignature.remove(eid);
				}
				Toast.makeText(MasterViewActivity.this, "Image Deleted",
						Toast.LENGTH_SHORT).show();
			}
		});
		bttn_Gallery.setOnClickListener(new View.OnClickListener() {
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

	/**
	 * Any request code other than the gallery, camera and signature codes is handled as a payment
	 * result.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String isStatus = "";
		// Cleared on every result, so the text only reflects the current camera result.
		waterMarkVAlue = "";
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE) {
			// PhotuGrapgID takes the field id stored by the uploader click. It must name an
			// existing Button, since the findViewById result is cast to Button below.
			PhotuGrapgID = imageID;
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					Bitmap imageBitmap = extras != null ? (Bitmap) extras.get("data") : null;
					Uri selectedImageUri = data.getData();
					// The picked content URI is resolved to a file path through the MediaStore
					// DATA column.
					Cursor cursor = getContentResolver().query(selectedImageUri,
							null, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						selectedImagePath = cursor
								.getString(cursor
										.getColumnIndex(MediaStore.MediaColumns.DATA));
						System.out.println("SRC SRC " + selectedImagePath);
						cursor.close();
						File f = new File(selectedImagePath);
						System.out.println("FILE NAME FILE NAME :"
								+ f.getName()
								+ f.getName().substring(
										f.getName()
												.lastIndexOf(".") + 1,
										f.getName().length()));
						HashMap<String, String> user = session.getUserDetails();
						// The new file name is EID_uid_timestamp.extension, the extension being
						// the text after the last '.'. Example: EID 'E1', uid 'U2' and 'IMG_1.jpg'
						// give 'E1_U2_' plus a yyyy-MM-ddHHmmss time and '.jpg'.
						String newFileName = (String) user.get("EID")
								+ "_"
								+ (String) user.get("uid")
								+ "_"
								+ new SimpleDateFormat("yyyy-MM-ddHHmmss")
										.format(new Date()).toString()
								+ "."
								+ f.getName().substring(
										f.getName()
												.lastIndexOf(".") + 1,
										f.getName().length());
						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out
								.println("NAME NAME NAME" + selectedImagePath);
						System.out.println("NAME NAME NAME" + newFileName);
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));
						Button photo = (Button) this.findViewById(Integer
								.parseInt(PhotuGrapgID));
						photo.setText(newFileName);
						// The file is registered for this record under its new name, and that name
						// is remembered under the field id.
						sqlite.storeImageForMainForm(selectedImagePath,
								newFileName, String.valueOf(locid));
						HMsignature.put(PhotuGrapgID, newFileName);
					} else {
						new BitmapDrawable(getResources(),
								data.getData().getPath());
					}
				} else {
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled pick stores the literal string 'null' for the field.
				HMsignature.put(PhotuGrapgID, "null");
			}
		} else if (requestCode == CAMERA_REQUEST) {
			if (resultCode == RESULT_OK) {
				String dropDownVal = "";
				// After a capture, the field's drop-down setting lists '{Field}' names separated
				// by commas. Each name longer than two characters is stripped of braces and mapped
				// to a control id with getID.
				dropDownVal = sqlite.getDroDownVlue(Integer.parseInt(imageID));
				if (dropDownVal.length() > 2) {
					String[] fieldName = dropDownVal.split(",");
					ArrayList tid = new ArrayList();
					for (int i = 0; i < fieldName.length; i++) {
						if (fieldName[i].length() > 2) {
							tid.add(sqlite.getID(
									intent.getStringExtra("FormName"),
									fieldName[i].replace("{", "").replace("}",
											"")));
						}
					}
					// Each matching child adds its text or selected option plus a space, so fields
					// reading North and East give 'North East '.
					for (int i = 0; i < ll.getChildCount(); i++) {
						for (int j = 0; j < tid.size(); j++) {
							if (String
									.valueOf(ll.getChildAt(i).getId())
									.equals(tid.get(j).toString())) {
								if (ll.getChildAt(i).getClass() == TextView.class) {
									waterMarkVAlue = waterMarkVAlue
											+ ((TextView) (ll.getChildAt(i)))
													.getText().toString() + " ";
								}
								if (ll.getChildAt(i).getClass() == Spinner.class) {
									waterMarkVAlue = waterMarkVAlue
											+ ((Spinner) (ll.getChildAt(i)))
													.getSelectedItem()
													.toString() + " ";
								}
							}
						}
					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == SIGNATURE) {
			// A signature result with code 1001 carries 'key' as 'controlId,value'; for example
			// '55,sign.png' stores sign.png under 55.
			if (resultCode == 1001) {
				HMsignature.put(data.getStringExtra("key").split(",")[0],
						data.getStringExtra("key").split(",")[1]);
			}
		} else {
			// Any other request is a payment result. Code 2001 is parsed with the payment SDK's
			// TransactionDetails; any other code is read as an error response.
			Log.v(DEBUG_TAG, "ResultCode=" + resultCode);
			if (resultCode != 2001) {
				// The message shows errorCode and errorMessage from responseData; missing data or
				// bad JSON falls back to a generic message.
				String errMsg = "";
				try {
					JSONObject resultObj = new JSONObject(data
							.getStringExtra("responseData"));
					errMsg = "Error:" + resultObj.get("errorCode");
					errMsg = errMsg + "\n"
							+ resultObj.get("errorMessage");
				} catch (Exception e) {
					e.printStackTrace();
					errMsg = "Error:\n Could not complete transation.";
				}
				isStatus = errMsg;
			} else {
				try {
					JSONObject respObj = new JSONObject(
							data.getStringExtra("responseData"));
					TransactionDetails txnDetails = TransactionDetails
							.getTransactionDetails(respObj);
					// The raw response is kept under paymentID. The summary lists the auth code,
					// the amount with two decimals (so '1500' shows as 1500.00), the transaction
					// id and whether a signature was attached.
					HMsignature.put(paymentID,
							data.getStringExtra("responseData").toString());
					isStatus = "Auth : " + txnDetails.getAuthCode();
					isStatus = isStatus
							+ "\nAmount : "
							+ String.format("%.2f",
									Double.valueOf(txnDetails.getTotalAmount()));
					isStatus = isStatus + "\nTxn :"
							+ txnDetails.getTransactionId();
					if (txnDetails.isSignatureAttached())
						isStatus = isStatus + "\nSignature attached.";
					else
						isStatus = isStatus + "\nSignature not captured.";
					isPaymentRequired = false;
				} catch (Exception e) {
					// If parsing fails partway, the part of isStatus already built is still shown
					// below.
					Log.v(DEBUG_TAG, "RESULT_SUCCESS=" + e);
					e.printStackTrace();
				}
			}
			// No dialog appears when isStatus stayed empty.
			if (isStatus.length() > 0) {
				showMsgDialog(isStatus);
			}
		}
	}

	/**
	 * Non-cancellable alert, so only OK closes it.
	 */
	protected void showMsgDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Completion dialog that adds a transaction line only when transactionNumber is longer than
	 * two characters. It cannot be cancelled, and OK clears backPress and DRAFTPROPRRTY before
	 * leaving.
	 */
	public void ShowMessageMoveBack(String msg, String transactionNumber) {
		final Dialog msgdialog = new Dialog(this);
		msgdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		msgdialog.setContentView(R.layout.messagedilogbox);
		msgdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		TextView msgtext = (TextView) msgdialog.findViewById(R.id.okButton);
		TextView txnnumber = (TextView) msgdialog.findViewById(R.id.field);
		if (transactionNumber.length() > 2) {
			txnnumber.setText("TXN Number " + transactionNumber);
		}
		msgtext.setText(msg);
		msgdialog.setCancelable(false);
		Button btn = (Button) msgdialog.findViewById(R.id.msgbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				msgdialog.dismiss();
				backPress = false;
				DRAFTPROPRRTY = false;
				onBackPressed();
			}
		});
		msgdialog.show();
	}

	/**
	 * Fetches external lookup data for one field off the UI thread, then writes each returned item
	 * into the TextView named by its ControlID.
	 */
	class GetExterNalLookup extends AsyncTask<Void, Void, Void> {
		Document document;
		String urlExterNalLookup = null;
		private ProgressDialog dialog;

		/**
		 * Builds the request from the session's bpmkey and EID, the field id and the entered
		 * value; only the value is encoded with Uri.encode.
		 */
		private GetExterNalLookup(String value, String conrolID) {
			urlExterNalLookup = "https://www.portal.example/BPMMobile.svc/"
					+ "GetExterNalLookup?"
					+ "Key="
					+ user.get("bpmkey")
					+ "&EID="
					+ (String) user.get("EID")
					+ "&FieldID="
					+ conrolID + "&Value=" + Uri.encode(value);
			System.out.println("GetExterNalLookup " + conrolID);
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog stays up until onPostExecute dismisses it.
			dialog = new ProgressDialog(MasterViewActivity.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Any failure leaves document null, which onPostExecute reports with the same error
			// message as a ':' item.
			try {
				HttpChild httpparser = new HttpChild();
				document = httpparser.getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			boolean isNo = false;
			if (document != null) {
				NodeList nlControl = document
						.getElementsByTagName("DropDownData");
				// Each DropDownData element holds an Item and a ControlID. An Item of exactly ':'
				// stops processing and shows the error, though items written before it stay.
				// ControlID must parse as an int and name a TextView on screen.
				for (int i = 0; i < nlControl.getLength(); i++) {
					Element e = (Element) nlControl.item(i);
					String value = getValue(e, "Item");
					if (value.equals(":")) {
						isNo = true;
						break;
					}
					((TextView) findViewById(Integer.parseInt(getValue(e,
							"ControlID").toString()))).setText(value);
				}
			} else {
				ShowMessage("Please enter correct GC No.");
			}
			if (isNo) {
				ShowMessage("Please enter correct GC No.");
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Checks required fields, then saves the controls it recognises into the offline and master
	 * tables for this record and stores a dashboard summary. When a required field is empty it
	 * lists the missing labels and returns false; otherwise it returns true.
	 */
	public boolean getAllDataFromLayout() {
		System.out.println("String.valueOf(locid) " + locid);
		ArrayList<String> missingControls = new ArrayList<String>();
		String missingValues = "";
		String label = "";
		// First pass: the last label seen names the following control. A TextView counts as
		// missing when its id occurs in mendetory and its text is empty, and a Spinner when its
		// selection is 'SELECT' or 'null'. mendetory equal to 'YESH' means nothing is required.
		for (int i = 1; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getClass() == TextView.class
					&& ll.getChildAt(i).getId() == View.NO_ID) {
				label = ((TextView) (ll.getChildAt(i))).getText().toString();
				sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(((TextView) (ll.getChildAt(i))).getId())).equals("NO");
			} else if (ll.getChildAt(i).getClass() == TextView.class) {
				System.out.println("****" + mendetory);
				// contains is a substring test, so id 12 also matches when only 123 was
				// registered.
				if (!mendetory.equals("YESH")
						&& mendetory
								.contains(String
										.valueOf(((TextView) (ll.getChildAt(i)))
												.getId()))) {
					System.out.println("**** " + label);
					if (((TextView) (ll.getChildAt(i))).getText().length() == 0) {
						missingControls.add(label);
					}
				}
			} else if (ll.getChildAt(i).getClass() == Spinner.class) {
				if (!mendetory.equals("YESH")
						&& mendetory.contains(String.valueOf(((Spinner) (ll
								.getChildAt(i))).getId()))
						&& (((Spinner) (ll.getChildAt(i))).getSelectedItem()
								.toString().equals("SELECT") || ((Spinner) (ll
								.getChildAt(i))).getSelectedItem().toString()
								.equals("null"))) {
					missingControls.add(label);
				}
			}
		}
		if (missingControls.size() > 0) {
			for (int i = 0; i < missingControls.size(); i++) {
				// Each missing label is followed by a comma, for example 'Please fill these fields
				// Name,City,'.
				missingValues = missingValues + missingControls.get(i) + ",";
			}
			ShowMessage("Please fill these fields " + missingValues);
			return false;
		} else {
			String fld1 = "";
			String fld2 = "";
			String fld3 = "";
			HashMap<String, String> user = session.getUserDetails();
			// On the first save in this activity, the record's 'M' row is deleted and recreated.
			// add then stays false, so later saves write into the same row.
			if (add) {
				sqlite.DeleteModifyRow(intent.getStringExtra("FormName"),
						String.valueOf(locid), "M");
				sqlite.addNewRowInOffLineDataOfForm(
						intent.getStringExtra("FormName"),
						String.valueOf(locid), "M", "1");
				add = false;
			}
			// Second pass: the labels at child positions 1, 3 and 5 and the values at 2, 4 and 6
			// build three 'label::value' pairs for the dashboard.
			for (int i = 1; i < ll.getChildCount(); i++) {
				if (ll.getChildAt(i).getClass() == TextView.class
						&& ll.getChildAt(i).getId() == View.NO_ID) {
					String mendetoryFieldsData = ((TextView) (ll.getChildAt(i)))
							.getText().toString();
					if (i == 1) {
						fld1 = mendetoryFieldsData;
					}
					if (i == 3) {
						fld2 = mendetoryFieldsData;
					}
					if (i == 5) {
						fld3 = mendetoryFieldsData;
					}
					sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"),
							String.valueOf(((TextView) (ll.getChildAt(i)))
									.getId())).equals("NO");
				} else if (ll.getChildAt(i).getClass() == TextView.class) {
					String apMfieldName = sqlite
							.getFieldNameMapping(
									intent.getStringExtra("FormName"),
									String.valueOf(((TextView) (ll.getChildAt(i)))
											.getId()));
					System.out.println("............. "
							+ ((TextView) (ll.getChildAt(i))).getText()
									.toString());
					if (i == 2) {
						fld1 = fld1
								+ "::"
								+ ((TextView) (ll.getChildAt(i))).getText()
										.toString();
					}
					if (i == 4) {
						fld2 = fld2
								+ "::"
								+ ((TextView) (ll.getChildAt(i))).getText()
										.toString();
					}
					if (i == 6) {
						fld3 = fld3
								+ "::"
								+ ((TextView) (ll.getChildAt(i))).getText()
										.toString();
					}
					// Fields whose mapping is 'NO' are not stored.
					if (!apMfieldName.equals("NO")) {
						sqlite.saveDataInOffLine(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((TextView) (ll.getChildAt(i))).getText()
										.toString());
						sqlite.saveDataMasterDataEdit(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((TextView) (ll.getChildAt(i))).getText()
										.toString());
					}
				} else if (ll.getChildAt(i).getClass() == LinearLayout.class) {
					// A LinearLayout is treated as the Fetch pair. Its first child TextView's id
					// and text are saved, to the master table through saveDataMasterData rather
					// than the Edit variant.
					String apMfieldName = sqlite.getFieldNameMapping(intent
							.getStringExtra("FormName"), String
							.valueOf(((TextView) ((LinearLayout) (ll
									.getChildAt(i))).getChildAt(0)).getId()));
					if (!apMfieldName.equals("NO")) {
						sqlite.saveDataInOffLine(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								String.valueOf(((TextView) ((LinearLayout) (ll
										.getChildAt(i))).getChildAt(0))
										.getText()));
						sqlite.saveDataMasterData(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								String.valueOf(((TextView) ((LinearLayout) (ll
										.getChildAt(i))).getChildAt(0))
										.getText()));
					}
				} else if (ll.getChildAt(i).getClass() == Spinner.class) {
					String apMfieldName = sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"),
							String.valueOf(((Spinner) (ll.getChildAt(i))).getId()));
					if (!apMfieldName.equals("NO")) {
						String docType = sqlite
								.getDocIdForMasterDataTable(
										((Spinner) (ll.getChildAt(i))).getId(),
										intent.getStringExtra("FormName"),
										((Spinner) (ll.getChildAt(i)))
												.getSelectedItem().toString());
						// When the selected option's master record id equals the user's uid, the
						// offline value gets '[]' and the UserID appended; the master table always
						// gets the plain text.
						if (docType.equals(user.get("uid"))) {
							sqlite.saveDataInOffLine(apMfieldName,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((Spinner) (ll.getChildAt(i)))
											.getSelectedItem().toString()
											+ "[]" + user.get("UserID"));
						} else {
							sqlite.saveDataInOffLine(apMfieldName,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									((Spinner) (ll.getChildAt(i)))
											.getSelectedItem().toString());
						}
						sqlite.saveDataMasterDataEdit(
								apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((Spinner) (ll.getChildAt(i))).getSelectedItem()
										.toString());
					}
					if (i == 2) {
						fld1 = fld1
								+ "::"
								+ ((Spinner) (ll.getChildAt(i)))
										.getSelectedItem().toString();
					}
					if (i == 4) {
						fld2 = fld2
								+ "::"
								+ ((Spinner) (ll.getChildAt(i)))
										.getSelectedItem().toString();
					}
					if (i == 6) {
						fld3 = fld3
								+ "::"
								+ ((Spinner) (ll.getChildAt(i)))
										.getSelectedItem().toString();
					}

				} else if (ll.getChildAt(i).getClass() == RadioGroup.class) {
				} else if (ll.getChildAt(i).getClass() == AutoCompleteTextView.class) {
					String apMfieldName = sqlite
							.getFieldNameMapping(intent
									.getStringExtra("FormName"),
									String.valueOf(((AutoCompleteTextView) (ll
											.getChildAt(i))).getId()));
					if (!apMfieldName.equals("NO")) {
						sqlite.saveDataInOffLine(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((AutoCompleteTextView) (ll.getChildAt(i)))
										.getText().toString());
						sqlite.saveDataMasterDataEdit(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								((AutoCompleteTextView) (ll.getChildAt(i)))
										.getText().toString());
					}
				} else if (ll.getChildAt(i).getClass() == DatePicker.class) {
					String apMfieldName = sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"),
							String.valueOf(((DatePicker) (ll.getChildAt(i))).getId()));
					if (apMfieldName.equals("NO")) {
						System.out.println("NO NO No NO NO ON");
					} else {
						// Dates are saved as dd/MM/yy, with day and month padded through
						// correctDate.
						String dayOfMonth = correctDate(((DatePicker) ll
								.getChildAt(i)).getDayOfMonth());
						String month = correctDate(((DatePicker) ll
								.getChildAt(i)).getMonth() + 1);
						String year = String
								.valueOf(((DatePicker) ll.getChildAt(i)).getYear())
								.substring(2);
						System.out.println("DDDDDDDDDDDDDDD  " + dayOfMonth
								+ "/" + month + "/" + year + "....."
								+ apMfieldName);
						if (i == 2) {
							fld1 = fld1
									+ "::"
									+ String.valueOf(dayOfMonth + "/" + month
											+ "/" + year);
						}
						if (i == 4) {
							fld2 = fld2
									+ "::"
									+ String.valueOf(dayOfMonth + "/" + month
											+ "/" + year);
						}
						if (i == 6) {
							fld3 = fld3
									+ "::"
									+ String.valueOf(dayOfMonth + "/" + month
											+ "/" + year);
						}
						sqlite.saveDataInOffLine(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								String.valueOf(dayOfMonth + "/" + month + "/"
										+ year));
						sqlite.saveDataMasterDataEdit(apMfieldName,
								String.valueOf(locid),
								intent.getStringExtra("FormName"),
								String.valueOf(dayOfMonth + "/" + month + "/"
										+ year));
					}
				} else if (ll.getChildAt(i).getClass() == Button.class) {
					// The button text decides the action. 'signature' saves nothing. 'Modify' or
					// 'Final Save' flags the record 'Pending for Edit update', resets trycount to
					// 0 and sets save to 'SAVE'. Any other button saves its HMCamera value when
					// one exists.
					if (((Button) (ll.getChildAt(i))).getText().equals(
							"signature")) {
					} else if (((Button) (ll.getChildAt(i))).getText().equals(
							"Modify")
							|| ((Button) (ll.getChildAt(i))).getText().equals(
									"Final Save")) {
						sqlite.setFlag(String.valueOf(locid),
								intent.getStringExtra("FormName"),
								"Pending for Edit update");
						sqlite.saveDataInOffLine("trycount",
								String.valueOf(locid),
								intent.getStringExtra("FormName"), "0");
						sqlite.saveDataInOffLine("save", String.valueOf(locid),
								intent.getStringExtra("FormName"), "SAVE");
					} else {
						String apMfieldName = sqlite.getFieldNameMapping(
								intent.getStringExtra("FormName"),
								String.valueOf(((Button) (ll.getChildAt(i)))
										.getId()));
						System.out
								.println("********************::"
										+ ((Button) (ll.getChildAt(i))).getId()
										+ "::");
						System.out.println(HMCamera.containsKey(String
								.valueOf(((Button) (ll.getChildAt(i)))
										.getId())));
						if (HMCamera.containsKey(String
								.valueOf(((Button) (ll.getChildAt(i)))
										.getId()))) {
							System.out.println(" (HMCamera.get(String.valueOf((((Button) ll.getChildAt(i)).getId())))).toString() "
									+ HMCamera
											.get(
													String.valueOf((((Button) (ll
															.getChildAt(i)))
															.getId())))
											.toString());
							sqlite.saveDataInOffLine(
									apMfieldName,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									HMCamera
											.get(
													String.valueOf((((Button) (ll
															.getChildAt(i)))
															.getId())))
											.toString());
							sqlite.saveDataMasterDataEdit(
									apMfieldName,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									HMCamera
											.get(
													String.valueOf((((Button) (ll
															.getChildAt(i)))
															.getId())))
											.toString());
						}
					}
				}
			}
			// Example: pairs 'Name::A1', 'City::North' and 'Zone::East' are stored as fld1
			// 'Name::A1' and 'City::North~Zone::East'.
			sqlite.SaveDessBoardValue(intent.getStringExtra("FormName"),
					String.valueOf(locid), fld1,
					String.valueOf(fld2 + "~" + fld3));
		}
		return true;
	}
}
