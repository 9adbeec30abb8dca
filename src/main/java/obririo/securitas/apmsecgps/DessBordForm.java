/*
 * Builds a read-only table for one stored document entirely in code. onCreate resolves the local
 * id, loads the form's field list, and for each field fetches the stored value from the local
 * database and adds a row of label and value. createValueView picks the value widget by field
 * type, and its buttons pass the value or the resolved locID on to FileUploader or ChildItemView.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Read-only view of one stored document (extras FormName and docID): one table row per field with
 * its label and the stored value.
 */
public class DessBordForm extends Activity {
	DatabaseClass sqlLite;
	String locID;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sqlLite = new DatabaseClass(getApplicationContext());
		intent = getIntent();
		String formName = intent.getStringExtra("FormName");
		String docID = intent.getStringExtra("docID");
		getActionBar().setTitle(formName);
		// A document that is still only local keeps its local id; without one the docID is used.
		locID = sqlLite.getLocalID(docID);
		if (locID == null) {
			locID = docID;
		}
		// The session user name is passed as the last argument of every value query below.
		HashMap<String, String> user = new SessionManager(this).getUserDetails();
		ArrayList<DessboarMainFormData> fields = sqlLite.GetDessBordDataUnEdit(formName);

		TableLayout table = new TableLayout(this);
		// Rows appear in the order the field list is returned; an empty list shows an empty table.
		for (int i = 0; i < fields.size(); i++) {
			DessboarMainFormData d = fields.get(i);
			TableRow row = new TableRow(this);
			row.setPadding(1, 1, 1, 1);
			row.addView(createTextView("  " + d.getLabel(), Color.BLUE));
			// Runs one database query per field, keyed by the field's column mapping with both
			// locID and docID passed, plus the field's drop-down type and list.
			row.addView(createValueView(d, sqlLite.getDataOfflineTableDEASH(formName, locID, d.getMapping(), docID,
					d.getMasterValued(), d.getDrpoDowan(), "", user.get("uName"))));
			table.addView(row);
		}
		// The table sits in a horizontal scroll view inside a vertical one, so tables that are
		// both wide and long can be scrolled in both directions.
		HorizontalScrollView hr = new HorizontalScrollView(this);
		hr.addView(table);
		ScrollView sv = new ScrollView(this);
		sv.addView(hr);
		setContentView(sv);
	}

	/**
	 * "signature" and "File Uploader" values open the stored image, "Child Item" opens the child
	 * rows, anything else is plain text.
	 */
	private View createValueView(final DessboarMainFormData d, final String value) {
		String fieldType = d.getFieldType();
		if (fieldType.equals("signature") || fieldType.equals("File Uploader")) {
			Button button = new Button(this);
			button.setText(value);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String path = sqlLite.getImageForShow(value);
					// A null path, or one of four characters or fewer, opens nothing.
					if (path != null && path.length() > 4) {
						Intent i = new Intent(DessBordForm.this, FileUploader.class);
						i.putExtra("PATH", path);
						startActivityForResult(i, 1);
					}
				}
			});
			return button;
		} else if (fieldType.equals("Child Item")) {
			Button button = new Button(this);
			button.setText(d.getLabel());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The form name and docID are read again from the launching intent, while
					// LOCid carries the id resolved in onCreate.
					Intent child = new Intent(DessBordForm.this, ChildItemView.class);
					child.putExtra("FormName", intent.getStringExtra("FormName"));
					child.putExtra("NAME", d.getLabel());
					child.putExtra("LOCid", locID);
					child.putExtra("docID", intent.getStringExtra("docID"));
					startActivity(child);
				}
			});
			return button;
		}
		return createTextView("  " + value, Color.BLACK);
	}

	/**
	 * Shared by the label cells (blue) and the plain value cells (black).
	 */
	private TextView createTextView(String text, int color) {
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextColor(color);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		return textView;
	}
}
