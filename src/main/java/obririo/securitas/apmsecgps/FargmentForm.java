/*
 * Builds an editable grid for the child records of the form named in the host activity's intent,
 * using column definitions and stored values read through DatabaseClass. onCreateView lays out a
 * header row of labels, one table row per stored record with an editor per column, and a Modify
 * button that evaluates formulas and writes every row back before a dialog closes the activity.
 * updateURLContent instead saves the single-record label/field list held in ll through addChildRow
 * and then rebuilds it for another record. Picker results arrive in onActivityResult, which sets
 * imageName for uploader columns. Views find their column through their id, which is the column
 * index into childMappingHeaders, and hm maps each label to that index.
 */
package obririo.securitas.apmsecgps;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi") public class FargmentForm extends Fragment {


	/**
	 * Number of stored child records for this form and location; onCreateView builds one table row
	 * per record.
	 */
	int childCount;
	LinearLayout ll;

	Intent intent;

	/**
	 * Column definitions in display order; a column's position here is also the view id of its
	 * cells and the value hm holds for its label.
	 */
	ArrayList<ChildMappingHeader> childMappingHeaders;
	HorizontalScrollView hr;
	DatabaseClass sql;
	ScrollView sv;
	/**
	 * Holds a marker prefix followed by the column index of every required column, appended by
	 * createNewTextView, each wrapped in commas. For example, required columns 1 and 3 give
	 * "YESH,1,,3,".
	 */
	String mendetory = "YESH";
	boolean backPress = true;
	/**
	 * Location key used to read rows, taken from sql.getLocalID or, when that yields null, from
	 * the raw LOCID extra.
	 */
	String locID;
	/**
	 * Request codes passed to startActivityForResult by the uploader dialog and told apart again
	 * in onActivityResult.
	 */
	protected static final int CAMERA_REQUEST = 0;
	protected static final int GALLERY_PICTURE = 1;
	private Intent pictureActionIntent = null;
	/**
	 * Raw map from a column's display name to its Integer column index, used by calculateValue to
	 * turn {name} into (index).
	 */
	HashMap hm = new HashMap();
	TableLayout tablelayout, headerLayout;
	/**
	 * Name of the last picked or captured image, saved into uploader columns by addChildRow; reset
	 * to empty whenever a layout is rebuilt.
	 */
	String imageName;
	SessionManager manager;

	@Override public void onCreate(Bundle savedinstanceState) {

		super.onCreate(savedinstanceState);
		Log.v("DetailFragment", "onCreate()");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override public void onDestroy() {

		System.out.println("BACK onDestroy");
		super.onDestroy();
	}

	@Override public void onDestroyView() {
		System.out.println("onDestroyView onDestroy");
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.v("DetailFragment", "onCreateView()");

		sql = new DatabaseClass(getActivity());
		manager = new SessionManager(getActivity());

		intent = getActivity().getIntent();
		System.out.println("FormName  " + intent.getStringExtra("FormName"));
		System.out.println("LOCID  " + intent.getStringExtra("LOCID"));
		System.out.println("DOCTYPE   " + intent.getStringExtra("DOCTYPE"));

		// Prefers the local id the database maps this LOCID to; the extra itself is used when no
		// mapping comes back.
		locID = sql.getLocalID(intent.getStringExtra("LOCID"));
		if (locID == null) {
			locID = intent.getStringExtra("LOCID");
			if (locID.isEmpty() || locID.length() < 0 || locID == null) {

				locID = intent.getStringExtra("LOCID");
			}

		}

		childMappingHeaders = sql.getCildFormHeader(intent.getStringExtra("FormName"));

		// Duplicate display names overwrite each other in hm, so the later column's index wins.
		for (int i = 0; i < childMappingHeaders.size(); i++) {
			hm.put(childMappingHeaders.get(i).getDisplayName(), i);
			System.out.println(childMappingHeaders.get(i).getFieldId());
		}

		sv = new ScrollView(getActivity());

		tablelayout = new TableLayout(getActivity());
		tablelayout.setGravity(Gravity.CENTER);

		headerLayout = new TableLayout(getActivity());
		headerLayout.setGravity(Gravity.CENTER);

		hr = new HorizontalScrollView(getActivity());
		hr.setLayoutParams(new ActionBar.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// The row count drives the loop below; stored records are numbered from 1, so view row i
		// reads record i + 1.
		childCount = sql.getchilroCount(intent.getStringExtra("FormName"), locID);

		ll = new LinearLayout(getActivity());

		LinearLayout ll2 = new LinearLayout(getActivity());

		ll.setPadding(5, 2, 5, 2);

		ll.setOrientation(LinearLayout.VERTICAL);
		ll2.setOrientation(LinearLayout.HORIZONTAL);

		ActionBar.LayoutParams lpView = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT);

		// Start from an empty layout, no picked image and record index 0.
		ll.removeAllViews();
		imageName = "";
		childRow = 0;

		// CREATE THE HEADER
		TableRow tableRow = new TableRow(getActivity());
		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
		tableRowParams.gravity = Gravity.CENTER;

		tableRow.setLayoutParams(tableRowParams);

		// Header cells come from createNewTextView, which also records required columns in
		// mendetory and adds a trailing asterisk to their labels.
		for (int column = 0; column < childMappingHeaders.size(); column++) {
			tableRow.addView(createNewTextView(childMappingHeaders.get(column).getDisplayName(),
					childMappingHeaders.get(column).getIsRequired(), column));
		}

		headerLayout.addView(tableRow, 0);

		// CREATE THE ROWS

		for (int i = 0; i < childCount; i++) {
			TableRow row = new TableRow(getActivity());
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT);
			rowParams.gravity = Gravity.CENTER;

			row.setLayoutParams(rowParams);

			for (int column = 0; column < childMappingHeaders.size(); column++) {
				// Each cell's view id is its column index. calculateValue and addChildRow depend
				// on that to map a view back to childMappingHeaders. Cells show the local rows that
				// Modify writes, not the synced copies, so a saved edit is shown again.
				row.addView(createViewForChild(childMappingHeaders.get(column).getFieldType(),
						childMappingHeaders.get(column).getFieldId(),
						sql.getChieldData(String.valueOf(i + 1), childMappingHeaders.get(column).getFieldMapping(),
								intent.getStringExtra("FormName"), locID), childMappingHeaders.get(column).getDropDown(),
						column, childMappingHeaders.get(column).getDatatype(), childMappingHeaders.get(column).getIsEditable(),
						childMappingHeaders.get(column).getFieldMapping()));

			}

			tablelayout.addView(row, i);
		}

		Button add = new Button(getActivity());
		add.setText("Modify");
		add.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The view row index follows the order rows were added, so getDataFromLayout can
				// turn it back into the 1-based record number.
				for (int row = 0; row < tablelayout.getChildCount(); row++) {
					// Get the row
					TableRow tr = (TableRow) tablelayout.getChildAt(row);

					// The row's formulas are evaluated before saving, with the header's labels, so
					// calculated values are stored with the row.
					calculateValue((TableRow) headerLayout.getChildAt(0), tr);

					// Get the data from the row which include all cells and instert into
					// SQLITE
					getDataFromLayout(tr, row);

				}
				ShowMessage("Your form has been succesfully saved");

			}
		});

		// ll stacks header, rows and button vertically; hr scrolls it sideways and sv scrolls the
		// whole grid vertically.
		ll.addView(headerLayout);
		ll.addView(tablelayout);
		ll.addView(add);

		hr.addView(ll);
		sv.addView(hr);

		return sv;
	}

	public void setURLContent(String contents) {

		System.out.println("1  " + contents);
	}

	/**
	 * Shows msg in an untitled dialog with a transparent background; its button, colored from the
	 * selected theme, dismisses the dialog and finishes the host activity, so a message ends the
	 * form screen.
	 */
	public void ShowMessage(String msg) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView text = (TextView) dialog.findViewById(R.id.okButton);
		text.setText(msg);

		Button dialogButton = (Button) dialog.findViewById(R.id.msgbutton);

		dialogButton.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				backPress = false;
				dialog.dismiss();
				onBackPressed();
			}
		});
		dialog.show();
	}

	/**
	 * Closes the host activity rather than popping the fragment.
	 */
	public void onBackPressed() {

		getActivity().finish();

	}

	/**
	 * 0-based index of the record shown in the label/field layout; addChildRow saves to record
	 * childRow + 1.
	 */
	int childRow;

	/**
	 * Order matters: addChildRow first saves the layout currently in ll under the old childRow and
	 * old mendetory, and only then are ll, imageName, childRow and mendetory reset for the record
	 * passed in. The rebuilt layout alternates a label and its editor for each column, so labels
	 * sit at even indexes and editors at odd ones.
	 */
	public void updateURLContent(String contents, int childRow) {
		addChildRow();
		ll.removeAllViews();
		System.out.println("2  " + contents);
		System.out.println("2  " + childRow);
		imageName = "";
		this.childRow = childRow;
		// Reset the required-column list; the createNewTextView calls below append this layout's
		// required columns again.
		mendetory = "YASH";

		for (int j = 0; j < childMappingHeaders.size(); j++) {
			ll.addView(createNewTextView(childMappingHeaders.get(j).getDisplayName(), childMappingHeaders.get(j).getIsRequired(), j));

			ll.addView(createViewForChild(childMappingHeaders.get(j).getFieldType(), childMappingHeaders.get(j).getFieldId(),
					sql.getChieldData(String.valueOf(childRow + 1), childMappingHeaders.get(j).getFieldMapping(),
							intent.getStringExtra("FormName"), intent.getStringExtra("LOCID")),
					childMappingHeaders.get(j).getDropDown(), j, childMappingHeaders.get(j).getDatatype(),
					childMappingHeaders.get(j).getIsEditable(), childMappingHeaders.get(j).getFieldMapping()));

		}

	}

	/**
	 * Returns the editor for one cell, chosen by the suffix of fieldSnippet; contener is the
	 * stored value and k the column index. Text Box, Calculative Field, File Uploader and Drop
	 * Down views get id k so other methods can find their column; any other field type yields a
	 * blank TextView with no id set.
	 */
	public View createViewForChild(String fieldSnippet, String fieldId, String contener, String spinnerId, int k,
			String datatype, String isEdeitable, String fieldMapping) {
		System.out.println("Problem:- " + k);

		if (fieldSnippet.endsWith("Text Box")) {

			EditText editText = new EditText(getActivity());

			editText.setBackgroundResource(R.drawable.headercild);
			editText.setText(contener);
			editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);

			// Set Data Type Enter by User
			if (datatype.equals("Numeric")) {
				// Numeric columns accept digits with a decimal point.
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			// An isEditable value of "0" makes the cell read-only; any other value leaves it
			// editable.
			if (isEdeitable.equals("0")) {
				editText.setEnabled(false);
			}

			editText.setId(Integer.valueOf(k));

			return editText;

		} else if (fieldSnippet.endsWith("File Uploader")) {

			Button btn = new Button(getActivity());
			btn.setText("Uploader");
			System.out.println("string string string string " + contener);
			// A stored value longer than nine characters is taken as an uploaded image and labeled
			// Done; null or shorter values show Uploader. The label matters later, since
			// addChildRow only saves imageName for buttons reading Uploader or DONE.
			if (contener == null) {
				btn.setText("Uploader");
			} else {
				if (contener.length() > 9) {
					btn.setText("Done");
				} else {
					btn.setText("Uploader");
				}

			}

			btn.setId(k);
			btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			btn.setBackgroundResource(R.drawable.bluegradient);

			btn.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

					builder.setTitle("Upload Pictures Option");
					builder.setMessage("How do you want to set your picture?");

					builder.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
							// Type of file to receive
							pictureActionIntent.setType("image/*");
							System.out.println("image image image imageimage image image ");
							// The label is set before the picker opens; onActivityResult turns
							// DONE back to Uploader on cancel for buttons that are direct children
							// of ll.
							btn.setText("DONE");

							pictureActionIntent.putExtra("return-data", true);
							startActivityForResult(pictureActionIntent, GALLERY_PICTURE);

						}
					});
					builder.setNegativeButton("Camera", new DialogInterface.OnClickListener() {

						@Override public void onClick(DialogInterface dialog, int which) {
							btn.setText("DONE");
							pictureActionIntent = new Intent(
									android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
							System.out.println("camara camara camara camara camara camara camara camara camara ");
							startActivityForResult(pictureActionIntent, CAMERA_REQUEST);

						}
					});

					builder.show();

				}
			});

			return btn;

		} else if (fieldSnippet.endsWith("Calculative Field")) {

			// Built like a Text Box; calculateValue later overwrites its text when a formula
			// targets this column's field id.
			EditText editText = new EditText(getActivity());

			editText.setId(Integer.valueOf(k));

			editText.setBackgroundResource(R.drawable.headercild);
			editText.setText(contener);

			editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);

			// Set Data Type Enter by User
			if (datatype.equals("Numeric")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			if (isEdeitable.equals("0")) {
				editText.setEnabled(false);
			}

			return editText;
		}

		// Create Spinner
		else if (fieldSnippet.endsWith("Drop Down")) {
			Spinner spinner = new Spinner(getActivity());
			spinner.setId(k);
			spinner.setBackgroundResource(R.drawable.btn_dropdown);
			ArrayAdapter<String> dataAdapter = null;
			List<String> list = new ArrayList<String>();
			// Options come as one string in one of three shapes, told apart by trying separators
			// in turn. With several "$" pieces, each nonempty piece is "key~label" and its label
			// is listed, so "1~Yes$2~No" gives Yes, No. Otherwise several "," pieces are listed
			// uppercased, so "a,b" gives A, B. Otherwise the string is split on "~" and listed as
			// is. A null string becomes the text "null" through String.valueOf.
			String items = sql.getChildDropdownEdit(spinnerId);

			System.out.println(items);
			String strSplit[] = String.valueOf(items).split("\\$");

			if (strSplit.length == 1) {
				strSplit = String.valueOf(items).split(",");
				if (strSplit.length == 1) {
					strSplit = String.valueOf(items).split("~");

					for (int s = 0; s < strSplit.length; s++) {
						list.add(strSplit[s]);
					}

					dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_view, list);
					spinner.setAdapter(dataAdapter);

				} else {

					for (int s = 0; s < strSplit.length; s++) {
						list.add(strSplit[s].toUpperCase());
					}

					dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_view, list);
					spinner.setAdapter(dataAdapter);

				}
			}

			else if (strSplit.length > 1) {

				for (int i = 0; i < strSplit.length; i++) {
					if (!strSplit[i].isEmpty())
						list.add(strSplit[i].split("~")[1]);
				}
				dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_view, list);

				spinner.setAdapter(dataAdapter);
			}

			// The stored value is preselected by exact text match against the listed options, so a
			// value read back for an uppercased list is found only if it was saved in uppercase.
			if (!contener.isEmpty()) {
				int spinnerPosition = dataAdapter.getPosition(contener);
				spinner.setSelection(spinnerPosition);
			}

			return spinner;

		}

		else {
			// Unknown field types get a blank TextView; calculateValue passes over it as a label
			// because its text is shorter than two characters.
			System.out.println("fieldTypefieldTypefieldType" + fieldSnippet);

			return new TextView(getActivity());

		}
	}

	// //// HEADER TEXT VIEW

	private View createNewTextView(String text, String valid, int column) {

		// Builds one header label. A column whose required flag is "1" gets "*" appended and
		// ",column," added to mendetory, e.g. required column 3 adds ",3,", which addChildRow
		// later looks up by the editor's id.
		ActionBar.LayoutParams lparams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT);
		TextView textView = new TextView(getActivity());

		textView.setBackgroundResource(R.drawable.header);
		textView.setLayoutParams(lparams);

		if (valid.equals("1")) {
			mendetory = mendetory + "," + String.valueOf(column) + ",";
			text += "*";
			textView.setText(text);
		} else {
			textView.setText(text);
		}

		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return textView;
	}

	/**
	 * Evaluates each formula "target=expression", where target is the field id of the calculated
	 * column. Names in braces become "(column)", then "(column)" becomes that column's value, exp4j
	 * evaluates the right-hand side, and the result is written into the EditText of the column with
	 * that field id. Example: "5204={Qty}*{Rate}" with Qty at column 0 = 5 and Rate at column 1 = 4
	 * becomes "5204=(0)*(1)", then "5204=5*4", then "5204=20.0", and the column whose field id is
	 * 5204 shows "20". The direct children of each given layout are scanned in turn: ll in the
	 * label/field layout built by updateURLContent, or the header row and one data row of the table.
	 */
	public void calculateValue(ViewGroup... layouts) {
		ArrayList<String> ListOfFormula = new ArrayList<String>();

		ListOfFormula = sql.getMainFormFormula(intent.getStringExtra("FormName"));
		for (int i = 0; i < ListOfFormula.size(); i++) {
			System.out.println("Name Of Formula" + ListOfFormula.get(i).toString());
		}

		System.out.println("Size of layout" + ll.getChildCount());
		// Replace Name of Fields With their Values; here ll names each given layout in turn
		for (ViewGroup ll : layouts)
		for (int i = 0; i < ll.getChildCount(); i++) {

			// Exact class checks: an EditText is not taken as a label here even though it extends
			// TextView, so only plain TextViews count as labels.
			if (ll.getChildAt(i).getClass() == TextView.class) {

				String textView = ((TextView) (ll.getChildAt(i))).getText().toString().replace("*", "");

				for (int j = 0; j < ListOfFormula.size(); j++) {

					// The presence test ignores case but the {name} replacement is case-sensitive,
					// and labels shorter than two characters are skipped. A label missing from hm
					// is written as "(null)".
					if (ListOfFormula.get(j).toLowerCase().contains(textView.toLowerCase()) && textView.length() >= 2) {
						ListOfFormula.set(j, ListOfFormula.get(j).replace("{" + textView + "}", "(" + hm.get(textView) + ")"));
						System.out.println("NOW NOW NOW " + ListOfFormula.get(j).toString());
					}

				}

			} else if (ll.getChildAt(i).getClass() == NumberPicker.class) {

				// A view's id is its column index, so "(id)" in the right-hand side is replaced by
				// the view's value; the target before "=" is never touched.
				int numberPicker = ((NumberPicker) (ll.getChildAt(i))).getId();
				for (int j = 0; j < ListOfFormula.size(); j++) {

					if (ListOfFormula.get(j).contains("(" + numberPicker + ")")) {
						String[] fields = ListOfFormula.get(j).split("=");
						if (String.valueOf(((NumberPicker) (ll.getChildAt(i))).getValue()).length() > 0) {
							fields[1] = fields[1].replace("(" + String.valueOf(numberPicker) + ")",
									String.valueOf(((NumberPicker) (ll.getChildAt(i))).getValue()));
						} else {
							System.out.println("****fields[1]****" + numberPicker);
							fields[1] = fields[1].replace("(" + String.valueOf(numberPicker) + ")", "0");
						}
						ListOfFormula.set(j, fields[0] + "=" + fields[1]);
					}

				}

			} else if (ll.getChildAt(i).getClass() == EditText.class) {

				// Same substitution from an EditText's text; an empty cell puts "0" in, so
				// "5204=(0)*(1)" with column 0 empty becomes "5204=0*(1)".
				int numberPicker = ((EditText) (ll.getChildAt(i))).getId();
				System.out.println("Edit text " + numberPicker);
				for (int j = 0; j < ListOfFormula.size(); j++) {

					if (ListOfFormula.get(j).contains("(" + numberPicker + ")")) {
						String[] fields = ListOfFormula.get(j).split("=");
						if (((EditText) (ll.getChildAt(i))).getText().toString().length() > 0) {
							fields[1] = fields[1].replace("(" + String.valueOf(numberPicker) + ")",
									((EditText) (ll.getChildAt(i))).getText().toString());
							System.out.println("Data Contener " + ((EditText) (ll.getChildAt(i))).getText());
						} else {
							System.out.println("****fields[1]****" + numberPicker);
							fields[1] = fields[1].replace("(" + String.valueOf(numberPicker) + ")", "0");
						}
						ListOfFormula.set(j, fields[0] + "=" + fields[1]);
					}

				}

			}
		}

		// Calculate Fromula
		for (int j = 0; j < ListOfFormula.size(); j++) {

			// Only splitedString[1], the text after the first "=" up to any second one, is
			// evaluated; a formula with no "=" stays unchanged and is not evaluated.
			String splitedString[] = ListOfFormula.get(j).toString().split("=");

			// A formula that fails to parse is cleared, so its target keeps its value.
			double result = 0;
			if (splitedString.length > 1) {

				try {
					result = new ExpressionBuilder(splitedString[1]).build().calculate();
					System.out.println("CALCULATON ANS: " + result);
				} catch (UnknownFunctionException e) {
					e.printStackTrace();
					ListOfFormula.set(j, "");
					continue;
				} catch (UnparsableExpressionException e) {
					e.printStackTrace();
					ListOfFormula.set(j, "");
					continue;
				}
				// The result is stored as a double string, so 20 becomes "20.0"; the target keeps
				// its text from before "=".
				ListOfFormula.set(j, splitedString[0] + "=" + result);
			}

		}

		// Set Value to Text, again in each given layout
		for (ViewGroup ll : layouts)
		for (int i = 0; i < ll.getChildCount(); i++) {

			// Results are written into the same layouts that were read, checking every formula
			// against every EditText in them.
			if (ll.getChildAt(i).getClass() == EditText.class) {

				int numberPicker = ((EditText) (ll.getChildAt(i))).getId();
				for (int j = 0; j < ListOfFormula.size(); j++) {

					System.out.println(String.valueOf(numberPicker) + "......" + ListOfFormula.get(j).split("=")[0]);
					// The target is the field id of the calculated column, so the cell's column
					// index is turned back into that column's field id before matching.
					if (childMappingHeaders.get(numberPicker).getFieldId().equals(ListOfFormula.get(j).split("=")[0].replaceAll("[() ]", ""))) {
						try {

							// Whole results lose their ".0": "20.0" is shown as "20", while "2.5"
							// is kept. Any exception while reading or setting the result is
							// swallowed, leaving the cell as it was.
							if (String.valueOf(ListOfFormula.get(j).split("=")[1]).substring(
									String.valueOf(ListOfFormula.get(j).split("=")[1]).lastIndexOf('.') + 1).equals("0")) {
								((EditText) (ll.getChildAt(i))).setText(
										String.valueOf(ListOfFormula.get(j).split("=")[1]).replace(".0", ""));
							} else {
								((EditText) (ll.getChildAt(i))).setText(ListOfFormula.get(j).split("=")[1]);
							}
						} catch (Exception e) {
						}

					}

				}

			}

		}

	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When a gallery cursor or a camera "data" extra comes back, imageName is built as
		// EID_uid_filename from the session's user details, and the file path and that name go to
		// storeImageForMainForm under the intent's LOCID.
		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == getActivity().RESULT_OK) {
				if (data != null) {

					// try to retrieve the image data from media store first
					// this will only work if the image is persisted
					Uri uri = data.getData();
					Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

					if (cursor != null) {
						cursor.moveToFirst();
						// The MediaStore DATA column of the returned content gives the file path
						// on disk.
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

						File file = new File(path);
						HashMap<String, String> user = manager.getUserDetails();

						String Eid = user.get("EID");
						String username = user.get("uid");
						String fileName = file.getName();
						// file.getName() already drops the directories, so this substring keeps
						// the whole name; e.g. EID "E1", uid "u7" and path "/sdcard/a.jpg" give
						// "E1_u7_a.jpg".
						int start = fileName.lastIndexOf("/") + 1;
						int end = fileName.length();

						fileName = fileName.substring(start, end);

						imageName = Eid + "_" + username + "_" + fileName;

						sql.storeImageForMainForm(path, imageName, intent.getStringExtra("LOCID"));
						System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%5+ " + imageName);
						cursor.close();
					} else {

						new BitmapDrawable(getResources(), data.getData().getPath());
					}

				}
			} else if (resultCode == getActivity().RESULT_CANCELED) {
				// On cancel, direct Button children of ll that read DONE go back to Uploader,
				// undoing the label set when the picker opened.
				for (int i = 0; i < ll.getChildCount(); i++) {

					if (ll.getChildAt(i).getClass() == Button.class) {

						if (((Button) ll.getChildAt(i)).getText().equals("DONE")) {
							((Button) ll.getChildAt(i)).setText("Uploader");

						}
					}
				}
			}

		}

		else if (requestCode == CAMERA_REQUEST) {

			if (resultCode == getActivity().RESULT_OK) {
				// path stays empty if the media store query returns no rows.
				String path = "";
				if (data.hasExtra("data")) {

					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					System.out.println("camara camara camara camara camara camara camara camara camara ");
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// The thumbnail is JPEG-compressed at AppSettingUrl.compressionPer and
					// Base64-encoded; the stored path, though, comes from the media store query
					// below, not from this bitmap.
					bitmap.compress(Bitmap.CompressFormat.JPEG, AppSettingUrl.compressionPer, bytes);
					byte[] bitmapdata = bytes.toByteArray();
					String encodedImage = Base64.encodeToString(bitmapdata, Base64.DEFAULT);

					// Take the path of the most recently added image
					String[] projection = new String[] { MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns.ORIENTATION };
					Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							projection, MediaStore.Images.Media.DATE_ADDED, null, MediaStore.Images.Media.DATE_ADDED + " ASC");
					if (cursor != null && cursor.moveToFirst()) {
						// Rows are sorted by DATE_ADDED ascending and every row overwrites path,
						// so the loop ends holding the newest entry's path.
						do {
							Uri uri = Uri.parse(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
							path = uri.toString();

						} while (cursor.moveToNext());
						cursor.close();
					}

					System.out.println("path of the image from camera ====> " + path);
					File file = new File(path);
					HashMap<String, String> user = manager.getUserDetails();

					String Eid = user.get("EID");
					String username = user.get("uid");
					String fileName = file.getName();
					int start = fileName.lastIndexOf("/") + 1;
					int end = fileName.length();

					fileName = fileName.substring(start, end);

					imageName = Eid + "_" + username + "_" + fileName;

					sql.storeImageForMainForm(path, imageName, intent.getStringExtra("LOCID"));

				} else if (data.getExtras() == null) {
					new BitmapDrawable(getResources(), data.getData().getPath());

				}

			} else if (resultCode == getActivity().RESULT_CANCELED) {
				for (int i = 0; i < ll.getChildCount(); i++) {
					if (ll.getChildAt(i).getClass() == Button.class) {

						if (((Button) ll.getChildAt(i)).getText().equals("DONE")) {
							((Button) ll.getChildAt(i)).setText("Uploader");

						}
					}
				}
			}
		}

	}

	/**
	 * Saves one table row: cell x's position is its column index, so its field mapping comes from
	 * childMappingHeaders.get(x). EditText, AutoCompleteTextView and Spinner cells are written;
	 * uploader buttons and blank TextViews are not. The returned string is a constant, and the
	 * Modify handler ignores it.
	 */
	private String getDataFromLayout(TableRow tr, int row) {

		// Get the number of cells in the row
		int cells = tr.getChildCount();
		// View rows are 0-based while stored records start at 1, matching getChieldData(i + 1) in
		// onCreateView.
		row = row + 1;

		// Loop and retrieve the data for each cell in a row
		for (int x = 0; x < cells; x++) {

			// Check the class of the object to know the UI component
			if (tr.getChildAt(x).getClass() == EditText.class) {

				String content = ((EditText) tr.getChildAt(x)).getText().toString();

				sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(row),
						childMappingHeaders.get(x).getFieldMapping(), content);

			} else if (tr.getChildAt(x).getClass() == AutoCompleteTextView.class) {
				String content = ((AutoCompleteTextView) tr.getChildAt(x)).getText().toString();

				sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(row),
						childMappingHeaders.get(x).getFieldMapping(), content);

			} else if (tr.getChildAt(x).getClass() == Spinner.class) {
				// A Spinner stores its selected label text, not an index, and that text is what
				// createViewForChild matches on reload.
				String content = ((Spinner) tr.getChildAt(x)).getSelectedItem().toString();

				sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(row),
						childMappingHeaders.get(x).getFieldMapping(), content);

			}
		}

		// Return the data from all the cells within each Row
		return "" + "{}";
	}

	/************************ ADD CHILD ROW **********************************/
	private void addChildRow() {

		// Update for Calculative Field
		calculateValue(ll);
		// Starts at index 1 because index 0 of the label/field layout is the first label; editors
		// sit at odd indexes. Each editor's id is its column index, which picks the field mapping.
		for (int t = 1; t < ll.getChildCount(); t++) {

			if (ll.getChildAt(t).getClass() == EditText.class) {

				String contents;
				// Required columns are found by ",id," in mendetory, e.g. "YASH,2," marks column
				// 2; an empty required EditText is saved as "0", an empty optional one as an empty
				// string.
				if (mendetory.contains("," + String.valueOf(((EditText) ll.getChildAt(t)).getId()) + ",")) {

					if (((EditText) ll.getChildAt(t)).getText().length() == 0) {
						contents = "0";
					} else {
						contents = ((EditText) ll.getChildAt(t)).getText().toString();
					}

				} else {
					contents = ((EditText) ll.getChildAt(t)).getText().toString();
				}

				// Every save goes to record childRow + 1 of this form under the intent's LOCID.
				sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
						String.valueOf(childRow + 1),
						childMappingHeaders.get(((EditText) ll.getChildAt(t)).getId()).getFieldMapping(), contents);
			} else if (ll.getChildAt(t).getClass() == NumberPicker.class) {
				String value = String.valueOf(((NumberPicker) ll.getChildAt(t)).getValue());
				sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
						String.valueOf(childRow + 1),
						childMappingHeaders.get(((NumberPicker) ll.getChildAt(t)).getId()).getFieldMapping(), value);

			} else if (ll.getChildAt(t).getClass() == Spinner.class) {

				String value = ((Spinner) ll.getChildAt(t)).getSelectedItem().toString();
				sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
						String.valueOf(childRow + 1),
						childMappingHeaders.get(((Spinner) ll.getChildAt(t)).getId()).getFieldMapping(), value);
			} else if (ll.getChildAt(t).getClass() == Button.class) {
				// Uploader buttons save imageName, which is empty when nothing was picked since
				// the layout was built; a button reading Done is not saved.
				if (((Button) ll.getChildAt(t)).getText().equals("Uploader")
						|| ((Button) ll.getChildAt(t)).getText().equals("DONE")) {
					System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%% " + imageName);
					sql.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"),
							String.valueOf(childRow + 1),
							childMappingHeaders.get(((Button) ll.getChildAt(t)).getId()).getFieldMapping(), imageName);

				}

			}
		}

	}

}
