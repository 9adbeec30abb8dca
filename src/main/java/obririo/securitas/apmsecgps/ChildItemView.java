/*
 * Builds, entirely in code, a scrollable read-only table of a child form's rows for the document
 * whose id arrives in the "docID" extra. onCreate resolves a local id and looks up the child form
 * name, its ordered label and mapping list, and its row count. It then adds one header row and one
 * data row per stored record, fetching each cell by row index and a running sequence number.
 * createNewTextView picks the widget for each cell by field type; file and signature cells become
 * buttons that open FileUploader with a resolved path. The locID and childFormName fields are set
 * in onCreate and read later by cell building and click handlers, so they must be assigned before
 * any cell is made.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

public class ChildItemView extends Activity {
 /**
  * seqNo stays "0" unless locID is longer than four characters, and it rises by one after every
  * row, header included.
  */
 String seqNo="0";DatabaseClass sqlLite;
String locID;Intent intent;
@Override
protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	// A window feature must be requested before any content is set, so this call comes ahead of
	// setContentView in both paths below.
	requestWindowFeature(Window.FEATURE_PROGRESS);
	setProgressBarVisibility(true);
	
	sqlLite=new DatabaseClass(getApplicationContext());

    intent=getIntent();
    System.out.println("DOC ID DOC ID "+intent.getStringExtra("docID"));
    locID=sqlLite.getLocalID(intent.getStringExtra("docID"));
    
    // Whichever branch runs, locID falls back to the raw docID extra when the database has no
    // local id for it.
    if (locID == null) {
		if (intent.getStringExtra("docID").isEmpty()
				|| intent.getStringExtra("docID").length() < 0
				|| intent.getStringExtra("docID") == null) {
			locID = intent.getStringExtra("docID");
		} else {
			locID = intent.getStringExtra("docID");
		}

	}
try{
	  		
	
	  		// A ScrollView holding a HorizontalScrollView lets a wide table scroll both ways; the
	  		// vertical LinearLayout inside stacks the title above the table.
	  		ScrollView scrollView=new ScrollView(this);
	  	  	HorizontalScrollView hScrollView=new HorizontalScrollView(this);
	  		android.view.ViewGroup.LayoutParams params=new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	  		hScrollView.setLayoutParams(params);
	  		LinearLayout linearLayout=new LinearLayout(this);
	  		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL+Gravity.CENTER_VERTICAL);
	  		hScrollView.addView(linearLayout);
	  		scrollView.addView(hScrollView);
	  		linearLayout.setOrientation(LinearLayout.VERTICAL);
	  		TableLayout tableLayout=new TableLayout(this);
	  		tableLayout.setGravity(Gravity.CENTER);
	  		linearLayout.addView(createTextViewLable(intent.getStringExtra("NAME")));
	  		
	  		ArrayList<DessboarMainFormData> chieldArray;
	  		chieldArray=new ArrayList<DessboarMainFormData>();
	  		
	  		// Stored in the field so that createNewTextView can use it for drop-down lookups.
	  		childFormName=sqlLite.getChildFormName(intent.getStringExtra("NAME"),intent.getStringExtra("FormName"));
	  		// Subtracting one offsets the increment after the header row, so the first data row
	  		// gets the stored value: a stored "5" becomes "4", the header pass raises it to "5",
	  		// row 1 uses "5" and row 2 uses "6". A non-numeric value throws NumberFormatException,
	  		// which the catch below shows on screen.
	  		if (locID.length()>4){
	  			seqNo=sqlLite.getChieldSequence(childFormName, locID);
	  		seqNo=String.valueOf(Integer.valueOf(seqNo)-1);
	  		}
	  		
	  		System.out.println("CHILD ITEM NAME" +childFormName);
	  		chieldArray=sqlLite.getChileFormLableAndMapping(childFormName);
	  		
	  		
	  			
	  		int countNumber=sqlLite.getchilroCount(childFormName,locID);
	  		TableLayout chieldTableLayout=new TableLayout(this);
	  		System.out.println("child count "+countNumber);
	  		// Runs countNumber+1 times: pass 0 builds the header and passes 1 to countNumber fetch
	  		// record kk, so a count of 3 gives four rows.
	  		for(int kk=0;kk<countNumber+1;kk++){
	  			TableRow chieldRow=new TableRow(this);
	  		
	  			TableRow.LayoutParams chieldParam=new TableRow.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT); 
	  			
	  			
		  		chieldParam.gravity=Gravity.CENTER;
		  		chieldRow.setLayoutParams(chieldParam);
		  		System.out.println("child count number  "+kk);
		  		
		  		for(int i=0;i<chieldArray.size();i++){
		  			if (kk==0){
		  				
		  				chieldRow.addView(createHeader(chieldArray.get(i).getLabel(), chieldArray.get(i).getFieldType()), i);
		  			}else{
		  				// The cell value is fetched by row number, column mapping, child form,
		  				// local id and the current seqNo, and cells follow the column order of
		  				// chieldArray.
		  				chieldRow.addView(createNewTextView(chieldArray.get(i).getLabel(),sqlLite.getChieldDataNew(String.valueOf(kk), chieldArray.get(i).getMapping(), childFormName, locID,seqNo), chieldArray.get(i).getFieldType()), i);	
		  			}
					
					
				}
		  		seqNo=String.valueOf(Integer.valueOf(seqNo)+1);
		  		chieldTableLayout.addView(chieldRow,kk);
	  			
	  			
	  		}
	  				linearLayout.addView(chieldTableLayout);
	  		
	  		// Reached only if nothing above throws. Any exception skips this, and the catch below
	  		// sets a view that shows the error.
	  		setContentView(scrollView);
	  	
}catch(Exception e){
	// The stack trace goes to the log, and the exception text replaces the whole screen.
	e.printStackTrace();
	TextView errorView=new TextView(this);
	errorView.setText(e.toString());
	setContentView(errorView);
	
}
// Runs after both the normal path and the error path.
setProgressBarVisibility(false);
}

/**
 * The field type must match "File Uploader" and "signature" exactly, while "Drop Down" is matched
 * case-insensitively; any other type shows the value as plain text.
 */
private View createNewTextView(String chieldArrayString,String datValue,String fieldType) {

	if (fieldType.equals("File Uploader") ) {

		// An empty stored value gives a blank, non-clickable cell instead of a button.
		if (datValue.equalsIgnoreCase("")) {
			TextView fileUploder = new TextView(this);
			fileUploder.setBackgroundResource(R.drawable.header);
			fileUploder.setText(" ");
			fileUploder.setGravity(Gravity.CENTER_HORIZONTAL
					+ Gravity.FILL_VERTICAL);
			return fileUploder;
		}

		final Button fileUploder = new Button(this);

		fileUploder.setBackgroundResource(R.drawable.bluegradient);
	
		final String value = datValue;
		// The button shows only the second "/"-separated piece, so "docs/a.jpg" shows "a.jpg". A
		// value with no "/" throws ArrayIndexOutOfBoundsException, which is caught in onCreate.
		final String []shortFileName=value.split("/");
		fileUploder.setText(shortFileName[1]);
		fileUploder.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				String uri="";
			
				// A four-character locID resolves the image by its shown name through the
				// database; any other locID appends the full stored value to a fixed web base.
				if (locID.length() == 4) {
					uri = sqlLite.getImageForShow(fileUploder.getText()
							.toString());
				} else {
					uri = "http://www.files.example/docs/" + value;
				}
				System.out.println("Image PAth "+uri);
				// Paths of four characters or fewer are ignored; longer ones open FileUploader
				// with request code 1.
				if(uri.length()>4){
				Intent intent2 = new Intent(ChildItemView.this,
						FileUploader.class);
				intent2.putExtra("PATH", uri);
				startActivityForResult(intent2, 1);
				}

			}
		});

		return fileUploder;
	}else if (fieldType.equals("signature")) {

	final Button signature = new Button(ChildItemView.this);

	signature.setBackgroundResource(R.drawable.bluegradient);

	signature.setText(datValue);

	signature.setOnClickListener(new Button.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Signature cells show the raw value and resolve it to an image path through the same
			// database lookup.
			String uri = sqlLite.getImageForShow(signature
					.getText().toString());
			System.out.println("Image PAth " + uri);
			if (uri.length() > 4) {
				Intent intent2 = new Intent(
						ChildItemView.this,
						FileUploader.class);
				intent2.putExtra("PATH", uri);
				startActivityForResult(intent2, 1);
			}

		}
	});
	return signature;
} else {
	TextView textView=new TextView(this);
	textView.setBackgroundResource(R.drawable.header);
	if(fieldType.equalsIgnoreCase("Drop Down")){
		String typeDropDown=sqlLite.getDropDownType(childFormName, chieldArrayString);
		// Only "MASTER VALUED" drop-downs with a locID longer than four characters translate the
		// stored value; every other case shows the value unchanged.
		if (typeDropDown.equalsIgnoreCase("MASTER VALUED") && locID.length() > 4) {
		
			textView.setText(sqlLite.getDropDownValue(childFormName, datValue));
		} else if (typeDropDown
				.equalsIgnoreCase("FIX VALUED")) {

			textView.setText(datValue);
		} else {
			textView.setText(datValue);
		}
		
		
	}else{
	textView.setText(datValue);
	}
	
	textView.setGravity(Gravity.CENTER_HORIZONTAL+Gravity.FILL_VERTICAL);
		return textView;
	}
	
}

/**
 * Two leading spaces and blue text set the form-name title apart from the table cells.
 */
public View createTextViewLable(String chieldArrayString) {
	TextView textView = new TextView(this);

	textView.setText("  " + chieldArrayString);
	textView.setTextColor(Color.BLUE);

	textView.setGravity(Gravity.FILL_VERTICAL + Gravity.LEFT);
	return textView;
}

/**
 * Header cells share the background and gravity of data text cells, so the columns line up.
 */
private View createHeader(String chieldArrayString,String fielType) {

		TextView textView=new TextView(this);
		textView.setBackgroundResource(R.drawable.header);
		textView.setText(chieldArrayString);
		textView.setGravity(Gravity.CENTER_HORIZONTAL+Gravity.FILL_VERTICAL);
		return textView;
	
	}
String childFormName;
}
