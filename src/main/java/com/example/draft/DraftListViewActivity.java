/*
 * Lists the logged-in user's drafts, loaded by user.get("uid") from DatabaseClass into a
 * DessBoardAdapter, and rebuilds the adapter on every resume so changes show when the user
 * returns. Tapping an item, reported through onItemClickListener, opens a dialog. VIEW starts
 * ViewDraftActivity and Modify starts EditDraftFormActivity. Both pass FormName and the document
 * ID with every non-digit removed. Swipes are ignored.
 */
package com.example.draft;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import obririo.securitas.apmsecgps.DessBoardAdapter;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.SwipeListViewActivity;

public class DraftListViewActivity extends SwipeListViewActivity{

	ListView listViewDraft;
SessionManager manager;
Context context;
DatabaseClass sqllite;
DessBoardAdapter boardAdapter;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.draftlistviewactivity);
	context=this;
	
	manager=new SessionManager(this);
	sqllite=new DatabaseClass(context);
	listViewDraft=(ListView)findViewById(R.id.Draftlist);
	HashMap<String,String>user=manager.getUserDetails();
	// onResume runs right after onCreate and builds the same adapter again, so on first start the
	// draft query runs twice.
	boardAdapter=new DessBoardAdapter(context, R.layout.menu_row, sqllite.GetDraftData(user.get("uid")));
	listViewDraft.setAdapter(boardAdapter);
}



/**
 * positionclick is final so the anonymous listeners can capture it. The adapter field is read at
 * click time, so the position indexes whichever adapter is current then.
 */
private void startDialog(final int positionclick) {
	AlertDialog.Builder builder=new AlertDialog.Builder(this);
	builder.setTitle("About Form");
	builder.setMessage("What do you want Modify OR View?");
	builder.setPositiveButton("VIEW", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String 	docName=boardAdapter.getItem(positionclick).getDocumentName();
			String massageType=boardAdapter.getItem(positionclick).getDocumentName();
			String 	docid=boardAdapter.getItem(positionclick).getDocumentID();
			Intent i=new Intent(DraftListViewActivity.this, ViewDraftActivity.class);
			System.out.println("CAll drft view activiy");
			// FormName is the document name itself when its doctype is MENU or Menu, and otherwise
			// it is the doctype looked up for that name. The lookup can run up to three times
			// here.
			if(sqllite.getDoctypeByMenuName(docName).equals("MENU")||sqllite.getDoctypeByMenuName(docName).equals("Menu") ){
				i.putExtra("FormName",docName);
			
			}else{
				i.putExtra("FormName", sqllite.getDoctypeByMenuName(docName));
			}
			
			// For example, a docid of "DOC-0042" becomes "0042", and this digits-only value is
			// what both target screens receive as docID.
			i.putExtra("docID", docid.replaceAll("[^0-9]", ""));
			startActivity(i);
			
		}
	});
	
	builder.setNegativeButton("Modify", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String 	docName=boardAdapter.getItem(positionclick).getDocumentName();
			String 	docid=boardAdapter.getItem(positionclick).getDocumentID();
			String 	locString=boardAdapter.getItem(positionclick).getMassage();
			
			System.out.println("DRAFT DRAFT DRAFT DRAFT DRAFT DRAFT DRAFT ");
			
			//To get Document Doctype by document name.
			Intent intent=new Intent(DraftListViewActivity.this, EditDraftFormActivity.class);
			
			// Unlike VIEW, Modify always passes the looked-up doctype with no MENU special case,
			// and sets LOCid to "Draft".
			intent.putExtra("FormName", sqllite.getDoctypeByMenuName(docName.toString()));			
			intent.putExtra("LOCid", "Draft");
			intent.putExtra("docID", docid.replaceAll("[^0-9]", ""));
			startActivity(intent);
			
			
		}
	});
	builder.show();
}



@Override
protected void onResume() {
	HashMap<String,String>user=manager.getUserDetails();
	boardAdapter=new DessBoardAdapter(context, R.layout.menu_row, sqllite.GetDraftData(user.get("uid")));
	listViewDraft.setAdapter(boardAdapter);
	super.onResume();
}
@Override
public ListView getListView() {
	
	// Returns the list found in onCreate, so it is null if called before onCreate sets it.
	return listViewDraft;
}



@Override
public void getSwipeItem(boolean isRight, int position) {
	
	
}

@Override
public void onItemClickListener(ListAdapter adapter, int position) {
	startDialog(position);
	
}

}
