/*
 * On each broadcast it receives, builds a SessionManager from the given context and prints a start
 * message. It prints a second message only when the user is logged in and sync is complete.
 */
package com.example.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.loginInfo.SessionManager;

public class MyScheduleReceiver extends BroadcastReceiver {
	
	SessionManager manager;
		@Override
		public void onReceive(Context context, Intent intent) {
			
			
			manager=new SessionManager(context);
			System.out.println("BACK GROUND SERVICE START");
			
			// check user is login and sync is complete
			
			if(manager.isLoggedIn()){
				if(manager.isSyncComplete()){
					
					System.out.println("BACK GROUND SERVICE START MyScheduleReceiver");
				}
			}
				
	}
	
}
