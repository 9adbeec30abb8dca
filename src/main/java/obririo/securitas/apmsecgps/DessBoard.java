/*
 * Shows the logged-in user's documents from the local database in a list and sends the user on to
 * view, edit or delete them. onCreate wires up an autocomplete search box and the list, then
 * starts BackGround. BackGround reads the user id from the session, queries DatabaseClass off the
 * UI thread and attaches a new DessBoardAdapter when it is done. A row tap opens DessBordForm, a
 * search pick offers DessBordForm or EditFormActivity, and a swipe on an "Error(s)" row offers
 * deletion and then a fresh load.
 */
package obririo.securitas.apmsecgps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.EditForm.EditFormActivity;
import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

public  class DessBoard extends SwipeListViewActivity {

	AutoCompleteTextView autoCompView;
	ProgressDialog progressDialog;
	SessionManager session;
	DatabaseClass sqllite;
	Context context;
	ListView listView;
	/**
	 * Assigned on the background thread in BackGround and replaced on each reload. The click,
	 * swipe and delete handlers all read it, so they rely on a load having finished.
	 */
	DessBoardAdapter boardAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dess_board);
		context = this;
		session = new SessionManager(getApplicationContext());
		sqllite = new DatabaseClass(getApplicationContext());
		
		autoCompView = (AutoCompleteTextView) findViewById(R.id.autocomplete);
		autoCompView.setAdapter(new AutoCompleteAdapter(this,
				R.layout.spinner_view));
		autoCompView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
					long arg3) {
				// Each suggestion is a String, passed whole to searchDilog, which splits it on
				// '|'.
				String str = (String) parent.getItemAtPosition(arg2);
				searchDilog(str);
			}
		});
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Returning false reports the long press as not handled.
				return false;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, final int positionclick, long arg3) {
				    startDialog(positionclick);

				
			}
		});

		// First load of the list; the same task runs again after each delete.
		new BackGround().execute();
	}

	/**
	 * Offers a single VIEW button for the row at positionclick. That button starts DessBordForm
	 * with a form name derived from the row's name and a digits-only document id.
	 */
	private void startDialog(final int positionclick) {
		final AlertDialog.Builder alertadd = new AlertDialog.Builder(
				DessBoard.this);

		alertadd.setTitle("About Form");
		alertadd.setMessage("What do you want View?");
		alertadd.setPositiveButton("VIEW",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						String name = boardAdapter.getItem(positionclick)
								.getDocumentName();
						String doctype = boardAdapter.getItem(
								positionclick).getDocumentName();
						
						String LID = boardAdapter
								.getItem(positionclick).getDocumentID();
						Intent createEvent = new Intent(DessBoard.this,
								DessBordForm.class);
						// When the stored doctype for this name is MENU or Menu, the row's own
						// name is sent as FormName; otherwise the doctype from the database is
						// sent. The lookup runs up to three times with the same argument.
						if(sqllite.getDoctypeByMenuName(name).equals("MENU")||sqllite.getDoctypeByMenuName(name).equals("Menu")){
							createEvent.putExtra("FormName", name);
						}else{
							createEvent.putExtra("FormName",
									sqllite.getDoctypeByMenuName(name));
						}
						// Keeps only digits, so an ID such as "DOC-0042" becomes "0042"; an ID
						// with no digits yields an empty string.
						createEvent.putExtra("docID",	LID.replaceAll("[^0-9]", ""));
						startActivity(createEvent);

					}
				});

		alertadd.show();
	}
	/**
	 * Expects str to split on '|' into at least three parts: parts[1] is used as the form name and
	 * parts[2] as the document id. For example, "A|Leave Form|57" opens form "Leave Form" with id
	 * 57. With fewer parts the button handlers throw ArrayIndexOutOfBoundsException.
	 */
	public void searchDilog(String str) {

		// The pipe is escaped because split takes a regular expression, where a bare | matches the
		// empty string and would split between every character.
		final String parts[] = str.split("\\|");

		for (int i = 0; i < parts.length; i++) {

			System.out.println("************" + parts[i]);
		}
		autoCompView.setText(""); // empty text box search
		final AlertDialog.Builder alertadd = new AlertDialog.Builder(
				DessBoard.this);

		alertadd.setTitle("About Form");
		alertadd.setMessage("What do you want Modify OR View?");
		alertadd.setPositiveButton("VIEW",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent createEvent = new Intent(DessBoard.this,
								DessBordForm.class);
						createEvent.putExtra("FormName", parts[1]);
						// View passes an empty LOCid, while Modify passes the document id as both
						// LOCid and docID.
						createEvent.putExtra("LOCid", "");
						createEvent.putExtra("docID", parts[2]);
						startActivity(createEvent);
					}
				});

		alertadd.setNegativeButton("Modify",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Documents of form "Enquiry Master" are refused for editing with a
						// message instead of opening EditFormActivity.
						if (parts[1].equals("Enquiry Master")) {
							ShowMessageMoveBack("This document is not editable from Tab");
						} else {
							Intent createEvent = new Intent(DessBoard.this,
									EditFormActivity.class);
							createEvent.putExtra("FormName", parts[1]);
							createEvent.putExtra("LOCid", parts[2]);
							createEvent.putExtra("docID", parts[2]);
							startActivity(createEvent);
						}
					}
				});

		alertadd.show();

	}

	/**
	 * Shows the message in a custom dialog with no title. The text goes into the view with id
	 * okButton, and the msgbutton button only closes the dialog.
	 */
	public void ShowMessageMoveBack(String message) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.messagedilogbox);
		TextView text = (TextView) dialog.findViewById(R.id.okButton);
		text.setText(message);
		Button button = (Button) dialog.findViewById(R.id.msgbutton);

		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dess_board, menu);
		return true;
	}

	 @Override
	    public ListView getListView() {
	        return listView;
	    }

	    @Override
	    public void getSwipeItem(boolean isRight, int position) {
	    	 if (boardAdapter.getItem(position).getMassage() != null&&boardAdapter
						.getItem(position).getMassage()
						.startsWith("Error(s)")){
						ShowMessageMoveBackDELETE(
								"Are you sure to delete this document",
								position);}
	    }

	    @Override
	    public void onItemClickListener(ListAdapter adapter, int position) {
	    	startDialog(position);
	    }

	  
	    /**
	     * Confirmation dialog for deleting the row at position. Tapping the button dismisses it,
	     * deletes the record by the row's document id and name, then reloads. Closing the dialog
	     * any other way deletes nothing.
	     */
	    public void ShowMessageMoveBackDELETE(String message,
    		final int position) {

    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.setContentView(R.layout.messagedilogbox);
    	TextView text = (TextView) dialog.findViewById(R.id.okButton);
    	text.setText(message);
    	Button button = (Button) dialog.findViewById(R.id.msgbutton);

    	button.setOnClickListener(new View.OnClickListener() {

    		public void onClick(View v) {

    		
    			dialog.dismiss();
    			// The row is read before the reload replaces boardAdapter, so position still
    			// refers to the swiped row.
    			sqllite.deleteRecordFromMaster(
						boardAdapter.getItem(position).getDocumentID(),
						boardAdapter.getItem(position).getDocumentName());
    			new BackGround().execute();
    		}
    	});

    	dialog.show();
    }
	    
	    
	    
	/**
	 * Builds the adapter off the UI thread and attaches it on the UI thread, showing a
	 * non-cancelable progress dialog in between.
	 */
	class BackGround extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(DessBoard.this);
			progressDialog.setMessage("loading");
			progressDialog.show();
			progressDialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			HashMap<String, String> user = session.getUserDetails();
			// createDtataForAdvanceSearch and DeleteRepeatData run for this uid before
			// GetDessBordData reads the rows. All three use the session's "uid" entry.
			sqllite.createDtataForAdvanceSearch(user.get("uid"));
			sqllite.DeleteRepeatData();
			boardAdapter = new DessBoardAdapter(context, R.layout.menu_row,
					sqllite.GetDessBordData(user.get("uid")));
			System.out.println("Check " + boardAdapter);
	
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// setAdapter runs here because views may only be touched on the UI thread. Any
			// exception is printed, and the progress dialog is still dismissed below.
			try {
				listView.setAdapter(boardAdapter);
			} catch (Exception e) {
				System.out.println(e);
			}
			progressDialog.dismiss();
			super.onPostExecute(result);
		}
	}

}
