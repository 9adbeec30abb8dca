/*
 * Builds an editable screen at run time for one stored draft document and saves it again as a
 * draft or as a final save. onCreate reads the form's field definitions and the draft's stored
 * values from DatabaseClass, and createAllcontrol turns each definition into a widget that goes
 * into one vertical LinearLayout after its label. Every later step finds fields by walking that
 * layout's children by index and exact class, and matches a widget to a database column through
 * its view id and getFieldNameMapping; the text "NO" means there is no column. calculateValue
 * evaluates arithmetic formulas with exp4j, velidation applies stored rules, getAllDataFromLayout
 * writes the final save, and autoSaveDocForDraft writes a draft save. Photo and signature file
 * names wait in HMsignature until a save writes them; onPause and a plain back press run
 * autoSaveDocForDraft while DRAFTPROPRRTY is still true.
 */
package com.example.draft;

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
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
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

import com.example.EditForm.EditFormActivityDataDisplay;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import obririo.securitas.image.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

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
import obririo.securitas.apmsecgps.MakeOfflinePDF;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.ValidationData;

/**
 * One instance edits one draft, chosen by the "docID" and "FormName" extras of its starting
 * intent. The fields below are shared by the build, calculation, validation and save passes, so
 * they hold screen-wide state rather than per-call values.
 */
public class EditDraftFormActivity extends Activity{

	/**
	 * Set only in autoSaveDocForDraft, from the spinner mapped to fld1, or to fld10 for the
	 * International Survey and Packing Document forms. KEY_TID gets the id from
	 * getDocIdForMasterDataTable and KEY_ENQ gets the selected text.
	 */
	String KEY_TID;
	String KEY_ENQ;

	/**
	 * Holds "YESH" followed by the ids of required fields, each between commas.
	 * getAllDataFromLayout treats an unchanged "YESH" as "nothing is required".
	 */
	String mendetory = "YESH";

	/**
	 * When false, onBackPressed skips the draft auto-save. ShowMessageMoveBack clears it just
	 * before leaving, so a finished final save, draft save or discard is not followed by another
	 * draft write on the way out.
	 */
	boolean backPress = true;

	private ScrollView sv;
	/**
	 * The single container for every form widget. Its child order is relied on by every pass:
	 * index 0 is the title button, then each main field adds a label followed by its widget, then
	 * the child item widgets and the action buttons follow. This is why the save loops and
	 * getValueFromLayout start at index 1.
	 */
	private LinearLayout ll;
	private DatabaseClass sqlite;
	private Intent intent;
	/**
	 * Document id of the draft, taken from the "docID" extra. Every save call uses it as the row
	 * key, and the child item button parses it with Integer.valueOf, so it is expected to be
	 * numeric.
	 */
	private String locid;

	/**
	 * Definitions of the main form fields. Each of them gets a label and a widget.
	 */
	private ArrayList<EditFormActivityDataDisplay> editFormDatas;
	/**
	 * Definitions of child item controls. These get a widget but no label of their own.
	 */
	private ArrayList<EditFormActivityDataDisplay> formChildData;

	/**
	 * getAllDataFromLayout writes the header rows (isauth, indexchild, docid and a new master row)
	 * only while this is true, and then clears it so repeated saves in one screen add no second
	 * master row. autoSaveDocForDraft also clears it, so after any draft save, whether from
	 * onPause or a button, a later final save in the same screen skips those header rows.
	 */
	boolean add = true;
	private Intent pictureActionIntent = null;

	private SessionManager session;
	/**
	 * Session details. The shown code reads the keys "uName", "uid", "UserID", "EID" and "bpmkey"
	 * from this map.
	 */
	HashMap<String, String> user;

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult. A SIGNATURE
	 * result is used only when its result code is 1001.
	 */
	protected static final int SIGNATURE = 3;
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	/**
	 * True while leaving the screen should save a draft. The Save as Draft button and a successful
	 * getAllDataFromLayout clear it, so onPause and back press stop rewriting the document after
	 * the user has saved it on purpose.
	 */
	boolean DRAFTPROPRRTY = true;

	/**
	 * Maps a button id, as a string, to a stored file name. It holds both signatures (from the
	 * SIGNATURE result) and photos (stored in the draft, or from CAMERA_REQUEST and GALLERY_PICTURE,
	 * keyed by PhotuGrapgID).
	 */
	HashMap HMsignature = new HashMap();

	/**
	 * "s" marks that the totals have not been loaded. calculateValue replaces both with totals
	 * read from the database for the International Survey form, and only after that does it add
	 * the crating-volume formulas that embed them.
	 */
	String Furniture_Fixtures_Total_Size_in_C_ft = "s";
	String Others_Total_Size_in_C_ft = "s";

	/**
	 * Id of the File Uploader button tapped last. The camera or gallery result is stored under
	 * this id, so only one pending photo target exists at a time.
	 */
	String PhotuGrapgID;

	/**
	 * Last camera thumbnail, taken from the "data" extra of a CAMERA_REQUEST result.
	 */
	Bitmap bitmap;

	/**
	 * File path of the last camera picture, as written by Utils.savePicture.
	 */
	String selectedImagePath;

	/**
	 * The order matters here: the window feature is requested first, all widgets are built into
	 * ll, and setContentView runs only once the whole layout exists. The extras "docID",
	 * "FormName" and "locID" drive every database lookup.
	 */
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before any content is set, which is why this comes
		// before setContentView at the end of the try block.
		EditDraftFormActivity.this
				.requestWindowFeature(Window.FEATURE_PROGRESS);
		EditDraftFormActivity.this.setProgressBarVisibility(true);

		session = new SessionManager(getApplicationContext());

		user = session.getUserDetails();

		sqlite = new DatabaseClass(getApplicationContext());

		editFormDatas = new ArrayList<EditFormActivityDataDisplay>();
		formChildData = new ArrayList<EditFormActivityDataDisplay>();

		intent = getIntent();
		locid = intent.getStringExtra("docID");
		// Runs with the document id and form name before any field definition or stored value is
		// read.
		sqlite.addChildItemForEdit(locid, intent.getStringExtra("FormName"));

		// If any step below throws, the exception is logged, a message is shown and
		// setContentView is never reached. The activity then shows no form.
		try {

			// The padding is 5 px left and right and 2 px top and bottom. The ScrollView holds
			// exactly one child, ll, which is what ScrollView requires.
			sv = new ScrollView(this);
			ll = new LinearLayout(this);
			ll.setPadding(5, 2, 5, 2);
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);

			// The title button becomes child 0 of ll. It has no id and no listener, and the
			// index-1 start of the save loops skips it.
			Button tv = new Button(this);
			tv.setText(intent.getStringExtra("FormName"));
			tv.setBackgroundResource(R.drawable.bluegradient);
			LayoutParams textlayout = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(textlayout);
			ll.addView(tv);

			editFormDatas = sqlite.editGetForm(intent
					.getStringExtra("FormName"));
			formChildData = sqlite.getChildItemControlForEdtit(intent
					.getStringExtra("FormName"));

			System.out.println("LOC... " + intent.getStringExtra("locID"));
			System.out.println("docID... " + intent.getStringExtra("docID"));

			View view = null;

			// For each main field the label is added first and then the widget, so in every later
			// pass the widget that follows a TextView belongs to that label.
			for (int i = 0; i < editFormDatas.size(); i++) {
				System.out.println(" ITEM POSITION " + i);
				EditFormActivityDataDisplay formData = editFormDatas.get(i);
				ll.addView(createNewTextView(formData.getDisPlayName(),
						formData.getInvisible(), formData.getIsRequired()));
				// Required fields that are visible add their id wrapped in commas. With required
				// ids 12 and 40, mendetory becomes "YESH,12,,40,". A later contains(",12,") then
				// matches field 12, while ",1," matches nothing, so one id cannot match inside
				// another.
				if (formData.getIsRequired().equals("1")
						&& (!formData.getInvisible().equals("1"))) {
					mendetory += "," + formData.getFieldID() + ",";
				}
				System.out.println("formData.getDisPlayName(0) "
						+ formData.getDisPlayName());
				// The stored value comes from getDataOfflineForDropDownamAndEditBox, keyed by form
				// name, locID, field mapping, docID, dropdown type and values, user name and the
				// external lookup flag. createAllcontrol puts that value into the widget it
				// returns.
				view = createAllcontrol(formData.getFieldID(),
						formData.getDisPlayName(), formData.getFieldType(),
						formData.getDatatype(), formData.getInvisible(),
						formData.getIsEditable(), sqlite
								.getDataOfflineForDropDownamAndEditBox(intent
										.getStringExtra("FormName"), intent
										.getStringExtra("locID"), formData
										.getFieldMapping(), intent
										.getStringExtra("docID"), formData.getDropdownType(),
										formData.getDropdown(),
										user.get("uName"), formData
												.getExternallookupformobile()),
						formData.getDropdownType(), formData.getDropdown(),
						formData.getMaxLen(), formData
								.getExternallookupformobile());
				ll.addView(view);

			}

			System.out
					.println("LIONE 148 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

			// Child item widgets have no label, so the passes that pair a label with the next
			// widget give them the display name of the last main field. calculateValue cannot
			// reach them by name, because its name-to-id step starts from labels.
			if (formChildData.size() != 0) {
				for (int i = 0; i < formChildData.size(); i++) {
					EditFormActivityDataDisplay formData = formChildData.get(i);

					view = createAllcontrol(formData.getFieldID(), formData
							.getDisPlayName(), formData.getFieldType(),
							formData.getDatatype(), formData.getInvisible(),
							formData.getIsEditable(), sqlite
									.getDataOfflineForDropDownamAndEditBox(
											intent.getStringExtra("FormName"),
											intent.getStringExtra("locID"),
											formData.getFieldMapping(),
											intent.getStringExtra("docID"),
											formData.getDropdownType(), formData
													.getDropdown(),
											user.get("uName"), formData
													.getExternallookupformobile()),
							formData.getDropdownType(),
							formData.getDropdown(), formData.getMaxLen(),
							formData.getExternallookupformobile());
					ll.addView(view);
				}
			}
			System.out
					.println("LIONE 175 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

			// The main save button. Its text is set only in the "Draft" case below ("Final Save");
			// otherwise it stays empty. calculateValue runs first so computed fields are current
			// before velidation reads them and getAllDataFromLayout stores them; the success
			// dialog then leaves the screen.
			Button button = new Button(this);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calculateValue();

					if (velidation()) {
						if (getAllDataFromLayout()) {
							ShowMessageMoveBack("Your document name "
									+ intent.getStringExtra("FormName")
									+ " has been successfully saved in your device memory. This will be updated in server in next few minutes subject to internet availability. Thanks for your patience.");
						}
					}
				}
			});
			System.out
					.println("LIONE 200 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

			Button calculate = new Button(this);
			calculate.setText("Calculate");
			calculate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					calculateValue();
				}
			});

			// DRAFTPROPRRTY is cleared before saving, so the onPause and back press that follow
			// when the dialog closes do not write the draft a second time.
			Button btnSaveAsDraft = new Button(this);
			btnSaveAsDraft.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					DRAFTPROPRRTY = false;
					autoSaveDocForDraft(false);
					ShowMessageMoveBack("Document has been saved for draft");
				}
			});

			// The print button builds label/value pairs for an offline PDF. A TextView sets the
			// current label with "*" removed, and the next EditText, Spinner or DatePicker adds
			// one pair under it. Buttons add nothing, and the LinearLayout used by an external
			// lookup field is not read at all.
			Button btnPrintPDF = new Button(this);
			btnPrintPDF.setText("Print Report");
			btnPrintPDF.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					ArrayList<DataLocalPdf> pdfData = new ArrayList<DataLocalPdf>();
					System.out.println("TEST TEST");
					calculateValue();

					MakeOfflinePDF mPDF = new MakeOfflinePDF();

					System.out.println(intent.getStringExtra("FormName"));

					String displayage = "";
					for (int ji = 0; ji < ll.getChildCount(); ji++) {

						// getClass() == compares exact classes. EditText and Button are both
						// subclasses of TextView, so this check stays false for them, and each
						// widget kind reaches only its own branch.
						if (ll.getChildAt(ji).getClass() == TextView.class) {

							TextView tv = (TextView) ll.getChildAt(ji);
							displayage = tv.getText().toString()
									.replace("*", "");

						} else if (ll.getChildAt(ji).getClass() == EditText.class) {

							EditText et = (EditText) ll.getChildAt(ji);

							String value = et.getText().toString();

							pdfData.add(new DataLocalPdf(displayage, value));

						} else if (ll.getChildAt(ji).getClass() == Spinner.class) {

							Spinner sp = (Spinner) ll.getChildAt(ji);
							String value = sp.getSelectedItem().toString();

							pdfData.add(new DataLocalPdf(displayage, value));

						} else if (ll.getChildAt(ji).getClass() == Button.class) {

							Button bt = (Button) ll.getChildAt(ji);

							if (bt.getText().equals("signature")) {
								String sign = String.valueOf(HMsignature
										.get(String.valueOf(bt.getId())));
							}
							System.out.println("valuepdf " + displayage);
							System.out.println("valuepdf " + displayage);

						} else if (ll.getChildAt(ji).getClass() == DatePicker.class) {

							DatePicker dp = (DatePicker) ll.getChildAt(ji);

							// The date is formatted as dd/MM/yy: day 5 and month index 2 give "05"
							// and "03", and substring(2) keeps the last two digits of a four-digit
							// year.
							String day = correctDate(dp.getDayOfMonth());
							String month = correctDate(dp.getMonth() + 1);
							String year = String.valueOf(dp.getYear())
									.substring(2);

							String value = String.valueOf(day + "/" + month
									+ "/" + year);

							pdfData.add(new DataLocalPdf(displayage, value));
							System.out.println("valuepdf " + displayage);
							System.out.println("valuepdf " + displayage);
						}
					}

					System.out.println(sqlite.getPdfString(intent
							.getStringExtra("FormName")));

					// The template comes from getPdfString for this form. If createPDF returns
					// false, a toast is shown and the screen stays open. On success
					// DraftActivityUrl is started with request code 1, which onActivityResult does
					// not handle.
					if (!mPDF.createPDF(EditDraftFormActivity.this, sqlite.getPdfString(intent
							.getStringExtra("FormName")), pdfData)) {
						Toast.makeText(EditDraftFormActivity.this, "Unable to create the report", Toast.LENGTH_LONG).show();
						return;
					}
					Intent i = new Intent(EditDraftFormActivity.this,
							DraftActivityUrl.class);
					startActivityForResult(i, 1);

				}
			});
			System.out
					.println("LIONE 289 @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

			ll.addView(button);
			// getFormulanumber counts only the formulas written in code for two form names, so the
			// Calculate button appears only on those forms. Forms whose formulas come from the
			// database are still calculated, but only by the save and print buttons.
			if (getFormulanumber() != 0) {
				ll.addView(calculate);
			}

			// Discard runs untigger and then deleteDarft for this document. ShowMessageMoveBack
			// then leaves with backPress false, so no draft auto-save brings the rows back.
			Button btDiscardDraft = new Button(this);
			btDiscardDraft.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					sqlite.untigger(locid, intent.getStringExtra("FormName"));
					sqlite.deleteDarft(locid);
					ShowMessageMoveBack("Document has been removed from draft");
				}
			});

			// getPrintButton decides the extra buttons, and only when its text is longer than two
			// characters. "Draft" adds Save as Draft and Discard and labels the main button "Final
			// Save". The "Static Survey Form" form gets no extra button. Any other text becomes
			// the print button's label. With two characters or fewer, only the main button and
			// maybe Calculate are shown.
			if (sqlite.getPrintButton(intent.getStringExtra("FormName"))
					.length() > 2) {

				btnPrintPDF.setText(sqlite.getPrintButton(intent
						.getStringExtra("FormName")));
				if (sqlite.getPrintButton(intent.getStringExtra("FormName"))
						.equals("Draft")) {
					button.setText("Final Save");
					btnSaveAsDraft.setText("Save as Draft ");
					btDiscardDraft.setText("Discard Draft");
					ll.addView(btnSaveAsDraft);
					ll.addView(btDiscardDraft);
				} else if (intent.getStringExtra("FormName").equalsIgnoreCase(
						"Static Survey Form")) {
					System.out.println(intent.getStringExtra("FormName"));
				} else {

					ll.addView(btnPrintPDF);
				}

			}

			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(EditDraftFormActivity.this, "Unable to load the form", Toast.LENGTH_LONG).show();
		}
		// Runs whether or not building succeeded. The keyboard starts hidden, so it does not open
		// on the first text box.
		setProgressBarVisibility(false);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	/**
	 * Returns the text of the first child element with this tag name, or "" when there is none.
	 * NodeList.item(0) gives null for an empty list, and getElementValue turns null into "".
	 */
	public String getValue(Element item, String name) {

		NodeList nodes = item.getElementsByTagName(name);

		return this.getElementValue(nodes.item(0));
	}

	/**
	 * Builds the label for a field. A "1" in isMandotoryFld appends "*", which the PDF and formula
	 * passes strip before matching names. A "1" in isVisible hides the label with GONE. Labels get
	 * no id.
	 */
	private View createNewTextView(String text, String isVisible,
			String isMandotoryFld) {

		final LayoutParams lparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);
		if (isMandotoryFld.equals("1")) {
			textView.setText(text + "*");
		} else {

			textView.setText(text);
		}
		if (isVisible.equals("1")) {
			textView.setVisibility(View.GONE);
		}
		return textView;
	}

	/**
	 * Chooses a widget by the fieldType text. The view id is the parsed field id, which is how
	 * every later pass finds the widget and its database column. In most branches isVisible "1"
	 * hides the widget and isEnable "0" disables it. A non-numeric fldid or Maxlength throws
	 * NumberFormatException, which ends the build in onCreate's catch.
	 */
	@SuppressLint("SimpleDateFormat")
	public View createAllcontrol(final String fldid, final String disPlayName,
			final String fieldType, String dataType, final String isVisible,
			String isEnable, final String fieldvalue, String dropDownType,
			String dropdownValue, String Maxlength, String URL) {

		System.out.println("***************  fieldType " + fieldType);

		System.out.println("***************  disPlayName " + disPlayName);
		System.out.println("***************  fieldType " + fieldType);
		System.out.println("***************  dataType " + dataType);
		System.out.println("***************  fieldType " + fieldType);
		System.out.println("***************  fieldType " + fieldType);

		if (fieldType.equals("Text Box")) {

			final LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(this);

			editText.setLayoutParams(lparams);

			editText.setBackgroundResource(R.drawable.row_border);

			editText.setId(Integer.parseInt(fldid));

			// The typed length is limited to Maxlength characters, for example "50" allows 50.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(Maxlength)) });

			// "Numeric" opens a number keypad that also accepts a decimal point. A dataType of
			// "Datetime", compared without spaces or newlines and ignoring case, returns a
			// DatePicker instead of this EditText.
			if (dataType.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			} else if (dataType.equals("Text")) {

			} else if (dataType.replace(" ", "").replace("\n", "")
					.equalsIgnoreCase("Datetime")) {

				DatePicker dp = new DatePicker(this);
				dp.setId(Integer.parseInt(fldid));
				// The stored value must look like dd/MM/yy. Parts "07", "11" and "25" give year
				// "20"+"25" = 2025, month index 11 - 1 = 10 (DatePicker counts months from 0) and
				// day 7. A value with fewer than three parts, including an empty one, throws here
				// and the build stops.
				String strCurrentDate = fieldvalue;
				String yy1[] = strCurrentDate.split("/");
				System.out.println("******* " + yy1[2]);
				System.out.println("******* " + yy1[1]);
				System.out.println("******* " + yy1[0]);

				int year = Integer.parseInt("20" + yy1[2]);
				int month = Integer.parseInt(yy1[1]) - 1;
				int day = Integer.parseInt(yy1[0]);
				dp.updateDate(year, month, day);
				if (isEnable.equals("0")) {
					dp.setEnabled(false);
				}

				return dp;
			}

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}

			editText.setText(fieldvalue);

			return editText;
		}

		else if (fieldType.equals("Text Area")) {

			// Same as a Text Box but with no number or date handling.
			final LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(this);

			editText.setLayoutParams(lparams);

			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(Maxlength)) });

			editText.setBackgroundResource(R.drawable.row_border);

			editText.setId(Integer.parseInt(fldid));

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}

			editText.setText(fieldvalue);

			return editText;
		}

		else if (fieldType.equals("Child Item")) {

			// On a tap, the child form key is looked up from the button id, together with its
			// inline type and the number of child rows for this document. When there are no rows
			// yet, the child data is first copied into the offline table. ChildFormActivity opens
			// for type "0" and FragmentMainChild for any other type, and both receive the parent
			// form name and the document id.
			final LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			final Button btn = new Button(this);

			btn.setLayoutParams(lparams);

			btn.setText(disPlayName);

			btn.setId(Integer.parseInt(fldid));

			btn.setBackgroundResource(R.drawable.bluegradient);

			btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					String formname = sqlite.getFormKey(String.valueOf(btn
							.getId()));
					String type = sqlite.getInLine(formname);

					int child_has_data = sqlite.getchilroCount(formname,
							String.valueOf(locid));

					if (child_has_data == 0) {
						moveDataChildFormtoOfflinetable(String.valueOf(locid),
								intent.getStringExtra("FormName"), formname);
					}

					Intent i;
					if (type.equals("0")) {
						i = new Intent(EditDraftFormActivity.this,
								ChildFormActivity.class);
					} else {
						i = new Intent(EditDraftFormActivity.this,
								FragmentMainChild.class);
					}

					i.putExtra("DocumentType",
							intent.getStringExtra("FormName"));
					i.putExtra("FormName", formname);
					i.putExtra("LOCID", String.valueOf(locid));
					i.putExtra("DOCTYPE", intent.getStringExtra("FormName"));
					startActivity(i);
				}

				private void moveDataChildFormtoOfflinetable(String locId2,
						String formName, String formname) {
					sqlite.chilSYNtoOffline(Integer.valueOf(locId2), formName,
							formname);
				}
			});
			return btn;
		}

		else if (fieldType.equals("Child Item Total")) {

			// Shows the stored total with the length limit and the common hide and disable flags.
			LayoutParams lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);

			EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(Maxlength)) });
			editText.setId(Integer.parseInt(fldid));

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}

			editText.setText(fieldvalue);

			return editText;
		}
		// Calculative Field
		else if (fieldType.equals("Calculative Field")) {

			// Has no length filter. calculateValue writes rounded results into fields like this
			// one when a formula targets its id.
			LayoutParams lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);

			EditText editText = new EditText(this);
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(fldid));

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}

			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}

			editText.setText(fieldvalue);

			return editText;
		}

		else if (fieldType.equals("Drop Down")) {

			// URL holds the external lookup flag. null gives a spinner, "1" gives a text box with
			// a fetch button, and any other value builds the same spinner as null.
			if (URL == null) {

				Spinner sp = new Spinner(this);

				sp.setId(Integer.parseInt(fldid));

				sp.setBackgroundResource(R.drawable.btn_dropdown);

				if (isVisible.equals("1")) {
					sp.setVisibility(View.GONE);
				}
				if (isEnable.equals("0")) {
					sp.setEnabled(false);
				}

				ArrayList<String> al = new ArrayList<String>();

				// For MASTER VALUED and SESSION VALUED the spinner lists only the stored value.
				// Otherwise the list comes from dropdownValue split on commas, so "SELECT,Yes,No"
				// gives three items.
				if (dropDownType.equals("MASTER VALUED")
						|| dropDownType.equals("SESSION VALUED")) {

					al.add(fieldvalue);

				} else {
					// Dropdowntype is Dropdown
					String[] aly = dropdownValue.split(",");

					for (int i = 0; i < aly.length; i++) {
						al.add(aly[i]);
					}
				}

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						EditDraftFormActivity.this, R.layout.spinner_view, al);

				// Selects the last item equal to the stored value, ignoring spaces, newlines and
				// case, so a stored "yes " selects "Yes". With no match, the first item stays
				// selected.
				int pos = 0;

				for (int i = 0; i < al.size(); i++) {
					if (al.get(i)
							.replace(" ", "")
							.replace("\n", "")
							.equalsIgnoreCase(
									fieldvalue.replace(" ", "").replace("\n",
											""))) {
						pos = i;
					}
				}

				System.out.println("SPINNER " + fieldvalue + " position "
						+ pos);

				sp.setAdapter(dataAdapter);

				sp.setSelection(pos);

				return sp;

			} else if (URL.equals("1")) {

				// The lookup field is a LinearLayout holding an EditText at child 0 and a fetch
				// button at child 1. Both save passes read child 0 by position, so that order must
				// stay.
				final LinearLayout llinr = new LinearLayout(this);

				llinr.setOrientation(LinearLayout.VERTICAL);

				llinr.setPadding(5, 2, 5, 2);

				llinr.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				llinr.setBackgroundResource(R.drawable.row_border);

				final EditText et = new EditText(this);

				et.setText(fieldvalue);

				et.setBackgroundResource(R.drawable.row_border);

				et.setPadding(5, 2, 5, 2);

				et.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));

				et.setId(Integer.valueOf(fldid));

				Button btnbind = new Button(this);

				btnbind.setText("Fetch " + disPlayName + " Data");

				et.setPadding(5, 2, 5, 2);
				btnbind.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

				llinr.addView(et);
				llinr.addView(btnbind);

				// The listener reads the text and id of child 0 at tap time, so the current entry
				// is the one looked up.
				llinr.getChildAt(1).setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						new GetExterNalLookup(
								((EditText) llinr.getChildAt(0)).getText()
										.toString(),
								String.valueOf(((EditText) llinr.getChildAt(0))
										.getId())).execute();
					}
				});

				return llinr;

			} else {

				Spinner sp = new Spinner(this);

				sp.setId(Integer.parseInt(fldid));

				sp.setBackgroundResource(R.drawable.btn_dropdown);

				if (isVisible.equals("1")) {
					sp.setVisibility(View.GONE);
				}
				if (isEnable.equals("0")) {
					sp.setEnabled(false);
				}

				ArrayList<String> al = new ArrayList<String>();

				if (dropDownType.equals("MASTER VALUED")
						|| dropDownType.equals("SESSION VALUED")) {

					al.add(fieldvalue);

				} else {
					// Dropdowntype is Dropdown
					String[] aly = dropdownValue.split(",");

					for (int i = 0; i < aly.length; i++) {
						al.add(aly[i]);
					}
				}

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						EditDraftFormActivity.this, R.layout.spinner_view, al);

				int pos = 0;

				for (int i = 0; i < al.size(); i++) {
					if (al.get(i)
							.replace(" ", "")
							.replace("\n", "")
							.equalsIgnoreCase(
									fieldvalue.replace(" ", "").replace("\n",
											""))) {
						pos = i;
					}
				}

				System.out.println("SPINNER " + fieldvalue + " position "
						+ pos);

				sp.setAdapter(dataAdapter);

				sp.setSelection(pos);

				return sp;

			}

		} else if (fieldType.equals("File Uploader")) {

			// A File Uploader button uses the field id as its view id. HMsignature and the field
			// mapping are keyed by that id.
			final Button btn = new Button(this);

			btn.setText(disPlayName);

			btn.setId(Integer.valueOf(fldid));

			btn.setBackgroundResource(R.drawable.bluegradient);

			// A picture the draft already holds is saved again, not replaced by
			// "NoSignature.png".
			if (fieldvalue.length() > 0) {
				HMsignature.put(fldid, fieldvalue);
			}

			btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// This must be set before the dialog opens, because onActivityResult stores
					// the new picture under PhotuGrapgID, not under an id passed with the request.
					PhotuGrapgID = String.valueOf(btn.getId());

					buildAlertMessageNoGps(EditDraftFormActivity.this,
							String.valueOf(btn.getId()));

				}
			});

			btn.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));

			return btn;
		} else if (fieldType.equals("Lookup")) {

			// A plain text box with a length limit that shows the stored value.
			final LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			final EditText editText = new EditText(this);
			editText.setLayoutParams(lparams);
			editText.setBackgroundResource(R.drawable.row_border);
			editText.setId(Integer.parseInt(fldid));

			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					Integer.valueOf(Maxlength)) });

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}
			editText.setText(fieldvalue);

			return editText;
		}

		else if (fieldType.equals("AutoComplete")) {

			// Built as a plain EditText, so its value is read and saved by the EditText branches
			// of the save passes.
			final LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			final EditText editText = new EditText(this);

			editText.setLayoutParams(lparams);

			editText.setBackgroundResource(R.drawable.row_border);

			editText.setId(Integer.parseInt(fldid));

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}
			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}

			editText.setText(fieldvalue);

			return editText;
		}

		else if (fieldType.equalsIgnoreCase("signature")) {

			// The save passes treat a button as a signature only when its text is exactly
			// "signature", so the display name decides whether this field is saved as one. The
			// button gets no id.
			final LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			Button btnsign = new Button(this);
			btnsign.setLayoutParams(lparams);

			btnsign.setText(disPlayName);
			btnsign.setBackgroundResource(R.drawable.bluegradient);

			return btnsign;
		}

		else {

			// Unknown field types show the stored value read-only: the box is always disabled,
			// whatever isEnable says.
			LayoutParams lparams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);

			EditText editText = new EditText(this);

			editText.setBackgroundResource(R.drawable.row_border);

			editText.setId(Integer.parseInt(fldid));

			editText.setLayoutParams(lparams);

			if (isVisible.equals("1")) {
				editText.setVisibility(View.GONE);
			}

			if (isEnable.equals("0")) {
				editText.setEnabled(false);
			}
			System.out.println("******  Problem Problem Problem Problem"
					+ disPlayName + "  " + dataType);

			editText.setEnabled(false);
			editText.setText(fieldvalue);

			return editText;
		}

	}

	/**
	 * Fetches external lookup values for one field and copies them into the form. The request is
	 * built in the constructor, the download runs off the main thread, and onPostExecute writes
	 * the results on the main thread, where views may be changed.
	 */
	class GetExterNalLookup extends
			AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;
		String urlExterNalLookup = null;
		Document document;

		/**
		 * The query carries the session key, EID, the field id and the typed text. Uri.encode
		 * percent-encodes the text, so spaces or "&" in it do not break the query.
		 */
		private GetExterNalLookup(String TextBoxValue, String FieldID) {
			urlExterNalLookup = "https://www.lookup.example/BPMMobile.svc/"
					+ "GetExterNalLookup?Key=" + user.get("bpmkey") + "&EID="
					+ user.get("EID") + "&FieldID=" + FieldID + "&Value="
					+ Uri.encode(TextBoxValue);

			System.out.println("GetExterNalLookup " + urlExterNalLookup);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(EditDraftFormActivity.this);
			dialog.setMessage("Fetching data....");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Any failure leaves document null, which onPostExecute reports with the same message
			// as a lookup that found nothing.
			try {
				document = new HttpChild()
						.getDocumentForForm(urlExterNalLookup);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			boolean notitem = false;

			// Each DropDownData element carries a ControlID and an Item. An Item of ":" means no
			// match and stops the loop. Otherwise the Item text goes into the EditText whose id is
			// ControlID, so ControlID "27" with Item "X" puts "X" into view 27; the id must name
			// an EditText in this screen.
			if (document != null) {
				NodeList nodes = document.getElementsByTagName("DropDownData");

				for (int i = 0; i < nodes.getLength(); i++) {
					Element element = (Element) nodes.item(i);
					if (getValue(element, "Item").equals(":")) {
						notitem = true;
						break;
					}

					((EditText) findViewById(Integer.parseInt(getValue(element,
							"ControlID").toString())))
							.setText(getValue(element, "Item"));
				}
			} else {
				ShowMessage("Please enter correct GC No.");
			}

			if (notitem) {
				ShowMessage("Please enter correct GC No.");
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Returns the value of the first text child node and skips others such as elements. Returns ""
	 * for a null node, a node with no children, or a node with no text child.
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
	 * Only the size of this list is used: onCreate calls it once to decide on the Calculate
	 * button. It returns 10 for "Quotation Domestic Movement", 3 plus 2 for each child with id
	 * 5736 for "International Survey", and 0 for every other form, even one with formulas in the
	 * database.
	 */
	private int getFormulanumber() {
		ArrayList<String> formula = new ArrayList<String>();

		if (intent.getStringExtra("FormName").equals(
				"Quotation Domestic Movement")) {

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

		} else if (intent.getStringExtra("FormName").equalsIgnoreCase(
				"International Survey")) {

			// Crating Volume
			formula.add("{Crating Volume}= {"
					+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
					+ Others_Total_Size_in_C_ft + "}");

			// Crating Volume in CBM
			formula.add("{Crating Volume in CBM}=({"
					+ Furniture_Fixtures_Total_Size_in_C_ft
					+ "}+{"
					+ Others_Total_Size_in_C_ft + "})/{35.3}");

			// Crating Volume in LBS
			formula.add("{Crating Volume in LBS}= ({"
					+ Furniture_Fixtures_Total_Size_in_C_ft
					+ "}+{"
					+ Others_Total_Size_in_C_ft + "})*{6.5}");

			// Crating Volume in KG & kgs
			for (int i = 0; i < ll.getChildCount(); i++) {

				// Each matching child is cast to EditText and adds two formulas in either branch,
				// so its text does not change the count.
				if (ll.getChildAt(i).getId() == 5736) {
					EditText et = (EditText) ll.getChildAt(i);

					if (et.getText().equals("SEA FREIGHT")) {
						formula.add("{Crating Volume in Kgs}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{2.95}");
						formula.add("{Crating Volume in KG}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{2.95}");
					} else {
						formula.add("{Crating Volume in Kgs}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{5.665}");
						formula.add("{Crating Volume in KG}= ({"
								+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
								+ Others_Total_Size_in_C_ft + "})*{5.665}");
					}

				}
			}
		}

		return formula.size();

	}

	/**
	 * Runs four steps over one list of "target=expression" strings. "{Label}" is replaced by
	 * "(fieldId)"; each "(id)" on the right side is replaced by that EditText's number; exp4j
	 * evaluates the right side; the rounded result goes into the EditText whose id equals the left
	 * side. For "{Total}={A}+{B}" with ids 12, 10 and 11 and inputs "4" and "", the steps give
	 * "(12)=(10)+(11)", then "(12)=4+0", then "(12)=4.0", and field 12 shows "4".
	 */
	private void calculateValue() {

		// Loads the furniture and other totals for this document and shows them in the fields with
		// ids 5767 and 5793, so the crating formulas below work on current totals.
		if (intent.getStringExtra("FormName").equals("International Survey")) {

			System.out.println("yash in survey");

			Furniture_Fixtures_Total_Size_in_C_ft = String
					.valueOf(sqlite.getallTotalFurnitureFixtures(String
							.valueOf(locid)));

			Others_Total_Size_in_C_ft = String.valueOf(sqlite
					.getallTotalOther(String.valueOf(locid)));

			for (int i = 1; i < ll.getChildCount(); i++) {

				if (ll.getChildAt(i).getId() == 5767) {

					System.out.println("TRUE ");

					EditText et = (EditText) ll.getChildAt(i);
					et.setText(Furniture_Fixtures_Total_Size_in_C_ft);
				}

				else if (ll.getChildAt(i).getId() == 5793) {

					System.out.println("TRUE ");

					EditText et = (EditText) ll.getChildAt(i);
					et.setText(String.valueOf(Others_Total_Size_in_C_ft));

				}

			}

		}

		ArrayList<String> formula = new ArrayList<String>();

		if (intent.getStringExtra("FormName").equals(
				"Quotation Domestic Movement")) {

			formula.add("{Actual Transportation Charges for HHG}= {Transportation Charges for HHG}-{Discount}");
			formula.add("{Misc Charges}={Carpenter Charges}+{Escort}");
			formula.add("{Risk Charges}={Declared Value of Goods}*{Risk Charges %}/(100)");
			formula.add("{Gross Freight}={Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}");
			formula.add("{Surcharge}={{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}}*{{Surcharge Percent}/100}");

			formula.add("{Service Tax} =(({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309)");

			formula.add("{Total Charges}=({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100}+({Declared Value of Goods}*{Risk Charges %}/{100}+({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent} /100)+{Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount})*0.0309+(({Transportation Charges for HHG}+{Transportation Charges for Car}+{Packing Charges}+{Unpacking Charges}+{Loading Charges}+{Unloading Charges}+{Escort}+{Statistical Charge}+{Carpenter Charges}-{Discount}+{Declared Value of Goods}*{Risk Charges %}/{100})*({Surcharge Percent}/100)))");
		} else if (intent.getStringExtra("FormName").equalsIgnoreCase(
				"International Survey")) {

			// The crating formulas are added only when the totals were loaded above. That block
			// checks the form name case-sensitively, so a differently cased name leaves "s" and no
			// crating formulas are added.
			if (!Furniture_Fixtures_Total_Size_in_C_ft.equals("s")) {
				// Crating Volume
				formula.add("{Crating Volume}= {"
						+ Furniture_Fixtures_Total_Size_in_C_ft + "}+{"
						+ Others_Total_Size_in_C_ft + "}");

				// Crating Volume in CBM
				formula.add("{Crating Volume in CBM}=({"
						+ Furniture_Fixtures_Total_Size_in_C_ft
						+ "}+{"
						+ Others_Total_Size_in_C_ft + "})/{35.3}");

				// Crating Volume in LBS
				formula.add("{Crating Volume in LBS}= ({"
						+ Furniture_Fixtures_Total_Size_in_C_ft
						+ "}+{"
						+ Others_Total_Size_in_C_ft + "})*{6.5}");

				// Crating Volume in KG & kgs
				for (int i = 0; i < ll.getChildCount(); i++) {

					if (ll.getChildAt(i).getId() == 5736) {
						EditText et = (EditText) ll.getChildAt(i);

						if (et.getText().toString().equals("SEA FREIGHT")) {
							formula.add("{Crating Volume in Kgs}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{2.95}");
							formula.add("{Crating Volume in KG}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{2.95}");
						} else {
							formula.add("{Crating Volume in Kgs}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{5.665}");
							formula.add("{Crating Volume in KG}= ({"
									+ Furniture_Fixtures_Total_Size_in_C_ft
									+ "}+{" + Others_Total_Size_in_C_ft
									+ "})*{5.665}");
						}
					}
				}
			}

		} else {
			// Every other form takes its formula list from the database.
			formula = sqlite
					.getMainFormFormula(intent.getStringExtra("FormName"));
		}

		System.out.println("********" + formula.size());

		for (int i = 0; i < formula.size(); i++) {

			System.out.println("********" + formula.get(i).toString());

		}

		// Replace display names by field ids, then field ids by values
		for (int i = 0; i < ll.getChildCount(); i++) {

			// Labels come before their widgets, so a field's "(id)" placeholder is in place before
			// that field's EditText is reached in the same loop.
			if (ll.getChildAt(i).getClass() == TextView.class) {
				TextView tv = (TextView) ll.getChildAt(i);

				String displayname = tv.getText().toString().replace("*", "");

				for (int j = 0; j < formula.size(); j++) {

					// The contains test ignores case, but replace is case-sensitive, so only
					// "{Label}" spelled exactly like the label text (with "*" removed) is
					// substituted. Labels shorter than two characters are skipped, so one-letter
					// names never match inside longer names.
					if (formula.get(j).toLowerCase()
							.contains(displayname.toLowerCase())
							&& displayname.length() >= 2) {

						formula.set(
								j,
								formula.get(j).replace(
										"{" + displayname + "}",
										"("
												+ sqlite.getID(intent
														.getStringExtra("FormName"),
														displayname) + ")"));
					}

				}
			}

			else if (ll.getChildAt(i).getClass() == EditText.class) {

				// The contains test is a loose pre-filter: id 1 also matches "(12)". The replace
				// that follows changes only the exact "(1)" placeholder, so other fields are not
				// touched.
				EditText et = (EditText) ll.getChildAt(i);
				for (int j = 0; j < formula.size(); j++) {
					if (formula.get(j).contains(
							String.valueOf(et.getId()))) {

						// Only the part after the first "=" is edited, and the string is rebuilt
						// from the first two parts.
						String math[] = formula.get(j).split("=");

						if (et.getText().toString().length() > 0) {

							// A leading "." gets a "0" in front, so ".5" becomes "0.5". isNumeric
							// then turns any text with characters other than digits and dots into
							// "0", so "-3" and "1,200" both count as 0, and an empty box becomes
							// "0".
							if (et.getText().toString().substring(0, 1)
									.equals(".")) {
								math[1] = math[1].replace(
										"(" + et.getId() + ")",
										isNumeric("0"
												+ et.getText().toString()));
							} else {
								math[1] = math[1].replace(
										"(" + et.getId() + ")",
										isNumeric(et.getText().toString()));
							}

						} else {
							math[1] = math[1].replace("(" + et.getId() + ")", "0");
						}

						formula.set(j, math[0] + "=" + math[1]);
					}

				}
			}
		}
		System.out.println("FINAL FORMULA " + formula.size());

		for (int i = 0; i < formula.size(); i++) {

			System.out.println("********" + i + "..."
					+ formula.get(i).toString());
		}

		// Every formula is evaluated before any field is updated. A formula that reads another
		// formula's target therefore uses that field's value from before this call, and the next
		// call picks up the new value.
		for (int i = 0; i < formula.size(); i++) {

			String right = formula.get(i).toString();

			String mathpart[] = right.split("=");

			if (mathpart.length > 1) {

				String solvename = mathpart[1];

				double result = 0;

				// If exp4j cannot parse or resolve the expression, the formula is skipped and its
				// target field is left unchanged.
				try {

					// Only these two exp4j exceptions are caught. Any other exception propagates
					// to the calling click handler.
					result = new ExpressionBuilder(solvename).build()
							.calculate();

					System.out.println("CALCULATON ANS: " + i + "...." + result);
				} catch (UnknownFunctionException e) {
					e.printStackTrace();
					continue;
				} catch (UnparsableExpressionException e) {
					e.printStackTrace();
					continue;
				}

				// The result replaces the expression as text, for example "(12)=4.0", which the
				// next loop parses.
				formula.set(i, mathpart[0] + "=" + result);
			}
		}

		for (int i = 0; i < ll.getChildCount(); i++) {

			if (ll.getChildAt(i).getClass() == EditText.class) {

				EditText et = (EditText) ll.getChildAt(i);
				for (int j = 0; j < formula.size(); j++) {
					// The left side with parentheses and spaces removed must equal the EditText
					// id. A target whose label was never replaced keeps its braces and never
					// matches.
					if (formula.get(j).split("=")[0].replace("(", "")
							.replace(")", "").trim()
							.equals(String.valueOf(et.getId()))) {

						System.out.println("ID ID ID iD " + et.getId());
						try {

							String mm = formula.get(j).split("=")[1];
							int pi = mm.lastIndexOf('.');
							System.out.println("null int in t int " + pi);

							// Results are rounded to whole numbers: 2.5 becomes "3" and 2.4
							// becomes "2". A formula that failed to evaluate still holds its
							// expression, so parseDouble throws, the exception is swallowed and
							// the field keeps its text.
							et.setText(String.valueOf(Math.round(Double
									.parseDouble(formula.get(j).split("=")[1]))));

						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	/**
	 * Returns str when it holds only digits and dots, otherwise "0". "12.5" passes, "12a" gives
	 * "0", "" stays "" because both lengths are 0, and "1.2.3" passes as well.
	 */
	public static String isNumeric(String str) {
		if (str.length() != str.replaceAll("[^.0-9]", "").length()) {

			return "0";
		}

		return str;
	}

	/**
	 * Applies the stored rules for this form in order and stops at the first failing rule, showing
	 * its error message and returning false. "Mandatory" rules make a second field required when
	 * the first has a value; "Static" rules compare one field with a constant; "Field" rules
	 * compare two fields. Field values are compared as dd/MM/yy dates when isNumeric gives "0",
	 * and otherwise as integers.
	 */
	public boolean velidation() {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy");
		ArrayList<ValidationData> validationdata = new ArrayList<ValidationData>();
		validationdata = sqlite.getValidationData(intent
				.getStringExtra("FormName"));

		System.out.println("LENTH " + validationdata.size());

		boolean returnType = true;
		for (int i = 0; i < validationdata.size(); i++) {

			// When the rule's field has a value, the field named in getOperator, with "fld"
			// removed, is added to mendetory. mendetory is never reset, so a field made required
			// here stays required for later saves in this screen even after the first field is
			// cleared.
			if (validationdata.get(i).getValType().equals("Mandatory")) {

				String mymendatoey = getValueFromLayout(validationdata.get(i)
						.getFldID());
				if (mymendatoey.length() >= 1) {
					mendetory += "," + validationdata.get(i).getOperator()
							.replace("fld", "") + ",";
				}
			}

			else if (validationdata.get(i).getValType().equals("Static")) {

				returnType = true;

				String myStatic = getValueFromLayout(validationdata.get(i)
						.getFldID());
				System.out.println("SATATIC VALUE " + myStatic);

				// Static rules are skipped for empty or non-numeric values.
				if (myStatic.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
					if (validationdata.get(i).getOperator().equals("<=")) {

						if (Double.parseDouble(myStatic) > Double
								.parseDouble(validationdata.get(i).getValue())) {
							returnType = false;
							ShowMessage(validationdata.get(i).getErr_Msg());
							break;
						}

					} else if (validationdata.get(i).getOperator().equals("==")) {

						if (Double.parseDouble(myStatic) != Double
								.parseDouble(validationdata.get(i).getValue())) {
							returnType = false;
							ShowMessage(validationdata.get(i).getErr_Msg());
							break;
						}

					} else if (validationdata.get(i).getOperator().equals("!=")) {
						if (Double.parseDouble(myStatic) == Double
								.parseDouble(validationdata.get(i).getValue())) {
							returnType = false;
							ShowMessage(validationdata.get(i).getErr_Msg());
							break;
						}

					} else if (validationdata.get(i).getOperator().equals(">")) {
						if (Double.parseDouble(myStatic) <= Double
								.parseDouble(validationdata.get(i).getValue())) {

							returnType = false;
							ShowMessage(validationdata.get(i).getErr_Msg());
							break;
						}

					} else if (validationdata.get(i).getOperator().equals(">=")) {
						if (Double.parseDouble(myStatic) < Double
								.parseDouble(validationdata.get(i).getValue())) {

							returnType = false;
							ShowMessage(validationdata.get(i).getErr_Msg());
							break;
						}

					} else if (validationdata.get(i).getOperator().equals("<")) {
						if ((myStatic.length() != 0)
								&& (validationdata.get(i).getValue().length() != 0)) {

							if (Double.parseDouble(myStatic) >= Double
									.parseDouble(validationdata.get(i).getValue())) {

								returnType = false;
								ShowMessage(validationdata.get(i).getErr_Msg());
								break;
							}
						}
					}
				}

			} else if (validationdata.get(i).getValType().equals("Field")) {
				// Field

				System.out.println("This is Field validation "
						+ validationdata.get(i).getOperator());

				// A rule value containing ":" is skipped. Otherwise the value names the second
				// field, whose text is read from the layout.
				String fieldvalue[] = validationdata.get(i).getValue()
						.split(":");
				if (fieldvalue.length > 1) {

					System.out.println("unn " + fieldvalue.length);

				} else {

					System.out.println("getOperator() ==");

					if (validationdata.get(i).getOperator().equals("==")) {

						String mymendatoey = getValueFromLayout(validationdata
								.get(i).getFldID());
						String myFeild = getValueFromLayout(validationdata.get(
								i).getValue());

						returnType = true;

						// A "0" from isNumeric means the text has non-digit characters, such as
						// the slashes in "05/03/24", so it is parsed as a date. A ParseException
						// is only logged, so an unparseable value, or a plain "0", passes the
						// rule. Integer.parseInt on a decimal such as "2.5" throws and the
						// exception leaves this method.
						if (isNumeric(mymendatoey).equals("0")) {

							try {

								Date date1 = format.parse(mymendatoey);
								Date date2 = format.parse(myFeild);

								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(date1);
								c2.setTime(date2);

								System.out.println("OPretor ==");

								if (!c1.equals(c2)) {
									ShowMessage(validationdata.get(i)
											.getErr_Msg());
									returnType = false;
									break;
								} else {
									returnType = true;

								}

							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						} else if (mymendatoey.length() != 0
								&& myFeild.length() != 0) {

							if (Integer.parseInt(mymendatoey) != Integer
									.parseInt(myFeild)) {
								ShowMessage(validationdata.get(i).getErr_Msg());
								returnType = false;
								break;
							} else {
								returnType = true;

							}

						}

					} else if (validationdata.get(i).getOperator().equals("!=")) {

						System.out.println("getOperator() !=");

						String mymendatoey = getValueFromLayout(validationdata
								.get(i).getFldID());
						String myFeild = getValueFromLayout(validationdata.get(
								i).getValue());

						returnType = true;

						if (isNumeric(mymendatoey).equals("0")) {

							try {
								Date date1 = format.parse(mymendatoey);
								Date date2 = format.parse(myFeild);

								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(date1);
								c2.setTime(date2);

								System.out.println("OPretor !=");

								if (c1.equals(c2)) {
									ShowMessage(validationdata.get(i)
											.getErr_Msg());
									returnType = false;
									break;
								} else {
									returnType = true;

								}

							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						} else if (mymendatoey.length() != 0
								&& myFeild.length() != 0) {

							if (Integer.parseInt(mymendatoey) == Integer
									.parseInt(myFeild)) {
								ShowMessage(validationdata.get(i).getErr_Msg());
								returnType = false;
								break;
							} else {
								returnType = true;

							}
						}

					} else if (validationdata.get(i).getOperator().equals(">")) {

						System.out.println("getOperator() >");

						String mymendatoey = getValueFromLayout(validationdata
								.get(i).getFldID());
						String myFeild = getValueFromLayout(validationdata.get(
								i).getValue());

						returnType = true;

						if (isNumeric(mymendatoey).equals("0")) {

							try {
								Date date1 = format.parse(mymendatoey);
								Date date2 = format.parse(myFeild);

								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(date1);
								c2.setTime(date2);

								// The rule passes when the second field's date is strictly before
								// this field's date.
								if (c2.before(c1)) {
									System.out.println("Date1 is after Date2");
									returnType = true;
								} else {
									returnType = false;
									ShowMessage(validationdata.get(i)
											.getErr_Msg());
									break;
								}

							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						} else if (mymendatoey.length() != 0
								&& myFeild.length() != 0) {

							if (Integer.parseInt(mymendatoey) <= Integer
									.parseInt(myFeild)) {

								returnType = false;
								ShowMessage(validationdata.get(i).getErr_Msg());
								break;
							} else {
								returnType = true;
							}
						}

					} else if (validationdata.get(i).getOperator().equals(">=")) {
						System.out.println("getOperator() >=");
						returnType = true;

						String mymendatoey = getValueFromLayout(validationdata
								.get(i).getFldID());
						String myFeild = getValueFromLayout(validationdata.get(
								i).getValue());

						if (isNumeric(mymendatoey).equals("0")) {

							try {
								Date date1 = format.parse(mymendatoey);
								Date date2 = format.parse(myFeild);

								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(date1);
								c2.setTime(date2);

								// Passes when the second field's date is before this field's date
								// or equal to it.
								if ((c2.before(c1)) || c1.equals(c2)) {
									returnType = true;
								} else {
									returnType = false;
									ShowMessage(validationdata.get(i)
											.getErr_Msg());
									break;
								}

							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						} else if (mymendatoey.length() != 0
								&& myFeild.length() != 0) {

							if (Integer.parseInt(mymendatoey) >= Integer
									.parseInt(myFeild)) {
								returnType = true;
							} else {
								returnType = false;
								ShowMessage(validationdata.get(i).getErr_Msg());
								break;

							}
						}

					} else if (validationdata.get(i).getOperator().equals("<")) {
						returnType = true;

						System.out.println("getOperator() <");

						String mymendatoey = getValueFromLayout(validationdata
								.get(i).getFldID());
						String myFeild = getValueFromLayout(validationdata.get(
								i).getValue());

						if (isNumeric(mymendatoey).equals("0")) {

							try {
								Date date1 = format.parse(mymendatoey);
								Date date2 = format.parse(myFeild);

								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(date1);
								c2.setTime(date2);

								System.out.println("OPretor <");

								// Passes when the second field's date is strictly after this
								// field's date.
								if (c2.after(c1)) {
									returnType = true;
								} else {
									returnType = false;
									ShowMessage(validationdata.get(i)
											.getErr_Msg());
									break;
								}

							} catch (ParseException e1) {
								e1.printStackTrace();
							}

						} else if (mymendatoey.length() != 0
								&& myFeild.length() != 0) {

							if (Integer.parseInt(mymendatoey) < Integer
									.parseInt(myFeild)) {
								returnType = true;

							} else {
								returnType = false;
								ShowMessage(validationdata.get(i).getErr_Msg());
								break;

							}
						}

					} else if (validationdata.get(i).getOperator().equals("<=")) {

						System.out.println("getOperator() <=");

						String mymendatoey = getValueFromLayout(validationdata
								.get(i).getFldID());
						String myFeild = getValueFromLayout(validationdata.get(
								i).getValue());

						System.out.println("1 " + mymendatoey);
						System.out.println("1 " + myFeild);

						returnType = true;

						if (isNumeric(mymendatoey).equals("0")) {

							try {
								Date date1 = format.parse(mymendatoey);
								Date date2 = format.parse(myFeild);

								Calendar c1 = Calendar.getInstance();
								Calendar c2 = Calendar.getInstance();
								c1.setTime(date1);
								c2.setTime(date2);

								System.out.println("OPretor <=");

								// Passes when the second field's date is after this field's date
								// or equal to it.
								if ((c2.after(c1)) || c1.equals(c2)) {

									returnType = true;

								} else {
									returnType = false;
									ShowMessage(validationdata.get(i)
											.getErr_Msg());
									break;
								}

							} catch (ParseException e) {
								e.printStackTrace();
							}

						} else if (mymendatoey.length() != 0
								&& myFeild.length() != 0) {

							if (Integer.parseInt(mymendatoey) <= Integer
									.parseInt(myFeild)) {
								returnType = true;
							} else {
								returnType = false;
								ShowMessage(validationdata.get(i).getErr_Msg());
								break;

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
	 * Shows a message in the custom layout: R.id.okButton is the text view and R.id.msgbutton is
	 * the dismiss button. Unlike ShowMessageMoveBack, the user stays on the screen.
	 */
	public void ShowMessage(String Message) {
		final Dialog dialog = new Dialog(EditDraftFormActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView tv = (TextView) dialog.findViewById(R.id.okButton);
		tv.setText(Message);
		Button btn = (Button) dialog.findViewById(R.id.msgbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Pads one-digit numbers with a leading zero, so 7 becomes "07" and 12 stays "12". Any length
	 * other than 2 gets the zero.
	 */
	public String correctDate(int date) {
		String day = "";

		if (String.valueOf(date).length() == 2) {
			day = String.valueOf(date);
		} else {
			day = "0" + String.valueOf(date);
		}

		return day;
	}

	/**
	 * Strips "fld" to get the view id ("fld27" becomes 27) and returns the text of the last
	 * matching DatePicker, EditText or Spinner among the direct children of ll. Dates come back as
	 * dd/MM/yy. Returns "" when nothing matches, including widgets nested inside the external
	 * lookup layout.
	 */
	public String getValueFromLayout(String fieldid) {

		String value = "";

		fieldid = fieldid.replace("fld", "");

		for (int i = 1; i < ll.getChildCount(); i++) {

			if (String.valueOf(ll.getChildAt(i).getId()).equals(fieldid)) {

				if (ll.getChildAt(i).getClass() == DatePicker.class) {
					DatePicker dp = (DatePicker) ll.getChildAt(i);
					String day = correctDate(dp.getDayOfMonth());
					String month = correctDate(dp.getMonth() + 1);
					String year = String.valueOf(dp.getYear()).substring(2);

					value = String.valueOf(day + "/" + month + "/" + year);

				} else if (ll.getChildAt(i).getClass() == EditText.class) {
					EditText et = (EditText) ll.getChildAt(i);

					value = et.getText().toString();

				} else if (ll.getChildAt(i).getClass() == Spinner.class) {
					Spinner sp = (Spinner) ll.getChildAt(i);
					value = sp.getSelectedItem().toString();
				}
			}
		}
		return value;
	}

	/**
	 * Runs in two passes. The first collects labels of required fields that are still empty and
	 * stops the save if there are any. The second writes every widget value to both the offline
	 * and the master tables under its mapped column. Returns true only after everything is
	 * written.
	 */
	public boolean getAllDataFromLayout() {

		String feildName = "";
		String feildName1 = "";
		String feildName2 = "";

		System.out.println("String.valueOf(locid) " + locid);
		String value = "";
		String displayname = "";

		String fname = "";

		ArrayList<String> list = new ArrayList<String>();

		for (int ji = 1; ji < ll.getChildCount(); ji++) {

			if (ll.getChildAt(ji).getClass() == TextView.class) {

				TextView tv = (TextView) ll.getChildAt(ji);
				displayname = tv.getText().toString();
				fname = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(tv.getId()));

			} else if (ll.getChildAt(ji).getClass() == EditText.class) {

				System.out.println("****" + mendetory);

				// An unchanged "YESH" means no field is required, so the check is skipped.
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains("," + String.valueOf(((EditText) ll
							.getChildAt(ji)).getId()) + ",")) {
						System.out.println("**** " + displayname);
						if (((EditText) ll.getChildAt(ji)).getText().length() == 0) {
							list.add(displayname);
						}

					}
				}

			} else if (ll.getChildAt(ji).getClass() == Spinner.class) {
				// A required spinner counts as empty when its selected text is "SELECT" or "null".
				if (!mendetory.equals("YESH")) {
					if (mendetory.contains("," + String.valueOf(((Spinner) ll
							.getChildAt(ji)).getId()) + ",")
							&& (((Spinner) ll.getChildAt(ji)).getSelectedItem()
									.toString().equals("SELECT") || ((Spinner) ll
									.getChildAt(ji)).getSelectedItem()
									.toString().equals("null"))) {
						list.add(displayname);
					}
				}
			}
		}

		// The message keeps each label's "*" and a trailing comma, for example "Please fill these
		// fields Name*,Phone*,".
		if (list.size() > 0) {

			for (int i = 0; i < list.size(); i++) {
				value += list.get(i).toString() + ",";
			}

			ShowMessage("Please fill these fields " + value);
			return false;
		}

		HashMap<String, String> user = session.getUserDetails();

		if (add) {
			sqlite.saveDataMasterDataEdit("isauth", String.valueOf(locid),
					intent.getStringExtra("FormName"), "1");

			sqlite.saveDataInOffLine("isauth", String.valueOf(locid),
					intent.getStringExtra("FormName"), "1");
			sqlite.saveDataInOffLine("indexchild", String.valueOf(locid),
					intent.getStringExtra("FormName"), "");
			sqlite.saveDataInOffLine("docid", String.valueOf(locid),
					intent.getStringExtra("FormName"), "M");
			sqlite.addNewRowInMasterData(intent.getStringExtra("FormName"),
					String.valueOf(locid), user.get("uid"));
			add = false;
		}

		for (int ji = 1; ji < ll.getChildCount(); ji++) {

			// TEXT VIEW
			if (ll.getChildAt(ji).getClass() == TextView.class) {

				TextView tv = (TextView) ll.getChildAt(ji);
				displayname = tv.getText().toString();

				// Records "label::value" for the first three label/value pairs. These positions
				// hold when each of the first fields is exactly one label followed by one widget.
				if (ji == 1) {
					feildName = displayname;
				}
				if (ji == 3) {
					feildName1 = displayname;
				}
				if (ji == 5) {
					feildName2 = displayname;
				}

				fname = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(tv.getId()));

			}

			// LINER LAYOUT
			else if (ll.getChildAt(ji).getClass() == LinearLayout.class) {

				// External lookup fields are saved from the EditText at child 0 of their inner
				// layout.
				LinearLayout innerLayout = (LinearLayout) ll.getChildAt(ji);

				String fname1a = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(((EditText) innerLayout.getChildAt(0)).getId()));

				if (!fname1a.equals("NO")) {
					sqlite.saveDataInOffLine(fname1a, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							String.valueOf(((EditText) innerLayout.getChildAt(0))
									.getText()));

					sqlite.saveDataMasterData(fname1a, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							String.valueOf(((EditText) innerLayout.getChildAt(0))
									.getText()));
				}
			}

			// EDIT TEXT
			else if (ll.getChildAt(ji).getClass() == EditText.class) {

				EditText et = (EditText) ll.getChildAt(ji);

				String fname1qq = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(et.getId()));

				System.out.println("............. " + et.getText().toString());

				if (ji == 2) {
					feildName += "::" + et.getText().toString();
				}

				if (ji == 4) {
					feildName1 += "::" + et.getText().toString();
				}
				if (ji == 6) {
					feildName2 += "::" + et.getText().toString();
				}

				if (!fname1qq.equals("NO")) {

					sqlite.saveDataInOffLine(fname1qq, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							et.getText().toString());

					sqlite.saveDataMasterDataEdit(fname1qq,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							et.getText().toString());
				}

			}

			// SPINNER
			else if (ll.getChildAt(ji).getClass() == Spinner.class) {
				Spinner sp = (Spinner) ll.getChildAt(ji);

				String fname4 = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(sp.getId()));

				if (!fname4.equals("NO")) {

					// The selected text is saved as "text[]UserID" when getDocIdForMasterDataTable
					// returns the user's own uid, and as plain text otherwise. The master table
					// always gets plain text.
					String eveID = sqlite.getDocIdForMasterDataTable(sp.getId(),
							intent.getStringExtra("FormName"),
							sp.getSelectedItem().toString());

					if (eveID.equals(user.get("uid"))) {

						sqlite.saveDataInOffLine(fname4, String.valueOf(locid),
								intent.getStringExtra("FormName"), sp
										.getSelectedItem().toString()
										+ "[]"
										+ user.get("UserID"));
					} else {
						sqlite.saveDataInOffLine(fname4, String.valueOf(locid),
								intent.getStringExtra("FormName"),
								sp.getSelectedItem().toString());
					}
					sqlite.saveDataMasterDataEdit(fname4, String.valueOf(locid),
							intent.getStringExtra("FormName"), sp
									.getSelectedItem().toString());
				}

				if (ji == 2) {
					feildName += "::" + sp.getSelectedItem().toString();
				}
				if (ji == 4) {
					feildName1 += "::" + sp.getSelectedItem().toString();
				}
				if (ji == 6) {
					feildName2 += "::" + sp.getSelectedItem().toString();
				}

			}

			else if (ll.getChildAt(ji).getClass() == RadioGroup.class) {
				// radio groups are not saved
			}

			// AutoCompleteTextView
			else if (ll.getChildAt(ji).getClass() == AutoCompleteTextView.class) {

				AutoCompleteTextView autocompletetext = (AutoCompleteTextView) ll
						.getChildAt(ji);

				String fnameq = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(autocompletetext.getId()));
				if (!fnameq.equals("NO")) {

					sqlite.saveDataInOffLine(fnameq, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							autocompletetext.getText().toString());

					sqlite.saveDataMasterDataEdit(fnameq,
							String.valueOf(locid),
							intent.getStringExtra("FormName"),
							autocompletetext.getText().toString());

				}

			}

			// DATEPICKER
			else if (ll.getChildAt(ji).getClass() == DatePicker.class) {

				DatePicker dp = (DatePicker) ll.getChildAt(ji);

				String fnames = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(dp.getId()));

				if (fnames.equals("NO")) {

					System.out.println("NO NO No NO NO ON");
				} else {

					String day = correctDate(dp.getDayOfMonth());
					String month = correctDate(dp.getMonth() + 1);
					String year = String.valueOf(dp.getYear()).substring(2);

					System.out.println("DDDDDDDDDDDDDDD  " + day + "/" + month
							+ "/" + year + "....." + fnames);

					if (ji == 2) {
						feildName += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}
					if (ji == 4) {
						feildName1 += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}
					if (ji == 6) {
						feildName2 += "::" + String.valueOf(day + "/" + month
								+ "/" + year);
					}

					sqlite.saveDataInOffLine(fnames, String.valueOf(locid),
							intent.getStringExtra("FormName"), String
									.valueOf(day + "/" + month + "/" + year));

					sqlite.saveDataMasterDataEdit(fnames, String.valueOf(locid),
							intent.getStringExtra("FormName"), String
									.valueOf(day + "/" + month + "/" + year));
				}
			}

			// SIGNATURE BUTTON. Another button holding a photo in HMsignature goes on to the
			// branch after this one.
			else if (ll.getChildAt(ji).getClass() == Button.class
					&& (((Button) ll.getChildAt(ji)).getText().equals("signature")
							|| !HMsignature.containsKey(String.valueOf(ll.getChildAt(ji).getId())))) {

				Button bt = (Button) ll.getChildAt(ji);

				if (bt.getText().equals("signature")) {

					// If Signature is there for form then this will be executed
					String fname1 = sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"),
							String.valueOf((bt.getId())));
					if (!fname1.equals("NO")) {
						String sign = String.valueOf(HMsignature.get(String
								.valueOf(bt.getId())));

						// String.valueOf turns a missing map entry into the text "null", so a
						// signature that was never captured is saved as "NoSignature.png".
						if (sign.equals("null")) {

							sqlite.saveDataInOffLine(fname1,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									"NoSignature.png");

							sqlite.saveDataMasterData(fname1,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									"NoSignature.png");

						} else {
							sqlite.saveDataInOffLine(
									fname1,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									HMsignature.get(String.valueOf(bt.getId()))
											.toString());

							sqlite.saveDataMasterData(
									fname1,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									HMsignature.get(String.valueOf(bt.getId()))
											.toString());

						}
					}

				}

				// Either submit or Modify
				else if (bt.getText().equals("Modify")
						|| bt.getText().equals("Final Save")) {

					// Change document status to pending
					sqlite.setFlag(String.valueOf(locid), intent
							.getStringExtra("FormName"), "Pending for update");
					sqlite.saveDataInOffLine("trycount", String.valueOf(locid),
							intent.getStringExtra("FormName"), "0");

					sqlite.saveDataInOffLine("save", String.valueOf(locid),
							intent.getStringExtra("FormName"), "SAVE");

				}
			}

			else if (HMsignature.containsKey(String.valueOf(((Button) ll
					.getChildAt(ji)).getId()))) {

				String v = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf((((Button) ll.getChildAt(ji)).getId())));

				sqlite.saveDataInOffLine(
						v,
						String.valueOf(locid),
						intent.getStringExtra("FormName"),
						HMsignature.get(String.valueOf(((Button) ll.getChildAt(ji)).getId()))
								.toString());

				sqlite.saveDataMasterData(
						v,
						String.valueOf(locid),
						intent.getStringExtra("FormName"),
						HMsignature.get(String.valueOf(((Button) ll.getChildAt(ji)).getId()))
								.toString());
			}

		}

		// Stops the auto-save, so leaving after this point does not write a draft on top of the
		// final save.
		DRAFTPROPRRTY = false;

		return true;
	}

	/**
	 * The same dialog as ShowMessage, but OK also leaves the screen with backPress false, so
	 * onBackPressed skips the auto-save. The dialog keeps Dialog's default of closing on the back
	 * key, and closing it that way keeps the user on this screen.
	 */
	public void ShowMessageMoveBack(String Message) {
		final Dialog dialog = new Dialog(EditDraftFormActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView tv = (TextView) dialog.findViewById(R.id.okButton);
		tv.setText(Message);
		Button btn = (Button) dialog.findViewById(R.id.msgbutton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				backPress = false;
				onBackPressed();
			}
		});
		dialog.show();
	}

	/**
	 * Both branches finish through the default back handling; the only difference is whether a
	 * draft is saved first.
	 */
	public void onBackPressed() {

		if (backPress) {
			if (DRAFTPROPRRTY) {
				autoSaveDocForDraft(false);
			}

			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Writes the screen to the offline table only, never to the master table, and clears add. It
	 * differs from getAllDataFromLayout in its spinner values, in a minimum of 350 for one Static
	 * Survey field, and in extra writes when a button's text is exactly "SAVE".
	 */
	public void autoSaveDocForDraft(boolean islocatePic) {

		String fname;

		HashMap<String, String> user = session.getUserDetails();
		// Data save

		if (add) {
			add = false;
		}
		for (int ji = 1; ji < ll.getChildCount(); ji++) {

			if (ll.getChildAt(ji).getClass() == TextView.class) {

				TextView tv = (TextView) ll.getChildAt(ji);

				fname = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(tv.getId()));

			}

			else if (ll.getChildAt(ji).getClass() == LinearLayout.class) {

				LinearLayout innerLayout = (LinearLayout) ll.getChildAt(ji);

				String fname1a = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(((EditText) innerLayout.getChildAt(0)).getId()));

				if (!fname1a.equals("NO")) {
					sqlite.saveDataInOffLine(fname1a, String.valueOf(locid),
							intent.getStringExtra("FormName"),
							String.valueOf(((EditText) innerLayout.getChildAt(0))
									.getText()));
				}

			} else if (ll.getChildAt(ji).getClass() == EditText.class) {

				EditText et = (EditText) ll.getChildAt(ji);

				String fname1qq = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(et.getId()));

				System.out.println("............. " + et.getText().toString());

				if (fname1qq.equals("NO")) {
					System.out.println("NO NO NO NO NO NO NO NO ");
				} else {

					// Static Survey Form
					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")
							&& fname1qq.equals("fld34")
							&& et.getText().toString().length() > 0) {
						// For the Static Survey Form, field fld34 is saved as at least 350: 120 is
						// saved as "350" and 500 as "500". Text that is not a number throws from
						// parseDouble and leaves this method.
						double val = Double
								.parseDouble(et.getText().toString());

						System.out.println("VAl VAL VAL VAL " + val);

						if (val <= 350) {
							sqlite.saveDataInOffLine(fname1qq,
									String.valueOf(locid),
									intent.getStringExtra("FormName"), "350");
						} else {
							sqlite.saveDataInOffLine(fname1qq,
									String.valueOf(locid),
									intent.getStringExtra("FormName"), et
											.getText().toString());
						}
					} else {
						sqlite.saveDataInOffLine(fname1qq,
								String.valueOf(locid),
								intent.getStringExtra("FormName"), et.getText()
										.toString());
					}

				}

			} else if (ll.getChildAt(ji).getClass() == Spinner.class) {
				Spinner sp = (Spinner) ll.getChildAt(ji);

				String fname4 = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(sp.getId()));
				System.out.println("Spinner Spinner Spinner Spinner Spinner");
				if (fname4.equals("NO")) {
					System.out.println("NO NO NO No no nO nO No no No No");
				} else {

					String eveID = sqlite.getDocIdForMasterDataTable(sp.getId(),
							intent.getStringExtra("FormName"),
							sp.getSelectedItem().toString());

					// Remembers the selection of fld1, or of fld10 for the International Survey
					// and Packing Document forms.
					if (!intent.getStringExtra("FormName").equals(
							"International Survey")
							&& !intent.getStringExtra("FormName").equals(
									"Packing Document")) {
						if (fname4.equals("fld1")) {
							System.out.println("GOT GOT GOT GOT " + eveID);
							KEY_TID = eveID;
							KEY_ENQ = sp.getSelectedItem().toString();
						}
					} else {
						if (fname4.equals("fld10")) {
							System.out
									.println("fld10 fld10 fld10 fld10 fld10 fld10 GOT GOT GOT "
											+ eveID);
							KEY_TID = eveID;
							KEY_ENQ = sp.getSelectedItem().toString();
						}
					}

					// Unlike the final save, the offline value here is the id from
					// getDocIdForMasterDataTable, not the selected text, except when that id
					// equals the user's uid, which stores "text[]UserID".
					if (eveID.equals(user.get("uid"))) {

						sqlite.saveDataInOffLine(fname4, String.valueOf(locid),
								intent.getStringExtra("FormName"), sp
										.getSelectedItem().toString()
										+ "[]"
										+ user.get("UserID"));
					} else {
						sqlite.saveDataInOffLine(fname4, String.valueOf(locid),
								intent.getStringExtra("FormName"), eveID);
					}

				}

			}

			else if (ll.getChildAt(ji).getClass() == RadioGroup.class) {
				// radio groups are not saved
			}

			// AutoCompleteTextView
			else if (ll.getChildAt(ji).getClass() == AutoCompleteTextView.class) {

				AutoCompleteTextView autocompletetext = (AutoCompleteTextView) ll
						.getChildAt(ji);

				String fnameq = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(autocompletetext.getId()));
				if (!fnameq.equals("NO")) {

					sqlite.saveDataInOffLine(fnameq, String.valueOf(locid),
							intent.getStringExtra("FormName"), autocompletetext
									.getText().toString());

				}
			}

			// Date Picker
			else if (ll.getChildAt(ji).getClass() == DatePicker.class) {

				DatePicker dp = (DatePicker) ll.getChildAt(ji);

				String fnames = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"),
						String.valueOf(dp.getId()));

				if (fnames.equals("NO")) {

					System.out.println("NO NO No NO NO ON");
				} else {

					String day = correctDate(dp.getDayOfMonth());
					String month = correctDate(dp.getMonth() + 1);
					String year = String.valueOf(dp.getYear()).substring(2);

					sqlite.saveDataInOffLine(fnames, String.valueOf(locid),
							intent.getStringExtra("FormName"), String
									.valueOf(day + "/" + month + "/" + year));

				}
			}

			// SIGANTURE AND SUBMIT
			else if (ll.getChildAt(ji).getClass() == Button.class) {

				Button bt = (Button) ll.getChildAt(ji);

				// SIGNATURE BUTTON
				if (bt.getText().equals("signature")) {

					// If Signature is there for form then this will be executed
					String fname1 = sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"),
							String.valueOf((bt.getId())));
					if (!fname1.equals("NO")) {
						String sign = String.valueOf(HMsignature.get(String
								.valueOf(bt.getId())));

						if (sign.equals("null")) {

							sqlite.saveDataInOffLine(fname1,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									"NoSignature.png");

						} else {
							sqlite.saveDataInOffLine(
									fname1,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									HMsignature.get(String.valueOf(bt.getId()))
											.toString());

						}
					}

				}

				// SUBMIT BUTTON
				else if (bt.getText().equals("SAVE")) {

					sqlite.saveDataInOffLine("indexchild",
							String.valueOf(locid),
							intent.getStringExtra("FormName"), "Draft");

					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {

						// fld50 always gets the sum of both child totals, while fld25 gets the sum
						// when it exceeds 200 and "200" otherwise. A sum of 150 stores "150.0" in
						// fld50 and "200" in fld25; a sum of 250 stores "250.0" in both.
						double chiled1 = Double.parseDouble(sqlite
								.getChildTotalSizeinCft(String.valueOf(locid),
										"Furniture Fixtures"));
						double chiled2 = Double.parseDouble(sqlite
								.getChildTotalSizeinCftOther(
										String.valueOf(locid), "Others"));

						double totalvalue = chiled1 + chiled2;

						System.out.println("Yy YAYA YA YAYA YA YA " + totalvalue);

						if (totalvalue > 200) {
							sqlite.saveDataInOffLine("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(totalvalue));

							sqlite.saveDataInOffLine("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(totalvalue));

						} else {
							sqlite.saveDataInOffLine("fld50",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(totalvalue));

							sqlite.saveDataInOffLine("fld25",
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									String.valueOf(200));
						}

					}

					if (intent.getStringExtra("FormName").equals(
							"Static Survey Form")) {
						// With the GPS provider turned off, concatenating two nulls stores the
						// text "null,null" in fld44. With GPS on, nothing is written here.
						LocationManager manager = (LocationManager) getApplicationContext()
								.getSystemService(
										Context.LOCATION_SERVICE);
						boolean statusOfGPS = manager
								.isProviderEnabled(LocationManager.GPS_PROVIDER);
						if (!statusOfGPS) {
							String lat = null;
							String longi = null;

							sqlite.saveDataInOffLine("fld44",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + longi);
						}
					} else if (intent.getStringExtra("FormName").equals("CFR")) {
						// The CFR form stores the same "null,null" text in fld55 when GPS is off.
						LocationManager manager = (LocationManager) getApplicationContext()
								.getSystemService(
										Context.LOCATION_SERVICE);
						boolean statusOfGPS = manager
								.isProviderEnabled(LocationManager.GPS_PROVIDER);
						if (!statusOfGPS) {
							String lat = null;
							String longi = null;

							sqlite.saveDataInOffLine("fld55",
									String.valueOf(locid),
									intent.getStringExtra("FormName"), lat
											+ "," + longi);
						}

					}
				}

				// ANY OTHER BUTTION PRESENT
				else {

					fname = sqlite.getFieldNameMapping(
							intent.getStringExtra("FormName"),
							String.valueOf((bt.getId())));
					// Buttons with no field mapping, such as the action buttons, are skipped.
					if (!fname.equals("NO")) {

						String sign = String.valueOf(HMsignature.get(String
								.valueOf(bt.getId())));

						if (sign.equals("null")) {

							// Other buttons with a field mapping and no photo stored in this screen
							// write "NoSignature.png" into their own mapped column.
							sqlite.saveDataInOffLine(fname,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									"NoSignature.png");

						} else if (HMsignature.containsKey(String.valueOf(bt
								.getId()))) {

							sqlite.saveDataInOffLine(fname,
									String.valueOf(locid),
									intent.getStringExtra("FormName"),
									HMsignature.get(String.valueOf(bt.getId()))
											.toString());
						}
					}
				}
			}
		}
	}

	/**
	 * Opening the camera, the gallery or a child form also pauses this screen, so the draft is
	 * saved each time the user leaves for one of them.
	 */
	protected void onPause() {

		if (DRAFTPROPRRTY) {
			autoSaveDocForDraft(false);
		}

		super.onPause();
	}

	/**
	 * Shows the picture dialog for one File Uploader button, with Camera, Delete and Gallery
	 * choices. AlertDialog builds its own content when first shown, so the custom layout is set
	 * after show() to replace it, and the buttons are looked up only after that.
	 */
	private void buildAlertMessageNoGps(final Context c, final String buttonID) {

		final AlertDialog dialog = new AlertDialog.Builder(c).create();

		dialog.show();

		dialog.setContentView(R.layout.dialog_gpsprompt);

		Button cameraB = (Button) dialog.findViewById(R.id.bttn_Camera);
		Button BttndeleateIM = (Button) dialog.findViewById(R.id.bttn_Delete);
		Button galaryBt = (Button) dialog.findViewById(R.id.bttn_Gallery);

		cameraB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

				// The result is read back from the "data" extra in onActivityResult.
				pictureActionIntent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

				pictureActionIntent
						.putExtra("output",
								"yyyyyy");
				startActivityForResult(pictureActionIntent, CAMERA_REQUEST);
			}
		});

		BttndeleateIM.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();

				// Delete clears the mapped column in both tables and removes the HMsignature
				// entry, including a picture loaded from the stored draft. A later final save then
				// writes nothing for this button, while a draft save writes "NoSignature.png".
				String fieldName = sqlite.getFieldNameMapping(
						intent.getStringExtra("FormName"), buttonID);

				sqlite.saveDataInOffLine(fieldName, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");
				sqlite.saveDataMasterData(fieldName, String.valueOf(locid),
						intent.getStringExtra("FormName"), "");

				if (HMsignature.containsKey(buttonID)) {

					HMsignature.remove(buttonID);

				}
				Toast.makeText(c, "Image Deleted", Toast.LENGTH_SHORT).show();

			}
		});

		galaryBt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();

				// Asks any app that can provide an image; the chosen item comes back as a content
				// Uri.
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
	 * Turns a camera, gallery or signature result into a file name in HMsignature. Camera and
	 * gallery results are keyed by PhotuGrapgID; signature results carry their own key. Picture
	 * results are also registered with storeImageForMainForm so the file can be sent with the
	 * document.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		String path = null;

		// The gallery branch stores the chosen image under the button that opened the dialog.
		if (requestCode == GALLERY_PICTURE) {

			if (resultCode == RESULT_OK) {

				if (data != null) {

					Uri selectedImageUri = data.getData();

					// The "_data" column of the content Uri gives a file path. Without a cursor
					// nothing is stored for the button.
					Cursor cursor = getContentResolver().query(
							selectedImageUri, null, null, null, null);

					if (cursor != null) {
						cursor.moveToFirst();
						path = cursor.getString(cursor
								.getColumnIndex("_data"));
						cursor.close();

						System.out.println("SRC SRC " + path);

						File file = new File(path);

						System.out.println("FILE NAME FILE NAME :"
								+ file.getName()
								+ file.getName().substring(file.getName()
										.lastIndexOf(".") + 1,
										file.getName().length()));

						HashMap<String, String> user = session
								.getUserDetails();

						// The stored name is EID, uid, a timestamp and the original extension
						// joined as "<EID>_<uid>_<timestamp>.jpg" for "photo.jpg". The timestamp
						// has no separator between date and time, so two pictures taken in the
						// same second by one user get the same name.
						String getdate = new SimpleDateFormat(
								"yyyy-MM-ddHH:mm:ss").format(new Date())
								.toString();

						String name = user.get("EID")
								+ "_"
								+ user.get("uid")
								+ "_"
								+ getdate
								+ "."
								+ file.getName().substring(
										file.getName().lastIndexOf(".") + 1,
										file.getName().length());

						System.out.println("NAME NAME NAME " + PhotuGrapgID);
						System.out.println("NAME NAME NAME" + path);
						System.out.println("NAME NAME NAME" + name);
						System.out.println("NAME NAME NAME"
								+ intent.getStringExtra("DocumentType"));

						HMsignature.put(PhotuGrapgID, name);
						sqlite.storeImageForMainForm(path, name,
								String.valueOf(locid));
					}

					else {

						new BitmapDrawable(getResources(),
								selectedImageUri.getPath());

					}

				} else {
					Toast.makeText(getApplicationContext(), "Cancelled1",
							Toast.LENGTH_SHORT).show();

				}

			}
		}

		else if (requestCode == CAMERA_REQUEST) {

			if (resultCode == RESULT_OK) {

				// The thumbnail is compressed as JPEG at AppSettingUrl.compressionPer quality and
				// saved to a new file. When Utils.savePicture returns null, nothing is stored.
				if (data.hasExtra("data")) {

					bitmap = (Bitmap) data.getExtras().get("data");
					System.out
							.println("camara camara camara camara camara camara camara camara camara ");

					// Convert to byte array
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG,
							AppSettingUrl.compressionPer, baos);
					byte[] byteArray = baos.toByteArray();
					String encodedImage = Base64.encodeToString(byteArray,
							Base64.DEFAULT);

					System.out.println("camara" + encodedImage);

					// The captured picture is written to a new file in the app's own folder
					File photo = Utils.savePicture(this, byteArray);
					if (photo == null)
						return;
					selectedImagePath = photo.getPath();
					System.out
							.println("path of the image from camera ====> "
									+ selectedImagePath);

					System.out.println("SRC SRC " + selectedImagePath);

					File file = new File(selectedImagePath);

					System.out
							.println("FILE NAME FILE NAME :"
									+ file.getName()
									+ file.getName()
											.substring(
													file.getName()
															.lastIndexOf(".") + 1,
													file.getName().length()));

					HashMap<String, String> user = session.getUserDetails();

					String getdate = new SimpleDateFormat(
							"yyyy-MM-ddHH:mm:ss").format(new Date()).toString();

					String name = user.get("EID")
							+ "_"
							+ user.get("uid")
							+ "_"
							+ getdate
							+ "."
							+ file.getName().substring(
									file.getName().lastIndexOf(".") + 1,
									file.getName().length());

					System.out.println("NAME NAME NAME" + name.trim());

					HMsignature.put(PhotuGrapgID, name);

					sqlite.storeImageForMainForm(selectedImagePath, name,
							String.valueOf(locid));

				} else if (data.getExtras() == null) {

					Toast.makeText(getApplicationContext(),
							"No extras to retrieve!", Toast.LENGTH_SHORT)
							.show();

					new BitmapDrawable(getResources(),
							data.getData().getPath());

				}

			} else if (resultCode == RESULT_CANCELED) {

				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();

			}

		}

		else if (requestCode == SIGNATURE) {

			// The "key" extra holds "buttonId,fileName", so "27,sign.png" stores "sign.png" under
			// "27". Only the first two comma-separated parts are used.
			if (resultCode == 1001) {

				System.out.println("ID "
						+ data.getStringExtra("key").split(",")[0]);
				System.out.println("ID "
						+ data.getStringExtra("key").split(",")[1]);

				HMsignature.put(data.getStringExtra("key").split(",")[0],
						data.getStringExtra("key").split(",")[1]);
			}

		}

	}

	/**
	 * Unlike ShowMessage, this dialog cannot be closed with the back key; only OK dismisses it.
	 */
	protected void showMsgDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
