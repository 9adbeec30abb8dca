/*
 * Shows the rows of an inline child form as an editable table built at runtime and saves them back
 * to the local database. onCreate reads the column definitions, the formula and the stored row
 * count for the FormName and LOCID intent extras. It then adds a header row with an All box, and
 * one row per stored child row whose cells come from createViewForChild and which ends in a
 * selection box. Filter deletes unselected rows; Save recomputes the formula with
 * CalculateFromLayout, checks required fields and min/max limits, and writes each row through
 * getDataFromLayout. Uploader buttons record their row, mapping and button in fields that
 * onActivityResult reads when a picture returns, and fields such as mandatory, emptyFields and the
 * min/max state carry data between cell creation, validation and saving.
 */
package obririo.securitas.apmsecgps;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint({ "NewApi", "DefaultLocale" }) public class InlineChildFormActivity extends Activity {
	// Horizontal scroller placed between the vertical ScrollView sv and ll, so a wide table can be
	// scrolled both ways; onCreate nests them as sv, hr, ll.
	HorizontalScrollView hr;
	// Database helper behind every read and write; most calls are keyed by the FormName and LOCID
	// extras of intent.
	DatabaseClass sqlite;
	String locid, imgOfflineName;
	// Launching intent. Its extras FormName, LOCID, inlineDoc, controlId, controlTid and
	// DocumentType are read again at each database call rather than being kept in fields.
	Intent intent;
	// Table of header and data rows; column j of each data row is built from childMappingHeaders
	// entry j, and the selection box sits in column childMappingHeaders.size().
	TableLayout childTable;
	ScrollView sv;
	TableRow row;
	// One entry per form column, loaded once in onCreate; its order fixes the column indexes used
	// by validation, saving, formula evaluation and lookup fill-in.
	ArrayList<ChildMappingHeader> childMappingHeaders;
	// childRow holds the row index of the uploader pressed last, because each uploader's view id
	// is set to its row index; onActivityResult stores the picture against it.
	int childCount, addCount, childRow;
	LinearLayout ll;
	SessionManager session;
	ArrayList<String> childFormData;
	boolean flage = false;
	// Display names of the columns, appended while the header row is built and again by
	// drowAllViewOnActivity.
	ArrayList<String> keyData;
	// Request codes that onActivityResult branches on. Both camera dialogs launch with
	// CAMERA_REQUEST; an ADD_CHILD_ROW result with code 5 raises addCount by one.
	protected static final int CAMERA_REQUEST = 0, GALLERY_PICTURE = 1,
			ADD_CHILD_ROW = 2;
	private Intent pictureActionIntent = null;
	String addRowCount;
	TableLayout addRowTable;
	// One pair per column: [0] is the display name and [1] is "yes" or "no". Validation resets
	// every [1], marks the required fields found empty in a row, then lists the marked names in
	// its message.
	String[][] emptyFields;
	// While true, the back key opens a confirmation dialog instead of closing; ShowMessage and
	// that dialog's OK button set it false and then call onBackPressed again.
	boolean backPress = true;
	// File path of the last camera picture; it is passed again when a later capture is cancelled.
	String selectedImagePath;
	// Column count, set once from childMappingHeaders.
	int coloum;
	// The field mapping and the button of the uploader clicked last.
	String imageFieldname;
	Button uploadButton;
	// Ids of required text, lookup and autocomplete fields, each in commas, and appended
	// again for every row built.
	String mandatory="";
    int finalIntval;
    ArrayList<RulesData> rules;
    // Holds the opposite of the All box's state after each change of that box.
    boolean allChecked=false;
    // Child formula in the shape target=expression; CalculateFromLayout does nothing when it is
    // "No" in any case or empty.
    String cal1;
    // Thumbnail from the last camera result.
    Bitmap bitmap;
    // Min/max state of one Save pass: reset before validation, set by isMandatoryFieldsEmpty when
    // a required text box fails sqlite.isBetweenMinMax, and shown instead of saving while
    // minMaxFlag is true.
    boolean minMaxFlag=false;
    String minMaxMessage="Please fill the valid values in fields.";
    String minMaxData="";
    int minMaxFieldCount=0;
	@SuppressWarnings("deprecation")
	@SuppressLint({ "ResourceAsColor", "DefaultLocale", "ClickableViewAccessibility" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature has to be requested before any content is set; the bar stays
		// visible while the table is built and is hidden after setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		session = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(getApplicationContext());
		intent = getIntent();
		ActionBar ab = getActionBar();
		// The action bar shows the form name on the colour of the selected theme.
		ab.setTitle(intent.getStringExtra("FormName"));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
        ab.setBackgroundDrawable(colorDrawable);
        rules= new ArrayList<RulesData>();
		keyData = new ArrayList<String>();
		childFormData = new ArrayList<String>();
		childMappingHeaders = new ArrayList<ChildMappingHeader>();
		// The column definitions replace the empty list created just above; every loop below is
		// bounded by this list's size.
		childMappingHeaders = sqlite.getInlineCildFormHeader(intent
				.getStringExtra("FormName"));
		cal1=sqlite.getChildFormula(intent.getStringExtra("FormName"));
		System.out.println("CHILD FORMULA FORMULA Activity  "+cal1);
		coloum=childMappingHeaders.size();
		// emptyFields gets one slot per column, and its slots are filled while the header row is
		// built, so validation relies on that header pass having run.
		this.emptyFields = new String[childMappingHeaders.size()][2];
		try {
			// Any exception while building the screen falls to the catch below, which still shows
			// whatever sv holds and a toast.
			sv = new ScrollView(this);
			sv.setBackgroundColor(getResources().getColor(R.color.white));
			hr = new HorizontalScrollView(this);
			hr.setLayoutParams(new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT));
			ll = new LinearLayout(this);
			ll.setGravity(Gravity.CENTER);
			ll.setOrientation(LinearLayout.VERTICAL);
			ArrayList<CheckBox> checkBoxCo=new ArrayList<CheckBox>();
			childTable = new TableLayout(this);
			childTable.setGravity(Gravity.CENTER);
			// The table holds the header at index 0 and childCount stored rows at 1..childCount.
			// addCount starts at childCount+1, the table size. Each row's table index is the row
			// number passed to the database.
			childCount = sqlite.getchilroCount(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"));
			addCount=childCount+1;
			
			System.out.println("CHILD COUNT :- "+childCount);	
			// Index 0 builds the header; each later index i builds data row i, whose stored values
			// are read with String.valueOf(i) as the row number.
			for (int i = 0; i < childCount + 1; i++) {
				row = new TableRow(this);
				// Created on every pass, but only data rows attach it, as their last cell.
				final CheckBox checkBox=new CheckBox(this);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER;
				row.setLayoutParams(params);
				if (i == 0) {
					// Columns 0 to n-1 get header labels and column n gets the All box, matching
					// the position of the selection box in data rows.
					for (int j = 0; j < childMappingHeaders.size()+1; j++) {
						if(j==childMappingHeaders.size()){
							CheckBox c2 = new CheckBox(this);   
							c2.setText("All");
							c2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								
								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									// allChecked is kept opposite to the box: checking All stores
									// false and unchecking it stores true.
									if (isChecked) {
										        allChecked=false;
									}else {
											allChecked=true;
									}
									// Sets the selection box of every data row to the state of
									// "All". The box is column n, after the n field columns, and
									// every row after the header is a data row.
									for(int i=1;i<childTable.getChildCount();i++)
									{
										TableRow tablerow=(TableRow) childTable.getChildAt(i);
										// A row emptied by Filter has no box left.
										if(tablerow.getChildCount()==0)
										{
											continue;
										}
										CheckBox c2=(CheckBox)tablerow.getChildAt(childMappingHeaders.size());

										// Only boxes whose state differs from All are changed; the
										// listeners of the data row boxes only log, so the change
										// has no further effect.
										if(c2.isChecked())
										{
											if(!isChecked)
											{
												c2.setChecked(false);
											}
										
										}else
										{
											if(isChecked)
											{
												c2.setChecked(true);
											}
										}
									}
									
									
								}
							});
							
							row.addView(c2);
						}else
						{
						// The last column's label is padded with spaces on both sides, which
						// widens that header cell.
						if(j==childMappingHeaders.size()-1)
						{
							row.addView(createNewTextView("            "+childMappingHeaders.get(j).getDisplayName()+"            "), j);
							if(childMappingHeaders.get(i).getFieldType().
									equalsIgnoreCase("AutoComplete"))
							{
								finalIntval=Integer.valueOf(childMappingHeaders.get(i).getFieldId());
							}
						}
						else{
						row.addView(createNewTextView(childMappingHeaders
								.get(j).getDisplayName()), j);
						}
						// emptyFields and keyData are filled in the header pass only, so each
						// column appears once whatever the number of rows.
						this.emptyFields[j][1] = "no";
						this.emptyFields[j][0] = childMappingHeaders.get(j).getDisplayName();
						keyData.add(childMappingHeaders.get(j).getDisplayName());
						}
					}
				} else {
					System.out.println("********** row "+i);
					for (int j = 0; j < childMappingHeaders.size()+1; j++) {
						System.out.println("********** col "+j);
						// The selection box goes after the n field cells; Filter and All find it
						// at index childMappingHeaders.size().
						if(j==childMappingHeaders.size()) {
							row.addView(checkBox);
							checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								
								@Override
								public void onCheckedChanged(CompoundButton buttonView,
										boolean isChecked) {
									System.out.println(buttonView.getId());
									buttonView.getId();
								}
							});
						}else{
						// Each cell gets its stored value from getChieldData for row i and the
						// column's mapping, and its dropdown options from
						// getDropDownDataInlineForm. i is passed twice, as the uploader id and as
						// the row index used by the lookup fill-in.
						row.addView(createViewForChild(
								childMappingHeaders.get(j).getFieldType(),
								childMappingHeaders.get(j).getFieldId(),
								sqlite.getChieldData(String.valueOf(i),
										childMappingHeaders.get(j)
												.getFieldMapping(), intent
												.getStringExtra("FormName"),
										intent.getStringExtra("LOCID")),
								sqlite.getDropDownDataInlineForm(
										childMappingHeaders.get(j).getFieldId(),
										childMappingHeaders.get(j)
												.getFieldType(), intent
												.getStringExtra("FormName"),
										sqlite.getInlineFieldmapping(
												childMappingHeaders.get(j)
														.getDisplayName(),
												intent.getStringExtra("inlineDoc")),
												intent.getStringExtra("inlineDoc"),
												intent.getStringExtra("controlId"),
												intent.getStringExtra("controlTid"),
												i), i,childMappingHeaders.get(j).getDatatype(),childMappingHeaders.get(j).getIsEditable(),
												childMappingHeaders.get(j).getFieldMapping(),i,childMappingHeaders.get(j).getIsRequired()),
												j);
						}
					}
					// Every data row built in this loop is tagged with addCount, which is
					// childCount+1 for all of them at this point.
					row.setId(addCount);
				}
				// Rows are inserted at their own index, so table index and database row number
				// stay equal while no row is removed from the table.
				childTable.addView(row, i);
			}
			ll.addView(childTable);
			rules = sqlite.getRulesForDocument(intent.getStringExtra("FormName"));
            Button filter=new Button(this);
            filter.setText("Filter");
            filter.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
            filter.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// unchecked rows are removed, checked rows are kept and unchecked. Removed rows
					// stay in the table, so the bound is the table's row count.
					for(int i=1;i<childTable.getChildCount();i++)
					{
						TableRow tablerow=(TableRow) childTable.getChildAt(i);
						
						// A row emptied by an earlier Filter has no box left.
						if(tablerow.getChildCount()==0)
						{
							continue;
						}
						CheckBox c2=(CheckBox)tablerow.getChildAt(childMappingHeaders.size());
						
						if(c2.isChecked())
						{
							c2.setChecked(false);
						}
						else
						{
							   tablerow.removeAllViews();
							   // The database row is removed by its table index i; the emptied
							   // TableRow stays in place, so later indexes do not shift. LOCID has
							   // to parse as an integer here, or Integer.valueOf throws.
							   sqlite.removeSelectedCheckedRow(Integer.valueOf(intent.getStringExtra("LOCID")),intent.getStringExtra("FormName"), String.valueOf(i));
							   // addCount drops by one per removed row, while the table keeps its
							   // size, so the two differ after Filter.
							   addCount=addCount-1;
						}
					}
					// The All box is cleared last; its listener then clears any box still checked,
					// and Filter has already cleared every kept one.
					TableRow tablerow=(TableRow) childTable.getChildAt(0);
					CheckBox c2=(CheckBox)tablerow.getChildAt(childMappingHeaders.size());
					c2.setChecked(false);
					}
			});
			Button saveChildRow = new Button(this);
			saveChildRow.setText("Save");
			saveChildRow.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			saveChildRow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					// Formula fields are recomputed for every row before validation, so the checks
					// and the saved values see current results.
					if((!cal1.equals("NO"))&& (cal1.length()!=0))
					{
					for(int i=1;i<childTable.getChildCount();i++)
					{
				TableRow	tablerow=(TableRow) childTable.getChildAt(i);
				CalculateFromLayout(tablerow,i);
					}
					}
					// The min/max state is reset first; otherwise a failure from an earlier Save
					// would still block this one.
					minMaxFlag=false;
					minMaxMessage="Please fill the valid values in fields.";
					minMaxData="";
					minMaxFieldCount=0;
					resetEmptyFieldStatus();
					childFormValidation(childTable);
				}

				// Rows that checkIsRowEmpty finds blank are skipped, and the first non-blank row
				// with a required field empty stops with a message naming its marked fields and
				// its row number. Otherwise an all-blank table or a min/max failure shows a
				// message, and only when neither holds is every row written and the success dialog
				// shown, whose button closes the activity. A row emptied by Filter has no cells
				// and counts as blank.
				private void childFormValidation(TableLayout childTable) {

					boolean allRowEmpty = true;
					for (int i = 1; i < childTable.getChildCount(); i++) {
						TableRow row = (TableRow) childTable.getChildAt(i);
						if (!checkIsRowEmpty(row)) {
							allRowEmpty = false;
							if (isMandatoryFieldsEmpty(row)) {
								ShowValidationMessage("Please also fill the mandatory fields "
										+ mandatoryEmptyFields()
										+ " in Row "
										+ (i) + " to save the form.");
								return;
							}
						}

					}
					if (allRowEmpty) {
						// Empty form cant be saved
						ShowValidationMessage("Empty form can't be saved");
					} else if(minMaxFlag){
						ShowValidationMessage(minMaxMessage);
					}
					else {
						// Store data
						for (int i = 0; i < childTable.getChildCount(); i++) {
							TableRow row = (TableRow) childTable.getChildAt(i);
							getDataFromLayout(row, i);
						}
						ShowMessage("Your form has been succesfully saved");
					}
				}
				
				// Checks column 0 only. Views are matched by exact class, so an
				// AutoCompleteTextView is not handled as an EditText, and a spinner counts as
				// empty while its item contains "SELECT".
				public boolean isFirstFieldsEmpty(TableRow row) {

					boolean empty = false;
					if (row.getChildAt(0).getClass() == AutoCompleteTextView.class) {
						empty = ((AutoCompleteTextView) row.getChildAt(0))
								.getText().toString().trim().isEmpty();
					} else {
						if (row.getChildAt(0).getClass() == TextView.class) {
							empty = ((TextView) row.getChildAt(0)).getText()
									.toString().trim().isEmpty();
						} else {
							if (row.getChildAt(0).getClass() == EditText.class) {
								empty = ((EditText) row.getChildAt(0)).getText()
										.toString().trim().isEmpty();
							} else {
								if (row.getChildAt(0).getClass() == Spinner.class) {
									if (((Spinner) row.getChildAt(0))
											.getSelectedItem().toString().trim()
											.contains("SELECT"))
										empty = true;
								}
							}
						}
					}
					return empty;
				}

				// Walks only columns whose header has getIsRequired "1" and tests each cell by its
				// exact class; every empty one is marked in emptyFields, and the result is true if
				// any was. A filled required text box is also checked by sqlite.isBetweenMinMax
				// under its view id, which is the field id, and a failure sets the min/max state
				// rather than the result. An uploader is empty while its label contains
				// "Uploader"; "Done" and "DONE" pass.
				public boolean isMandatoryFieldsEmpty(TableRow row) {

					boolean empty = false;
					for (int i = 0; i < childMappingHeaders.size(); i++) {
						Log.d("MSNEGI",childMappingHeaders.get(i).getDisplayName()+"  getIsRequired : "+childMappingHeaders.get(i).getIsRequired());
						if (childMappingHeaders.get(i).getIsRequired()
								.equalsIgnoreCase("1")) {

							if (row.getChildAt(i).getClass() == AutoCompleteTextView.class) {
								if (((AutoCompleteTextView) row.getChildAt(i))
										.getText().toString().trim().isEmpty()) {
									markEmpty(childMappingHeaders.get(i)
											.getDisplayName());
									empty = true;
								}
							} else {
								if (row.getChildAt(i).getClass() == TextView.class) {
									if (((TextView) row.getChildAt(i))
											.getText().toString().trim()
											.isEmpty()) {
										markEmpty(childMappingHeaders.get(i)
												.getDisplayName());
										empty = true;
									}
								} else {
									if (row.getChildAt(i).getClass() == EditText.class) {
										String text=((EditText) row.getChildAt(i))
												.getText().toString().trim();
										if (text.isEmpty() 
										 	) {
											markEmpty(childMappingHeaders.get(i)
													.getDisplayName());
											empty = true;
											}else{
												// check the entered value against the field's min/max limits
												String controlTid=String.valueOf(((EditText) row.getChildAt(i)).getId());
												if(!sqlite.isBetweenMinMax(controlTid, text)){
													minMaxFlag=true;
													// Names are collected across every row of one Save
													// pass, so a later failing field is joined as "
													// ,Name"; for example Qty then Rate gives "Qty
													// ,Rate".
													minMaxFieldCount++;
													if(minMaxFieldCount<=1){
														minMaxData=minMaxData+childMappingHeaders.get(i)
																.getDisplayName();
													}else{
														minMaxData=minMaxData+" ,"+childMappingHeaders.get(i)
																.getDisplayName();
													}
													minMaxMessage="Please fill the data with valid length in "+minMaxData +" fields.";		
												}
											}
									} else {
										if (row.getChildAt(i).getClass() == Spinner.class) {
											if ((((Spinner) row.getChildAt(i))
													.getSelectedItem().toString()
													.trim().contains("SELECT")) && (row.getChildAt(i).getClass() == Spinner.class)
												) {
												markEmpty(childMappingHeaders
														.get(i).getDisplayName());
												empty = true;
											}
										} else {
											if (row.getChildAt(i).getClass() == Button.class) {
												if ((((Button) row.getChildAt(i))).getText().toString().contains("Uploader")) {
													markEmpty(childMappingHeaders.get(i)
															.getDisplayName());
													empty = true;
												} 
											}
										}
									}
								}
							}
						}
					}
					return empty;
				}

				// Display names are matched ignoring case, and every column with that name is
				// marked.
				public void markEmpty(String fieldName) {
					for (int i = 0; i < emptyFields.length; i++) {
						if (emptyFields[i][0].equalsIgnoreCase(fieldName))
							emptyFields[i][1] = "yes";
					}
				}

				public void resetEmptyFieldStatus() {
					for (int i = 0; i < emptyFields.length; i++) {
						emptyFields[i][1] = "no";
					}
				}

				// Builds the list in column order with a space before each name, so marked Qty and
				// Rate give " Qty Rate".
				public String mandatoryEmptyFields() {
					String fields = "";

					for (int i = 0; i < emptyFields.length; i++) {
						if (emptyFields[i][1]
								.equalsIgnoreCase("yes"))
							fields = fields + " "
									+ emptyFields[i][0];
					}
					return fields;
				}

				// A row is blank when every text cell is empty or exactly "0" after trimming, and
				// every spinner shows an item containing "SELECT". Buttons, check boxes and other
				// views are not looked at, so a row with only an uploaded picture is blank, and so
				// is a row with no cells.
				public boolean checkIsRowEmpty(TableRow row) {
					boolean isEmpty = true;
					for (int i = 0; i < row.getChildCount(); i++) {
						if (row.getChildAt(i).getClass() == AutoCompleteTextView.class) {
							String temp = ((AutoCompleteTextView) row
									.getChildAt(i)).getText().toString()
									.trim();
							if (temp.equalsIgnoreCase("\n")
									|| temp.equalsIgnoreCase("0"))
								temp = "";
							if (!temp.isEmpty()) {
								isEmpty = false;
							}
						} else {
							if (row.getChildAt(i).getClass() == TextView.class) {
								String temp = ((TextView) row.getChildAt(i))
										.getText().toString().trim();
								if (temp.equalsIgnoreCase("\n")
										|| temp.equalsIgnoreCase("0"))
									temp = "";
								if (!temp.isEmpty()) {
									isEmpty = false;
								}
							} else {
								if (row.getChildAt(i).getClass() == EditText.class) {
									String temp = ((EditText) row.getChildAt(i))
											.getText().toString().trim();
									if (temp.equalsIgnoreCase("\n")
											|| temp.equalsIgnoreCase("0"))
										temp = "";
									if (!temp.isEmpty()) {
										isEmpty = false;
									}
								} else {
									if (row.getChildAt(i).getClass() == Spinner.class) {
										if (!(((Spinner) row.getChildAt(i))
												.getSelectedItem().toString()
												.trim().contains("SELECT")))
											isEmpty = false;
									}
								}
							}

						}

					}
					return isEmpty;
				}

				// Gives "false" or "true" for the last spinner in the row, by whether its item
				// contains "SELECT", and "" when the row has no spinner.
				private String getFormValidate(TableRow tableRow, int rowIndex) {

					String method = "";

					for (int i = 0; i < tableRow.getChildCount(); i++) {
						if (tableRow.getChildAt(i).getClass() == Spinner.class) {
							method = ((Spinner) tableRow.getChildAt(i))
									.getSelectedItem().toString()
									.contains("SELECT") ? "false" : "true";
						}
					}
					return method;

				}

				// Writes the text, autocomplete and spinner values of the row to the database
				// column mapped by the header at the same index; other cells, uploader buttons and
				// check boxes included, are passed over. A spinner's text is saved as shown, so
				// one left unchosen stores "SELECT". The return value is always "{}".
				private String getDataFromLayout(TableRow tableRow, int rowIndex) {
					for (int i = 0; i < tableRow.getChildCount(); i++) {
						if (tableRow.getChildAt(i).getClass() == EditText.class) {
							String data = ((EditText) tableRow.getChildAt(i))
									.getText().toString();
							
							// mandatory holds the field ids in commas, so contains() matches whole ids.
							// An empty mandatory field deletes the stored row, and the update
							// below still runs for that field.
							if (mandatory.contains("," + ((EditText) tableRow.getChildAt(i)).getId() + ","))
							{
								if(data.length() == 0)
								   {
									sqlite.deleteRowForMandatory(intent.
											getStringExtra("LOCID"), intent.getStringExtra("FormName"), String.valueOf(rowIndex));
								   }
							}
							sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"),intent.getStringExtra("LOCID"), 
									String.valueOf(rowIndex), childMappingHeaders.get(i).getFieldMapping(),data);
						} else {
							if (tableRow.getChildAt(i).getClass() == AutoCompleteTextView.class) {
								 String data = ((AutoCompleteTextView) tableRow.
										getChildAt(i)).getText().toString();
								
								if (mandatory.contains("," + ((AutoCompleteTextView) tableRow.getChildAt(i)).getId() + ","))
								{
									if(data.length() == 0)
									   {
										sqlite.deleteRowForMandatory(intent.
												getStringExtra("LOCID"), intent.getStringExtra("FormName"), String.valueOf(rowIndex));
									   }
								}
								
								 sqlite.upDateRowForAddChildRow(intent.
										getStringExtra("FormName"), intent.getStringExtra("LOCID"),
										String.valueOf(rowIndex), 
										childMappingHeaders.get(i).getFieldMapping(),data);
							}
							else
							{
								if (tableRow.getChildAt(i).getClass() == Spinner.class) {
								String data = ((Spinner) tableRow.getChildAt(i))
										.getSelectedItem().toString();
								 sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"),
										 intent.getStringExtra("LOCID"), String.valueOf(rowIndex),
										 childMappingHeaders.get(i).getFieldMapping(),data);
							}
							}
						}
					}
					return ("") + "{}";
				}
			});
			// The Calculate button is only built when a formula exists.
			if((!cal1.equals("NO"))&& (cal1.length()!=0))
			{
			Button calculateChildRow = new Button(this);
			calculateChildRow.setText("Calculate");
			calculateChildRow.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			calculateChildRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if((!cal1.equals("No"))&& (cal1.length()!=0)){
						for(int i=1;i<childTable.getChildCount();i++)
						{
					TableRow	tablerow=(TableRow) childTable.getChildAt(i);
					CalculateFromLayout(tablerow,i);
						}
					}
				
				}
			});
			}
                 
            // Filter and Save follow the table inside ll.
            ll.addView(filter);
            ll.addView(saveChildRow);
			hr.addView(ll);
			sv.addView(hr);
			setContentView(sv);
		} catch (Exception ex) {
			ex.printStackTrace();
			// When the failure came after sv was created, the partly built view is still shown.
			if (sv != null) {
				setContentView(sv);
			}
			Toast.makeText(InlineChildFormActivity.this, "Unable to load the form", Toast.LENGTH_LONG).show();
		}
		setProgressBarVisibility(false);
		// The soft keyboard stays hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}
	
	 // Empty cell text becomes "0", so a formula placeholder turns into "(0)" rather than "()",
	 // which would not parse.
	 private String getZero(String textString) {
	        if(textString.length()==0)
	        textString="0";
	        return textString;
	    }


	private String getdata(View editText) {
		if (editText.getClass() == EditText.class) {
			((EditText) editText).getText().toString();
		}
		return null;
	}

	private View createNewEditText(String title) {
		EditText editText = new EditText(this);
		editText.setBackgroundResource(R.drawable.header);
		editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return editText;
	}

	// Header cell: the label on the header background, centred.
	private View createNewTextView(String label) {
		TextView textView = new TextView(this);
		if (this.flage)
			textView.setBackgroundResource(R.drawable.header);
		else
			textView.setBackgroundResource(R.drawable.header);
		textView.setText(label);
		textView.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		return textView;
	}

	// Button tagged with an Integer; a click opens the camera dialog of startDialog.
	private View createNewButton(String label, int tag) {
		Button btn = new Button(this);
		btn.setText(label);
		btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
		btn.setTag(Integer.valueOf(tag));
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startDialog();
			}
		});
		return btn;
	}

	// Builds the cell for one column of one data row, chosen by fieldType; fieldId is parsed as
	// the view id, so it has to be numeric. originalId is the stored value. Required text, lookup
	// and autocomplete cells append ",fieldId," to mandatory on every call. i is the uploader id
	// and id is the table row filled by lookups; both callers pass the row index for both.
	public View createViewForChild(String fieldType, String fieldId,
			String originalId, ArrayList<SpinnerDataAdapter> spinnerData,
			final int i, String datatype,String isEditable,final String fildMapping,final int id,String isReuired) {

		System.out.println("Problem:- "+i);
		System.out.println("==================="+i);
		System.out.println("fieldType:- "+fieldType);
		System.out.println("fieldId:- "+fieldId);
		System.out.println("Data:- "+originalId);
		System.out.println("int I:- "+i);
		System.out.println("dataType:- "+datatype);
		System.out.println("isEditable:- "+isEditable);
		System.out.println("fieldMapping:- "+fildMapping);
		System.out.println("==================="+i);
		if (fieldType.equals("Text Box")) {
			final EditText editText;
			editText = new EditText(this);
			editText.setId(Integer.valueOf(fieldId));
			if(isReuired.equals("1"))
			{
				mandatory=mandatory+"," + fieldId + ",";
			}
			// Stored values of 12 characters or more go through brakeLine, which only alters text
			// longer than about 40 characters.
			if((!originalId.equalsIgnoreCase("")) && (originalId.length()>=12))
			{
				editText.setText(brakeLine(originalId));
			}
			else
			editText.setText(originalId);
		
			editText.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
			if (datatype.equals("Numeric")) {
                editText.setInputType(0x00002002|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
			// isEditable "0" makes the field read-only; its text is still saved and still read by
			// the formula.
			if (isEditable.equals("0"))
			{
				editText.setEnabled(false);
			}
				
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					// Losing focus recalculates the formula for every row, not only this one.
					if (!hasFocus) {
						// code to execute when EditText loses focus
						for(int i=1;i<childTable.getChildCount();i++)
						{
					TableRow	tablerow=(TableRow) childTable.getChildAt(i);
					CalculateFromLayout(tablerow,i);
						}
						       // Green marks a filled field and white an empty one; the colour is
						       // set again on each loss of focus.
						       if(editText.getText().length()>=1)
						       {
						            editText.getBackground().setColorFilter(getResources().getColor(R.color.materialgreen), PorterDuff.Mode.SRC_ATOP);
						            editText.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						       }
						       else
						       {
						    	   editText.getBackground().setColorFilter(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]), PorterDuff.Mode.SRC_ATOP);
						            editText.setBackgroundColor(Color.WHITE);
						       }
						       			       						       
					       }
					}
			});
			return editText;
		} else if(fieldType.equals("Lookup")) {
			final EditText editText2;
			editText2 = new EditText(this);
			
			editText2.setId(Integer.valueOf(fieldId));
			editText2.setTextColor(Color.BLACK);
			if((!originalId.equalsIgnoreCase("")) && (originalId.length()>=12))
			{
				editText2.setText(brakeLine(originalId));
			}
			else
				editText2.setText(originalId);
			if(isReuired.equals("1"))
			{
				mandatory=mandatory+"," + fieldId + ",";
			}
			System.out.println("RETURN LOOKUP 483");
			editText2.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
			if (datatype.equals("Numeric")) {
				 editText2.setInputType(0x00002002|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
			System.out.println("RETURN LOOKUP 494");
			if (isEditable.equals("0"))
				editText2.setEnabled(false);
			System.out.println("RETURN LOOKUP");
			return editText2;
		} 
		else if(fieldType.equals("AutoComplete")) {
			final AutoCompleteTextView autocomlet;
			autocomlet= new AutoCompleteTextView(this);
			autocomlet.setId(Integer.parseInt(fieldId));
			// The stored value is shown as it is, without brakeLine.
			autocomlet.setText(originalId);
			if(isReuired.equals("1"))
			{
				mandatory=mandatory+"," + fieldId + ",";
			}
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {	

				@Override
				public void afterTextChanged(Editable arg0) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int after, int arg2, int arg3) {}
				
				@Override
				public void onTextChanged(CharSequence topseller, int start, int arg2, int arg3) {
					// Clearing the text removes the green background set after a pick.
					if(topseller.length()<1)
					{
						autocomlet.setBackgroundColor(Color.TRANSPARENT);
					}
					// From three characters on, the text is capped at 100 characters and
					// suggestions are fetched for this field id. The database string is split on
					// ":" when that gives two or more parts and on "," otherwise, so "A:B" and
					// "A,B" both give A and B.
					if(topseller.length()>=3) {
						InputFilter[] FilterArray = new InputFilter[1];
						FilterArray[0] = new InputFilter.LengthFilter(100);
						autocomlet.setFilters(FilterArray);
							System.out.println("CharSequence ");
							String string=sqlite.getAutoCompleteData(String.valueOf(autocomlet.getId()), topseller.toString());
							ArrayAdapter<String> dataAdapter=null;
							if(string.split(":").length>=2)
								dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view,
								string.split(":"));
							else
								dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_view,
							string.split(","));
							System.out.println("row DAta "+string);
							autocomlet.setAdapter(dataAdapter);					
					}
				
				}
			});
			autocomlet.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						// code to execute when EditText loses focus
						
						if(autocomlet.getText().length()>0) {
						                         // Text is accepted only when it is one of the
						                         // field's options; otherwise the field is cleared
						                         // with a message.
						                         if(!sqlite.checkValidAutocompDataInMainForm(String.valueOf(autocomlet.getId()),
						                        		 autocomlet.getText().toString()).equals("true")) {
						    	                      String displayName=sqlite.checkValidAutocompData
						    	                    		  (String.valueOf(autocomlet.getId()));
						    	                         ShowValidationMessage("Please Enter Correct "+displayName);
						                               autocomlet.setText("");
						                                 }
						                            }
					}
				}
			});
			autocomlet.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				
				// A pick longer than three characters locks the length to the current text, so
				// more typing is blocked, and then fills the lookup fields of this row.
				if(autocomlet.getText().length()>3)	
		
					{
						InputFilter[] FilterArray = new InputFilter[1];
						FilterArray[0] = new InputFilter.LengthFilter
								(Integer.valueOf(autocomlet.getText().toString().length()));
						autocomlet.setFilters(FilterArray);
						System.out.println("autocomlet :: "+autocomlet.getText().toString());
							// getlockeup gives comma-separated entries, each split on "-" into a
							// target control id and a second key; getFilterData fetches the value
							// for that pair and the document id of the picked text.
							String lockupString=sqlite.getlockeup(String.valueOf(autocomlet.getId()));
							System.out.println(lockupString);
							String idata=sqlite.getDocId(autocomlet.getId(),intent.getStringExtra("FormName"),autocomlet.getText()
									.toString());
							System.out.println("idata 1658 "+idata);
							
							ArrayList<LockupFilter> lockupFilterlist = new ArrayList<LockupFilter>();
							String[] lookupSpace=lockupString.split(",");
							for(int i=0;i<lookupSpace.length;i++)
							{
								String[] dataids=lookupSpace[i].split("-");
								String data=sqlite.getFilterData(dataids[0], dataids[1], idata,autocomlet.getId());
								LockupFilter lockup=new LockupFilter(dataids[0],data);
								lockupFilterlist.add(lockup);
								
							}
							
							System.out.println("592 "+id);
							// id is this cell's table row, so only fields in the same row are
							// filled: a text box whose view id equals a control id gets that
							// value.
							TableRow row = (TableRow) childTable.getChildAt(id);
							System.out.println("REAL ID 1");
							for(int k=0;k<childMappingHeaders.size();k++)
							{
								if(row.getChildAt(k).getClass()==EditText.class)
								{
									for(int r=0;r<lockupFilterlist.size();r++)
									{
										if(((EditText) row.getChildAt(k)).getId()==Integer
												.valueOf(lockupFilterlist.get(r).getControlId()))
										{
											((EditText)
											row.getChildAt(k)).setText(
													lockupFilterlist.get(r).getData()); 
										   System.out.println("ENTER ");
										}
									}
								
								System.out.println("606 "+((EditText) row.getChildAt(k)).getId());
								}
								
								
								System.out.println("REAL ID609 "+String.valueOf(row.getChildAt(k).getClass()));
								ColorDrawable colorDrawable = new ColorDrawable();
						          colorDrawable.setColor(Color.
						        		  parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						          autocomlet.setBackground(colorDrawable);				  
							}
						}
			}});
			return autocomlet;
		}
		else if(fieldType.endsWith("File Uploader")) {
			final Button btn = new Button(this);
			btn.setText("Uploader");
			System.out.println("string string string string "+originalId);
			if(originalId!=null)
			{
				// A stored value longer than nine characters labels the uploader "Done"; shorter
				// or null values leave "Uploader", which validation treats as empty.
				if(originalId.length()>9)
				   {
					btn.setText("Done");
				}else
				{
					
					btn.setText("Uploader");
				}
			}else
			{
				btn.setText("Uploader");
			}
			// The view id is the row index, read back into childRow when the button is clicked.
			btn.setId(i);
			btn.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			if (flage) {
				btn.setBackgroundResource(R.drawable.bluegradient);
			} else {
				btn.setBackgroundResource(R.drawable.bluegradient);
			}
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					childRow=btn.getId();
					// The image is stored under this uploader's mapping.
					imageFieldname=fildMapping;
					uploadButton=btn;
					AlertDialog.Builder builder = new AlertDialog.Builder(
							InlineChildFormActivity.this);
					builder.setTitle("Upload Pictures Option");
					builder.setMessage("How do you want to set your picture?");

					builder.setNegativeButton("Camera",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The label turns "DONE" before the camera opens; a cancelled
									// capture sets it back to "Uploader".
									btn.setText("DONE");
									pictureActionIntent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									System.out
											.println("camara camara camara camara camara camara camara camara camara ");
									startActivityForResult(
											pictureActionIntent,
											CAMERA_REQUEST);
								}
							});

					builder.show();
				}
			});
			return btn;
		}
		else if(fieldType.endsWith("Calculative Field")) {
			final EditText editText;
			editText = new EditText(this);
			editText.setId(Integer.valueOf(fieldId));
			editText.setBackgroundResource(R.drawable.headercild);
			editText.setGravity(Gravity.FILL_VERTICAL | Gravity.CENTER_HORIZONTAL);
			if (datatype.equals("Numeric")) {
                editText.setInputType(0x00002002|InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
			if (isEditable.equals("0"))
				editText.setEnabled(false);
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						// code to execute when EditText loses focus
						
						for(int i=1;i<childTable.getChildCount();i++)
						{
					TableRow	tablerow=(TableRow) childTable.getChildAt(i);
					CalculateFromLayout(tablerow,i);
						}
				    	   }
					}
			});
			return editText;
			
		} 
		else if (fieldType.equals("Drop Down")) {
			final Spinner spinner = new Spinner(this);
			spinner.setId(Integer.parseInt(fieldId));
			ArrayAdapter<String> dataAdapter =null;
			String[] arrayLisdata;
			ArrayList<String> dataList =new ArrayList<String>();
				// Only the first adapter entry is read, so spinnerData needs at least one entry.
				System.out.println(String.valueOf(spinnerData.get(0).getAdapterString()));
				arrayLisdata=String.valueOf(spinnerData.get(0).getAdapterString()).split("\\$");
				dataList.add("SELECT");
				if(arrayLisdata.length==1)
				{
					arrayLisdata=String.valueOf
					(spinnerData.get(0).getAdapterString()).split(",");

					if(arrayLisdata.length==1)
					{
						arrayLisdata=String.valueOf
								(spinnerData.get(0).getAdapterString()).split("~");
						for(int k=0;k<arrayLisdata.length;k++)
						
						{
							dataList.add(arrayLisdata[k]);
						}
						dataAdapter = new ArrayAdapter<String>(this,
								R.layout.spinner_view, dataList);
						spinner.setAdapter(dataAdapter);
					}else
					{
						for(int k=0;k<arrayLisdata.length;k++)
						{
							dataList.add(arrayLisdata[k].toUpperCase());
						}
						dataAdapter = new ArrayAdapter<String>(this,
								R.layout.spinner_view, dataList);
						spinner.setAdapter(dataAdapter);
					}
				}
				else
				{
					if(arrayLisdata.length>1)
					{
					for(int k=0;k<arrayLisdata.length;k++)
					{
						if(!(arrayLisdata[k].isEmpty()))
						{
						 String[] data=arrayLisdata[k].split("~");
						 dataList.add(data[1]);
						}
					}
					dataAdapter = new ArrayAdapter<String>(this,
							R.layout.spinner_view, dataList);
					spinner.setAdapter(dataAdapter);
					spinner.setSelection(1);
					
				}
				}
				

				// A stored value selects its matching option; getPosition compares exactly, so the
				// value has to match the listed text, upper-casing included for comma lists.
				if (!originalId.isEmpty())
					spinner.setSelection(dataAdapter
							.getPosition(originalId));
				if(isEditable.equalsIgnoreCase("0"))
				{
					spinner.setEnabled(false);
				}
			
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView,
					View view, int position, long l) {
				
				
				// Any choice after "SELECT" turns the spinner green.
				if(spinner.getSelectedItemPosition()>0)
				{
			        spinner.setBackgroundColor(Color.parseColor
			        		(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
			     }
				
		// The lookup fill runs only for a real choice whose text is neither empty nor "null". It
		// uses the same lookup list as the autocomplete, but skips entries of one character or
		// less and trims the ids and values.
		if((spinner.getSelectedItemPosition()>0)&(spinner.getSelectedItem().toString().length()>=1)
				&((!spinner.getSelectedItem().toString().equals("null"))))
		{
			System.out.println("autocomlet :: "+spinner.getSelectedItem().toString());
				String lockupString=sqlite.getlockeup(String.valueOf(spinner.getId()));
			String queryString=spinner.getSelectedItem().toString();
				System.out.println("lockupString "+lockupString);
				String idata=sqlite.getDocId(spinner.getId(),intent.getStringExtra("FormName"),
						spinner.getSelectedItem().toString());
				System.out.println("idata 834 "+idata);
				
				ArrayList<LockupFilter> lockupFilterlist = new ArrayList<LockupFilter>();
				String[] lookupSpace=lockupString.split(",");
				for(int i=0;i<lookupSpace.length;i++)
				{
					if(lookupSpace[i].length()>1){
						String[] dataids=lookupSpace[i].split("-");
						String data=sqlite.getFilterData
								(dataids[0], dataids[1], idata,spinner.getId());
						LockupFilter lockup=new LockupFilter(String.valueOf(dataids[0]).trim(),data.trim());
						lockupFilterlist.add(lockup);
					}
					
				}
				
				System.out.println("592 "+id);
				// Filled text boxes in this row turn green as well.
				TableRow row = (TableRow) childTable.getChildAt(id);
				System.out.println("REAL ID 1");
				for(int k=0;k<childMappingHeaders.size();k++)
				{
					if(row.getChildAt(k).getClass()==EditText.class)
					{
						for(int r=0;r<lockupFilterlist.size();r++)
						{
							if(((EditText) row.getChildAt(k)).getId()==Integer.valueOf(lockupFilterlist.get(r).getControlId()))
							{
								((EditText) row.getChildAt
										(k)).setText(lockupFilterlist.get(r).getData());
								((EditText) row.getChildAt(k))
								   .setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
						   System.out.println("ENTER ");
							}
						}
					
					System.out.println("606 "+((EditText) row.getChildAt(k)).getId());
					}
					
					
					System.out.println("REAL ID609 "+String.valueOf(row.getChildAt(k).getClass()));
		         		    
		           spinner.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
				}
			
		}
				}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
		});

			return spinner;
		}
		else {
			// Unknown types get an empty TextView, so later cells keep their column indexes.
			System.out.println("fieldTypefieldTypefieldType"+fieldType);
			TextView textView = new TextView(this);
			return textView;
		}
	}
	// Breaks long stored values for display. count starts at 2 and grows by one per character, so
	// the first space at index 39 or later becomes a newline, and counting restarts from there. A
	// newline found there also restarts the count, so a value saved with these breaks is shown
	// and saved again unchanged. For example, a 50-character value whose only space is at index 45
	// gets a newline there.
	private CharSequence brakeLine(String data) {
		// replaces the first space after about 40 characters since the last break with a line break
		StringBuilder editData= new StringBuilder(data);
			
		int count=2;
	for(int i=0;i<data.length();i++)
	{
		
	for(int j=2;j<count+1;j++) {
		if(count>40) {
		if(data.charAt(i)==' ' || data.charAt(i)=='\n') {
		editData.setCharAt(i, '\n');
		count=2;
		}
		}
		
		if(i==data.length()) {
			count=0;
		}
		}
	count++;
	}
		return editData;
	}

	// Empty spinner with the row border background.
	public View createNewDropDown() {
		ArrayList<String> data = new ArrayList<String>();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_view, data);
		Spinner spinner = new Spinner(this);
		if (this.flage)
			spinner.setBackgroundResource(R.drawable.row_border);
		else
			spinner.setBackgroundResource(R.drawable.row_border);
		spinner.setAdapter(dataAdapter);
		return spinner;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// Camera dialog opened by createNewButton. It leaves childRow, imageFieldname and uploadButton
	// as they are, so its result is stored under the values set by the last uploader click.
	private void startDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Upload Pictures Option");
		builder.setMessage("How do you want to set your picture?");

		builder.setNegativeButton("Camera",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						pictureActionIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						System.out
								.println("camara camara camara camara camara camara camara camara camara ");
						startActivityForResult(pictureActionIntent,
								CAMERA_REQUEST);
					}
				});

		builder.show();
	}

	// Stores a picked or captured picture for the row and mapping saved by the last uploader
	// click. The stored name joins the session's EID and uid with the file name: EID E1, uid U2
	// and file pic.jpg give "E1_U2_pic.jpg", and imgOfflineName becomes "E1/E1_U2_pic.jpg".
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_PICTURE) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri picUri = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					// The file path comes from the MediaStore DATA column of the first cursor row.
					Cursor cursor = getContentResolver().query(picUri, null,
							null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						String imagePath = cursor.getString(columnIndex);
						cursor.close();
						File file = new File(imagePath);
						HashMap<String, String> user = session.getUserDetails();
						String eid = user.get("EID");
						String uid = user.get("uid");

						String name = file.getName();
						name = name.substring(
								name.lastIndexOf("/") + 1, name.length());
						String imageNamePath = eid + "_" + uid + "_"
								+ name;
						imgOfflineName=eid+"/"+imageNamePath;
						sqlite.storeImageForChildForm(childRow+"", imagePath,
								imageNamePath,intent.getStringExtra("DocumentType"),intent.getStringExtra("FormName"),intent.getStringExtra("LOCID"),imageFieldname,imgOfflineName);
					} else {
						new BitmapDrawable(getResources(),data.getData().getPath());
					}

				} else {
					Toast.makeText(
							getApplicationContext(),
							"Cancelled1", Toast.LENGTH_SHORT).show();

				}
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), "Cancelled2",
						Toast.LENGTH_SHORT).show();
				// A cancelled pick relabels the uploader "File Uploader"; that text contains
				// "Uploader", so validation still treats the field as empty.
				uploadButton.setText("File Uploader");
			}
		} else if (requestCode == CAMERA_REQUEST) {
			if (resultCode == RESULT_OK) {
				// Only the small bitmap in the "data" extra is used; it is encoded as JPEG at
				// AppSettingUrl.compressionPer quality before being written.
				if (data.hasExtra("data")) {
					bitmap = (Bitmap) data.getExtras().get("data");
					System.out
							.println("camara camara camara camara camara camara camara camara camara ");
					ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, AppSettingUrl.compressionPer,
							bytearroutstream);
					String encodedString =Base64.encodeToString(bytearroutstream.toByteArray(), Base64.DEFAULT);
					// the captured picture is written to a new file in the app's own folder
					File photo = Utils.savePicture(this, bytearroutstream.toByteArray());
					// If the file could not be written, nothing is stored and the button keeps its
					// "DONE" label.
					if (photo == null)
						return;
					selectedImagePath = photo.getPath();
					
					System.out.println("path of the image from camera ====> "+ selectedImagePath);
					File file = new File(selectedImagePath);
					
					HashMap<String, String> user = session.getUserDetails();
					String eid = user.get("EID");
					String uid = user.get("uid");

					String name = file.getName();
					name = name
							.substring(name.lastIndexOf("/") + 1,
									name.length());
					String imageNamePath = eid + "_" + uid + "_"
					+ name;
					imgOfflineName=eid+"/"+imageNamePath;
					sqlite.storeImageForChildForm(childRow+"", selectedImagePath, imageNamePath,
							intent.getStringExtra("DocumentType"),
							intent.getStringExtra("FormName"),
							intent.getStringExtra("LOCID"), imageFieldname,imgOfflineName);
				} else if (data.getExtras() == null) {
					Toast.makeText(getApplicationContext(), "No extras to retrieve!", Toast.LENGTH_SHORT).show();
					new BitmapDrawable(getResources(),
							data.getData().getPath());
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled capture resets the label and stores an empty picture name for this
				// row and mapping, passing the previous capture's path and offline name.
				uploadButton.setText("Uploader");
				Toast.makeText(getApplicationContext(), "Cancelled",
						Toast.LENGTH_SHORT).show();
				sqlite
				.storeImageForChildForm(childRow+"", selectedImagePath, "",
						intent.getStringExtra("DocumentType"),
						intent.getStringExtra("FormName"),
						intent.getStringExtra("LOCID"), imageFieldname,imgOfflineName);
			}
		}else if(requestCode == ADD_CHILD_ROW) {
			// Result code 5 from the add-row screen counts one more row.
			if (resultCode == 5) {
				addCount=addCount+1;
			}
			else{
				System.out.println("YASH YASH YASH YASH");
			}
		}
	}

	// Clears ll, then adds a header row and addCount data rows to childTable; each data row ends
	// in a Delete button whose id is addCount. The header labels are appended to keyData again.
	public void drowAllViewOnActivity() {

		ll.removeAllViews();
		for (int i = 0; i < addCount + 1; i++) {
			TableRow row1 = new TableRow(this);
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT);
			params1.gravity = Gravity.CENTER;
			row1.setLayoutParams(params1);
			if (i == 0) {
				for (int j = 0; j < childMappingHeaders.size(); j++) {
					row1.addView(createNewTextView(childMappingHeaders.get(j)
							.getDisplayName()), j);
					keyData.add(childMappingHeaders.get(j).getDisplayName());
				}
			} else {
				System.out.println("IN ELSE "+i);
				for (int j = 0; j < childMappingHeaders.size(); j++) {
					System.out.println("IN ELSE "+i);
					row1.addView(createViewForChild(childMappingHeaders.get(j)
							.getFieldType(), childMappingHeaders.get(j)
							.getFieldId(), sqlite.getChieldData(String
							.valueOf(i), childMappingHeaders.get(j)
							.getFieldMapping(), intent.getStringExtra("FormName"),intent.getStringExtra("LOCID")), 
							sqlite.getDropDownDataInlineForm((childMappingHeaders.get(j).getFieldId()), 
									childMappingHeaders.get(j).getFieldType(), 
									intent.getStringExtra("FormName"),
									sqlite.getInlineFieldmapping(childMappingHeaders.get(j).getDisplayName(),
											intent.getStringExtra("inlineDoc")),
											intent.getStringExtra("inlineDoc"),intent.getStringExtra("controlId"),
											intent.getStringExtra("controlTid"),i),i,
											childMappingHeaders.get(j).getDatatype(),
											childMappingHeaders.get(j).getIsEditable(),
											childMappingHeaders.get(j).getFieldMapping(),i,
											childMappingHeaders.get(j).getIsRequired()), j);
			}
			if(i!=0)
			row1.addView(addDeleteBitton(addCount),childMappingHeaders.size());
			}
			childTable.addView(row1, i);
	}
			}

	// The button's id is the row id to delete, passed to startDeleteDialog on click.
	public View addDeleteBitton(int i) {
		final Button deleteBtn = new Button(this);
		deleteBtn.setText("Delete");
		deleteBtn.setId(i);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
             
			@Override
			public void onClick(View v) {
               
				startDeleteDialog(deleteBtn.getId());
			}
		});
		return deleteBtn;
	}

	// On YES, each table row whose id equals id is removed, and for each the database row at that
	// table index is deleted and updateIndexPositon is called with that index. addCount drops by
	// one even when no row matched; errors are only printed.
	private void startDeleteDialog(final int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(InlineChildFormActivity.this);
		builder.setTitle("Delete row");
		builder.setMessage("Are you Sure?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				try {
					for (int i = 0; i < childTable.getChildCount(); i++) {
						TableRow row = (TableRow) childTable.getChildAt(i);
						if (row.getId() == id) {
							childTable.removeViewAt(i);
							sqlite.deleteRowOtherChild(i,intent.getStringExtra("FormName"),intent.getStringExtra("LOCID"));
							sqlite.updateIndexPositon(intent.getStringExtra("FormName"),intent.getStringExtra("LOCID"),i);
						}
					}
				} catch (Exception e) {
					System.out.println(e);
				}
				addCount=addCount-1;
			}
		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});

		builder.show();

	}
	// Success dialog: the text goes into the view with id okButton, and its button clears
	// backPress and closes the activity without the back confirmation.
	public void ShowMessage(String a) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable
		   (new ColorDrawable(android.graphics.Color.TRANSPARENT));
		TextView msg =(TextView) dialog.findViewById(R.id.okButton);
		msg.setText(a);
		
		Button button = (Button) dialog.findViewById(R.id.msgbutton);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backPress=false;
				
				dialog.dismiss();
				onBackPressed();

			}
		});
		dialog.show();
	}
	// Same dialog layout, but its button only dismisses it and the form stays open.
	public void ShowValidationMessage(String a) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		TextView msg =(TextView) dialog.findViewById(R.id.okButton);
		msg.setText(a);
		
		Button button = (Button) dialog.findViewById(R.id.msgbutton);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	// Evaluates the child formula for one table row and writes the result into that row. The
	// formula has the form "target={field a}+{field b}": the text before "=" names the target
	// column and the text after it is the expression. For example "Total={Qty}*{Rate}" with Qty 3
	// and Rate empty becomes "(3)*(0)", evaluates to 0.0 and is written as "0". A row emptied by
	// Filter has no cells and is left alone.
	public void CalculateFromLayout(TableRow row,int i)
	{
		ArrayList<String> keys=new ArrayList<String>();
		// Nothing happens when there is no formula or the row has no cells.
		if(cal1.equalsIgnoreCase("No") || cal1.length()==0 || row.getChildCount()==0){
		}
		else{
		System.out.println("CAL 1 "+cal1);
		// cal1 has to contain "="; cal[0] names the target and cal[1] holds the expression, which
		// is rewritten in place.
		final String[] cal=cal1.split("=");
		System.out.println(cal[0]+"  "+cal[1]);
		System.out.println("cal[1].toLowerCase()  "+cal[1]);
		System.out.println("childMappingHeaders.get(i).getDisplayName().toLowerCase()) "+childMappingHeaders.get(0).getDisplayName().toLowerCase());
		int j=0;
		for(int i2=0;i2<childMappingHeaders.size();i2++) {
			childMappingHeaders.get(i2).getDisplayName().toLowerCase();
			// A column is used when its lower-case display name occurs in the expression, and
			// "{name}" is replaced by its cell's text in parentheses, with brakeLine's line breaks
			// removed. The whole expression is lower-cased on each replacement, and each used cell
			// has to be an EditText, or this cast throws.
			if(cal[1].toLowerCase().contains(childMappingHeaders.get(i2).getDisplayName().toLowerCase())) {
				cal[1]=cal[1].toLowerCase().replace("{"+childMappingHeaders.get(i2)
						.getDisplayName().toLowerCase()+"}", "("+getZero(((EditText)
						row.getChildAt(i2)).getText().toString().replace("\n", ""))+")").replace("\n", "");	
				System.out.println("FINAL "+cal[1]);
				}
			// j becomes the last column whose name occurs in the target part, and stays 0 when
			// none does.
			if(cal[0].toLowerCase().contains(childMappingHeaders.get(i2).
					getDisplayName().toLowerCase())) {
				j=i2;
				}
			
			}
		ExpressionBuilder exp;
		double result;
		result = 0.0;
			try {
				// Commas are stripped so grouped numbers such as "1,250" parse as 1250. If the
				// expression cannot be parsed, the target is left as it is.
				exp = new ExpressionBuilder(cal[1].replace(",", ""));
				result =exp.build().calculate();
				System.out.println("CALCULATON ANS: "+result); 
			} catch (UnknownFunctionException e1) {
				e1.printStackTrace();
				return;
			} catch (UnparsableExpressionException e1) {
				e1.printStackTrace();
				return;
			}
			try {
			// A result whose fraction is ".0" is written without it, so 12.0 shows as "12" while
			// 12.5 stays "12.5".
			String temp=String.valueOf(result);
			String temp1=temp.substring(temp.lastIndexOf('.') + 1);
			if(temp1.equals("0")){
		
				((EditText) row.getChildAt(j)).setText(String.valueOf(result).replace(".0", ""));
			}
			else
			((EditText) row.getChildAt(j)).setText(String.valueOf(result));
			
			
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// The row is removed and added back at the same index, which keeps the table order.
			childTable.removeViewAt(i);		
			childTable.addView(row, i);
		}
		   }
	// True for the large screen size class, or when the size bits equal 4.
	public boolean isTablet(Context context)
	{
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	// Back confirmation dialog: OK clears backPress and closes the activity, cancel keeps it open.
	public void ShowMessageMoveBackPress() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backpress);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
		android.graphics.Color.TRANSPARENT));
		
		Button button = (Button) dialog.findViewById(R.id.ok);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				backPress=false;
				onBackPressed();
			}
		});
		
		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {dialog.dismiss();}
		});
		dialog.show();
	}
	// The first back press only asks for confirmation; once backPress is false the activity closes
	// normally.
	@Override
	public void onBackPressed() {
		if(backPress) {
			ShowMessageMoveBackPress();
		}else {
			super.onBackPressed();
		}
		}
	// Fills the text boxes of table row i whose view ids match the control ids in the list, the
	// same fill the dropdown and autocomplete listeners do inline.
	public void fillLoockup(int i,ArrayList<LockupFilter> lockupFilterlist ) {
		TableRow row = (TableRow) childTable.getChildAt(i);
		for(int j=0;j<childMappingHeaders.size();j++)
		{
			if(row.getChildAt(j).getClass()==EditText.class)
			{
				for(int k=0;k<lockupFilterlist.size();k++)
				{
					if(((EditText) row.getChildAt(j)).getId()==Integer.valueOf(lockupFilterlist.get(k).getControlId()))
					{
						((EditText) row.getChildAt(j)).setText(lockupFilterlist.get(k).getData());
					   System.out.println("ENTER ");
					}
				System.out.println("REAL ID "+Integer.valueOf(lockupFilterlist.get(k).getControlId()));
				System.out.println("REAL ID "+Integer.valueOf(lockupFilterlist.get(k).getData()));

				}
				
				System.out.println("REAL ID "+((EditText) row.getChildAt(j)).getId());
			}
		}
	}
	// Turns a dd/MM/yy date into its full weekday name in the default locale, such as "Monday";
	// text that fails to parse is returned unchanged.
	@SuppressLint("SimpleDateFormat")
	public String getDay(String data)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
		try {
		    Date date = sdf.parse(data);
		    SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");   
		    data=simpleDateformat.format(date);
		}
		catch (ParseException e) {
		    e.printStackTrace();
		}
		return data;
	}
	
	// Folds a string of "{true}"/"{false}" literals joined by "&&" and "||" using literal text
	// replacement, after all whitespace is removed. Within each pass every "&&" pair is folded
	// before any "||" pair, and len sets the number of passes. For example
	// "{true}&&{false}||{true}" becomes "{false}||{true}" and then "{true}" in a single pass,
	// giving true. Anything that never reduces to exactly "{true}" returns false.
	public Boolean parseBooleanString(String input,int len){
		String result= input.replaceAll("\\s+","");
	     boolean flag=false;
		for(int i=0;i<len;i++) {

		if(result.contains("{false}&&{false}")) {
			result=result.replace("{false}&&{false}", "{false}");
		} 
		if(result.contains("{false}&&{true}")) {
			result=result.replace("{false}&&{true}", "{false}");
		}
		if(result.contains("{true}&&{true}")) {
			result=result.replace("{true}&&{true}", "{true}");
		}
		if(result.contains("{true}&&{false}")) {
			result=result.replace("{true}&&{false}", "{false}");
		} 
		if(result.contains("{false}||{false}")) {
			result=result.replace("{false}||{false}", "{false}");
		} 
			
		if(result.contains("{true}||{false}")) {
			result=result.replace("{true}||{false}", "{true}");
		}
		if(result.contains("{true}||{true}")) {
			result=result.replace("{true}||{true}", "{true}");
		}
			
		if(result.contains("{false}||{true}")) {
			result=result.replace("{false}||{true}", "{true}");
		}
		// The flag follows the result after each pass, so once the string is a single literal,
		// later passes keep the same answer.
		if(result.equals("{true}")) {
			flag=true;
		}
		if(result.equals("{false}")) {
			flag=false;
		}
		
		}
		
		return flag;
	}
		
	// Evaluates a rule condition made of comparisons grouped by ")" and joined by "&&" or "||",
	// then folds the resulting literals with parseBooleanString. "#" becomes a double quote and
	// line breaks are dropped. Each evaluated part is replaced in temCond by "{true}" or
	// "{false}". A term reads the value of the first view in ll after its first child whose id
	// appears in the term, passed through getDay when the term contains "DAY".
	public boolean parseruleCondition(String condition) {
		String temCond= condition.replace('#', '"').replace("\n","");
		String boo[]=temCond.split("\\)");
	      boolean flag=false;
        String fieldValue="";
	for(int i=0;i<boo.length;i++) {
		if(i!=boo.length-1) {
			if(boo[i].contains("&&")) {

				String abc[]=boo[i].split("&&");
				flag=false;
				// An "&&" part stops at its first false term. "==" holds when the text after it
				// contains the field value, "!=" when it does not, and ">" compares integers with
				// an empty value read as 0. A term naming no view reuses the value read for an
				// earlier term.
				for(int m=0;m<abc.length && (m == 0 || flag);m++) {
				 flag=false;
				for(int j=1;j<ll.getChildCount();j++) {
					if(abc[m].contains(String.valueOf(ll.getChildAt(j).getId()))) {
						if(ll.getChildAt(j).getClass()==EditText.class){
							fieldValue=((EditText) ll.getChildAt(j)).getText().toString();
						}
						 if(ll.getChildAt(j).getClass()==Spinner.class){
							 fieldValue=((Spinner) ll.getChildAt(j)).getSelectedItem().toString();
						}
						
                        if(abc[m].contains("DAY")){
                        	fieldValue=getDay(fieldValue);
                        }

					}

					// The comparisons run once per term, at the last view, after the scan has
					// picked up the value.
					if(j==ll.getChildCount()-1) {	

						if(abc[m].contains("==")) {
							String id1=abc[m].trim().split("==")[1];

							if(id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
						if(abc[m].contains("!=")) {
							String id1=abc[m].trim().split("!=")[1];

							if(!id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
						if(abc[m].contains(">")) {
							String id1=abc[m].trim().split(">")[1];
							int a=!fieldValue.equals("")?Integer.valueOf(fieldValue):0;
							if(a>Integer.valueOf(id1)){
								System.out.println("True");
								flag=true;
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
						}
				   }
				}
				temCond=temCond.replace(boo[i], "{"+flag+"}");
				
			}
			if(boo[i].contains("||")) {

				String abc[]=boo[i].split("\\|\\|");
				flag=false;
				// An "||" part stops at its first true term and handles only "==" and "!=".
				for(int m=0;m<abc.length && !flag;m++) {
					
				for(int j=1;j<ll.getChildCount();j++) {
					if(abc[m].contains(String.valueOf(ll.getChildAt(j).getId()))) {
						if(ll.getChildAt(j).getClass()==EditText.class){
							fieldValue=((EditText) ll.getChildAt(j)).getText().toString();
						}
						 if(ll.getChildAt(j).getClass()==Spinner.class){
							 fieldValue=((Spinner) ll.getChildAt(j)).getSelectedItem().toString();
						}
						
                        if(abc[m].contains("DAY")){
                        	fieldValue=getDay(fieldValue);
                        }

					}

					if(j==ll.getChildCount()-1) {	

						if(abc[m].contains("==")) {
							String id1=abc[m].trim().split("==")[1];

							if(id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
						if(abc[m].contains("!=")) {
							String id1=abc[m].trim().split("!=")[1];

							if(!id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
					
						}
				    }
				}
				temCond=temCond.replace(boo[i], "{"+flag+"}");
				
			}else {
		
	// Parts without "||" also reach this branch; it only logs the comparison and changes neither
	// flag nor temCond.
	for(int j=1;j<ll.getChildCount();j++) {
		if(boo[i].contains(String.valueOf(ll.getChildAt(j).getId()))) {
			if(ll.getChildAt(j).getClass()==EditText.class){
				fieldValue=((EditText) ll.getChildAt(j)).getText().toString();
			}
			 if(ll.getChildAt(j).getClass()==Spinner.class){
				 fieldValue=((Spinner) ll.getChildAt(j)).getSelectedItem().toString();
			}
		}

		if(j==ll.getChildCount()-1) {	

			if(boo[i].contains("==")) {
				String id1=boo[i].trim().split("==")[1];

				if(id1.contains(fieldValue)){
					System.out.println("True");
				}else {
					System.out.println("false");
				}
			}
			if(boo[i].contains("!=")) {
				String id1=boo[i].trim().split("!=")[1];

				if(!id1.contains(fieldValue)){
					System.out.println("True");
				}else {
					System.out.println("false");
				}
			}
				
		}
	}
			}
			

		}
		// The last part can begin with the operator that joined it to the part before, like "||(Z"
		// in "(X&&Y)||(Z)"; it needs at least two non-blank characters for this check.
		if(i==boo.length-1) {
			StringBuilder sb= new StringBuilder();
			sb.append(boo[i].trim().charAt(0));
			sb.append(boo[i].trim().charAt(1));

			// a leading "||" or "&&" in the last part is blanked out
			String last=null;
			if(sb.toString().equals("||")) {
				// replace with a char swaps every occurrence in the part, so each "|" or "&" in it
				// becomes a space; temCond itself keeps the operator between parts.
				last=boo[i].replace(boo[i].trim().charAt(0), ' ').replace(boo[i].trim().charAt(1), ' ');
			}else {
				if(sb.toString().equals("&&")) {
					last=boo[i].replace(boo[i].trim().charAt(0), ' ').replace(boo[i].trim().charAt(1), ' ');
				}else {
					last=boo[i];		
				}
			}


			System.out.println(sb);
			if(last.trim().contains("&&")) {

				String abc[]=last.split("&&");
				flag=false;
				for(int m=0;m<abc.length && (m == 0 || flag);m++) {
		        flag=false;
				for(int j=1;j<ll.getChildCount();j++) {
					if(abc[m].contains(String.valueOf(ll.getChildAt(j).getId()))) {
						if(ll.getChildAt(j).getClass()==EditText.class){
							fieldValue=((EditText) ll.getChildAt(j)).getText().toString();
						}
						 if(ll.getChildAt(j).getClass()==Spinner.class){
							 fieldValue=((Spinner) ll.getChildAt(j)).getSelectedItem().toString();
						}
						
                        if(abc[m].contains("DAY")){
                        	fieldValue=getDay(fieldValue);
                        }

					}

					if(j==ll.getChildCount()-1) {	

						if(abc[m].contains("==")) {
							String id1=abc[m].trim().split("==")[1];

							if(id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;

							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
						if(abc[m].contains("!=")) {
							String id1=abc[m].trim().split("!=")[1];

							if(!id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;	
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
							
					}
				}
			}
				temCond=temCond.replace(last.trim(), "{"+flag+"}");
				
			}		
			if(last.trim().contains("||")) {

				// This branch splits the whole part, leading operator included, rather than last.
				String abc[]=boo[i].split("\\|\\|");
				flag=false;
				for(int m=0;m<abc.length && !flag;m++) {
				for(int j=1;j<ll.getChildCount();j++) {
					if(abc[m].contains(String.valueOf(ll.getChildAt(j).getId()))) {
						if(ll.getChildAt(j).getClass()==EditText.class){
							fieldValue=((EditText) ll.getChildAt(j)).getText().toString();
						}
						 if(ll.getChildAt(j).getClass()==Spinner.class){
							 fieldValue=((Spinner) ll.getChildAt(j)).getSelectedItem().toString();
						}
						
                        if(abc[m].contains("DAY")){
                        	fieldValue=getDay(fieldValue);
                        }

					}

					if(j==ll.getChildCount()-1) {	

						if(abc[m].contains("==")) {
							String id1=abc[m].trim().split("==")[1];

							if(id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;

							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
						if(abc[m].contains("!=")) {
							String id1=abc[m].trim().split("!=")[1];

							if(!id1.contains(fieldValue)){
								System.out.println("True");
								flag=true;	
							}else {
								System.out.println("false");
								flag=false;
								
							}
						}
							
					}
				}
			}
				temCond=temCond.replace(last.trim(), "{"+flag+"}");
								
			}else {
				// A single comparison; the text after "==" or "!=" is taken from the untrimmed
				// part.
				flag=false;
	for(int j=1;j<ll.getChildCount();j++) {
		if(last.trim().contains(String.valueOf(ll.getChildAt(j).getId()))) {
			if(ll.getChildAt(j).getClass()==EditText.class){
				fieldValue=((EditText) ll.getChildAt(j)).getText().toString();
			}
			 if(ll.getChildAt(j).getClass()==Spinner.class){
				 fieldValue=((Spinner) ll.getChildAt(j)).getSelectedItem().toString();
			}
		}

		if(j==ll.getChildCount()-1) {	

			if(last.trim().contains("==")) {
				String id1=boo[i].trim().split("==")[1];

				if(id1.contains(fieldValue)){
					System.out.println("True");
					flag=true;

				}else {
					System.out.println("false");
					flag=false;
					
				}
			}
			if(last.trim().contains("!=")) {
				String id1=boo[i].trim().split("!=")[1];

				if(!id1.contains(fieldValue)){
					System.out.println("True");
					flag=true;	
				}else {
					System.out.println("false");
					flag=false;
					
				}
			}

		}
	}
	temCond=temCond.replace(last.trim(), "{"+flag+"}");
			}}
		
		
	}
	
	// Closing parentheses are removed and the literals folded, one pass per part. For
	// "(X&&Y)||(Z)" with X and Y true and Z false, temCond becomes "{true})||{false})", then
	// "{true}||{false}", which folds to true.
	String rally = temCond.replaceAll("\\)", "").trim();
	
	System.out.println(rally);
	
	return parseBooleanString(rally.toString(), boo.length);

}

	// Alert that cannot be cancelled, whose OK button only dismisses it.
	protected void showMsgDialog(String msg) {
	    
	        final AlertDialog.Builder alert = new AlertDialog.Builder(InlineChildFormActivity.this);
	        alert.setMessage(msg).setCancelable(false).setPositiveButton("OK",
	                new DialogInterface.OnClickListener() {
	 
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	 
	                       dialog.dismiss();
	                       
	                    }
	                });
	        AlertDialog alertDialog = alert.create();
	        alertDialog.show();
	        
	 
	    }

}
