/*
 * Shows the current user's draft records in a swipe-enabled list. onCreate reads the user id from
 * the stored login session, passes it to GetDraftData and binds the result to the list through a
 * row adapter. The base class reaches that list through getListView.
 */
package com.example.recalling;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.database.DatabaseClass;
import com.example.loginInfo.SessionManager;

import java.util.HashMap;

import obririo.securitas.apmsecgps.DessBoardAdapter;
import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.SwipeListViewActivity;

public class RecallinListViewActivity extends SwipeListViewActivity
{
	Context context;
	SessionManager manager;
	DessBoardAdapter boardAdapter;
	DatabaseClass sqllite;
	ListView listViewDraft;
	 @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recallinglistviewactivity);
        context=this; 
        manager = new SessionManager(RecallinListViewActivity.this);
		sqllite = new DatabaseClass(RecallinListViewActivity.this);
		
		listViewDraft= (ListView) findViewById(R.id.Recallingftlist);
		
		HashMap<String, String> user = manager .getUserDetails();
		// This is null when no login session has stored a uid, since getUserDetails defaults each
		// missing key to null.
		String uid = user.get(SessionManager.KEY_UID);
	
		
		boardAdapter=new DessBoardAdapter(context,R.layout.menu_row,sqllite.GetDraftData(uid));
		
		listViewDraft.setAdapter(boardAdapter);
    }
	 
		/**
		 * Clicks and swipes are ignored, because both handlers are empty.
		 */
		@Override
		public void onItemClickListener(ListAdapter adapter, int postion)
		{
		}

		@Override
		public void getSwipeItem(boolean isRight, int postion) 
		{
		}

		@Override
		public ListView getListView()
		{
			// This stays null until onCreate has run findViewById.
			return listViewDraft;
		}
}
