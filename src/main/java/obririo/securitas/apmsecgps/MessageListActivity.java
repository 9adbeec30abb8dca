/*
 * Builds its layout in code and listens for message broadcasts only between onCreate and
 * onDestroy. Messages are held only in the adapter, so closing the screen discards them.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Inbox: lists the messages that CommonUtilities.displayMessage broadcasts while the screen is
 * open, newest first.
 */
public class MessageListActivity extends Activity {
	ArrayAdapter<String> adapter;

	/**
	 * The adapter is created in onCreate before the receiver is registered, so it is never null
	 * here.
	 */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The same action also carries registration ids, which have no message extra.
			String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
			if (message != null) {
				adapter.insert(message, 0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("Inbox");
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView empty = new TextView(this);
		empty.setText("No messages");
		empty.setPadding(20, 20, 20, 20);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		// Both views are in the layout; setEmptyView shows the text and hides the list while the
		// adapter is empty, then swaps them once a message arrives.
		list.setEmptyView(empty);
		ll.addView(empty);
		ll.addView(list);
		setContentView(ll);
		IntentFilter filter = new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION);
		// Android 13 adds the flag argument; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
		// from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would outlive this
		// activity.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}
