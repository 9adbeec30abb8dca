/*
 * Builds a scrolling form at runtime for one child row of the form named by the launching intent's
 * "FormName" extra, then saves what the user enters as a new child row. onCreate reads that form's
 * headers and formulas from the local database. It fills hm (display name to field id) and
 * mendetory (required ids), and adds a caption and an input per header through createNewTextView
 * and createView. Each input's view id is its header's field id, and that id links it to database
 * columns, lookups and formulas. Leaving a text field runs calculateValue, which works out the
 * formula fields and writes the results into the target edit texts. A drop-down selection can fill
 * other fields through the lookup tables. Uploader buttons open startDialog, and onActivityResult
 * stores the chosen image and records its name in imageName under PhotuGrapgID. Submit runs
 * addChildRow, which checks the required fields, inserts the row, writes each column and finishes
 * with result code 5.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import obririo.securitas.image.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Finishes with result code 5 after a successful save; a back press leaves without setting a
 * result, so the caller then sees Activity.RESULT_CANCELED.
 */
public class AddChildRow extends Activity {

	/**
	 * Root view; it holds ll as its single child so a long form can scroll.
	 */
	ScrollView sv;
	/**
	 * Vertical layout holding, in order, a caption TextView and an input view per header, then the
	 * Submit button. Other methods find inputs by walking its children and testing exact classes,
	 * so the child order and view classes must stay as built here.
	 */
	LinearLayout ll;
	Intent intent;
	
	public static final String EXTRA_STRING_NAME = "submilt";
	/** Name of the image picked for each uploader button, keyed by the button's id. */
	HashMap<String, String> imageName = new HashMap<String, String>();
	/** Id of the uploader button whose picker is open. */
	String PhotuGrapgID;
	
	/**
	 * The last intent built by the picture dialog, for the gallery or the camera.
	 */
	private Intent pictureActionIntent = null;
	
	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	protected static final int ADD_CHILD_ROW = 2;
	
	/**
	 * Holds "YESH" followed by the field ids of required fields, appended by
	 * createNewTextView. While it is exactly "YESH", no field is checked. Each id is put
	 * between commas, so ids 5201 and 5202 give "YESH,5201,,5202,".
	 */
	String mendetory = "YESH";
	
	ArrayList<String> getformula1 = new ArrayList<String>();
	/**
	 * Maps each header's display name to its field id. calculateValue uses
	 * it to turn "{Name}" tokens into "(id)".
	 */
	HashMap hm = new HashMap();
	
	/**
	 * Headers of the form in display order. Their field ids are parsed with Integer.parseInt to
	 * become view ids, so each one must be numeric.
	 */
	ArrayList<ChildMappingHeader> childMappingHeaders;

	
	/**
	 * Local database helper used for the headers, options, lookups, formulas, images and the saved
	 * row.
	 */
	DatabaseClass sqlite;
	/**
	 * Session store; its "EID" and "uid" user details are used to build the names of stored
	 * images.
	 */
	SessionManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The progress feature must be requested before any content is set; the bar stays visible
		// until the form is built.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		manager = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(getApplicationContext());
		intent = getIntent();
		System.out.println("ITS ADD CHILD BUTTON ");
		
		getformula1 = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));
		
		childMappingHeaders = new ArrayList<ChildMappingHeader>();
		// Replaces the empty list assigned just above with the headers stored for this form.
		childMappingHeaders = sqlite.getCildFormHeader(intent.getStringExtra("FormName"));
		System.out.println("Size childMappingHeaders ::" + childMappingHeaders.size());
		// When two headers share a display name, the later one's id overwrites the earlier one in
		// hm.
		for (int i = 0; i < childMappingHeaders.size(); i++) {
			hm.put(childMappingHeaders.get(i).getDisplayName(), childMappingHeaders.get(i).getFieldId());
			System.out.println(childMappingHeaders.get(i).getFieldId());
		}

		// Any exception while building, such as a field id that Integer.parseInt rejects, is
		// caught below, which shows the partly built form and a toast.
		try {
			sv = new ScrollView(this);

			ll = new LinearLayout(this);
			sv.addView(ll);
			ll.setOrientation(LinearLayout.VERTICAL);
			// Adds a caption and then an input for each header, so children alternate caption,
			// input, caption, input, and Submit comes last.
			for (int j = 0; j < childMappingHeaders.size(); j++) {
				// Besides the caption, this appends the field id of a required header to
				// mendetory, which addChildRow reads later.
				ll.addView(createNewTextView(
						childMappingHeaders.get(j).getDisplayName(),
						childMappingHeaders.get(j).isRequired, Integer.parseInt(childMappingHeaders.get(j).getFieldId())));
				System.out.println("TextView Done "
						+ childMappingHeaders.get(j).getDisplayName());
				System.out.println("TextView Done "
						+ childMappingHeaders.get(j).getFieldType());

				// The drop-down option data is fetched for every header, but createView reads it
				// only for the "Drop Down" type.
				ll.addView(createView(
						childMappingHeaders.get(j).getDatatype(),
						Integer.parseInt(childMappingHeaders.get(j)
								.getFieldId()), sqlite
								.getDropDownDataMainForm(childMappingHeaders
										.get(j).getFieldId(),
										childMappingHeaders.get(j)
												.getDatatype(), intent
												.getStringExtra("FormName"),
										childMappingHeaders.get(j)
												.getFieldType()),
						childMappingHeaders.get(j).getFieldType(),
						childMappingHeaders.get(j).getIsEditable(),
						childMappingHeaders.get(j).getLookUpValue(),
						childMappingHeaders.get(j).getDdlLoockup()));

				System.out.println("VALUE OF I :: " + j);
			}

			// Submit is added after every field, and addChildRow's save loop depends on it being
			// the last child.
			Button submit = new Button(this);
			submit.setText("Submit");
			submit.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			ll.addView(submit);

			// A click runs addChildRow, which either lists the empty required fields or saves the
			// row and closes the screen.
			submit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					velidation();
					addChildRow();

				}

				private boolean velidation() {
					return false;
				}
			});

			// not added to the layout
			Button calculate = new Button(this);
			calculate.setText("Calculate");
			calculate.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);

			calculate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					calculateValue();
				}
			});

			// The content is set only after every view is built, so the user sees the complete
			// form.
			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
			// sv is null only when the failure came before the ScrollView was created; in that
			// case nothing is shown but the toast.
			if (sv != null) {
				setContentView(sv);
			}
			Toast.makeText(AddChildRow.this, "Unable to load the form", Toast.LENGTH_LONG).show();
		}
		// Runs on both the success path and the failure path, so the progress bar never stays
		// visible.
		setProgressBarVisibility(false);

	}

	/**
	 * Works in two passes over ll. The first pass collects the captions of empty required fields
	 * and stops with a message if there are any. Otherwise the second pass inserts the row, using
	 * the DOCTYPE, FormName, LOCID and CHILDCOUNT extras, and writes one column per input.
	 */
	private void addChildRow() {
		// Collects captions as displayed, so required ones still end in "*".
		ArrayList<String> falseValue = new ArrayList<String>();
		String falseString = "";
		String label = "";

		// Starts at 0 so the first label is read too. label keeps the latest caption,
		// including any "*", for the input that follows. The comparisons are by exact class, so
		// EditText and Button do not match TextView.class. A Formula Field view is a plain
		// TextView, so it is read here as a label.
		for (int i = 0; i < ll.getChildCount(); i++) {

			if (ll.getChildAt(i).getClass() == TextView.class)
				label = ((TextView) ll.getChildAt(i)).getText()
						.toString();
			else {

				if (ll.getChildAt(i).getClass() == EditText.class) {

					// The required test looks for the view id between commas in mendetory.
					if (!mendetory.equals("YESH")) {
						if (mendetory.contains("," + ((EditText) ll
								.getChildAt(i)).getId() + ",")) {

							// A Numeric field starts with "0", so it passes this test unless the
							// user clears it.
							if (((EditText) ll.getChildAt(i)).getText().length() == 0) {
								falseValue.add(label);
							}
						}
					}

				} else if (ll.getChildAt(i).getClass() == Spinner.class) {

					if (!mendetory.equals("YESH")) {
						if (mendetory.contains("," + ((Spinner) ll
								.getChildAt(i)).getId() + ",")) {

							// Position 0 is the "SELECT" placeholder. Every adapter built in this
							// class puts it first, so it stands for no choice.
							if (((Spinner) ll.getChildAt(i))
									.getSelectedItemPosition() == 0) {
								falseValue.add(label);
							}
						}
					}

				}
			}

		}
		// Example: empty required fields captioned "Name*" and "Age*" give the message "Please
		// fill these fields Name*,Age*,".
		if (falseValue.size() > 0) {
			for (int i = 0; i < falseValue.size(); i++) {
				falseString += falseValue.get(i).toString() + ",";
			}
			ShowMessage("Please fill these fields " + falseString);
		} else {

			// The row is inserted first; the updates below then find it by FormName, LOCID and
			// CHILDCOUNT.
			sqlite.insertRowForAddChildRow(intent.getStringExtra("DOCTYPE"),
					intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
					intent.getStringExtra("CHILDCOUNT"));
			// Starts at 1 because child 0 is the first caption, and stops before the last child,
			// which is the Submit button.
			for (int z = 1; z < ll.getChildCount() - 1; z++) {

				// Only EditText, Spinner and uploader Button children are written; captions and
				// Formula Field TextViews are skipped.
				if (ll.getChildAt(z).getClass() == EditText.class) {

					String data = (((EditText) ll.getChildAt(z)).getText()
							.toString());

					// The column is found by getFieldNameMapping, using the view id as the field
					// id. The text is stored exactly as typed, including an empty string for an
					// optional field.
					sqlite.upDateRowForAddChildRow(
							intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
							intent.getStringExtra("CHILDCOUNT"), sqlite
									.getFieldNameMapping(
											intent.getStringExtra("FormName"),
											String.valueOf(((EditText) ll
													.getChildAt(z)).getId())),
							data);

				} else if (ll.getChildAt(z).getClass() == Spinner.class) {

					// The shown item text is stored, so an optional spinner left alone saves
					// "SELECT", and items from a comma list are saved in upper case.
					String data = (((Spinner) ll.getChildAt(z))
							.getSelectedItem().toString());

					sqlite.upDateRowForAddChildRow(
							intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
							intent.getStringExtra("CHILDCOUNT"), sqlite
									.getFieldNameMapping(
											intent.getStringExtra("FormName"),
											String.valueOf(((Spinner) ll
													.getChildAt(z)).getId())),
							data);
				} else if (ll.getChildAt(z).getClass() == Button.class) {
					// Uploader buttons are recognised only by the texts "Uploader" and "DONE".
					// Each one is given the name of the image picked for it, or null if none was.
					if (((Button) ll.getChildAt(z)).getText().equals("Uploader")
							|| ((Button) ll.getChildAt(z)).getText().equals(
									"DONE")) {

						System.out.println("imageName....... " + imageName);
						sqlite.upDateRowForAddChildRow(
								intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
								intent.getStringExtra("CHILDCOUNT"), sqlite
										.getFieldNameMapping(
												intent.getStringExtra("FormName"),
												String.valueOf(((Button) ll
														.getChildAt(z)).getId())),
								imageName.get(String.valueOf(((Button) ll.getChildAt(z)).getId())));

					}
				}

			}
			setResult(5);
			finish();
		}

	}

	/**
	 * Builds the caption for one header. Only a required value of "1" marks it with "*" and
	 * records checkMandetory, the header's field id, in mendetory. A null required throws
	 * NullPointerException.
	 */
	private View createNewTextView(String label, String required,
			int checkMandetory) {

		LayoutParams lparams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(this);
		textView.setLayoutParams(lparams);

		if (required.equals("1")) {
			mendetory += "," + checkMandetory + ",";
			textView.setText(label + "*");
		} else {
			textView.setText(label);
		}
		return textView;
	}

	/**
	 * Picks the input view by type. "Drop Down" gives a Spinner, a type ending in "File Uploader"
	 * gives a Button, a type ending in "Formula Field" gives a plain TextView, and anything else
	 * gives an EditText. Each one gets resId as its id. For a drop down only element 0 of
	 * spinnerDataAdapters is read, so an empty list throws here.
	 */
	private View createView(String dataType, int resId,
			ArrayList<SpinnerDataAdapter> spinnerDataAdapters, String type,
			String isEditable, final String lookUpValue, final String ddlLoockup) {
		if (type.equals("Drop Down")) {
			final Spinner dropDown = new Spinner(this);

			dropDown.setId(resId);
			dropDown.setBackgroundResource(R.drawable.btn_dropdown);
			ArrayList<String> dropDownList = new ArrayList<String>();
			// The placeholder at position 0, which the required check and the lookup listener
			// treat as no choice.
			dropDownList.add("SELECT");
			System.out.println(spinnerDataAdapters.get(0).getAdapterString());
			// Three option formats are handled. Without "$", a comma list is shown in upper case,
			// otherwise the text is split on "~". With "$", each non-empty piece is "key~label"
			// and the label is shown. Examples: "a,b" gives SELECT, A, B; "a~b" gives SELECT, a,
			// b; "$1~Red$2~Blue" gives SELECT, Red, Blue.
			String[] drpdown = String.valueOf(
					spinnerDataAdapters.get(0).getAdapterString()).split("\\$");
			System.out.println("" + drpdown.length);
			if (drpdown.length == 1) {
				String[] adapter = String.valueOf(
						spinnerDataAdapters.get(0).getAdapterString()).split(
						",");
				// No comma present: split on "~" instead; a plain "x" gives SELECT, x.
				if (adapter.length == 1) {
					adapter = String.valueOf(
							spinnerDataAdapters.get(0).getAdapterString())
							.split("~");
					for (int i = 0; i < adapter.length; i++) {
						dropDownList.add(adapter[i]);
					}
					ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<String>(
							this, R.layout.spinner_view, dropDownList);
					dropDown.setAdapter(dropDownAdapter);

				} else {

					for (int i = 0; i < adapter.length; i++) {
						dropDownList.add(adapter[i].toUpperCase());

					}
					ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<String>(
							this, R.layout.spinner_view, dropDownList);
					dropDown.setAdapter(dropDownAdapter);
				}

			} else if (drpdown.length > 1) {

				// The leading empty piece made by a starting "$" is skipped. A piece without "~"
				// throws ArrayIndexOutOfBoundsException at adapt[1], and onCreate's catch turns
				// that into the load-failure toast.
				for (int m = 0; m < drpdown.length; m++) {
					if (!drpdown[m].isEmpty()) {
						String[] adapt = drpdown[m].split("~");
						System.out.println(adapt[1]);
						dropDownList.add(adapt[1]);

					}

				}

				System.out.println("dropDownList" + dropDownList.size());
				ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<String>(
						this, R.layout.spinner_view, dropDownList);
				dropDown.setAdapter(dropDownAdapter);
			}

			// //////// Lockup Implementation /////////

			if (lookUpValue.length() > 0 || ddlLoockup.length() > 0) {

				dropDown.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// Uses the non-short-circuit &, so all three tests run. A lookup needs a
						// choice past SELECT, text longer than one character and text other than
						// "null". Example: an item "A" never triggers a lookup, while "AB" does.
						if (dropDown.getSelectedItemPosition() > 0
								& dropDown.getSelectedItem().toString()
										.length() > 1
								& !dropDown.getSelectedItem().toString()
										.equals("null")) {

							// ddlLoockup path: the database returns, for this drop down and its
							// chosen text, pairs of a target control id and a value. Each target
							// spinner then selects its first item equal to that value.
							if (ddlLoockup.length() > 0) {

								ArrayList<DataLocalPdf> lockupArray = sqlite.getDDlLockupAllControlArray(
										String.valueOf(dropDown.getId()),
										intent.getStringExtra("FormName"),
										dropDown.getSelectedItem().toString());

								// Starts at 1, skipping the first caption; targets are matched by
								// comparing the pair key with the view id as a string.
								for (int m = 1; m < ll.getChildCount(); m++) {
									for (int k = 0; k < lockupArray.size(); k++) {
										System.out.println("@@@@@@@@ "
												+ lockupArray.get(k).getKeypdf()
														.toString());
										if (lockupArray.get(k).getKeypdf()
												.toString()
												.equals(String.valueOf(ll
														.getChildAt(m).getId()))) {
											System.out
													.println("YESY YESY ");
											if (ll.getChildAt(m).getClass() == Spinner.class) {
												int cout = ((Spinner) ll
														.getChildAt(m))
														.getAdapter().getCount();
												for (int n = 0; n < cout; n++) {
													if (((Spinner) ll
															.getChildAt(m))
															.getAdapter()
															.getItem(n)
															.equals(lockupArray
																	.get(k)
																	.getValue())) {
														((Spinner) ll
																.getChildAt(m))
																.setSelection(n);
														// Setting n to cout ends the search at the first
														// matching item; with no match the selection stays
														// as it was.
														n = cout;
													}
												}

											}

										}
									}
								}
							} else {

								/*************************************
								 ** Get value for dropdown id
								 * ************************
								 */

								String requiredValue = sqlite
										.getlockeup(String.valueOf((dropDown
												.getId())));
								String data = dropDown.getSelectedItem()
										.toString();
								System.out.println("&&&&&&&" + requiredValue);
								// The chosen item is turned into a document id, which keys both
								// getFilterData and getDDlLockup below.
								String iddata = sqlite.getDocId(dropDown
										.getId(),
										intent.getStringExtra("FormName"),
										dropDown.getSelectedItem().toString());
								System.out
										.println("iddata 1392 iddata iddata"
												+ iddata);
								ArrayList<LockupFilter> locUpfilterData = new ArrayList<LockupFilter>();

								// requiredValue is a comma list of "control-column" pairs, and
								// each pair becomes a filter for that control. Example:
								// "5203-7,5204-9" builds filters for controls 5203 and 5204. A
								// pair without "-" throws at index 1.
								String[] EIdCId_val = requiredValue.split(",");

								System.out.println("lockupString : "
										+ requiredValue);

								for (int i = 0; i < EIdCId_val.length; i++) {
									String[] EIdCName_val = EIdCId_val[i]
											.split("-");

									// fetching data for lockup eid cid
									LockupFilter lockupData = new LockupFilter(
											EIdCName_val[0],
											sqlite.getFilterData(
													EIdCName_val[0], EIdCName_val[1],
													iddata, dropDown.getId()));

									locUpfilterData.add(lockupData);

								}
								ArrayList<LockupFilter> ddllockupRequired = new ArrayList<LockupFilter>();
								ddllockupRequired = sqlite.getDDlLockup(
										String.valueOf(dropDown.getId()),
										iddata);

								// Extra filters go after the ones built above. Filters are applied
								// in list order, so when two target one control, the later one is
								// applied last.
								if (ddllockupRequired.size() != 0) {
									locUpfilterData.addAll(ddllockupRequired);
								}

								for (int m = 1; m < ll.getChildCount(); m++) {
									for (int k = 0; k < locUpfilterData.size(); k++) {
										if (locUpfilterData
												.get(k)
												.getControlId()
												.equals(
														String.valueOf(ll
																.getChildAt(m)
																.getId()))) {

											// A text target simply receives the filter data as its
											// text.
											if (ll.getChildAt(m).getClass() == EditText.class) {
												((EditText) ll.getChildAt(m))
														.setText(locUpfilterData
																.get(k)
																.getData());

											} else if (ll.getChildAt(m)
													.getClass() == Spinner.class) {

												int cout = ((Spinner) ll
														.getChildAt(m))
														.getAdapter().getCount();
												System.out
														.println("Adpter Cout : "
																+ locUpfilterData
																		.get(k)
																		.getData());
												System.out
														.println("Adpter Cout $$$$ : "
																+ locUpfilterData
																		.get(k)
																		.getData()
																		.length());
												// Data starting with "S|" carries a new option list.
												// The spinner's adapter is replaced by SELECT plus
												// the labels of the "$"-separated "key~label"
												// entries after the "|". Example: "S|$1~Red$2~Blue"
												// gives SELECT, Red, Blue.
												if (locUpfilterData.get(k)
														.getData()
														.split("\\|")[0]
														.equals("S")
														&& locUpfilterData
																.get(k)
																.getData()
																.replace(" ","")
																.length() != 0) {
													System.out
															.println("Enterd in sssss");

													ArrayList<String> drpdown1 = new ArrayList<String>();
													drpdown1.add("SELECT");
													String[] adapter2 = locUpfilterData
															.get(k).getData()
															.split("\\|");

													// remove first sertence
													// from array

													String[] adapter1 = adapter2[1]
															.split("\\$");

													for (int x = 0; x < adapter1.length; x++) {

														if (adapter1[x]
																.length() != 0) {
															String[] strarray = adapter1[x]
																	.split("~");

															drpdown1.add(strarray[1]
																	.toString());
														}
													}

													ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<String>(
															AddChildRow.this,
															R.layout.spinner_view,
															drpdown1);
													((Spinner) ll
															.getChildAt(m))
															.setAdapter(dropDownAdapter);

												} else if (locUpfilterData
														.get(k).getData()
														.length() != 0) {

													// Other non-empty data is a value to select. If
													// isContentTIDin reports it as a known id,
													// getValueBtTID maps it to the shown text first;
													// otherwise the data is matched as text directly.
													boolean valuecheck = sqlite
															.isContentTIDin(
																	String.valueOf(ll
																			.getChildAt(
																					m)
																			.getId()),
																	locUpfilterData
																			.get(k)
																			.getData());

													if (valuecheck) {

														String value = sqlite
																.getValueBtTID(
																		String.valueOf(ll
																				.getChildAt(
																						m)
																				.getId()),
																		locUpfilterData
																				.get(k)
																				.getData());

														for (int x = 0; x < cout; x++) {

															System.out
																	.println(" VALUE :"
																			+ ((Spinner) ll
																					.getChildAt(m))
																					.getAdapter()
																					.getItem(
																							x));
															if (((Spinner) ll
																	.getChildAt(m))
																	.getAdapter()
																	.getItem(x)
																	.equals(value)) {
																((Spinner) ll
																		.getChildAt(m))
																		.setSelection(x);
																x = cout;
															}
														}

													} else {

														for (int x = 0; x < cout; x++) {

															System.out
																	.println(" VALUE :"
																			+ ((Spinner) ll
																					.getChildAt(m))
																					.getAdapter()
																					.getItem(
																							x));
															if (((Spinner) ll
																	.getChildAt(m))
																	.getAdapter()
																	.getItem(x)
																	.equals(locUpfilterData
																			.get(k)
																			.getData())) {
																((Spinner) ll
																		.getChildAt(m))
																		.setSelection(x);
																x = cout;
															}
														}
													}
												} else {
													// Empty data clears the target spinner to just
													// SELECT.
													ArrayList<String> updateSpinner = new ArrayList<String>();
													updateSpinner
															.add("SELECT");

													ArrayAdapter<String> dropDownAdapter2 = new ArrayAdapter<String>(
															AddChildRow.this,
															R.layout.spinner_view,
															updateSpinner);
													((Spinner) ll
															.getChildAt(m))
															.setAdapter(dropDownAdapter2);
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

			return dropDown;

		} else if (type.endsWith("File Uploader")) {

			// The button's text becomes "DONE" when clicked. That text, along with "Uploader", is
			// how addChildRow recognises the button, and a cancelled picker sets it back to
			// "Uploader".
			final Button bt = new Button(this);
			bt.setText("Uploader");
			bt.setId(resId);
			bt.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			bt.setBackgroundResource(R.drawable.bluegradient);
			bt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					bt.setText("DONE");
					// Records which uploader opened the picker, so onActivityResult can file the
					// image name under this button's id.
					PhotuGrapgID = String.valueOf(bt.getId());
					startDialog();

				}
			});

			return bt;
		} else if (type.endsWith("Formula Field")) {
			// A plain TextView whose text is empty. Since its class is TextView, addChildRow and
			// calculateValue read it as a caption.
			final TextView formula_view = new TextView(this);
			formula_view.setId(resId);

			return formula_view;
		} else {

			// Default input; an isEditable of "0" disables it, and any other value leaves it
			// editable.
			LayoutParams lparams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

			EditText editView = new EditText(this);

			System.out.println("DATA TYPE " + dataType);

			editView.setId(resId);
			if (isEditable.equals("0"))
				editView.setEnabled(false);
			editView.setLayoutParams(lparams);

			editView.setBackgroundResource(R.drawable.row_border);

			// A Numeric field starts at "0", so formulas that use it have a number before the user
			// types.
			if (dataType.equals("Numeric")) {
				editView.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				editView.setText("0");

			} else if (dataType.equals("Datetime")) {
				DatePicker dp = new DatePicker(this);
				editView.setHintTextColor(Color.GRAY);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				// A Datetime field shows today's date as a hint in yyyy-MM-dd form; the hint is
				// not a value, so the field is still empty until typed into.
				editView.setHint(df.format(new Date()).toString());

				editView.setInputType(InputType.TYPE_CLASS_DATETIME);
			}

			// Losing focus recalculates every formula, so editing an operand updates the target
			// fields as soon as the user moves on.
			editView.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if (!hasFocus) {
						calculateValue();
					}

				}

			});

			return editView;

		}

	}

	private String getdata(View view) {
		if (view.getClass() == EditText.class) {

			((EditText) view).getText().toString();
		}

		return null;
	}

	private View createNewEditText(String label) {

		EditText editText = new EditText(this);

		editText.setBackgroundResource(R.drawable.row_border);
		editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);

		return editText;
	}

	private void createNewDatePicker() {
		DatePicker dp = new DatePicker(this);

	}

	/**
	 * Builds a button whose tag is the given id, boxed as an Integer for the cast in the click
	 * handler.
	 */
	private View createNewButton(String label, int id) {
		final Button button = new Button(this);
		button.setText(label);
		button.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		button.setTag(id);

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// The tag is unboxed here; tags 1 and 2 show a short toast, and any other value
				// does nothing.
				int onButtonClick = (Integer) v.getTag();

				switch (onButtonClick) {
				case 1:
					Toast.makeText(AddChildRow.this, "its one",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(AddChildRow.this, "its two",
							Toast.LENGTH_SHORT).show();
					break;
				}

			}
		});

		return button;
	}

	/**
	 * Returns a spinner backed by an empty adapter, built with the application context.
	 */
	public View createNewDropDown() {

		ArrayList<String> spinnerArray = new ArrayList<String>();
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_view, spinnerArray);

		Spinner spinner = new Spinner(this);

		spinner.setAdapter(spinnerArrayAdapter);
		return spinner;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Defers to the default handling, which finishes without a result, so nothing is saved.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	

	
	
	/**
	 * Offers two sources for the image; both start an activity for a result that onActivityResult
	 * handles under the matching request code.
	 */
	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setPositiveButton("Gallery",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Gallery: asks for any image through ACTION_GET_CONTENT under
						// GALLERY_PICTURE.
						pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);

						pictureActionIntent.setType("image/*");

						System.out.println("image image image imageimage image image ");

						pictureActionIntent.putExtra("return-data", true);
						startActivityForResult(pictureActionIntent,
								GALLERY_PICTURE);

					}
				});

		myAlertDialog.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Camera: no output uri is given, so the camera returns a small bitmap in
						// the "data" extra, which onActivityResult reads.
						pictureActionIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						System.out.println("camara camara camara camara camara camara camara camara camara ");

						startActivityForResult(pictureActionIntent,
								CAMERA_REQUEST);

					}
				});

		myAlertDialog.show();
	}
	
	/**
	 * Calculates the formula fields of the form and writes the results into
	 * the matching edit texts.
	 */
	public void calculateValue() {

		// Works in three steps. The first walk turns "{Caption}" tokens into "(id)" and then puts
		// edit-text values in their place. Next, each right side is evaluated with exp4j. Last,
		// the results are written into the edit texts named on the left sides. Example with Qty
		// 5202, Rate 5203, Total 5204: "{Total}={Qty}*{Rate}" becomes "(5204)=(5202)*(5203)", then
		// "(5204)=3*2.5", then "(5204)=7.5", and 7.5 is shown in field 5204.
		String value = "";

		ArrayList<String> getformula = new ArrayList<String>();

		// A fresh list is fetched on each call because the steps below rewrite its entries.
		getformula = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));

		for (int p = 0; p < getformula.size(); p++) {
			System.out.println("Name Of Formula" + getformula.get(p).toString());
		}

		System.out.println("Size of layout" + ll.getChildCount());

		// A caption comes just before its input, so a field's "(id)" is in place by the time the
		// walk reaches its edit text.
		for (int M = 0; M < ll.getChildCount(); M++) {

			if (ll.getChildAt(M).getClass() == TextView.class) {

				value = ((TextView) ll.getChildAt(M)).getText().toString();
				value = value.replace("*", "");
				for (int N = 0; N < getformula.size(); N++) {
					if (getformula.get(N).toLowerCase().contains(value.toLowerCase())) {

						// A Formula Field TextView has empty text, which passes the contains test
						// but fails this length test, so it changes nothing.
						if (value.length() >= 2) {
							getformula.set(
									N,
									getformula.get(N).replace("{" + value + "}",
											"(" + hm.get(value) + ")"));

							System.out.println("NOW NOW NOW "
									+ getformula.get(N).toString());
						}
					}
				}

			} else if (ll.getChildAt(M).getClass() == EditText.class) {

				System.out.println("In Edit Text "
						+ ((EditText) ll.getChildAt(M)).getText());

				int d_id = ((EditText) ll.getChildAt(M)).getId();

				for (int p = 0; p < getformula.size(); p++) {

					if (getformula.get(p).contains(
							"(" + d_id + ")")) {
						// Only the right side is filled in, so the left side keeps its "(id)" for
						// the write-back step.
						String[] fields = getformula.get(p).split("=");

						if (((EditText) ll.getChildAt(M)).getText().toString()
								.length() > 0) {
							fields[1] = fields[1].replace("("
									+ String.valueOf(d_id) + ")",

									((EditText) ll.getChildAt(M)).getText()
											.toString());

							System.out.println("Data Contener "
									+ ((EditText) ll.getChildAt(M)).getText());

						} else {
							System.out.println("****fields[1]****" + d_id);

							// An empty operand counts as zero; example: Qty empty and Rate "2.5"
							// give "0*2.5".
							fields[1] = fields[1].replace("("
									+ String.valueOf(d_id) + ")", "0");
						}

						getformula.set(p, fields[0] + "=" + fields[1]);
					}
				}

			}
		}

		// An entry without "=", or one cleared by a failed parse, is skipped.
		for (int r = 0; r < getformula.size(); r++) {
			double result = 0;
			String[] malcomValues = getformula.get(r).toString().split("=");

			if (malcomValues.length > 1) {

				try {

					System.out.println("here :: " + malcomValues[1]);
					// Commas are removed first, so an operand typed as "1,000" counts as 1000.
					ExpressionBuilder b = new ExpressionBuilder(malcomValues[1]
							.replace(",", ""));
					// If parsing fails, the formula is cleared, so the target is left as it is.
					result = b.build().calculate();

					System.out.println("CALCULATON ANS: " + result);

				} catch (UnknownFunctionException e) {
					e.printStackTrace();
					getformula.set(r, "");
					continue;
				} catch (UnparsableExpressionException e) {
					e.printStackTrace();
					getformula.set(r, "");
					continue;
				}

				// The numeric result replaces the expression; a double such as 7.5 becomes
				// "(5204)=7.5".
				getformula.set(r, malcomValues[0] + "=" + result);
			}
		}

		// Only EditText views get results, so a Formula Field TextView named on a left side shows
		// nothing.
		for (int beta = 0; beta < ll.getChildCount(); beta++) {
			if (ll.getChildAt(beta).getClass() == EditText.class) {

				int e_id = ((EditText) ll.getChildAt(beta)).getId();

				for (int p = 0; p < getformula.size(); p++) {

					System.out.println(String.valueOf(e_id) + "......"
							+ getformula.get(p).split("=")[0]);
					// A left side equal to the id, parentheses and spaces aside, is written back.
					if (String.valueOf(e_id).equals(getformula.get(p)
							.split("=")[0].replaceAll("[() ]", ""))) {
						try {
							String val = String.valueOf(getformula.get(p).split(
									"=")[1]);

							// The text after the last dot decides the format. Example: "6.0" has
							// "0" there and is shown as "6", while "7.5" is shown as is.
							int s = val.lastIndexOf('.');

							String checkZeroOrNot = val.substring(s + 1);

							if (checkZeroOrNot.equals("0")) {
								((EditText) ll.getChildAt(beta)).setText(String
										.valueOf(getformula.get(p).split("=")[1])
										.replace(".0", ""));
							} else {
								((EditText) ll.getChildAt(beta)).setText(getformula
										.get(p).split("=")[1]);
							}

						} catch (Exception e) {

						}
					}
				}
			}
		}

	}

	/**
	 * Files the image for the uploader recorded in PhotuGrapgID and stores it against the LOCID
	 * extra. A cancelled picker or camera sets every "DONE" button back to "Uploader".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE) {

			if (resultCode == Activity.RESULT_OK) {

				if (data != null) {

					// The returned uri is queried for its DATA column to get a file path.
					Cursor returnCursor =

					getContentResolver().query(data.getData(), null, null, null,
							null);

					if (returnCursor != null) {

						String path = null;

						returnCursor.moveToFirst();
						int nameIndex = returnCursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

						// A provider without a DATA column gives index -1, which is mapped to a
						// null path here.
						path = nameIndex < 0 ? null : returnCursor.getString(nameIndex);
						returnCursor.close();
						// A provider that gives no file path has the picked image copied into the
						// app's own folder.
						if (path == null) {
							path = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
							try (InputStream in = getContentResolver().openInputStream(data.getData());
									FileOutputStream out = new FileOutputStream(path)) {
								Utils.CopyStream(in, out);
							} catch (IOException e) {
								e.printStackTrace();
								// If copying fails, nothing is recorded for the button, so
								// addChildRow writes null for it.
								return;
							}
						}
						File file = new File(path);
						HashMap<String, String> details = manager
								.getUserDetails();
						String companyid = details.get("EID");
						String usernmae = details.get("uid");

						// File.getName holds no "/", so i is -1 and substring(0) keeps the whole
						// name.
						int i = file.getName().lastIndexOf("/");
						String str = file.getName().substring(i + 1,
								file.getName().length());
						// Example: EID "12", uid "u7" and file "IMG_1.jpg" give the stored name
						// "12_u7_IMG_1.jpg".
						String encoding = companyid + "_" + usernmae + "_" + str;
						imageName.put(PhotuGrapgID, encoding);
						System.out
								.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5+ "
										+ encoding);

						sqlite.storeImageForMainForm(path, encoding,
								intent.getStringExtra("LOCID"));

					} else {

						/*
						 * No cursor for the returned uri
						 */

						final BitmapDrawable drawable = new BitmapDrawable(
								getResources(), data.getData().getPath());

					}

				}

			} else if (resultCode == Activity.RESULT_CANCELED) {

				// Only the button text is reset. Images already recorded in imageName stay, and
				// addChildRow still saves them because "Uploader" buttons match too.
				for (int K = 0; K < ll.getChildCount(); K++) {

					if (ll.getChildAt(K).getClass() == Button.class) {
						if (((Button) ll.getChildAt(K))
								.getText().equals("DONE")) {
							((Button) ll.getChildAt(K))
									.setText("Uploader");

						}
					}
				}

			}

		} else if (requestCode == CAMERA_REQUEST) {

			// The camera bitmap is compressed to JPEG at AppSettingUrl.compressionPer quality,
			// written to a file, then named and stored as in the gallery path.
			if (resultCode == Activity.RESULT_OK) {

				if (data.hasExtra("data")) {

					final Bitmap bitmap1 = (Bitmap) data.getExtras().get("data");

					System.out.println("camara camara camara camara camara camara camara camara camara ");

					ByteArrayOutputStream stream = new ByteArrayOutputStream();

					bitmap1.compress(Bitmap.CompressFormat.JPEG, AppSettingUrl.compressionPer,
							stream);
					byte[] bitData = stream.toByteArray();
					String encodedImage = Base64.encodeToString(bitData,
							Base64.DEFAULT);

					// the captured picture is written to a new file in the app's own folder
					File photo = Utils.savePicture(this, bitData);
					// If no file could be written, nothing is recorded and the button stays
					// "DONE".
					if (photo == null)
						return;
					String filePath = photo.getPath();
					System.out.println("path of the image from camera ====> "
							+ filePath);
					System.out.println("path of the image from camera ====> "
							+ filePath);
					File check = new File(filePath);
					HashMap<String, String> details = manager.getUserDetails();
					String companyid = details.get("EID");
					String usernmae = details.get("uid");
					int i = check.getName().lastIndexOf("/");
					String str = check.getName().substring(i + 1,
							check.getName().length());
					String encoding = companyid + "_" + usernmae + "_" + str;
					System.out
							.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5+ "
									+ encoding);

					// Overwrites any earlier image name recorded for the same button, so the
					// latest capture is the one saved.
					imageName.put(PhotuGrapgID, encoding);

					sqlite.storeImageForMainForm(filePath, encoding, intent.getStringExtra("LOCID"));

				} else if (data.getExtras() == null) {

					final BitmapDrawable drawable = new BitmapDrawable(getResources(), data.getData().getPath());

				}

			} else if (resultCode == Activity.RESULT_CANCELED) {

				for (int K = 0; K < ll.getChildCount(); K++) {

					if (ll.getChildAt(K).getClass() == Button.class) {
						if (((Button) ll.getChildAt(K))
								.getText().equals("DONE")) {
							((Button) ll.getChildAt(K))
									.setText("Uploader");

						}
					}
				}

			}
		}

	}
	
	/**
	 * Shows msg in a title-less dialog from the messagedilogbox layout. The text goes into the
	 * TextView with id okButton, and the msgbutton button closes the dialog.
	 */
	public void ShowMessage(final String msg) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);

		TextView text = (TextView) dialog.findViewById(R.id.okButton);
		text.setText(msg);

		Button msgbutton = (Button) dialog.findViewById(R.id.msgbutton);

		msgbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
