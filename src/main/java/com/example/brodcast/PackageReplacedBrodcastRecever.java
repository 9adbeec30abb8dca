/*
 * Receives broadcasts and takes no action on them, since onReceive has an empty body.
 */
package com.example.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.loginInfo.SessionManager;

public class PackageReplacedBrodcastRecever extends BroadcastReceiver {
	SessionManager session;

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
