/*
 * Shows a saved draft read-only. It loads the form's field definitions from the FormName extra,
 * then adds one table row per field: a blue label, and a value fetched by
 * getDataOfflineForDropDownamAndEditBox from the form name, docID, the field's mapping and lookup
 * settings, and the user's uName. The field type picks the value view. A signature field gives a
 * button that opens FileUploader with a stored image path. A Child Item field gives a button that
 * opens ChildItemView for that label. Any other type gives black text. The table sits in a
 * LinearLayout inside a HorizontalScrollView inside a ScrollView, so it scrolls both ways.
 */
package com.example.draft;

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
import android.widget.Toast;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import obririo.securitas.apmsecgps.ChildItemView;
import obririo.securitas.apmsecgps.DessboarMainFormData;
import obririo.securitas.apmsecgps.FileUploader;
import obririo.securitas.apmsecgps.R;

public class ViewDraftActivity extends Activity {
	DatabaseClass sqlLite;
	String locID;
	ArrayList<DessboarMainFormData> dessboarFormData;
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, which is called later inside the try block.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		sqlLite = new DatabaseClass(getApplicationContext());
		intent = getIntent();
		// This call and the size() print below run outside the try block, so a failure here ends
		// onCreate with an exception instead of the toast.
		dessboarFormData=sqlLite.GetDessBordDataUnEdit(intent.getStringExtra("FormName"));
		
		System.out.println("locID locID locID locID "+intent.getStringExtra("docID"));
		System.out.print("SIZE  "+dessboarFormData.size());
		
		// locID is read from the same docID extra, so the locID and docID arguments below, and the
		// Child Item LOCid and docID extras, all carry one value.
		locID = intent.getStringExtra("docID");
		// Any exception in here is caught and logged. If it happens before setContentView, the
		// screen shows no content.
		try {
			ScrollView sv = new ScrollView(this);
			HorizontalScrollView hr = new HorizontalScrollView(this);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			hr.setLayoutParams(param);
			LinearLayout ll = new LinearLayout(this);
			ll.setGravity(Gravity.CENTER);

			SessionManager session = new SessionManager(this);
			// The user's uName from this map is passed to every value lookup in the loop.
			HashMap<String, String> user = session.getUserDetails();

			hr.addView(ll);
			sv.addView(hr);
			TableLayout main_layout = new TableLayout(this);
			main_layout.setGravity(Gravity.CENTER);
			for (int i = 0; i < dessboarFormData.size(); i++) {
				System.out.println("Opsition @@@@@@@@ "+i);
				DessboarMainFormData d = dessboarFormData.get(i);

				TableRow table_row = new TableRow(this);
				
				table_row.setPadding(1,1,1, 1);
				TableRow.LayoutParams param1 = new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT);
				param1.gravity = Gravity.CENTER;
				table_row.setLayoutParams(param1);
				// The label goes in column 0 and the fetched value in column 1.
				table_row.addView(createTextViewLable(d.getLabel()), 0);
				table_row.addView(
						createTextViewResult(sqlLite.getDataOfflineForDropDownamAndEditBox(intent.getStringExtra("FormName"), locID, d.getMapping(),intent.getStringExtra("docID"),
								d.getMasterValued(), d.getDrpoDowan(),user.get("uName"),d.getExternallookupformobile()),d.getFieldType(),d.getLabel()), 1);

				// Rows are inserted at index i, so the table keeps the order of the definition
				// list.
				main_layout.addView(table_row, i);

			}
			ll.addView(main_layout);
			setContentView(sv);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Unable to show the draft", Toast.LENGTH_LONG).show();
		}
		setProgressBarVisibility(false);

	}

	public View createTextViewResult(final String text,String fieldType,final String label) {
		System.out.println("fieldType"+fieldType);
		// If fieldType is null, equals throws. This runs inside the onCreate try block, so the
		// user sees the toast.
		if (fieldType
				.equals("signature")) {
			final Button button = new Button(this);
			button.setBackgroundResource(R.drawable.bluegradient);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The button text is the stored value and serves as the key for the image path
					// at click time. A path of four characters or fewer is treated as absent, and
					// nothing opens.
					String path = sqlLite.getImageForShow(button.getText().toString());
					System.out.println("Image PAth " + path);
					if (path.length() > 4) {

						Intent i = new Intent(ViewDraftActivity.this,FileUploader.class);
						i.putExtra("PATH", path);
						startActivityForResult(i, 1);
					}
				}
			});

			return button;
			
		} else if(fieldType
				.equals("Child Item")){
			final Button button = new Button(this);
			button.setBackgroundResource(R.drawable.bluegradient);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent chile = new Intent(ViewDraftActivity.this,ChildItemView.class);
					// This reads the outer intent field, so the child screen gets the same
					// FormName and docID this screen was opened with.
					chile.putExtra("FormName", intent.getStringExtra("FormName"));
					chile.putExtra("NAME", label);
					chile.putExtra("LOCid", locID);
					chile.putExtra("docID",intent.getStringExtra("docID"));
					startActivity(chile);
				}
			});

			return button;
		}else {
			TextView textview = new TextView(this);
			// The two leading spaces pad the text from the cell edge, the same way labels are
			// padded.
			textview.setText("  " + text);
			textview.setTextColor(Color.BLACK);
			textview.setGravity(115);
			return textview;
		}
	}

	public View createTextViewLable(String text) {
		TextView textview = new TextView(this);
		textview.setText("  " + text);
		textview.setTextColor(Color.BLUE);
		textview.setGravity(115);
		return textview;
	}
}
