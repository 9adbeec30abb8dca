/*
 * Shows one child form of a parent record as an editable table of rows and saves it to the local
 * database. onCreate reads the form's column headers, formula, rules and stored row count from the
 * intent's form name, then builds a header row and one row per stored child row. Each cell comes
 * from createViewForChild, using its header's field type and the value stored for that row and
 * column. Rows can be added inline, added through AddChildRow (which can make
 * drowAllViewOnActivity rebuild the table with Delete buttons) or deleted, and addCount tracks the
 * next row index across all three. Uploader cells record their row and mapping in fields that
 * onActivityResult reads when the camera returns. Saving checks SUBMIT rules on each filled row,
 * applies any formula, checks required and min/max fields, and only then writes every cell back
 * and marks the form as validated in AppSettingUrl.
 */
package obririo.securitas.apmsecgps;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ChildFormActivity extends Activity {
	/**
	 * Holds the form's TableLayout: child 0 is the header row and child i is data row i. Where
	 * this name is used as an expression it means this field. In casts, declarations and class
	 * literals the same name still means the widget class, so tests like getClass() ==
	 * TextView.class look for plain text cells.
	 */
	TableLayout TextView;
	/**
	 * Request codes passed to startActivityForResult. onActivityResult uses them to tell the
	 * camera, gallery and AddChildRow results apart.
	 */
	protected static final int CAMERA_REQUEST = 0;
	boolean flage = false;
	/**
	 * One header per column, in the same order as the cells of every data row. Many methods rely
	 * on cell j of a row belonging to header j, so this order must not change once rows are built.
	 */
	ArrayList<ChildMappingHeader> childMappingHeaders;
	SessionManager session;
	Intent intent;
	protected static final int GALLERY_PICTURE = 1;
	ScrollView sv;
	private Intent pictureActionIntent = null;
	Bitmap bitmap;
	/**
	 * Path of the last camera picture written to a file.
	 */
	String selectedImagePath;
	/**
	 * Local database behind the headers, stored cell values, rules, lookups, offline rows and
	 * pictures.
	 */
	DatabaseClass sqlite ;
	/**
	 * Display names of the headers. onCreate adds one per column, and each redraw in
	 * drowAllViewOnActivity adds them again.
	 */
	ArrayList<String> keyData;
	/**
	 * EID/picture name of the last stored picture, passed to the database along with it.
	 */
	String imgOfflineName;
	/**
	 * addCount is the index the next new row gets. It starts at childCount + 1 because row 0 of
	 * the table is the header, so with 2 stored rows the table has children 0 to 2 and the next
	 * row is 3. Add Row, the AddChildRow result and Delete each change it.
	 */
	int addCount,childCount;
	/**
	 * Table position of the row whose uploader was clicked last; onActivityResult stores the photo
	 * against this row.
	 */
	int childRow;
	HorizontalScrollView hr;
	/**
	 * Text of the row-count spinner's current item, parsed when Add Row is clicked.
	 */
	String addRowCount;
	/**
	 * The row built last; the Add Row click reuses this field for each new row.
	 */
	TableRow row1;
	// The field mapping and the button of the uploader clicked last.
	String imageFieldname;
	Button uploadButton;
	TableLayout addRowTable;		// table to add add row button and spinner
	ArrayList<String> childFormData;
	/**
	 * ll stacks, top to bottom, the table, the add-row table when enabled, the Add button when
	 * there are no rows, and the Save button. It sits inside hr, which sits inside sv.
	 */
	LinearLayout ll;
	/**
	 * cal1 holds the child formula as target=expression, or "NO" when there is none;
	 * CalculateFromLayout parses it.
	 */
	String cal1,locid;
	/**
	 * While true, the back key opens a confirm dialog. The message dialogs set it to false before
	 * calling onBackPressed, so the activity then closes at once.
	 */
	boolean backPress = true;
	protected static final int ADD_CHILD_ROW = 2;
	/**
	 * Rules loaded for this form; validateRules checks only those whose run time is SUBMIT.
	 */
	ArrayList<RulesData> rules;
	/**
	 * One entry per column: [j][0] is header j's display name, and [j][1] is "yes" when the last
	 * mandatory check found that field blank, else "no".
	 */
	String[][] emptyFields;
    String mandatory = "";
    /**
     * finalIntval is set in onCreate from an AutoComplete header's field id. coloum is the number
     * of headers and sets the size of emptyFields.
     */
    int finalIntval,coloum;
    /**
     * State of the min/max check during one save. isMandatoryFieldsEmpty sets these fields, and
     * every Save click resets them first, so failures from an earlier click don't carry over.
     */
    boolean minMaxFlag = false;
    String minMaxMessage = "Please fill the valid values in fields.";
    String minMaxData = "";
    int minMaxFieldCount = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The progress bar shows while the form is built and is hidden after the try block.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		// Clears the global child-validation flag and records false for this form name, so the
		// form counts as not validated until a Save succeeds.
		Boolean childValidation = AppSettingUrl.childvalidation = false;
		session = new SessionManager(getApplicationContext());
		sqlite = new DatabaseClass(getApplicationContext());
		intent = getIntent();
		// The intent's FormName titles the screen and keys every database query below; LOCID picks
		// which stored rows are read.
		getActionBar().setTitle(intent.getStringExtra("FormName"));

		ColorDrawable colorDrawable = new ColorDrawable();
		colorDrawable.setColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		getActionBar().setBackgroundDrawable(colorDrawable);
		
		AppSettingUrl.childFromValidation.put(intent.getStringExtra("FormName") ,childValidation);

		rules = new ArrayList<RulesData>();
		keyData = new ArrayList<String>();
		childFormData = new ArrayList<String>();

		childMappingHeaders = new ArrayList<ChildMappingHeader>();
		// The headers fix the number and order of columns for every row built below.
		childMappingHeaders = sqlite.getCildFormHeader(intent.getStringExtra("FormName"));

		cal1  = sqlite.getChildFormula(intent.getStringExtra("FormName"));
		System.out.println("CHILD FORMULA FORMULA Activity  " + cal1);

		coloum = childMappingHeaders.size() ;
	
		emptyFields = new String[coloum][2];		//	create empty field array with number of coloum

		try {
			
			/**
			 *Here I am adding scroll view in whole layout  mean if layout is not displayed in
			 *screen    */
			sv = new ScrollView(this);
			sv.setBackgroundColor(getResources().getColor(R.color.white));
			
			
			/**
			 *Here I am adding horizontal scroll if field size is so large that whole field is not visible in 
			 *one screen  */
			hr = new HorizontalScrollView(this);
			hr.setLayoutParams(new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			
			/**
			 *Here I am adding linear layout in whole data to set things in perfect view     */
			ll = new LinearLayout(this);
			ll.setGravity(Gravity.CENTER);
			ll.setOrientation(LinearLayout.VERTICAL);

			ArrayList<String> data = new ArrayList<String>();

			/**
			 *Here I am creating table layout to arrange data row wise    */
			TextView = new TableLayout(this);
			TextView.setGravity(Gravity.CENTER);

			// Number of child rows already stored for this form and location. The loop builds the
			// header plus that many data rows.
			childCount = sqlite.getchilroCount(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"));
			
			addCount = childCount + 1;
			
			System.out.println("CHILD COUNT :- " + childCount);

			// Pass 0 builds the header row. Passes 1 to childCount build data rows, each cell read
			// from the database with the row index i as its key.
			for (int i = 0; i < childCount + 1; i++) {
				TableRow row = new TableRow(this);
				row1 = row;
				TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.gravity = Gravity.CENTER;
				row.setLayoutParams(layoutParams);

				if (i == 0) {

					// For each column this builds its header cell, its emptyFields entry and its
					// keyData name.
					for (int j = 0; j < childMappingHeaders.size(); j++) {
						/**
						 *The last header is padded with spaces    */
						if (j == childMappingHeaders.size() - 1) {
								
								row.addView(
										createNewTextView("            "
												+ childMappingHeaders.get(j).getDisplayName()
												+ "            "), j);
								
								if (childMappingHeaders.get(i).getFieldType().equalsIgnoreCase("AutoComplete"))
								{
									finalIntval = Integer.valueOf(childMappingHeaders.get(i).getFieldId());
								}
								
						} else {
							/**
							 *Otherwise if j is not element of last index so we create header view    */
							row.addView(createNewTextView(childMappingHeaders
									.get(j).getDisplayName()), j);
						}
						
						
						// Every column starts as not blank. markEmpty later matches the name
						// stored in [j][0].
						emptyFields[j][1] = "no";
						emptyFields[j][0] = childMappingHeaders.get(j).getDisplayName();
						keyData.add(childMappingHeaders.get(j).getDisplayName());
						
					}

				} else {
					System.out.println("********** row " + i);
					for (int j = 0; j < childMappingHeaders.size(); j++) {
						System.out.println("********** col " + j);
						System.out.println("childMappingHeaders.get(j).getFieldType(): "
								+ childMappingHeaders.get(j).getFieldType());
						System.out.println("childMappingHeaders.get(j).getFieldId(): "
								+ childMappingHeaders.get(j).getFieldId());
						// Each cell is built from its header and the value stored for row i. i is
						// passed twice, once as the uploader id and once as yesh, which is only logged.
						row.addView(createViewForChild(childMappingHeaders.get(j).getFieldType(),childMappingHeaders.get(j).getFieldId(),sqlite.getChieldData(String.valueOf(i),childMappingHeaders.get(j).getFieldMapping(),intent.getStringExtra("FormName"),intent.getStringExtra("LOCID")),sqlite.getDropDownDataMainForm(childMappingHeaders.get(j).getFieldId(),childMappingHeaders.get(j).getFieldType(), intent.getStringExtra("FormName"),""),i,childMappingHeaders.get(j).getDatatype(),childMappingHeaders.get(j).getIsEditable(),childMappingHeaders.get(j).getFieldMapping(),i,childMappingHeaders.get(j).getIsRequired()), j);
					}

					// All data rows built here share the id addCount, which is childCount + 1
					// during this loop. Only rows from the Add Row click and from
					// drowAllViewOnActivity get their own index as id.
					row.setId(addCount);
				}
				

				// Adding at index i keeps a row's table position equal to the row index used as
				// its database key.
				TextView.addView(row, i);
			}
			
			ll.addView(TextView);

			// Loaded after the rows exist; validateRules reads the list on each Save.
			rules = sqlite.getRulesForDocument(intent.getStringExtra("FormName"));

			/**
			 * here i am checking if user give permission to add row in child form
			 * record, if yes then only row button and  spinner are display 
			 */
			if(sqlite.getEnableAddRowStatus(intent.getStringExtra("FormName")).equals("1"))
			{
				
				/**
				 *Here I am creating button to add row and set click listener for that button... 
				 *row will be added through button    */
				Button b = new Button(this);
				b.setText("Add Row");
				b.setTextColor(getResources().getColor(R.color.white));
				b.setBackgroundColor(Color.parseColor(ColorTheme.materialgreen[ColorTheme.THEME_SELECTED] ));
				b.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
				b.setOnClickListener(new View.OnClickListener() {
					
					
					@Override
					public void onClick(View v) {
						
						// Takes the count chosen in the spinner below, whose listener sets
						// addRowCount as text.
						int row = Integer.valueOf(addRowCount);
						
						// New rows take the indices addCount to addCount + row - 1. With addCount
						// 3 and "2" chosen, rows 3 and 4 are built at table positions 3 and 4, and
						// addCount becomes 5.
						for (int i = addCount; i < addCount + row ; i++)
						{
							row1 = new TableRow(getApplicationContext());
							

							for (int j = 0; j <childMappingHeaders.size(); j++) {
								System.out.println("********** col " + j);
								System.out.println("childMappingHeaders.get(j).getFieldType(): "
										+ childMappingHeaders.get(j).getFieldType());
								System.out.println("childMappingHeaders.get(j).getFieldId(): "
										+ childMappingHeaders.get(j).getFieldId());
								// Cells are read from stored data for index i, so an index that
								// already has stored values shows them.
								row1.addView(createViewForChild(childMappingHeaders.get(j).getFieldType(), childMappingHeaders.get(j).getFieldId(),sqlite.getChieldData(String.valueOf(i),childMappingHeaders.get(j).getFieldMapping(),intent.getStringExtra("FormName"), intent.getStringExtra("LOCID")),sqlite.getDropDownDataMainForm(childMappingHeaders.get(j).getFieldId(),childMappingHeaders.get(j).getFieldType(), intent.getStringExtra("FormName"),"" ),i,childMappingHeaders.get(j).getDatatype(),childMappingHeaders.get(j).getIsEditable(),childMappingHeaders.get(j).getFieldMapping(),i,childMappingHeaders.get(j).getIsRequired()), j);
							
							}

							// Here each new row gets its own index as id, unlike the rows built in
							// onCreate.
							row1.setId(i);
							
							
							TextView.addView(row1, i);
							// Each new index also gets a row in the offline child table, keyed by
							// the same index, location, document type and form name.
							sqlite.addNewChildRowInOfflineTable(String.valueOf(i) , intent.getStringExtra("LOCID") , intent.getStringExtra("DOCTYPE") , intent.getStringExtra("FormName") );
							
						}
						// addCount advances once, by the full count, after the loop, because the
						// loop bound itself uses addCount.
						addCount += row;
						
						
					}
				});
				 
				/**
				 *here I am adding the add row button and spinner  */
				
				addRowTable = new TableLayout(this);
				
				addRowTable.setGravity(Gravity.CENTER);
				
				
				TableRow addRowRow = new TableRow(this);
				
				addRowRow.addView(b);
				
				
				/**
				 *here i am creating spinner to select number of row   */
				final Spinner addRowspinner = new Spinner(this);
				addRowspinner.setBackgroundResource(R.drawable.btn_dropdown);
				
				// Offers 1 to 10 rows per click.
				String[] addRowSpinnerVaue = new String[]{"1","2","3","4","5","6","7","8","9","10"};
				
				addRowspinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_view, addRowSpinnerVaue));
				
				addRowspinner.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The spinner reports its choice as text, which the Add Row click parses
						// with Integer.valueOf.
						addRowCount = addRowspinner.getSelectedItem().toString() ;
						System.out.println(addRowCount);
						int count = addRowspinner.getSelectedItemPosition();
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				addRowRow.addView(addRowspinner);
				
				addRowTable.addView(addRowRow);
				
				
				ll.addView(addRowTable);
			
				
			}
			
			// Save runs the rules first, then the formula, then the mandatory and min/max checks,
			// and writes to the database only at the end of childFormValidation.
			Button saveChildForm = new Button(this);
			saveChildForm.setText("Save");
			saveChildForm.setGravity (Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
			saveChildForm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					
					/**
					 *Here I am validating rules...   */
					try {
						
						// The rules are checked on each filled data row. Each failed rule shows its
						// message, and the first row that fails one stops the save. Any exception
						// thrown while parsing rules is printed and ignored.
						for (int i = 1; i < TextView.getChildCount(); i++) {
							TableRow row = (TableRow) TextView.getChildAt(i);
							if (!checkIsRowEmpty(row) && !validateRules(row)) {
								return;
							}
						}
						
					}catch (Exception E) {
						E.printStackTrace();
					}
					
					
					/**
					 *here I am validating childform calculatio...   */
					if (!cal1.equals("NO") && cal1.length() != 0)
					{

						int rowCount = TextView.getChildCount();
						
						for (int i = 1; i < rowCount; i++) {
							
							TableRow tablerowval = (TableRow) TextView.getChildAt(i); 
							CalculateFromLayout(tablerowval, i);
							
						}
					}
					
					
					// These are cleared here because isMandatoryFieldsEmpty only sets them and
					// never clears them.
					minMaxFlag = false;
					minMaxMessage = "Please fill the valid values in fields.";
					minMaxData = "";
					minMaxFieldCount = 0;
					
					// Without this, blank marks from an earlier Save would be listed again in the
					// message.
					resetEmptyFieldStatus();
					
					childFormValidation(TextView); 		//This method call for mobile validation of all  mandatory field
					
				}

				
				// Checks data rows in order and stops at the first non-empty row that has a blank
				// required field, naming those fields and the row number. Rows that are wholly
				// empty are skipped, not rejected. Min/max failures collected along the way block
				// the save only after every row passes the required check. The database is written
				// only when nothing failed.
				private void childFormValidation(TableLayout tablelayout) {
					
					boolean isEmptyForm = true;
					for (int i = 1; i < tablelayout.getChildCount(); i++) {
						
						TableRow row = (TableRow)	tablelayout.getChildAt(i);
					
						if (!checkIsRowEmpty(row))		//	checkIsEmpty() method used to check form is empty or not
						{
								//	isMandatoryFieldsEmpty() method used to check mandatory field is empty or not
								if (isMandatoryFieldsEmpty(row) ) 				
								{
									// For example, if Qty and Rate are blank in row 2, the message
									// names " Qty Rate" and Row 2.
									ShowValidationMessage("Please also fill the mandatory fields " + mandatoryEmptyFields() + " in Row "+ i + " to save the form.");
									return;
								}
								isEmptyForm = false;
						}
						
					}

					if (isEmptyForm) 
					{	
						ShowValidationMessage("Empty form can't be saved");
					}
					
					else if(minMaxFlag)
					{
						ShowValidationMessage(minMaxMessage);
					}
					
					else 
					{
						
						// Row 0 is included, but its header cells are TextViews, which
						// getDataFromLayout does not write.
						for (int i = 0; i < tablelayout.getChildCount(); i++) 
						{
							TableRow row = (TableRow) tablelayout.getChildAt(i);
							getDataFromLayout(row, i);
						}
						
						// The global flag and this form's entry both become true; onCreate had set
						// both to false.
						AppSettingUrl.childvalidation = true;
						
						AppSettingUrl.childFromValidation.put(intent.getStringExtra("FormName") ,true);
									
						// The button of this message closes the activity.
						ShowMessage("Your form has been succesfully saved");
					}	
					
				}
				
				
				
				public boolean isFirstFieldsEmpty(TableRow row)			//checks whether the first field of the row is empty (not used anywhere)
				{
					boolean flag_isEmpty = false;
					if (row.getChildAt(0).getClass() == AutoCompleteTextView.class)
					{
						String data = ((AutoCompleteTextView) row.getChildAt(0)).getText().toString().trim();

						if (data.isEmpty()) {
							flag_isEmpty = true;
						}

					} 
					else if (row.getChildAt(0).getClass() == TextView.class)
					{
						String	data = ((TextView) row.getChildAt(0)).getText().toString().trim();
						
						if (data.isEmpty()) {
							flag_isEmpty = true;
						}
					}
					
					else if (row.getChildAt(0).getClass() == EditText.class) {
						
						String data = ((EditText) row.getChildAt(0)).getText().toString().trim();
						
						if (data.isEmpty()) {
							flag_isEmpty = true;
						}
						
					} 
					else if (row.getChildAt(0).getClass() == Spinner.class) {
						
						
						String data = ((Spinner) row.getChildAt(0)).getSelectedItem().toString().trim();
							
						if (data.contains("SELECT")) {
							flag_isEmpty = true;
						}
					}
					return flag_isEmpty;
				}
				
				
				// Checks one data row against its columns' required flags, pairing column i of the
				// row with header i (a redrawn row's Delete button, after the last column, is not
				// checked). View classes are compared exactly, so an AutoCompleteTextView
				// matches only its own branch, not the EditText one. Blank required fields are
				// marked in emptyFields. Required EditTexts that hold text are also checked
				// against their min and max by view id. Failures there go into minMaxMessage
				// without making the row count as empty.
				public boolean isMandatoryFieldsEmpty(TableRow row) 
				{
					
					boolean flag_isEmpty = false;
					
					for (int i = 0; i < childMappingHeaders.size(); i++) 
					{
					  
						Log.d("JDOE", childMappingHeaders.get(i).getDisplayName() +"  getIsRequired : "+childMappingHeaders.get(i).getIsRequired());
						
						// Columns not marked required are skipped entirely, including their
						// min/max check.
						if (childMappingHeaders.get(i).getIsRequired().equalsIgnoreCase("1"))
						{
							if (row.getChildAt(i).getClass() == AutoCompleteTextView.class) {
								String data = ((AutoCompleteTextView) row.getChildAt(i)).getText().toString().trim();
								if (data.isEmpty()) {
									flag_isEmpty = true;
									
									markEmpty(childMappingHeaders.get(i).getDisplayName());
									
								}
								
							}
							else if (row.getChildAt(i).getClass() == TextView.class) {
								String	data = ((TextView) row.getChildAt(i)).getText().toString().trim();
								if (data.isEmpty()) {
									flag_isEmpty = true;
									
									markEmpty(childMappingHeaders.get(i).getDisplayName());
									
								}
								
							} 
							else if (row.getChildAt(i).getClass() == EditText.class) {
							
								String data = ((EditText) row.getChildAt(i)).getText().toString().trim();
								if (data.isEmpty() ) {
									flag_isEmpty = true;
									
									markEmpty(childMappingHeaders.get(i).getDisplayName());
								}
								
								else 
								{
									String fieldId = String.valueOf(row.getChildAt(i).getId());
									// The view id is the header's field id, so the min/max limits
									// come from that field, whichever row this is.
									boolean isValid = sqlite.isBetweenMinMax(fieldId, data);
									 
									
									if (!isValid) {
										minMaxFlag = true;
										
										// The first failing field is added as is and later ones
										// after " ,", so Qty then Rate gives "Qty ,Rate". A name
										// can repeat when several rows fail, because the list
										// grows across all rows checked in one save.
										minMaxFieldCount++;
										if (minMaxFieldCount <= 1)
										{
											minMaxData = minMaxData + childMappingHeaders.get(i).getDisplayName();
										}
										else
										{
											minMaxData = 	minMaxData + " ," + childMappingHeaders.get(i).getDisplayName();  
										}
										

										minMaxMessage = "Please fill the data with valid length in "+ minMaxData + " fields.";
									}
								}
							} 
							else if (row.getChildAt(i).getClass() == Spinner.class) {
								
								
								// Spinners start on the "SELECT" entry that createViewForChild
								// adds, so any text containing it counts as not chosen.
								String data = ((Spinner) row.getChildAt(i)).getSelectedItem().toString().trim();
								
								if (data.contains("SELECT")) {
									flag_isEmpty = true;
									markEmpty(childMappingHeaders.get(i).getDisplayName());
								}
							} 
							
							else if (row.getChildAt(i).getClass() == Button.class) {
								
								
								// An uploader reads "Uploader" until a photo is taken or its
								// stored data is long enough. "Done" and "DONE" count as filled,
								// while "File Uploader" still counts as empty.
								String data = ((Button) row.getChildAt(i)).getText().toString();
								
								if (data.contains("Uploader")) {
									flag_isEmpty = true;
									markEmpty(childMappingHeaders.get(i).getDisplayName());
								}
							}
						}
					}
						
					return flag_isEmpty;
				}
				
				// Marks every column whose name equals the given name, ignoring case, so two
				// columns with the same display name are marked together.
				public void markEmpty(String  edittextName)
				{
					for (int i = 0; i < emptyFields.length; i++) {
						if (emptyFields[i][0].equalsIgnoreCase(edittextName)) {
							emptyFields[i][1] = "yes";
						}
					}

				}
				
				public void resetEmptyFieldStatus()
				{
					for (int i = 0; i < emptyFields.length; i++) {
						
							emptyFields[i][1] = "no";
					}

				}

				// Joins the marked names, each after a space, so marks on Qty and Rate give " Qty
				// Rate". Returns "" when nothing is marked.
				public String mandatoryEmptyFields()
				{
					
					String mandatoryFldValue = "";
					for (int i = 0; i < emptyFields.length; i++) {
						
						if (emptyFields[i][1].equalsIgnoreCase("yes"))
						{
							mandatoryFldValue = mandatoryFldValue + " " + emptyFields[i][0];
						}
					}
					
					return mandatoryFldValue;
				}
				
				
				
				// A row is empty when no text cell holds anything but blanks or "0" and every
				// Spinner still shows "SELECT". Buttons are not looked at, so a row holding only a
				// photo counts as empty. For example, a row whose numeric cell reads "0" and whose
				// spinner shows SELECT is empty and is skipped by the rule and mandatory checks.
				public boolean checkIsRowEmpty(TableRow row)
				{
					
					boolean flag_isEmpty = true;
					
					for (int i = 0; i < row.getChildCount(); i++) 
					{
					if (row.getChildAt(i).getClass() == AutoCompleteTextView.class) {
						String data = ((AutoCompleteTextView) row.getChildAt(i)).getText().toString().trim();

						if (data.equalsIgnoreCase("\n") || data.equalsIgnoreCase("0")) {
							data = "";
						}
						if (!data.isEmpty()) {
							flag_isEmpty = false;
						}

					} 
					else if (row.getChildAt(i).getClass() == TextView.class) {
						String data = ((TextView) row.getChildAt(i)).getText().toString().trim();

						if (data.equalsIgnoreCase("\n") || data.equalsIgnoreCase("0")) {
							data = "";
						}
						if (!data.isEmpty()) {
							flag_isEmpty = false;
						}
					} 
					else if (row.getChildAt(i).getClass() == EditText.class) {
						String data = ((EditText) row.getChildAt(i)).getText().toString().trim();

						if (data.equalsIgnoreCase("\n") || data.equalsIgnoreCase("0")) {
							data = "";
						}
						if (!data.isEmpty()) {
							flag_isEmpty = false;
						}
					} 
					else if (row.getChildAt(i).getClass() == Spinner.class) {
						String data = ((Spinner) row.getChildAt(i)).getSelectedItem().toString().trim();
						if (!data.contains("SELECT")) {
							flag_isEmpty = false;
						}
					}
				}
					
				return flag_isEmpty;
			}
				
				
				// Returns "true" or "false" for the last Spinner in the row, depending on whether
				// it shows "SELECT". Returns "" when the row has no Spinner.
				private String getFormValidate(TableRow table, int i) {
					
					String status = "";
					for (int j = 0; j < table.getChildCount(); j++) {
					
						 if (table.getChildAt(j).getClass() == Spinner.class) {
						
						String select = ((Spinner)table.getChildAt(j)).getSelectedItem().toString();
							
							if(select.contains("SELECT")){
								status = "false";
							}
							else {
								status = "true";
							}
						 }
					}
					return status;
				}
				

				// Writes each EditText, AutoCompleteTextView and Spinner of the row to the
				// database under header j's mapping and row index i, where i is the table
				// position. Buttons are not written; uploader pictures are stored from
				// onActivityResult instead. A Spinner still on "SELECT" is written as that text.
				// The return value is always "{}".
				private String getDataFromLayout( TableRow table,int i) {
					
					for (int j = 0; j < table.getChildCount(); j++) {
						
							// Classes are compared exactly, so an AutoCompleteTextView goes to its
							// own branch below, not to this one.
							if (table.getChildAt(j).getClass() == EditText.class) {
							
								String value = ((EditText) table.getChildAt(j)).getText()
										.toString();

								// mandatory is searched for this view's id in commas. When a
								// required field is blank, the stored row i is deleted, and the
								// update below still runs for it.
								if (mandatory.contains("," + ((EditText) table.getChildAt(j)).getId() + ",") && value.length() == 0)
								{
								sqlite.deleteRowForMandatory(intent.getStringExtra("LOCID"), intent.getStringExtra("FormName"), String.valueOf(i));
								}
								
								sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(i), childMappingHeaders.get(j).getFieldMapping(), value);
								
							}  
							else if (table.getChildAt(j).getClass() == AutoCompleteTextView.class) {
								String value = ((AutoCompleteTextView) table.getChildAt(j))
										.getText().toString();

								if (mandatory.contains("," + ((AutoCompleteTextView) table.getChildAt(j)).getId() + ",") && value.length() == 0)
								{
								sqlite.deleteRowForMandatory(intent.getStringExtra("LOCID"), intent.getStringExtra("FormName"), String.valueOf(i));
								}
								 
								sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(i), childMappingHeaders.get(j).getFieldMapping(), value);
								
								
							} 	
							else if (table.getChildAt(j).getClass() == Spinner.class) {
								String value = ((Spinner) table.getChildAt(j)).getSelectedItem()
										.toString();

								sqlite.upDateRowForAddChildRow(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), String.valueOf(i), childMappingHeaders.get(j).getFieldMapping(), value);
								
							}
						
					}

					return "" + "{" + "" + "}";

				}

			});
			

			// The Calculate button is built only when a formula exists.
			if(!cal1.equals("NO") && cal1.length() != 0)
			{
				Button b1 = new Button(this);
				b1.setText("Calculate");
				b1.setGravity (Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
				b1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Recalculates every data row, in table order.
						if (!cal1.equals("No") && cal1.length() != 0)
						{

							int rowCount = TextView.getChildCount();
							
							for (int i = 1; i < rowCount; i++) {
								
								TableRow tablerowval = (TableRow) TextView.getChildAt(i); 
								CalculateFromLayout(tablerowval, i);
								
							}
						}
						
					}
				});
				

			}
			
			/**
			 * The Add button is shown only when the child form has no rows yet
			 */
			Button b = new Button(this);
			b.setText("Add");
			b.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
			b.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The result comes back to onActivityResult under ADD_CHILD_ROW.
					Intent i = new Intent(ChildFormActivity.this, AddChildRow.class);
					i.putExtra("FormName", intent.getStringExtra("FormName"));
					i.putExtra("LOCID", intent.getStringExtra("LOCID"));
					i.putExtra("DOCTYPE",  intent.getStringExtra("DOCTYPE"));
					i.putExtra("CHILDCOUNT", String.valueOf(addCount));
					startActivityForResult(i, ADD_CHILD_ROW);
					
				}
			});
			
			if (childCount == 0) {
				ll.addView(b);
			}
			
			// Save is added last, below the table and any add-row controls.
			ll.addView(saveChildForm);
			hr.addView(ll);
			sv.addView(hr);
			// If building the views throws, the catch shows what was built and a message.
			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
			if (sv != null) {
				setContentView(sv);
			}
			Toast.makeText(ChildFormActivity.this, "Unable to load the form", Toast.LENGTH_LONG).show();
		}
		// This runs after the try and after the catch, so the progress bar is hidden either way.
		setProgressBarVisibility(false);

		/**
		 *when we open this activity then key board does not open...   */
		getWindow().setSoftInputMode(
				  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	}
	
	/**
	 * Empty text becomes "0", so a blank field enters a formula as (0). Any other text is returned
	 * unchanged.
	 */
	private String getZero(String string) {

		if(string.length() == 0)
		{
			string = "0";
		}
		return string;
	}


	
	private String getdata(View v) {

		if (v.getClass() == EditText.class) {
			String value = ((EditText) v).getText().toString();
		}

		return null;
	}

	

		/**
		 * Builds an empty EditText with the header background.
		 */
		private View createNewEditText(String string) {

			EditText textView1 = new EditText(this);

			textView1.setBackgroundResource(R.drawable.header);

			textView1.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);

			return textView1;

		}

	
	/**
	 * Builds a header cell that shows the given text on the header background.
	 */
	private View createNewTextView(String string) {

		TextView textView1 = new TextView(this);

		// Add Some Styling
		if (flage) {
			textView1.setBackgroundResource(R.drawable.header);

		} else {

			textView1.setBackgroundResource(R.drawable.header);
		}
		textView1.setText(string);
		textView1.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);

		return textView1;
	}

	/**
	 * Builds a button that carries the given tag; clicking it opens the camera dialog from
	 * startDialog.
	 */
	private View createNewButton(String string, int tag) {

		final Button textView1 = new Button(this);

		textView1.setText(string);
		textView1.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
		textView1.setTag(tag);
		textView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startDialog();

			}
		});

		return textView1;
	}

	/**
	 * Returns the cell view for one column of one row. fieldType picks the widget: "Text Box" and
	 * "Lookup" give EditTexts, "AutoComplete" an AutoCompleteTextView, "Drop Down" a Spinner,
	 * types ending in "File Uploader" a Button and types ending in "Calculative Field" an
	 * EditText; anything else gives an empty TextView. Each input view takes fieldId as its view
	 * id, so a column shares one id across rows and code reaches a row's cells through the row.
	 * data is the stored value; dropDownData is read only for drop-downs.
	 */
	public View createViewForChild(String fieldType, String fieldId,
			String data, ArrayList<SpinnerDataAdapter> dropDownData,int i,String datatype,String isEditable,final String fieldMapping,int yesh,String isRequired) 
	{
		
		System.out.println("Problem:- " + i);
		System.out.println("===================" + i);
		System.out.println("fieldType:- " + fieldType);
		System.out.println("fieldId:- " + fieldId);
		System.out.println("Data:- " + data);
		System.out.println("int I:- " + i);
		System.out.println("dataType:- "+datatype);
		System.out.println("isEditable:- "+isEditable);
		System.out.println("fieldMapping:- "+fieldMapping);
		System.out.println("===================" + i);
		if (fieldType.equals("Text Box")) 
		{
			final EditText textView1 = new EditText(this);
			// fieldId must be a whole number in text, since it becomes the view id.
			textView1.setId(Integer.valueOf(fieldId));
			
			if (isRequired.equals("1"))
			{
			// Required field ids are appended to mandatory, each in commas, so ids 12 and 34
			// give ",12,,34,". Every row built here appends them again.
			mandatory = mandatory + "," + fieldId + ",";
			}
			
			// Values of 12 or more characters go through brakeLine, which adds line breaks.
			// CalculateFromLayout strips them before evaluating.
			if(!data.equalsIgnoreCase("") && data.length() >= 12)
			{
				
			textView1.setText(brakeLine(data));	
			}
			else
			{
				textView1.setText(data);	
			}
			textView1.setGravity(Gravity.LEFT|Gravity.FILL_VERTICAL);
			
			// Numeric fields get a decimal number keyboard; the text is not checked any further
			// here.
			if(datatype.equals("Numeric"))
			{
				
				textView1.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				
			}
			
			// "0" disables editing, but lookups and the formula can still set the text.
			if (isEditable.equals("0"))
			{
				textView1.setEnabled(false);
			}
			
		
			textView1.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(final View v, boolean hasFocus) {
					// Leaving any text box recalculates every data row, not only this one, and
					// then colours the box.
					if (!hasFocus) {
						int rowCount = TextView.getChildCount();
						
						for (int i = 1; i < rowCount; i++) {
							
							TableRow tablerowval = (TableRow) TextView.getChildAt(i); 
							CalculateFromLayout(tablerowval, i);
							
						}
						

						// A filled box ends with a plain materialgreen1 background; an empty one
						// keeps its background, with a materialgreen1 colour filter over it.
						if (!(textView1.getText().length() < 1)) {
							textView1.getBackground().setColorFilter(getResources().getColor(R.color.materialgreen),
									PorterDuff.Mode.SRC_ATOP);
							textView1.setBackgroundColor(Color
							 .parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
							
							
							} else {
						
							textView1.getBackground().setColorFilter(Color
							 .parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]),
							 PorterDuff.Mode.SRC_ATOP);
							
						}
							
						
					}
				}
			});
			
			if (datatype.equalsIgnoreCase("Time"))
			{
				
				textView1.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View arg0, MotionEvent event) {
						// Only the finger lifting opens the picker. The listener returns true for
						// every touch, so the EditText's own touch handling does not run and the
						// value comes from the picker.
						if(MotionEvent.ACTION_UP==event.getAction())
						{
							Calendar mcurrentTime = Calendar.getInstance();
						      int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
						      int minute = mcurrentTime.get(Calendar.MINUTE);
						      TimePickerDialog mTimePicker;
						      mTimePicker = new TimePickerDialog(ChildFormActivity.this, new TimePickerDialog.OnTimeSetListener() {
						          @Override
						          public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
						              // Hour and minute are not zero-padded: 9 hours 5 minutes is
						              // written "9:5".
						              textView1.setText( selectedHour + ":" + selectedMinute);
						          }
						      }, hour, minute, true);//Yes 24 hour time
						      mTimePicker.setTitle("Select Time");
						      mTimePicker.show();
						}
						return true;
					}
				});
				
			}
			return textView1;
		} 
		
		
		else if (fieldType.equals("Lookup")) 
		{

			// A Lookup cell is a plain EditText with no listeners. A Drop Down or AutoComplete
			// cell in the same row can fill it, when one of that cell's lookup entries names this
			// field id.
			EditText textView1 = new EditText(this);
			textView1.setId(Integer.valueOf(fieldId));
			
			
			if(!data.equalsIgnoreCase("") && data.length() >= 12)
			{
				
			textView1.setText(brakeLine(data));	
			}
			else
			{
				textView1.setText(data);	
			}
			if (isRequired.equals("1"))
			{
			mandatory = mandatory + "," + fieldId + ",";
			}
			
			System.out.println("RETURN LOOKUP 483");
			textView1.setGravity(Gravity.LEFT|Gravity.FILL_VERTICAL);
			
			if(datatype.equals("Numeric"))
			{
				
				textView1.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				
			}
			
			System.out.println("RETURN LOOKUP 494");
			if (isEditable.equals("0"))
			{
				textView1.setEnabled(false);
			}
			System.out.println("RETURN LOOKUP");
			
			return textView1;
		} 
		
		
	else 	if (fieldType.equals("AutoComplete")) {
			
			
			final AutoCompleteTextView autocomlet = new AutoCompleteTextView(this);
			// The id is parsed from fieldId as in the other branches; the row-level lookups below
			// compare against it.
			autocomlet.setId(Integer.parseInt(fieldId));
			autocomlet.setText(data);
			if (isRequired.equals("1"))
			{
			mandatory = mandatory + "," + fieldId + ",";
			}
			autocomlet.setHint("Please type minimum  3 character for filtering");
			autocomlet.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence c, int arg1, int arg2, int arg3) {
					
					// Clearing the text removes the green background set after a choice.
					if(c.length() <1)
					{
					autocomlet.setBackgroundColor(Color.TRANSPARENT);
					}
					// Suggestions load only from the third character on; with fewer characters the
					// adapter set earlier stays.
					if (c.length() >= 3) {
						
						// The 100-character limit replaces the tighter limit an earlier selection
						// may have set, so the user can type again.
						InputFilter[] FilterArray = new InputFilter[1];
						FilterArray[0] = new InputFilter.LengthFilter(100);
						autocomlet.setFilters(FilterArray);
						
						System.out.println("CharSequence " );
						// Suggestions come from getAutoCompleteData, using this field's id and the
						// text typed so far.
						String rowData = sqlite.getAutoCompleteData(String.valueOf(
										autocomlet.getId()), c.toString());
						
						
						ArrayAdapter<String> adapter;
						// The list is split on ":" when that gives two or more entries, and on ","
						// otherwise. "A:B" gives A and B, "A,B" gives A and B, and "A" gives just
						// A.
						if (rowData.split(":").length >= 2){	
							
							 adapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view, rowData.split(":"));
						}
						else {
							
							 adapter = new ArrayAdapter<String>(
									getApplicationContext(),
									R.layout.spinner_view, rowData.split(","));
						}
						
						System.out.println("row DAta " + rowData);
						autocomlet.setAdapter(adapter);
					}

				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1,
						int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});
			autocomlet.setOnFocusChangeListener(new OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					
					if (!hasFocus) {
						
						// Text that is not one of the field's options is cleared with a message.
						if (autocomlet.getText().length() > 0 && !sqlite.checkValidAutocompDataInMainForm(String.valueOf(autocomlet.getId()), autocomlet.getText().toString()).equals("true")) {
							
							// The message names whatever checkValidAutocompData returns for this
							// field.
							String validationMsgAutoComp = sqlite.checkValidAutocompData(String.valueOf(autocomlet.getId()));
							
							ShowValidationMessage("Please Enter Correct " + validationMsgAutoComp);
							autocomlet.setText("");
						}
						
						
					}
					
				}
			});
			
			autocomlet
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
						public void onItemClick(
								AdapterView<?> adapterView, View view,
								int position, long id) {

							// Only a text longer than three characters starts the lookup.
							if(autocomlet.getText().length()  > 3)
							{
								
								InputFilter[] FilterArray = new InputFilter[1];
								// Caps the length at the chosen text's length, so further typing
								// can't extend it. Typing three or more characters later lifts the
								// cap again.
								FilterArray[0] = new InputFilter.LengthFilter(Integer.valueOf(autocomlet.getText().toString().length()));
								autocomlet.setFilters(FilterArray);
								System.out.println("autocomlet :: " +  autocomlet.getText().toString());
								// The lookup string is a comma list of pairs. The part before "-"
								// is the id of the field to fill, and the part after it goes to
								// getFilterData together with the chosen record's id. "15-a,16-b"
								// would fill the fields with ids 15 and 16.
								String lockupString = sqlite.getlockeup(String.valueOf(autocomlet.getId()));
								
								System.out.println(lockupString);
								// idata is the record id matched to the chosen text; each lookup
								// entry passes it to getFilterData.
								String idata = sqlite.getDocId(autocomlet.getId(),intent.getStringExtra("FormName"),autocomlet.getText().toString());
								System.out.println("idata 1658 " + idata);
						
								ArrayList<LockupFilter> lockUpfilterData = new ArrayList<LockupFilter>();
								for (int i = 0; i < lockupString.split(",").length; i++) 
								{
										
										String lookupEntry = lockupString.split(",")[i];
										String[] sahil = lookupEntry.split("-");
										
										lockUpfilterData.add(new LockupFilter(sahil[0], sqlite.getFilterData(sahil[0], sahil[1],idata , autocomlet.getId()))
										);
									
								}
								System.out.println("592 " + yesh);
								// The row is this cell's own parent, so a Delete that renumbers rows
								// does not move it. Lookup values go only into that row's
								// exact-EditText views whose id equals a pair's first part.
								TableRow tablerowval = (TableRow) autocomlet.getParent();
								
								System.out.println("REAL ID 1");
								
								for (int i = 0; i < childMappingHeaders.size(); i++) 
								{
									
									// Only exact EditTexts are filled, so Text Box, Lookup and
									// Calculative Field cells can take values while AutoComplete
									// and Spinner cells cannot.
									if(tablerowval.getChildAt(i).getClass() == EditText.class)
									{
									
									for (int j = 0; j < lockUpfilterData.size(); j++) {
										if (((EditText) tablerowval.getChildAt(i)).getId() == Integer.valueOf(lockUpfilterData.get(j).getControlId())) {
										
											((EditText) tablerowval.getChildAt(i))
													.setText(lockUpfilterData.get(j).getData());
											System.out.println("ENTER ");
										}
									}
										
									System.out.println("606 " + ((EditText) tablerowval.getChildAt(i)).getId());
									
								
							}
									System.out.println("REAL ID609 " + String.valueOf(tablerowval.getChildAt(i).getClass()));
									
									ColorDrawable colorDrawable = new ColorDrawable();
									
									colorDrawable.setColor(Color.parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
									autocomlet.setBackground(colorDrawable);
									
								}
								
							}

						}
					});
			return autocomlet;
		}
		
		
		else if (fieldType.endsWith("File Uploader")) {
			final Button btn = new Button(this);

			btn.setText("Uploader");
			
			System.out.println("string string string string "  + data );
			// Stored text longer than 9 characters is taken as a saved picture and shows "Done".
			// Null, empty or shorter text shows "Uploader".
			if (data == null) {
				btn.setText("Uploader");
			} else {
				if (data.length() > 9) {
					btn.setText("Done");
				} else {
					btn.setText("Uploader");
				}
			}
			
			
			// The button id is the row's table index when it is built. A click takes the row's
			// index now (a Delete moves later rows up) into childRow, so onActivityResult knows
			// which row the photo belongs to.
			btn.setId(i);
			btn.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
			// Add Some Styling
			if (flage) {
				btn.setBackgroundResource(R.drawable.bluegradient);
			} else {

				btn.setBackgroundResource(R.drawable.bluegradient);
			}
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					childRow = TextView.indexOfChild((View) btn.getParent());
					// The image is stored under this uploader's mapping.
					imageFieldname = fieldMapping;
					uploadButton = btn;
					
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ChildFormActivity.this);
						builder.setTitle("Upload Pictures Option");
						builder.setMessage("How do you want to set your picture?");

						builder.setNegativeButton("Camera",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										
										// The button reads "DONE" as soon as Camera is picked; a
										// cancelled capture sets it back to "Uploader" in
										// onActivityResult.
										btn.setText("DONE");
										pictureActionIntent = new Intent(
												MediaStore.ACTION_IMAGE_CAPTURE);
										System.out
												.println("camara camara camara camara camara camara camara camara camara ");
										startActivityForResult(
												pictureActionIntent,
												CAMERA_REQUEST);

									}
								})
								.show();
				}
			});

			return btn;

		}

		
		/**
		 *Calculative field, recalculated whenever it loses focus   */
		else if (fieldType.endsWith("Calculative Field")) {
			
			// The stored value is not put into a Calculative Field; its text comes from
			// CalculateFromLayout.
			EditText textView1 = new EditText(this);
			textView1.setId(Integer.valueOf(fieldId));
			// Add Some Styling
			if (flage) {
				textView1.setBackgroundResource(R.drawable.headercild);

			} else {

				textView1.setBackgroundResource(R.drawable.headercild);
			}

			textView1.setGravity(Gravity.FILL_VERTICAL|Gravity.CENTER_HORIZONTAL);
			
			if (datatype.equals("Numeric"))
			{
				textView1.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			
			if(isEditable.equals("0"))
			{
				textView1.setEnabled(false);
			}

			 textView1.setOnFocusChangeListener(new OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View arg0, boolean hasFocus) {
						
						if (!hasFocus)
						{
							int rowCount = TextView.getChildCount();

						
							for (int i = 1; i < rowCount; i++) {
								
								TableRow tablerowval = (TableRow) TextView.getChildAt(i); 
								CalculateFromLayout(tablerowval, i);
								
							}
						
						}
						
					}
				});
			
			 
			return textView1;
		}
		
		
		else if (fieldType.equals("Drop Down")) 
		{
			
			// The options always begin with "SELECT" at position 0, which the empty and mandatory
			// checks look for.
			final Spinner spinner1 = new Spinner(this);
			
			spinner1.setId(Integer.parseInt(fieldId));

			ArrayAdapter<String> adapter = null;
			
			
			ArrayList<String> temp = new ArrayList<String>();
			System.out.println(String.valueOf(dropDownData.get(0).getAdapterString()));
			// The option string is first split on "$". "$1~Red$2~Blue" gives "", "1~Red" and
			// "2~Blue"; empty entries are skipped and the text after "~" is shown, so the options
			// are Red and Blue.
			String[] s_adapter = String.valueOf(dropDownData.get(0).getAdapterString()).split("\\$"); 
			temp.add("SELECT");
			if(s_adapter.length == 1)		//	no '$' separated entries
			{
				
				// Without "$", a comma list is shown upper-cased ("red,blue" gives RED and BLUE).
				// A single entry is split on "~" and shown as is ("Red~Blue" gives Red and Blue).
				String[] s = String.valueOf(dropDownData.get(0).getAdapterString()).split(",");
				
				
				if(s.length == 1 )	//	no ',' separated entries, values are separated by '~'
				{
					String[] s6 = String.valueOf(dropDownData.get(0).getAdapterString()).split("~");
					
					for (int k = 0; k < s6.length; k++) {
						
						temp.add(s6[k]);
					}
					
					 adapter = new ArrayAdapter<String>(this, R.layout.spinner_view, temp);
					  spinner1.setAdapter(adapter);
				}
				else
				{
					for (int k = 0; k < s.length; k++) {
						
						temp.add(s[k].toUpperCase());
					}

					adapter = new ArrayAdapter<String>(this,
							R.layout.spinner_view, temp);
					spinner1.setAdapter(adapter);
				}
				
			}
			else if(s_adapter.length > 1)
			{
				for (int k = 0; k < s_adapter.length; k++) {
					if (!s_adapter[k].isEmpty())
					{
						String[] s_adapt = s_adapter[k].split("~");
						temp.add(s_adapt[1]);
					}
				}
				 adapter = new ArrayAdapter<String>(this, R.layout.spinner_view, temp);
				  spinner1.setAdapter(adapter);
			}
			
			
			// A stored value reselects its option by text, so it must match the shown text
			// exactly, including upper case for comma lists.
			if (!data.isEmpty()) {
				int spinnerPosition = adapter.getPosition(data);
				spinner1.setSelection(spinnerPosition);

			}

			// Choosing an option colours the spinner and runs the same row fill as the
			// AutoComplete cell, except that entries are trimmed and very short ones skipped.
			spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					if(spinner1.getSelectedItemPosition() > 0 )
					{
						spinner1.setBackgroundColor(Color
								 .parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
					}

					// A single "&" does not short-circuit, so all three tests run. Any real choice
					// other than the text "null" starts the lookup.
					if(spinner1.getSelectedItemPosition() > 0 &  spinner1.getSelectedItem().toString().length() >= 1 &  !spinner1.getSelectedItem().toString().equals("null"))
					{
					
						System.out.println("autocomlet :: " +  spinner1.getSelectedItem().toString());
						String lockupString = sqlite.getlockeup(String.valueOf(spinner1.getId()));
						
						String  text = spinner1.getSelectedItem().toString(); 
						System.out.println("lockupString " + lockupString);
						
						
						String idata = sqlite.getDocId(spinner1.getId(),intent.getStringExtra("FormName"),spinner1.getSelectedItem().toString());
						System.out.println("idata 834 " + idata);
				
						ArrayList<LockupFilter> lockUpfilterData = new ArrayList<LockupFilter>();
						for (int i = 0; i < lockupString.split(",").length; i++) 
						{
								
								// Entries of one character or less, such as the empty text between
								// two commas, are skipped. Both parts of each result are trimmed.
								if (lockupString.split(",")[i].length() > 1) {
									String lookupEntry = lockupString.split(",")[i];
									String[] sahil = lookupEntry.split("-");

									lockUpfilterData
											.add(new LockupFilter(String
													.valueOf(sahil[0]).trim(), sqlite
													.getFilterData(sahil[0],
															sahil[1], idata,
															spinner1.getId())
													.trim()

									));
								}
							
						}
					
						
						System.out.println("592 " + yesh);
						// The row is the spinner's own parent, so the fill stays within the row
						// that changed.
						TableRow tablerowval = (TableRow) spinner1.getParent();
						
						System.out.println("REAL ID 1");
						
						for (int i = 0; i < childMappingHeaders.size(); i++) 
						{	
							
							if(tablerowval.getChildAt(i).getClass() == EditText.class)
							{
							
							for (int j = 0; j < lockUpfilterData.size(); j++) {
								if (((EditText) tablerowval.getChildAt(i)).getId() == Integer.valueOf(lockUpfilterData.get(j).getControlId())) {
								
									((EditText) tablerowval.getChildAt(i))
											.setText(lockUpfilterData.get(j).getData());
									System.out.println("ENTER ");
								}
							}
								
							System.out.println("606 " + ((EditText) tablerowval.getChildAt(i)).getId());
							
						
					}
							System.out.println("REAL ID609 " + String.valueOf(tablerowval.getChildAt(i).getClass()));
							
							spinner1.setBackgroundColor(Color
									 .parseColor(ColorTheme.materialgreen1[ColorTheme.THEME_SELECTED]));
							
						}
						
					}

				}

			

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			return spinner1;

		} 
		
		else {
			// Unknown types get a blank TextView so the column still lines up. checkIsRowEmpty and
			// the mandatory check read it as a text cell.
			System.out.println("fieldTypefieldTypefieldType" + fieldType);
			return new TextView(this);

		}
	}

	/**
	 * Wraps long text. val counts characters since the last break and starts at 2. Once val passes
	 * 40, the next space becomes '\n' and the count restarts, so lines break at the first space
	 * after roughly 40 characters. Text without spaces stays on one line. A '\n' found there also
	 * restarts the count, so a value saved with these breaks is shown and saved again unchanged.
	 */
	private CharSequence brakeLine(String data) {
		
		int val= 2;
		
		StringBuilder str=new StringBuilder(data);
		for(int i=0; i<data.length(); i++)
		{
		// The inner loop repeats the same test for one character. A space at position 39 or later
		// (val 41 or more) is the first one replaced, while a space at position 20 is kept.
		for(int j=2; j<=val; j++)
		{ 
		
		if(val > 40  && (data.charAt(i)== ' ' || data.charAt(i)== '\n'))
		{
		str.setCharAt(i, '\n'); //replace ' ' with '\n'
		val = 2;
		
		}
		if(i == data.length())
		{
		val = 0;
		}
		}
		val++;
		
		}
		return  str;
		
	}

	/**
	 * Builds a spinner over a fixed two-entry list, with the row border background.
	 */
	public View createNewDropDown() {
		final Spinner spinner1 = new Spinner(this);
		final ArrayList<String> dataList = new ArrayList<String>();
		dataList.add("alex");
		dataList.add("Sam");

		final ArrayAdapter<String> adapater1 = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_view, dataList);
		
		
		if (flage) {

			spinner1.setBackgroundResource(R.drawable.row_border);

		} else {
			spinner1.setBackgroundResource(R.drawable.row_border);

		}

		spinner1.setAdapter(adapater1);

		return spinner1;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Opens a camera-only picker. Unlike the uploader dialog in createViewForChild, it does not
	 * set childRow, imageFieldname or uploadButton, so the result is stored against whatever the
	 * last uploader click left there.
	 */
	private void startDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

		myAlertDialog.setTitle("Upload Pictures Option");
		myAlertDialog.setMessage("How do you want to set your picture?");

		myAlertDialog.setNegativeButton("Camera",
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
				})
		.show();
	}


	/**
	 * Camera and gallery results store the picture in the database against childRow and
	 * imageFieldname, which the uploader click set before launching. The ADD_CHILD_ROW result can
	 * redraw the table.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		/**
		 *This is for gallery...   */
		if (requestCode == GALLERY_PICTURE) {
			
			if (resultCode == RESULT_OK) {

				if(data != null)
				{
					// The first row's DATA column of the returned content gives the file path.
					Uri selectedImage = data.getData();

					Cursor c = getContentResolver().query(selectedImage, null,
							null, null, null);
					if ( c != null ) {
				
						c.moveToFirst();

						int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
						String picturePath = c.getString(columnIndex);
						c.close();
						
						File file = new File(picturePath);
						

						// EID and uid come from the saved session and prefix the stored picture
						// name.
						HashMap<String, String> user = session.getUserDetails();

						// uid
						String uid = user.get("uid");

						// EID
						String EID = user.get("EID");

						// file.getName() holds no "/", so lastIndexOf gives -1 and the whole name
						// is kept. EID "E1", uid "7" and file "IMG.jpg" give "E1_7_IMG.jpg" and an
						// offline name of "E1/E1_7_IMG.jpg".
						String picName = EID + "_" + uid + "_" + file.getName().substring(file.getName().lastIndexOf("/") + 1, file.getName().length());
						
						imgOfflineName = EID + "/" + picName;
						
						// The photo is stored against childRow and imageFieldname, both set when the
						// uploader was clicked.
						sqlite.storeImageForChildForm(String.valueOf(childRow),
								picturePath, picName, intent.getStringExtra(
										"DocumentType"), intent
										.getStringExtra("FormName"), intent
										.getStringExtra("LOCID"),imageFieldname,imgOfflineName);

					}
					else {
				        new BitmapDrawable(this.getResources(), data.getData().getPath());
				    }
				}
				else
				{
					Toast.makeText(getApplicationContext(), "Cancelled1", Toast.LENGTH_SHORT).show();
					
				}

			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), "Cancelled2", Toast.LENGTH_SHORT).show();
				
					// "File Uploader" still contains "Uploader", so a required uploader stays
					// empty after a cancelled pick.
					uploadButton.setText("File Uploader");
			
			}

		} 
		
		/**
		 * this is for camera...   */
		else if (requestCode == CAMERA_REQUEST) {

			if (resultCode == RESULT_OK) 
			{
				
				// Without EXTRA_OUTPUT the camera returns only a thumbnail Bitmap in the "data"
				// extra, and that is the picture stored.
				if (data.hasExtra("data")) {

					bitmap = (Bitmap) data.getExtras().get("data");
					
						System.out
								.println("camara camara camara camara camara camara camara camara camara ");
						ByteArrayOutputStream ba = new ByteArrayOutputStream();
						
						// The thumbnail is compressed to JPEG at the AppSettingUrl.compressionPer
						// quality, and those bytes are what Utils.savePicture writes.
						bitmap.compress(Bitmap.CompressFormat.JPEG,
								AppSettingUrl.compressionPer, ba);
						String encodedImage = Base64.encodeToString(
								ba.toByteArray(), Base64.DEFAULT);

						// the captured picture is written to a new file in the app's own folder
						File photo = Utils.savePicture(this, ba.toByteArray());
						// If the file can't be written, nothing is stored and the button keeps its
						// "DONE" text.
						if (photo == null)
							return;
						selectedImagePath = photo.getPath();
									
									System.out.println("path of the image from camera ====> " + selectedImagePath);
									
							File file = new File(selectedImagePath);

							HashMap<String, String> user = session.getUserDetails();

							// uid
							String uid = user.get("uid");

							// EID
							String EID = user.get("EID");

							// Same naming as the gallery branch: EID_uid_ followed by the saved
							// file's name.
							String picName = EID + "_" + uid + "_" + file.getName().substring(file.getName().lastIndexOf("/") + 1, file.getName().length());
							
							imgOfflineName = EID + "/" + picName;
						
									sqlite.storeImageForChildForm(String.valueOf(childRow),
											selectedImagePath, picName, intent.getStringExtra(
													"DocumentType"), intent
													.getStringExtra("FormName"), intent
													.getStringExtra("LOCID"),imageFieldname,imgOfflineName);

				}

				else if (data.getExtras() == null) {
					Toast.makeText(getApplicationContext(),
							"No extras to retrieve!", Toast.LENGTH_SHORT)
							.show();

					BitmapDrawable thumbnail = new BitmapDrawable(
							getResources(), data.getData().getPath());

				}

			}

			else if (resultCode == RESULT_CANCELED) {
				
				// A cancelled capture stores an empty picture name for childRow and
				// imageFieldname. selectedImagePath and imgOfflineName still hold values from an
				// earlier picture, or null if there was none.
				uploadButton.setText("Uploader");
				
				Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();

				sqlite.storeImageForChildForm(String.valueOf(childRow),
						selectedImagePath, "", intent.getStringExtra(
								"DocumentType"), intent
								.getStringExtra("FormName"), intent
								.getStringExtra("LOCID"),imageFieldname,imgOfflineName);
				}
		
			}
			
		
		else if (requestCode == ADD_CHILD_ROW) {
			
			// Only result code 5 from AddChildRow redraws the rows, the new one included, and
			// advances addCount.
			if (resultCode == 5) {
				drowAllViewOnActivity();
				addCount++;
			}
			else
			{
				System.out.println("ALEX ALEX ALEX ALEX");
			}
		}
	}
	
	
	/**
	 * Rebuilds rows 0 to addCount into the table. Row 0 gets plain header names, and each data row
	 * gets its cells plus a Delete button after the last column. keyData is appended again, so it
	 * gains a second copy of the names. Each data row and its Delete button get the row's index.
	 */
	public void drowAllViewOnActivity() 
	{
		/**
		 *Here i am removing all the rows from the table   */
		TextView.removeAllViews();

		// draws the header row and then every stored child row with a delete button
		for (int i = 0; i < addCount+1; i++) {
			TableRow row = new TableRow(this);
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER;
			row.setLayoutParams(layoutParams);

			if (i == 0) {

				for (int j = 0; j < childMappingHeaders.size(); j++) {
					// Header cells here have no padding, and emptyFields is not rebuilt, so the
					// names set in onCreate stay in use.
					row.addView(
							createNewTextView(childMappingHeaders.get(j).getDisplayName()),
							j);

					keyData.add(childMappingHeaders.get(j).getDisplayName());
				
				}

			}
			else {
				System.out.println("IN ELSE " + i);
				for (int j = 0; j < childMappingHeaders.size(); j++) {

					System.out.println("IN ELSE " + i);
					// Each cell is reloaded from the database for index i, so values typed but not
					// yet saved are replaced by the stored ones.
					row.addView(createViewForChild(childMappingHeaders.get(j).getFieldType(), 

						childMappingHeaders.get(j).getFieldId(),				
						sqlite.getChieldData(String.valueOf(i),childMappingHeaders.get(j).getFieldMapping(),intent.getStringExtra("FormName"),intent.getStringExtra("LOCID")),
						sqlite.getDropDownDataMainForm(childMappingHeaders.get(j).getFieldId(),childMappingHeaders.get(j).getFieldType(),intent.getStringExtra("FormName"), "" ),
						i,
						childMappingHeaders.get(j).getDatatype(),
						childMappingHeaders.get(j).getIsEditable(),
						childMappingHeaders.get(j).getFieldMapping(),i,
						childMappingHeaders.get(j).getIsRequired())
						,j);
					

				}
			
				if (i != 0)
				{
				
					// The Delete button sits after the last column, so code that walks all of a
					// row's children also meets it. It is a Button, so none of the value checks
					// read it.
					row.addView(addDeleteBitton(i) ,childMappingHeaders.size());
					row.setId(i);
				}
				
			}
			TextView.addView(row, i);
		}

		
	}
	
	
	/**
	 * The button's id is the row index it was drawn for. The click reads the id at that moment and
	 * does not capture it when the button is built.
	 */
	public View addDeleteBitton(int id)
	{
		final Button deleteButton = new Button(this);
		deleteButton.setText("Delete");
		deleteButton.setId(id);
		
		deleteButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				startDeleteDialog(deleteButton.getId());
				
			}
		});
		
		
		return deleteButton;
		
		
	}


	private void startDeleteDialog(final int rowNumber) {
		AlertDialog.Builder deleteRow = new AlertDialog.Builder(this);
		 
		// set title
		deleteRow.setTitle("Delete row");
 
		// set dialog message
		deleteRow
			.setMessage("Are you Sure?")
			.setPositiveButton("YES",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					
					try {
						
						// Rows are searched by id, so the row removed is the one whose id is this
						// index, wherever it now sits. Its current position i is what the database
						// delete and the index update receive. Rows after it keep their old ids
						// and Delete buttons until the next redraw.
						for (int i = 0; i < TextView.getChildCount(); i++) {

							TableRow row = (TableRow) TextView.getChildAt(i);
							
							
							if (row.getId() == rowNumber) {
								
								TextView.removeViewAt(i);
								sqlite.deleteRowOtherChild(i, intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"));
								sqlite.updateIndexPositon(intent.getStringExtra("FormName"), intent.getStringExtra("LOCID"), i);
								
							}

						}
						

					} 
					catch (Exception e)
					{
						System.out.println(e);
						
					}
					// addCount drops by one after YES, even when no row matched or an exception
					// was caught.
					addCount--;
				}
			  })
			.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					
				}
			});
		
		// show it
		deleteRow.show();
		
	}
	
	
	/**
	 * The button of this message closes the activity: it clears backPress so that onBackPressed
	 * skips the confirm dialog.
	 */
	public void ShowMessage(String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		TextView text = (TextView) dialog.findViewById(R.id.okButton);
		text.setText(message);
		Button b = (Button) dialog.findViewById(R.id.msgbutton);
		b.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backPress = false;
				dialog.dismiss();
				onBackPressed();
			}
		});

		dialog.show();
	}

	
	/**
	 * Uses the same dialog layout as ShowMessage, but the button only dismisses it and the
	 * activity stays open.
	 */
	public void ShowValidationMessage(String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		
		TextView text = (TextView) dialog.findViewById(R.id.okButton);
		text.setText(message);
		Button b = (Button) dialog.findViewById(R.id.msgbutton);
		b.setBackgroundColor(Color
				.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	

	/**
	 * Applies the child formula to one row and writes the result into the target column. cal1 is
	 * split at "=": the left side names the target and the right side is the expression, with
	 * fields written as {display name}. Each {name} becomes that column's value in brackets, with
	 * blanks as 0, and exp4j evaluates the result. For example, "{Total}={Qty}*{Rate}" with Qty
	 * "3" and Rate blank gives "(3)*(0)", which is 0.0 and is written to Total as "0".
	 */
	public void CalculateFromLayout(TableRow  tableRow, int rowIncrement)
	{
		ArrayList<String> alDbFormula = new ArrayList<String>();
		
		if (!cal1.equalsIgnoreCase("No") && cal1.length() != 0)
		{
			System.out.println("CAL 1 "+ cal1);
			String[] cal = cal1.split("=");
			
			System.out.println(cal[0] +"  " + cal[1]);
			
			System.out.println("cal[1].toLowerCase()  " + cal[1]);	
			
			System.out.println("childMappingHeaders.get(i).getDisplayName().toLowerCase()) " + childMappingHeaders.get(0).getDisplayName().toLowerCase());
			
			int value = 0;
			for (int i = 0; i < childMappingHeaders.size(); i++)
			{
				
				childMappingHeaders.get(i).getDisplayName().toLowerCase();
				// Names are matched ignoring case, and the expression is lower-cased as they are
				// replaced. The cell in column i is read as an EditText.
				if (cal[1].toLowerCase().contains(childMappingHeaders.get(i).getDisplayName().toLowerCase())) 
				{
					cal[1] = cal[1].toLowerCase().replace("{" 
							+ childMappingHeaders.get(i).getDisplayName().toLowerCase()
							+ "}", "("
								
							+ getZero(((EditText) tableRow
									.getChildAt(i)).getText().toString().replace("\n", ""))
							+ ")").replace("\n", "");
									
					System.out.println("FINAL "	+ cal[1]);
					
				}
				
				// The target is the last column whose name appears in the left side. If none does,
				// value stays 0 and column 0 receives the result.
				if (cal[0].toLowerCase().contains(childMappingHeaders.get(i).getDisplayName().toLowerCase()))
				{	
					
					value = i;
					
				}
			}

			double data = 0;

			try {

				// Commas are removed, so a value shown as "1,200" evaluates as 1200. If the
				// expression cannot be parsed, the target is left as it is.
				data = new ExpressionBuilder(cal[1].replace(",", "")).build().calculate();
				
				System.out.println("CALCULATON ANS: " + data);
				
			} catch (UnknownFunctionException e) {

				e.printStackTrace();
				return;
				
			} catch (UnparsableExpressionException e) {

				e.printStackTrace();
				return;
			}
			try {
				// Whole results lose their ".0": 12.0 is shown as "12", while 2.5 stays "2.5".
				if(String.valueOf(data)
						.substring(String.valueOf(data).lastIndexOf('.') + 1)
						.equals("0")) {
					((EditText) tableRow
							.getChildAt(value)).setText(String
							.valueOf(data).replace(".0", ""));

				} else {
					((EditText) tableRow
							.getChildAt(value)).setText(String.valueOf(data));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The row is removed and added back at the same position after its text changes.
			TextView.removeViewAt(rowIncrement);
			TextView.addView(tableRow, rowIncrement);
		}
		
	}
	
	/**
	 * True for the large and extra-large screen size classes; 4 is the value of
	 * Configuration.SCREENLAYOUT_SIZE_XLARGE.
	 */
	public boolean isTablet(Context context) {
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}
	
	 /**
	  * Back confirmation: OK clears backPress and goes back again, which now closes the activity,
	  * while Cancel only dismisses the dialog.
	  */
	 public void ShowMessageMoveBackPress(){

         final Dialog dialog = new Dialog(this);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.backpress);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                         Color.TRANSPARENT));
         
         Button ok = (Button) dialog.findViewById(R.id.ok);
         ok.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
         ok.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) 
                 {
                	 dialog.dismiss();
                	 backPress = false;
                 	onBackPressed();
	 			}
         });
         
         Button cancle = (Button) dialog.findViewById(R.id.cancle);
         cancle.setBackgroundColor(Color.parseColor(ColorTheme.labelColor[ColorTheme.THEME_SELECTED]));
         cancle.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                         dialog.dismiss();
                 }
         });
      
         dialog.show();
 }
	 
	 
	 @Override
	public void onBackPressed() {	
		 // The first back press only asks; the activity closes after one of the dialogs has
		 // cleared backPress.
		 if(backPress)
		 {
			 ShowMessageMoveBackPress();
		 }
		 else
		 {
			 super.onBackPressed();
		 }
		 
	}
	 
	 
	 /**
	  * Fills the EditTexts of the row at table position rowPosition whose id equals a lookup
	  * entry's control id, the same way the Drop Down and AutoComplete handlers fill their own
	  * row.
	  */
	 public void fillLoockup(int rowPosition, ArrayList<LockupFilter> lockUpfilterData)
	 {
		 TableRow tablerowval = (TableRow) TextView.getChildAt(rowPosition);
			
			for (int i = 0; i < childMappingHeaders.size(); i++) 
			{	
				
				if(tablerowval.getChildAt(i).getClass() == EditText.class)
				{
				
				for (int j = 0; j < lockUpfilterData.size(); j++) {
					if (((EditText) tablerowval.getChildAt(i)).getId() == Integer.valueOf(lockUpfilterData.get(j).getControlId())) {
					
						((EditText) tablerowval.getChildAt(i))
								.setText(lockUpfilterData.get(j).getData());
						System.out.println("ENTER ");
					}
					
					System.out.println("REAL ID " + Integer.valueOf(lockUpfilterData.get(j).getControlId()));
					System.out.println("REAL ID " + Integer.valueOf(lockUpfilterData.get(j).getData()));
				}
					
				System.out.println("REAL ID " + ((EditText) tablerowval.getChildAt(i)).getId());
				
			
		}
			
	 }
	 
	 
	 
	 }
	 // Checks the SUBMIT rules against one data row of the table: ll here is that row, and the
	 // field ids in a condition name its cells.
	 public boolean validateRules(TableRow ll) {
			
			boolean isValid = true;
			for (int j = 0; j < rules.size(); j++) {
				// Only rules marked SUBMIT are checked here. Every failing rule shows its own
				// message. Any failing SUBMIT rule leaves isValid false.
				if (rules.get(j).getWhentoRun().equals("SUBMIT")) {

					// Example: (12 == #A#) && (13 != #B#) becomes (12 == "A") && (13 != "B") and
					// splits at ")" into (12 == "A" and " && (13 != "B". Each segment is then
					// replaced in temp by {true} or {false}, giving {true}) && {true}) when cell
					// 12 holds A and cell 13 does not hold B.
					String condition = rules.get(j).getCondition();
					String temCond = condition.replace('#', '"').replace("\n", "");
					String temp = temCond;
					// Every segment but the last is judged on its own. The last one may begin with
					// the && or || that joins it to the segment before.
					String[] s1 = temp.split("\\)");

					String value = "";
					for (int i = 0; i < s1.length; i++) {

						if (i != s1.length - 1) {

							// Within a segment, "&&" is tested first, then "||", then DATERANGE
							// and MONTHDIFF, so a segment holding both && and DATERANGE is treated
							// as an AND of plain comparisons.
							if (s1[i].contains("&&")) {

								String[] res = s1[i].split("&&");
								boolean boolVal= false;
								// Parts are checked left to right only while the previous one
								// held, so boolVal ends true only if every part is true.
								for (int k = 0; k < res.length && (k == 0 || boolVal); k++) {
									boolVal = false;
									// A cell matches when its id appears anywhere in the part as
									// text, so id 5 also matches a part that names 15. The last
									// matching EditText or Spinner in row order supplies value.
									// When no cell matches, value keeps whatever the previous part
									// or segment left.
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										// Fields are looked up among the row's cells, from
										// column 0 on.
										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												value = ((EditText) ll.getChildAt(ll1)).getText().toString();

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
											
											// With DAY in the part, the date text becomes its
											// weekday name before the comparison.
											if (res[k].contains("DAY")) {
												value = getDay(value);
											}
										}

										// The comparison runs once per part, at the row's last
										// child, after every cell has been looked at.
										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains("==")) {
												String value2 = res[k].trim().split("==")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													boolVal = true;
													System.out.println("True");
												} else {

													boolVal = false;
													System.out.println("false");
												}

											}

											if (res[k].contains("!=")) {
												String value2 = res[k].trim().split("!=")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													boolVal = false;
													System.out.println("false");
												} else {

													boolVal = true;
													System.out.println("True");
												}

											}

											if (res[k].contains(">")) {
												String value2 = res[k].trim().split(">")[1];
												int condition1 = 0;
												// An empty field counts as 0 for ">", as in the
												// plain-segment branches.
												if (value.equals("")) {
													condition1 = 0;
												} else {
													condition1 = Integer.valueOf(value);
												}
												int condition2 = Integer.valueOf(value2);
												if (condition1 > condition2) {
													System.out.println("True");
													boolVal = true;
												} else {
													System.out.println("false");
													boolVal = false;
												}
											}
										}

									}
								}
								// The whole segment text, opening bracket included, is swapped for
								// its result in temp.
								temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
							}

							else if (s1[i].contains("||")) {

								String[] res = s1[i].split("\\|\\|");
								boolean boolVal= false;
								// Parts are tried until one holds, so boolVal ends true when any
								// part is true. This branch tests only == and !=.
								for (int k = 0; k < res.length && !boolVal; k++) {
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												value = ((EditText) ll.getChildAt(ll1)).getText().toString();

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
											if (res[k].contains("DAY")) {
												value = getDay(value);
											}
										}

										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains("==")) {
												String value2 = res[k].trim().split("==")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													boolVal = true;
													System.out.println("True");
												} else {

													boolVal = false;
													System.out.println("false");
												}

											}

											if (res[k].contains("!=")) {
												String value2 = res[k].trim().split("!=")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													boolVal = false;
													System.out.println("false");
												} else {

													boolVal = true;
													System.out.println("True");
												}

											}

										}

									}
								}
								temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
							}

							else if (s1[i].contains("DATERANGE")) {

								// DATERANGE splits the segment at commas. Each EditText named in a
								// part adds its text to compdata, and a part containing GETCURDATE
								// adds today's date as dd/MM/yy. An operator compares the day
								// difference, compdata[0] minus compdata[1], with the number after
								// it. When the first date is five days after the second, diff is
								// 5, so ">=3" holds and "<=3" does not.
								ArrayList<String> compdata = new ArrayList<String>();
								String[] res = s1[i].split(",");
								boolean boolVal= false;
								for (int k = 0; k < res.length; k++) {
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												 // Only EditTexts add dates; a Spinner named here
												 // sets value, which the date comparisons do not
												 // read.
												 compdata.add(((EditText) ll.getChildAt(ll1)).getText().toString());

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
										}


										// Adding today's date also leaves the cell loop at once,
										// so a comparison written in the same part as GETCURDATE
										// is not reached.
										if (res[k].contains("GETCURDATE")) {
											Calendar c = Calendar.getInstance();
                                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
                                            compdata.add(df.format(c.getTime()));
                                            break;
										}
										
										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains(">=")) {
												String diffDate = res[k].trim().split(">=")[1];
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												try {
												    d1 = sdf.parse(compdata.get(0).toString());
												    d2 = sdf.parse(compdata.get(1).toString());
                                                   
												    diff = d1.getTime() - d2.getTime();
                                                    // The millisecond gap is divided by the milliseconds
                                                    // in a day, which drops any part of a day. If either
                                                    // date fails to parse, diff stays 0 and is compared
                                                    // as 0.
                                                    diff = diff / (24 * 60 * 60 * 1000);
												} catch (ParseException e) {
												    e.printStackTrace();
												}

												if(diff >= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													boolVal = true;
												}
												else
												{
													
													System.out.println("false");
													boolVal = false;
												}

												
											}
											
											if (res[k].contains("<=")) {
												String diffDate = res[k].trim().split("<=")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												try {
												    d1 = sdf.parse(compdata.get(0).toString());
												    d2 = sdf.parse(compdata.get(1).toString());

                                                    diff = d1.getTime() - d2.getTime();
                                                    diff = diff / (24 * 60 * 60 * 1000);
												} catch (ParseException e) {
												    e.printStackTrace();
												}

												if(diff <= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													boolVal = true;
												}
												else
												{
													
													System.out.println("false");
													boolVal = false;
												}

												
											}
											
											
											if (res[k].contains("==")) {
												String diffDate = res[k].trim().split("==")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												try {
												    d1 = sdf.parse(compdata.get(0).toString());
												    d2 = sdf.parse(compdata.get(1).toString());

                                                    diff = d1.getTime() - d2.getTime();
                                                    diff = diff / (24 * 60 * 60 * 1000);
												} catch (ParseException e) {
												    e.printStackTrace();
												}

												if(diff == Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													boolVal = true;
												}
												else
												{
													
													System.out.println("false");
													boolVal = false;
												}

												
											}
											
										}

									}
								}
								temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
							}
							

							else if (s1[i].contains("MONTHDIFF")) {

								// MONTHDIFF collects dates the same way but counts calendar months
								// from compdata[0] to compdata[1], ignoring the day. A first date
								// in November and a second in February of the next year give 12 +
								// (1 - 10) = 3. Here it is second minus first, the opposite order
								// to DATERANGE.
								ArrayList<String> compdata = new ArrayList<String>();
								String[] res = s1[i].split(",");
								boolean boolVal= false;
								for (int k = 0; k < res.length; k++) {
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												 compdata.add(((EditText) ll.getChildAt(ll1)).getText().toString());

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
										}


										if (res[k].contains("GETCURDATE")) {
											Calendar c = Calendar.getInstance();
                                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
                                            compdata.add(df.format(c.getTime()));
                                            break;
										}
										
										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains(">=")) {
												String diffDate = res[k].trim().split(">=")[1];
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												   try {
											            d1 = sdf.parse(compdata.get(0).toString());
											            d2 = sdf.parse(compdata.get(1).toString());

													    Calendar startCalendar = Calendar.getInstance();
													    startCalendar.setTime(d1);
													    
													  	    Calendar endCalendar = Calendar.getInstance();
													  	  endCalendar.setTime(d2);
											         
											           // Each year counts as 12 months, and the day of the
											           // month plays no part.
											           diff = (endCalendar.get(Calendar.YEAR) - startCalendar
											                    .get(Calendar.YEAR))
											                    * 12
											                    + (endCalendar.get(Calendar.MONTH) - startCalendar
											                            .get(Calendar.MONTH));
											        } catch (ParseException e) {
											            e.printStackTrace();
											        }

												if(diff >= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													boolVal = true;
												}
												else
												{
													
													System.out.println("false");
													boolVal = false;
												}

												
											}
											if (res[k].contains("<=")) {
												String diffDate = res[k].trim().split("<=")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												   try {
											            d1 = sdf.parse(compdata.get(0).toString());
											            d2 = sdf.parse(compdata.get(1).toString());

													    Calendar startCalendar = Calendar.getInstance();
													    startCalendar.setTime(d1);
													    
													  	    Calendar endCalendar = Calendar.getInstance();
													  	  endCalendar.setTime(d2);
											         
											           diff = (endCalendar.get(Calendar.YEAR) - startCalendar
											                    .get(Calendar.YEAR))
											                    * 12
											                    + (endCalendar.get(Calendar.MONTH) - startCalendar
											                            .get(Calendar.MONTH));
											        } catch (ParseException e) {
											            e.printStackTrace();
											        }

												if(diff <= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													boolVal = true;
												}
												else
												{
													
													System.out.println("false");
													boolVal = false;
												}

												
											}
											
											if (res[k].contains("==")) {
												String diffDate = res[k].trim().split("==")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												   try {
											            d1 = sdf.parse(compdata.get(0).toString());
											            d2 = sdf.parse(compdata.get(1).toString());

													    Calendar startCalendar = Calendar.getInstance();
													    startCalendar.setTime(d1);
													    
													  	    Calendar endCalendar = Calendar.getInstance();
													  	  endCalendar.setTime(d2);
											         
											           diff = (endCalendar.get(Calendar.YEAR) - startCalendar
											                    .get(Calendar.YEAR))
											                    * 12
											                    + (endCalendar.get(Calendar.MONTH) - startCalendar
											                            .get(Calendar.MONTH));
											        } catch (ParseException e) {
											            e.printStackTrace();
											        }

												if(diff == Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													boolVal = true;
												}
												else
												{
													
													System.out.println("false");
													boolVal = false;
												}
										}
											
										}

									}
								}
								temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
							}
							
							else {
								// A plain segment holds a single comparison: ==, != or >.
								boolean boolVal= false;
								for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

									if (s1[i].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

										if (ll.getChildAt(ll1).getClass() == EditText.class) {
											value = ((EditText) ll.getChildAt(ll1)).getText().toString();

										}
										if (ll.getChildAt(ll1).getClass() == Spinner.class) {
											value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

										}
									}

									if (ll1 == ll.getChildCount() - 1) {

										if (s1[i].contains("==")) {
											// "==" compares the value with the text after the
											// operator, its quotes taken off. "Yes" in quotes
											// equals Yes, not Ye or an empty field.
											String value2 = s1[i].trim().split("==")[1];
											if (value2.trim().replace("\"", "").equals(value)) {

												boolVal = true;
												System.out.println("True");
											} else {

												boolVal = false;
												System.out.println("false");
											}

										}

										if (s1[i].contains("!=")) {
											String value2 = s1[i].trim().split("!=")[1];
											if (value2.trim().replace("\"", "").equals(value)) {

												boolVal = false;
												System.out.println("false");
											} else {

												boolVal = true;
												System.out.println("True");
											}

										}

										if (s1[i].contains(">")) {
											String value2 = s1[i].trim().split(">")[1];
											int condition1 = value.equals("") ? 0 : Integer.valueOf(value);
											int condition2 = Integer.valueOf(value2);
											if (condition1 > condition2) {
												System.out.println("True");
												boolVal = true;
											} else {
												System.out.println("false");
												boolVal = false;
											}
										}
									}

								}

								temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
							}

						}

						// For the last segment, the first two characters after trimming are
						// checked for a joining "||" or "&&". If one is found, every '|' or every
						// '&' in the segment becomes a space, so " && (13 != "B"" is judged as the
						// single comparison (13 != "B" and the "&&" before it stays in temp.
						if (i == s1.length - 1) {

							StringBuilder builder = new StringBuilder();
							builder.append(s1[i].trim().charAt(0));
							builder.append(s1[i].trim().charAt(1));
							String string ;
							if(builder.toString().equals("||"))
							{
							 string = s1[i].replace(s1[i].trim().charAt(0), ' ').replace(s1[i].trim().charAt(1), ' ');
							}
							else if(builder.toString().equals("&&"))
							{
							 string = s1[i].replace(s1[i].trim().charAt(0), ' ').replace(s1[i].trim().charAt(1), ' ');
							}
							else
							{
							 string = s1[i];
							}

							
							System.out.println(builder);

							if (string.trim().contains("&&")) {

								// An && still present here joins parts within the segment itself,
								// as in a condition with no brackets such as 12 == #A# && 13 ==
								// #B#.
								String[] res = string.split("&&");
								boolean val = false;
								for (int k = 0; k < res.length && (k == 0 || val); k++) {
									val = false;
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												value = ((EditText) ll.getChildAt(ll1)).getText().toString();

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
											if (res[k].contains("DAY")) {
												value = getDay(value);
											}
										}

										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains("==")) {
												String value2 = res[k].trim().split("==")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													val = true;
													System.out.println("True");
												} else {

													val = false;
													System.out.println("false");
												}

											}

											if (res[k].contains("!=")) {
												String value2 = res[k].trim().split("!=")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													val = false;
													System.out.println("false");
												} else {

													val = true;
													System.out.println("True");
												}

											}

										}

									}
								}

								// Only the trimmed comparison text is replaced, so the joining
								// operator before it survives for parseBooleanString.
								temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");

							}

							
							else if (string.trim().contains("||")) {

								String[] res = s1[i].split("\\|\\|");
								boolean val = false;
								for (int k = 0; k < res.length && !val; k++) {
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												value = ((EditText) ll.getChildAt(ll1)).getText().toString();

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
											if (res[k].contains("DAY")) {
												value = getDay(value);
											}
										}

										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains("==")) {
												String value2 = res[k].trim().split("==")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													val = true;
													System.out.println("True");
												} else {

													val = false;
													System.out.println("false");
												}

											}

											if (res[k].contains("!=")) {
												String value2 = res[k].trim().split("!=")[1];
												if (value2.trim().replace("\"", "").equals(value)) {

													val = false;
													System.out.println("false");
												} else {

													val = true;
													System.out.println("True");
												}

											}

										}

									}
								}

								temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");

							}

							else if (string.trim().contains("DATERANGE")) {

								ArrayList<String> compdata = new ArrayList<String>();
								String[] res = s1[i].split(",");
								boolean val = false;
								for (int k = 0; k < res.length; k++) {
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												 compdata.add(((EditText) ll.getChildAt(ll1)).getText().toString());

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
										}


										if (res[k].contains("GETCURDATE")) {
											Calendar c = Calendar.getInstance();
                                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
                                            compdata.add(df.format(c.getTime()));
                                            break;
										}
										
										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains(">=")) {
												String diffDate = res[k].trim().split(">=")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												try {
												    d1 = sdf.parse(compdata.get(0).toString());
												    d2 = sdf.parse(compdata.get(1).toString());
                                                   
												    diff = d1.getTime() - d2.getTime();
                                                    diff = diff / (24 * 60 * 60 * 1000);
												} catch (ParseException e) {
												    e.printStackTrace();
												}

												if(diff >= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													val = true;
												}
												else
												{
													
													System.out.println("false");
													val = false;
												}

											}
											
											if (res[k].contains("<=")) {
												String diffDate = res[k].trim().split("<=")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												try {
												    d1 = sdf.parse(compdata.get(0).toString());
												    d2 = sdf.parse(compdata.get(1).toString());

                                                    diff = d1.getTime() - d2.getTime();
                                                    diff = diff / (24 * 60 * 60 * 1000);
												} catch (ParseException e) {
												    e.printStackTrace();
												}

												if(diff <= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													val = true;
												}
												else
												{
													
													System.out.println("false");
													val = false;
												}

											}
											
											if (res[k].contains("==")) {
												String diffDate = res[k].trim().split("==")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												try {
												    d1 = sdf.parse(compdata.get(0).toString());
												    d2 = sdf.parse(compdata.get(1).toString());

                                                    diff = d1.getTime() - d2.getTime();
                                                    diff = diff / (24 * 60 * 60 * 1000);
												} catch (ParseException e) {
												    e.printStackTrace();
												}

												if(diff == Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													val = true;
												}
												else
												{
													
													System.out.println("false");
													val = false;
												}

											}
											
										}

									}
								}
								temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");
							}

							else if (s1[i].contains("MONTHDIFF")) {

								ArrayList<String> compdata = new ArrayList<String>();
								String[] res = s1[i].split(",");
								boolean val = false;
								for (int k = 0; k < res.length; k++) {
									for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

										if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

											if (ll.getChildAt(ll1).getClass() == EditText.class) {
												 compdata.add(((EditText) ll.getChildAt(ll1)).getText().toString());

											}
											if (ll.getChildAt(ll1).getClass() == Spinner.class) {
												value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

											}
										}


										if (res[k].contains("GETCURDATE")) {
											Calendar c = Calendar.getInstance();
                                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
                                            compdata.add(df.format(c.getTime()));
                                            break;
										}
										
										if (ll1 == ll.getChildCount() - 1) {

											if (res[k].contains(">=")) {
												String diffDate = res[k].trim().split(">=")[1];
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												   try {
											            d1 = sdf.parse(compdata.get(0).toString());
											            d2 = sdf.parse(compdata.get(1).toString());

													    Calendar startCalendar = Calendar.getInstance();
													    startCalendar.setTime(d1);
													    
													  	    Calendar endCalendar = Calendar.getInstance();
													  	  endCalendar.setTime(d2);
											         
											           diff = (endCalendar.get(Calendar.YEAR) - startCalendar
											                    .get(Calendar.YEAR))
											                    * 12
											                    + (endCalendar.get(Calendar.MONTH) - startCalendar
											                            .get(Calendar.MONTH));
											        } catch (ParseException e) {
											            e.printStackTrace();
											        }

												if(diff >= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													val = true;
												}
												else
												{
													
													System.out.println("false");
													val = false;
												}

											}
											if (res[k].contains("<=")) {
												String diffDate = res[k].trim().split("<=")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												   try {
											            d1 = sdf.parse(compdata.get(0).toString());
											            d2 = sdf.parse(compdata.get(1).toString());

													    Calendar startCalendar = Calendar.getInstance();
													    startCalendar.setTime(d1);
													    
													  	    Calendar endCalendar = Calendar.getInstance();
													  	  endCalendar.setTime(d2);
											         
											           diff = (endCalendar.get(Calendar.YEAR) - startCalendar
											                    .get(Calendar.YEAR))
											                    * 12
											                    + (endCalendar.get(Calendar.MONTH) - startCalendar
											                            .get(Calendar.MONTH));
											        } catch (ParseException e) {
											            e.printStackTrace();
											        }

												if(diff <= Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													val = true;
												}
												else
												{
													
													System.out.println("false");
													val = false;
												}

											}
											
											if (res[k].contains("==")) {
												String diffDate = res[k].trim().split("==")[1].trim();
												
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
												Date d1 = null;
												Date d2 = null;
												long diff = 0;
												   try {
											            d1 = sdf.parse(compdata.get(0).toString());
											            d2 = sdf.parse(compdata.get(1).toString());

													    Calendar startCalendar = Calendar.getInstance();
													    startCalendar.setTime(d1);
													    
													  	    Calendar endCalendar = Calendar.getInstance();
													  	  endCalendar.setTime(d2);
											         
											           diff = (endCalendar.get(Calendar.YEAR) - startCalendar
											                    .get(Calendar.YEAR))
											                    * 12
											                    + (endCalendar.get(Calendar.MONTH) - startCalendar
											                            .get(Calendar.MONTH));
											        } catch (ParseException e) {
											            e.printStackTrace();
											        }

												if(diff == Integer.valueOf(diffDate))
												{
													
													System.out.println("True");
													val = true;
												}
												else
												{
													
													System.out.println("false");
													val = false;
												}
										}
											
										}

									}
								}
								temp = temp.replace(s1[i], "{" + String.valueOf(val) + "}");
							}

							else {
								boolean val = false;
								for (int ll1 = 0; ll1 < ll.getChildCount(); ll1++) {

									if (string.trim().contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

										if (ll.getChildAt(ll1).getClass() == EditText.class) {
											value = ((EditText) ll.getChildAt(ll1)).getText().toString();

										}
										if (ll.getChildAt(ll1).getClass() == Spinner.class) {
											value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

										}
									}

									if (ll1 == ll.getChildCount() - 1) {

										if (string.trim().contains("==")) {
											String value2 = s1[i].trim().split("==")[1];
											if (value2.trim().replace("\"", "").equals(value)) {

												val = true;
												System.out.println("True");
											} else {

												val = false;
												System.out.println("false");
											}

										}

										if (string.trim().contains("!=")) {
											String value2 = s1[i].trim().split("!=")[1];
											if (value2.trim().replace("\"", "").equals(value)) {

												val = false;
												System.out.println("false");
											} else {

												val = true;
												System.out.println("True");
											}

										}

										if (string.trim().contains(">")) {
											String value2 = s1[i].trim().split(">")[1];
											int condition1 = value.equals("") ? 0 : Integer.valueOf(value);
											int condition2 = Integer.valueOf(value2);
											if (condition1 > condition2) {
												System.out.println("True");
												val = true;
											} else {
												System.out.println("false");
												val = false;
											}
										}

									}

								}

								temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");
							}
						}
					}
					// Once every segment is reduced, the closing brackets are removed: "{true}) &&
					// {true})" becomes "{true} && {true}".
					String TEMP1 = temp.replaceAll("\\)", "").trim();
					System.out.println(TEMP1);
					// The segment count sets how many reduction passes parseBooleanString makes.
					Boolean fvalue = parseBooleanString(TEMP1, s1.length);
					if (fvalue) {
						System.out.println("true");
					} else {

						System.out.println("false");
						ShowValidationMessage(rules.get(j).getErrorMsg());
						isValid = false;

					}
				}
			}
			return isValid;
		}
	 
	 
	 /**
	  * Parses dd/MM/yy and returns the weekday name in the device's default locale, such as
	  * "Monday" in English. Text that doesn't parse is returned unchanged and is compared as
	  * typed.
	  */
	 public String getDay(String value) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
			Date date = null;
			try {
				date = sdf.parse(value);
				sdf = new SimpleDateFormat("EEEE");
				String dayOfTheWeek = sdf.format(date);
				value = dayOfTheWeek;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return value;

		}
	 
	 
	/**
	 * Removes all whitespace, then reduces {true}/{false} terms joined by && and ||. Each pass
	 * applies the four && pairs and then the four || pairs, and each String.replace changes every
	 * occurrence, so && binds tighter within a pass. "{true}&&{false}||{true}" becomes
	 * "{false}||{true}" and then "{true}". The result is true only when the text reduces to
	 * exactly "{true}"; any leftover text gives false.
	 */
	public Boolean parseBooleanString(String input, int len) {
			String temp = input.replaceAll("\\s+", "");
			boolean value = false;
			for (int i = 0; i < len; i++) {
				if (temp.contains("{false}&&{false}")) {

					temp = temp.replace("{false}&&{false}", "{false}");

				}
				if (temp.contains("{false}&&{true}")) {

					temp = temp.replace("{false}&&{true}", "{false}");

				}
				if (temp.contains("{true}&&{true}")) {

					temp = temp.replace("{true}&&{true}", "{true}");

				}
				if (temp.contains("{true}&&{false}")) {

					temp = temp.replace("{true}&&{false}", "{false}");

				}
				if (temp.contains("{false}||{false}")) {

					temp = temp.replace("{false}||{false}", "{false}");

				}
				if (temp.contains("{true}||{false}")) {

					temp = temp.replace("{true}||{false}", "{true}");

				}
				if (temp.contains("{true}||{true}")) {

					temp = temp.replace("{true}||{true}", "{true}");

				}
				if (temp.contains("{false}||{true}")) {

					temp = temp.replace("{false}||{true}", "{true}");

				}

				if (temp.equals("{true}")) {

					value = true;
				}
				if (temp.equals("{false}")) {

					value = false;
				}
			}
			return value;
		}
	
	
	
	/**
	 * Evaluates one condition the same way validateRules does, without the DATERANGE and
	 * MONTHDIFF forms, and returns the reduced result. Fields are looked up among ll's direct
	 * children here, not in a table row.
	 */
	public boolean parseruleCondition(String condition) {
		String temCond = condition.replace('#', '"').replace("\n", "");
		String temp = temCond;
		String[] s1 = temp.split("\\)");

		String value = "";
		for (int i = 0; i < s1.length; i++) {

			if (i != s1.length - 1) {

				if (s1[i].contains("&&")) {

					String[] res = s1[i].split("&&");
					boolean boolVal= false;
					for (int k = 0; k < res.length && (k == 0 || boolVal); k++) {
						boolVal = false;
						// The loops start at 1, so child 0 of ll, the form table that onCreate
						// adds first, is never looked at.
						for (int ll1 = 1; ll1 < ll.getChildCount(); ll1++) {

							if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

								if (ll.getChildAt(ll1).getClass() == EditText.class) {
									value = ((EditText) ll.getChildAt(ll1)).getText().toString();

								}
								if (ll.getChildAt(ll1).getClass() == Spinner.class) {
									value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

								}
								
								if (res[k].contains("DAY")) {
									value = getDay(value);
								}
							}

							if (ll1 == ll.getChildCount() - 1) {

								if (res[k].contains("==")) {
									String value2 = res[k].trim().split("==")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										boolVal = true;
										System.out.println("True");
									} else {

										boolVal = false;
										System.out.println("false");
									}

								}

								if (res[k].contains("!=")) {
									String value2 = res[k].trim().split("!=")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										boolVal = false;
										System.out.println("false");
									} else {

										boolVal = true;
										System.out.println("True");
									}

								}

								if (res[k].contains(">")) {
									String value2 = res[k].trim().split(">")[1];
									int condition1 = 0;
									if (value.equals("")) {
										condition1 = 0;
									} else {
										condition1 = Integer.valueOf(value);
									}
									int condition2 = Integer.valueOf(value2);
									if (condition1 > condition2) {
										System.out.println("True");
										boolVal = true;
									} else {
										System.out.println("false");
										boolVal = false;
									}
								}
							}

						}
					}
					temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
				}

				else if (s1[i].contains("||")) {

					String[] res = s1[i].split("\\|\\|");
					boolean boolVal= false;
					for (int k = 0; k < res.length && !boolVal; k++) {
						for (int ll1 = 1; ll1 < ll.getChildCount(); ll1++) {

							if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

								if (ll.getChildAt(ll1).getClass() == EditText.class) {
									value = ((EditText) ll.getChildAt(ll1)).getText().toString();

								}
								if (ll.getChildAt(ll1).getClass() == Spinner.class) {
									value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

								}
								
								if (res[k].contains("DAY")) {
									value = getDay(value);
								}
							}

							if (ll1 == ll.getChildCount() - 1) {

								if (res[k].contains("==")) {
									String value2 = res[k].trim().split("==")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										boolVal = true;
										System.out.println("True");
									} else {

										boolVal = false;
										System.out.println("false");
									}

								}

								if (res[k].contains("!=")) {
									String value2 = res[k].trim().split("!=")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										boolVal = false;
										System.out.println("false");
									} else {

										boolVal = true;
										System.out.println("True");
									}

								}

							}

						}
					}
					temp = temp.replace(s1[i], "{" + String.valueOf(boolVal) + "}");
				}

				else {
					// simple condition: only logged, the condition string is left unchanged
					for (int ll1 = 1; ll1 < ll.getChildCount(); ll1++) {

						if (s1[i].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

							if (ll.getChildAt(ll1).getClass() == EditText.class) {
								value = ((EditText) ll.getChildAt(ll1)).getText().toString();

							}
							if (ll.getChildAt(ll1).getClass() == Spinner.class) {
								value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

							}
						}

						if (ll1 == ll.getChildCount() - 1) {

							if (s1[i].contains("==")) {
								String value2 = s1[i].trim().split("==")[1];
								if (value2.trim().replace("\"", "").equals(value)) {

									System.out.println("True");
								} else {

									System.out.println("false");
								}

							}

							if (s1[i].contains("!=")) {
								String value2 = s1[i].trim().split("!=")[1];
								if (value2.trim().replace("\"", "").equals(value)) {

									System.out.println("false");
								} else {

									System.out.println("True");
								}

							}
						}

					}
				}

			}

			// In the last segment only == and != are tested; ">" appears here only in non-last &&
			// segments.
			if (i == s1.length - 1) {

				StringBuilder builder = new StringBuilder();
				builder.append(s1[i].trim().charAt(0));
				builder.append(s1[i].trim().charAt(1));
				String string ;
				if(builder.toString().equals("||"))
				{
				 string = s1[i].replace(s1[i].trim().charAt(0), ' ').replace(s1[i].trim().charAt(1), ' ');
				}
				else if(builder.toString().equals("&&"))
				{
				 string = s1[i].replace(s1[i].trim().charAt(0), ' ').replace(s1[i].trim().charAt(1), ' ');
				}
				else
				{
				 string = s1[i];
				}

				
				System.out.println(builder);

				if (string.trim().contains("&&")) {

					String[] res = string.split("&&");
					boolean val = false;
					for (int k = 0; k < res.length && (k == 0 || val); k++) {
						val = false;
						for (int ll1 = 1; ll1 < ll.getChildCount(); ll1++) {

							if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

								if (ll.getChildAt(ll1).getClass() == EditText.class) {
									value = ((EditText) ll.getChildAt(ll1)).getText().toString();

								}
								if (ll.getChildAt(ll1).getClass() == Spinner.class) {
									value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

								}
								if (res[k].contains("DAY")) {
									value = getDay(value);
								}
							}

							if (ll1 == ll.getChildCount() - 1) {

								if (res[k].contains("==")) {
									String value2 = res[k].trim().split("==")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										val = true;
										System.out.println("True");
									} else {

										val = false;
										System.out.println("false");
									}

								}

								if (res[k].contains("!=")) {
									String value2 = res[k].trim().split("!=")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										val = false;
										System.out.println("false");
									} else {

										val = true;
										System.out.println("True");
									}

								}

							}

						}
					}

					temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");

				}

				else if (string.trim().contains("||")) {

					String[] res = s1[i].split("\\|\\|");
					boolean val = false;
					for (int k = 0; k < res.length && !val; k++) {
						for (int ll1 = 1; ll1 < ll.getChildCount(); ll1++) {

							if (res[k].contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

								if (ll.getChildAt(ll1).getClass() == EditText.class) {
									value = ((EditText) ll.getChildAt(ll1)).getText().toString();

								}
								if (ll.getChildAt(ll1).getClass() == Spinner.class) {
									value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

								}
								if (res[k].contains("DAY")) {
									value = getDay(value);
								}
							}

							if (ll1 == ll.getChildCount() - 1) {

								if (res[k].contains("==")) {
									String value2 = res[k].trim().split("==")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										val = true;
										System.out.println("True");
									} else {

										val = false;
										System.out.println("false");
									}

								}

								if (res[k].contains("!=")) {
									String value2 = res[k].trim().split("!=")[1];
									if (value2.trim().replace("\"", "").equals(value)) {

										val = false;
										System.out.println("false");
									} else {

										val = true;
										System.out.println("True");
									}

								}

							}

						}
					}

					temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");

				}

				else {
					boolean val = false;
					for (int ll1 = 1; ll1 < ll.getChildCount(); ll1++) {

						if (string.trim().contains(String.valueOf(ll.getChildAt(ll1).getId()))) {

							if (ll.getChildAt(ll1).getClass() == EditText.class) {
								value = ((EditText) ll.getChildAt(ll1)).getText().toString();

							}
							if (ll.getChildAt(ll1).getClass() == Spinner.class) {
								value = ((Spinner) ll.getChildAt(ll1)).getSelectedItem().toString();

							}
						}

						if (ll1 == ll.getChildCount() - 1) {

							if (string.trim().contains("==")) {
								String value2 = s1[i].trim().split("==")[1];
								if (value2.trim().replace("\"", "").equals(value)) {

									val = true;
									System.out.println("True");
								} else {

									val = false;
									System.out.println("false");
								}

							}

							if (string.trim().contains("!=")) {
								String value2 = s1[i].trim().split("!=")[1];
								if (value2.trim().replace("\"", "").equals(value)) {

									val = false;
									System.out.println("false");
								} else {

									val = true;
									System.out.println("True");
								}

							}

						}

					}

					temp = temp.replace(string.trim(), "{" + String.valueOf(val) + "}");
				}
			}
		}
		String TEMP1 = temp.replaceAll("\\)", "").trim();
		System.out.println(TEMP1);
		return parseBooleanString(TEMP1, s1.length);
	}
		
	/**
	 * Shows a non-cancelable alert whose single OK button only dismisses it.
	 */
	protected void showMsgDialog(String message) {

		AlertDialog.Builder msgDialog = new AlertDialog.Builder(this);

		msgDialog.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = msgDialog.create();

		alertDialog.show();

	}

}
